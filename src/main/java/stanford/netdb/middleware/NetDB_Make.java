/*
 * Performs delete, insert, list, update and verify operations on the make table. Each call chooses
 * between a direct database connection and a remote MCP_i service, based on the datastore's
 * connection type. On the direct path each statement is built by the DB_Make held as db_command,
 * writes also receive the datastore's operating user id, and reads take their answer from the
 * returned Result_Hash. On the remote path each call obtains a Make_i stub, forwards its arguments
 * plus database_name, rewraps any failure through Exception_Formatter, and closes the remote
 * connection in a finally block. Every public method first rejects a null datastore.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * The <code>NetDB_Make</code> class operates on the NetDB make table.  It
 * is derived from the <code>NetDB_Record</code> class.
 *
 */
public class NetDB_Make extends NetDB_Record implements Make_i {

	private static final long serialVersionUID = 1L;
	/**
	 * Every remote-path call reassigns this before using it, so no operation reads a stub left by
	 * an earlier one.
	 */
	private Make_i remote_object = null;
	/**
	 * Every direct-path call likewise reassigns this from open_direct_connection before executing
	 * on it.
	 */
	private NetDB_Connection connection = null;

	/**
	 * Creates a new <code>NetDB_Make</code> instance.
	 *
	 * @param datastore the Datastore used to communicate with the NetDB database
	 */
	public NetDB_Make(Datastore datastore) {
		// Hands NetDB_Record a DB_Make; the direct-path methods below cast this.db_command back to
		// DB_Make to build their statements.
		super(datastore, new DB_Make());
	}
	
	/**
	 * Gets the make stub from the datastore's MCP_i and retries once: if opening or make() throws,
	 * the connection for database_name is terminated and the sequence repeated, and a second
	 * failure propagates to the caller.
	 */
	protected Make_i open_remote_connection(String database_name) 
	throws Exception, NotBoundException, MalformedURLException, RemoteException {
		try {
			return ((MCP_i)this.datastore.open_remote_connection()).make();
		} catch (Exception e) {
			this.datastore.terminate_remote_connection(database_name);
			return ((MCP_i)this.datastore.open_remote_connection()).make();
		}
	}
 
	/**
	 * Deletes a record from the make table.
	 *
	 * @param database_name the database_name key
	 * @param name the name field
	 * @exception Exception during execution
	 * @exception No_Datastore_Defined
	 */ 
	public void delete(String database_name, String name)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		// Checked first so that a missing datastore yields No_Datastore_Defined rather than a
		// NullPointerException from connection_type().
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		// Any connection type other than DATABASE takes the remote path.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			// Write statements get the datastore's operating user id in addition to the caller's
			// arguments, while database_name only selects the direct connection.
			connection.execute(this.logger(), ((DB_Make) this.db_command).delete(this.datastore.operating_user_id(), name));
		}
		else {
			// Opened before the try, so a failure here reaches the caller without the rewrapping
			// below and without the close in finally.
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.delete(database_name, name);
			} catch (Exception e) {
				// Rethrows as a plain Exception whose message comes from clean_remote_exception
				// with the "database" label, keeping the remote failure as its cause.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				// Runs after success and failure alike once the stub was obtained.
				this.datastore.close_remote_connection(database_name);
			}
		}
	}

	/**
	 * Follows the same direct-or-remote pattern as delete, building an insert statement for name;
	 * nothing is returned on either path.
	 */
	public void insert(String database_name, String name) throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			connection.execute(this.logger(), ((DB_Make) this.db_command).insert(this.datastore.operating_user_id(), name));
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.insert(database_name, name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
	}

	/**
	 * The remote path returns the service's Hashtable as given; the direct path takes it from the
	 * result's return_value entry.
	 */
	public Hashtable list(String database_name) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_Make) this.db_command).list());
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
			// Example: a direct call whose Result_Hash has no return_value hash leaves result
			// null, so the caller gets null rather than an empty table.
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return result;
	}

	/**
	 * Updates a record in the make table.
	 *
	 * @param database_name the database name key
	 * @param name the name
	 * @param time_modified the time modified
	 * @exception Exception during update
	 * @exception No_Datastore_Defined
	 */ 
	public void update(String database_name, String name, String time_modified)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			// time_modified is passed through unchanged as a string; the remote call sends the
			// same values plus database_name.
			connection.execute(this.logger(),
					((DB_Make) this.db_command).update(this.datastore.operating_user_id(), name, 
					time_modified
													   ));
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.update(database_name, name, time_modified);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}

	}

	/**
	 * Returns the String answer of the make verify statement for name; the remote path returns the
	 * service's value directly.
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
					((DB_Make) this.db_command).verify_or_die(name)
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
			// Reached only on the direct path, where extract_string_return pulls the String out of
			// the Result_Hash.
			result = this.extract_string_return(result_hash);
		}
		return result;
	}

}
