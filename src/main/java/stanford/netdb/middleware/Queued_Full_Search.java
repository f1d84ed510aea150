/*
 * Runs a client-supplied Full_Search over RMI against this server's Datastore. The search is
 * executed between Queue.enqueue() and a Queue.dequeue() in finally, and the result Vector comes
 * straight from perform_search.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import stanford.netdb.NetDB_Datastore;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Full_Search extends UnicastRemoteObject implements Full_Search_i
{
    private static final long serialVersionUID = 1;
    /**
     * Stored as given and read on each call; nothing here changes it afterwards.
     */
    private Datastore datastore=null;

    public Queued_Full_Search(Datastore new_datastore)
        throws RemoteException
    {
        super();
        datastore=new_datastore;
    }

    public Vector remote_search(Full_Search search)
        throws Exception, No_Datastore_Defined
    {
        Queue.enqueue();
	    
        try {
            NetDB_Datastore netdb_datastore=null;
            
            // A NetDB_Datastore is used as it is; any other Datastore is wrapped in a new
            // NetDB_Datastore on every call, because perform_search takes that type.
            if ( datastore instanceof NetDB_Datastore ) {
                netdb_datastore = (NetDB_Datastore)datastore;
            
            } else {
                // Built inside the try, so the dequeue still runs if this construction or the
                // search throws.
                netdb_datastore = new NetDB_Datastore(datastore);
            
            }
                        
            return search.perform_search(netdb_datastore);
        
        } finally {
            Queue.dequeue();
        
        }
    
    }


}
