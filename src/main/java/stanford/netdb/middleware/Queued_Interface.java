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
	 
	public void delete(String caller, Timestamp txn_id, Integer parent_id)
		 throws Exception, No_Datastore_Defined
	{
		 // Every method keeps this order: take a queue place before the try, so a failing enqueue
		 // never runs a dequeue for a place it never took.
		 Queue.enqueue();
		 try
		 {
				iface.delete(caller, txn_id, parent_id);
		 }
		 finally
		 {
			// In finally so an exception from the delegate still frees the place; without it each
			// failed call would leave its place taken.
			Queue.dequeue();
		 }
    }

	public Integer get_parent_id(String caller, Integer router_id)
		   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 // Only returned when the delegate returns normally; if it throws, the exception passes to
		 // the caller after the dequeue and nothing is returned.
		 Integer res = null;
		 try
		 {
				res = iface.get_parent_id(caller, router_id);
				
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
	 * ip_block_id, internal_flag and parent_id are all Integer, so two of them swapped still
	 * compiles and reaches the delegate in that order.
	 */
	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer internal_flag, Integer parent_id,
			String iface_name, String user_notes) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id,
								   internal_flag, parent_id, iface_name, user_notes);
				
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
	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer parent_id,
			String iface_name, String user_notes) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id,
								   parent_id, iface_name, user_notes);
				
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
	 * @param txn_id 		Transaction identifier
	 * @param parent_id 	Router ID of the parent
	 * @param cidr_ip 		Dot notation IP address
	 * @param iface_name 	Interface name
	 * @param user_notes 	User notes
	 * @return Hash table containing: 
	 * 				 iface_id, parent_id, iface_name
	 * @throws Exception 
	 */	
	public Hashtable insert(String caller, Timestamp txn_id, String cidr_ip, 
								Integer parent_id, String iface_name, String user_notes) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, parent_id, iface_name, user_notes);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id, String cidr_ip, 
								Integer parent_id, String iface_name) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, parent_id, iface_name);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id, String cidr_ip, 
								Integer parent_id) 
								throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, parent_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer parent_id, String iface_name) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id,
								   parent_id, iface_name);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer parent_id) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id, parent_id);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer internal_flag, Integer parent_id,
			String iface_name) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id,
								   internal_flag, parent_id, iface_name);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
    }

	public Hashtable insert(String caller, Timestamp txn_id,
			String cidr_ip, Integer ip_block_id,
			Integer internal_flag, Integer parent_id) 
	   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = iface.insert(caller, txn_id, cidr_ip, ip_block_id,
								   internal_flag, parent_id);
				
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
	public void locked_or_die(String caller, Timestamp txn_id, Integer iface_id) 
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.locked_or_die(caller, txn_id, iface_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 

	public String pretty_handle(String caller, String iface_ip) 
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = iface.pretty_handle(caller, iface_ip);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}	
	 
	public void update(String caller, Timestamp txn_id,
			Integer iface_id, String cidr_ip,
			Integer ip_block_id, Integer internal_flag,
			String iface_name, String user_notes)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip,
							 ip_block_id, internal_flag,
							 iface_name, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	
	public void update(String caller, Timestamp txn_id,
			Integer iface_id, String cidr_ip,
			Integer ip_block_id,
			String iface_name, String user_notes)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip,
							 ip_block_id,
							 iface_name, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	

	 /**
	  * This form takes internal_flag before ip_block_id, the reverse of the eight-argument update;
	  * both are Integer, so a call in the other order compiles unnoticed.
	  */
	 public void update(String caller, Timestamp txn_id, Integer iface_id,  
					    String cidr_ip, Integer internal_flag,
					    Integer ip_block_id, String user_notes)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, internal_flag,
						     ip_block_id, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 public void update(String caller, Timestamp txn_id, Integer iface_id,  
					    String cidr_ip, Integer internal_flag,
					    Integer ip_block_id)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, internal_flag,
						     ip_block_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 public void update(String caller, Timestamp txn_id, Integer iface_id, String cidr_ip, 
 					    String iface_name, String user_notes)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, iface_name, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 /**
	  * Differs from the form above only in the fifth argument's type: an Integer selects
	  * ip_block_id, a String selects iface_name. A bare null there is ambiguous and fails to
	  * compile unless cast.
	  */
	 public void update(String caller, Timestamp txn_id, Integer iface_id, String cidr_ip, 
 					    Integer ip_block_id, String iface_name)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, ip_block_id, iface_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 /**
	  * Has the same shape as the five-argument form taking iface_name; again a bare null in the
	  * last slot needs a cast.
	  */
	 public void update(String caller, Timestamp txn_id, Integer iface_id, String cidr_ip, 
 					    Integer ip_block_id)
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, ip_block_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}

	 
	/**
	 * With no cidr_ip, the fourth argument is user_notes; do not confuse it with the forms whose
	 * fourth argument is cidr_ip.
	 */
	public void update(String caller, Timestamp txn_id,
			Integer iface_id, String user_notes)
			throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
			 iface.update(caller, txn_id, iface_id, user_notes);
		}
		finally
		{
			Queue.dequeue();
		}
	}
	
	public void update(String caller, Timestamp txn_id, Integer iface_id, String cidr_ip,
			String iface_name)
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				iface.update(caller, txn_id, iface_id, cidr_ip, iface_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	

	
	/**
	 * Given an interface id, verify the interface exists
	 * and optionally, that it has a specified name
	 * @param caller
	 * @param iface_id			specified interface id
	 * @param iface_name		specified interface name (optional)
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, Integer iface_id, String iface_name)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Integer res = null;
		 try
		 {
				// iface_name may be passed as null per the delegate's contract; the queue handling
				// is the same either way.
				res = iface.verify_or_die(caller, iface_id, iface_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}	
	
	/**
	 * Given an interface IP address, verify the interface exists and 
	 * return its interface id.
	 * @param caller			Calling routine
	 * @param iface_ip			CIDR IP address of interface
	 * @return Int
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, String iface_ip)
		throws Exception, No_Datastore_Defined
	{
			// The second argument's type chooses between the IP lookup and the id lookup; a bare
			// null is ambiguous between them.
			Queue.enqueue();
			Integer res = null;
			try
			{
				   res = iface.verify_or_die(caller, iface_ip);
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
