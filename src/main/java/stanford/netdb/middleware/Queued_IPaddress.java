package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * The server stub for IPaddress writeable operations. 
 *
 */
public class Queued_IPaddress 
extends UnicastRemoteObject
    implements IPaddress_i
{
    /**
     * Fixed because UnicastRemoteObject is Serializable. Changing it makes instances serialized
     * under the old value unreadable.
     */
    public static final long serialVersionUID = 1L;
	/**
	 * Every remote call on this stub goes to this one delegate, built once over the store given to
	 * the constructor.
	 */
	private NetDB_IPaddress ipaddress=null;

	/**
	 * The RemoteException comes from the implicit UnicastRemoteObject constructor, which exports
	 * this object before the delegate field is assigned.
	 */
	public Queued_IPaddress (Datastore store) throws RemoteException {
	 	ipaddress=new NetDB_IPaddress(store);
    }

    public void accept(String name, String owner, Integer id, Integer network,
		       Integer size, Timestamp lock, String lockid)
        throws java.lang.Exception,No_Datastore_Defined {        
        
        // enqueue is called before the try so that, if it throws, no dequeue runs for it. Once
        // enqueue returns, exactly one dequeue follows in the finally block, whether the delegate
        // returns normally or throws. Every method in this class keeps that pairing, and a new
        // method must keep it too.
        Queue.enqueue();
        try{
            ipaddress.accept( name, owner, id, network,
                    size, lock, lockid);
        }
        catch(java.lang.Exception e){
            // Rethrows the same exception object, so the remote caller sees the delegate's own
            // exception type and message. The finally block still runs before the exception leaves
            // this method.
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void accept(String name, String owner, Integer id, Integer parent,
		       Timestamp lock, String lockid)
        throws java.lang.Exception,No_Datastore_Defined{       
        
        Queue.enqueue();
        try{
           ipaddress.accept( name, owner, id, parent,
                    lock, lockid);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void accept(String name, String owner, Integer id,
		       Timestamp lock, String lockid)
        throws java.lang.Exception,No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddress.accept( name, owner, id ,
                    lock, lockid);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void cancel(String name, String lockid)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
           ipaddress.cancel( name, lockid);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }    
    }

        
    public void delete(String name, Timestamp lock, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{

        Queue.enqueue();
        try{
            ipaddress.delete(name, lock, network);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

	/**
	 * The result is held in a local and returned only after the finally block, so dequeue has
	 * already run when the caller receives it. If the delegate throws, the null initial value is
	 * never returned.
	 */
	public java.lang.String handle(String name, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        String handle=null;
        try{
            handle=ipaddress.handle( name, network);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        return handle;
    }

    public java.util.Hashtable info(String name, Integer network, Integer parent,
				    Integer size, Integer type)
        throws java.lang.Exception, No_Datastore_Defined {
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddress.info(name, network, parent,
                    size, type);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public void locked_or_die(String name, Timestamp lock, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddress.locked_or_die( name, lock, network);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * The four reserve overloads each drop the trailing argument of the one before. Each forwards
     * to the delegate overload with the same parameter list.
     */
    public java.util.Hashtable reserve(String name, String owner, Integer network,
				       Integer parent, Integer size)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddress.reserve( name, owner, network,
                    parent, size);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h; 
    }

        
    public java.util.Hashtable reserve(String name, String owner, Integer network,
				       Integer parent)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;        
        try{
            h=ipaddress.reserve( name, owner, network,
                    parent);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.util.Hashtable reserve(String name, String owner, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        
        try{
            h=ipaddress.reserve( name, owner, network);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.util.Hashtable reserve(String name, String owner)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        
        try{
            h=ipaddress.reserve( name, owner);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.lang.String closest_name(String name, String owner)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        String str=null;
        
        try{
            str=ipaddress.closest_name( name, owner);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return str;   
    }

        
    public void update(String name, Timestamp lock, Integer network,
		       Integer parent, Integer size)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        
        try{
            ipaddress.update( name, lock, network, parent,
                    size);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
    }

        
    public java.lang.Integer verify_or_die(String lockid, Integer id, String name)
        throws java.lang.Exception, No_Datastore_Defined{

        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die( lockid, id, name);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }

        return r;  
    }
    
    /**
     * These two overloads differ only in the type of the second argument. A caller passing a bare
     * null there gets a compile-time ambiguity and has to cast it, and the cast decides which
     * delegate overload runs.
     */
    public java.lang.Integer verify_or_die(String lockid, String ignore)
    throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die(lockid, ignore);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }

        return r;  
    }
    
    public java.lang.Integer verify_or_die(String lockid, Integer ignore)
    throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die(lockid, ignore);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }

        return r;  
    }
    
    /**
     * Same as handle(String, Integer) plus a Boolean, which is forwarded unchanged.
     */
    public java.lang.String handle(String name, Integer network, Boolean ignore)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       String handle=null;
       try{
           handle=ipaddress.handle( name, network, ignore);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
       return handle;
    }
}
