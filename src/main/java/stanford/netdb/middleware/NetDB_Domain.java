/*
 * Routes each domain-record operation to one of two back ends, chosen per call from the
 * datastore's connection type. Every public method first throws No_Datastore_Defined when no
 * datastore is set. It then either runs the statement built by the DB_Domain command object over a
 * direct connection, or forwards the same arguments to a remote Domain_i obtained through
 * open_remote_connection. Direct results come back as a Result_Hash that is unpacked after the
 * branch. Remote results are returned as they arrive, and the remote connection is closed in a
 * finally block. The connection and remote_object fields are reassigned on every call, so they
 * only ever hold the handle from the most recent call.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Implements Domain_i on both sides of the remote branch: the remote object is also a Domain_i and
 * receives the same method with the same arguments, name included, so each overload here has an
 * exact remote counterpart.
 */
public class NetDB_Domain extends NetDB_Record implements Domain_i {

   /**
    * Fixed serialization version; serialized instances stay compatible with each other only while
    * this value stays the same.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Remote handle from the latest non-DATABASE call. Each such call assigns it right before using
    * it, so no method reads a value left by an earlier call.
    */
   private Domain_i remote_object = null;
   /**
    * Direct connection from the latest DATABASE-path call. It is reassigned before every execute,
    * and no method reads an earlier value.
    */
   private NetDB_Connection connection = null;


   /**
    * Hands a new DB_Domain to the superclass. Every DATABASE-path method casts db_command to
    * DB_Domain, so that field must hold a DB_Domain, such as this one, or the cast throws
    * ClassCastException.
    */
   public NetDB_Domain(Datastore datastore) {
      super(datastore,new DB_Domain());
   }


   // Retries once with a fresh connection if the first attempt fails.
   protected Domain_i open_remote_connection(String name) throws Exception, NotBoundException, MalformedURLException, RemoteException {
      Object obj = null;

      try {
         // Casts the datastore's remote connection to MCP_i and asks it for the domain service. A
         // ClassCastException here is an Exception too, so it also triggers the retry.
         obj = (Object)((MCP_i)datastore.open_remote_connection()).domain();
      } catch (Exception e) {
         // The name is used only to drop the existing remote connection before reopening. A
         // failure on the second attempt is not caught and goes straight to the calling method.
         datastore.terminate_remote_connection(name);
         obj = (Object)((MCP_i)datastore.open_remote_connection()).domain();
      }

      return (Domain_i)obj;
   }

   /**
    * Returns whether user_id may use domain_id. On the DATABASE path the answer comes from
    * extract_boolean_return after the branch. On the remote path return_hash stays null, so the
    * remote Boolean is returned unchanged.
    */
   @Override
   public Boolean can_use(String name, Integer domain_id, Integer user_id) throws Exception, No_Datastore_Defined {
      Boolean return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      // Checked before connection_type() is called, so a missing datastore surfaces as
      // No_Datastore_Defined rather than as a NullPointerException.
      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      // Any connection type other than DATABASE takes the remote branch; there is no third path.
      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // Read-only command: only the domain and user ids go into the statement, and no operating
         // user id is added, unlike the mutating methods below.
         return_hash = connection.execute(logger(),((DB_Domain)db_command).can_use(domain_id,user_id));
      } else {
         // Called before the try block. A failure to get the remote object therefore skips both
         // the Exception_Formatter rewrite and close_remote_connection, and reaches the caller as
         // thrown.
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.can_use(name,domain_id,user_id);
         } catch (Exception e) {
            // Any exception from the remote call, RemoteException included, is reduced to a
            // message labelled "database". Wrapping it in a new Exception keeps e as the cause, so
            // the remote stack trace is still available.
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            // Runs on success and on failure, so every remote call that got past
            // open_remote_connection releases its connection before returning or rethrowing.
            datastore.close_remote_connection(name);
         }
      }

      // Only the DATABASE path sets return_hash. For example, a remote answer of false skips this
      // line and is returned as false, and a remote null is returned as null.
      if ( return_hash != null ) return_value = extract_boolean_return(return_hash);

      return return_value;
   } // can_use() methods


   /**
    * Same two-path flow as can_use, but it builds the can_use_as_name statement from domain_id and
    * user_id. The direct result is unpacked with extract_boolean_return.
    */
   @Override
   public Boolean can_use_as_name(String name, Integer domain_id, Integer user_id) throws Exception, No_Datastore_Defined {
      Boolean return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).can_use_as_name(domain_id,user_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.can_use_as_name(name,domain_id,user_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null ) return_value = extract_boolean_return(return_hash);

      return return_value;
   } // can_use_as_name() methods


   /**
    * Mutating call. The direct path adds datastore.operating_user_id() as the first statement
    * argument and passes updatetime through. The remote call sends only name, updatetime and
    * domain_id, with no operating user id.
    */
   @Override
   public void delete(String name, Timestamp updatetime, Integer domain_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // The Result_Hash from execute is discarded. Success is signalled only by execute
         // returning without an exception.
         connection.execute(logger(),((DB_Domain)db_command).delete(datastore.operating_user_id(),updatetime,domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.delete(name,updatetime,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // delete() methods


   /**
    * Returns a String for domain_id. extract_string_return unpacks the direct Result_Hash, and a
    * remote String is passed back unchanged.
    */
   @Override
   public String handle(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      String return_string = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).handle(domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_string = remote_object.handle(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null ) return_string = extract_string_return(return_hash);

      return return_string;
   } // handle() methods


   /**
    * Returns, on the DATABASE path, the Hashtable stored under "return_value" in the Result_Hash.
    * On the remote path it returns the Hashtable the remote info call produced.
    */
   @Override
   public Hashtable info(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).info(domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.info(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      // get_hash is called twice, once to test and once to assign. A direct result with no
      // "return_value" hash leaves return_hashtable null, so the caller receives null, not an
      // empty table.
      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // info() methods


   /**
    * Argument order here is user_id then contact_id. The four-argument Integer,Integer overload
    * further down takes contact_id before user_id, so adding or dropping notes in a call changes
    * which id lands where.
    */
   @Override
   public Hashtable insert(String name, String domain_name, Integer user_id, Integer contact_id, String notes) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         // The operating user id is prepended for the direct path only. The remaining arguments
         // keep the same order in the DB_Domain.insert call and in the remote call.
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name,user_id,contact_id,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name,user_id,contact_id,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * Insert with an owning user_id and notes but no contact. As in every insert overload, the
    * caller gets the "return_value" hash on the direct path, or null when it is absent.
    */
   @Override
   public Hashtable insert(String name, String domain_name, Integer user_id, String notes) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name,user_id,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name,user_id,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * A literal null as the third argument is ambiguous between this String notes overload and the
    * Integer contact_id overload, and does not compile without a cast to String or Integer.
    */
   @Override
   public Hashtable insert(String name, String domain_name, String notes) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * Smallest insert: only domain_name reaches the statement, plus the operating user id on the
    * direct path.
    */
   @Override
   public Hashtable insert(String name, String domain_name) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      // Same unpacking rule as the other Hashtable methods: the result is non-null on the direct
      // path only when the Result_Hash carries a "return_value" hash.
      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * Insert with a contact but no user or notes. Java picks this overload over the String notes
    * one only when the third argument's static type is Integer.
    */
   @Override
   public Hashtable insert(String name, String domain_name, Integer contact_id) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name,contact_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name,contact_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * Here contact_id comes before user_id. That is the reverse of the five-argument overload, so a
    * call such as insert(name, d, 7, 9) sets contact 7 and user 9, while insert(name, d, 7, 9,
    * notes) sets user 7 and contact 9.
    */
   @Override
   public Hashtable insert(String name, String domain_name, Integer contact_id, Integer user_id) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).insert(datastore.operating_user_id(),domain_name,contact_id,user_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.insert(name,domain_name,contact_id,user_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // insert() methods


   /**
    * Checks by contact_id alone, with no domain id involved. The direct Boolean comes from
    * extract_boolean_return.
    */
   @Override
   public Boolean is_delegated(String name, Integer contact_id) throws Exception, No_Datastore_Defined {
      Boolean return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).is_delegated(contact_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.is_delegated(name,contact_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null ) return_value = extract_boolean_return(return_hash);

      return return_value;
   } // is_delegated() methods


   @Override
   public Boolean is_limited(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      Boolean return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).is_limited(domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.is_limited(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null ) return_value = extract_boolean_return(return_hash);

      return return_value;
   } // is_limited() methods


   /**
    * Passes only user_id to DB_Domain.list. The overload below calls the parameterless
    * DB_Domain.list() instead, so the two differ in the statement built, not just in the
    * arguments.
    */
   @Override
   public Hashtable list(String name, Integer user_id) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).list(user_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.list(name,user_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // list() methods


   /**
    * Unfiltered list: no argument besides name, which on the direct path serves only to open the
    * connection.
    */
   @Override
   public Hashtable list(String name) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // Returns null if the direct result lacks a "return_value" hash, the same as when no
         // records are reported.
         return_hash = connection.execute(logger(),((DB_Domain)db_command).list());
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.list(name);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // list() methods


   /**
    * Unlike unlock_record, this takes no updatetime and returns the "return_value" Hashtable of
    * the direct result. The direct path includes the operating user id.
    */
   @Override
   public Hashtable lock_record(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      Hashtable return_hashtable = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // The operating user id is sent as the first argument, as in the other calls that change
         // state.
         return_hash = connection.execute(logger(),((DB_Domain)db_command).lock_record(datastore.operating_user_id(),domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_hashtable = remote_object.lock_record(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null && return_hash.get_hash("return_value") != null ) {
         return_hashtable = return_hash.get_hash("return_value");
      }

      return return_hashtable;
   } // lock_record() methods


   /**
    * Returns nothing. The caller learns the outcome only from whether an exception is raised:
    * unchanged from execute on the direct path, or wrapped after Exception_Formatter on the remote
    * path.
    */
   @Override
   public void locked_or_die(String name, Timestamp updatetime, Integer domain_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // The Result_Hash is not kept; only the exception behaviour of execute matters here.
         connection.execute(logger(),((DB_Domain)db_command).locked_or_die(datastore.operating_user_id(),updatetime,domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.locked_or_die(name,updatetime,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // locked_or_die() methods


   /**
    * Takes updatetime like delete and locked_or_die and passes it through unchanged. The direct
    * path adds the operating user id in front.
    */
   @Override
   public void unlock_record(String name, Timestamp updatetime, Integer domain_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).unlock_record(datastore.operating_user_id(),updatetime,domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.unlock_record(name,updatetime,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // unlock_record() methods


   /**
    * Broadest update. Each of the other five update overloads drops some of these fields, and each
    * maps one-to-one onto a DB_Domain.update with the same order after the operating user id.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String domain_name, Integer user_id, Integer contact_id, String notes) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // updatetime is handed to the statement as received; no comparison or default happens in
         // this class.
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,domain_name,user_id,contact_id,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,domain_name,user_id,contact_id,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * Changes name, owning user and notes, but not the contact. With the contact_id argument
    * absent, the statement builder decides how the contact is treated.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String domain_name, Integer user_id, String notes) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,domain_name,user_id,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,domain_name,user_id,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * With two Strings after domain_id, the first is domain_name and the second is notes.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String domain_name, String notes) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,domain_name,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,domain_name,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * A single String after domain_id is notes, not domain_name. For example, update(n, t, 5, "x")
    * sends "x" as notes for domain 5.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String notes) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,notes));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,notes);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * Same fields as the broadest overload minus notes. The Integer order here is user_id then
    * contact_id, matching the seven-argument version.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String domain_name, Integer user_id, Integer contact_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,domain_name,user_id,contact_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,domain_name,user_id,contact_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * Updates domain_name and user_id only. It resolves distinctly from the notes overloads because
    * its last parameter is an Integer.
    */
   @Override
   public void update(String name, Timestamp updatetime, Integer domain_id, String domain_name, Integer user_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).update(datastore.operating_user_id(),updatetime,domain_id,domain_name,user_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.update(name,updatetime,domain_id,domain_name,user_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // update() methods


   /**
    * Sends the operating user id with domain_id on the direct path, like the mutating methods, and
    * ignores any result beyond the absence of an exception.
    */
   @Override
   public void verify_and_log(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      Object obj = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         connection.execute(logger(),((DB_Domain)db_command).verify_and_log(datastore.operating_user_id(),domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            remote_object.verify_and_log(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }
      return;
   } // verify_and_log() methods


   /**
    * Takes both id and name. On the DATABASE path the Integer comes from extract_integer_return.
    */
   @Override
   public Integer verify_or_die(String name, Integer domain_id, String domain_name) throws Exception, No_Datastore_Defined {
      Integer return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         // No operating user id is added here, unlike verify_and_log.
         return_hash = connection.execute(logger(),((DB_Domain)db_command).verify_or_die(domain_id,domain_name));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.verify_or_die(name,domain_id,domain_name);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      if ( return_hash != null ) return_value = extract_integer_return(return_hash);

      return return_value;
   } // verify_or_die() methods


   /**
    * verify_or_die(name, null) is ambiguous between this String overload and the Integer one
    * below, and needs a cast to compile.
    */
   @Override
   public Integer verify_or_die(String name, String domain_name) throws Exception, No_Datastore_Defined {
      Integer return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).verify_or_die(domain_name));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.verify_or_die(name,domain_name);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      // Applies only to a direct result. For example, a remote Integer, or a remote null, is
      // returned exactly as received.
      if ( return_hash != null ) return_value = extract_integer_return(return_hash);

      return return_value;
   } // verify_or_die() methods


   /**
    * Checks by domain_id alone. Otherwise it behaves like the other verify_or_die overloads: an
    * Integer from extract_integer_return on the direct path, or the remote Integer unchanged.
    */
   @Override
   public Integer verify_or_die(String name, Integer domain_id) throws Exception, No_Datastore_Defined {
      Integer return_value = null;
      Result_Hash return_hash = null;
      String exception_string = null;

      if ( datastore == null ) {
         throw new No_Datastore_Defined("No datastore has been defined.");
      }

      if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
         connection = datastore.open_direct_connection(name);
         return_hash = connection.execute(logger(),((DB_Domain)db_command).verify_or_die(domain_id));
      } else {
         remote_object = open_remote_connection(name);
         try {
            return_value = remote_object.verify_or_die(name,domain_id);
         } catch (Exception e) {
            exception_string = Exception_Formatter.clean_remote_exception(e,logger(),"database");
            throw new Exception(exception_string,e);
         } finally {
            datastore.close_remote_connection(name);
         }
      }

      // Skipped for remote calls because return_hash is still null there.
      if ( return_hash != null ) return_value = extract_integer_return(return_hash);

      return return_value;
   } // verify_or_die() methods


} // end class NetDB_Domain
