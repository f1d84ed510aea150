/*
 * Gives client-side access to DHCP option records, sending each operation either straight to the
 * database or to a remote service depending on the datastore's connection type. Each public method
 * first requires a datastore. On the DATABASE path it builds a command from the inherited
 * db_command and runs it on a direct connection. On any other path it fetches a DHCPoption_i
 * through open_remote_connection, forwards the call with the login name, and closes the login's
 * remote connection in a finally block. Remote failures are rethrown as a plain Exception whose
 * message comes from Exception_Formatter and whose cause is the original, while database-path
 * results are unpacked from a Result_Hash after the branch.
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
 * The public methods take the same arguments on both paths, but on the database path the login
 * name only selects the direct connection and the command receives the datastore's operating user
 * id instead.
 */
public class NetDB_DHCPoption extends NetDB_Record implements DHCPoption_i {
  private static final long serialVersionUID = 1L;
  /**
   * Shared by every call on this instance and overwritten by each remote-path call, so it only
   * ever holds the stub from the most recent call.
   */
  private DHCPoption_i remote_object   = null;
  /**
   * Replaced on each database-path call with whatever the datastore returns for the login name,
   * and shared by every call on this instance.
   */
  private NetDB_Connection direct_connection = null;

  //----------------------------------------------------------------------
  // Public constructor
  //----------------------------------------------------------------------
  public NetDB_DHCPoption( Datastore datastore ) {
    // Every database-path method casts the inherited db_command to DB_DHCPoption, so that field
    // must hold this kind of object for those casts to succeed.
    super( datastore, new DB_DHCPoption() );
  }

  /**
   * Asks the MCP reached through the datastore for the DHCP option service. If the first attempt
   * throws anything, from opening the MCP or from dhcp_option, it terminates the login's remote
   * connection and tries exactly once more; an exception on that second attempt goes to the caller
   * unchanged.
   */
  protected DHCPoption_i open_remote_connection( String login_name )
    throws Exception, NotBoundException, MalformedURLException, RemoteException {
    // Open a connection to the MCP
    MCP_i mcp = null;
    try {
      // The cast assumes the datastore's remote connection is an MCP_i; a ClassCastException here
      // is also caught and leads to the single retry.
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.dhcp_option();
    }
    catch ( Exception e ) {
      // the open remote connection above failed!!
      datastore.terminate_remote_connection( login_name );
      // try it one more time ...
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.dhcp_option();
    }
  }

  //----------------------------------------------------------------------
  // add
  // return value: void
  //----------------------------------------------------------------------
  public void add( String login_name, Timestamp timestamp,
                   Integer id, String name, Integer data_type, String value, String comment )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    // Checked before connection_type is read, so a missing datastore surfaces as
    // No_Datastore_Defined rather than a NullPointerException.
    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    // Any connection type other than DATABASE takes the remote path.
    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      // The login name picks the direct connection, while the command below is built with the
      // operating user id.
      direct_connection = datastore.open_direct_connection( login_name );
      // The Result_Hash from execute is discarded because add returns nothing, and an exception
      // thrown by execute propagates as is, without the reformatting the remote path applies.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).add(
          datastore.operating_user_id(), timestamp,
          id, name, data_type, value, comment
        )
      );
    }
    else {
      // Opened before the try, so a failure to obtain the service is neither reformatted nor
      // followed by close_remote_connection.
      remote_object = open_remote_connection( login_name );
      // The remote side receives the login name, not the operating user id, and the finally below
      // closes the remote connection whether this call returns or throws.
      try { remote_object.add( login_name, timestamp, id, name, data_type, value, comment ); }
      catch ( Exception e ) {
        // Callers lose the specific exception type here but can still reach the original through
        // getCause().
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // add
  // return value: void
  //----------------------------------------------------------------------
  public void add( String login_name, Timestamp timestamp,
                   Integer id, String description, String value, String comment )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    // Same dispatch as the first add, but this overload sends a description and value in place of
    // a name, data type and value.
    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).add(
          datastore.operating_user_id(), timestamp,
          id, description, value, comment
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.add( login_name, timestamp, id, description, value, comment ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // add
  // return value: void
  //----------------------------------------------------------------------
  public void add( String login_name, Timestamp timestamp,
                   Integer id, String name, Integer data_type, String value )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    // Overload without a comment; both paths send id, name, data_type and value in that order
    // after the timestamp.
    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).add(
          datastore.operating_user_id(), timestamp,
          id, name, data_type, value
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.add( login_name, timestamp, id, name, data_type, value ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // delete
  // return value: void
  //----------------------------------------------------------------------
  public void delete( String login_name, Integer id )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    // Only the id is sent besides the operating user id, and no timestamp is used.
    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).delete(
          datastore.operating_user_id(), id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.delete( login_name, id ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // handle
  // return value: String
  //----------------------------------------------------------------------
  public String handle( String login_name, Integer id )
    throws Exception, No_Datastore_Defined
  {
    // The remote path fills returned and the database path fills returning, so only one of them is
    // assigned on any call.
    String returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // The handle command is built from the id alone, with no user id, unlike the write
      // operations.
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).handle(
          id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { returned = remote_object.handle( login_name, id ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    // returning is non-null only after the database path, so a remote result passes through
    // unchanged; if execute returned null, the method returns null.
    if ( returning != null )
    { returned = extract_string_return( returning ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // insert
  // return value: Hashtable
  //----------------------------------------------------------------------
  public Hashtable insert( String login_name, String name, String value, String comment )
    throws Exception, No_Datastore_Defined
  {
    Hashtable returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Insert sends name, value and comment with no id or timestamp.
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).insert(
          datastore.operating_user_id(),
          name, value, comment
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.insert(
          login_name,
          name, value, comment
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    // Uses the 'return_value' hash of the database result; if that entry is absent, returned stays
    // null instead of an error being raised, so callers must treat null as no data.
    if (
      ( returning != null ) &&
      ( returning.get_hash( "return_value" ) != null )
    )
    { returned = returning.get_hash( "return_value" ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // insert
  // return value: Hashtable
  //----------------------------------------------------------------------
  public Hashtable insert( String login_name, String description, String value )
    throws Exception, No_Datastore_Defined
  {
    Hashtable returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    // Description-based insert; apart from its arguments it follows the name-based insert,
    // including the 'return_value' unpacking.
    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).insert(
          datastore.operating_user_id(),
          description, value
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.insert(
          login_name,
          description, value
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    if (
      ( returning != null ) &&
      ( returning.get_hash( "return_value" ) != null )
    )
    { returned = returning.get_hash( "return_value" ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // list
  // return value: Hashtable
  //----------------------------------------------------------------------
  public Hashtable list( String login_name )
    throws Exception, No_Datastore_Defined
  {
    Hashtable returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // The list command takes no arguments, so on this path the login name only picks the
      // connection.
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).list(
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.list(
          login_name
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    // For a remote call returning is null, and the Hashtable from the remote side is returned as
    // received.
    if (
      ( returning != null ) &&
      ( returning.get_hash( "return_value" ) != null )
    )
    { returned = returning.get_hash( "return_value" ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // remove
  // return value: void
  //----------------------------------------------------------------------
  public void remove( String login_name, Timestamp timestamp,
                   Integer id, String name, Integer data_type, String value )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Sends id, name, data_type and value with the timestamp; the other remove overloads send
      // description and value, or name and data_type without a value.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).remove(
          datastore.operating_user_id(), timestamp,
          id, name, data_type, value
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.remove( login_name, timestamp, id, name, data_type, value ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // remove
  // return value: void
  //----------------------------------------------------------------------
  public void remove( String login_name, Timestamp timestamp,
                      Integer id, String description, String value )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Description-based remove, passing the timestamp, id, description and value in that order.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).remove(
          datastore.operating_user_id(), timestamp,
          id, description, value
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.remove( login_name, timestamp, id, description, value ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // remove
  // return value: void
  //----------------------------------------------------------------------
  public void remove( String login_name, Timestamp timestamp,
                      Integer id, String name, Integer data_type )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Remove overload that sends name and data_type but no value.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).remove(
          datastore.operating_user_id(), timestamp,
          id, name, data_type
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.remove( login_name, timestamp, id, name, data_type ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // update
  // return value: void
  //----------------------------------------------------------------------
  public void update( String login_name, Integer id, String name, String value, String comment )
    throws Exception, No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Update carries no timestamp, unlike add and remove, though the database command still gets
      // the operating user id first.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).update(
          datastore.operating_user_id(),
          id, name, value, comment
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.update( login_name, id, name, value, comment ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // update
  // return value: void
  //----------------------------------------------------------------------
  public void update( String login_name, Integer id, String description, String comment )
    throws Exception,
    No_Datastore_Defined
  {
    Result_Hash returned = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Description-based update that sends no value argument.
      direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).update(
          datastore.operating_user_id(),
          id, description, comment
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try { remote_object.update( login_name, id, description, comment ); }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
  }
  //----------------------------------------------------------------------
  // verify_or_die
  // return value: Integer
  //----------------------------------------------------------------------
  public Integer verify_or_die( String login_name, Integer id, String name )
    throws Exception,
    No_Datastore_Defined
  {
    Integer returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // The verification command gets no user id, and this method only forwards and extracts, so
      // any rejection must reach the caller as an exception from execute or from the remote call.
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).verify_or_die(
          id, name
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.verify_or_die(
          login_name,
          id, name
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    // extract_integer_return applies only to a database result; if execute returned null, the
    // method returns null.
    if ( returning != null )
    { returned = extract_integer_return( returning ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // verify_or_die
  // return value: Integer
  //----------------------------------------------------------------------
  public Integer verify_or_die( String login_name, String name )
    throws Exception,
    No_Datastore_Defined
  {
    Integer returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      // Overload that verifies by name alone.
      direct_connection = datastore.open_direct_connection( login_name );
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).verify_or_die(
          name
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.verify_or_die(
          login_name,
          name
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    if ( returning != null )
    { returned = extract_integer_return( returning ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // verify_or_die
  // return value: Integer
  //----------------------------------------------------------------------
  public Integer verify_or_die( String login_name, Integer id )
    throws Exception,
    No_Datastore_Defined
  {
    Integer returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      // Overload that verifies by id alone.
      direct_connection = datastore.open_direct_connection( login_name );
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPoption) db_command ).verify_or_die(
          id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.verify_or_die(
          login_name,
          id
        );
      }
      catch ( Exception e ) {
        throw new Exception(
          Exception_Formatter.clean_remote_exception( e, logger(), "database" ),
          e
        );
      }
      finally { datastore.close_remote_connection( login_name ); }
    }
    if ( returning != null )
    { returned = extract_integer_return( returning ); }
    return returned;
  }
}
