package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote MX record service; every call is passed to NetDB_MXrecord
 * while holding a place in the request queue.
 */
public class Queued_MXrecord	extends UnicastRemoteObject
										implements MXrecord_i
{
	/**
	 * Pinned so the serialized form of this remote object stays stable when the class is rebuilt.
	 */
	public static final long serialVersionUID = 1L;
	private NetDB_MXrecord mxrecord = null;
	 
	 public Queued_MXrecord(Datastore datastore)
	 		throws RemoteException
	 {
		 super();
		 // Created after the superclass constructor has exported this object.
		 mxrecord = new NetDB_MXrecord(datastore);
	 }



	 /**
	  * The delete and insert overloads are told apart only by the type in each position.
	  * server_cname_id, mx_cname_id and server_iface_id are all Integer, so ids in the wrong slots
	  * compile and go to the delegate as given.
	  */
	 public void delete(String caller, Timestamp txn_id,
			 Integer server_cname_id, String server_alias,
			 Integer mx_cname_id, String mx_alias)
	 	throws Exception, No_Datastore_Defined
	 {
		 // Every method keeps this order: enqueue before the try so a failed enqueue releases
		 // nothing, dequeue in finally so a throwing delegate still frees its place.
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, txn_id, server_cname_id, server_alias,
						mx_cname_id, mx_alias);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }



	 public void delete(String caller, Timestamp txn_id,
			 String server_fqdn, Integer server_iface_id, String server_alias)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, txn_id, server_fqdn, server_iface_id, server_alias);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 /**
	  * This and the next form differ only in the last argument's type: a String selects mx_alias,
	  * an Integer selects mx_cname_id. A bare null there is ambiguous.
	  */
	 public void delete(String caller, Timestamp txn_id,
			 String server_fqdn,
			 String mx_alias)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, txn_id, server_fqdn, mx_alias);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }



	 public void delete(String caller, Timestamp txn_id,
			 String server_fqdn,
			 Integer mx_cname_id)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, txn_id, server_fqdn, mx_cname_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 
	 /**
	  * Same ids as the form below, but server_iface_id comes second here; the type of the fourth
	  * argument picks between them.
	  */
	 public void delete(String caller, Timestamp txn_id,
	    		Integer server_cname_id,
	    		Integer server_iface_id,
	    		String mx_alias)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, txn_id, server_cname_id, server_iface_id, mx_alias);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 public void delete(String caller, Timestamp txn_id,
	    		Integer server_cname_id,
	    		Integer server_iface_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, txn_id, server_cname_id, server_iface_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 public void delete(String caller, Timestamp txn_id,
	    		Integer server_cname_id,
	    		String server_alias,
	    		Integer mx_cname_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, txn_id, server_cname_id, server_alias, mx_cname_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 
	 public void delete(String caller, Timestamp txn_id,
	    		Integer server_cname_id,
	    		String server_alias,
	    		String mx_alias)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, txn_id, server_cname_id, server_alias, mx_alias);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 /**
	  * Insert an MX record into the MXRECORD table.
	  * @param caller 
	  * @param txn_id
	  * @param server_cname_id
	  * @param server_alias
	  * @param mx_cname_id
	  * @param mx_name
	  * @param server_iface_id
	  * @throws Exception
	  * @throws No_Datastore_Defined
	  */
	 public void insert(String caller, Timestamp txn_id,
	    		Integer server_cname_id,
	    		String server_alias,
	    		Integer mx_cname_id,
	    		String mx_name,
	    		Integer server_iface_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				// The insert forms use the same names in different orders: some take
				// server_iface_id last, others before server_alias or mx_cname_id. Match the
				// declaration, not the field order.
				mxrecord.insert(caller, txn_id, server_cname_id, server_alias,
						  mx_cname_id, mx_name, server_iface_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 

	 public void insert(String caller, Timestamp txn_id, String server_fqdn, Integer mx_cname_id,
						String mx_fqdn, Integer server_iface_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, txn_id, server_fqdn, mx_cname_id,
						  				mx_fqdn, server_iface_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 /**
	  * server_iface_id comes before mx_cname_id here but after it in the six-argument form with
	  * mx_fqdn.
	  */
	 public void insert(String caller, Timestamp txn_id, String server_fqdn, 
						Integer server_iface_id, Integer mx_cname_id)
    	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
 		 try
 		 {
 				mxrecord.insert(caller, txn_id, server_fqdn, server_iface_id, mx_cname_id);
 		 }
 		 finally
 		 {
 			Queue.dequeue();
 		 }
	}


	
	 public void insert(String caller, Timestamp txn_id, String server_fqdn, 
						String mx_fqdn, Integer mx_cname_id)
    	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, txn_id, server_fqdn, mx_fqdn, mx_cname_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}



	/**
	 * server_iface_id precedes server_alias here; in the form further down it comes last, after
	 * mx_cname_id.
	 */
	public void insert(String caller, Timestamp txn_id, Integer server_cname_id,
			 		   Integer server_iface_id, String server_alias,
			 		   Integer mx_cname_id)
    	throws Exception, No_Datastore_Defined
	{
 		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, txn_id, server_cname_id, server_iface_id, server_alias,
							  mx_cname_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}



	 /**
	  * Three Integer ids in a row; only position tells them apart.
	  */
	 public void insert(String caller, Timestamp txn_id, Integer server_cname_id,
			 			Integer server_iface_id, Integer mx_cname_id)
    	throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, txn_id, server_cname_id, server_iface_id, mx_cname_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}


	
	public void insert(String caller, Timestamp txn_id, Integer server_cname_id,
						String server_alias, String mx_fqdn, 
						Integer server_iface_id)
	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
				mxrecord.insert(caller, txn_id, server_cname_id, server_alias,
							  mx_fqdn, server_iface_id);
		}
		finally
		{
			 Queue.dequeue();
		}
	}



	public void insert(String caller, Timestamp txn_id, Integer server_cname_id,
			 			String server_alias, Integer mx_cname_id, 
			 			Integer server_iface_id)
	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
				mxrecord.insert(caller, txn_id, server_cname_id,server_alias,
							  mx_cname_id, server_iface_id);
		}
		finally
		{
			 Queue.dequeue();
		}
	}

		
	  /**
	   * Update an MX record in the MXRECORD table. 
	   * @param caller
	   * @param txn_id
	   * @param server_cname_id
	   * @param server_alias
	   * @param mx_cname_id
	   * @param mx_name
	   * @param server_iface_id
	   * @throws Exception
	   */
	public void update(String caller, Timestamp txn_id,
			Integer server_cname_id,
			String server_alias,
			Integer mx_cname_id,
			String mx_name,
			Integer server_iface_id)
		throws Exception, No_Datastore_Defined
	{ 
		 Queue.enqueue();
		 try 
		 { 
			 mxrecord.update(caller,txn_id,  server_cname_id, server_alias,
					 		mx_cname_id, mx_name, server_iface_id); 
		 } 
		 finally 
		 { 
			Queue.dequeue();	
		 } 
	} 
	  
	  

	public void update(String caller, Timestamp txn_id,
		   			   Integer server_cname_id,
		   			   String server_alias,
		   			   String mx_name,
		   			   Integer server_iface_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, txn_id, server_cname_id, server_alias, mx_name,
							   server_iface_id);
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	 } 
	  


	/**
	 * mx_cname_id comes before server_iface_id here, but after it in the next form; both are
	 * Integer.
	 */
	public void update(String caller, Timestamp txn_id,
					   String server_fqdn, 
					   Integer mx_cname_id,
					   String mx_fqdn, 
					   Integer server_iface_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, txn_id, server_fqdn, mx_cname_id, mx_fqdn, server_iface_id);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	 } 
	  
	  
	  
	public void update(String caller, Timestamp txn_id,
			   String server_fqdn,  
			   Integer server_iface_id,
			   Integer mx_cname_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, txn_id, server_fqdn,server_iface_id, mx_cname_id);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	  } 
	  


	 /**
	  * mx_name sits between the ids here, while in the form below it comes right after
	  * server_cname_id.
	  */
	 public void update(String caller, Timestamp txn_id,  
					    Integer server_cname_id,
					    Integer server_iface_id,
					    String mx_name,
					    Integer mx_cname_id)
	throws Exception, No_Datastore_Defined
	{ 
		 Queue.enqueue();
		 try 
		 {
				mxrecord.update(caller, txn_id,  server_cname_id, 
						 server_iface_id, mx_name, mx_cname_id);
		 } 
		 finally 
		 { 
			Queue.dequeue();	
		} 
	 } 
	  
	  
	
	public void update(String caller, Timestamp txn_id,  
					   Integer server_cname_id,
					   Integer server_iface_id,
					   Integer mx_cname_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{ 
			mxrecord.update(caller,txn_id,  server_cname_id, 
					 		server_iface_id, mx_cname_id); 
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 


	public void update(String caller, Timestamp txn_id,
			 		   Integer server_cname_id,
			 		   String mx_name,
			 		   Integer mx_cname_id,
			 		   Integer server_iface_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{ 
			mxrecord.update(caller,txn_id,  server_cname_id, mx_name, mx_cname_id, 
						    server_iface_id); 
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 

	  
	/**
	 * Shares its shape with the form taking server_iface_id as the fourth argument; a String
	 * selects mx_alias, and a bare null there is ambiguous.
	 */
	public void update(String caller, Timestamp txn_id,
			   String server_fqdn,
			   String mx_alias,
			   Integer mx_cname_id)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, txn_id, server_fqdn, mx_alias, mx_cname_id);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 
	 
	  
	}
