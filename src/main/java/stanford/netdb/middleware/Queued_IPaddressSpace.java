/*
 * Exposes the IPaddressSpace_i operations over RMI by forwarding each call to one
 * NetDB_IPaddressSpace created from the Datastore passed to the constructor. Every method follows
 * the same order: Queue.enqueue(), the delegate call inside try, a rethrow of any exception, and
 * Queue.dequeue() in finally. This gives each successful enqueue exactly one dequeue. Results come
 * back exactly as the delegate returns them. The many overloads of move, update, validate_join and
 * verify_or_die each map to the delegate overload with the same parameter list. No arguments are
 * checked here; all rules on keys, locks and networks live in NetDB_IPaddressSpace.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * The server stub for writeable IPaddressSpace operations. 
 *
 */
public class Queued_IPaddressSpace 
extends UnicastRemoteObject
    implements IPaddressSpace_i
{
    /**
     * Fixed serialization version tag inherited through the Serializable RemoteObject hierarchy;
     * altering it breaks compatibility with older serialized forms.
     */
    public static final long serialVersionUID = 1L;
	/**
	 * One delegate for the lifetime of the stub, assigned in the constructor only; concurrent
	 * remote calls all share it, so any state it keeps is shared by them as well.
	 */
	private NetDB_IPaddressSpace ipaddressspace=null;
	
	/**
	 * super() runs first and exports this object through UnicastRemoteObject, which is the source
	 * of the declared RemoteException; the store is passed only to the delegate.
	 */
	public Queued_IPaddressSpace(Datastore store) throws RemoteException {
	 	ipaddressspace=new NetDB_IPaddressSpace(store);
    }

    /**
     * The key and name arguments reach the delegate in the same order; its String result is
     * returned unchanged.
     */
    public java.lang.String after_MidRes(String key, String name)
        throws java.lang.Exception, No_Datastore_Defined{
        

       // enqueue is kept outside the try so that a failure here skips the finally block and no
       // unmatched dequeue runs.
       Queue.enqueue();
       String after_value=null;
       try{
           after_value=ipaddressspace.after_MidRes( key, name);
       }
       catch(java.lang.Exception e){
           // Rethrows the identical exception, so the remote caller receives the delegate's own
           // type and message after dequeue has run.
           throw e;
       }
       finally {
         // Executes whether the delegate returned or threw, which keeps enqueue and dequeue
         // balanced on every path that got past enqueue.
         Queue.dequeue();
       }
       return after_value;
    }
    
    /**
     * containing may return whatever Integer the delegate gives, null included; the initial null
     * is never returned when the delegate throws.
     */
    public java.lang.Integer containing(String key, String name)
        throws java.lang.Exception, No_Datastore_Defined{        
        
        
        Queue.enqueue();
        Integer containing=null;
        try{
            containing=ipaddressspace.containing( key, name);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return containing;
    }

        
    /**
     * The outcome is visible to callers only as a normal return or an exception, since delete
     * yields nothing.
     */
    public void delete(String key, Timestamp lock, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        
        Queue.enqueue();
        try{
            ipaddressspace.delete( key, lock, network);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * Both arguments are forwarded without checks, so a null network reaches the delegate as null.
     */
    public java.lang.Integer get_parent_id(String key, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        
        Queue.enqueue();
        Integer parent=null;
        try{
            parent=ipaddressspace.get_parent_id(key, network);
        }
        catch(java.lang.Exception e){
             throw e;
        }
        finally {
          Queue.dequeue();
        }
        	    
        return parent;
    }
    
    public java.util.Hashtable info(String key, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       Hashtable info=null;
       try{
           info=ipaddressspace.info( key, network);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
       return info;
    }

        
    /**
     * This insert form carries a lockid between size and reference; the next overload omits it,
     * and each maps to the delegate method with the identical parameter list.
     */
    public java.util.Hashtable insert(String key, Timestamp lock, String name,
		  Integer size, String lockid, Integer reference, Integer flags)
        throws java.lang.Exception, No_Datastore_Defined{        
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddressspace.insert( key, lock, name,
                    size, lockid, reference, flags);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
        
        return h;
    }

        
    public java.util.Hashtable insert(String key, Timestamp lock, String name,
            Integer size, Integer reference, Integer flags)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddressspace.insert( key, lock, name,
                    size, reference, flags);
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
     * A null Boolean from the delegate comes back as null, so callers that unbox the result must
     * allow for it.
     */
    public java.lang.Boolean is_MidRes(String key, String name)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       Boolean after_value=null;
       try{
           after_value=ipaddressspace.is_MidRes( key, name);
       }
       catch(java.lang.Exception e){
          throw e;
       }
       finally {
         Queue.dequeue();
       }
       
       return after_value;
    }

        
    /**
     * The one-argument list below calls a separate delegate overload; passing a null network here
     * still reaches this two-argument form, not that one.
     */
    public java.util.Hashtable list(String key, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable list=null;
        try{
            list=ipaddressspace.list(key, network);
        }
        catch(java.lang.Exception e){
             throw e;
        }
        finally {
          Queue.dequeue();
        }
       	    
        return list;
    }
    
    public java.util.Hashtable list(String key)
        throws java.lang.Exception, No_Datastore_Defined {
        
        Queue.enqueue();
        Hashtable list=null;
        try{
            list=ipaddressspace.list(key);
        }
        catch(java.lang.Exception e){
             throw e;
        }
        finally {
          Queue.dequeue();
        }
       	    
        return list;
    }

        
    /**
     * locked_or_die returns nothing, so a lock mismatch can surface to callers only as an
     * exception from the delegate.
     */
    public void locked_or_die(String key, Timestamp lock, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddressspace.locked_or_die( key, lock, network);
        }
        catch(java.lang.Exception e){
             throw e;
        }
        finally {
          Queue.dequeue();
        }    
    }

        
    /**
     * The move overloads differ by position as well as type; for example move(k, l, 5, 7, "x", d)
     * reaches the form with network and parent, while move(k, l, 5, "x", 7, d) reaches the form
     * with name and owner, and each calls the matching delegate overload.
     */
    public void move(String key, Timestamp lock, Integer network, String name,
		     Integer owner, String lockid, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddressspace.move( key, lock, network, name,
                    owner, lockid, deadline);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void move(String key, Timestamp lock, String name, Integer owner,
		     String lockid, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddressspace.move( key, lock, name, owner,
                    lockid, deadline);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * Integer parent comes before String name here, the reverse of the name-then-owner forms, so
     * argument order alone decides which delegate overload runs.
     */
    public void move(String key, Timestamp lock, Integer network, Integer parent,
		     String name, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       try{
           ipaddressspace.move( key, lock, network, parent,
                   name, deadline);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
    }
    
    /**
     * Differs from the next overload only in owner being a String rather than an Integer, and the
     * delegate overload is chosen by that declared type.
     */
    public void move(String key, Timestamp lock, Integer network, String name,
		     String owner, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        
        
        
        Queue.enqueue();
        try{
            ipaddressspace.move( key, lock, network, name,
                    owner, deadline);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    public void move(String key, Timestamp lock, Integer network, String name,
		     Integer owner, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        
    
        Queue.enqueue();
        try{
            ipaddressspace.move( key, lock, network, name,
                    owner, deadline);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
     	    
    }
    
    /**
     * This form takes no name or owner, only network, parent and deadline, all forwarded as given.
     */
    public void move(String key, Timestamp lock, Integer network,
		     Integer parent, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined {
        

       Queue.enqueue();
       try{
           ipaddressspace.move( key, lock, network,
                   parent, deadline);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
       
    }

        
    /**
     * These last two move forms take no network; owner as String or Integer again selects the
     * delegate overload.
     */
    public void move(String key, Timestamp lock, String name, String owner,
		     Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
        
        
        Queue.enqueue();
        try{
            ipaddressspace.move( key, lock, name, owner,
                    deadline);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }
    
    public void move(String key, Timestamp lock, String name,
		     Integer owner, Timestamp deadline)
        throws java.lang.Exception, No_Datastore_Defined{
    	

    	Queue.enqueue();
       try{
    	   ipaddressspace.move( key, lock, name,
                   owner, deadline);
       }
       catch(java.lang.Exception e){
    	   throw e;
       }
       finally {
       Queue.dequeue();
       }
     }

       
    /**
     * This update form has lockid between deadline and size; the next overload omits lockid, and
     * each returns the delegate's Hashtable as is.
     */
    public java.util.Hashtable update(String key, Timestamp lock, Integer network,
		      String name, Integer owner, Timestamp deadline,
		      String lockid, Integer size, Integer flags)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        try{
            h=ipaddressspace.update( key, lock, network,
                    name, owner, deadline,
                    lockid, size, flags);
        }
        catch(java.lang.Exception e){
             throw e;
        }
        finally {
          Queue.dequeue();
        }
        return h;    
    	
    }
       
    public java.util.Hashtable update(String key, Timestamp lock, Integer network,
            String name, Integer owner, Timestamp deadline,
            Integer size, Integer flags)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Hashtable h=null;
        try{
        	h=ipaddressspace.update( key, lock, network,
                    name, owner, deadline,
                    size, flags);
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
     * validate_join comes in forms with parent and lockid, parent only, lockid only, or neither;
     * the parent-only and lockid-only forms share a position and differ only in Integer versus
     * String type.
     */
    public void validate_join(String key, String name, Integer parent,
			      String lockid)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       try{
           ipaddressspace.validate_join( key, name, parent,
                   lockid);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
       
    }

        
    public void validate_join(String key, String name, Integer parent)
        throws java.lang.Exception, No_Datastore_Defined{

        Queue.enqueue();
        try{
            ipaddressspace.validate_join( key, name, parent);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }    
    }

        
    public void validate_join(String key, String name, String lockid)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddressspace.validate_join( key, name, lockid);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
     	    
    }

        
    public void validate_join(String key, String name)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        try{
            ipaddressspace.validate_join( key, name);
        }
        catch(java.lang.Exception e){
            throw e;
        }
        finally {
          Queue.dequeue();
        }
    }

        
    /**
     * Only key and name are forwarded; success is shown by returning without an exception.
     */
    public void validate_split(String key , String name)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       try{
           ipaddressspace.validate_split( key, name);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }    
    }

        
    /**
     * Unlike the other methods, lockid comes first and key last here, and the delegate is called
     * in that same order.
     */
    public java.lang.Integer verify_or_die(String lockid, Integer id, String key)
        throws java.lang.Exception, No_Datastore_Defined{
        
        Queue.enqueue();
        Integer r=null;
        try{
            r=ipaddressspace.verify_or_die( lockid, id, key);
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
     * The argument named ignore is still passed to the delegate; its String type is what picks
     * this overload over the Integer one below.
     */
    public java.lang.Integer verify_or_die(String lockid, String ignore)
        throws java.lang.Exception, No_Datastore_Defined{         

        Queue.enqueue();
        Integer r=null;
        try{
        	r=ipaddressspace.verify_or_die(lockid, ignore);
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
           r=ipaddressspace.verify_or_die(lockid, ignore);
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
     * The Boolean named ignore is forwarded as given; the two-argument handle below reaches a
     * separate delegate overload.
     */
    public java.lang.String handle(String key, Integer network, Boolean ignore)
        throws java.lang.Exception, No_Datastore_Defined{
        

       Queue.enqueue();
       String handle=null;
       try{
           handle=ipaddressspace.handle( key, network, ignore);
       }
       catch(java.lang.Exception e){
           throw e;
       }
       finally {
         Queue.dequeue();
       }
       return handle;
    }
    
    public java.lang.String handle(String key, Integer network)
        throws java.lang.Exception, No_Datastore_Defined{

       Queue.enqueue();
       String handle=null;
       try{
           handle=ipaddressspace.handle( key, network);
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
