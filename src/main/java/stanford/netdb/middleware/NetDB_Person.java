package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Client-side front for person records. Every operation first checks the datastore. It then either
 * runs a DB_Person command over a direct database connection or forwards the same call, session
 * included, to a Person_i obtained over RMI. Both paths must receive the same arguments in the
 * same order, so a change to one call has to be made to the other as well.
 */
public class NetDB_Person extends NetDB_Record implements Person_i {
  
  private static final long serialVersionUID = 1L;
  /**
   * Holds the remote handle from the most recent RMI-path call. Each such call replaces it, and
   * nothing here reads it after that call returns.
   */
  private Person_i remote_object = null;
  /**
   * Holds the direct connection opened by the most recent database-path call. Each such call
   * replaces it.
   */
  private NetDB_Connection connection = null;
  
  public NetDB_Person(Datastore datastore) {
    // The DB_Person passed here becomes db_command, and every database-path branch below casts
    // db_command back to DB_Person. A different command type would make those casts throw
    // ClassCastException.
    super(datastore, new DB_Person());
  }
  
  /**
   * Returns the remote Person_i. If opening the connection or calling person() throws, the
   * connection is terminated with the given session and both steps run exactly once more. The
   * first attempt never uses the session; only the recovery step does.
   */
  protected Person_i open_remote_connection(String session) throws Exception, NotBoundException, MalformedURLException, RemoteException {
    MCP_i remote_MCP = null;
    try {
      remote_MCP = (MCP_i) datastore.open_remote_connection();
      return remote_MCP.person();
    } catch (Exception e) {
      // Drop the stale connection and try once more
      datastore.terminate_remote_connection(session);
      // The second attempt is outside any try, so a failure here goes straight to the caller and
      // no third attempt is made.
      remote_MCP = (MCP_i) datastore.open_remote_connection();
      return remote_MCP.person();
    }
  }
  
  
  /**
   * Deletes the person from the database whose id is passed in the id field
   * @param session The transaction key that selects the datastore connection
   * @param id       The id of the person being removed
   */
  @Override
  public void delete(String session, Integer id) throws Exception, No_Datastore_Defined {
    // A missing datastore is reported before any connection is opened, so neither branch needs its
    // own null check.
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The execute result is discarded here. The delete counts as done whenever execute returns
      // without throwing.
      connection.execute(logger(),  ((DB_Person) db_command).delete(id));
      
    // Commit through an RMI connection
    } else {
      // open_remote_connection sits outside the try. A failure to reach the remote side therefore
      // propagates unwrapped, and close_remote_connection is not called for it.
      remote_object = this.open_remote_connection(session);

      try {
        // The remote object receives the session again because the remote Person_i applies its
        // own access check.
        remote_object.delete(session, id);
      } catch (Exception e) {
        // The message comes from Exception_Formatter.clean_remote_exception, and the original
        // exception is kept as the cause so its stack trace stays reachable.
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        // Runs on both success and failure, so every remote call that got a handle releases the
        // connection opened for it.
        datastore.close_remote_connection(session);
      }
    }
  }
  
  
  /**
   * Returns a hash of information about the person whose id is passed in
   * @param session The transaction key that selects the datastore connection
   * @param id       The id of the person you want info about
   * @return Person info hash
   */
  @Override
  public Hashtable info(String session, Integer id) throws Exception, No_Datastore_Defined {
    // result is set only on the database path and result_table only on the remote path. The check
    // after the branch relies on that split.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The Result_Hash holds the outcome under keys. The table the caller wants is the
      // "return_value" entry, read below.
      result = connection.execute(logger(),  ((DB_Person) db_command).info(id));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.info(session, id);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // On the database path the returned table is the "return_value" entry. If that entry is absent
    // the method returns null instead of throwing. On the remote path result stays null, so the
    // remote table is returned unchanged, null included.
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This is the widest insert overload, with netid and lastname present. All insert
    // overloads share one shape: the database path yields the "return_value" table, the remote
    // path yields the remote table, and either may be null.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // Several adjacent parameters are plain Strings (person_regid, name, netid, email,
      // phone, lastname). Swapping two of them still compiles and is passed on swapped, so the
      // order must match the DB_Person and Person_i signatures exactly.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, netid, email, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, netid, email, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // A null return means the database path produced no "return_value" entry. It does not by
    // itself mean the insert failed, since failures surface as exceptions.
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String email, String phone, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload omits netid but keeps email, lastname and directoryid. Which fields are
    // sent is fixed by the overload chosen, not by null checks here.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The argument order must match DB_Person.insert with email before phone. Both are
      // Strings, so a swap would not be caught by the compiler.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, email, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, email, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String phone, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload omits netid and email. phone is the only String between name and
    // active.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This forwards phone, active, lastname and directoryid in that order to both paths.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload has no phone. active comes right after name, followed by lastname and
    // directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload takes active then directoryid. Its types differ from the (phone,
    // active) overload only in order, so a call passing null literals for both would be
    // ambiguous and would not compile.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This passes five values to DB_Person.insert, with no netid, email, phone or
      // lastname.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, Integer active) throws Exception, No_Datastore_Defined {
    // This is the narrowest insert overload: person_id, person_regid, name and active only.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The remote call below must use the same four fields as this command.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String phone, Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload has phone and directoryid but no netid, email or lastname.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // phone precedes active here, matching the Integer position in the signature.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This overload has phone and active only, with no directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the six-value form, ending with active.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String email, String phone, Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload adds email to the phone, active and directoryid form.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // email and phone are adjacent Strings, so their order is not checked by type.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, email, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, email, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String email, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This is the same as the overload above but without directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the database-path form, ending with active.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, email, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, email, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone, Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This overload has netid and email but no lastname.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // Three adjacent Strings (netid, email, phone) must stay in this order in both
      // calls.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, netid, email, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, netid, email, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Adds a person to the database.  Returns a hash of that keys which were added to the person table.
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added
   */
  @Override
  public Hashtable insert(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This is the same as the overload above but without directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the database-path form, ending with active.
      result = connection.execute(logger(),  ((DB_Person) db_command).insert(person_id, person_regid, name, netid, email, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.insert(session, person_id, person_regid, name, netid, email, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Fetches the cleaned up person name of the person whose id you pass in
   * @param session The transaction key that selects the datastore connection
   * @param id The id of the person
   * @return The cleaned up name of the person
   */
  @Override
  public String name(String session, Integer id) throws Exception, No_Datastore_Defined {
    // On the database path the name is pulled out with extract_string_return. On the remote path
    // the string from the remote object is returned unchanged.
    Result_Hash result = null;
    String result_string = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      result = connection.execute(logger(),  ((DB_Person) db_command).name(id));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_string = remote_object.name(session, id);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // result is non-null only after the database path, so a remote result is never passed through
    // extract_string_return.
    if (result != null) {
      result_string = extract_string_return(result);
    }
    return result_string;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This is the widest update overload. All update overloads mirror the insert overloads field
    // for field and share their result handling: the "return_value" table on the database path,
    // the remote table otherwise, and possibly null.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The argument order must match DB_Person.update exactly. The adjacent String parameters are
      // not distinguished by type.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, netid, email, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, netid, email, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // A null return means no "return_value" entry came back from the database path. Errors surface
    // as exceptions instead.
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String email, String phone, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload omits netid and keeps email, lastname and directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // email precedes phone, and both are Strings.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, email, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, email, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String phone,
                          Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload omits netid and email.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This forwards phone, active, lastname and directoryid in that order.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, phone, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, phone, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @param lastname The person's last name
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, Integer active, String lastname,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload has no phone. active follows name directly.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the lastname-and-directoryid form without phone.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, active, lastname,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, active, lastname,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload takes active then directoryid. Like the matching insert, a call
    // with null literals in the last two positions would clash with the (phone, active)
    // overload at compile time.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This passes five values with no lastname.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param active The person's active flag
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, Integer active) throws Exception, No_Datastore_Defined {
    // This is the narrowest update overload: person_id, person_regid, name and active.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // The remote call below must use the same four fields.
      result = connection.execute(logger(), ((DB_Person) db_command).update(person_id, person_regid, name, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String phone,
                          Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload has phone and directoryid but no netid, email or lastname.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // phone precedes active, matching the signature.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This update overload has phone and active only.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the six-value form, ending with active.
      result = connection.execute(logger(), ((DB_Person) db_command).update(person_id, person_regid, name, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String email, String phone,
                          Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload adds email to the phone, active and directoryid form.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // email and phone are adjacent Strings, so their order is not checked by type.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, email, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, email, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String email, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This is the same as the overload above but without directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the database-path form, ending with active.
      result = connection.execute(logger(), ((DB_Person) db_command).update(person_id, person_regid, name, email, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, email, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @param directoryid The person's directory id
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone,
                          Integer active,String directoryid) throws Exception, No_Datastore_Defined {
    // This update overload has netid and email but no lastname.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // Three adjacent Strings (netid, email, phone) must stay in this order in both
      // calls.
      result = connection.execute(logger(),  ((DB_Person) db_command).update(person_id, person_regid, name, netid, email, phone, active,directoryid));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, netid, email, phone, active,directoryid);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Updates an existing person in the database.  Returns a hash of that keys which were added and updated in the database 
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param person_regid The person's registry id
   * @param name The person's name
   * @param netid The person's netid
   * @param email The person's email address
   * @param phone The person's phone number
   * @param active The person's active flag
   * @return A hash table of all the keys added or changed
   */
  @Override
  public Hashtable update(String session, Integer person_id, String person_regid, String name, String netid, String email, String phone, Integer active) throws Exception, No_Datastore_Defined {
    // This is the same as the overload above but without directoryid.
    Result_Hash result = null;
    Hashtable result_table = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the database-path form, ending with active.
      result = connection.execute(logger(), ((DB_Person) db_command).update(person_id, person_regid, name, netid, email, phone, active));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_table = remote_object.update(session, person_id, person_regid, name, netid, email, phone, active);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    if ((result != null) && (result.get_hash("return_value") != null)) {
      result_table = result.get_hash("return_value");
    }
    return result_table;
  }
  
  
  /**
   * Verifies that the id you pass in with the parameters you pass in matches at least one entry in the person table
   * @param session The transaction key that selects the datastore connection
   * @param person_id The person's id
   * @param handle The person's handle
   * @return id as an integer   (returns the matching record or generates an error)
   */
  @Override
  public Integer verify_or_die(String session, Integer person_id, String handle) throws Exception, No_Datastore_Defined {
    // This looks up by person_id plus handle. On the database path the id is taken from the
    // result with extract_integer_return. On the remote path the remote Integer is returned
    // unchanged.
    Result_Hash result = null;
    Integer result_num = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      result = connection.execute(logger(),  ((DB_Person) db_command).verify_or_die(person_id, handle));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_num = remote_object.verify_or_die(session, person_id, handle);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // result is non-null only after the database path, so the remote value is never passed through
    // extract_integer_return.
    if (result != null) {
      result_num = extract_integer_return(result);
    }
    return result_num;
  }
  
  
  /**
   * Verifies that the handle you pass in matches at least one entry in the person table
   * @param session The transaction key that selects the datastore connection
   * @param handle The person's handle
   * @return id as an integer   (returns the matching record or generates an error)
   */
  @Override
  public Integer verify_or_die(String session, String handle) throws Exception, No_Datastore_Defined {
    // This looks up by handle alone. It differs from the id overload only in the second
    // parameter's type, so a null literal there is ambiguous and will not compile. A typed null
    // variable selects the overload by its declared type.
    Result_Hash result = null;
    Integer result_num = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the single-argument handle form of DB_Person.verify_or_die.
      result = connection.execute(logger(),  ((DB_Person) db_command).verify_or_die(handle));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_num = remote_object.verify_or_die(session, handle);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // On the database path the id comes from extract_integer_return. On the remote path it is the
    // remote value.
    if (result != null) {
      result_num = extract_integer_return(result);
    }
    return result_num;
  }
  
  
  /**
   * Verifies that the id you pass in matches at least one entry in the person table
   * @param session The transaction key that selects the datastore connection
   * @param id The ID of the person to verify
   * @return id as an integer   (returns the matching record or generates an error)
   */
  @Override
  public Integer verify_or_die(String session, Integer id) throws Exception, No_Datastore_Defined {
    // This looks up by record id. Overload choice against the name form depends on the static type
    // of the second argument.
    Result_Hash result = null;
    Integer result_num = null;
    
    if (datastore == null) {
      throw new No_Datastore_Defined("No datastore has been defined.");
    }
    
    // Commit through a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session);
      // This is the single-argument id form of DB_Person.verify_or_die.
      result = connection.execute(logger(),  ((DB_Person) db_command).verify_or_die(id));
    
    // Commit through an RMI connection
    } else {
      remote_object = this.open_remote_connection(session);

      try {
        result_num = remote_object.verify_or_die(session, id);
      } catch (Exception e) {
        throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"), e);
      } finally {
        datastore.close_remote_connection(session);
      }
    }
    
    // As in the other verify_or_die overloads, only a database-path result is converted here.
    if (result != null) {
      result_num = extract_integer_return(result);
    }
    return result_num;
  }
}
