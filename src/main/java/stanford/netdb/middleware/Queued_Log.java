/*
 * Exposes three remote log operations over RMI, each passed straight to a NetDB_Log built from the
 * datastore given to the constructor. Every call takes a queue slot with Queue.enqueue before it
 * reaches the delegate and gives the slot back in a finally block, so a call that throws still
 * releases it.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote log service; every call is passed to NetDB_Log
 * while holding a place in the request queue.
 */
public class Queued_Log	 extends UnicastRemoteObject
							 implements Log_i
{
	public static final long serialVersionUID = 1L;
	private NetDB_Log log = null;
	 
	 public Queued_Log(Datastore datastore)
	 		throws RemoteException
	 {
		 super();
		 log = new NetDB_Log(datastore);
	 }
	 
	public String get_action(String caller)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 String res = null;
		 try
		 {
				res = log.get_action(caller);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
		 return res;	
	}
	 
	public void insert(String caller, Integer cisco_config_id, 
					   String auditor, Integer audit_flag, String audit_text) 
		 throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				// The arguments reach the delegate in their declared order; cisco_config_id and
				// audit_flag are both Integer, so swapping them still compiles.
				log.insert(caller, cisco_config_id, auditor, audit_flag, audit_text);
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}
	  
	
	public void set_action(String caller, String action)
		throws Exception, No_Datastore_Defined
	{
		 Queue.enqueue();
		 try
		 {
				log.set_action(caller, action);
				
		 }
		 finally
		 {
			Queue.dequeue();
		 }
	}	

}
