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
	  * node_id, mail_server_node_id, mail_server_id and preference are all Integer, so values in
	  * the wrong slots compile and go to the delegate as given.
	  */
	 public void delete(String caller, Timestamp lock,
			 Integer node_id, String name,
			 Integer mail_server_node_id, String mail_server_name)
	 	throws Exception, No_Datastore_Defined
	 {
		 // Every method keeps this order: enqueue before the try so a failed enqueue releases
		 // nothing, dequeue in finally so a throwing delegate still frees its place.
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, lock, node_id, name,
						mail_server_node_id, mail_server_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }



	 public void delete(String caller, Timestamp lock,
			 String name, Integer mail_server_node_id, String mail_server_name)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, lock, name, mail_server_node_id, mail_server_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 /**
	  * This and the next form differ only in the last argument's type: a String selects
	  * mail_server_name, an Integer selects mail_server_id. A bare null there is ambiguous.
	  */
	 public void delete(String caller, Timestamp lock,
			 String name,
			 String mail_server_name)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, lock, name, mail_server_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }



	 public void delete(String caller, Timestamp lock,
			 String name,
			 Integer mail_server_id)
	 	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, lock, name, mail_server_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 
	 /**
	  * Same length as the form taking node_id, name and mail_server_id; the type of the fourth
	  * argument picks between them.
	  */
	 public void delete(String caller, Timestamp lock,
	    		Integer node_id,
	    		Integer mail_server_node_id,
	    		String mail_server_name)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, lock, node_id, mail_server_node_id, mail_server_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 public void delete(String caller, Timestamp lock,
	    		Integer node_id,
	    		Integer mail_server_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, lock, node_id, mail_server_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 public void delete(String caller, Timestamp lock,
	    		Integer node_id,
	    		String name,
	    		Integer mail_server_id)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.delete(caller, lock, node_id, name, mail_server_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 
	 public void delete(String caller, Timestamp lock,
	    		Integer node_id,
	    		String name,
	    		String mail_server_name)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
			 mxrecord.delete(caller, lock, node_id, name, mail_server_name);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	 /**
	  * Insert an MX record into the MXRECORD table.
	  * @param caller 
	  * @param lock
	  * @param node_id
	  * @param name
	  * @param mail_server_node_id
	  * @param mail_server_name
	  * @param preference
	  * @throws Exception
	  * @throws No_Datastore_Defined
	  */
	 public void insert(String caller, Timestamp lock,
	    		Integer node_id,
	    		String name,
	    		Integer mail_server_node_id,
	    		String mail_server_name,
	    		Integer preference)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				// Every insert form takes preference last, after whichever of node_id, name,
				// mail_server_node_id, mail_server_id and mail_server_name it carries. Match the
				// declaration, not the field order.
				mxrecord.insert(caller, lock, node_id, name,
						  mail_server_node_id, mail_server_name, preference);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 

	 public void insert(String caller, Timestamp lock, String name, Integer mail_server_node_id,
						String mail_server_name, Integer preference)
    	throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, lock, name, mail_server_node_id,
						  				mail_server_name, preference);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }


	 
	 /**
	  * mail_server_id and preference are both Integer, so swapping them compiles without
	  * complaint.
	  */
	 public void insert(String caller, Timestamp lock, String name, 
						Integer mail_server_id, Integer preference)
    	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
 		 try
 		 {
 				mxrecord.insert(caller, lock, name, mail_server_id, preference);
 		 }
 		 finally
 		 {
 			Queue.dequeue();
 		 }
	}


	
	 public void insert(String caller, Timestamp lock, String name, 
						String mail_server_name, Integer preference)
    	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, lock, name, mail_server_name, preference);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}



	/**
	 * Insert by node_id, mail_server_node_id and mail_server_name, without a name.
	 */
	public void insert(String caller, Timestamp lock, Integer node_id,
			 		   Integer mail_server_node_id, String mail_server_name,
			 		   Integer preference)
    	throws Exception, No_Datastore_Defined
	{
 		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, lock, node_id, mail_server_node_id, mail_server_name,
							  preference);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}



	 /**
	  * Three Integer ids in a row; only position tells them apart.
	  */
	 public void insert(String caller, Timestamp lock, Integer node_id,
			 			Integer mail_server_id, Integer preference)
    	throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				mxrecord.insert(caller, lock, node_id, mail_server_id, preference);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}


	
	public void insert(String caller, Timestamp lock, Integer node_id,
						String name, String mail_server_name, 
						Integer preference)
	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
				mxrecord.insert(caller, lock, node_id, name,
							  mail_server_name, preference);
		}
		finally
		{
			 Queue.dequeue();
		}
	}



	public void insert(String caller, Timestamp lock, Integer node_id,
			 			String name, Integer mail_server_id, 
			 			Integer preference)
	throws Exception, No_Datastore_Defined
	{
		Queue.enqueue();
		try
		{
				mxrecord.insert(caller, lock, node_id,name,
							  mail_server_id, preference);
		}
		finally
		{
			 Queue.dequeue();
		}
	}

		
	  /**
	   * Update an MX record in the MXRECORD table. 
	   * @param caller
	   * @param lock
	   * @param node_id
	   * @param name
	   * @param mail_server_node_id
	   * @param mail_server_name
	   * @param preference
	   * @throws Exception
	   */
	public void update(String caller, Timestamp lock,
			Integer node_id,
			String name,
			Integer mail_server_node_id,
			String mail_server_name,
			Integer preference)
		throws Exception, No_Datastore_Defined
	{ 
		 Queue.enqueue();
		 try 
		 { 
			 mxrecord.update(caller,lock,  node_id, name,
					 		mail_server_node_id, mail_server_name, preference); 
		 } 
		 finally 
		 { 
			Queue.dequeue();	
		 } 
	} 
	  
	  

	public void update(String caller, Timestamp lock,
		   			   Integer node_id,
		   			   String name,
		   			   String mail_server_name,
		   			   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, lock, node_id, name, mail_server_name,
							   preference);
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	 } 
	  


	/**
	 * Update by name, mail_server_node_id and mail_server_name, without a node_id.
	 */
	public void update(String caller, Timestamp lock,
					   String name, 
					   Integer mail_server_node_id,
					   String mail_server_name, 
					   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, lock, name, mail_server_node_id, mail_server_name, preference);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	 } 
	  
	  
	  
	public void update(String caller, Timestamp lock,
			   String name,  
			   Integer mail_server_id,
			   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, lock, name,mail_server_id, preference);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	  } 
	  


	 /**
	  * Update by node_id, mail_server_node_id and mail_server_name, without a name.
	  */
	 public void update(String caller, Timestamp lock,  
					    Integer node_id,
					    Integer mail_server_node_id,
					    String mail_server_name,
					    Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		 Queue.enqueue();
		 try 
		 {
				mxrecord.update(caller, lock,  node_id, 
						 mail_server_node_id, mail_server_name, preference);
		 } 
		 finally 
		 { 
			Queue.dequeue();	
		} 
	 } 
	  
	  
	
	public void update(String caller, Timestamp lock,  
					   Integer node_id,
					   Integer mail_server_id,
					   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{ 
			mxrecord.update(caller,lock,  node_id, 
					 		mail_server_id, preference); 
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 


	public void update(String caller, Timestamp lock,
			 		   Integer node_id,
			 		   String name,
			 		   Integer mail_server_id,
			 		   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{ 
			mxrecord.update(caller,lock,  node_id, name, mail_server_id, 
						    preference); 
		} 
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 

	  
	/**
	 * Shares its shape with the form taking mail_server_id as the fourth argument; a String
	 * selects mail_server_name, and a bare null there is ambiguous.
	 */
	public void update(String caller, Timestamp lock,
			   String name,
			   String mail_server_name,
			   Integer preference)
	throws Exception, No_Datastore_Defined
	{ 
		Queue.enqueue();
		try 
		{
				mxrecord.update(caller, lock, name, mail_server_name, preference);
		}
		finally 
		{ 
			Queue.dequeue();	
		} 
	} 
	 
	  
	}
