package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote interface service; every call is passed to NetDB_Interface
 * while holding a place in the request queue.
 */
public class Queued_Interface	extends UnicastRemoteObject
									implements Interface_i
{
	/**
	 * Pinned because UnicastRemoteObject is serializable; a fixed id keeps the serialized form
	 * stable when this class is rebuilt.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Only the constructor assigns this, so every remote call goes through the one delegate built
	 * for this service.
	 */
	private NetDB_Interface iface = null;
	 
	 public Queued_Interface(Datastore datastore)
	 		throws RemoteException
	 {
		 // The superclass constructor exports this object for remote calls, which is why the
		 // constructor can throw RemoteException.
		 super();
		 // The datastore is handed on unchecked; a null here reaches the delegate as given.
		 iface = new NetDB_Interface(datastore);
	 }
	 
	public void delete(String caller, Timestamp lock, Integer interface_id)
		 throws Exception, No_Datastore_Defined
	{
		 // Every method keeps this order: take a queue place before the try, so a failing enqueue
		 // never runs a dequeue for a place it never took.
		 Queue.enqueue();
		 try
		 {
				iface.delete(caller, lock, interface_id);
		 }
		 finally
		 {
			// In finally so an exception from the delegate still frees the place; without it each
			// failed call would leave its place taken.
			Queue.dequeue();
		 }
    }

	public Integer get_parent_id(String caller, Integer child_id)
		   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 // Only returned when the delegate returns normally; if it throws, the exception passes to
		 // the caller after the dequeue and nothing is returned.
		 Integer res = null;
		 try
		 {
				res = iface.get_parent_id(caller, child_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }
	
	 public String handle(String caller, Integer iface_id) 
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = iface.handle(caller, iface_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}
	 
	public Hashtable info(String caller, Integer iface_id) 
		 throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.info(caller, iface_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	 }

	/**
	 * node_id, roam and dhcp are all Integer, so two of them swapped still
	 * compiles and reaches the delegate in that order.
	 */
	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer roam, Integer dhcp,
			String hw_address, String comment) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id,
								   roam, dhcp, hw_address, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }
	
	/**
	 * The insert overloads differ only in which optional fields they carry; Java picks one from
	 * the compile-time argument types, so each call maps to the delegate overload with the same
	 * list.
	 */
	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer dhcp,
			String hw_address, String comment) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id,
								   dhcp, hw_address, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
   }
	

	/**
	 * Insert an interface
	 * @param caller 		Calling program
	 * @param lock 		Lock timestamp
	 * @param type 		Interface type
	 * @param node_id 		Id of the node the interface belongs to
	 * @param hw_address 	Hardware address
	 * @param comment 		Comment
	 * @return Hash table containing: 
	 * 				 iface_id, parent_id, iface_name
	 * @throws Exception 
	 */	
	public Hashtable insert(String caller, Timestamp lock, String type, 
								Integer node_id, String hw_address, String comment) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id, hw_address, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock, String type, 
								Integer node_id, String comment) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock, String type, 
								Integer node_id) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer dhcp, String comment) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id,
								   dhcp, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer dhcp) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id, dhcp);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer roam, Integer dhcp,
			String comment) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id,
								   roam, dhcp, comment);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp lock,
			String type, Integer node_id,
			Integer roam, Integer dhcp) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, lock, type, node_id,
								   roam, dhcp);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }
	 
	/**
	 * Void, so the only outcome besides a normal return is an exception, which reaches the caller
	 * after the place is released.
	 */
	public void locked_or_die(String caller, Timestamp lock, Integer iface_id) 
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.locked_or_die(caller, lock, iface_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 

	public String pretty_handle(String caller, String hw_address) 
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = iface.pretty_handle(caller, hw_address);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}	
	 
	public void update(String caller, Timestamp lock,
			Integer iface_id, String type,
			Integer roam, Integer dhcp,
			String hw_address, String comment)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type,
							 roam, dhcp,
							 hw_address, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	
	public void update(String caller, Timestamp lock,
			Integer iface_id, String type,
			Integer dhcp,
			String hw_address, String comment)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type,
							 dhcp,
							 hw_address, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	

	 /**
	  * This form takes roam before dhcp, as the eight-argument update does;
	  * both are Integer, so a call in the other order compiles unnoticed.
	  */
	 public void update(String caller, Timestamp lock, Integer iface_id,  
					    String type, Integer roam,
					    Integer dhcp, String comment)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, roam,
						     dhcp, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 public void update(String caller, Timestamp lock, Integer iface_id,  
					    String type, Integer roam,
					    Integer dhcp)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, roam,
						     dhcp);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 public void update(String caller, Timestamp lock, Integer iface_id, String type, 
 					    String hw_address, String comment)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, hw_address, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 /**
	  * Differs from the form above only in the fifth argument's type: an Integer selects
	  * dhcp, a String selects hw_address. A bare null there is ambiguous and fails to
	  * compile unless cast.
	  */
	 public void update(String caller, Timestamp lock, Integer iface_id, String type, 
 					    Integer dhcp, String comment)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, dhcp, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 /**
	  * Has the same shape as the five-argument form taking comment; again a bare null in the
	  * last slot needs a cast.
	  */
	 public void update(String caller, Timestamp lock, Integer iface_id, String type, 
 					    Integer dhcp)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, dhcp);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 
	/**
	 * The narrowest update: only type follows iface_id.
	 */
	public void update(String caller, Timestamp lock,
			Integer iface_id, String type)
			throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
			 iface.update(caller, lock, iface_id, type);
		}
		finally
		{
			Queue.dequeue();
		}
	}
	
	public void update(String caller, Timestamp lock, Integer iface_id, String type,
			String comment)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, lock, iface_id, type, comment);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	

	
	/**
	 * Given an interface id, verify the interface exists
	 * and optionally, that it has a specified hardware address
	 * @param caller
	 * @param iface_id			specified interface id
	 * @param hw_address		specified hardware address (optional)
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, Integer iface_id, String hw_address)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Integer res = null;
		 try
		 {
				// hw_address may be passed as null per the delegate's contract; the queue handling
				// is the same either way.
				res = iface.verify_or_die(caller, iface_id, hw_address);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}	
	
	/**
	 * Given an interface hardware address, verify the interface exists and 
	 * return its interface id.
	 * @param caller			Calling routine
	 * @param hw_address		Hardware address of interface
	 * @return Int
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, String hw_address)
		throws Exception, No_Datastore_Defined
	{
			// The second argument's type chooses between the hardware address lookup and the id lookup; a bare
			// null is ambiguous between them.
			Queue.enqueue();
			Integer res = null;
			try
			{
				   res = iface.verify_or_die(caller, hw_address);
			}
			finally
			{
				Queue.dequeue();
			}
		 return res;	
	}

	/**
	 * Given an interface id, verify the interface exists
	 * @param caller			Calling routine
	 * @param iface_id			specified interface id
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, Integer iface_id)
			throws Exception, No_Datastore_Defined
	{
			Queue.enqueue();
			Integer res = null;
			try
			{
				   res = iface.verify_or_die(caller, iface_id);
			}
			finally
			{
				Queue.dequeue();
			}
			
		 return res;	
	}	
}
