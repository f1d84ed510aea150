package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Vector;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Runs a full search on the server for a remote client.
 */
public interface Full_Search_i extends Remote {

	public Vector remote_search(Full_Search search) throws Exception, No_Datastore_Defined;
}
