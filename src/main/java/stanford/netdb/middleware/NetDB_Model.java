/*
 * Carries out list, insert, update, supplant, delete and verify operations on the model table.
 * Each call chooses between a direct database connection and a remote Model_i stub, depending on
 * whether the datastore's connection type is DATABASE. Direct calls build their statements with
 * the DB_Model held in db_command, add the datastore's operating user id to every write, and run
 * them with the record's logger. Remote calls open a stub through the MCP_i service, forward
 * database_name with the other arguments, rewrap failures through Exception_Formatter and close
 * the remote connection in a finally block. Results come back as a Hashtable from return_value or
 * as an Integer from extract_integer_return.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * The <code>NetDB_Model</code> class operates on the NetDB model table.  It
 * is derived from the <code>NetDB_Record</code> class.
 *
 */
public class NetDB_Model extends NetDB_Record implements Model_i {

	private static final long serialVersionUID = 1L;
	/**
	 * Every remote-path call reassigns this before use, so no operation reads a value left by an
	 * earlier one.
	 */
	private Model_i remote_object = null;
	/**
	 * Every direct-path call likewise reassigns this from open_direct_connection before executing
	 * on it.
	 */
	private NetDB_Connection connection = null;

	/**
	 * Creates a new <code>NetDB_Model</code> instance.
	 *
	 * @param datastore the Datastore used to communicate with the NetDB database
	 */
	public NetDB_Model(Datastore datastore) {
		// Hands NetDB_Record a DB_Model; each direct-path method below casts this.db_command to
		// DB_Model to build its statement.
		super(datastore, new DB_Model());
	}
	
	/**
	 * Fetches the model stub from the datastore's MCP_i. If anything in that throws, the
	 * connection for database_name is terminated and one fresh attempt is made, and a failure of
	 * that attempt propagates unchanged.
	 */
	protected Model_i open_remote_connection(String database_name) 
	throws Exception, NotBoundException, MalformedURLException, RemoteException {
		try {
			return ((MCP_i)this.datastore.open_remote_connection()).model();
		} catch (Exception e) {
			this.datastore.terminate_remote_connection(database_name);
			return ((MCP_i)this.datastore.open_remote_connection()).model();
		}
	}

	/**
	 * Deletes a record from the model table.
	 *
	 * @param database_name the database name key
	 * @param id the id field
	 * @exception Exception during execution
	 * @exception No_Datastore_Defined
	 */ 
	public void delete(String database_name, Integer id)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		// Tested first in every public method, so a null datastore fails with No_Datastore_Defined
		// before any connection is attempted.
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			// Deletes by numeric id, tagged with the operating user id; no result is read back.
			connection.execute(this.logger(),
					((DB_Model) this.db_command).delete(this.datastore.operating_user_id(), id)
													  );
		}
		else {
			// Opened before the try, so a failure here bypasses both the exception rewrapping and
			// the close in finally.
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.delete(database_name, id);
			} catch (Exception e) {
				// Rewraps as a plain Exception with a message from clean_remote_exception, keeping
				// the original as its cause.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				// Releases the remote connection for database_name after success or failure of the
				// forwarded call.
				this.datastore.close_remote_connection(database_name);
			}
		}
	}

	/**
	 * This insert includes the model type. On the direct path the data comes back as the
	 * return_value hash; on the remote path the service's Hashtable is returned as given.
	 */
	public Hashtable insert(String database_name, String name, String type, String current_revision) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_Model) this.db_command).insert(this.datastore.operating_user_id(), name, type, current_revision));
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.insert(database_name, name, type, current_revision);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		// result_hash stays null on the remote path, so this only replaces result for direct
		// calls; a direct result without return_value gives null.
		if (result_hash != null) {
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return (Hashtable)result;
	}

	/**
	 * Same flow as the four-argument insert but without a type, so DB_Model's three-argument
	 * insert builds the statement.
	 */
	public Hashtable insert(String database_name, String name, String current_revision) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_Model) this.db_command).insert(this.datastore.operating_user_id(), name, current_revision));
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.insert(database_name, name, current_revision);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		if (result_hash != null) {
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return (Hashtable)result;
	}

	/**
	 * Lists model records for name; the direct statement takes only name, while the remote call
	 * also needs database_name.
	 */
	public Hashtable list(String database_name, String name) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_Model) this.db_command).list(name));
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.list(database_name, name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		//for use in direct connection only
		if (result_hash != null) {
			// Example: a direct Result_Hash holding a return_value hash returns that hash, and one
			// lacking it returns null, not an empty Hashtable.
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return result;
	}

	/**
	 * Unfiltered listing of the model table, otherwise identical to the name-filtered overload.
	 */
	public Hashtable list(String database_name) throws Exception, No_Datastore_Defined {
		Hashtable result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(), ((DB_Model) this.db_command).list());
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
			if (result_hash.get_hash("return_value") != null) {
				result = result_hash.get_hash("return_value");
			}
		}
		return result;
	}

	/**
	 * Supplants a record in the model table.
	 *
	 * @param database_name the database name key
	 * @param id the id
	 * @param name the name
	 * @param type the type
	 * @exception Exception during update
	 * @exception No_Datastore_Defined
	 */ 
	public void supplant(String database_name, Integer id, String name, String type)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		// Sends id, name and type to DB_Model's supplant statement along with the operating user
		// id; the remote call carries database_name in place of a user id.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			connection.execute(this.logger(),
					((DB_Model) this.db_command).supplant(this.datastore.operating_user_id(), 
							id, 
							name,
							type
					));
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.supplant(database_name, id, name, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}

	}

	/**
	 * Updates a record in the model table.
	 *
	 * @param database_name the database name key
	 * @param id the id
	 * @param name the name
	 * @param current_revision the current revision number
	 * @param current_timestamp the date / time current revision determined
	 * @exception Exception during update
	 * @exception No_Datastore_Defined
	 */ 
	public void update(String database_name, Integer id, String name, String current_revision, String current_timestamp)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		// Revision and timestamp are forwarded as strings without any parsing here, so their
		// format is whatever DB_Model's update or the remote service accepts.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			connection.execute(this.logger(),
					((DB_Model) this.db_command).update(this.datastore.operating_user_id(), 
														id, 
														name,
														current_revision,
														current_timestamp
													   ));
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.update(database_name, id, name, current_revision, current_timestamp);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}

	}

	/**
	 * Updates a record in the model table.
	 *
	 * @param database_name the database name key
	 * @param id the id key
	 * @param name the name
	 * @param time_modified the time modified
	 * @exception Exception during update
	 * @exception No_Datastore_Defined
	 */ 
	public void update(String database_name, Integer id, String name, String time_modified)
	throws Exception, No_Datastore_Defined {
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		// Differs from the five-argument overload only in sending time_modified in place of a
		// revision and timestamp; Java picks the overload by argument count.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			connection.execute(this.logger(),
					((DB_Model) this.db_command).update(this.datastore.operating_user_id(), 
														id, 
														name,
														time_modified
													   ));
		} else {
			remote_object = open_remote_connection(database_name);
			try {
				remote_object.update(database_name, id, name, time_modified);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}

	}

	/**
	 * Checks id, name and value together and returns an Integer. The three verify_or_die overloads
	 * differ only in which fields they pass: id with name and value, name with type, or id alone.
	 */
	public Integer verify_or_die(String database_name, Integer id, String name, String value) throws Exception, No_Datastore_Defined {
		Integer result = null;
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(),
					((DB_Model) this.db_command).verify_or_die(id, name, value)
														  );
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.verify_or_die(database_name, id, name, value);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		// Direct path only: extract_integer_return converts the Result_Hash into the Integer
		// answer, while the remote path already has it in result.
		if (result_hash != null) {
			result = this.extract_integer_return(result_hash);
		}
		return result;
	}

	/**
	 * Checks by name and type, without an id; the Integer comes from the same two sources as in
	 * the other overloads.
	 */
	public Integer verify_or_die(String database_name, String name, String type) throws Exception, No_Datastore_Defined {
		Integer result = null;
		Result_Hash result_hash = null;
		
		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(),
					((DB_Model) this.db_command).verify_or_die(name, type)
														  );
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.verify_or_die(database_name, name, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		if (result_hash != null) {
			result = this.extract_integer_return(result_hash);
		}
		return result;
	}

	/**
	 * Checks an id alone, passing just that id to DB_Model's verify statement or to the stub.
	 */
	public Integer verify_or_die(String database_name, Integer id) throws Exception, No_Datastore_Defined {
		Integer result = null;
		Result_Hash result_hash = null;

		if (this.datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = this.datastore.open_direct_connection(database_name);
			result_hash = connection.execute(this.logger(),
					((DB_Model) this.db_command).verify_or_die(id)
														  );
		}
		else {
			remote_object = open_remote_connection(database_name);
			try {
				result = remote_object.verify_or_die(database_name, id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, this.logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(database_name);
			}
		}
		if (result_hash != null) {
			result = this.extract_integer_return(result_hash);
		}
		return result;
	}

}
