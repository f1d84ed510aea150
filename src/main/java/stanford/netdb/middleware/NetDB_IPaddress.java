/*
 * Wraps operations on IP address records: accept, cancel, delete, update, lock checks,
 * reservation, and queries for handle, info, closest name and verification. Every method throws
 * No_Datastore_Defined when there is no datastore, then dispatches on the connection type. Direct
 * results come back as a Result_Hash, decoded after the branch by extract_string_return, by
 * extract_integer_return or by reading the "return_value" hash. Remote results are used as
 * returned. Each remote call opens the connection with one retry, rewraps any failure through
 * Exception_Formatter and closes the connection in finally.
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
 * Each operation runs one of two ways, chosen per call from the datastore's connection type: as a
 * DB_IPaddress command on a direct connection, or forwarded to the remote IP address object from
 * the MCP. On the direct path name only selects the connection, and the writing commands send
 * the datastore's operating user id in its place; the remote path passes name through unchanged.
 */
public class NetDB_IPaddress extends NetDB_Record implements IPaddress_i {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the handle from the most recent remote-path call; it is replaced on every call.
	 */
	private IPaddress_i remote_object = null;
	/**
	 * Holds the connection from the most recent direct-path call, opened each time under the
	 * caller's name.
	 */
	private NetDB_Connection connection = null;
	
	public NetDB_IPaddress(Datastore datastore) {
		// Supplies the DB_IPaddress that every direct-path method casts db_command back to, in
		// order to build its command.
		super(datastore, new DB_IPaddress());
	}

	/**
	 * Returns the MCP's IP address object. name is used here only to pick the connection to
	 * terminate before the single retry.
	 */
	protected IPaddress_i open_remote_connection(String name)
			throws Exception, NotBoundException, MalformedURLException, RemoteException {
		
		
		// On failure, drop the stale connection and retry once.
		try {
			return ((MCP_i) this.datastore.open_remote_connection()).ip_address();
		} catch (Exception e) {
			// Terminating the connection for name discards it, so the reopen below starts fresh. If
			// the reopen also fails, that second exception goes to the caller and the first is
			// lost.
			datastore.terminate_remote_connection(name);
			return ((MCP_i) this.datastore.open_remote_connection()).ip_address();
		}
	}

	/**
	 * The accept overloads differ only in how many of active, PTRpref and referent_id they take,
	 * and each maps to the DB_IPaddress accept with the same arguments.
	 */
	@Override
	public void accept(String name, String address, Integer PTRpref, Integer referent_id,
			Timestamp lock, String referent_type)
					throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The Result_Hash from execute is not read, so this method returns nothing on either
			 // path.
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), address, PTRpref, referent_id,
							 lock, referent_type));
		 } else {
			 // The open sits outside the try, so a failure to open, even after the retry, skips
			 // both the message cleanup and the close below.
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.accept(name, address, PTRpref, referent_id,
							lock, referent_type);
			 } catch (Exception e) {
					// Any remote failure, including RemoteException, becomes a plain Exception.
					// Its message comes from Exception_Formatter tagged "database" and the
					// original is kept as its cause, so callers never see the remote exception
					// type directly.
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					// Runs on success and failure alike, so every remote call releases the
					// connection it opened under name.
					datastore.close_remote_connection(name);
				}
		 }
	}

	@Override
	public void accept(String name, String address, Integer active, Integer PTRpref,
			Integer referent_id, Timestamp lock, String referent_type)
					throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // active and PTRpref are both Integer, so swapping them would still compile. On both
			 // paths they follow the signature's order: active, then PTRpref.
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), address, active, PTRpref,
							 referent_id, lock, referent_type));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.accept(name, address, active, PTRpref,
							referent_id, lock, referent_type);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
	}

	@Override
	public void accept(String name, String address, Integer referent_id,
			Timestamp lock, String referent_type) throws Exception,
			No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).accept(
							 datastore.operating_user_id(), address, referent_id,
							 lock, referent_type));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					// With active and PTRpref dropped, referent_id follows address directly on
					// both paths.
					remote_object.accept(name, address, referent_id,
							 lock, referent_type);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				} 
		 }
	}

	@Override
	public void cancel(String name, String address)
			throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // cancel sends only the operating user id and the address, with no lock, unlike
			 // delete, update and locked_or_die.
			 connection.execute(logger(), 
					((DB_IPaddress) db_command).cancel(
							datastore.operating_user_id(), address));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.cancel(name, address);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
	}

	@Override
	public String closest_name(String name, String address)
			throws Exception, No_Datastore_Defined {
		
		 // Exactly one branch fills a value: function_return on the remote path, return_value on
		 // the direct path.
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // On the direct path the result hash is kept here and decoded into a string after the
			 // branch.
			 return_value = connection.execute(logger(), 
					((DB_IPaddress) db_command).closest_name(address));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.closest_name(name, address);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 // return_value is set only in the direct branch, so a remote result is never overwritten
		 // here. A null from execute leaves function_return null.
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }
		 
		 return function_return;
	}

	@Override
	public void delete(String name, Timestamp lock,
			Integer address_id) throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The command receives the operating user id, the lock and the address id, in that
			 // order.
			 connection.execute(logger(), 
					((DB_IPaddress) db_command).delete(
							datastore.operating_user_id(), lock, address_id));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.delete(name, lock, address_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
	}

	/**
	 * Neither handle overload sends the operating user id on the direct path; address_id
	 * and, here, user_readable are the only command arguments.
	 */
	@Override
	public String handle(String name, Integer address_id,
			Boolean user_readable) throws Exception, No_Datastore_Defined {
		
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // As in closest_name, the string is decoded from the result after the branch.
			 return_value = connection.execute(logger(), 
					((DB_IPaddress) db_command).handle(
							address_id, user_readable));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.handle(name, address_id, user_readable);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }

		 return function_return;
	}

	/**
	 * A call such as handle(name, id) binds here. Passing user_readable selects the other
	 * overload.
	 */
	@Override
	public String handle(String name, Integer address_id)
			throws Exception, No_Datastore_Defined {
		
		 String function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).handle(
							 address_id));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.handle(name, address_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_string_return(return_value);
		 }

		 return function_return;
	}

	/**
	 * Returns a raw Hashtable. On the direct path this is the nested hash stored under
	 * "return_value" in the result; remotely it is whatever the remote object returns.
	 */
	@Override
	public Hashtable info(String name, Integer address_id, Integer node_id,
			Integer interface_id, Integer address_space_id)
					throws Exception, No_Datastore_Defined {

		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The lookup takes four ids and no user id. Which combination must be non-null is
			 // decided by the command, not here.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).info(
							 address_id, node_id, interface_id, address_space_id));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.info(name, address_id, node_id, interface_id, address_space_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 // get_hash is called twice. If the result has no "return_value" hash, function_return
		 // stays null.
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	/**
	 * Being void, this method reports the outcome of the lock check to its caller only by whether
	 * it throws.
	 */
	@Override
	public void locked_or_die(String name, Timestamp lock,
			Integer address_id) throws Exception, No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).locked_or_die(
							 datastore.operating_user_id(), lock, address_id));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.locked_or_die(name, lock, address_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
	}

	/**
	 * The reserve overloads drop optional arguments in turn: count, then exact, then
	 * contiguous. Each maps to the DB_IPaddress reserve of the same shape, with the operating user id
	 * added.
	 */
	@Override
	public Hashtable reserve(String name, String start, Integer count,
			Integer exact, Integer contiguous)
					throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The reservation result is read after the branch from the "return_value" hash, the
			 // same way info reads its result.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), start, count,
							 exact, contiguous));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.reserve(name, start, count,
							exact, contiguous);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String name, String start, Integer exact,
			Integer contiguous) throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // exact and contiguous are both Integer, so swapping them would compile. Both paths
			 // keep the signature's order.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), start, exact,
							 contiguous));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.reserve(name, start, exact,
							contiguous);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String name, String start, Integer contiguous)
			throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // Only contiguous remains after start, so a call such as reserve(name, start, 1)
			 // binds to this overload, not to the one taking exact.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), start, contiguous));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.reserve(name, start, contiguous);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public Hashtable reserve(String name, String start)
			throws Exception, No_Datastore_Defined {
		
		 Hashtable function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The shortest form sends only the operating user id and the start value.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).reserve(
							 datastore.operating_user_id(), start));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.reserve(name, start);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null && return_value.get_hash("return_value") != null) {
			 function_return = return_value.get_hash("return_value");
		 }

		 return function_return;
	}

	@Override
	public void update(String name, Timestamp lock, Integer address_id,
			Integer active, Integer PTRpref) throws Exception,
			No_Datastore_Defined {
		
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // active and PTRpref follow address_id in the same order on both paths, and both are
			 // Integer, so their positions are not checked by the compiler.
			 connection.execute(logger(), 
					 ((DB_IPaddress) db_command).update(
							 datastore.operating_user_id(), lock, address_id,
							 active, PTRpref));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					remote_object.update(name, lock, address_id, active, PTRpref);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
	}

	/**
	 * Returns an Integer: on the direct path via extract_integer_return after the branch, on the
	 * remote path as the remote object returns it.
	 */
	@Override
	public Integer verify_or_die(String name, Integer address_id, String address)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // The verify commands take only the identifying values and no user id.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 address_id, address));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.verify_or_die(name, address_id, address);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

	/**
	 * The String and Integer two-argument overloads mean that verify_or_die(name, null) does not
	 * compile, because it is ambiguous. A typed variable or a cast picks one.
	 */
	@Override
	public Integer verify_or_die(String name, String address)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // Verifies by address alone; the address_id overload below verifies by id alone.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 address));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.verify_or_die(name, address);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

	@Override
	public Integer verify_or_die(String name, Integer address_id)
			throws Exception, No_Datastore_Defined {

		 Integer function_return = null;
		 Result_Hash return_value = null;
		 
		 if (datastore == null)
			  throw new No_Datastore_Defined("No datastore has been defined.");
		 
		 if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			 connection = datastore.open_direct_connection(name);
			 // As in the other overloads, a null result from execute leaves function_return null.
			 return_value = connection.execute(logger(), 
					 ((DB_IPaddress) db_command).verify_or_die(
							 address_id));
		 } else {
			 remote_object = open_remote_connection(name);
			 try {
					function_return = remote_object.verify_or_die(name, address_id);
				} catch (Exception e) {
					throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
				} finally {
					datastore.close_remote_connection(name);
				}
		 }
		 
		 if (return_value != null) {
			 function_return = extract_integer_return(return_value);
		 }
		 
		 return function_return;
	}

}
