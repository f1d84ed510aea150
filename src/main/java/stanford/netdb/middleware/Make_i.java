/*
 * Remote interface for make entries, handed out lazily by MCP.make() once the MCP is
 * authenticated.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Make_i extends Remote
{
	public void delete(String host_name, String instance_name)
		throws Exception, No_Datastore_Defined;

	public void insert(String host_name, String instance_name) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Filtering is driven by the caller-supplied where_clause string; results come back as a raw
	 * Hashtable.
	 */
	public Hashtable list(String where_clause) 
		throws Exception, No_Datastore_Defined;

	public void update(String host_name, String instance_name,
			String test) 
		throws Exception, No_Datastore_Defined;

	public String verify_or_die(String host_name, String instance_name)
		throws Exception, No_Datastore_Defined;
}
