/*
 * Offers the DHCP service listing over RMI through one method, which calls a NetDB_DHCPservice
 * built once from the Datastore, wrapped between Queue.enqueue() and a Queue.dequeue() that the
 * finally block runs on every exit.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_DHCPservice
    extends UnicastRemoteObject
    implements DHCPservice_i
{
    private NetDB_DHCPservice dhcpservice = null;
    public static final long serialVersionUID = 1;

    public Queued_DHCPservice(Datastore datastore)
        throws RemoteException
    {
	super();
	dhcpservice = new NetDB_DHCPservice(datastore);
    }

    public Hashtable list(String id_name) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    // Any exception from the delegate propagates to the remote caller after the dequeue.
	    return dhcpservice.list(id_name);
	} finally {
	    Queue.dequeue();
	}
    }

}
