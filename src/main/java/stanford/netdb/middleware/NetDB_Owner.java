/*
 * Serves owner and access-control operations by sending each call either to a direct database
 * connection or to a remote owner service, chosen per call from the datastore's connection type.
 * On the database path, db_command is cast to DB_Owner, which builds the command that the direct
 * connection executes, and any answer is pulled out of the returned Result_Hash. On the remote
 * path, open_remote_connection fetches an Owner_i from the MCP and the same call is forwarded with
 * the caller's token. Remote failures are rewrapped through Exception_Formatter, and the remote
 * connection is closed in a finally block. Every operation first requires a datastore and throws
 * No_Datastore_Defined without one. The connection and remote_object fields are overwritten by
 * each call, so they only ever hold the handle from the most recent operation.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 *  This class implements the middleware for owners
 */

@SuppressWarnings({"unchecked","deprecation"})
public class NetDB_Owner extends NetDB_Record implements Owner_i {
    
    private static final long serialVersionUID = 1L;
    // Owner service stub returned by open_remote_connection. It is reassigned at the start of
    // every remote-path call and never cleared afterwards, so it reflects only the latest remote
    // call.
    private Owner_i          remote_object = null;
    // Direct database connection from datastore.open_direct_connection. It is reassigned by every
    // database-path call just before that call's command is executed on it.
    private NetDB_Connection connection    = null;
    
    /**
     * Connect this object to its associated MCP with the pre-defined
     * RMI call. 
     * 
     * @return The current Owner_i remote object
     * @throws Exception
     * @throws NotBoundException
     * @throws MalformedURLException
     * @throws RemoteException
     */
    protected Owner_i open_remote_connection(String authentication_token) throws Exception, NotBoundException, 
                                                            MalformedURLException, RemoteException {
        // Declared outside the try so the catch branch can reuse the same variable for the second
        // attempt.
        MCP_i mcp = null;
        try { 
            // The datastore hands back its remote entry point untyped, and the cast assumes it is
            // an MCP_i. A ClassCastException here is an Exception too, so it also leads to the
            // single retry below.
            mcp = (MCP_i) datastore.open_remote_connection(); 
            // mcp.owner() supplies the Owner_i stub that every remote-path method calls next. A
            // failure in this lookup also sends control into the catch branch.
            return mcp.owner();
        } catch (Exception e) { 
        	// retry once with a fresh remote connection
        	datastore.terminate_remote_connection(authentication_token);
        	// The second attempt runs outside any try. If reopening or the owner lookup fails
        	// again, that exception goes straight to the calling method. The caller has not yet
        	// entered its own try, so the exception is neither reformatted nor followed by
        	// close_remote_connection.
        	mcp = (MCP_i) datastore.open_remote_connection(); 

        	// Returning from inside the catch means callers cannot tell whether the stub came from
        	// the first attempt or the retry.
        	return mcp.owner();
        }
    }
    // Pairs the datastore with a new DB_Owner, the command builder type that every database-path
    // call expects when it casts db_command.
    public NetDB_Owner(Datastore datastore) {
        
        super(datastore,new DB_Owner());
        
    }
    
    /**
     * Add an owner entry for an object.
     * 
     * @param authentication_token - session authentication token
     * @param timestamp - operation timestamp
     * @param owner_id - id of the owner
     * @param model - name of the model
     * @param section_id - section number if applicable
     * @param name - name of the object
     */
    @Override
    public void add(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer owner_id, java.lang.String model, java.lang.Integer section_id, java.lang.String name) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;

        // This check comes before any connection is opened, so neither path runs without a
        // datastore. The same guard opens every operation in the class.
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        // The connection type is read on every call rather than cached, so the branch always
        // follows what the datastore reports at that moment.
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            // On this path the authentication token is only used to open the connection. The
            // command itself is attributed to the datastore's operating user id.
            connection = datastore.open_direct_connection(authentication_token);

            // DB_Owner.add receives the operating user id and timestamp followed by owner id,
            // model, section and name. The Result_Hash from execute is discarded because add
            // returns nothing, and any failure from execute reaches the caller unwrapped.
            connection.execute( logger(), ( (DB_Owner) db_command ).add( datastore.operating_user_id(), timestamp, owner_id, model, section_id, name ) );

        } else {
            
            // Called before the try, so if no stub can be obtained, neither the exception
            // formatting nor the close in finally runs.
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The remote path forwards the caller's token where the database path uses the
        		// operating user id; all other arguments pass in the same order.
        		remote_object.add( authentication_token, timestamp, owner_id, model, section_id, name);
                
            } catch ( Exception e ) {
                
                // The remote failure is rethrown as a plain Exception whose message comes from
                // clean_remote_exception with the label "database". The original is kept as the
                // cause, so its type and stack trace stay reachable.
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                // Runs whether the remote call succeeded or threw, so the session's remote
                // connection is released before the method returns or propagates.
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    /**
     * Add a named entity to the owner table.
     * @param authentication_token - session authentication token
     * @param timestamp - operation timestamp
     * @param named_entity - name of the entity
     * @param section_id - datastore section
     * @param entity - name of the object
     * 
     */
    @Override
    public void add(String authentication_token, java.sql.Timestamp timestamp, java.lang.String named_entity, java.lang.Integer section_id, java.lang.String entity) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        // Same dispatch as the owner-id add, but this overload names the owner by an entity string
        // instead of an integer id.
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // named_entity and entity are both Strings and go to DB_Owner.add in the order
            // received. Swapping them at a call site would still compile and pick this overload.
            connection.execute( logger(), ( (DB_Owner) db_command ).add( datastore.operating_user_id(), timestamp, named_entity, section_id, entity ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The remote stub receives the same three values in the same order, so both paths
        		// must agree on which string is the owner and which is the object.
        		remote_object.add( authentication_token, timestamp, named_entity, section_id, entity );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    /**
     * Add an owner entry for a model.
     * @param authentication_token - session authentication token
     * @param timestamp - operation timestamp
     * @param owner_id - id of the owner
     * @param model - name of the model
     * 
     */
    @Override
    public void add(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer owner_id, java.lang.String model) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        // Shortest add: only owner id and model reach the command, with no section or object name.
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Apart from the missing section and name, the command is built exactly like the
            // six-argument add, with the operating user id and timestamp first.
            connection.execute( logger(), ( (DB_Owner) db_command ).add( datastore.operating_user_id(), timestamp, owner_id, model ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The stub picks its own four-argument overload, matching the database command's
        		// shape.
        		remote_object.add( authentication_token, timestamp, owner_id, model );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    /**
     * Add an entity to an owner.
     * @param authentication_token - session authentication token
     * @param timestamp - operation timestamp
     * @param entity_id - id of the entity
     * @param my_owner_id - id of the owner we're adding
     * @param type - type of the entry
     * 
     */
    @Override
    public void add(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer entity_id, java.lang.Integer my_owner_id, java.lang.String type) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // entity_id is passed before my_owner_id, the reverse of the owner-first order in the
            // other add overloads. Both are Integer, so the compiler would not catch a swap.
            connection.execute( logger(), ( (DB_Owner) db_command ).add( datastore.operating_user_id(), timestamp, entity_id, my_owner_id, type ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The remote call keeps the same entity-then-owner order followed by the type
        		// string.
        		remote_object.add( authentication_token, timestamp, entity_id, my_owner_id, type );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    /**
     * check the access permissions for a given object.
     * @param authentication_token - session authentication token
     * @param owner_id - id of the entity seeking access
     * @param models_id - id of the nominal object
     * @param name - object ID operating on
     * @param check_permissions - do we use permission to grant access?
     * @param check_ownership - if an object is a set in the entity that owns it, does the entity own the parent?
     * @return boolean - access output
     */
    @Override
    public java.lang.Boolean check_access(String authentication_token, java.lang.Integer owner_id, java.lang.Integer models_id, java.lang.String name, java.lang.Boolean check_permissions, java.lang.Boolean check_ownership ) throws Exception, No_Datastore_Defined  {

        // Stays null unless a path fills it. The remote path assigns it directly, and the database
        // path assigns it through result_hash further down.
        Boolean                   return_value = null;
        // Set only on the database path, so a non-null value later means the answer still has to
        // be extracted.
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Unlike the add commands, this query carries no operating user id or timestamp. The
            // two Boolean flags pass straight through, including null if the caller gave null.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).check_access( owner_id, models_id, name, check_permissions, check_ownership ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The remote Boolean is kept as delivered. result_hash stays null, so the
        		// extraction step below is skipped on this path.
        		return_value = remote_object.check_access( authentication_token, owner_id, models_id, name, check_permissions, check_ownership );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // Example: on the database path execute returns a Result_Hash, so extract_boolean_return
        // supplies the answer. On the remote path result_hash is still null and the stub's value
        // stands. If execute returned null, the method would return null rather than false.
        if ( result_hash != null ) {

            return_value = this.extract_boolean_return( result_hash );
        }

        return return_value;
    }
    
    
    /**
     * check the access permissions for a given object.
     * @param authentication_token - session authentication token
     * @param entity_id - id of the entity seeking access
     * @param object_id - id of the nominal object
     * @param rwd - type of access RWD
     * @param check_ownership - if an object is a set in the entity that owns it, does the entity own the parent?
     * @return boolean - access output
     * 
     */
    @Override
    public java.lang.Boolean check_access(String authentication_token, java.lang.Integer entity_id, java.lang.Integer object_id, java.lang.String rwd, java.lang.Boolean check_ownership ) throws Exception, No_Datastore_Defined  {

        Boolean                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Identifies the target by object id and an access-type string rwd instead of model
            // and name, and has no permissions flag; check_ownership passes through unchanged.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).check_access( entity_id, object_id, rwd, check_ownership ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// Same five-argument shape on the stub, with the token in place of nothing on the
        		// database side.
        		return_value = remote_object.check_access( authentication_token, entity_id, object_id, rwd, check_ownership );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // Database answers are converted by extract_boolean_return; a remote answer skips this
        // because result_hash was never set.
        if ( result_hash != null ) {

            return_value = this.extract_boolean_return( result_hash );
        }

        return return_value;
    }
    
    
    /**
     * check the access permissions for a given object.
     * @param authentication_token - session authentication token
     * @param entity_id - id of the entity seeking access
     * @param object_id - id of the nominal object
     * @param rwd - type of access RWD
     * @return boolean - access output
     * 
     */
    @Override
    public java.lang.Boolean check_access(String authentication_token, java.lang.Integer entity_id, java.lang.Integer object_id, java.lang.String rwd ) throws Exception, No_Datastore_Defined  {

        Boolean                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Narrowest access query: entity, object and rwd only, with neither a permissions flag
            // nor an ownership flag.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).check_access( entity_id, object_id, rwd ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// A null Boolean from the stub is returned as null; nothing here maps it to false.
        		return_value = remote_object.check_access( authentication_token, entity_id, object_id, rwd );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // After either path, exactly one source of the answer is used: the stub's Boolean or the
        // value extracted from the database result.
        if ( result_hash != null ) {

            return_value = this.extract_boolean_return( result_hash );
        }

        return return_value;
    }
    
    // Deletes by record id. The database command is stamped with the operating user id and
    // timestamp, while the remote call gets the caller's token and the timestamp.
    @Override
    public void delete(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;

        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Only the id identifies the row; the Result_Hash from execute is discarded because
            // delete returns nothing.
            connection.execute( logger(), ( (DB_Owner) db_command ).delete( datastore.operating_user_id(), timestamp, id ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// Remote deletion failures surface through the formatted exception below rather
        		// than as a return value.
        		remote_object.delete( authentication_token, timestamp, id);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Returns a String for the given id. The database path converts its Result_Hash through
    // extract_string_return, and the remote path returns the stub's string unchanged.
    @Override
    public java.lang.String handle(String authentication_token, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        String                    return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // A lookup only, so the command gets neither an operating user id nor a timestamp.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).handle( id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.handle( authentication_token, id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null ) {

            // Reached only on the database path. If execute returned null, the method returns null
            // instead of calling the extractor.
            return_value = this.extract_string_return( result_hash );
        }

        return return_value;
    }
    

    // Void counterpart of the six-argument check_access. Because it returns nothing, a refusal can
    // only reach the caller as an exception.
    @Override
    public void has_access_or_die(String authentication_token, java.lang.Integer owner_id, java.lang.Integer models_id, java.lang.String name, java.lang.Boolean check_permissions, java.lang.Boolean check_ownership) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The Result_Hash is dropped, so on this path a denial must come from execute
            // throwing. That exception arrives unwrapped, whereas a remote denial arrives
            // reformatted by Exception_Formatter.
            connection.execute( logger(), ( (DB_Owner) db_command ).has_access_or_die( owner_id, models_id, name, check_permissions, check_ownership ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// Any exception the stub throws for a denied request is caught just below and
        		// rethrown with a cleaned message.
        		remote_object.has_access_or_die( authentication_token, owner_id, models_id, name, check_permissions, check_ownership );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Mirrors the five-argument check_access with entity, object, rwd and check_ownership, but
    // reports failure through an exception instead of a Boolean.
    @Override
    public void has_access_or_die(String authentication_token, java.lang.Integer entity_id, java.lang.Integer object_id, java.lang.String rwd, java.lang.Boolean check_ownership) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Arguments go to the command in the order received, with no operating user id or
            // timestamp.
            connection.execute( logger(), ( (DB_Owner) db_command ).has_access_or_die( entity_id, object_id, rwd, check_ownership ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.has_access_or_die( authentication_token, entity_id, object_id, rwd, check_ownership );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Three-argument form: entity, object and rwd only, with no ownership flag passed on either
    // path.
    @Override
    public void has_access_or_die(String authentication_token, java.lang.Integer entity_id, java.lang.Integer object_id, java.lang.String rwd) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Nothing is returned here, so execute completing normally is what lets the caller
            // continue.
            connection.execute( logger(), ( (DB_Owner) db_command ).has_access_or_die( entity_id, object_id, rwd ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.has_access_or_die( authentication_token, entity_id, object_id, rwd );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Returns the record for id as a raw Hashtable; the class-level unchecked suppression covers
    // this raw type.
    @Override
    public java.util.Hashtable info(String authentication_token, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // A read, so the command receives only the id.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).info( id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.info( authentication_token, id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // Example: a Result_Hash with no "return_value" entry leaves return_value null, so the
        // caller gets null rather than an empty table. get_hash is called twice, once to test and
        // once to read.
        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Sends the operating user id with model and type to DB_Owner.insert and returns the hash the
    // command reports under "return_value".
    @Override
    public java.util.Hashtable insert(String authentication_token, java.lang.String model, java.lang.String type) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Unlike the other write operations, insert takes no timestamp; only the operating
            // user id is added to the caller's arguments.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).insert( datastore.operating_user_id(), model, type ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		// The remote stub's Hashtable is returned as is, even if it is null or empty.
        		return_value = remote_object.insert( authentication_token, model, type);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // Database results without a "return_value" hash give null, matching the behaviour of info
        // and list.
        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Same as the model-and-type insert, minus the type argument on both paths.
    @Override
    public java.util.Hashtable insert(String authentication_token, java.lang.String model) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The command again receives the operating user id first, then the model.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).insert( datastore.operating_user_id(), model ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.insert( authentication_token, model);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Boolean test of user_id against group_id; both ids go to the command and the stub in that
    // order.
    @Override
    public java.lang.Boolean is_member_of_group(String authentication_token, java.lang.Integer user_id, java.lang.Integer group_id) throws Exception, No_Datastore_Defined  {

        Boolean                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // No operating user id is added, so the answer depends only on the two ids passed in.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).is_member_of_group( user_id, group_id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.is_member_of_group( authentication_token, user_id, group_id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // As with check_access, a database result is turned into a Boolean by
        // extract_boolean_return, and a null Result_Hash leaves the return value null.
        if ( result_hash != null ) {

            return_value = this.extract_boolean_return( result_hash );
        }

        return return_value;
    }
    
    // Lists entries for user_id filtered by match. The remote path returns the stub's table
    // directly, while the database path returns one only when "return_value" is present.
    @Override
    public java.util.Hashtable list(String authentication_token, java.lang.String match, java.lang.Integer user_id) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // match is passed to the command unchanged, so whatever pattern rules apply belong to
            // DB_Owner, not to this method.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).list( match, user_id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.list( authentication_token, match, user_id);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Same as the filtered list but with no match string on either path.
    @Override
    public java.util.Hashtable list(String authentication_token, java.lang.Integer user_id) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Only user_id reaches the command.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).list( user_id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.list( authentication_token, user_id);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Unlike the other Hashtable-returning calls, locking passes the operating user id to the
    // command and takes no timestamp. It returns whatever the command reports under
    // "return_value".
    @Override
    public java.util.Hashtable lock_record(String authentication_token, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        Hashtable                 return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The operating user id is the only identity sent on this path; the remote path sends
            // the token instead.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).lock_record( datastore.operating_user_id(), id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.lock_record( authentication_token, id);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        // A database result lacking "return_value" yields null here even though the lock command
        // itself ran.
        if ( result_hash != null && result_hash.get_hash( "return_value" ) != null ) {

            return_value = result_hash.get_hash( "return_value" );
        }

        return return_value;
    }
    
    // Void check on the record id, taking the operating user id and timestamp. It returns nothing,
    // so failure can only be reported by an exception.
    @Override
    public void locked_or_die(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // execute is relied on to throw if the condition fails, since its Result_Hash is not
            // inspected.
            connection.execute( logger(), ( (DB_Owner) db_command ).locked_or_die( datastore.operating_user_id(), timestamp, id ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.locked_or_die( authentication_token, timestamp, id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Removal counterpart of the six-argument add, with the same owner, model, section and name
    // order.
    @Override
    public void remove(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer owner_id, java.lang.String model, java.lang.Integer section_id, java.lang.String name) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The operating user id and timestamp precede the caller's arguments, as in every
            // write command here.
            connection.execute( logger(), ( (DB_Owner) db_command ).remove( datastore.operating_user_id(), timestamp, owner_id, model, section_id, name ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.remove( authentication_token, timestamp, owner_id, model, section_id, name );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Names the target by model, section and entity with no owner id. It has the same arity as the
    // owner-and-models overload and is told apart from it only by the third argument being a
    // String.
    @Override
    public void remove(String authentication_token, java.sql.Timestamp timestamp, java.lang.String model, java.lang.Integer section_id, java.lang.String entity) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Arguments are forwarded in the order received, after the operating user id and
            // timestamp.
            connection.execute( logger(), ( (DB_Owner) db_command ).remove( datastore.operating_user_id(), timestamp, model, section_id, entity ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.remove( authentication_token, timestamp, model, section_id, entity );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Here entity_id is a String while owner_id and models_id are Integers, the reverse of the
    // type mix in the model-and-entity overload, so call sites select between them by argument
    // types.
    @Override
    public void remove(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer owner_id, java.lang.Integer models_id, java.lang.String entity_id) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // DB_Owner.remove receives owner id and models id ahead of the entity string.
            connection.execute( logger(), ( (DB_Owner) db_command ).remove( datastore.operating_user_id(), timestamp, owner_id, models_id, entity_id ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.remove( authentication_token, timestamp, owner_id, models_id, entity_id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Shortest remove: an entity id and a model, with no owner or section.
    @Override
    public void remove(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer entity_id, java.lang.String model) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The Integer-then-String order matches the stub call below; both paths drop any
            // result.
            connection.execute( logger(), ( (DB_Owner) db_command ).remove( datastore.operating_user_id(), timestamp, entity_id, model ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.remove( authentication_token, timestamp, entity_id, model );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Pairs with lock_record, but takes a timestamp and returns nothing, so only an exception
    // reports failure.
    @Override
    public void unlock_record(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer id) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The operating user id goes first, as in lock_record, so both lock commands on this
            // path carry the same identity.
            connection.execute( logger(), ( (DB_Owner) db_command ).unlock_record( datastore.operating_user_id(), timestamp, id ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.unlock_record( authentication_token, timestamp, id );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Updates record id with a new model and type; the database path adds the operating user id
    // and timestamp.
    @Override
    public void update(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer id, java.lang.String model, java.lang.String type) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The Result_Hash is dropped; success is signalled only by execute returning normally.
            connection.execute( logger(), ( (DB_Owner) db_command ).update( datastore.operating_user_id(), timestamp, id, model, type ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.update( authentication_token, timestamp, id, model, type );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Same as the model-and-type update without the type argument.
    @Override
    public void update(String authentication_token, java.sql.Timestamp timestamp, java.lang.Integer id, java.lang.String model) throws Exception, No_Datastore_Defined  {

        stanford.netdb.server.interfaces.Permissions_i permissions = null;
            
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Only id and model are sent after the operating user id and timestamp.
            connection.execute( logger(), ( (DB_Owner) db_command ).update( datastore.operating_user_id(), timestamp, id, model ) );

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		remote_object.update( authentication_token, timestamp, id, model );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }
    }
    
    // Returns an Integer from the owner id and entity. The database path converts its result with
    // extract_integer_return, and the remote path returns the stub's Integer unchanged.
    @Override
    public java.lang.Integer verify_or_die(String authentication_token, java.lang.Integer owner_id, java.lang.String entity) throws Exception, No_Datastore_Defined  {

        Integer                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // A check rather than a write, so no operating user id or timestamp is added.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).verify_or_die( owner_id, entity ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.verify_or_die( authentication_token, owner_id, entity );
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null ) {

            // Reached only on the database path. A null Result_Hash leaves the method returning
            // null instead of an id.
            return_value = this.extract_integer_return( result_hash );
        }

        return return_value;
    }
    
    // Entity-only form. It identifies the target by string alone and returns the Integer produced
    // by either path.
    @Override
    public java.lang.Integer verify_or_die(String authentication_token, java.lang.String entity) throws Exception, No_Datastore_Defined  {

        Integer                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // The entity string is the command's only argument.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).verify_or_die( entity ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.verify_or_die( authentication_token, entity);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null ) {

            // Same conversion as the other overloads, so all three verify_or_die forms return
            // their Integer the same way.
            return_value = this.extract_integer_return( result_hash );
        }

        return return_value;
    }
    
    // Owner-id-only form. It shares the two-argument arity with the entity form and differs only
    // in taking an Integer instead of a String.
    @Override
    public java.lang.Integer verify_or_die(String authentication_token, java.lang.Integer owner_id) throws Exception, No_Datastore_Defined  {

        Integer                   return_value = null;
        Result_Hash               result_hash  = null;
        
        if ( datastore == null ) {
            throw new No_Datastore_Defined( "No datastore has been defined." );
        }
        
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            
            connection = datastore.open_direct_connection(authentication_token);

            // Only owner_id reaches the command.
            result_hash = connection.execute( logger(), ( (DB_Owner) db_command ).verify_or_die( owner_id ));

        } else {
            
            remote_object = this.open_remote_connection( authentication_token );
            
        	try {
                
        		return_value = remote_object.verify_or_die( authentication_token, owner_id);
                
            } catch ( Exception e ) {
                
                throw new Exception( Exception_Formatter.clean_remote_exception( e, logger(), "database") , e );
                
            } finally {
            	
                this.datastore.close_remote_connection( authentication_token );
                
            }

        }

        if ( result_hash != null ) {

            // A database result becomes an Integer here, while a remote Integer has already been
            // set, so either path ends at the single return below.
            return_value = this.extract_integer_return( result_hash );
        }

        return return_value;
    }
}
