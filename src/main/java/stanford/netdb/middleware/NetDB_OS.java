package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * NetDB_OS is a sub class of NetDB_Record that that knows how to
 * keep track of and manage what operating system software is defined
 * by the datastore's operating user.
 *
 * In the local_processing case these calls are routed to a DB_OS
 * command by way of the NetDB_Connection class. 
 *
 * In the remote_processing case these calls are routed to the appropriate
 * method of the OS_i remote object.
 *
 * @see NetDB_Connection
 * @see NetDB_Record
 * @see OS_i
 */
 
public class NetDB_OS extends NetDB_Record implements OS_i {

private static final long serialVersionUID = 1L;

/**
 * This is a reference to the remote object used when the datastore is
 * not a direct database connection.
 *
 * @see MCP_i
 * @see OS_i
 */

private OS_i remote_object = null;

/**
 * This is a reference to the NetDB_Connection instance that is used
 * to connect to and communicate with the underlying database.
 *
 * @see NetDB_Connection
 */

private NetDB_Connection connection = null;

/**
 * Passes the datastore and a DB_OS command object to the
 * NetDB_Record superclass.
 *
 * @see NetDB_Record
 */

public NetDB_OS(Datastore datastore) {
	// Every cast of db_command to DB_OS below relies on this constructor argument. Any other
	// command type would make those casts fail at run time.
	super(datastore, new DB_OS()); 
	}

/**
 * Acquires and returns a remote OS_i reference through the MCP_i
 * remote object.
 *
 * @see OS_i
 */

protected OS_i open_remote_connection(String calling_location) throws Exception,NotBoundException,MalformedURLException,RemoteException {

	MCP_i mcp = null;
	// Any failure in opening the connection or in the os() call terminates the cached remote
	// connection and makes exactly one fresh attempt. A second failure propagates unchanged.
	try {
		mcp = (MCP_i) datastore.open_remote_connection();
		return mcp.os();
	} catch (Exception ee) {
		// retry once on a freshly opened connection
		datastore.terminate_remote_connection(calling_location);
		mcp = (MCP_i) datastore.open_remote_connection();
		return mcp.os();
		}
	}

/**
 * Deletes an operating system from the set of operating systems that the
 * datastore's operating user has defined.
 *
 */

public void delete(String calling_location, String os_identifier) throws Exception, No_Datastore_Defined
    {
	// Checked before connection_type() is called, so a missing datastore surfaces as
	// No_Datastore_Defined and not as a NullPointerException.
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// On the local path, changes are scoped by datastore.operating_user_id(). The remote call
		// passes only calling_location and the identifiers, with no user id.
		connection.execute(logger(),((DB_OS) db_command).delete(datastore.operating_user_id(),os_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			// Only failures of this remote call are reformatted. Errors while obtaining the stub
			// reach the caller as thrown by open_remote_connection.
			remote_object.delete(calling_location,os_identifier);
		} catch (Exception ee) {
			// The remote exception is wrapped, not replaced. Its message is cleaned under the
			// "database" label, and the original is kept as the cause.
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			// Runs whether the remote call succeeded or threw, so the connection used in the try
			// is always given back.
			datastore.close_remote_connection(calling_location);
			}
		}
	}

/**
 * Inserts an operating system into the set of operating systems that the
 * datastore's operating user has defined.
 *
 */

public void insert(String calling_location, String os_identifier) throws Exception, No_Datastore_Defined
    {
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// This is the two-argument form. The three-argument overload also forwards
		// os_defining_text on both paths.
		connection.execute(logger(),((DB_OS) db_command).insert(datastore.operating_user_id(),os_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			remote_object.insert(calling_location,os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	}

/**
 * Make entries for an operating system into the set of operating systems that
 *  the datastore's operating user has defined.
 *
 */

public void insert(String calling_location, String os_identifier,String os_defining_text) throws Exception, No_Datastore_Defined
    {
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		connection.execute(logger(),((DB_OS) db_command).insert(datastore.operating_user_id(),os_identifier,os_defining_text));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			remote_object.insert(calling_location,os_identifier, os_defining_text);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	}
/**
 * Provides a list of operating systems matching the given identifier.
 *
 * @return a hashtable of operating system names
 */

public Hashtable list(String calling_location, String os_identifier) throws Exception, No_Datastore_Defined
    {
	Hashtable return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// Unlike delete, insert, supplant and update, this lookup is not scoped by the operating
		// user id.
		result = connection.execute(logger(),((DB_OS) db_command).list(os_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			return_value = remote_object.list(calling_location,os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	// A local result with no "return_value" hash makes the method return null, not an empty table.
	// A remote value is returned as received.
	if (result != null && result.get_hash("return_value") != null) return_value = result.get_hash("return_value");
	return return_value;
	}

/**
 * Provides a list of all known operating systems.
 *
 * @return a hashtable of all known operating system names
 */

public Hashtable list(String calling_location) throws Exception, No_Datastore_Defined
    {
	Hashtable return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		result = connection.execute(logger(),((DB_OS) db_command).list());

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			return_value = remote_object.list(calling_location);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	// Same rule as the filtered list: a missing "return_value" hash yields null, so callers must
	// handle null.
	if (result != null && result.get_hash("return_value") != null) return_value = result.get_hash("return_value");
	return return_value;
	}

/**
 * Replaces an operating system identifier with a new one for the
 * datastore's operating user.
 */

public void supplant(String calling_location, String old_os_identifier, String new_os_identifier) throws Exception, No_Datastore_Defined
    {
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// The order is old identifier, then new. All are Strings, so swapping them still compiles
		// and would go unnoticed.
		connection.execute(logger(),((DB_OS) db_command).supplant(datastore.operating_user_id(),old_os_identifier , new_os_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			remote_object.supplant(calling_location, old_os_identifier, new_os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	
	}

/**
 * Updates an operating system entry for the datastore's operating user.
 */

public void update(String calling_location, String old_os_identifier, String new_os_identifier, String supplanted_os_identifier ) throws Exception, No_Datastore_Defined 
    {
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// supplanted_os_identifier is forwarded after the new identifier on both paths. The three
		// identifiers share a type, so a misordering is not caught by the compiler.
		connection.execute(logger(),((DB_OS) db_command).update(datastore.operating_user_id(),old_os_identifier, new_os_identifier, supplanted_os_identifier) );

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			remote_object.update(calling_location, old_os_identifier, new_os_identifier, supplanted_os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	
	
	}

/**
 * Updates an operating system entry for the datastore's operating user.
 */

public void update(String calling_location, String old_os_identifier, String new_os_identifier) throws Exception, No_Datastore_Defined 
    {
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// This is the three-argument form, which carries no supplanted identifier. Otherwise it is
		// routed the same way as the four-argument update.
		connection.execute(logger(),((DB_OS) db_command).update(datastore.operating_user_id(),old_os_identifier, new_os_identifier) );

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			remote_object.update(calling_location, old_os_identifier, new_os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}
		}
	
	
	}

/**
 * Returns the OS identifier as resolved by the datastore. A local result goes through
 * extract_string_return and a remote value is returned as received, with no null check added here.
 */
public String verify_or_die(String calling_location, String os_identifier) throws Exception, No_Datastore_Defined {

	String return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		result = connection.execute(logger(),((DB_OS) db_command).verify_or_die(os_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			return_value = remote_object.verify_or_die(calling_location,os_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}

		}
	if (result != null) return_value = extract_string_return(result);
	return return_value;
	}


}
