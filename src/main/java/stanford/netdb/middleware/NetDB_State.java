package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Client side of the State table. Every public method follows one pattern. It first throws
 * No_Datastore_Defined when no datastore is set. If connection_type() is DATABASE, it runs the
 * matching DB_State command over a direct connection. For any other type, it forwards the call to
 * the remote State_i. A new operation therefore needs both a DB_State command and a State_i
 * method.
 */
public class NetDB_State extends NetDB_Record implements State_i{
	
	/**
	 * Serialized instances can be read back only by a class declaring this same value.
	 */
	private static final long serialVersionUID = 1L;
	// Member variables
	private State_i remote_object = null;
	/**
	 * Reassigned by every direct call, so it holds only the connection of the latest call on this
	 * instance. remote_object is overwritten the same way by each remote call.
	 */
	private NetDB_Connection connection = null;
		
	/**************************************************************************
	 * Constructor - Instantiates NetDB_State with given Datastore argument.
	 * 
	 * @param	datastore			Datastore object	
	 *************************************************************************/
	public NetDB_State (Datastore datastore){
		// The DB_State passed here becomes db_command. Every direct branch below casts db_command
		// to DB_State, so those casts hold only while this constructor keeps supplying a DB_State.
		super (datastore, new DB_State());
	}
	
	/**************************************************************************
	 * Method that opens a remote connection to the remote object implementing 
	 * the State_i interface within the MCP_Impl instance.  If the first 
	 * attempt fails the remote connection is terminated and opened again.
	 * 
	 * @param	user_name			Name of user making the request
	 * @return						Remote object
	 * @exception					MalformedURLException thrown if anything is wrong 
	 * 								with the URL string.
	 * @exception					RemoteException is thrown if the string cannot be  
	 * 								found or is not a valid object.
	 * @exception					NotBoundException is thrown if there is errors 
	 * 								while looking up the remote object.
	 *************************************************************************/
	protected State_i open_remote_connection(String user_name) throws Exception,
			NotBoundException, MalformedURLException, RemoteException {
		// Declare variables
		MCP_i mcp = null;
		// Attempt to connect to MCP Impl
		try{
			// Any Exception here leads to terminate_remote_connection and one fresh attempt, not
			// only RemoteException. A failing state() call is therefore retried along with a
			// failing open.
			mcp = (MCP_i) datastore.open_remote_connection();
			// state() yields the State_i held by the MCP, and every remote branch in this class
			// calls through it.
			return (State_i) mcp.state();
		}catch (Exception e){
			// Try to reconnect
			datastore.terminate_remote_connection(user_name);
			// This is the one retry, and there is no third attempt. An exception from this open,
			// or from the state() call after it, reaches the caller unchanged. It is not passed
			// through clean_remote_exception. Every caller opens before its try block, so
			// close_remote_connection is not called for that failure either.
			mcp = (MCP_i) datastore.open_remote_connection();
			return (State_i) mcp.state();
		}
	}
	
	/**************************************************************************
	 * Method determines if a user has the permissions needed to perform the
	 * operation.
	 * 
	 * @param	user_name		Name of user making the request
	 * @param	id				User ID for the operating user.
	 * @param	operation		String indicating which operation the user is 
	 * 							wanting to perform.
	 * @return					Returns true if user is permitted.
	 * @exception				Throws a general exception if the operation fails.
	 * *************************************************************************/
	public Boolean check_access (String user_name, Integer id, String operation) 
		throws Exception, No_Datastore_Defined {
		// Declare variables
		Boolean access = null;
		// Stays null on the remote path, so the extraction below runs only for a direct result. If
		// execute returns null, access also stays null and null is returned instead of false. The
		// direct query uses the id argument as given. By contrast, delete, insert and update take
		// their id from datastore.operating_user_id().
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");			
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(), 
					((DB_State) db_command).
							check_access(id,  operation));
			
		}else{ // Else must be Remote
			// Establish a connection to the remote object
			remote_object = open_remote_connection(user_name);
			// Create a new query with the provided fields
			try{
				// The remote answer is returned as is, so a null from the remote side reaches the
				// caller as null rather than false.
				access = remote_object.check_access(user_name, id, operation);
			}catch(Exception e){
				// The caller sees the cleaned message, while the original exception stays
				// reachable as the cause. Every remote branch below wraps failures the same way.
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Extract results if not null
		if (hash != null)
			access = extract_boolean_return(hash);
		// Return results
		return access;
	}
	
	/**************************************************************************
	 * Delete a State table entry
	 * 
	 * @param	user_name	The user's certificate common name	
	 * @param	operation	operation asked
	 *************************************************************************/

	public void delete (String user_name, String operation) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
						delete (datastore.operating_user_id(), operation));
		}else{ // Else must be Remote Connection
			// On the direct path the command gets datastore.operating_user_id() and operation, and
			// user_name only picks the connection. The remote call passes user_name instead and
			// carries no id.
			remote_object = open_remote_connection(user_name);
			// The try starts after the open, so the close in the finally covers only the remote
			// call itself.
			try{
				remote_object.delete(user_name, operation);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(),"database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Verifies that the user has the necessary permissions to perform the 
	 * operation.  Otherwise the call fails with an exception.
	 * 
	 * @param	user_name		Name of user making the request
	 * @param	id				User ID for the operating user.
	 * @param	operation		String indicating which operation the user is 
	 * 							wanting to perform.
	 * @exception				Throws a general exception if the operation fails.
	 * *************************************************************************/
	public void has_access_or_die (String user_name, Integer id, 
			String operation)  throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							has_access_or_die(id, operation));
		}else{ // Else must be Remote Connection
			// A denial can only surface as an exception. The direct path discards the result of
			// execute, and the remote call returns nothing. The method therefore returns normally
			// unless execute or the remote call throws.
			remote_object = open_remote_connection(user_name);
			try{
				// The id argument is forwarded on both paths, so operating_user_id() plays no part
				// in this check.
				remote_object.has_access_or_die(user_name, id, operation);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(),"database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @param sub_scope 	Sub_scope of the main_element
	 * @param start_time 	Start time the user has permission for operation
	 * @param end_time 		End time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element, Integer sub_scope, String start_time, 
			String end_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element, sub_scope, start_time, end_time));
		}else{ // Else must be Remote Connection
			// The insert overloads differ only in how many Integer and String values follow
			// operation, so the argument types at the call site choose which DB_State insert runs.
			// A null literal in a position that is Integer in one overload and String in another
			// matches both, for example insert(u, op, 3, null) against the main_element and
			// start_time forms. Such a call does not compile until the null is cast.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element, sub_scope, start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(),"database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}

	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @param start_time 	Start time the user has permission for operation
	 * @param end_time 		End time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element, String start_time, String end_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element, start_time, end_time));
		}else{ // Else must be Remote Connection
			// Start and end times are passed on as the caller's strings. This class neither parses
			// them nor checks their order, so any such rule lives in DB_State or on the remote
			// side.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element, start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(),"database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}

	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope_type at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param start_time 	Start time the user has permission for operation
	 * @param end_time 		End time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			String start_time, String end_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									start_time, end_time));
		}else{ // Else must be Remote Connection
			// The type of the fourth argument picks the overload. insert(u, op, 1, "a", "b") lands
			// here, while insert(u, op, 1, 2, "a") lands on the main_element and start_time form.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}

	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope_type at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param start_time 	Start time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			String start_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									start_time));
		}else{ // Else must be Remote Connection
			// Only a start time is given. What the absent end time means is decided by DB_State
			// and the remote side, not here.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope_type.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), 
									operation, scope_type));
		}else{ // Else must be Remote Connection
			// The smallest insert: only scope_type travels with the operation, with no element and
			// no times.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}

	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @param start_time 	Start time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element, String start_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element, start_time));
		}else{ // Else must be Remote Connection
			// Sits beside the scope_type, start_time and end_time form. insert(u, op, 1, 2, "s")
			// lands here because the fourth argument is an Integer.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element, start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}

	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element));
		}else{ // Else must be Remote Connection
			// With a null literal as the fourth argument this form competes with the start_time
			// form, so the null must be cast to Integer to reach it.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope at given time.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @param sub_scope 	Sub_scope of the main_element
	 * @param start_time 	Start time the user has permission for operation
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element, Integer sub_scope, String start_time) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element, sub_scope, start_time));
		}else{ // Else must be Remote Connection
			// Differs from the main_element, start_time and end_time form only in the type of the
			// fifth argument. insert(u, op, 1, 2, 3, "t") lands here, and insert(u, op, 1, 2, "s",
			// "t") lands there. A null literal in fifth place matches both and does not compile.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element, sub_scope, start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Insert operation to insert what operation a client can perform on a 
	 * specific scope.
	 * 
	 * @param user_name		Name of the user making the request.
	 * @param operation 	Name of the operation the user is granted to perform
	 * @param scope_type 	Main scope element name
	 * @param main_element 	The id of the main_element in the scope
	 * @param sub_scope 	Sub_scope of the main_element
	 * @exception			Throws a general exception if the operation fails.
	 *************************************************************************/
	public void insert (String user_name, String operation, Integer scope_type, 
			Integer main_element, Integer sub_scope) throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute (logger(), 
					((DB_State) db_command).
							insert(datastore.operating_user_id(), operation, scope_type, 
									main_element, sub_scope));
		}else{ // Else must be Remote Connection
			// insert(u, op, 1, 2, 3) lands here, and insert(u, op, 1, 2, "s") lands on the
			// start_time form. A null literal as the fifth argument is ambiguous between the two.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.insert(user_name, operation, scope_type, 
						main_element, sub_scope);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Return a hashtable with the State Table entries for the given 
	 * operation and id
	 * 
	 * @param	user_name		Certificate common name
	 * @return					Hash  
	 *************************************************************************/
	public Hashtable list (String user_name, String operation, Integer id) throws Exception, No_Datastore_Defined {
		// Define variables
		Hashtable hash_table = null;
		// Stays null on the remote path, so the "return_value" lookup below applies only to a
		// direct result.
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(), ((DB_State) db_command).list(operation, id));
		}else{ // Else must be Remote Connection
			// On the direct path the table is the result's "return_value" entry, and the method
			// returns null, not an empty table, when that entry is absent. On the remote path the
			// caller gets whatever the remote list returned.
			remote_object = open_remote_connection(user_name);
			try{
				// list(user_name, null) matches both the String and the Integer overloads and does
				// not compile. A cast is needed to choose between filtering by operation and
				// filtering by id.
				hash_table = remote_object.list(user_name, operation, id);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Check to see if hash is null
		if (hash != null){
			// Check to see if return value set to hash
			if (hash.get_hash("return_value") != null)
				hash_table = hash.get_hash("return_value");	
		}
		// Return hash
		return hash_table; 
	}
	
	/**************************************************************************
	 * Return a hashtable with the State Table entries for the given id
	 * 
	 * @param	user_name		Certificate common name
	 * @return					Hash  
	 *************************************************************************/
	public Hashtable list (String user_name, Integer id) throws Exception, No_Datastore_Defined {
		// Define variables
		Hashtable hash_table = null;
		// As in the other list forms, a null execute result or a missing "return_value" entry
		// leaves hash_table null.
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(), ((DB_State) db_command).list(id));
		}else{ // Else must be Remote Connection
			// Filters by id alone. The same id is forwarded to the remote list, so both paths
			// filter on the same value.
			remote_object = open_remote_connection(user_name);
			try{
				hash_table = remote_object.list(user_name, id);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Check to see if hash is null
		if (hash != null){
			// Check to see if return value set to hash
			if (hash.get_hash("return_value") != null)
				hash_table = hash.get_hash("return_value");	
		}
		// Return hash
		return hash_table; 
	}
	
	/**************************************************************************
	 * Return a hashtable with all entries in State Table
	 * 
	 * @param	user_name		Certificate common name
	 * @return					Hash  
	 *************************************************************************/
	public Hashtable list (String user_name) throws Exception, No_Datastore_Defined {
		// Define variables
		Hashtable hash_table = null;
		// As in the other list forms, the direct path reads only the "return_value" entry, and any
		// other entry of the result is ignored.
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(), ((DB_State) db_command).list());
		}else{ // Else must be Remote Connection
			// No filter is given, so the whole answer comes back in one Hashtable with nothing
			// paged or limited here.
			remote_object = open_remote_connection(user_name);
			try{
				hash_table = remote_object.list(user_name);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Check to see if hash is null
		if (hash != null){
			// Check to see if return value set to hash
			if (hash.get_hash("return_value") != null)
				hash_table = hash.get_hash("return_value");	
		}
		// Return hash
		return hash_table; 
	}
	
	/**************************************************************************
	 * Return a hashtable with the State Table entries for the given operation
	 * 
	 * @param	user_name		Certificate common name
	 * @return					Hash  
	 *************************************************************************/
	public Hashtable list (String user_name, String operation) throws Exception, No_Datastore_Defined {
		// Define variables
		Hashtable hash_table = null;
		// The cast below assumes "return_value" holds a Hashtable. Any other type fails with a
		// ClassCastException after the query has already run.
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(), ((DB_State) db_command).list(operation));
		}else{ // Else must be Remote Connection
			// Filters by operation alone. Choosing this overload over the id form depends on the
			// static type of the second argument.
			remote_object = open_remote_connection(user_name);
			try{
				hash_table = remote_object.list(user_name, operation);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Check to see if hash is null
		if (hash != null){
			// Check to see if return value set to hash
			if (hash.get_hash("return_value") != null)
				hash_table = hash.get_hash("return_value");	
		}
		// Return hash
		return hash_table; 
	}

	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @param sub_scope 			Sub_scope of the main_element
	 * @param start_time 			Start time the user has permission for operation
	 * @param end_time 				End time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element, Integer sub_scope, 
			String start_time, String end_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element, sub_scope, start_time, end_time));
		}else{ // Else must be Remote Connection
			// current_operation and operation are both Strings placed side by side, so swapping
			// them still compiles and sends the values the wrong way round. The direct path pairs
			// them with datastore.operating_user_id(), and the remote path with user_name.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element, sub_scope, start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @param start_time 			Start time the user has permission for operation
	 * @param end_time 				End time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element, String start_time, String end_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element, start_time, end_time));
		}else{ // Else must be Remote Connection
			// Mirrors the insert form with main_element, start_time and end_time, shifted by
			// current_operation. A null literal as the sixth argument also fits the sub_scope form
			// and does not compile without a cast.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element, start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param start_time 			Start time the user has permission for operation
	 * @param end_time 				End time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, String start_time, String end_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, start_time, end_time));
		}else{ // Else must be Remote Connection
			// The type of the fifth argument picks the overload. update(u, c, o, 1, "s", "e")
			// lands here, while update(u, c, o, 1, 2, "s") lands on the main_element and
			// start_time form.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, start_time, end_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param start_time 			Start time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, String start_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, start_time));
		}else{ // Else must be Remote Connection
			// Only a start time is changed alongside the operation and scope. The end time is not
			// passed at all, so its handling rests with DB_State and the remote side.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation and scope values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type));
		}else{ // Else must be Remote Connection
			// The smallest update: no element and no times accompany the new operation and
			// scope_type.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @param start_time 			Start time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element, String start_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element, start_time));
		}else{ // Else must be Remote Connection
			// A null literal as the sixth argument matches both this form (String start_time) and
			// the sub_scope form (Integer sub_scope), so it must be cast.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element, start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation and scope values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element));
		}else{ // Else must be Remote Connection
			// update(u, c, o, 1, 2) lands here. A null literal as the fifth argument competes with
			// the start_time form of the same length.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation, scope and time values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @param sub_scope 			Sub_scope of the main_element
	 * @param start_time 			Start time the user has permission for operation
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element, Integer sub_scope, String start_time) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element, sub_scope, start_time));
		}else{ // Else must be Remote Connection
			// Differs from the main_element, start_time and end_time form only in the type of the
			// sixth argument. update(u, c, o, 1, 2, 3, "s") lands here, and update(u, c, o, 1, 2,
			// "s", "e") lands there.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element, sub_scope, start_time);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Update a State record with the given operation and scope values.
	 * 
	 * @param user_name				Name of the user making the request.
	 * @param current_operation 	Current operation of the entry.
	 * @param operation 			Name of the operation the user is granted to perform
	 * @param scope_type 			Main scope element name
	 * @param main_element 			The id of the main_element in the scope
	 * @param sub_scope 			Sub_scope of the main_element
	 * @exception					Throws a general exception if the operation fails.
	 *************************************************************************/
	public void update (String user_name, String current_operation, String operation, 
			Integer scope_type, Integer main_element, Integer sub_scope) 
		throws Exception, No_Datastore_Defined {
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	
		
		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			connection.execute(logger(), 
					((DB_State) db_command).
							update(datastore.operating_user_id(), current_operation, operation, 
									scope_type, main_element, sub_scope));
		}else{ // Else must be Remote Connection
			// update(u, c, o, 1, 2, 3) lands here, and update(u, c, o, 1, 2, "s") lands on the
			// start_time form.
			remote_object = open_remote_connection(user_name);
			try{
				remote_object.update(user_name, current_operation, operation, 
						scope_type, main_element, sub_scope);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
	}
	
	/**************************************************************************
	 * Verifies the given certificate for the user; fails with an exception
	 * otherwise.
	 * 
	 * @param user_name - Name of user making the request
	 * @param certificate - Certificate to verify
	 * @return String returned by the verification.
	 * @exception Throws general exception if user is not verified.
	 *************************************************************************/
	public String verify_or_die(String user_name, String certificate) throws Exception, No_Datastore_Defined {
		// Declare variables
		String return_value = null;
		// Stays null on the remote path. On the direct path the string comes from
		// extract_string_return, and a null execute result leaves return_value null.
		Result_Hash hash = null;
		// Verify the datastore is defined
		if (datastore == null)
			throw new No_Datastore_Defined ("No datastore has been defined.");	

		// Determine if connection type is remote or direct
		if (datastore.connection_type() == Datastore.TYPE.DATABASE){
			// Open Direct Database Connection
			connection = datastore.open_direct_connection(user_name);
			// Create a new query with the provided fields
			hash = connection.execute(logger(),
					((DB_State) db_command).verify_or_die(certificate));
		}else{ // Else must be Remote Connection
			// On the direct path user_name only picks the connection and only the certificate
			// reaches DB_State. The remote call receives both.
			remote_object = open_remote_connection(user_name);

			try{
				// A failed verification surfaces as the wrapped exception thrown below. A normal
				// return carries the remote string unchanged.
				return_value = remote_object.verify_or_die(user_name, certificate);
			}catch(Exception e){
				throw new Exception (Exception_Formatter.clean_remote_exception(
						e, logger(), "database"), e);
			}finally{
				// Be sure to terminate the remote connection 
				datastore.close_remote_connection(user_name);
			}
		}
		// Extract results if not null
		if (hash != null)
			return_value = extract_string_return(hash);
		// Return results
		return return_value;
	}
	
}
