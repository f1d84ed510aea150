/*
 * Routes each organization operation either straight to the database or to a remote service,
 * picking the path on each call from the datastore's connection type. On the direct path a method
 * opens a connection under the caller's name and runs the statement the DB_Organization builder
 * made for it. Methods that return something then read the "return_value" entry of the
 * Result_Hash. On the remote path a method fetches the organization stub from the remote MCP and
 * forwards the same arguments. It turns any failure into a cleaned exception and closes the remote
 * connection in a finally block. Every public method first requires a datastore to be set.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Organization extends NetDB_Record implements Organization_i {
	private static final long serialVersionUID = 1L;
	/**
	 * Stub from the most recent remote call; each remote-path method reassigns it before use, so
	 * no value carries over from one call to the next.
	 */
	private Organization_i remote_object = null;
	/**
	 * Connection from the most recent database-path call; each such call replaces it before
	 * running its statement.
	 */
	private NetDB_Connection connection = null;
	
	/**
	 * Installs a fresh DB_Organization as the statement builder, which is what makes the casts of
	 * db_command in every method below hold. A null datastore is accepted here and only rejected
	 * when a method runs.
	 */
	public NetDB_Organization(Datastore datastore) {
		super(datastore, new DB_Organization());
	}
	
	/**
	 * Any exception from the first attempt triggers the retry, including a failed cast to MCP_i,
	 * not just an unreachable host. A failure on the second attempt propagates unchanged. name is
	 * used only to pick which connection to terminate.
	 */
	protected Organization_i open_remote_connection(String name) throws Exception, NotBoundException, MalformedURLException, RemoteException {
		/*
		 * If the remote mcp can not be reached, drop the connection and
		 * try once more.
		 */
		try {
			return ((MCP_i) datastore.open_remote_connection()).organization();
		} catch (Exception e) {
			datastore.terminate_remote_connection(name);
			// The retry is not inside any try. If it fails, the exception reaches the calling
			// method before that method's own try block, so it skips both the exception cleaning
			// and close_remote_connection.
			return ((MCP_i) datastore.open_remote_connection()).organization();
		}
	}
	
	/**
	 * Seven consultant overloads share one shape and differ only in which of org_id, org_name and
	 * primary are supplied. Each direct statement gets action, the operating user id and person_id
	 * first, then the optional values in signature order. Neither path returns anything.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, Integer org_id, String org_name, Integer primary) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		// Checked before anything else, so no connection is opened when the datastore is missing.
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		// The connection type is read anew on every call rather than cached in this object.
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			// The operating user id comes from the datastore, not from the caller, and name only
			// selects the connection; the statement itself never sees name.
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, org_id, org_name, primary));
		} else {
			remote_object = open_remote_connection(name);
			try {
				// The remote stub, unlike the direct statement, receives name unchanged as its
				// first argument along with the same values.
				remote_object.consultant(name, action, person_id, org_id, org_name, primary);
			} catch (Exception e) {
				// Wraps the failure in a plain Exception whose message Exception_Formatter builds
				// with the "database" label. The original stays attached as the cause, so its
				// stack trace is kept.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// Runs whether the remote call succeeded or threw, so the connection is released
				// even while the wrapped exception is on its way out.
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Variant without org_id: the statement gets action, user id, person_id, org_name and primary
	 * in that order.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, String org_name, Integer primary) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, org_name, primary));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id, org_name, primary);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}		
	}
	
	/**
	 * Variant with only primary beyond person_id.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, Integer primary) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, primary));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id, primary);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Shortest variant: besides the operating user id, only action and person_id reach the
	 * statement.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Variant with org_name but no org_id or primary.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, String org_name) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, org_name));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id, org_name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Variant with org_id and primary but no org_name.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, Integer org_id, Integer primary) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, org_id, primary));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id, org_id, primary);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Variant with org_id and org_name but no primary.
	 */
	@Override
	public void consultant(String name, String action, Integer person_id, Integer org_id, String org_name) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			connection.execute(logger(), ((DB_Organization) db_command).consultant(action, datastore.operating_user_id(), person_id, org_id, org_name));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.consultant(name, action, person_id, org_id, org_name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * Returns nothing on either path. The direct statement gets the operating user id and
	 * org_id, never name.
	 */
	@Override
	public void delete(String name, Integer org_id) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			// Whatever execute returns is discarded on this path.
			connection.execute(logger(), ((DB_Organization) db_command).delete(datastore.operating_user_id(), org_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				remote_object.delete(name, org_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
	}
	
	/**
	 * On the remote path the stub's string is returned as is. On the direct path the string comes
	 * from the result's return_value, and the method returns null only when execute itself
	 * returned null. The direct statement gets only org_id.
	 */
	@Override
	public String handle(String name, Integer org_id) throws Exception, No_Datastore_Defined {
		Result_Hash result = null;
		String results = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).handle(org_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				results = remote_object.handle(name, org_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		// Only the direct path sets result, so this test keeps a remote answer from being
		// overwritten. For example, a remote call yielding a string leaves result null, and that
		// string is returned.
		if (result != null) {
			results = extract_string_return(result);
		}
		
		return results;
	}
	
	/**
	 * The direct statement gets only org_id, with no operating user id, unlike the methods that
	 * change data.
	 */
	@Override
	public Hashtable info(String name, Integer org_id) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).info(org_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.info(name, org_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		// info is replaced only when the direct result carries a return_value table. A direct
		// result without one makes the method return null. A remote answer passes through
		// untouched because result stays null on that path.
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * The direct statement is stamped with the operating user id, followed by organization and
	 * reg_id. The returned table is whatever return_value holds.
	 */
	@Override
	public Hashtable insert(String name, String organization, String reg_id) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).insert(datastore.operating_user_id(), organization, reg_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.insert(name, organization, reg_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * Same as the three-argument insert but without reg_id on either path.
	 */
	@Override
	public Hashtable insert(String name, String organization) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).insert(datastore.operating_user_id(), organization));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.insert(name, organization);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * The direct statement gets only the query text, with no user id. The result table is taken
	 * from return_value under the same rule as info.
	 */
	@Override
	public Hashtable list(String name, String query) throws Exception, No_Datastore_Defined {
		Hashtable list = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).list(query));
		} else {
			remote_object = open_remote_connection(name);
			try {
				list = remote_object.list(name, query);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			list = result.get_hash("return_value");
		}
		
		return list;
	}
	
	/**
	 * Unfiltered form: the direct statement takes no arguments at all, and the remote stub gets
	 * only name.
	 */
	@Override
	public Hashtable list(String name) throws Exception, No_Datastore_Defined {
		Hashtable list = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).list());
		} else {
			remote_object = open_remote_connection(name);
			try {
				list = remote_object.list(name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			list = result.get_hash("return_value");
		}
		
		return list;
	}
	
	/**
	 * The direct statement gets the operating user id, old_org_id and new_org_id. Both paths
	 * return a table, or null when the direct result has none.
	 */
	@Override
	public Hashtable supplant(String name, Integer old_org_id, Integer new_org_id) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			// Unlike the reads, this change carries the operating user id as its first statement
			// argument.
			result = connection.execute(logger(), ((DB_Organization) db_command).supplant(datastore.operating_user_id(), old_org_id, new_org_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.supplant(name, old_org_id, new_org_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * The four-argument form also passes reg_id. Both forms send the operating user id on the
	 * direct path.
	 */
	@Override
	public Hashtable update(String name, Integer org_id, String organization, String reg_id) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).update(datastore.operating_user_id(), org_id, organization, reg_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.update(name, org_id, organization, reg_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * The three-argument form leaves reg_id out of both the direct statement and the remote call.
	 */
	@Override
	public Hashtable update(String name, Integer org_id, String organization) throws Exception, No_Datastore_Defined {
		Hashtable info = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).update(datastore.operating_user_id(), org_id, organization));
		} else {
			remote_object = open_remote_connection(name);
			try {
				info = remote_object.update(name, org_id, organization);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null && result.get_hash("return_value") != null) {
			info = result.get_hash("return_value");
		}
		
		return info;
	}
	
	/**
	 * Three verify_or_die overloads check an organization by id and name, by name alone, or by id
	 * alone, and none of their direct statements carries an operating user id. The answer is an
	 * Integer: either the remote stub's value as is, or the return_value integer from the direct
	 * result.
	 */
	@Override
	public Integer verify_or_die(String name, Integer org_id, String organization) throws Exception, No_Datastore_Defined {
		Integer id = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).verify_or_die(org_id, organization));
		} else {
			remote_object = open_remote_connection(name);
			try {
				id = remote_object.verify_or_die(name, org_id, organization);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		// Only the direct path sets result, so a remote id is never replaced here.
		if (result != null) {
			id = extract_integer_return(result);
		}
		
		return id;
	}
	
	/**
	 * Name-only form: only organization reaches the direct statement.
	 */
	@Override
	public Integer verify_or_die(String name, String organization) throws Exception, No_Datastore_Defined {
		Integer id = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).verify_or_die(organization));
		} else {
			remote_object = open_remote_connection(name);
			try {
				id = remote_object.verify_or_die(name, organization);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null) {
			id = extract_integer_return(result);
		}
		
		return id;
	}
	
	/**
	 * Id-only form: only org_id reaches the direct statement.
	 */
	@Override
	public Integer verify_or_die(String name, Integer org_id) throws Exception, No_Datastore_Defined {
		Integer id = null;
		Result_Hash result = null;
		
		if (datastore == null) {
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			connection = datastore.open_direct_connection(name);
			result = connection.execute(logger(), ((DB_Organization) db_command).verify_or_die(org_id));
		} else {
			remote_object = open_remote_connection(name);
			try {
				id = remote_object.verify_or_die(name, org_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				datastore.close_remote_connection(name);
			}
		}
		
		if (result != null) {
			id = extract_integer_return(result);
		}
		
		return id;
	}
}
