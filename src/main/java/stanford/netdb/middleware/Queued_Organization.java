/*
 * Exposes organization record operations over RMI by forwarding each call to a NetDB_Organization
 * built on the given Datastore. It uses the same pattern as the other queued wrappers: enqueue,
 * delegate, then dequeue in finally. Each method holds its queue call only around its single
 * delegate call, so several remote calls in a row get no grouping between them. Hashtable, String
 * and Integer results are handed back exactly as the delegate returned them. Any exception from
 * the delegate passes through after the dequeue.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Organization extends UnicastRemoteObject implements
        Organization_i {

    /**
     * Fixed version id for the serialized form inherited through UnicastRemoteObject.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Delegate created once per wrapper in the constructor and never reassigned, so all remote
     * calls on one instance share it.
     */
    private NetDB_Organization organization = null;

    public Queued_Organization(Datastore datastore) throws RemoteException {
        // Exports the object for RMI first; a RemoteException from export means the delegate is
        // never created.
        super();
        organization = new NetDB_Organization(datastore);
    }

    /**
     * The seven consultant overloads differ only in whether the arguments after the third are
     * Integer or String. Each forwards to the delegate overload with identical declared types.
     * That choice is fixed at compile time, so a null Integer argument still goes to the Integer
     * variant.
     */
    @Override
    public void consultant(String a1, String a2, Integer a3, Integer a4,
            String a5, Integer a6) throws Exception, No_Datastore_Defined {
        // Called before the try: if enqueue itself throws, the finally below never runs, which
        // keeps enqueue and dequeue calls paired.
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4, a5, a6);
        } finally {
            // Runs on both normal return and exception, so a failed consultant call still makes
            // its dequeue call.
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3, String a4,
            Integer a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3, Integer a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3, Integer a4,
            Integer a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void consultant(String a1, String a2, Integer a3, Integer a4,
            String a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.consultant(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * Nothing is returned, so the caller learns of a failed delete only through a thrown
     * exception.
     */
    @Override
    public void delete(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            organization.delete(a1, a2);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public String handle(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        // The null start exists only for definite assignment; on delegate failure the method exits
        // by exception and never returns it.
        String s = null;
        try {
            s = organization.handle(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return s;
    }

    /**
     * For a remote caller, RMI serializes the returned Hashtable, so every key and value in it
     * must be serializable for the call to complete.
     */
    @Override
    public Hashtable info(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.info(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * The two insert overloads differ only in the optional third String, and both return the
     * delegate's Hashtable as is.
     */
    @Override
    public Hashtable insert(String a1, String a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.insert(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable insert(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.insert(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable list(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.list(a1, a2);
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
            h = organization.list(a1);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * Unlike the void methods of the OS wrapper, supplant and update here pass a Hashtable result
     * back from the delegate.
     */
    @Override
    public Hashtable supplant(String a1, Integer a2, Integer a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.supplant(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable update(String a1, Integer a2, String a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.update(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable update(String a1, Integer a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = organization.update(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * The three verify_or_die overloads take the second argument as either Integer or String, and
     * one adds a third String. Each returns the delegate's Integer unchanged.
     */
    @Override
    public Integer verify_or_die(String a1, Integer a2, String a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Integer i = null;
        try {
            i = organization.verify_or_die(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return i;
    }

    @Override
    public Integer verify_or_die(String a1, String a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Integer i = null;
        try {
            i = organization.verify_or_die(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return i;
    }

    @Override
    public Integer verify_or_die(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Integer i = null;
        try {
            i = organization.verify_or_die(a1, a2);
        } finally {
            // Runs even when the delegate throws, so a failed verification still makes its
            // matching dequeue call before the exception propagates.
            Queue.dequeue();
        }

        return i;
    }

}
