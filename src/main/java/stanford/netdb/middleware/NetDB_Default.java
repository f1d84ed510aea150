/*
 * Reads global default settings, either by running DB_Default commands on a direct database
 * connection or by calling a Default_i obtained from the MCP, chosen per call by the datastore's
 * connection type. get_id, get_int and get_str each pass a single string id and return an Integer
 * or a String, while list returns a Hashtable. Every method first requires a datastore, and the
 * remote path closes the login's remote connection in a finally block and rewraps call failures
 * through Exception_Formatter.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Default extends NetDB_Record implements Default_i {
  private static final long serialVersionUID = 1L;
  private Default_i remote_object   = null;
  private NetDB_Connection direct_connection = null;

  //----------------------------------------------------------------------
  // Public constructor
  //----------------------------------------------------------------------
  public NetDB_Default( Datastore datastore ) {
    // The database-path methods cast the inherited db_command to DB_Default, so it must hold an
    // object of this kind.
    super( datastore, new DB_Default() );
  }

  /**
   * Asks the MCP for global_default. Any failure of the first attempt, including a failed cast,
   * terminates the login's remote connection and leads to exactly one retry, whose own failure
   * reaches the caller.
   */
  protected Default_i open_remote_connection( String login_name )
    throws Exception, NotBoundException, MalformedURLException, RemoteException {
    // Open a connection to the MCP
    MCP_i mcp = null;
    try {
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.global_default();
    }
    catch ( Exception e ) {
      // the open remote connection above failed!!
      datastore.terminate_remote_connection( login_name );
      // try it one more time ...
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.global_default();
    }
  }

  //----------------------------------------------------------------------
  // get_id
  // return value: Integer
  //----------------------------------------------------------------------
  public Integer get_id( String login_name, String id )
    throws Exception, No_Datastore_Defined
  {
    // The id parameter is a String, not an Integer, and is passed unchanged to both paths; only
    // the result is an Integer.
    Integer returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // Reads pass no user id, so the login name only chooses the direct connection.
      returning = direct_connection.execute(
        logger(),
        ( (DB_Default) db_command ).get_id(
          id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.get_id(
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
    // A database result goes through the inherited extract_integer_return, while a remote result
    // is already an Integer, so returning stays null and this step is skipped.
    if ( returning != null )
    { returned = extract_integer_return( returning ); }
    return returned;
  }
  //----------------------------------------------------------------------
  // get_int
  // return value: Integer
  //----------------------------------------------------------------------
  public Integer get_int( String login_name, String id )
    throws Exception, No_Datastore_Defined
  {
    Integer returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // get_int builds a different command from get_id but follows the same path and integer
      // extraction.
      returning = direct_connection.execute(
        logger(),
        ( (DB_Default) db_command ).get_int(
          id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.get_int(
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
  //----------------------------------------------------------------------
  // get_str
  // return value: String
  //----------------------------------------------------------------------
  public String get_str( String login_name, String id )
    throws Exception, No_Datastore_Defined
  {
    String returned = null; Result_Hash returning = null;

    if ( datastore == null )
    { throw new No_Datastore_Defined( "No datastore has been defined." ); }

    if ( datastore.connection_type() == Datastore.TYPE.DATABASE ) {
      direct_connection = datastore.open_direct_connection( login_name );
      // The string lookup runs the get_str command with the same single id as the integer lookups.
      returning = direct_connection.execute(
        logger(),
        ( (DB_Default) db_command ).get_str(
          id
        )
      );
    }
    else {
      remote_object = open_remote_connection( login_name );
      try {
        returned = remote_object.get_str(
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
    // String counterpart of the integer extraction; if execute returned null, the method returns
    // null.
    if ( returning != null )
    { returned = extract_string_return( returning ); }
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
      // The list command takes no arguments.
      returning = direct_connection.execute(
        logger(),
        ( (DB_Default) db_command ).list(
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
    // A database result without a 'return_value' hash leaves returned null rather than raising an
    // error.
    if (
      ( returning != null ) &&
      ( returning.get_hash( "return_value" ) != null )
    )
    { returned = returning.get_hash( "return_value" ); }
    return returned;
  }
}
