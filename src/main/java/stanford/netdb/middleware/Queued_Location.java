package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote location service; every call is passed to NetDB_Location
 * while holding a place in the request queue.
 */
public class Queued_Location	extends UnicastRemoteObject
									implements Location_i
{
	public static final long serialVersionUID = 1L;
	/**
	 * Only the constructor assigns this, so all calls share the one delegate.
	 */
	private NetDB_Location location = null;
	 
	 public Queued_Location(Datastore datastore)
	 		throws RemoteException
	 {
		 // Exports the object for remote calls; this is the source of the RemoteException.
		 super();
		 location = new NetDB_Location(datastore);
	 }
	 
	 /**
	  * Delete a location item from the database if it is not being used
	  * @param caller 			Calling program
	  * @param loc_id 			Location ID
	  * @throws Exception 
	  */	
	 public void delete(String caller, Integer loc_id) 
			throws Exception, No_Datastore_Defined
	 {
		 // Same queue order as every method here: enqueue before the try, dequeue in finally, so a
		 // place is released exactly when one was taken.
		 Queue.enqueue();
		 try
		 {
				location.delete(caller, loc_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	 }

	public String handle(String caller, Integer loc_id) 
			throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = location.handle(caller, loc_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	 }
	
	/**
	 * Insert a new location into the database
	 * @param caller 			Calling program
	 * @param abbreviation 		Abbreviation
	 * @param loc_text			Location text
	 * @param user_notes  	Any notes from user
	 * @return Hashtable
	 * @throws Exception 
	 */	
	public Hashtable insert(String caller, String abbreviation, 
							String loc_text, String user_notes) 
		 throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				// abbreviation, loc_text and user_notes are all String, so swapped arguments
				// compile and are passed on in the order given.
				res = location.insert(caller, abbreviation, 
									  loc_text, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	}
	
	/**
	 * List locations from the LOCATION table
	 * @param caller			Calling program
	 * @param abbreviation  	abbreviated location name
	 */
	public Hashtable list(String caller, String abbreviation)
		throws Exception, No_Datastore_Defined
	{
		 // Holds its queue place until the delegate has built and returned the whole table.
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = location.list(caller, abbreviation);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	}

	
	/**
	 * List all locations
	 * @param caller	calling program
	 * @return hashtable of locations
	 * @throws Exception, No_Datastore_Defined 
	 */
	public Hashtable list(String caller) 
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Hashtable res = null;
		 try
		 {
				res = location.list(caller);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	}

	/**
	 * Update a location in the database
	 * @param caller 			Calling program
	 * @param snmp_location_id 	Unique id for a location
	 * @param location_alias   	Abbreviation
	 * @param loc_text  		Location text
	 * @param user_notes  		Any notes from the user
	 * @throws Exception, No_Datastore_Defined 
	 */	
	public void update(String caller, Integer snmp_location_id, String location_alias, 
						String loc_text, String user_notes)
		   throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				// location_alias, loc_text and user_notes are all String; the compiler will not
				// catch them in the wrong order.
				location.update(caller, snmp_location_id, location_alias, 
						   loc_text, user_notes);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	
	/**
	 * Given a unique location id, verify the location exists and
	 * return its unique ID.
	 * @param caller 		Calling routine
	 * @param loc_id 		Int, the unique location identifier
	 * @param user_notes 	Check to see if this matches the stored value, if not die
	 * @throws Exception 
	 */
	public Integer verify_or_die(String caller, Integer loc_id, String user_notes)
		throws Exception, No_Datastore_Defined
	{ 
			Queue.enqueue();
			Integer res = null;
			try 
			{ 
				   res = location.verify_or_die(caller, loc_id, user_notes);
			} 
			finally 
			{ 
				Queue.dequeue();	
			} 
			
		 return res;
    }
	 
	/**
	 * Given an ID, verify the location exists and
	 * return its unique ID.
	 * @param caller     calling routine
	 * @param loc_id     unique location identifier
	 * @return Integer   the location's unique identifier
	 * @throws Exception
	 */	
	public Integer verify_or_die(String caller, Integer loc_id)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Integer res = null;
		 try
		 {
				res =  location.verify_or_die(caller, loc_id);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
	}
	
	 /**
	  * Given an abbreviation, verify the location exists.
	  * @param caller     		Calling routine
	  * @param abbreviation  	abbreviation of the location
	  * @return Integer   		return the location's unique identifier
	  * @throws Exception 
	  */	
	public Integer verify_or_die(String caller, String abbreviation)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 Integer res = null;
		 try
		 {
				// The second argument's type chooses between the abbreviation lookup and the id
				// lookup; a bare null is ambiguous and needs a cast.
				res = location.verify_or_die(caller, abbreviation);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;
     }	 
}
