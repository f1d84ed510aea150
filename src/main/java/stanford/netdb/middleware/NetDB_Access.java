/*
 * Gives callers one access-control API that works against either a direct database connection or a
 * remote server. Each public method first requires a datastore and then checks its connection
 * type. For DATABASE, it opens a direct connection for the user, executes the command built by the
 * inherited db_command cast to DB_Access, and reads the answer from the Result_Hash. Otherwise, it
 * gets the remote Access_i through open_remote_connection, forwards the same arguments plus the
 * user, and closes the remote connection in a finally block. Only the direct path sets the hash,
 * so the trailing extraction runs on that path alone.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Access extends NetDB_Record implements Access_i
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reassigned by each remote-path call to the stub from open_remote_connection; as shared
	 * instance state, it refers to whichever call ran last.
	 */
	private Access_i remote_object		= null;
	/**
	 * Set by each DATABASE-branch call to the connection that datastore.open_direct_connection
	 * returned for that call's user.
	 */
	private NetDB_Connection connection	= null;

	/**
	 * Hands NetDB_Record a new DB_Access alongside the datastore. Every DATABASE branch below
	 * casts db_command to DB_Access, so that cast depends on the command object held by the
	 * superclass being of this type.
	 */
	public NetDB_Access(Datastore datastore)
	{
		super(datastore,new DB_Access());
	}

	/**
	 * Gets the Access_i stub from the MCP_i the datastore opens. Any exception on the first
	 * attempt, whether while opening or while calling access(), makes it terminate the user's
	 * remote connection and try exactly once more. A failure on that retry propagates to the
	 * caller unformatted.
	 */
	protected Access_i open_remote_connection(String user) throws Exception, NotBoundException, MalformedURLException, RemoteException
	{
		MCP_i mcp_object = null;
		
		try
		{
			mcp_object = (MCP_i) datastore.open_remote_connection();
			return mcp_object.access();
		}
		catch (Exception e)
		{
			datastore.terminate_remote_connection(user);
			mcp_object = (MCP_i) datastore.open_remote_connection();
			return mcp_object.access();
		}
	}

	/**
	 * The most general check_access overload; the other three drop record_id, check_all_records or
	 * both, and otherwise follow the same path. Because two four-argument forms end in Boolean and
	 * Integer, a null last argument needs a cast.
	 */
	@Override
	public Boolean check_access(String user, Integer user_id, String access_type, Integer record_id, Boolean check_all_records) throws Exception, No_Datastore_Defined
	{
		Boolean access_granted	= null;
		Result_Hash hash		= null;
		
		// Thrown before any connection is opened, so a missing datastore costs no database or
		// network work.
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			// The value built by DB_Access is handed to connection.execute, which runs it under
			// this object's logger and yields the Result_Hash decoded after the branch.
			hash = connection.execute(logger(),((DB_Access)db_command).check_access(user_id, access_type, record_id, check_all_records));
		}
		else
		{
			// If open_remote_connection throws, the try below is never entered: no
			// close_remote_connection is issued and the exception reaches the caller without being
			// reformatted.
			remote_object = open_remote_connection(user);
			
			try
			{
				access_granted = remote_object.check_access(user,user_id, access_type, record_id, check_all_records);
			}
			catch (Exception e)
			{
				// Exception_Formatter rewrites the message using the logger and the label
				// "database", while the original exception stays attached as the cause with its
				// stack trace.
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				// Runs whether the remote call succeeds or fails, so each successful open in this
				// method is paired with one close for this user.
				datastore.close_remote_connection(user);
			}
		}
		// hash is non-null only after the DATABASE branch, so a remote answer already in
		// access_granted is not overwritten here.
		if (hash != null)
		{
			access_granted = extract_boolean_return(hash);
		}
		return access_granted;
	}

	@Override
	public Boolean check_access(String user, Integer user_id, String access_type, Boolean check_all_records) throws Exception, No_Datastore_Defined
	{
		Boolean access_granted	= null;
		Result_Hash hash		= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).check_access(user_id, access_type, check_all_records));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				access_granted = remote_object.check_access(user,user_id, access_type, check_all_records);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			access_granted = extract_boolean_return(hash);
		}
		return access_granted;
	}

	/**
	 * The narrowest check: only user_id and access_type reach DB_Access.check_access or the remote
	 * object.
	 */
	@Override
	public Boolean check_access(String user, Integer user_id, String access_type) throws Exception, No_Datastore_Defined
	{
		Boolean access_granted	= null;
		Result_Hash hash		= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).check_access(user_id, access_type));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				access_granted = remote_object.check_access(user,user_id, access_type);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			access_granted = extract_boolean_return(hash);
		}
		return access_granted;
	}

	/**
	 * Takes a record_id but no check_all_records; a null fourth argument also matches the Boolean
	 * overload above, so callers passing null must cast to Integer.
	 */
	@Override
	public Boolean check_access(String user, Integer user_id, String access_type, Integer record_id) throws Exception, No_Datastore_Defined
	{
		Boolean access_granted	= null;
		Result_Hash hash		= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).check_access(user_id, access_type, record_id));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				access_granted = remote_object.check_access(user,user_id, access_type, record_id);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			access_granted = extract_boolean_return(hash);
		}
		return access_granted;
	}

	/**
	 * Looks up the handle for an access_id; the direct path decodes the Result_Hash with
	 * extract_string_return instead of the Boolean extractor used by check_access.
	 */
	@Override
	public String handle(String user, Integer access_id) throws Exception, No_Datastore_Defined
	{
		String access_handle			= null;
		Result_Hash hash		= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).handle(access_id));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				access_handle = remote_object.handle(user,access_id);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			access_handle = extract_string_return(hash);
		}
		return access_handle;
	}

	/**
	 * These methods return nothing: a failing check reaches the caller only as an exception from
	 * connection.execute, or from the remote call after reformatting.
	 */
	@Override
	public void has_access_or_die(String user, Integer user_id, String record_type, Integer record_id, Boolean check_all_records) throws Exception, No_Datastore_Defined
	{
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			// The Result_Hash from execute is discarded; only whether execute throws matters here.
			connection.execute(logger(),((DB_Access)db_command).has_access_or_die(user_id, record_type, record_id, check_all_records));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				remote_object.has_access_or_die(user,user_id, record_type, record_id, check_all_records);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
	}

	@Override
	public void has_access_or_die(String user, Integer user_id, String record_type, Integer record_id) throws Exception, No_Datastore_Defined
	{
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			connection.execute(logger(),((DB_Access)db_command).has_access_or_die(user_id, record_type, record_id));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				remote_object.has_access_or_die(user,user_id, record_type, record_id);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
	}

	@Override
	public void has_access_or_die(String user, Integer user_id, String record_type) throws Exception, No_Datastore_Defined
	{
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			connection.execute(logger(),((DB_Access)db_command).has_access_or_die(user_id, record_type));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				remote_object.has_access_or_die(user,user_id, record_type);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
	}

	@Override
	public void has_access_or_die(String user, Integer user_id, String record_type, Boolean check_all_records) throws Exception, No_Datastore_Defined
	{
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			connection.execute(logger(),((DB_Access)db_command).has_access_or_die(user_id, record_type, check_all_records));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				remote_object.has_access_or_die(user,user_id, record_type, check_all_records);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
	}

	/**
	 * Returns the Hashtable stored under "return_value" in the direct result, or whatever the
	 * remote list call returns.
	 */
	@Override
	public Hashtable list(String user) throws Exception, No_Datastore_Defined
	{
		Hashtable access	= null;
		Result_Hash hash	= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).list());
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				access = remote_object.list(user);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		// Unlike the scalar methods, this also requires a "return_value" entry. If the direct
		// result lacks one, access stays null and null is returned.
		if (hash != null && hash.get_hash("return_value") != null)
		{
			access = hash.get_hash("return_value");
		}
		return access;
	}

	/**
	 * Against verify_or_die(user, access_label) and verify_or_die(user, access_id), a
	 * two-argument call with a null second argument is ambiguous and needs a cast.
	 */
	@Override
	public Integer verify_or_die(String user, Integer access_id, String access_label) throws Exception, No_Datastore_Defined
	{
		Integer id		= null;
		Result_Hash hash	= null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		// Both access_id and access_label go into one DB_Access.verify_or_die command; the user
		// string only selects the connection.
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).verify_or_die(access_id, access_label));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				id = remote_object.verify_or_die(user,access_id, access_label);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			id = extract_integer_return(hash);
		}
		return id;
	}

	/**
	 * Resolves an access label to an Integer id, taken from extract_integer_return on the direct
	 * path or from the remote verify_or_die; DB_Access receives only the label.
	 */
	@Override
	public Integer verify_or_die(String user, String access_label) throws Exception, No_Datastore_Defined
	{
		Integer id = null;
		Result_Hash hash = null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).verify_or_die(access_label));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				id = remote_object.verify_or_die(user,access_label);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			id = extract_integer_return(hash);
		}
		return id;
	}

	/**
	 * Keyed by access_id instead of a label; the id returned comes from the direct result or the
	 * remote call, not from the argument itself.
	 */
	@Override
	public Integer verify_or_die(String user, Integer access_id) throws Exception, No_Datastore_Defined
	{
		Integer id = null;
		Result_Hash hash = null;
		
		if(datastore == null)
		{
			throw new No_Datastore_Defined("No datastore has been defined.");
		}
		if (datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			connection = datastore.open_direct_connection(user);
			hash = connection.execute(logger(),((DB_Access)db_command).verify_or_die(access_id));
		}
		else
		{
			remote_object = open_remote_connection(user);
			
			try
			{
				id = remote_object.verify_or_die(user,access_id);
			}
			catch (Exception e)
			{
				throw new Exception(Exception_Formatter.clean_remote_exception(e,logger(),"database"),e);
			}
			finally
			{
				datastore.close_remote_connection(user);
			}
		}
		if (hash != null)
		{
			id = extract_integer_return(hash);
		}
		return id;
	}
}
