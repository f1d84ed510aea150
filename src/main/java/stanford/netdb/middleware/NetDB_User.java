package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Client-side User_i. Each call either goes straight to the database, as a DB_User command run on
 * a NetDB_Connection, or goes through a remote User_i stub. The route is chosen on every call from
 * datastore.connection_type(), and any type other than DATABASE takes the remote route.
 */
public class NetDB_User extends NetDB_Record implements User_i{

   /**
    * Fixes the serialized form's version, so a change to the class does not by itself make stored
    * or transmitted instances incompatible.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Reassigned by every remote call. It holds the stub from the most recent call on this
    * instance, not one per session.
    */
   private User_i remote_object = null;
   /**
    * Reassigned by every DATABASE call. It holds the connection opened for the session of the most
    * recent call.
    */
   private NetDB_Connection connection = null;
   
   /**
    * The datastore decides at call time which route each method takes. A null datastore is
    * accepted here and only rejected when a method is called.
    */
   public NetDB_User(Datastore datastore){

      // The DB_User handed to NetDB_Record becomes db_command. Every direct branch casts
      // db_command back to DB_User to build its statement, so the command object must stay a
      // DB_User.
      super(datastore,new DB_User());
      
   }
   
   //opens the remote user object, retrying once with a fresh connection on failure
   protected stanford.netdb.middleware.User_i open_remote_connection(String session) throws Exception, NotBoundException, MalformedURLException, RemoteException{
      // Set only by a successful mcp.user() on one of the two attempts. If both attempts fail, the
      // method throws before returning.
      User_i remote_user_call = null;
      
      try{

         // The datastore's remote connection is cast to MCP_i. Its user() stub is what every
         // remote branch in this class calls through.
         MCP_i mcp = (MCP_i) datastore.open_remote_connection();
         remote_user_call = mcp.user();
 
      }catch(Exception e){
         
         // The first failure is treated as a bad connection for this session. It is terminated so
         // that the second open_remote_connection starts fresh. A failure on this second attempt
         // is not caught and reaches the caller as thrown.
         datastore.terminate_remote_connection(session);
         MCP_i mcp = (MCP_i) datastore.open_remote_connection();
         remote_user_call = mcp.user();
         
      } 

      return remote_user_call;
      
   }

   
   
   
   /**
    * Returns the Integer the store yields for user_id. On the direct route it is read with
    * extract_integer_return. On the remote route result stays null, so the stub's value is
    * returned unchanged.
    */
   @Override
   public Integer def_domain(String session, Integer user_id) throws Exception, No_Datastore_Defined{
   
      //define return values
      Result_Hash result = null;
      // Stays null if the direct execute returns no Result_Hash. Callers must allow for a null
      // Integer.
      Integer return_value = null;
      
      //check to see what type of connection the data store uses
      if(datastore == null) {
         // The datastore is checked before connection_type() is called. A missing datastore
         // therefore surfaces as No_Datastore_Defined rather than a NullPointerException. Every
         // method below repeats this check first.
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         result = connection.execute(logger(),((DB_User) db_command).def_domain(user_id));
      
         
      }else{
         
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            return_value = remote_object.def_domain(session,user_id);
         }catch(Exception e){
            // Remote failures are rethrown as a plain Exception. Its message comes from
            // Exception_Formatter.clean_remote_exception and the original is kept as the cause.
            // Callers cannot catch a remote failure by its original type; they have to inspect
            // getCause().
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            // close_remote_connection runs whether the remote call returned or threw. A close is
            // therefore paired with every remote call that got as far as the try.
            datastore.close_remote_connection(session);
         }
         
      }//end if of connection type

      
      //perform any post remote call logic and extract the return value.
      if(result != null) return_value = this.extract_integer_return(result);
      
      //return the value
      return return_value;
      
   }


   
  
   /**
    * Void. The outcome is reported only through exceptions from execute or from the remote call.
    * On the direct route datastore.operating_user_id() goes first as the acting user. The remote
    * signature carries only the session, timestamp and user_id.
    */
   @Override
   public void delete(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined{
      
      // Never assigned. The result of the direct execute is discarded.
      Result_Hash result = null;
   
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         connection.execute(logger(),((DB_User) db_command).delete(datastore.operating_user_id(), timestamp, user_id));
         
      }else{
         
         //open the remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            remote_object.delete(session,timestamp,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of the connection type.
      
   }//end delete function


   
   
   
   /**
    * Returns the handle string for user_id. On the direct route extract_string_return reads it,
    * and a null Result_Hash leaves the return null.
    */
   @Override
   public String handle(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      
      //define return values
      Result_Hash result = null;
      String return_value = null;
      
      //check to see what type of connection the data store uses
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
         
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         result = connection.execute(logger(),((DB_User) db_command).handle(user_id));
         
         
      }else{
         
         //open the remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            // The remote value is returned as is. The extraction after the branch is skipped
            // because result stays null on this route.
            return_value = this.remote_object.handle(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of the connection type
      
      //perform any post remote call logic and extract the return value.
      if(result != null) return_value = this.extract_string_return(result);
      
      //return the value
      return return_value;
      
   }//end handle function
   
   
   /**
    * The Boolean may be null as well as true or false: the direct route returns null when execute
    * yields no Result_Hash. Unboxing to boolean without a check would throw.
    */
   @Override
   public Boolean has_all_groups(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      //initialize return variables
      Boolean return_value = null;
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){

         connection = datastore.open_direct_connection(session);
         // Only user_id is sent. This read does not pass the operating user id.
         return_values = connection.execute(logger(),((DB_User) db_command).has_all_groups(user_id));
      
      }else{
         remote_object = this.open_remote_connection(session);
         try{
            // The cast matches the declared return type. The value is taken as the remote side
            // returns it, null included.
            return_value = remote_object.has_all_groups(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
      }
      
      // Reached only with a Result_Hash from the direct route. The remote route leaves
      // return_values null.
      if(return_values != null) return_value = this.extract_boolean_return(return_values);

      return return_value;
   }
   
   
   

   
   /**
    * Same shape as has_all_groups. The result can be null, so callers should not unbox it
    * directly.
    */
   @Override
   public Boolean has_all_records(String session, Integer user_id) throws Exception, No_Datastore_Defined{

      //initialize return variables
      Boolean return_value = null;
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
       
         //request a valid connection and execute the call
         connection = datastore.open_direct_connection(session);
         // Only user_id is sent. No operating user id is passed for this query.
         return_values = connection.execute(logger(),((DB_User) db_command).has_all_records(user_id));
 
      }else{
         
         //otherwise go over the line to the remote server to make the call
         remote_object = this.open_remote_connection(session);
         try{
            return_value = remote_object.has_all_records(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }
      
      if(return_values != null) return_value = this.extract_boolean_return(return_values);

      return return_value;
      }

   
   
   
   /**
    * Returns the Hashtable stored under the "return_value" key of the Result_Hash. A missing key
    * or a null result gives null, not an empty table.
    */
   @Override
   public Hashtable info(String session, Integer user_id) throws Exception, No_Datastore_Defined {

      //initialize return variables
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //execute the db stored procedure if the datastore is of type DATABASE
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
       
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).info(user_id));
 
      }else{
         //otherwise go over the line to the remote server
         remote_object = this.open_remote_connection(session);
         
         try{
            return_value = remote_object.info(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }
      
      //extract the return value
      if(return_values != null){
         // Only a non-null hash replaces return_value, so a result without the "return_value" key
         // yields null.
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }

      return return_value;
         
   }

   
   
   
   /**
    * One of six insert overloads that differ only in which of all_records, all_groups and comment
    * are sent. Each forwards exactly its own arguments to the matching DB_User and remote
    * overload. A new field combination needs an overload in DB_User, User_i and here.
    */
   @Override
   public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws Exception, No_Datastore_Defined{
      
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
         
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         // operating_user_id goes first, ahead of the user's fields. It appears only in the direct
         // call; the remote call passes the session in its place.
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active, all_records, all_groups, comment));
         
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            // The remote side returns the whole Hashtable. No "return_value" key lookup applies on
            // this route.
            return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active, all_records, all_groups, comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      // Entered only on the direct route. The Hashtable comes from the "return_value" key, and
      // null if the key is absent.
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      return return_value;
      
   }//end insert method

   
   
   /**
    * insert with all_groups and comment but no all_records.
    */
   @Override
   public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws Exception, No_Datastore_Defined{
      
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
         
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active, all_groups, comment));
         
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active, all_groups, comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }//end insert method

   
   
   /**
    * insert with comment but no all_records or all_groups.
    */
   @Override
   public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws Exception, No_Datastore_Defined{
   
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
         
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active, comment));
         
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active, comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      return return_value;
   }//end insert method

   
   

   /**
    * insert with all_groups and no all_records or comment.
    */
   @Override
   public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws Exception, No_Datastore_Defined{
   
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
        
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active, all_groups));
       
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active, all_groups);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }//end insert method

   
   
   
   /**
    * insert with only the required fields and active.
    */
   @Override
   public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active) throws Exception, No_Datastore_Defined{
      
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
         
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active));
         
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }//end insert method

   
   
   
   
      /**
       * insert with all_records and all_groups but no comment.
       */
      @Override
      public Hashtable insert(String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws Exception, No_Datastore_Defined{
      
      
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).insert(datastore.operating_user_id(), person_id, def_group, def_domain, starting_address, active, all_records, all_groups));
            
      }else{
         
         remote_object = this.open_remote_connection(session);
       
         try{
                  return_value = remote_object.insert(session, person_id, def_group, def_domain, starting_address, active, all_records, all_groups);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of datastore.connection_type()
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
         
   }//end insert method
   
   
   
  
   /**
    * The Boolean can be null when the direct execute returns no Result_Hash.
    */
   @Override
   public Boolean is_active(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      //define return value
      Boolean return_value = null;
      Result_Hash return_values = null;
      
      //test for datastore and direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get a direct connection to the datastore
         connection = datastore.open_direct_connection(session);
         
         //execute the call on the datastore
         return_values = connection.execute(logger(),((DB_User) db_command).is_active(user_id));
    
      //has to be a remote connection
      }else{
         
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call on the remote side
         try{
            // The cast matches the declared Boolean. Any exception from the stub is wrapped in the
            // catch below.
            return_value = remote_object.is_active(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }         
      }//end if connection type
      
      //perform any post-remote call processing and extract the return value
      if(return_values != null) return_value = this.extract_boolean_return(return_values);
      
      //return the value
      return return_value;
   }//end is_active method

   
   
   
   
   /**
    * Returns the Hashtable under "return_value" from the direct result, or the stub's Hashtable on
    * the remote route. On the direct route the lock is requested with
    * datastore.operating_user_id() as the acting user.
    */
   @Override
   public Hashtable lock_record(String session, Integer user_id) throws Exception, No_Datastore_Defined{
   
      //initialize return variable
      Hashtable return_value = null;
      Result_Hash return_values = null;
      
      //check to see if the data store has been set or not
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
         
         //check to see if the data store is a direct database connection
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         // Argument order: operating user id first, then user_id.
         return_values = connection.execute(logger(),((DB_User) db_command).lock_record(datastore.operating_user_id(), user_id));
         
         //datastore is a remote connection
      }else{
         //open the remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.lock_record(session, user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
      
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }//end lock_record method

   
   /**
    * Void. The outcome is reported only through exceptions. The direct call sends
    * operating_user_id, timestamp and user_id in that order. The remote call sends the session in
    * place of the operating user id.
    */
   @Override
   public void locked_or_die(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined{
      
      // Never assigned. The direct execute result is discarded.
      Result_Hash result = null;
   
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         connection.execute(logger(),((DB_User) db_command).locked_or_die(datastore.operating_user_id(), timestamp, user_id));
         
      }else{
         
         //open the remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            remote_object.locked_or_die(session,timestamp,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of the connection type.
      
   }//end locked_or_die function

   
   
   
   /**
    * One of three login overloads: user_id with netid, netid alone, or user_id alone. None
    * of them sends operating_user_id on the direct route. Each returns the Hashtable under
    * "return_value", or null if there is none.
    */
   @Override
   public Hashtable login(String session, Integer user_id, String netid) throws Exception, No_Datastore_Defined{
      
      //initialize return variables
      Hashtable return_value = null;
      Result_Hash return_values = null;
   
      //implement the store procedure if a connection is directly to the database
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         // The netid is passed to DB_User.login exactly as given.
         return_values = connection.execute(logger(),((DB_User) db_command).login(user_id,netid));
         
      }else{//there is not direct database connection
         
         //open a remote connection to the remote server
         remote_object = this.open_remote_connection(session);
         
         try{
            // On the remote route the netid goes to the stub together with the session.
            return_value = remote_object.login(session,user_id,netid);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end of testing for direct connection.
     
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }

  
   
   /**
    * login by netid alone. The direct command gets no user id.
    */
   @Override
   public Hashtable login(String session, String netid) throws Exception, No_Datastore_Defined{

      //initialize return variables
      Hashtable return_value = null;
      Result_Hash return_values = null;
   
      //implement the store procedure if a connection is directly to the database
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).login(netid));
         
      }else{//there is not direct database connection
         
         //open a remote connection to the remote server
         remote_object = this.open_remote_connection(session);
         
         try{
            return_value = remote_object.login(session,netid);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end of testing for direct connection.
   
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
}
   

   
   
   /**
    * login by user_id alone. No netid is sent on either route.
    */
   @Override
   public Hashtable login(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      
      //initialize return variables
      Hashtable return_value = null;
      Result_Hash return_values = null;
   
      //implement the store procedure if a connection is directly to the database
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         return_values = connection.execute(logger(),((DB_User) db_command).login(user_id));
         
      }else{//there is not direct database connection
         
         //open a remote connection to the remote server
         remote_object = this.open_remote_connection(session);
         
         try{
            return_value = remote_object.login(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end of testing for direct connection.
     
      if(return_values != null){
         if(return_values.get_hash("return_value") != null) return_value = return_values.get_hash("return_value");
      }
      
      return return_value;
   }//end login(Integer) function

   

   /**
    * Void. The order differs between routes: DB_User.org takes action first, then
    * operating_user_id, timestamp, user_id and org_id. The remote call takes session, action,
    * timestamp, user_id and org_id.
    */
   @Override
   public void org(String session, String action, Timestamp timestamp, Integer user_id, Integer org_id) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      // check for the datastore and test for direct connection else go over the line
      if(datastore == null) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                
         connection = datastore.open_direct_connection(session);
         // action comes before the operating user id here. Keep this order if DB_User.org changes.
         connection.execute(logger(),((DB_User) db_command).org(action,datastore.operating_user_id(),timestamp,user_id,org_id));
         
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.org(session,action,timestamp,user_id,org_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of is there a data store connection
   
   }//end org method

   
   
   
   /**
    * Void. The outcome is reported only through exceptions. The direct call sends
    * operating_user_id, timestamp and user_id. The remote call sends the session instead of the
    * operating user id.
    */
   @Override
   public void unlock_record(String session, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined{
      
      Result_Hash result = null;
   
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         connection.execute(logger(),((DB_User) db_command).unlock_record(datastore.operating_user_id(), timestamp, user_id));
         
      }else{
         
         //open the remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            remote_object.unlock_record(session,timestamp,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of the connection type.
      
   }//end unlock_record function

   
   /**
    * One of six update overloads that differ in which of all_records, all_groups and comment are
    * sent. Each passes exactly its own arguments. The direct order is operating_user_id,
    * timestamp, user_id, then the fields. The remote order is session, timestamp, user_id, then
    * the fields.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      //check for the datastore and test for a direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                  
         connection = datastore.open_direct_connection(session);
         // active is passed in the same position on both routes.
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active, all_records,all_groups,comment));
               
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active,all_records, all_groups,comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of testing for direct connection
   
   }//end update method

   
   
   
   
   /**
    * update with all_groups and comment but no all_records.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      //check for the datastore and test for a direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                  
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active, all_groups,comment));
               
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active,all_groups,comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of testing for direct connection
   
   }//end update method

   
   
   
   /**
    * update with comment but no all_records or all_groups.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      //check for the datastore and test for a direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                  
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active, comment));
               
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active,comment);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of testing for direct connection
   
   }//end update method
 
   
   

   /**
    * update with only the def_group, def_domain, starting_address and active fields.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      //check for the datastore and test for a direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                  
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active));
               
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of testing for direct connection
   
   }//end update method
   

   
   
   /**
    * update with all_records and all_groups but no comment.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws Exception, No_Datastore_Defined{
   
      Result_Hash return_values = null;
   
      //check for the datastore and test for a direct connection else go over the line
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){

         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active, all_records, all_groups));
               
      }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active,all_records, all_groups);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if testing for direct connection
   
   }//end update method
   
   

   
   
   
   
   /**
    * update with all_groups but no all_records or comment.
    */
   @Override
   public void update(String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      //check for the datastore and test for a direct connection
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).update(datastore.operating_user_id(),timestamp,user_id,def_group, def_domain, starting_address, active, all_groups));
         
     }else{
         
         remote_object = this.open_remote_connection(session);
         try{
            remote_object.update(session,timestamp,user_id,def_group, def_domain, starting_address,active,all_groups);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if testing for direct connection
   
   }//end update method

  
   
   
   
   
   
   /**
    * There is no user_id parameter. On the direct route the profile is selected only by
    * datastore.operating_user_id(). The remote side gets the session and the fields.
    */
   @Override
   public void upd_profile(String session, String def_group, String def_domain, String starting_address) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
   
      //if the connection is a direct connection to the database then make the stored procedure call
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                
         //gather a connection and run the command
         connection = datastore.open_direct_connection(session);
         // The operating user id comes first, then def_group, def_domain and starting_address.
         connection.execute(logger(),((DB_User) db_command).upd_profile(datastore.operating_user_id(),def_group, def_domain, starting_address));
           
      }else{
               
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            remote_object.upd_profile(session,def_group, def_domain, starting_address);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if testing for direct connection
   
   }//end upd_profile method
   
   
   
   
   /**
    * The same as the three-field upd_profile but without email. The user is again taken from the
    * operating user id on the direct route.
    */
   @Override
   public void upd_profile(String session, String def_group, String def_domain) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
   
      //if the connection is a direct connection to the database then make the stored procedure call
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
                
         //gather a connection and run the command
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).upd_profile(datastore.operating_user_id(),def_group, def_domain));
        
      }else{
            
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            remote_object.upd_profile(session,def_group, def_domain);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if testing for direct connection
   
   }//end upd_profile method
   

   
   /**
    * Takes only the session. The direct DB_User command is built with no arguments, not even the
    * operating user id.
    */
   @Override
   public void update_starting_address(String session) throws Exception, No_Datastore_Defined{
   
      Result_Hash return_values = null;
   
      //check for datastore and direct connection.  If there is none then forward the call over the line
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
         
         connection = datastore.open_direct_connection(session);
         // No result is read. Success or failure shows only as an exception from execute.
         connection.execute(logger(),((DB_User) db_command).update_starting_address());
         
      }else{
         
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            remote_object.update_starting_address(session);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if for the datastore type explanation
   
   }//end update_starting_address method

   
   
   
   /**
    * One of four users_access overloads that differ in whether access_id and access_name are
    * sent. The direct order is action, operating_user_id, timestamp, user_id and then the
    * optional fields. The remote order is session, action, timestamp, user_id and then the same
    * fields.
    */
   @Override
   public void users_access(String session, String action, Timestamp timestamp, Integer user_id, Integer access_id, String access_name) throws Exception, No_Datastore_Defined{
      
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
            
         connection = datastore.open_direct_connection(session);
         // action comes before the operating user id in the DB_User call.
         connection.execute(logger(),((DB_User) db_command).users_access(action,datastore.operating_user_id(),timestamp,user_id,access_id,access_name));
      
      }else{
         
         remote_object = this.open_remote_connection(session);
      
         try{
            remote_object.users_access(session,action,timestamp,user_id,access_id,access_name);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end of testing for the connection
   
   }//end users_access function
   
   

   /**
    * users_access with access_name but no access_id.
    */
   @Override
   public void users_access(String session, String action, Timestamp timestamp, Integer user_id, String access_name) throws Exception, No_Datastore_Defined{
   
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
            
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).users_access(action,datastore.operating_user_id(),timestamp,user_id,access_name));
      
      }else{
         
         remote_object = this.open_remote_connection(session);
      
         try{
            remote_object.users_access(session,action,timestamp,user_id,access_name);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
               
      }//end of testing for the connection
   
   }//end users_access function
   
   
   
   
   /**
    * users_access with only action, timestamp and user_id.
    */
   @Override
   public void users_access(String session, String action, Timestamp timestamp, Integer user_id) throws Exception, No_Datastore_Defined{
   
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
            
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).users_access(action,datastore.operating_user_id(),timestamp,user_id));
      
      }else{
         
         remote_object = this.open_remote_connection(session);
      
         try{
            remote_object.users_access(session,action,timestamp,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
               
      }//end of testing for the connection
   
   }//end users_access function
   
   
   

   
   /**
    * users_access with access_id but no access_name.
    */
   @Override
   public void users_access(String session, String action, Timestamp timestamp, Integer user_id, Integer access_id) throws Exception, No_Datastore_Defined{
   
      Result_Hash return_values = null;
      
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      }else if(datastore.connection_type() ==Datastore.TYPE.DATABASE){
            
         connection = datastore.open_direct_connection(session);
         connection.execute(logger(),((DB_User) db_command).users_access(action,datastore.operating_user_id(),timestamp,user_id,access_id));
      
      }else{
         
         remote_object = this.open_remote_connection(session);
      
         try{
            remote_object.users_access(session,action,timestamp,user_id,access_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
               
      }//end of testing for the connection
   
   }//end users_access function
   
   
   
   /**
    * Void. The outcome is reported only through exceptions. The direct call sends
    * operating_user_id and user_id. The remote call sends the session and user_id.
    */
   @Override
   public void verify_and_log(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      
      Result_Hash result = null;
   
      if(datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //get connection to the data store
         connection = datastore.open_direct_connection(session);
         
         //execute the ref call
         connection.execute(logger(),((DB_User) db_command).verify_and_log(datastore.operating_user_id(), user_id));
         
      }else{
         
         //open the remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the command on the remote side
         try{
            remote_object.verify_and_log(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }//end if of the connection type.
      
   }//end verify_and_log function
   
   
   
   /**
    * One of three verify_or_die overloads: user_id with netid, netid alone, or user_id
    * alone. Each returns an Integer, read with extract_integer_return on the direct route. It is
    * null if execute yields no Result_Hash.
    */
   @Override
   public Integer verify_or_die(String session, Integer user_id, String netid) throws Exception, No_Datastore_Defined{
      //initialize local variables
      Integer return_value = null;
      Result_Hash return_values = null;
   
      //if the connection is a direct connection to the database then make the stored procedure call
      if(this.datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(this.datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //gather a connection and run the command
         connection = this.datastore.open_direct_connection(session);
         // No operating user id is passed. The check depends only on user_id and netid.
         return_values = connection.execute(logger(),((DB_User) db_command).verify_or_die(user_id,netid));
         
      }else{
         
         //open a remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            // The cast matches the declared Integer. The remote value is returned without further
            // processing.
            return_value = remote_object.verify_or_die(session,user_id,netid);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }
      
      //check if return_values has a result
      if(return_values != null) return_value = this.extract_integer_return(return_values);
      
      return return_value;
   }//end verify_or_die(Integer,String) function

   
   
   
   /**
    * verify_or_die from the netid alone. The result is held in user_id, and the direct command
    * gets no user id as input.
    */
   @Override
   public Integer verify_or_die(String session, String netid) throws Exception, No_Datastore_Defined{

      //initialize local variables
      Integer user_id = null;
      Result_Hash results_hash = null;
   
      //if the connection is a direct connection to the database then make the stored procedure call
      if(this.datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(this.datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         //gather a connection and run the command
         connection = this.datastore.open_direct_connection(session);
         // Only the netid is sent to DB_User.verify_or_die.
         results_hash = connection.execute(logger(),((DB_User) db_command).verify_or_die(netid));
         
      }else{
         
         //open a remote connection
         remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            // The stub's Integer is returned as given, null included.
            user_id = remote_object.verify_or_die(session,netid);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }
      
      //check if we have a result.
      if(results_hash != null) user_id = this.extract_integer_return(results_hash);
      
      return user_id;
   }//end verify_or_die function

   
   
   
   /**
    * verify_or_die from user_id alone. No netid is sent on either route.
    */
   @Override
   public Integer verify_or_die(String session, Integer user_id) throws Exception, No_Datastore_Defined{
      //initialize local variables
      Integer return_value = null;
      Result_Hash return_values = null;
   
      //if the connection is a direct connection to the database then make the stored procedure call
      if(this.datastore == null){
         throw new No_Datastore_Defined("No datastore has been defined.");
      
      }else if(this.datastore.connection_type() == Datastore.TYPE.DATABASE){
         
         connection = this.datastore.open_direct_connection(session);
         // Only user_id is sent. No operating user id is passed on the direct route.
         return_values = connection.execute(logger(),((DB_User) db_command).verify_or_die(user_id));
         
      }else{
         
         //open a remote connection
         this.remote_object = this.open_remote_connection(session);
         
         //execute the call in the remote side
         try{
            return_value = remote_object.verify_or_die(session,user_id);
         }catch(Exception e){
            throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
         }finally{
            datastore.close_remote_connection(session);
         }
         
      }
      
      //check if we have a result.
      if(return_values != null) return_value = this.extract_integer_return(return_values);

      return return_value;
   }//end verify_or_die function
}
