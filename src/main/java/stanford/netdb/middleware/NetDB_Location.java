/*
 * Sends each location operation to one of two back ends, chosen on every call by the datastore's
 * connection type. For a DATABASE datastore, a method opens a direct connection for the user and
 * runs the command built by the DB_Location held in db_command. For any other type, it gets the
 * location service from a remote MCP_i and passes the same call on with the user name. Direct
 * results come back as a Result_Hash and are unpacked at the end of the method. Remote results are
 * returned as they arrive. Every method first needs a datastore and throws No_Datastore_Defined
 * when it is null.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Location extends NetDB_Record implements Location_i
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each remote-path call sets this to the service it obtained and reads it only within that
	 * same call.
	 */
	private Location_i remote_object = null;
	/**
	 * Each DATABASE-path call sets this to the direct connection it opened for its user.
	 */
	private NetDB_Connection connection = null;

	/**
	 * The DB_Location given to the parent becomes db_command, and every direct-path method casts
	 * it back to DB_Location to build its command.
	 */
	public NetDB_Location (Datastore prior_ds)
	{
		super(prior_ds, new DB_Location());
	}

	/**
	 * Gets the remote MCP_i from the datastore and returns its location service. If any part of
	 * that throws, the user's remote connection is terminated and the lookup is tried once more.
	 * An exception from that second try goes to the caller. The user argument is used only for the
	 * termination.
	 */
	protected Location_i open_remote_connection (String user) 
	throws Exception, NotBoundException, MalformedURLException, RemoteException
	{
		MCP_i remote_mcp = null;

		try
		{
			remote_mcp = (MCP_i)this.datastore.open_remote_connection();
			return remote_mcp.location();
		}
		catch (Exception a_remote_exception)
		{
			//figure out multiple ways to try again.
			this.datastore.terminate_remote_connection(user);
			remote_mcp = (MCP_i)this.datastore.open_remote_connection();
			return remote_mcp.location(); 
		}
	}


	/**
	 * On the direct path, the command is built with the datastore's operating user id rather than
	 * the user name. On the remote path, the user name is sent and the remote side builds its own
	 * command. Nothing is returned, so a failure shows only as an exception.
	 */
	@Override
	public void
	delete (String user, Integer a_location_id)
	throws Exception, No_Datastore_Defined
	{
		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		// Any connection type other than DATABASE takes the remote branch.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			this.connection.execute(this.logger(),((DB_Location)this.db_command).delete(this.datastore.operating_user_id(),
					a_location_id));
		}
		else
		{
			// This is opened before the try block. If it fails, the exception propagates as it is,
			// without the formatter wrapping, and the finally that closes the remote connection is
			// never reached.
			this.remote_object = open_remote_connection(user);
			try
			{
				this.remote_object.delete(user,a_location_id);
			}
			catch (Exception a_remote_exception) 
			{ 
				// Any failure of the remote call is rethrown as a plain Exception. Its message
				// comes from Exception_Formatter with the "database" tag, and the original
				// exception is kept as the cause.
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}
			finally { this.datastore.close_remote_connection(user); } 
		}
	}


	/**
	 * Returns the handle string for a location id. Only the remote path assigns return_value
	 * directly. The direct path leaves it null and relies on the check after the branch.
	 */
	@Override
	public String
	handle (String user, Integer a_location_id)
	throws Exception, No_Datastore_Defined
	{
		String return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).handle(a_location_id));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.handle(user,a_location_id);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				// This runs whether the remote call succeeded or threw, so a remote connection
				// that was opened is closed before the method returns or rethrows.
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null) { return_value = this.extract_string_return(r_hash); }
		// r_hash is non-null only on the direct path. For example, on a DATABASE datastore
		// return_value stays null through the branch and is then set from the Result_Hash. On the
		// remote path the check is skipped and the remote string is returned unchanged.
		return return_value;
	}


	/**
	 * Creates a location from a handle, site and code and returns a Hashtable. As with delete and
	 * update, the direct command receives operating_user_id while the remote call receives the
	 * user name.
	 */
	@Override
	public Hashtable
	insert (String user, String a_handle, String a_site, String a_code)
	throws Exception, No_Datastore_Defined
	{
		Hashtable return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)		
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).insert(this.datastore.operating_user_id(),
							a_handle,
							a_site,
							a_code));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.insert(user,a_handle,a_site, a_code);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// The direct result is used only when the Result_Hash holds a "return_value" entry. If
		// r_hash exists but that entry is null, the method returns null, not an empty table.
		if (r_hash != null && r_hash.get_hash("return_value") != null) { return_value = r_hash.get_hash("return_value"); }
		return return_value;
	}

	/**
	 * Lists locations for the given name, passing only a_location_name to the direct command. The
	 * direct result is taken from the "return_value" entry in the same way as in insert.
	 */
	@Override
	public Hashtable
	list (String user, String a_location_name)
	throws Exception, No_Datastore_Defined
	{
		Hashtable return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).list(a_location_name));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.list(user,a_location_name);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null && r_hash.get_hash("return_value") != null) { return_value = r_hash.get_hash("return_value"); }
		// If the direct query produced no "return_value" entry, the caller gets null here.
		return return_value;
	}

	/**
	 * Overload with no name argument: the direct command is built with no arguments, so the user
	 * only picks the connection and is sent on the remote path.
	 */
	@Override
	public Hashtable
	list (String user)
	throws Exception, No_Datastore_Defined
	{
		Hashtable return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).list());
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.list(user);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null && r_hash.get_hash("return_value") != null) { return_value = r_hash.get_hash("return_value"); }
		return return_value;
	}

	/**
	 * Changes the handle, site and code of the location with a_location_id. The direct path again
	 * adds operating_user_id, and the method returns nothing.
	 */
	@Override
	public void
	update (String user, Integer a_location_id, String a_handle, String a_site, String a_code)
	throws Exception, No_Datastore_Defined
	{
		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)		
		{
			this.connection = this.datastore.open_direct_connection(user);
			this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).update(this.datastore.operating_user_id(),
							a_location_id,
							a_handle,
							a_site,
							a_code));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				this.remote_object.update(user,a_location_id,a_handle,a_site,a_code);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
	}


	/**
	 * There are three verify_or_die overloads. They share one shape and differ only in whether
	 * they pass the id, the handle or both. This one checks an id together with a handle. Each
	 * returns an Integer, taken through extract_integer_return on the direct path and unchanged
	 * from the remote service otherwise.
	 */
	@Override
	public Integer
	verify_or_die (String user, Integer a_location_id, String a_handle)
	throws Exception, No_Datastore_Defined
	{
		Integer return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).verify_or_die(a_location_id,a_handle));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.verify_or_die(user,a_location_id,a_handle);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null) { return_value = this.extract_integer_return(r_hash); }
		// On the direct path this is the Integer extracted from r_hash. On the remote path it is
		// whatever the service returned, which may be null.
		return return_value;
	}


	/**
	 * Same check keyed by the handle alone. The direct command receives only a_handle.
	 */
	@Override
	public Integer 
	verify_or_die (String user, String a_handle)
	throws Exception, No_Datastore_Defined
	{
		Integer return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).verify_or_die(a_handle));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.verify_or_die(user,a_handle);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null) { return_value = this.extract_integer_return(r_hash); }
		return return_value;
	}

	/**
	 * Same check keyed by the location id alone. The direct command receives only a_location_id.
	 */
	@Override
	public Integer
	verify_or_die (String user, Integer a_location_id)
	throws Exception, No_Datastore_Defined
	{
		Integer return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Location)this.db_command).verify_or_die(a_location_id));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.verify_or_die(user,a_location_id);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
		// if the above got a result, this little conditional will make sure.
		if (r_hash != null) { return_value = this.extract_integer_return(r_hash); }
		// On the direct path this is the Integer extracted from r_hash. On the remote path it is
		// whatever the service returned, which may be null.
		return return_value;
	}
}
