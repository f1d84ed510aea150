/*
 * Makes the search lookups (ateams, domains, groups, networks, nodes, users) remotely callable by
 * wrapping a NetDB_SS built over the supplied datastore. Each method brackets one forwarded call
 * with the static Queue.enqueue and Queue.dequeue, the dequeue sitting in a finally block. It
 * returns the delegate's Hashtable or rethrows its exception after dequeue.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_SS extends UnicastRemoteObject implements SS_i {
    public static final long serialVersionUID = 1L;
    /**
     * The delegate for every search; it is created once in the constructor and not reassigned.
     */
    private NetDB_SS simple_search = null;

    public Queued_SS(Datastore p_ds) throws RemoteException { 
	super(); 
	simple_search = new NetDB_SS(p_ds); 
    }
    public Hashtable get_ateams(String p_caller, String p_what) 
	throws Exception, No_Datastore_Defined{
	// As in the other wrappers, enqueue precedes the try so a failed enqueue is not matched by a
	// dequeue.
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_ateams(p_caller,p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * The one-argument get_ateams, get_groups and get_users forms pass no caller string and
     * forward to the matching one-argument delegate method.
     */
    public Hashtable get_ateams(String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_ateams(p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_domains(String p_caller, String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_domains(p_caller,p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_groups(String p_caller, String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_groups(p_caller,p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_groups(String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_groups(p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * p_domains and p_groups are passed through as given, and any parsing or filtering by them
     * happens in the delegate.
     */
    public Hashtable get_networks(String p_caller, String p_what, 
				  String p_domains, String p_groups) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_networks(p_caller,p_what,p_domains,p_groups);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_nodes(String p_caller, String p_what, 
			       String p_domains, String p_groups) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_nodes(p_caller,p_what,p_domains,p_groups);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_users(String p_caller, String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_users(p_caller,p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable get_users(String p_what) 
	throws Exception, No_Datastore_Defined{
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = simple_search.get_users(p_what);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
}
