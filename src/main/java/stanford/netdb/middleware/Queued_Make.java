package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote make service; every call is passed to NetDB_Make
 * while holding a place in the request queue.
 */
public class Queued_Make	extends UnicastRemoteObject
									implements Make_i
{
	public static final long serialVersionUID = 1L;
	/**
	 * Only the constructor assigns this, so all calls share one delegate.
	 */
	private NetDB_Make make = null;
	 
	 public Queued_Make(Datastore datastore)
	 		throws RemoteException
	 {
		 super();
		 make = new NetDB_Make(datastore);
	 }

	/**
	 * Delete a make from the database but only if it is not in use
	 * @param caller program
	 * @param techname make
	 * @throws Exception 
	 */	
	 public void delete(String caller, String techname) 
		 throws Exception, No_Datastore_Defined
	 {
		 // Takes a queue place outside the try and frees it in finally, so a refused delete still
		 // releases its place.
		 Queue.enqueue();
		 try
		 {
				make.delete(caller, techname);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 
	 /**
	  * Insert a device manufacturer into the database
	  * @param caller program
	  * @param techtype type of manufacturer
	  * @throws Exception 
	  */	
	 public void insert(String caller, String techtype) 
		 throws Exception, No_Datastore_Defined
	 {
		 Queue.enqueue();
		 try
		 {
				make.insert(caller, techtype);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	/**
	 * List all the device manufacturers in the database
	 * @param caller program
	 * @return hash of manufacturers with return codes as keys
	 * @throws Exception, No_Datastore_Defined 
	 */	 
	 public Hashtable list(String caller) throws Exception,
			 No_Datastore_Defined {
		 // Holds its queue place until the delegate has built and returned the whole table.
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = make.list(caller);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	}
	
	 /**
	  * Given an existing device manufacturer in the database, update it
	  * @param caller program
	  * @param techtype type 
	  * @param techname name
	  */	
	 public void update(String caller, String techtype, String techname) 
		 throws Exception, No_Datastore_Defined
	 {
		 // techtype and techname are both String, so a swapped call compiles and reaches the
		 // delegate in the order given.
		 Queue.enqueue();
		 try
		 {
				make.update(caller, techtype, techname);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }
	 
	public String verify_or_die(String caller, String techname) 
		throws Exception, No_Datastore_Defined
	{
		 // The result is returned only when the delegate returns normally; otherwise its exception
		 // passes through after the dequeue.
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = make.verify_or_die(caller, techname);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	 }
	 
}
