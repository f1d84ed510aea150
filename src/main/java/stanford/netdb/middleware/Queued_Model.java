/*
 * Exposes model operations over Java RMI by wrapping one NetDB_Model built on the given Datastore.
 * Every method calls Queue.enqueue, forwards its arguments unchanged to the NetDB_Model method
 * with the same name and parameter shape, and calls Queue.dequeue in a finally block. The dequeue
 * therefore runs whether the delegate returns or throws. Results and exceptions reach the remote
 * caller exactly as the delegate produced them, because the class adds no checks or conversions of
 * its own.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Model
	extends UnicastRemoteObject
	implements Model_i
{
    /**
     * The only delegate. It is set once in the constructor and never reassigned, so every remote
     * call on this object shares the same NetDB_Model instance.
     */
    private NetDB_Model model = null;
    /**
     * Fixed serialization version, so serialized forms of this class stay compatible while the
     * value is unchanged.
     */
    public static final long serialVersionUID = 1;

    public
    Queued_Model(Datastore datastore)
	throws RemoteException
    {
	// UnicastRemoteObject's no-argument constructor exports this object on an anonymous port,
	// which is why the constructor declares RemoteException. The delegate is built only after the
	// export succeeds.
	super();
	model = new NetDB_Model(datastore);
    }
    
    public void delete(String name, Integer user_id)
	throws Exception, No_Datastore_Defined
    {
	// enqueue sits outside the try, so if it throws, dequeue is skipped. Dequeue runs only after a
	// successful enqueue, which keeps the two calls paired one to one.
	Queue.enqueue();
	try
	{
	    model.delete(name, user_id);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public Hashtable insert(String name, String attribute, String manufacturer, String modeltype)
	throws Exception, No_Datastore_Defined
    {
	// The result is held here so that it is returned only after the finally block has run dequeue.
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = model.insert(name, attribute, manufacturer, modeltype);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable insert(String attribute, String manufacturer, String modeltype)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    // This overload has no leading name argument. Java binds the delegate call by argument
	    // count and static types, so each wrapper must keep the same parameter shape as its
	    // NetDB_Model counterpart.
	    tmp = model.insert(attribute, manufacturer, modeltype);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Hashtable list(String terse, String name)
	throws Exception, No_Datastore_Defined
    {
	Hashtable tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = model.list(terse, name);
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
	    tmp = model.list(terse);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public void supplant(String old, Integer user_id, String name, String attribute)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    model.supplant(old, user_id, name, attribute);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String name, Integer model_type_id, String attribute, String modeltype, String manufacturer)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    model.update(name, model_type_id, attribute, modeltype, manufacturer);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    public void update(String name, Integer model_type_id, String attribute, String modeltype)
	throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try
	{
	    model.update(name, model_type_id, attribute, modeltype);
	}
	finally
	{
	    Queue.dequeue();
	}
    }
    
    /**
     * Three verify_or_die overloads differ only in which of id, name and address are supplied.
     * Each forwards to the delegate overload with the same shape.
     */
    public Integer verify_or_die(String _id, Integer id, String name, String address)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = model.verify_or_die(_id, id, name, address);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
    
    public Integer verify_or_die(String _id, String name, String address)
	throws Exception, No_Datastore_Defined
    {
	Integer tmp = null;

	Queue.enqueue();
	try
	{
	    tmp = model.verify_or_die(_id, name, address);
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
	    tmp = model.verify_or_die(_id, id);
	}
	finally
	{
	    Queue.dequeue();
	}
	return(tmp);
    }
}
