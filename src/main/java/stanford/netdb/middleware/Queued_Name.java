/*
 * Publishes name operations over Java RMI through one NetDB_Name created from the supplied
 * Datastore at construction. Every method follows the same path: Queue.enqueue, then a call to the
 * NetDB_Name overload with identical parameters, then Queue.dequeue in a finally block, so each
 * successful enqueue is matched by exactly one dequeue even when the delegate throws. Return
 * values are held in a local and returned after the dequeue; exceptions propagate untouched. The
 * many accept, cancel, delete and verify_or_die overloads differ only in which optional arguments
 * are present, and the wrapper adds no defaults of its own.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Name
	extends UnicastRemoteObject
	implements Name_i
{
    /**
     * Shared by all remote callers and assigned only in the constructor. The wrapper methods read
     * it and never replace it.
     */
    private NetDB_Name name = null;
    public static final long serialVersionUID = 1;

    public
    Queued_Name(Datastore datastore)
	throws RemoteException
    {
	// Exports the object through UnicastRemoteObject before the delegate exists. If export fails,
	// RemoteException is thrown and no NetDB_Name is created.
	super();
	name = new NetDB_Name(datastore);
    }
    
    /**
     * This is the widest accept form. The narrower overloads below drop accept_by, address,
     * domain_id, lookup or user_id, and each passes its arguments through in the same order.
     */
    public void accept(String _id, Integer accept_by, String type, String address, Integer domain_id, String lookup, Timestamp _datetime, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	// Kept outside the try, so a failing enqueue never triggers a dequeue that has no matching
	// enqueue.
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, address, domain_id, lookup, _datetime, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, String type, String address, String lookup, Timestamp _datetime, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, type, address, lookup, _datetime, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, String type, String address, String lookup, Timestamp _datetime)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, type, address, lookup, _datetime);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * This overload differs from the one taking a String lookup only by the Integer fourth
     * parameter. A local caller passing a literal null there will not compile, because both
     * overloads match.
     */
    public void accept(String _id, String type, String address, Integer domain_id, Timestamp _datetime, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, type, address, domain_id, _datetime, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, String type, String address, Integer domain_id, Timestamp _datetime)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, type, address, domain_id, _datetime);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, Integer accept_by, String type, String address, Timestamp _datetime, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, address, _datetime, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, Integer accept_by, String type, String address, Timestamp _datetime)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, address, _datetime);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Here the fourth parameter is domain_id with no address. Overload choice rests on the static
     * types (String _id, Integer, String, Integer, Timestamp).
     */
    public void accept(String _id, Integer accept_by, String type, Integer domain_id, Timestamp _datetime, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, domain_id, _datetime, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, Integer accept_by, String type, Integer domain_id, Timestamp _datetime)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, domain_id, _datetime);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void accept(String _id, Integer accept_by, String type, String address, Integer domain_id, String lookup, Timestamp _datetime)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.accept(_id, accept_by, type, address, domain_id, lookup, _datetime);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * The cancel overloads omit accept_by or address. The delegate alone decides what a missing
     * argument means.
     */
    public void cancel(String _id, Integer accept_by, String type, String address)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.cancel(_id, accept_by, type, address);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void cancel(String _id, String type, String address)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.cancel(_id, type, address);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void cancel(String _id, Integer accept_by, String type)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.cancel(_id, accept_by, type);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * The delete overloads differ only in whether user_id and address are supplied. _datetime is
     * always passed through as given.
     */
    public void delete(String _id, Timestamp _datetime, Integer user_id, String type, String address)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.delete(_id, _datetime, user_id, type, address);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void delete(String _id, Timestamp _datetime, String type, String address)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.delete(_id, _datetime, type, address);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void delete(String _id, Timestamp _datetime, String type)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.delete(_id, _datetime, type);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void delete(String _id, Timestamp _datetime, Integer user_id, String type)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.delete(_id, _datetime, user_id, type);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Returns the delegate's String unchanged, including null. The value is read into a local
     * first so it is returned after dequeue.
     */
    public String fullname(String host, Integer domain_id)
	throws Exception, No_Datastore_Defined
    {
	String tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.fullname(host, domain_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * Same bracket as fullname, but forwards to generate_fullname on the delegate.
     */
    public String generate_fullname(String host, Integer domain_id)
	throws Exception, No_Datastore_Defined
    {
	String tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.generate_fullname(host, domain_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * The delegate's outcome is not returned here. Callers see only completion or a thrown
     * exception.
     */
    public void get_alias_terminal_parent(String host, Integer alias_of)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.get_alias_terminal_parent(host, alias_of);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Returns nothing. Any failure reported by the delegate reaches the remote caller as the
     * thrown exception.
     */
    public void locked_or_die(String principal, Timestamp timestamp, Integer id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.locked_or_die(principal, timestamp, id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * related_network and related_node take the same (type, lookup_id) pair and return the
     * delegate's Integer unchanged.
     */
    public Integer related_network(String type, Integer lookup_id)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.related_network(type, lookup_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer related_node(String type, Integer lookup_id)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.related_node(type, lookup_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * The Hashtable from the delegate is handed back as the same reference the delegate returned.
     */
    public Hashtable reserve(String host, String manufacturer, String model, String node_type)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.reserve(host, manufacturer, model, node_type);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * domain_id is declared as a String here and forwarded as a String. Any parsing happens inside
     * NetDB_Name.
     */
    public void update_domain_name(String node, Timestamp _datetime, Integer user_id, String domain_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    name.update_domain_name(node, _datetime, user_id, domain_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Eleven verify_or_die overloads combine _id with optional id, host, domain and special.
     * Because (String, Boolean), (String, String) and (String, Integer) all exist, a literal null
     * second argument is ambiguous for local callers.
     */
    public Integer verify_or_die(String _id, Integer id, String host, String domain, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id, host, domain, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, String host, String domain, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, host, domain, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, String host, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, host, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * special is a boxed Boolean, so null is forwarded as is rather than converted to false.
     */
    public Integer verify_or_die(String _id, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, String host)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, host);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, String host, String domain)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, host, domain);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, Integer id, String host, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id, host, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, Integer id, Boolean special)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id, special);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, Integer id)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, Integer id, String host)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id, host);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, Integer id, String host, String domain)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = name.verify_or_die(_id, id, host, domain);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
}
