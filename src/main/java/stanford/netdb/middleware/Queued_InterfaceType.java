/*
 * Exposes one remote lookup over RMI: verify_or_die passes the caller and interface type to a
 * NetDB_InterfaceType built from the constructor's datastore, holding a queue slot for the call.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Remote interface type service; every call is passed to NetDB_InterfaceType
 * while holding a place in the request queue.
 */
public class Queued_InterfaceType	extends UnicastRemoteObject
										implements InterfaceType_i
{
	public static final long serialVersionUID = 1L;
	private NetDB_InterfaceType interfacetype = null;
	 
	 public Queued_InterfaceType(Datastore datastore) 
	 		throws RemoteException
	 {
		 super();
		 interfacetype = new NetDB_InterfaceType(datastore);
	 }
	 
	 public String verify_or_die(String caller, String interface_type)
		throws Exception, No_Datastore_Defined
	 { 
		 Queue.enqueue();
		 String res = null; 
		 try 
		 { 
				res = interfacetype.verify_or_die(caller, interface_type); 
		 } 
		 finally 
		 { 
				// Released in finally so a throwing lookup still gives back its slot; the result
				// is returned only after the release.
				Queue.dequeue();	
		 } 
		 return res;
	 } 
		


}
