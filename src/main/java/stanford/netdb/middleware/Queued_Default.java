/*
 * Serves lookups of global defaults over RMI by passing each call to one NetDB_Default created
 * from the Datastore. Each method calls Queue.enqueue(), then delegates inside try, and calls
 * Queue.dequeue() in finally, so the queue is released even when the lookup throws. Results come
 * back exactly as the delegate returns them.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Default
    extends UnicastRemoteObject
    implements Default_i
{
    /**
     * Shared by all four methods and by every concurrent RMI call; it is assigned only in the
     * constructor.
     */
    private NetDB_Default global_default = null;
    public static final long serialVersionUID = 1;

    public Queued_Default(Datastore datastore)
        throws RemoteException
    {
	super();
	global_default = new NetDB_Default(datastore);
    }

    public Integer get_id(String id_default_name, String id_default_type) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    // get_id, get_int and get_str all take the same name and type pair and differ only in
	    // which delegate method produces the result.
	    return global_default.get_id(id_default_name, id_default_type);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Integer get_int(String id_default_name, String id_default_type) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return global_default.get_int(id_default_name, id_default_type);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public String get_str(String id_default_name, String id_default_type) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return global_default.get_str(id_default_name, id_default_type);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Hashtable list(String id_name) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return global_default.list(id_name);
	}
	finally {
	    Queue.dequeue();
	}
    }

}
