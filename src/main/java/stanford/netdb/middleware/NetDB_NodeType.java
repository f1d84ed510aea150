package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
* NetDB_NodeType manages node types in the NetDB.  Node types are the
* basic classifications that record the role a node is 'to play' within
* the NetDB logical network.
*
* @see Result_Hash
*/

public class NetDB_NodeType extends NetDB_Record implements NodeType_i {

private static final long serialVersionUID = 1L;

/**
 * This is a reference to the remote object used when the datastore is
 * not a direct database connection.
 *
 * @see NodeType_i
 */
private NodeType_i remote_object = null;

/**
 * This is a reference to the NetDB_Connection instance that is used
 * to connect/communicate with an underlying database.
 *
 */
private NetDB_Connection connection = null;


/** @see NetDB_Record#NetDB_Record() **/
public NetDB_NodeType(Datastore datastore) {

	// Every cast of db_command to DB_NodeType below relies on this constructor argument. Passing
	// any other command type would make those casts fail at run time.
	super(datastore, new DB_NodeType());

	}

/** @see NetDB_Record#open_remote_connection() **/
protected NodeType_i open_remote_connection(String calling_location) throws Exception,NotBoundException,MalformedURLException,RemoteException {

	MCP_i mcp = null;
	// Any failure, whether in opening the connection or in the node_type() call, terminates the
	// cached remote connection and makes exactly one fresh attempt. A second failure propagates to
	// the caller unchanged.
	try {
		mcp = (MCP_i) datastore.open_remote_connection();
		return mcp.node_type();
	} catch (Exception ee) {
		// retry once on a freshly opened connection
		datastore.terminate_remote_connection(calling_location);
		mcp = (MCP_i) datastore.open_remote_connection();
		return mcp.node_type();
		}
	}

/**
 * Returns a boolean indicating whether or not a named node type is present in
 * this NetDB instance.
 *
 * 
 * @param calling_location a string identifying how and what software is making
 * a call into the NetDB API -- for traceing caller locations.
 * @param node_type_identifier a string that is the unique name for the node
 * type we want to query existence about
 */

public Boolean exists(String calling_location, String node_type_identifier) throws Exception, No_Datastore_Defined {

	Boolean return_value = null;
	Result_Hash result = null;

	// Checked before connection_type() is called, so a missing datastore surfaces as
	// No_Datastore_Defined and not as a NullPointerException.
	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}

	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		result = connection.execute(logger(),((DB_NodeType) db_command).exists(node_type_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		// Only failures of the remote call itself are reformatted here. Errors raised while
		// obtaining the stub reach the caller as thrown by open_remote_connection.
		try {
			return_value = remote_object.exists(calling_location,node_type_identifier);
		} catch (Exception ee) {
			// The remote exception is wrapped, not replaced. Its message is cleaned by
			// Exception_Formatter under the "database" label, and the original stays attached as
			// the cause.
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			// Runs on success and failure alike, so every remote call made in the try gives its
			// connection back.
			datastore.close_remote_connection(calling_location);
			}

		}
	// result is assigned only on the local path, so a remote answer is returned untouched. If the
	// local execute yields null, the method returns a null Boolean, not false.
	if (result != null) return_value = extract_boolean_return(result);
	return return_value;
	}

/**
 * Returns a hashtable of node types defined within this NetDB instance,
 * limited to the list length specified by the second argument. Map keys are
 * the NetDB's stored names for node types, values are the node types (strings)
 * themselves -- this basically returns the admin's local node type namespace
 *
 * 
 * @param calling_location a string identifying how and what software is making
 * a call into the NetDB API -- for traceing caller locations.
 * @param number_to_return an integer indicating the maximum number of
 * elements to return in the returned hashtable.
 */

public Hashtable list(String calling_location, Integer number_to_return) throws Exception, No_Datastore_Defined {

	Hashtable return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		// number_to_return is passed on unchecked. How zero, negative or null counts behave is
		// left to the command or the remote side.
		result = connection.execute(logger(),((DB_NodeType) db_command).list(number_to_return));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			return_value = remote_object.list(calling_location,number_to_return);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}


		}
	// A local result with no "return_value" hash makes the method return null, not an empty table,
	// so callers must handle null.
	if (result != null)
		if (result.get_hash("return_value") != null) return_value = result.get_hash("return_value"); 
	return return_value;
	}


/**
 * Returns a hashtable of node types defined within this NetDB instance.
 * Map keys are the NetDB's stored names for node types, values are the node
 * types (strings) themselves -- this basically returns the admin's local
 * node type namespace.
 *
 * 
 * @param calling_location a string identifying how and what software is making
 * a call into the NetDB API -- for traceing caller locations.
 */

public Hashtable list(String calling_location) throws Exception, No_Datastore_Defined {

	Hashtable return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		result = connection.execute(logger(),((DB_NodeType) db_command).list());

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
	if (result != null)
		if (result.get_hash("return_value") != null) return_value = result.get_hash("return_value"); 

	
	return return_value;
	}


/**
 * Checks for the existence of a named node type within the NetDB:  if
 * exits, return it; otherwise, throw an exception.  Note, this checks for
 * and returns node types, not node names!!
 *
 * 
 * @param calling_location a string identifying how and what software is making
 * a call into the NetDB API -- for traceing caller locations.
 * @param node_type_identifier is the unique name for the node type strings
 * existence is checked upon
 */

public String verify_or_die(String calling_location, String node_type_identifier) throws Exception, No_Datastore_Defined {

	String return_value = null;
	Result_Hash result = null;

	if (datastore == null) {
		throw new No_Datastore_Defined("No datastore has been defined.");
		}
	if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
		/************** Local Processing ******************/

		connection = datastore.open_direct_connection(calling_location);
		result = connection.execute(logger(),((DB_NodeType) db_command).verify_or_die(node_type_identifier));

	} else {
		/**************** Remote Processing *****************/

		remote_object = open_remote_connection(calling_location);
		try {
			return_value = remote_object.verify_or_die(calling_location,node_type_identifier);
		} catch (Exception ee) {
			Exception ne = new Exception(Exception_Formatter.clean_remote_exception((Exception) ee,logger(),"database"),(Exception) ee);

			throw ne;
		} finally {
			datastore.close_remote_connection(calling_location);
			}

		}
	// No null check is added here. Whatever extract_string_return yields for a local result, or
	// the remote side returns, is passed back as is.
	if (result != null) return_value = extract_string_return(result);
	return return_value;
	}

	
			}
