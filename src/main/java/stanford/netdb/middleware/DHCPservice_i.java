/*
 * Remote interface with a single list call for DHCP services, taking the operating user's id and
 * returning a Hashtable.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface DHCPservice_i extends Remote {
	Hashtable list(String operating_user_id) throws Exception, No_Datastore_Defined;
}
