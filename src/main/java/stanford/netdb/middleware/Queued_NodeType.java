/*
 * Makes NetDB_NodeType's exists, list and verify_or_die callable over Java RMI through one
 * delegate created from the supplied Datastore. Every call is wrapped by Queue.enqueue and a
 * finally-guarded Queue.dequeue. Results and exceptions return unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_NodeType
	extends UnicastRemoteObject
	implements NodeType_i
{
    /**
     * Created once in the constructor and reused by all remote calls.
     */
    private NetDB_NodeType nodetype = null;
    public static final long serialVersionUID = 1;

    public
    Queued_NodeType(Datastore datastore)
	throws RemoteException
    {
	super();
	nodetype = new NetDB_NodeType(datastore);
    }
    
    /**
     * The delegate's Boolean is returned boxed, so a null from NetDB_NodeType reaches the caller
     * as null, not false.
     */
    public Boolean exists(String address, String manufacturer)
	throws Exception, No_Datastore_Defined
    {
	Boolean tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = nodetype.exists(address, manufacturer);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * The two list overloads differ by argument count. The two-argument form passes model_id and
     * domain_id, and the one-argument form passes only terse.
     */
    public Hashtable list(String model_id, Integer domain_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = nodetype.list(model_id, domain_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable list(String terse)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = nodetype.list(terse);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public String verify_or_die(String modeltype, String name)
	throws Exception, No_Datastore_Defined
    {
	String tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = nodetype.verify_or_die(modeltype, name);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
}
