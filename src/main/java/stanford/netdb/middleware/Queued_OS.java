/*
 * Exposes operating-system record operations over RMI by forwarding each call to a NetDB_OS built
 * on the given Datastore. Every call is wrapped between Queue.enqueue() and Queue.dequeue().
 * Because these are static calls, this class and the other queued wrappers share whatever state
 * Queue keeps. The dequeue sits in a finally block, so it runs whether the delegate returns or
 * throws, and any exception reaches the remote caller unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * RMI wrapper that runs NetDB OS methods through the request queue.
 */
public class Queued_OS extends UnicastRemoteObject implements OS_i {
    /**
     * Fixed version id for the serialized form, needed because UnicastRemoteObject is
     * Serializable.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Delegate that does the real work; it is assigned only in the constructor, so every remote
     * call on this instance reaches the same NetDB_OS.
     */
    private NetDB_OS os = null;

    public Queued_OS(Datastore datastore) throws RemoteException {
        // Exports this object for remote calls on an anonymous port; if export fails, the
        // RemoteException aborts construction before the delegate is built.
        super();
        os = new NetDB_OS(datastore);
    }

    @Override
    public void delete(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        // Enqueue stays outside the try so that, if it throws, the finally never runs and no
        // dequeue happens without a matching enqueue.
        Queue.enqueue();
        try {
            os.delete(a1, a2);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void insert(String a1, String a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            os.insert(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void insert(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            os.insert(a1, a2);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public Hashtable list(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        // Starts as null only to satisfy definite assignment; if the delegate throws, the
        // exception leaves after the dequeue and this value is never returned.
        Hashtable h = null;
        try {
            h = os.list(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable list(String a1) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = os.list(a1);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public void supplant(String a1, String a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            os.supplant(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void update(String a1, String a2, String a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            os.update(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void update(String a1, String a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            os.update(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * Returns the delegate's String unchanged; a failed verification surfaces only as the
     * delegate's exception, after the dequeue has run.
     */
    @Override
    public String verify_or_die(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        String s = null;
        try {
            s = os.verify_or_die(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return s;
    }

}
