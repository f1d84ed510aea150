/*
 * Remote interface for type lookups keyed by the calling user: exists answers with a Boolean,
 * verify_or_die returns a String, and list returns a raw Hashtable from user alone or for a
 * type_id.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface NodeType_i extends Remote {
	public Boolean exists (String user, String type) throws Exception, No_Datastore_Defined;
	public Hashtable list (String user, Integer type_id) throws Exception, No_Datastore_Defined;
	public Hashtable list (String user) throws Exception, No_Datastore_Defined;
	public String verify_or_die (String user, String type) throws Exception, No_Datastore_Defined;
}
