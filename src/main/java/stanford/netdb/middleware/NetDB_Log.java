/*
 * Sends log operations either to the database or to a remote log service, chosen on every call by
 * the datastore's connection type. For DATABASE, each method opens a direct connection for the
 * user and runs a command built by the DB_Log held in db_command. For any other type, it gets the
 * log service from a remote MCP_i and passes the call on with the user name. Remote failures are
 * rewrapped through Exception_Formatter, and the remote connection is closed in a finally block. A
 * null datastore makes every method throw No_Datastore_Defined before any connection is opened.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Log extends NetDB_Record implements Log_i
{
	private static final long serialVersionUID = 1L;

	private Log_i remote_object = null;
	private NetDB_Connection connection = null;

	/**
	 * The DB_Log given to the parent becomes db_command, which the direct-path methods cast back
	 * to DB_Log.
	 */
	public NetDB_Log (Datastore prior_ds)
	{
		super(prior_ds, new DB_Log());
	}

	/**
	 * Returns the remote log service. If the first lookup throws, it terminates the user's remote
	 * connection and tries exactly once more, and a second failure goes to the caller.
	 */
	protected Log_i open_remote_connection (String user) 
	throws Exception, NotBoundException, MalformedURLException, RemoteException
	{
		MCP_i remote_mcp = null;

		try
		{
			remote_mcp = (MCP_i)this.datastore.open_remote_connection();
			return remote_mcp.log();
		}
		catch (Exception a_remote_exception)
		{
			//figure out multiple ways to try again.
			this.datastore.terminate_remote_connection(user);
			remote_mcp = (MCP_i)this.datastore.open_remote_connection();
			return remote_mcp.log(); 
		}
	}


	/**
	 * Returns a String. On the direct path it comes from extract_string_return applied to r_hash.
	 * On the remote path it comes straight from the service. The direct command takes no
	 * arguments, so the user only selects the connection.
	 */
	@Override
	public String
	get_action (String user)
	throws Exception, No_Datastore_Defined
	{
		String return_value = null;
		Result_Hash r_hash = null;

		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			r_hash = this.connection.execute(this.logger(), 
					((DB_Log)this.db_command).get_action());
		}
		else
		{
			// Opened outside the try block, so a failure here is neither rewrapped nor followed by
			// close_remote_connection.
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				return_value = this.remote_object.get_action(user);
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
		if (r_hash != null) { return_value = this.extract_string_return(r_hash); }
		return return_value;
	}


	/**
	 * The direct command gets no operating user id, only the log id, service, level and message.
	 * The user name matters only for picking the connection and for the remote call.
	 */
	@Override
	public void
	insert (String user, Integer a_log_id, String a_service, Integer a_level, String a_message)
	throws Exception, No_Datastore_Defined
	{
		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)		
		{
			this.connection = this.datastore.open_direct_connection(user);
			this.connection.execute(this.logger(), 
					((DB_Log)this.db_command).insert(a_log_id,
							a_service,
							a_level,
							a_message));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				this.remote_object.insert(user,a_log_id,a_service,a_level,a_message);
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
	 * Passes only a_service to the direct command. The user selects the connection and is sent
	 * along on the remote path. Nothing is returned.
	 */
	@Override
	public void
	set_action (String user, String a_service)
	throws Exception, No_Datastore_Defined
	{
		if (datastore == null) throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE)
		{
			this.connection = this.datastore.open_direct_connection(user);
			this.connection.execute(this.logger(), 
					((DB_Log)this.db_command).set_action(a_service));
		}
		else
		{
			this.remote_object = open_remote_connection(user);
			try                                                               
			{
				this.remote_object.set_action(user,a_service);
			}
			catch (Exception a_remote_exception)
			{ 
				throw new Exception(Exception_Formatter.clean_remote_exception(a_remote_exception,this.logger(),"database"),
						a_remote_exception);
			}                    
			finally                                                           
			{                                                                 
				// Runs after both success and failure of the remote call, so the connection opened
				// above is closed either way.
				this.datastore.close_remote_connection(user); 
			}                                                                 
		}
	}
}
