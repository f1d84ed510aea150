/*
 * Wraps a NetDB_ModelType in an RMI remote object so its list and verify_or_die lookups can be
 * called remotely. Each call is bracketed by Queue.enqueue before the delegate runs and by
 * Queue.dequeue in a finally block. The delegate's result or exception passes back unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_ModelType
	extends UnicastRemoteObject
	implements ModelType_i
{
    private NetDB_ModelType modeltype = null;
    public static final long serialVersionUID = 1;

    public
    Queued_ModelType(Datastore datastore)
	throws RemoteException
    {
	super();
	modeltype = new NetDB_ModelType(datastore);
    }
    
    public Hashtable list(String name)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = modeltype.list(name);
	}
	finally
	{
	    Queue.dequeue();
	}
	// Returned only after dequeue has already run in the finally block.
	return(tmp);
    }
    
    public String verify_or_die(String manufacturer, String name)
	throws Exception, No_Datastore_Defined
    {
	String tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = modeltype.verify_or_die(manufacturer, name);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
}
