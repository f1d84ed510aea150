/*
 * Verifies an interface type by name, returning a string. On the direct path it runs a
 * DB_InterfaceType command on a connection opened under id and decodes the result with
 * extract_string_return. On the remote path it takes the MCP's interface type object, retrying
 * once after terminating the connection for id. Remote failures are rewrapped through
 * Exception_Formatter, and the connection is closed under id in finally.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_InterfaceType extends NetDB_Record implements InterfaceType_i {

	private static final long serialVersionUID = 1L;
	private InterfaceType_i remote_object = null;
	private NetDB_Connection connection = null;
	
	public NetDB_InterfaceType(Datastore datastore) {
		super(datastore, new DB_InterfaceType());
	}

	protected InterfaceType_i open_remote_connection(String id)
			throws Exception, NotBoundException, MalformedURLException, RemoteException {
		
		
		// On failure, drop the stale connection and retry once.
		try {
			return ((MCP_i) this.datastore.open_remote_connection()).interface_type();
		} catch (Exception e) {
			datastore.terminate_remote_connection(id);
			return ((MCP_i) this.datastore.open_remote_connection()).interface_type();
		}
	}

	@Override
	public String verify_or_die(String id, String name)
			throws Exception, No_Datastore_Defined {
		
		String return_value = null;
		Result_Hash result = null;
		
		if (datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 // id only selects the connection; the command itself receives just name.
			 connection = datastore.open_direct_connection(id);
			 result = connection.execute(logger(), 
					 ((DB_InterfaceType) db_command).verify_or_die(name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					return_value = remote_object.verify_or_die(id, name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 // result is set only on the direct path, so a remote return value passes through
		 // unchanged.
		 if (result != null) {
			 return_value = extract_string_return(result);
		 }
		 
		 return return_value;
	}

}
