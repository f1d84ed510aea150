package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Each operation runs one of two ways, chosen per call from the datastore's connection type: as a
 * DB_IPaddress command on a direct connection, or forwarded to the remote IP address object from
 * the MCP. On the direct path id only selects the connection, and the writing commands send the
 * datastore's operating user id in its place; the remote path passes id through unchanged.
 */
public class NetDB_IPaddress extends NetDB_Record implements IPaddress_i {

	private static final long serialVersionUID = 1L;
	private IPaddress_i remote_object = null;
	private NetDB_Connection connection = null;
	
	public NetDB_IPaddress(Datastore datastore) {
		super(datastore, new DB_IPaddress());
	}

	protected IPaddress_i open_remote_connection(String id)
			throws Exception, NotBoundException, MalformedURLException, RemoteException {
		
		
		// On failure, drop the stale connection and retry once.
		try {
			return ((MCP_i) this.datastore.open_remote_connection()).ip_address();
		} catch (Exception e) {
			// Terminating the connection for id discards it, so the reopen below starts fresh. If
			// the reopen also fails, that second exception goes to the caller and the first is
			// lost.
			datastore.terminate_remote_connection(id);
			return ((MCP_i) this.datastore.open_remote_connection()).ip_address();
		}
	}

	/**
	 * The accept overloads differ only in how many of top, middle and bottom they take, and each
	 * maps to the DB_IPaddress accept with the same arguments.
	 */
	@Override
	public void accept(String id, String mcp_cluster_name, Integer top, Integer middle,
			Timestamp amendment, String reason_code)
					throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 // The result of this state-changing command is not read; a failure shows up only as
			 // an exception from execute.
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), mcp_cluster_name, top, middle,
							 amendment, reason_code));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.accept(id, mcp_cluster_name, top, middle,
							amendment, reason_code);
			 } catch (Exception e) {
					// Remote failures are rethrown with a message cleaned by Exception_Formatter;
					// the original exception is kept as the cause.
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					// Runs on success and failure alike, so every remote call releases the
					// connection it opened under id.
					datastore.close_remote_connection(id);
				}
		 }
	}

	@Override
	public void accept(String id, String mcp_cluster_name, Integer top, Integer middle,
			Integer bottom, Timestamp amendment, String reason_code)
					throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), mcp_cluster_name, top, middle,
							 bottom, amendment, reason_code));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.accept(id, mcp_cluster_name, top, middle,
							bottom, amendment, reason_code);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
	}

	@Override
	public void accept(String id, String mcp_cluster_name, Integer top,
			Timestamp amendment, String reason_code) throws Exception,
			No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), mcp_cluster_name, top,
							 amendment, reason_code));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.accept(id, mcp_cluster_name, top,
							 amendment, reason_code);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				} 
		 }
	}

	@Override
	public void cancel(String id, String mcp_cluster_name)
			throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					((DB_IPaddress) db_command).cancel(
							datastore.operating_user_id(), mcp_cluster_name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.cancel(id, mcp_cluster_name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
	}

	/**
	 * Returns the name from whichever path ran, or null if the direct result yields none.
	 */
	@Override
	public String closest_name(String id, String mcp_cluster_name)
			throws Exception, No_Datastore_Defined {
		
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					((DB_IPaddress) db_command).closest_name(mcp_cluster_name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.closest_name(id, mcp_cluster_name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 // Only the direct path sets return_value, so a remote answer is returned as it came; on
		 // the direct path the string is taken from the Result_Hash.
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }
		 
		 return function_return;
	}

	@Override
	public void delete(String id, Timestamp amendment,
			Integer VLAN_id) throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					((DB_IPaddress) db_command).delete(
							datastore.operating_user_id(), amendment, VLAN_id));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.delete(id, amendment, VLAN_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
	}

	/**
	 * Neither handle overload sends the operating user id on the direct path; conference_number
	 * and, here, reserved are the only command arguments.
	 */
	@Override
	public String handle(String id, Integer conference_number,
			Boolean reserved) throws Exception, No_Datastore_Defined {
		
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					((DB_IPaddress) db_command).handle(
							conference_number, reserved));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.handle(id, conference_number, reserved);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }

		 return function_return;
	}

	@Override
	public String handle(String id, Integer conference_number)
			throws Exception, No_Datastore_Defined {
		
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).handle(
							 conference_number));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.handle(id, conference_number);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }

		 return function_return;
	}

	/**
	 * Read-only lookup: the direct path sends no operating user id.
	 */
	@Override
	public Hashtable info(String id, Integer top, Integer bottom,
			Integer VLAN_id, Integer conference_number)
					throws Exception, No_Datastore_Defined {

		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).info(
							 top, bottom, VLAN_id, conference_number));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.info(id, top, bottom, VLAN_id, conference_number);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 // A direct result that carries no "return_value" hash makes this method return null, not
		 // an empty table.
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public void locked_or_die(String id, Timestamp amendment,
			Integer upper) throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).locked_or_die(
							 datastore.operating_user_id(), amendment, upper));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.locked_or_die(id, amendment, upper);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
	}

	/**
	 * The reserve overloads drop trailing arguments in turn: conference_number, then bottom, then
	 * top. Each maps to the DB_IPaddress reserve of the same shape, with the operating user id
	 * added.
	 */
	@Override
	public Hashtable reserve(String id, String mcp_cluster_name, Integer top,
			Integer bottom, Integer conference_number)
					throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), mcp_cluster_name, top,
							 bottom, conference_number));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.reserve(id, mcp_cluster_name, top,
							bottom, conference_number);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String id, String mcp_cluster_name, Integer top,
			Integer bottom) throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), mcp_cluster_name, top,
							 bottom));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.reserve(id, mcp_cluster_name, top,
							bottom);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String id, String mcp_cluster_name, Integer top)
			throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), mcp_cluster_name, top));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.reserve(id, mcp_cluster_name, top);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String id, String mcp_cluster_name)
			throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), mcp_cluster_name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.reserve(id, mcp_cluster_name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public void update(String id, Timestamp amendment, Integer VLAN_id,
			Integer top, Integer bottom) throws Exception,
			No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).update(
							 datastore.operating_user_id(), amendment, VLAN_id,
							 top, bottom));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					remote_object.update(id, amendment, VLAN_id, top, bottom);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
	}

	@Override
	public Integer verify_or_die(String id, Integer top, String name)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 top, name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.verify_or_die(id, top, name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 // As with the string results, the Integer is extracted only on the direct path; a remote
		 // answer is returned unchanged, including null.
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

	/**
	 * The two-argument verify_or_die overloads differ only by String versus Integer, so a call
	 * with a bare null second argument will not compile without a cast.
	 */
	@Override
	public Integer verify_or_die(String id, String mcp_cluster_name)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 mcp_cluster_name));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.verify_or_die(id, mcp_cluster_name);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

	@Override
	public Integer verify_or_die(String id, Integer VLAN_id)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(id);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 VLAN_id));
		 } else {
			 remote_object = open_remote_connection(id);
			 try {
					function_return = remote_object.verify_or_die(id, VLAN_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(id);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

}
