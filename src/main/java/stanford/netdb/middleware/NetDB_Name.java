/*
 * Routes every operation on name records either straight to the database or to a remote service,
 * chosen per call from the datastore's connection type. Each public method first rejects an absent
 * datastore. With a DATABASE connection it opens the session's direct connection and executes a
 * command built by DB_Name; otherwise it fetches a remote Name_i through open_remote_connection
 * and forwards the same arguments with the session id. Remote failures are rewrapped with a
 * formatted message, and the remote connection is closed in a finally block. Methods that return a
 * value prefer the direct Result_Hash and otherwise keep the remote return.
 */
package stanford.netdb.middleware;

import java.util.Hashtable;

//-------------------------------------------------------------------------------------
public class NetDB_Name extends NetDB_Record implements Name_i {

  /**
   * Fixed serialization version for this class. Objects serialized with it deserialize only while
   * the value stays 1, so change it only when the serialized form is meant to stop being
   * compatible.
   */
  private static final long serialVersionUID = 1L;

/*
   LIFETIME METHODS
*/
//-----------------
  public NetDB_Name(Datastore datastore_instance) {
    // Hands the datastore and a new DB_Name command builder to NetDB_Record. Each DATABASE branch
    // below casts the inherited db_command to DB_Name, so that field must hold a DB_Name or the
    // cast throws ClassCastException before any command runs.
    super(datastore_instance, new DB_Name());
  } // Constructor

/*
   PRIVATE: CONNECTION
*/
//--------------------
  private Name_i remote_object = null;
  /**
   * Handles kept between calls: connection holds the direct connection and remote_object the
   * remote Name_i of whichever call used them last. Each call reassigns only the one its branch
   * uses, and neither is reset afterwards, so after a remote call connection can still refer to an
   * earlier direct connection.
   */
  private NetDB_Connection connection = null;

/*
   NEW REMOTE MESSAGES
*/
//--------------------

  protected Name_i open_remote_connection(String session_id) throws java.lang.Exception,
                                                                    java.rmi.NotBoundException,
                                                                    java.net.MalformedURLException,
                                                                    java.rmi.RemoteException {
    // Declared before the try so the catch can reassign it and the final return can use the second
    // connection.
    MCP_i rmi_mcp = null;

    // Any exception from opening the connection, from the cast or from asking the MCP for its name
    // service leads to exactly one reconnect attempt in the catch.
    try {
      // The datastore hands back a general handle and the cast assumes it is an MCP_i. A
      // ClassCastException here is caught like any other failure and also triggers the retry.
      rmi_mcp = (MCP_i) datastore.open_remote_connection();
      // Returns the remote Name_i on the first success, so the catch and the later return run only
      // after a failure.
      return rmi_mcp.name();
    }
    catch (java.lang.Exception e) { // drop the failed connection and open a fresh one
      // Terminates the session's current remote connection before reconnecting, so the second
      // attempt starts only after the failed one has been dropped for this session id.
      datastore.terminate_remote_connection(session_id);
      // Second and last attempt. An exception here is not caught, so it reaches the public method
      // unwrapped, because those methods call this one before entering their own try.
      rmi_mcp = (MCP_i) datastore.open_remote_connection(); // remote MCP
    } // catch
    // Reached only after the retry. A failure of name() on the new connection also propagates
    // unwrapped to the caller.
    return rmi_mcp.name();

  } // open_remote_connection


/*
   DATABASE METHODS
*/
//---------------------------------------------------------

  public void accept(String session_id, Integer id, String name, String contact_email, Integer local_id, String mac_addr, java.sql.Timestamp alloc_date, Integer remote_id) throws java.lang.Exception,
                                                                                                                                                                                    stanford.netdb.exceptions.No_Datastore_Defined {
    // Records an accepted name carrying every field: id, name, contact email, local id, MAC
    // address, allocation date and remote id. The null check runs before either branch touches the
    // datastore, so a missing datastore surfaces as No_Datastore_Defined instead of a
    // NullPointerException.
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      // The direct branch has no try. An exception from opening the connection or from execute
      // reaches the caller with its own type and message, not the reformatted one that the remote
      // branch produces.
      connection = datastore.open_direct_connection(session_id);
      // Uses the datastore's operating user id, not the session id, as the acting user. The
      // Result_Hash from execute is dropped because accept returns nothing, so success shows only
      // as the absence of an exception.
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, contact_email, local_id, mac_addr, alloc_date, remote_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      // open_remote_connection runs before this try, so a connection failure is neither
      // reformatted nor followed by close_remote_connection; only the remote call itself is
      // guarded.
      try {
        // The remote side receives the session id in place of the operating user id. The arguments
        // keep this method's order and types, so the matching overload is selected on the remote
        // interface.
        remote_object.accept(session_id, id, name, contact_email, local_id, mac_addr, alloc_date, remote_id);
      } // try
      catch (java.lang.Exception e) {
        // Rewraps any remote failure. The message is whatever
        // Exception_Formatter.clean_remote_exception builds from the exception, the logger and the
        // label "database", and the original exception is kept as the cause so its stack trace
        // survives.
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        // Runs after success and after failure, before the rewrapped exception leaves the method,
        // so each remote connection opened in this branch is closed for the same session id.
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Accepts a name without id or local id, identified by name and MAC address, with contact email
   * and remote id. Its three String parameters come as name, mac_addr, contact_email, whereas the
   * full overload puts contact_email before mac_addr. Swapped strings still compile and send the
   * values to the wrong fields.
   */
  public void accept(String session_id, String name, String mac_addr, String contact_email, java.sql.Timestamp alloc_date, Integer remote_id) throws java.lang.Exception,
                                                                                                                                                   stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      // The direct connection is requested from the datastore on every call; the field only
      // remembers the latest one.
      connection = datastore.open_direct_connection(session_id);
      // The builder receives the operating user id followed by the public arguments in their
      // original order, so argument order changes must be made in both places together.
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), name, mac_addr, contact_email, alloc_date, remote_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, name, mac_addr, contact_email, alloc_date, remote_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Same as the previous overload minus remote_id. Java picks between the two by argument count
   * alone: five values including session_id here, against six there.
   */
  public void accept(String session_id, String name, String mac_addr, String contact_email, java.sql.Timestamp alloc_date) throws java.lang.Exception,
                                                                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), name, mac_addr, contact_email, alloc_date));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, name, mac_addr, contact_email, alloc_date);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Replaces contact_email with an Integer local_id. A call such as accept(s, n, m, null, t, r)
   * fits both this and the contact_email overload, so it is rejected at compile time as ambiguous;
   * casting the null to Integer or String chooses the overload.
   */
  public void accept(String session_id, String name, String mac_addr, Integer local_id, java.sql.Timestamp alloc_date, Integer remote_id) throws java.lang.Exception,
                                                                                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), name, mac_addr, local_id, alloc_date, remote_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, name, mac_addr, local_id, alloc_date, remote_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Five-argument counterpart of the local_id overload. The same null ambiguity arises against the
   * contact_email overload without remote_id, for example with accept(s, n, m, null, t).
   */
  public void accept(String session_id, String name, String mac_addr, Integer local_id, java.sql.Timestamp alloc_date) throws java.lang.Exception,
                                                                                                                                 stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), name, mac_addr, local_id, alloc_date));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, name, mac_addr, local_id, alloc_date);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Identifies the record by an Integer id plus name and MAC address, with no contact email.
   * Passing a bare null as the id, as in accept(s, null, n, m, t, r), also fits the name,
   * mac_addr, contact_email overload and does not compile.
   */
  public void accept(String session_id, Integer id, String name, String mac_addr, java.sql.Timestamp alloc_date, Integer remote_id) throws java.lang.Exception,
                                                                                                                                          stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, mac_addr, alloc_date, remote_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, id, name, mac_addr, alloc_date, remote_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Five-argument form of the id, name, mac_addr overload without remote_id. Its leading Integer
   * keeps it apart from the name-first overload, as long as the id is not a bare null.
   */
  public void accept(String session_id, Integer id, String name, String mac_addr, java.sql.Timestamp alloc_date) throws java.lang.Exception,
                                                                                                                         stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, mac_addr, alloc_date));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, id, name, mac_addr, alloc_date);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Pairs the id with a local id instead of a MAC address. The second and fourth parameters are
   * both Integer, so swapping id and local_id compiles and silently sends them reversed.
   */
  public void accept(String session_id, Integer id, String name, Integer local_id, java.sql.Timestamp alloc_date, Integer remote_id) throws java.lang.Exception,
                                                                                                                                           stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, local_id, alloc_date, remote_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, id, name, local_id, alloc_date, remote_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Five-argument version of the id and local_id overload. Like that overload, it passes neither a
   * MAC address nor a contact email.
   */
  public void accept(String session_id, Integer id, String name, Integer local_id, java.sql.Timestamp alloc_date) throws java.lang.Exception,
                                                                                                                         stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, local_id, alloc_date));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, id, name, local_id, alloc_date);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * The only seven-parameter accept, with the same fields as the eight-parameter one except
   * remote_id. Its argument count alone selects it, so no null in any position can make its calls
   * ambiguous.
   */
  public void accept(String session_id, Integer id, String name, String contact_email, Integer local_id, String mac_addr, java.sql.Timestamp alloc_date) throws java.lang.Exception,
                                                                                                                                                                 stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // The database command receives the same six values after the operating user id, in the
      // public method's order.
      connection.execute(logger(), ((DB_Name) db_command).accept(datastore.operating_user_id(), id, name, contact_email, local_id, mac_addr, alloc_date));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.accept(session_id, id, name, contact_email, local_id, mac_addr, alloc_date);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // accept

  /**
   * Cancels by remote id, local id and name. Unlike the accept overloads, local_id is a String
   * here, so a caller holding the Integer local id used with accept has to convert it first.
   */
  public void cancel(String session_id, Integer remote_id, String local_id, String name) throws java.lang.Exception,
                                                                                                 stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // cancel builds its command with the operating user id, as accept does.
      connection.execute(logger(), ((DB_Name) db_command).cancel(datastore.operating_user_id(), remote_id, local_id, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.cancel(session_id, remote_id, local_id, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // cancel

  /**
   * Cancels by local id and name only. Both are Strings, so reversing them compiles without any
   * warning.
   */
  public void cancel(String session_id, String local_id, String name) throws java.lang.Exception,
                                                                              stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).cancel(datastore.operating_user_id(), local_id, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.cancel(session_id, local_id, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // cancel

  /**
   * Cancels by remote id and local id. cancel(s, null, x) fits both this and the local_id, name
   * overload and does not compile; the type of the second argument decides between them.
   */
  public void cancel(String session_id, Integer remote_id, String local_id) throws java.lang.Exception,
                                                                                   stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).cancel(datastore.operating_user_id(), remote_id, local_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.cancel(session_id, remote_id, local_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // cancel

  /**
   * Deletes by id, name and MAC address. update_timestamp is forwarded unchanged on both branches.
   */
  public void delete(String session_id, java.sql.Timestamp update_timestamp, Integer id, String name, String mac_addr) throws java.lang.Exception,
                                                                                                                             stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // The operating user id comes first, then the timestamp, then the identifying values in the
      // public order.
      connection.execute(logger(), ((DB_Name) db_command).delete(datastore.operating_user_id(), update_timestamp, id, name, mac_addr));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.delete(session_id, update_timestamp, id, name, mac_addr);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // delete

  /**
   * Takes mac_addr before name, the reverse of the id-based overload above, so a caller switching
   * overloads must reorder. delete(s, t, null, n) fits both this and the id, name overload and
   * does not compile.
   */
  public void delete(String session_id, java.sql.Timestamp update_timestamp, String mac_addr, String name) throws java.lang.Exception,
                                                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // The command receives mac_addr then name, matching this method's own signature.
      connection.execute(logger(), ((DB_Name) db_command).delete(datastore.operating_user_id(), update_timestamp, mac_addr, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.delete(session_id, update_timestamp, mac_addr, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // delete

  /**
   * Deletes by name alone together with the update timestamp; with three parameters it is selected
   * by count and cannot clash with the four-parameter forms.
   */
  public void delete(String session_id, java.sql.Timestamp update_timestamp, String name) throws java.lang.Exception,
                                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).delete(datastore.operating_user_id(), update_timestamp, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.delete(session_id, update_timestamp, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // delete

  /**
   * Deletes by id and name without a MAC address; its Integer third parameter distinguishes it
   * from the mac_addr, name overload when the id is not a bare null.
   */
  public void delete(String session_id, java.sql.Timestamp update_timestamp, Integer id, String name) throws java.lang.Exception,
                                                                                                              stanford.netdb.exceptions.No_Datastore_Defined {
   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).delete(datastore.operating_user_id(), update_timestamp, id, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.delete(session_id, update_timestamp, id, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // delete

  /**
   * Looks up a full name by id. Both locals start as null so that, after the branches, result
   * shows which path ran.
   */
  public String fullname(String session_id, Integer id) throws java.lang.Exception,
                                                               stanford.netdb.exceptions.No_Datastore_Defined {
    // Stays null on the remote branch; the check after the branches relies on that to keep the
    // remote answer.
    Result_Hash result = null;
    String fullname = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // The direct branch keeps the whole Result_Hash and leaves extracting the string to the
      // shared step after the branches.
      result = connection.execute(logger(), ((DB_Name) db_command).fullname(id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        // The remote interface already returns the String, so no extraction is needed on this
        // path.
        fullname = remote_object.fullname(session_id, id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    // Only the direct branch sets result. For example, a remote call that returns a name leaves
    // result null, so that name is returned as is. A direct call whose execute yields null leaves
    // fullname null, and null is returned.
    if (result != null) {
      // The inherited extract_string_return turns the Result_Hash into the string handed back.
      fullname = extract_string_return(result);
    } // if

    return fullname;
  } // fullname

  /**
   * Asks for a generated full name for a terminal id. It follows the same flow as fullname,
   * including the null result on the remote path.
   */
  public String generate_fullname(String session_id, Integer terminal_id) throws java.lang.Exception,
                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    String fullname = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // Built without the operating user id, like fullname, the related lookups and every
      // verify_or_die overload.
      result = connection.execute(logger(), ((DB_Name) db_command).generate_fullname(terminal_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        fullname = remote_object.generate_fullname(session_id, terminal_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      fullname = extract_string_return(result);
    } // if

    return fullname;
  } // generate_fullname

  /**
   * Runs the get_alias_terminal_parent command for a name id and returns nothing, so a caller
   * learns the outcome only through an exception.
   */
  public void get_alias_terminal_parent(String session_id, Integer name_id) throws java.lang.Exception,
                                                                                    stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // Neither the operating user id nor a timestamp is passed, and the Result_Hash from execute
      // is not kept.
      connection.execute(logger(), ((DB_Name) db_command).get_alias_terminal_parent(name_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.get_alias_terminal_parent(session_id, name_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // get_alias_terminal_parent

  /**
   * Passes update_timestamp, id and the operating user id. It returns void, so any failure reaches
   * the caller only as an exception: wrapped on the remote path and in its original form on the
   * direct path.
   */
  public void locked_or_die(String session_id, java.sql.Timestamp update_timestamp, Integer id) throws java.lang.Exception,
                                                                                                        stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).locked_or_die(datastore.operating_user_id(), update_timestamp, id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.locked_or_die(session_id, update_timestamp, id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // locked_or_die

  /**
   * Returns the network id related to a node id. The Integer comes from extract_integer_return on
   * the direct path and from the remote call otherwise.
   */
  public Integer related_network(String session_id, Integer node_id) throws java.lang.Exception,
                                                                               stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer network_id = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).related_network(node_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        // The remote Name_i returns the Integer itself, so network_id is set here and result stays
        // null.
        network_id = remote_object.related_network(session_id, node_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      // On the direct path this is the only assignment to network_id; on the remote path result is
      // null and the remote value stays.
      network_id = extract_integer_return(result);
    } // if

    return network_id;
  } // related_network

  /**
   * Same shape as related_network, mapping a terminal id to a node id.
   */
  public Integer related_node(String session_id, Integer terminal_id) throws java.lang.Exception,
                                                                                  stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer node_id = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).related_node(terminal_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        node_id = remote_object.related_node(session_id, terminal_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      node_id = extract_integer_return(result);
    } // if

    return node_id;
  } // related_node

  /**
   * Reserves a name with MAC address and contact email and returns the outcome as a raw Hashtable.
   * The database path reads it from the "return_value" entry of the result; the remote path
   * returns the remote table directly.
   */
  public Hashtable reserve(String session_id, String name, String mac_addr, String contact_email) throws java.lang.Exception,
                                                                                                            stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Hashtable table = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // Unlike the lookups, reserve passes the operating user id to its command.
      result = connection.execute(logger(), ((DB_Name) db_command).reserve(datastore.operating_user_id(), name, mac_addr, contact_email));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        // The remote table is kept as returned; the check below cannot overwrite it because result
        // is null on this path.
        table = remote_object.reserve(session_id, name, mac_addr, contact_email);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    // Requires both a result and a non-null "return_value" hash. For example, a direct result
    // without that entry leaves table null, and reserve returns null rather than throwing.
    if (result != null && result.get_hash("return_value") != null) {
      table = result.get_hash("return_value");
    } // if

    return table;
  } // reserve

  /**
   * Forwards id, the new name and update_timestamp to the update_domain_name command. It returns
   * void like the other changing operations, and only the database form carries the operating user
   * id.
   */
  public void update_domain_name(String session_id, java.sql.Timestamp update_timestamp, Integer id, String name) throws java.lang.Exception,
                                                                                                                         stanford.netdb.exceptions.No_Datastore_Defined {
    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      connection.execute(logger(), ((DB_Name) db_command).update_domain_name(datastore.operating_user_id(), update_timestamp, id, name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        remote_object.update_domain_name(session_id, update_timestamp, id, name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

  } // update_domain_name

  /**
   * Checks a terminal id, full name and node name and returns an Integer id. verify_dv is a
   * Boolean object passed on without unboxing here, so a null flag reaches the DB_Name builder or
   * the remote side as null.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id, String fullname, String node_name, Boolean verify_dv) throws java.lang.Exception,
                                                                                                                                     stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

  if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      // The verify_or_die commands take no operating user id, in this overload and in all the
      // others.
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id, fullname, node_name, verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id, fullname, node_name, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    // On the direct path extract_integer_return replaces the null id. A remote call that returns 7
    // leaves result null, so 7 is returned unchanged.
    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Node name plus domain name with the flag. verify_or_die(s, null, d, v) fits both this and the
   * terminal_id, node_name overload and does not compile.
   */
  public Integer verify_or_die(String session_id, String node_name, String domain_name, Boolean verify_dv) throws java.lang.Exception,
                                                                                                                    stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(node_name, domain_name, verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, node_name, domain_name, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Node name with the flag. verify_or_die(s, n, null) also fits the node_name, domain_name
   * overload, and verify_or_die(s, null, true) also fits the terminal_id, verify_dv one; both
   * calls fail to compile.
   */
  public Integer verify_or_die(String session_id, String node_name, Boolean verify_dv) throws java.lang.Exception,
                                                                                                      stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(node_name, verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, node_name, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Flag only. With one argument after session_id, verify_or_die(s, null) fits this, the
   * domain_name and the terminal_id overloads, and it is rejected as ambiguous.
   */
  public Integer verify_or_die(String session_id, Boolean verify_dv) throws java.lang.Exception,
                                                                               stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    // A null from either path is returned as null; this method does not turn it into an error.
    return id;
  } // verify_or_die

  /**
   * Verifies a domain name alone, without the flag.
   */
  public Integer verify_or_die(String session_id, String domain_name) throws java.lang.Exception,
                                                                                   stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(domain_name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, domain_name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Node name and domain name without the flag, the only overload taking three Strings.
   */
  public Integer verify_or_die(String session_id, String node_name, String domain_name) throws java.lang.Exception,
                                                                                                   stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(node_name, domain_name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, node_name, domain_name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Terminal id and node name with the flag; the leading Integer separates it from the node_name,
   * domain_name, verify_dv overload unless the id is a bare null.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id, String node_name, Boolean verify_dv) throws java.lang.Exception,
                                                                                                                         stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id, node_name, verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id, node_name, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Terminal id with the flag, distinct from the node_name, verify_dv overload by the Integer
   * second parameter.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id, Boolean verify_dv) throws java.lang.Exception,
                                                                                                         stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id, verify_dv));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id, verify_dv);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Terminal id alone; the Integer type is what separates this call from the domain_name and
   * flag-only forms.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id) throws java.lang.Exception,
                                                                                    stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

   if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Terminal id and domain name. verify_or_die(s, null, d) fits both this and the node_name,
   * domain_name overload and does not compile.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id, String domain_name) throws java.lang.Exception,
                                                                                                       stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id, domain_name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id, domain_name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

  /**
   * Terminal id, full name and node name without the flag. fullname and node_name are both
   * Strings, so swapping them compiles.
   */
  public Integer verify_or_die(String session_id, Integer terminal_id, String fullname, String node_name) throws java.lang.Exception,
                                                                                                                      stanford.netdb.exceptions.No_Datastore_Defined {
    Result_Hash result = null;
    Integer id = null;

    if (datastore == null)
      throw new stanford.netdb.exceptions.No_Datastore_Defined("No datastore has been defined.");

    // if connection is "database" get a direct connection
    if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
      connection = datastore.open_direct_connection(session_id);
      result = connection.execute(logger(), ((DB_Name) db_command).verify_or_die(terminal_id, fullname, node_name));
    } // if
    else {
      // remote execute
      remote_object = open_remote_connection(session_id);
      try {
        id = remote_object.verify_or_die(session_id, terminal_id, fullname, node_name);
      } // try
      catch (java.lang.Exception e) {
        throw new java.lang.Exception(stanford.netdb.exceptions.Exception_Formatter.clean_remote_exception(e, logger(), "database"),e);
      } // catch
      finally {
        datastore.close_remote_connection(session_id);
      } // finally

    } // else we have a remote connection

    if (result != null) {
      // The direct-path id comes from the inherited extractor; on the remote path the id was
      // already assigned inside the try.
      id = extract_integer_return(result);
    } // if

    return id;
  } // verify_or_die

} // NetDB_Name
