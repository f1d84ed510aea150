/*
 * Remote interface for model types, returned by MCP.model_type() once the MCP is authenticated; it
 * offers only listing and verification.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface ModelType_i extends Remote
{
	public Hashtable list(String order_by)
		throws Exception, No_Datastore_Defined;

	public String verify_or_die(String host_name, String instance_name) 
		throws Exception, No_Datastore_Defined;
}
