/*
 * Exposes owner and access operations over RMI by forwarding each call to a NetDB_Owner built on
 * the given Datastore. Every call is wrapped in Queue.enqueue() before the try and Queue.dequeue()
 * in finally. The methods include add, remove, delete, update and record lock calls that take a
 * Timestamp second argument, and Boolean check_access with matching void has_access_or_die
 * variants. They also include Hashtable lookups and Integer verify_or_die overloads. Each remote
 * call is queued on its own, so a lock_record, update, unlock_record sequence holds nothing in the
 * queue between calls.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Owner extends UnicastRemoteObject implements Owner_i {
    /**
     * Fixed version id for the serialized form inherited through UnicastRemoteObject.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Delegate created once in the constructor and never reassigned; every remote call on this
     * instance goes to it.
     */
    private NetDB_Owner owner = null;

    public Queued_Owner(Datastore datastore) throws RemoteException {
        // Exports the object for RMI before the delegate exists; if export throws RemoteException,
        // no NetDB_Owner is created.
        super();
        owner = new NetDB_Owner(datastore);
    }

    /**
     * The four add overloads all start with a String and a Timestamp and differ in the types of
     * later arguments. Each forwards with identical declared types, so overload choice is fixed at
     * compile time rather than by argument values.
     */
    @Override
    public void add(String a1, Timestamp a2, Integer a3, String a4, Integer a5,
            String a6) throws Exception, No_Datastore_Defined {
        // Enqueue sits outside the try: if it fails, no dequeue runs, so the two calls stay paired
        // one to one.
        Queue.enqueue();
        try {
            owner.add(a1, a2, a3, a4, a5, a6);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void add(String a1, Timestamp a2, String a3, Integer a4, String a5)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.add(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void add(String a1, Timestamp a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.add(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void add(String a1, Timestamp a2, Integer a3, Integer a4, String a5)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.add(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * The boxed Boolean is passed back unchanged, so a null from the delegate would reach the
     * caller as null rather than false.
     */
    @Override
    public Boolean check_access(String a1, Integer a2, Integer a3, String a4,
            Boolean a5, Boolean a6) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        // Initialized to null only for definite assignment; when the delegate throws, the method
        // exits by exception and this value is not returned.
        Boolean b = null;
        try {
            b = owner.check_access(a1, a2, a3, a4, a5, a6);
        } finally {
            Queue.dequeue();
        }

        return b;
    }

    @Override
    public Boolean check_access(String a1, Integer a2, Integer a3, String a4,
            Boolean a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Boolean b = null;
        try {
            b = owner.check_access(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }

        return b;
    }

    @Override
    public Boolean check_access(String a1, Integer a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Boolean b = null;
        try {
            b = owner.check_access(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }

        return b;
    }

    /**
     * The Timestamp argument is forwarded as given; this wrapper does no checking of it or of the
     * Integer.
     */
    @Override
    public void delete(String a1, Timestamp a2, Integer a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.delete(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public String handle(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        String s = null;
        try {
            s = owner.handle(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return s;
    }

    /**
     * Void counterpart of check_access with the same three parameter shapes. Since nothing is
     * returned, a caller can only observe a failed check through an exception from the delegate.
     */
    @Override
    public void has_access_or_die(String a1, Integer a2, Integer a3,
            String a4, Boolean a5, Boolean a6) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.has_access_or_die(a1, a2, a3, a4, a5, a6);
        } finally {
            // Runs whether the access check passes or throws, so a rejected call still makes its
            // dequeue call.
            Queue.dequeue();
        }
    }

    @Override
    public void has_access_or_die(String a1, Integer a2, Integer a3,
            String a4, Boolean a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.has_access_or_die(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void has_access_or_die(String a1, Integer a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.has_access_or_die(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * For a remote caller, RMI serializes the returned Hashtable, so its contents must be
     * serializable for the reply to succeed.
     */
    @Override
    public Hashtable info(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = owner.info(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable insert(String a1, String a2, String a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = owner.insert(a1, a2, a3);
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
            h = owner.insert(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * Returns the delegate's Boolean as is; like check_access, a null result would pass through
     * unchanged.
     */
    @Override
    public Boolean is_member_of_group(String a1, Integer a2, Integer a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Boolean b = null;
        try {
            b = owner.is_member_of_group(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return b;
    }

    /**
     * The two list overloads differ in whether the second argument is a String followed by an
     * Integer or a lone Integer; each maps to the delegate overload of the same types.
     */
    @Override
    public Hashtable list(String a1, String a2, Integer a3) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = owner.list(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    @Override
    public Hashtable list(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = owner.list(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * Locking and unlocking are separate remote calls, each with its own enqueue and dequeue.
     * Nothing here ties an unlock_record call to an earlier lock_record, so any pairing must come
     * from the caller or the delegate.
     */
    @Override
    public Hashtable lock_record(String a1, Integer a2) throws Exception,
            No_Datastore_Defined {
        Queue.enqueue();
        Hashtable h = null;
        try {
            h = owner.lock_record(a1, a2);
        } finally {
            Queue.dequeue();
        }

        return h;
    }

    /**
     * Void result: the only outcomes visible to the caller are normal completion or an exception
     * from the delegate.
     */
    @Override
    public void locked_or_die(String a1, Timestamp a2, Integer a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.locked_or_die(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * The four remove overloads mirror the add overloads' parameter types exactly, position by
     * position, and forward the same way.
     */
    @Override
    public void remove(String a1, Timestamp a2, Integer a3, String a4,
            Integer a5, String a6) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.remove(a1, a2, a3, a4, a5, a6);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void remove(String a1, Timestamp a2, String a3, Integer a4,
            String a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.remove(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void remove(String a1, Timestamp a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.remove(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void remove(String a1, Timestamp a2, Integer a3, Integer a4,
            String a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.remove(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * Takes the same String, Timestamp and Integer shape as locked_or_die and delete, forwarding
     * them unchanged.
     */
    @Override
    public void unlock_record(String a1, Timestamp a2, Integer a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.unlock_record(a1, a2, a3);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * The two update overloads differ only in the trailing String; neither returns a value, unlike
     * the Hashtable-returning updates of the organization wrapper.
     */
    @Override
    public void update(String a1, Timestamp a2, Integer a3, String a4,
            String a5) throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.update(a1, a2, a3, a4, a5);
        } finally {
            Queue.dequeue();
        }
    }

    @Override
    public void update(String a1, Timestamp a2, Integer a3, String a4)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        try {
            owner.update(a1, a2, a3, a4);
        } finally {
            Queue.dequeue();
        }
    }

    /**
     * The three verify_or_die overloads accept the second argument as Integer or String, with one
     * adding a third String; each returns the delegate's Integer.
     */
    @Override
    public Integer verify_or_die(String a1, Integer a2, String a3)
            throws Exception, No_Datastore_Defined {
        Queue.enqueue();
        Integer i = null;
        try {
            i = owner.verify_or_die(a1, a2, a3);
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
            i = owner.verify_or_die(a1, a2);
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
            i = owner.verify_or_die(a1, a2);
        } finally {
            // Placed in finally so the dequeue also runs when verification throws, before the
            // exception leaves this method.
            Queue.dequeue();
        }

        return i;
    }

}
