/*
 * Gives access to the model.type table through a full listing and a name check. Each runs either
 * directly through the DB_ModelType statement builder or through a ModelType_i stub from the MCP_i
 * service, depending on the datastore's connection type. Remote calls rewrap failures through
 * Exception_Formatter and close the remote connection in a finally block.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * The <code>NetDB_ModelType</code> class operates on the NetDB model.type table.  It
 * is derived from the <code>NetDB_Record</code> class.
 *
 */
public class NetDB_ModelType extends NetDB_Record implements ModelType_i {

	private static final long serialVersionUID = 1L;
	/**
	 * Each remote call overwrites this before using it.
	 */
	private ModelType_i remote_object = null;
	private NetDB_Connection connection = null;

	/**
	 * Creates a new <code>NetDB_ModelType</code> instance.
	 *
	 * @param datastore the Datastore used to communicate with the NetDB database
	 */
	public NetDB_ModelType(Datastore datastore) {
		super(datastore, new DB_ModelType());
	}
	
	/**
	 * Obtains the model_type stub; on any failure it terminates the connection for database_name
	 * and tries once more, and a second failure propagates.
	 */
	protected ModelType_i open_remote_connection(String database_name) 
	throws Exception, NotBoundException, MalformedURLException, RemoteException {
		try {
			return ((MCP_i)this.datastore.open_remote_connection()).model_type();
		} catch (Exception e) {
			this.datastore.terminate_remote_connection(database_name);
			return ((MCP_i)this.datastore.open_remote_connection()).model_type();
		}
	}

	public Hashtable list(String database_name) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_ModelType) this.db_command).list());
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.list(database_name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		//for use in direct connection only
		if (result_hash != null) {
			// Only direct calls set result_hash; if it lacks a return_value hash, null is
			// returned.
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return result;
	}

	/**
	 * Returns the String answer of the verify statement for name.
	 */
	public String verify_or_die(String database_name, String name) throws Exception, No_Datastore_Defined {
		String result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(),
					((DB_ModelType) this.db_command).verify_or_die(name)
														  );
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.verify_or_die(database_name, name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		if (result_hash != null) {
			// On the direct path the String is taken from the Result_Hash by
			// extract_string_return; on the remote path it comes from the stub as returned.
			result = this.extract_string_return(result_hash);
		}
		return result;
	}

}
