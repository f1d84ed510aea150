/*
 * Runs simple-search lookups for ateams, domains, groups, networks, nodes and users, and returns
 * each result as a Hashtable. Every public method first needs a datastore, then takes one of two
 * paths based on the datastore's connection type. On the direct database path, it runs a command
 * built by the DB_SS held in db_command and reads the answer from the "return_value" key of the
 * Result_Hash. On the remote path, it fetches an SS_i through the MCP_i remote object, calls the
 * same method there, and closes the remote connection in a finally block. The connection and
 * remote_object fields are overwritten on each call rather than kept between calls.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_SS extends NetDB_Record implements SS_i {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the SS_i stub from the most recent remote-path call; each remote call fetches a new
	 * one through open_remote_connection.
	 */
	private SS_i remote_object = null;
	/**
	 * Holds the direct connection opened by the most recent database-path call; each such call
	 * replaces it.
	 */
	private NetDB_Connection connection = null;
	
	public NetDB_SS(Datastore p_datastore) {
		// Gives the superclass a DB_SS as its command builder, so the (DB_SS) casts on db_command
		// in the database path succeed for objects built here.
		super(p_datastore, new DB_SS());
	}
	
	
	// fetches the remote simple search object, retrying once after dropping the old connection
	protected SS_i open_remote_connection(String the_remote_computer) throws Exception, NotBoundException, MalformedURLException, RemoteException {
		try {
			// First attempt: ask the datastore for its remote object, treat it as MCP_i and take
			// its simple-search object.
			return (SS_i) ((MCP_i) this.datastore.open_remote_connection()).simple_search();
		} 
		catch (Exception ec) {
			// terminate any remote object explicitly
			this.datastore.terminate_remote_connection(the_remote_computer);
			
			try {
				// Second attempt, made only after the first failed and the remote connection was
				// terminated; a failure here is not retried.
				return (SS_i) ((MCP_i) this.datastore.open_remote_connection()).simple_search();
			}
			catch (Exception e) {
				// Rethrown unchanged, so the caller receives the raw exception from the second
				// attempt without the message cleaning that the public methods apply inside their
				// own try blocks.
				throw e;
			}
		}
	}
	
	@Override
	public Hashtable get_ateams(String the_remote_computer, String the_name_filter) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		// Checked before connection_type() is read, so a missing datastore raises
		// No_Datastore_Defined instead of a NullPointerException.
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// Opens a direct connection for the given computer, passing true as its second
			// argument, and keeps it in the shared connection field.
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_ateams(the_name_filter));
			
		} 
		else {
			// Called outside the try block, so a failure to open skips both the formatted rethrow
			// and the close in the finally block.
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				// Passes the_remote_computer on as well, because the remote side runs this same
				// method signature.
				return_value = remote_object.get_ateams(the_remote_computer, the_name_filter);
			}
			catch (Exception e) {
				// Replaces the message with one cleaned by Exception_Formatter, labelled
				// "database", and keeps the original exception as the cause.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				// Runs on success and on failure, so every stub fetched at the line above is
				// followed by a close for that computer.
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		// Only the database path sets rh, so a remote result passes through untouched; if a
		// database result has no "return_value" entry, the method returns null.
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_ateams(String the_remote_computer) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_ateams());
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_ateams(the_remote_computer);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}

	
	@Override
	public Hashtable get_domains(String the_remote_computer, String the_name_filter) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_domains(the_name_filter));
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_domains(the_remote_computer, the_name_filter);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}

	
	@Override
	public Hashtable get_groups(String the_remote_computer, String the_name_filter) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_groups(the_name_filter));
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_groups(the_remote_computer, the_name_filter);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_groups(String the_remote_computer) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_groups());
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_groups(the_remote_computer);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_networks(String the_remote_computer, String the_device_name, String the_network_name, String the_network_component_id) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_networks(the_device_name, the_network_name, the_network_component_id, this.datastore.operating_user_id()));
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_networks(the_remote_computer, the_device_name, the_network_name, the_network_component_id);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_nodes(String the_remote_computer, String the_device_name, String the_network_name, String the_node_name) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			// The user id is read from the datastore at the moment the command is built, so it
			// reflects the operating user at the time of the call.
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_nodes(the_device_name, the_network_name, the_node_name, this.datastore.operating_user_id()));
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_nodes(the_remote_computer, the_device_name, the_network_name, the_node_name);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_users(String the_remote_computer, String the_name_filter) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_users(the_name_filter));
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_users(the_remote_computer, the_name_filter);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
	
	@Override
	public Hashtable get_users(String the_remote_computer) throws Exception, No_Datastore_Defined {
		Hashtable return_value = null;
		Result_Hash rh = null;
		
		if (this.datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(the_remote_computer, true);
			rh = this.connection.execute(this.logger(), ((DB_SS) this.db_command).get_users());
			
		} 
		else {
			remote_object = this.open_remote_connection(the_remote_computer);
			try {
				return_value = remote_object.get_users(the_remote_computer);
			}
			catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} 
			finally {
				this.datastore.close_remote_connection(the_remote_computer);
			}
		}
		
		// Same extraction rule as the other methods: a remote result is returned as is, and a
		// database result is returned only through its "return_value" key.
		if ((rh != null) && (rh.get_hash("return_value") != null)) {
			return_value = rh.get_hash("return_value");
		}

		return return_value;
	}
	
}
