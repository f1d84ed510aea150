/*
 * Remote interface for reading and writing operation log entries; MCP.log() hands it out only on
 * an authenticated MCP, creating one Queued_Log per MCP instance.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Log_i extends Remote
{
	public String get_action(String operation_name)
		throws Exception, No_Datastore_Defined;

	public void insert(String operation_name, Integer user_id, String host_name,
			Integer operation_id, String details) 
		throws Exception, No_Datastore_Defined;

	public void set_action(String operation_name, String exclude_crud)
		throws Exception, No_Datastore_Defined;
}
