/*
 * Serves network operations to RMI clients by delegating to one NetDB_Network built from the given
 * Datastore. Each method calls Queue.enqueue, invokes the NetDB_Network method of the same name
 * and parameters, and calls Queue.dequeue in a finally block. The dequeue happens on both normal
 * return and exception. Return values are captured in a local and returned only after the dequeue;
 * nothing is validated or transformed in between. Each remote call is a self-contained
 * enqueue/dequeue cycle, so no state is carried from one call to the next by this class.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Network
	extends UnicastRemoteObject
	implements Network_i
{
    /**
     * The one delegate, assigned in the constructor and shared by every remote invocation on this
     * object.
     */
    private NetDB_Network network = null;
    public static final long serialVersionUID = 1;

    public
    Queued_Network(Datastore datastore)
	throws RemoteException
    {
	// Exports the remote object first, then creates the delegate. If export fails, RemoteException
	// is thrown and network stays null.
	super();
	network = new NetDB_Network(datastore);
    }
    
    public void delete(String network_name, Timestamp _load_time, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	// Outside the try, so a failed enqueue leaves dequeue uncalled and the pair stays balanced.
	Queue.enqueue();
	try
	{
	    network.delete(network_name, _load_time, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Returns the delegate's String as is, null included, after the queue has been released.
     */
    public String handle(String id, Integer rir_id)
	throws Exception, No_Datastore_Defined
    {
	String tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.handle(id, rir_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable info(String name, Integer domain_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.info(name, domain_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * startip and ip_size are boxed Integers forwarded without conversion, and user_id is a String
     * in this form.
     */
    public Hashtable insert(String network_handle, Integer startip, Integer ip_size, String user_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(network_handle, startip, ip_size, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * This overload and the one taking an Integer user_id differ only in that last type. A literal
     * null user_id from a local caller is therefore a compile-time ambiguity.
     */
    public Hashtable insert(String start_ip, Integer ip_size, String user_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(start_ip, ip_size, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * The CIDR overloads take (cidr), (cidr, comment) or (cidr, user_id). The second argument's
     * static type selects between the comment and user_id forms.
     */
    public Hashtable insert(String cidr, String comment)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(cidr, comment);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable insert(String cidr)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(cidr);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable insert(String cidr, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(cidr, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable insert(String start_ip, Integer ip_size, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.insert(start_ip, ip_size, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable list(String terse, Integer rir_id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.list(terse, rir_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * A void operation, so the only outcome visible to the caller is normal completion or the
     * exception from the delegate.
     */
    public void location(String node, String network_name, Timestamp _load_time, Integer origin_id, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.location(node, network_name, _load_time, origin_id, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * lock_record and unlock_record each run in their own enqueue/dequeue cycle. Nothing here
     * keeps the queue held between a lock and its later unlock.
     */
    public Hashtable lock_record(String name, Integer id)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.lock_record(name, id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    /**
     * Returns nothing. Failures surface only as the exception thrown by NetDB_Network.
     */
    public void locked_or_die(String principal, Timestamp timestamp, Integer id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.locked_or_die(principal, timestamp, id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * The organization argument is optional. The one-argument overload forwards only assign.
     */
    public Integer next_available_vlan(String assign, Integer organization)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.next_available_vlan(assign, organization);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer next_available_vlan(String assign)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.next_available_vlan(assign);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public void unlock_record(String _id, Timestamp timestamp, Integer id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.unlock_record(_id, timestamp, id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * The six update overloads share (network_handle, _load_time, startip) and add ip_size,
     * user_id, rir_id or network_id. The five-argument forms differ only in whether the last
     * parameter is a String rir_id or an Integer user_id.
     */
    public void update(String network_handle, Timestamp _load_time, Integer startip, Integer ip_size, Integer user_id, String network_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip, ip_size, user_id, network_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String network_handle, Timestamp _load_time, Integer startip, Integer ip_size, String rir_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip, ip_size, rir_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String network_handle, Timestamp _load_time, Integer startip, String rir_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip, rir_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String network_handle, Timestamp _load_time, Integer startip)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String network_handle, Timestamp _load_time, Integer startip, Integer ip_size)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip, ip_size);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String network_handle, Timestamp _load_time, Integer startip, Integer ip_size, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.update(network_handle, _load_time, startip, ip_size, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Forwards the note and principal_id unchanged and returns nothing.
     */
    public void verify_and_log(String note, Integer principal_id)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    network.verify_and_log(note, principal_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * The verify_or_die overloads take (handle, rir_id, domain), (name, domain) or (id, rir_id).
     * The Integer-versus-String second argument picks between the last two.
     */
    public Integer verify_or_die(String handle, Integer rir_id, String domain)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.verify_or_die(handle, rir_id, domain);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String name, String domain)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.verify_or_die(name, domain);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String id, Integer rir_id)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = network.verify_or_die(id, rir_id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
}
