/*
 * Exposes the IPaddress_i operations over RMI by forwarding every call to one NetDB_IPaddress
 * built from the Datastore given at construction. Each method calls Queue.enqueue() before the
 * delegate and Queue.dequeue() in a finally block, so the two stay paired whether the delegate
 * returns or throws. Exceptions from the delegate are rethrown unchanged to the remote caller.
 * Return values are passed back exactly as the delegate produced them. No arguments are checked
 * here, so all argument rules are those of NetDB_IPaddress.
 */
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
     * Fixed serialization version tag; UnicastRemoteObject is Serializable through RemoteObject,
     * so changing this value makes older serialized forms of this class incompatible.
     */
    public static final long serialVersionUID = 1L;
	/**
	 * Single delegate shared by every method of this stub; it is set once in the constructor and
	 * never reassigned, so concurrent RMI calls all reach the same NetDB_IPaddress instance.
	 */
	private NetDB_IPaddress ipaddress=null;

	/**
	 * The implicit super() call exports this object through UnicastRemoteObject before the
	 * delegate is built, which is why the constructor declares RemoteException; the store goes
	 * only to the delegate.
	 */
	public Queued_IPaddress (Datastore store) throws RemoteException {
	 	ipaddress=new NetDB_IPaddress(store);
    }

    /**
     * Full form of accept, carrying active and PTRpref; the shorter overloads below drop active,
     * then PTRpref, and each calls the delegate overload with the same parameter list, so no
     * defaults are filled in here.
     */
    public void accept(String name, String address, Integer active, Integer PTRpref,
		       Integer referent_id, Timestamp lock, String referent_type)
        throws java.lang.Exception,No_Datastore_Defined {        
        
        // enqueue sits outside the try so that if it throws, the finally block never runs a
        // dequeue that has no matching enqueue.
        Queue.enqueue();
        try{
            ipaddress.accept( name, address, active, PTRpref,
                    referent_id, lock, referent_type);
        }
        catch(java.lang.Exception e){
            // Rethrows the same exception object, so the remote caller sees the delegate's
            // original type and message; the finally block runs before it leaves this method.
            throw e;
        }
        finally {
          // Runs on both the normal and the exceptional path, giving exactly one dequeue for each
          // enqueue that succeeded.
          Queue.dequeue();
        }
    }

        
    public void accept(String name, String address, Integer PTRpref, Integer referent_id,
		       Timestamp lock, String referent_type)
        throws java.lang.Exception,No_Datastore_Defined{       
        
        Queue.enqueue();
        try{
           ipaddress.accept( name, address, PTRpref, referent_id,
                    lock, referent_type);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void accept(String name, String address, Integer referent_id,
		       Timestamp lock, String referent_type)
        throws java.lang.Exception,No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddress.accept( name, address, referent_id ,
                    lock, referent_type);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * Success is signalled only by returning without an exception, since cancel yields no value.
     */
    public void cancel(String name, String address)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
           ipaddress.cancel( name, address);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }    
    }

        
    /**
     * The lock timestamp and address_id go to the delegate unchanged; any rejection it throws
     * reaches the caller after dequeue has run.
     */
    public void delete(String name, Timestamp lock, Integer address_id)
        throws java.lang.Exception, No_Datastore_Defined{

        Queue.enqueue();
        try{
            ipaddress.delete(name, lock, address_id);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

	public java.lang.String handle(String name, Integer address_id)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        // Starts as null only so the variable is definitely assigned for the return after the try;
        // when the delegate throws, the return is never reached, so a null result can only come
        // from the delegate itself.
        String handle=null;
        try{
            handle=ipaddress.handle( name, address_id);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        return handle;
    }

    /**
     * All five identifiers are forwarded as given, nulls included, without choosing among them;
     * the delegate's Hashtable is returned as is and RMI serializes it for the remote caller.
     */
    public java.util.Hashtable info(String name, Integer address_id, Integer node_id,
				    Integer interface_id, Integer address_space_id)
        throws java.lang.Exception, No_Datastore_Defined {
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddress.info(name, address_id, node_id,
                    interface_id, address_space_id);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    /**
     * Returns nothing, so the only outcome callers can see is whether the delegate throws.
     */
    public void locked_or_die(String name, Timestamp lock, Integer address_id)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddress.locked_or_die( name, lock, address_id);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * Widest reserve form; the following overloads drop count, then exact, then contiguous, each
     * mapping to the delegate overload with the same parameters.
     */
    public java.util.Hashtable reserve(String name, String start, Integer count,
				       Integer exact, Integer contiguous)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddress.reserve( name, start, count,
                    exact, contiguous);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h; 
    }

        
    public java.util.Hashtable reserve(String name, String start, Integer exact,
				       Integer contiguous)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;        
        try{
            h=ipaddress.reserve( name, start, exact,
                    contiguous);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.util.Hashtable reserve(String name, String start, Integer contiguous)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        
        try{
            h=ipaddress.reserve( name, start, contiguous);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.util.Hashtable reserve(String name, String start)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        
        try{
            h=ipaddress.reserve( name, start);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    /**
     * The delegate's String, null included, is returned unchanged.
     */
    public java.lang.String closest_name(String name, String address)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        String str=null;
        
        try{
            str=ipaddress.closest_name( name, address);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return str;   
    }

        
    /**
     * active and PTRpref are passed through as given; the lock and address_id checks, if any,
     * happen in the delegate.
     */
    public void update(String name, Timestamp lock, Integer address_id,
		       Integer active, Integer PTRpref)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        
        try{
            ipaddress.update( name, lock, address_id, active,
                    PTRpref);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
    }

        
    /**
     * verify_or_die has forms taking address_id, address or both; the delegate overload is picked
     * by the declared Integer or String type, so changing a parameter type here could route the
     * call to a different delegate method.
     */
    public java.lang.Integer verify_or_die(String name, Integer address_id, String address)
        throws java.lang.Exception, No_Datastore_Defined{

        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die( name, address_id, address);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }

        return r;  
    }
    
    public java.lang.Integer verify_or_die(String name, String address)
    throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die(name, address);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }

        return r;  
    }
    
    public java.lang.Integer verify_or_die(String name, Integer address_id)
    throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Integer r=null;
        
        try{
            r=ipaddress.verify_or_die(name, address_id);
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
     * user_readable is forwarded as given, null included; the two-argument handle above reaches a
     * separate delegate overload.
     */
    public java.lang.String handle(String name, Integer address_id, Boolean user_readable)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       String handle=null;
       try{
           handle=ipaddress.handle( name, address_id, user_readable);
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
