/*
 * Serves directory lookups over RMI by passing each call to one NetDB_Directory, built from both
 * the Datastore and the given Directory. Every lookup calls Queue.enqueue(), delegates inside try,
 * and calls Queue.dequeue() in finally, so the queue is released whether the lookup returns or
 * throws.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import stanford.netdb.directory.Directory;
import stanford.netdb.directory.Directory_Record;
import stanford.netdb.util.Queue;

public class Queued_Directory
    extends UnicastRemoteObject
    implements Directory_i
{
  private NetDB_Directory directory = null;
  private static final long serialVersionUID = 1;

  public Queued_Directory(Datastore datastore, Directory my_directory)
      throws RemoteException
  {
    super();
    // Both constructor arguments go to the delegate, and this wrapper keeps no other reference to
    // them.
    directory = new NetDB_Directory(datastore, my_directory);
  }

  public Directory_Record lookup_exact(String sunetID)
      throws Exception
  {
    Queue.enqueue();
    try {
	// Single-record lookup; the three lookups below return a Vector of records from the delegate
	// unchanged.
	return directory.lookup_exact(sunetID);
    }
    finally {
      Queue.dequeue();
    }
  }

 public Vector<Directory_Record> lookup_by_key(String key)
     throws Exception
 {
    Queue.enqueue();
    try {
	return directory.lookup_by_key(key);
    }
    finally {
      Queue.dequeue();
    }
 }


  public Vector<Directory_Record> lookup_by_name(String name)
      throws Exception
  {
    Queue.enqueue();
    try {
      return directory.lookup_by_name(name);
    }
    finally {
      Queue.dequeue();
    }
  }

  public Vector<Directory_Record> lookup_by_UID(String uid)
      throws Exception
  {
    Queue.enqueue();
    try {
      return directory.lookup_by_UID(uid);
    }
    finally {
      Queue.dequeue();
    }
  }

}
