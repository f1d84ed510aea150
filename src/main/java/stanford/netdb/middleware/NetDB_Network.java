/*
 * Runs network record operations (insert, update, delete, lock, unlock, verify, lookups and VLAN
 * allocation) against one of two backends, picked per call by the datastore's connection type. On
 * the DATABASE type a method opens a direct connection and executes the command built by the
 * DB_Network helper. On any other type it gets a remote Network_i stub and calls the same-named
 * method on it with the caller's user name. Every public method first requires a non-null
 * datastore. Each call overwrites the shared connection and remote_object fields. Remote calls
 * close the remote connection in a finally block, and remote failures are rethrown as cleaned
 * exceptions.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/*
 *                       NetDB_Network
 *-----------------------------------------------------------------
 * 
 *PURPOSE
 *
 * NetDB_Network is a middleware class used to perform network operations,
 * either directly against the database or through a remote server.
 *
 *METHODS
 *	
 *  delete(Timestamp, Integer) - method that deletes a record from the database
 *  handle(Integer) - method that returns a string stored in the database
 *  info(Integer) - method that returns a hashtable of information stored in the database
 *  insert(String) - method that inserts information into the database
 *  insert(Integer) - method that inserts information into the database
 *  insert(Integer, String) - method that inserts information into the database
 *  insert(Integer, Integer) - method that inserts information into the database
 *  insert(Integer, Integer, String) - method that inserts information into the database
 *  list(Integer) - method that lists information from the database
 *  location(String, Timestamp, Integer, Integer) - method that sets the location of a Network
 *  lock_record(Integer) - method that attempts to lock the record in the database
 *  locked_or_die(Timestamp, Integer) - method that checks whether a record is locked
 *  next_available_vlan() - method that determines the first available VLAN in the database
 *  next_available_vlan(Integer) - method that determines the first available VLAN in the database
 *  unlock_record(Timestamp, Integer) - method that unlocks the record in the database
 *  update(Timestamp, Integer) - method that updates information in the database
 *  update(Timestamp, Integer, Integer) - method that updates information in the database
 *  update(Timestamp, Integer, String) - method that updates information in the database
 *  update(Timestamp, Integer, Integer, String) - method that updates information in the database
 *  update(Timestamp, Integer, Integer, Integer) - method that updates information in the database
 *  update(Timestamp, Integer, Integer, Integer, String) - method that updates information in the database
 *  verify_and_log(Integer) - method that verifies a record and logs it
 *  verify_or_die(String) - method that verifies information in the database
 *  verify_or_die(Integer, String) - method that verifies information in the database
 *  verify_or_die(Integer) - method that verifies information in the database
 *
 *
 *USAGE
 *
 * import stanford.netdb.middleware.NetDB_Network;
 *
 */

public class NetDB_Network extends NetDB_Record implements Network_i {

    /**
     * Fixed version id for Java serialization, so serialized instances stay compatible while this
     * value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the remote stub from the most recent remote call. Every remote-path method reassigns
     * it, so it never carries state from one call to the next.
     */
    private Network_i remote_object = null;

    /**
     * Holds the direct connection from the most recent DATABASE-path call. Each direct-path method
     * reassigns it before executing its command.
     */
    private NetDB_Connection connection = null;

    /**
     * The DB_Network given to the superclass here is the object every method below casts
     * db_command to. If db_command held any other type, each direct-path call would fail with a
     * ClassCastException.
     */
    public NetDB_Network( Datastore connection ) {
        super( connection, new DB_Network() );
    }

    /**
     * Gets the Network_i sub-service of the remote MCP_i object, retrying at most once. If the
     * first open or the network() lookup throws anything, the cached remote connection for this
     * user is terminated and the whole lookup is repeated. An exception from that second attempt
     * propagates to the caller unwrapped. The user argument only selects which cached connection
     * to purge; the open itself takes no user.
     */
    protected Network_i open_remote_connection(String user)
        throws Exception, NotBoundException, MalformedURLException, RemoteException {
        try {
            // The object returned by open_remote_connection() must be an MCP_i, otherwise the cast
            // throws. That exception is caught below and also triggers the retry.
            return ((MCP_i)datastore.open_remote_connection()).network();
        }
        catch ( Exception e ) {
            /* Purge the cached connection and retry. */
            datastore.terminate_remote_connection(user);
            // Second and final attempt; nothing catches a failure here, so it reaches the public
            // method before that method's try block.
            return ((MCP_i)datastore.open_remote_connection()).network();
        }
    }

    /** delete(String, Timestamp, Integer) - method that deletes a record from the database
	 */
    @Override
    public void delete( String user, Timestamp ts, Integer delete_id )
        throws Exception, No_Datastore_Defined {
        // Checked before any connection is opened, so a missing datastore never leaves a
        // connection half set up.
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        // The connection type is read fresh on every call, so a datastore that changes type takes
        // effect on the next call without rebuilding this object.
        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Direct path: the delete command gets the datastore's numeric operating user id, not
            // the user name string. The Result_Hash from execute is discarded because delete
            // returns nothing.
            connection.execute(logger(), ((DB_Network)db_command).delete(this.datastore.operating_user_id(), ts, delete_id));
        }
        else {
            // This call sits outside the try below. An exception from opening the stub therefore
            // skips both the cleaned rethrow and the finally close, and reaches the caller as is.
            remote_object = open_remote_connection(user);
            try {
                remote_object.delete(user, ts, delete_id);
            } 
            catch (Exception e) {
                // Any remote failure is rethrown as a plain Exception. Its message is produced by
                // Exception_Formatter with the "database" label and the logger, and the original
                // exception is kept as the cause for stack inspection.
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            } finally {
                // Runs on success and on failure alike, so every successfully opened remote
                // connection is released before the method returns or throws.
                datastore.close_remote_connection(user);
            }
        }
    }


    /**
     * Looks up the string stored for the given handle id. The direct path extracts it from the
     * Result_Hash. The remote path returns the stub's string unchanged.
     */
    @Override
    public String handle(String user, Integer handle)
        throws Exception, No_Datastore_Defined {
        // Stays null unless one of the two paths sets it, so callers may get null if the direct
        // result holds no string.
        String result = null;
        // Stays null on the remote path, which is what keeps the extraction step at the end from
        // running after a remote call.
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Read-only lookup: unlike the write commands, the handle command is built without the
            // operating user id.
            rh = connection.execute(logger(), ((DB_Network)db_command).handle(handle));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.handle(user, handle);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Only true after a direct call. For example, a remote call leaves rh null, so the string
        // returned by the stub is what the method returns.
        if ( rh != null ) {
            // Pulls the string out of the Result_Hash with the superclass helper, replacing the
            // null set at the start of the method.
            result = this.extract_string_return(rh);
        }
        return result;
    }

    /**
     * Returns the information Hashtable for one record id. On the direct path it is the
     * "return_value" entry of the Result_Hash; on the remote path it is whatever the stub returns.
     */
    @Override
    public Hashtable info(String user, Integer info)
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Like handle, the info command takes only the record id and no operating user id.
            rh = connection.execute(logger(), ((DB_Network)db_command).info(info));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.info(user, info);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Both checks are needed. rh is null after a remote call, and the "return_value" hash may
        // be absent in a direct result, in which case the method returns null rather than an empty
        // table.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Most general insert overload: parent, master and the rem string all go to the builder in
     * that order, after the operating user id on the direct path. The other five insert overloads
     * follow the same pattern with fewer of these fields.
     */
    @Override
    public Hashtable insert( String user, Integer parent, Integer master, String rem )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // The operating user id comes first, ahead of parent, master and rem. The remote call
            // below passes the user name in that position instead.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id(), parent, master, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user, parent, master, rem);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);	
            }
        }
        // A direct insert returns the "return_value" hash of its result. If the database result
        // lacks that entry, the caller gets null.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Insert variant with master and rem but no parent.
     */
    @Override
    public Hashtable insert( String user, Integer master, String rem )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Builds the two-field insert; the operating user id again comes first.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id(), master, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user, master, rem);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Same extraction rule as every Hashtable-returning method: only a direct result with a
        // "return_value" entry replaces the null result.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Insert variant with only the rem string. Calling it with a null literal second argument
     * would be ambiguous against insert(String, Integer) and would not compile without a cast.
     */
    @Override
    public Hashtable insert( String user, String rem )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Only the operating user id and rem reach the builder; master and parent are left to
            // the command's own defaults.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id(), rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user, rem);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Remote results pass through unchanged; this block only unpacks direct-path results.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Insert variant with no record fields at all, only the calling user.
     */
    @Override
    public Hashtable insert( String user )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // The operating user id is the builder's only argument.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id()));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Returns null when a direct result carries no "return_value" hash.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Insert variant with only master. It is picked over insert(String, String) whenever the
     * second argument has static type Integer.
     */
    @Override
    public Hashtable insert( String user, Integer master )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Passes the operating user id and master to the builder.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id(), master));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user, master);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);	
            }
        }
        // Unpacks the direct result the same way as the other insert overloads.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Insert variant with parent and master but no rem. The argument order is parent then master,
     * the same as in the four-argument overload.
     */
    @Override
    public Hashtable insert( String user, Integer parent, Integer master )
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Operating user id, then parent, then master.
            rh = connection.execute(logger(), ((DB_Network)db_command).insert(this.datastore.operating_user_id(), parent, master));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.insert(user, parent, master);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Returns the "return_value" hash of a direct result, or the stub's Hashtable after a
        // remote call.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Lists records for the given id as a Hashtable, with the same two-path and extraction rules
     * as info.
     */
    @Override
    public Hashtable list(String user, Integer id)
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Read-only command built from the id alone, with no operating user id.
            rh = connection.execute(logger(), ((DB_Network)db_command).list(id));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.list(user, id);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // A missing "return_value" entry leaves the result null rather than an empty table.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Sets a network location from nasip, subnet and altname, checked against the given timestamp.
     * It returns nothing, so direct-path results are discarded.
     */
    @Override
    public void location( String user, String nasip, Timestamp ts, Integer subnet, Integer altname )
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // The builder takes nasip first and the operating user id second, unlike the write
            // commands that lead with the operating user id. The remote call keeps the interface
            // order instead: user, nasip, ts, subnet, altname.
            connection.execute(logger(), ((DB_Network)db_command).location(nasip, this.datastore.operating_user_id(), ts, subnet, altname));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                // The remote stub gets the caller's user name; the remote side resolves its own
                // operating user.
                remote_object.location(user, nasip, ts, subnet, altname);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Tries to lock one network record and returns the resulting Hashtable. Failure to lock
     * surfaces as whatever the command or the stub throws.
     */
    @Override
    public Hashtable lock_record(String user, Integer network)
        throws Exception, No_Datastore_Defined {
        Hashtable result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Locking is tied to the operating user id, so the later locked_or_die and
            // unlock_record calls pass the same id on the direct path.
            rh = connection.execute(logger(), ((DB_Network)db_command).lock_record(this.datastore.operating_user_id(), network));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.lock_record(user, network);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // A direct lock result without a "return_value" hash gives null to the caller.
        if ( rh != null && rh.get_hash("return_value") != null ) {
            result = rh.get_hash("return_value");
        }
        return result;
    }

    /**
     * Checks that the record is locked, and is expected to throw when it is not. It returns
     * nothing, so success is signalled only by returning normally.
     */
    @Override
    public void locked_or_die( String user, Timestamp ts, Integer id )
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // The execute result is ignored; only an exception from execute changes the outcome
            // for the caller.
            connection.execute(logger(), ((DB_Network)db_command).locked_or_die(this.datastore.operating_user_id(), ts, id));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                // A remote failure here is rethrown with a cleaned message, like every other
                // remote call.
                remote_object.locked_or_die(user, ts, id);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Asks for the next available VLAN number scoped by the given id, returned as an Integer.
     */
    @Override
    public Integer next_available_vlan( String user, Integer id )
        throws Exception, No_Datastore_Defined {
        Integer result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Read-only builder call that takes the id but no operating user id.
            rh = connection.execute(logger(), ((DB_Network)db_command).next_available_vlan(id));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.next_available_vlan(user, id);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Only a direct call reaches this; the Integer is pulled from the Result_Hash with the
        // superclass helper.
        if ( rh != null ) {
            result = this.extract_integer_return(rh);
        }
        return result;
    }

    /**
     * Same VLAN query without a scoping id.
     */
    @Override
    public Integer next_available_vlan( String user )
        throws Exception, No_Datastore_Defined {
        Integer result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Builds the unscoped query with no arguments at all.
            rh = connection.execute(logger(), ((DB_Network)db_command).next_available_vlan());
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.next_available_vlan(user);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Remote results skip this block because rh was never assigned.
        if ( rh != null ) {
            result = this.extract_integer_return(rh);
        }
        return result;
    }

    /**
     * Releases a lock taken with lock_record. The direct path passes the same operating user id
     * used when locking, along with the timestamp and the record id.
     */
    @Override
    public void unlock_record( String user, Timestamp ts, Integer id )
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Result discarded; only an exception from execute is visible to the caller.
            connection.execute(logger(), ((DB_Network)db_command).unlock_record(this.datastore.operating_user_id(), ts, id));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.unlock_record(user, ts, id);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                // The remote connection is closed even when the unlock call fails, so a failed
                // unlock never keeps the connection held.
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Most general update overload, changing master, parent and rem for record id at timestamp ts.
     * The other five update overloads drop one or more of these three fields but keep the order
     * user, ts, id first.
     */
    @Override
    public void update( String user, Timestamp ts, Integer id, Integer newmaster, Integer newparent, String rem )
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Builder order is operating user id, ts, id, newmaster, newparent, rem. The remote
            // call uses the same order with the user name in place of the id.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id, newmaster, newparent, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                // The remote stub gets the full argument list unchanged.
                remote_object.update(user, ts, id, newmaster, newparent, rem);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Update variant changing master and rem but not parent.
     */
    @Override
    public void update(String user, Timestamp ts, Integer id, Integer newmaster, String rem)
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Five builder arguments: operating user id, ts, id, newmaster, rem.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id, newmaster, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.update(user, ts, id, newmaster, rem);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Update variant changing only rem.
     */
    @Override
    public void update(String user, Timestamp ts, Integer id, String rem)
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // The rem string follows the id; no master or parent value is sent.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.update(user, ts, id, rem);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Update with no changed fields, only user, timestamp and id. Any effect comes entirely from
     * the command the builder produces.
     */
    @Override
    public void update(String user, Timestamp ts, Integer id)
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Passes only the operating user id, timestamp and record id.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.update(user, ts, id);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Update variant changing only master.
     */
    @Override
    public void update(String user, Timestamp ts, Integer id, Integer newmaster)
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // With one Integer after the id, this is the newmaster position, not newparent.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id, newmaster));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.update(user, ts, id, newmaster);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Update variant changing master and parent but not rem.
     */
    @Override
    public void update( String user, Timestamp ts, Integer id, Integer newmaster, Integer newparent )
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // newmaster precedes newparent here, the reverse of insert's parent-then-master order,
            // so swapping arguments between the two calls would swap the values.
            connection.execute(logger(), ((DB_Network)db_command).update(this.datastore.operating_user_id(), ts, id, newmaster, newparent));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.update(user, ts, id, newmaster, newparent);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Verifies the record given as dup and logs it under the operating user. Nothing is returned;
     * failure shows only as an exception.
     */
    @Override
    public void verify_and_log(String user, Integer dup)
        throws Exception, No_Datastore_Defined {
        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Unlike the verify_or_die overloads below, this command carries the operating user
            // id, consistent with its logging step.
            connection.execute(logger(), ((DB_Network)db_command).verify_and_log(this.datastore.operating_user_id(), dup));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                remote_object.verify_and_log(user, dup);
            }
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
    }

    /**
     * Verifies a record given by its rem string and returns an Integer, expected to throw instead
     * of returning when verification fails.
     */
    @Override
    public Integer verify_or_die(String user, String rem)
        throws Exception, No_Datastore_Defined {
        Integer result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Read-only check built from rem alone, without the operating user id.
            rh = connection.execute(logger(), ((DB_Network)db_command).verify_or_die(rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.verify_or_die(user, rem);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Direct results are converted with extract_integer_return; remote results are already an
        // Integer.
        if ( rh != null ) {
            result = this.extract_integer_return(rh);
        }
        return result;
    }


    /**
     * Verifies by master and rem together and returns the resulting Integer.
     */
    @Override
    public Integer verify_or_die(String user, Integer master, String rem )
        throws Exception, No_Datastore_Defined {
        Integer result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // master comes before rem, matching the order of the public method's parameters.
            rh = connection.execute(logger(), ((DB_Network)db_command).verify_or_die(master, rem));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.verify_or_die(user, master, rem);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // Same Integer extraction as the other verify_or_die overloads.
        if ( rh != null ) {
            result = this.extract_integer_return(rh);
        }
        return result;
    }

    /**
     * Verifies by a single Integer id. The overload is chosen over the String version by the
     * static type of the second argument.
     */
    @Override
    public Integer verify_or_die(String user, Integer dup)
        throws Exception, No_Datastore_Defined {
        Integer result = null;
        Result_Hash rh = null;

        if ( datastore == null )
            throw new No_Datastore_Defined("No datastore has been defined.");

        if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
            connection = datastore.open_direct_connection(user);
            // Builder takes only the id; no operating user id is involved.
            rh = connection.execute(logger(), ((DB_Network)db_command).verify_or_die(dup));
        }
        else {
            remote_object = open_remote_connection(user);
            try {
                result = remote_object.verify_or_die(user, dup);
            } 
            catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(),"database"), e);
            }
            finally {
                datastore.close_remote_connection(user);
            }
        }
        // After a direct call the Integer comes from the Result_Hash; after a remote call the
        // stub's value is returned unchanged.
        if ( rh != null ) {
            result = this.extract_integer_return(rh);
        }
        return result;
    }

}
