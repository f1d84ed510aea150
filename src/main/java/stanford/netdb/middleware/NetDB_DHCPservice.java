/*
 * Lists DHCP services, either directly against the database or through a remote service chosen by
 * the datastore's connection type. list first requires a datastore. It then either executes the
 * DB_DHCPservice list command on a direct connection and unpacks the result's 'return_value' hash,
 * or fetches a DHCPservice_i from the MCP through open_remote_connection, forwards the call, and
 * closes the login's remote connection in a finally block.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_DHCPservice extends NetDB_Record implements DHCPservice_i {
  private static final long serialVersionUID = 1L;
  private DHCPservice_i remote_object   = null;
  private NetDB_Connection direct_connection = null;

  //----------------------------------------------------------------------
  // Public constructor
  //----------------------------------------------------------------------
  public NetDB_DHCPservice( Datastore datastore ) {
    super( datastore, new DB_DHCPservice() );
  }

  /**
   * Any failure of the first attempt to reach the MCP or its dhcp_service terminates the login's
   * remote connection and leads to exactly one retry, whose own failure goes to the caller.
   */
  protected DHCPservice_i open_remote_connection( String login_name )
    throws Exception, NotBoundException, MalformedURLException, RemoteException {
    // Open a connection to the MCP
    MCP_i mcp = null;
    try {
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.dhcp_service();
    }
    catch ( Exception e ) {
      // the open remote connection above failed!!
      datastore.terminate_remote_connection( login_name );
      // try it one more time ...
      mcp = (MCP_i) datastore.open_remote_connection();
      // use the MCP connection to get our connection
      return mcp.dhcp_service();
    }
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
      returning = direct_connection.execute(
        logger(),
        ( (DB_DHCPservice) db_command ).list(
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
    // Only the database path sets returning, and a result without a 'return_value' hash leaves the
    // method returning null.
    if (
      ( returning != null ) &&
      ( returning.get_hash( "return_value" ) != null )
    )
    { returned = returning.get_hash( "return_value" ); }
    return returned;
  }
}
