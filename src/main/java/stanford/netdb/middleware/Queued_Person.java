/*
 * Exposes person operations (lookup, insert, update, delete, name and verification) as a remote
 * object, handing each call to a NetDB_Person built over the datastore given at construction.
 * Every method follows one pattern: it calls the static Queue.enqueue, forwards its arguments
 * unchanged to the same-named, same-signature method on the delegate, and calls Queue.dequeue in a
 * finally block. The enqueue/dequeue pair is static, so whatever state it keeps is shared by all
 * instances here and by the other Queued_ wrappers in this package. Results and exceptions from
 * the delegate reach the remote caller unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Person extends UnicastRemoteObject implements Person_i {
    /**
     * UnicastRemoteObject is Serializable through RemoteObject, so a fixed UID is declared for
     * this remote class.
     */
    public static final long serialVersionUID = 1L;  
    /**
     * The single delegate that does the real work; it is set once in the constructor and never
     * reassigned here, so every method can use it without a null check.
     */
    private NetDB_Person person = null;

    public Queued_Person(Datastore p_ds) throws RemoteException { 
	// The no-argument UnicastRemoteObject constructor exports this object for remote calls on an
	// anonymous port and throws RemoteException if export fails; that happens before the delegate
	// below exists.
	super(); 
	// The datastore is handed to the delegate and not kept by this wrapper, so the wrapper has no
	// direct datastore access of its own.
	person = new NetDB_Person(p_ds); 
    }
    public void delete(String p_caller, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	// enqueue sits outside the try, so dequeue runs only for calls whose enqueue returned; if
	// enqueue itself throws, no unmatched dequeue follows.
	Queue.enqueue();
	try {
	    person.delete(p_caller,p_uid);
	} finally {
	    // dequeue runs in finally, so it is paired with the enqueue whether delete returns
	    // normally or throws; without this, a failing delete would never be followed by a dequeue.
	    Queue.dequeue();
	}
    }
    public Hashtable info(String p_caller, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	// h is returned only after the finally block; if the delegate throws, the exception propagates
	// after dequeue and this null is never returned to the caller.
	Hashtable h = null;
	try {
	    h = person.info(p_caller,p_uid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * The insert overloads differ only in which optional string fields they carry, and each
     * forwards to the NetDB_Person insert with the identical parameter list, so the choice of
     * overload is settled by the caller's argument types at compile time.
     */
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, Integer p_aid, String p_pre, 
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,  
			      p_ofc, p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    Integer p_aid, String p_pre, 
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt, 
			      p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid, String p_pre, 
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_aid, 
			      p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * This seven-argument form and the one taking p_nic below have the same count and differ only
     * in where the Integer falls: insert("c", 1, "a", "b", 2, "d", "e") binds here with p_snc="a"
     * and p_aid=2, while insert("c", 1, "a", "b", "d", 2, "e") binds to the p_nic form with
     * p_nic="a" and p_aid=2. Changing a parameter type in either can make the two clash.
     */
    public Hashtable insert(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans,  
			    Integer p_aid, String p_pre, 
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_snc, p_ans, p_aid, 
			      p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * The six-argument forms are told apart the same way: this one has the Integer fifth (p_aid,
     * then p_pre), while the one taking p_nic has it sixth.
     */
    public Hashtable insert(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans, 
			    Integer p_aid, String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_snc, p_ans, 
			      p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * This is the smallest insert, with only caller, uid, p_snc, p_ans and p_aid; every larger
     * overload adds strings around these.
     */
    public Hashtable insert(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans, Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_snc, p_ans, p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid, String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, 
			      p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, 
			      p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    Integer p_aid, 
			    String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt, 
			      p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt, 
			      p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, 
			    Integer p_aid, String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt, 
			      p_ofc, p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable insert(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.insert(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt, 
			      p_ofc, p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * Returns the delegate's String unchanged, and the result reaches the caller only after
     * dequeue has run.
     */
    public String name(String p_caller, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	String t = null;
	try {
	    t = person.name(p_caller,p_uid);
	} finally {
	    Queue.dequeue();
	}
	return t;
    }
    /**
     * The update overloads mirror the insert overloads one for one, with the same parameter lists
     * and the same forwarding to NetDB_Person update.
     */
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, Integer p_aid, String p_pre,  
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,
                              p_ofc, p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt,
			    Integer p_aid, String p_pre,  
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,
                              p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid, String p_pre,  
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, 
                              p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * Same-arity update forms are again chosen by the position of the Integer: this one has p_aid
     * fifth, while the seven-argument p_nic form below has it sixth.
     */
    public Hashtable update(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans, 
			    Integer p_aid, 
			    String p_pre,  
			    String p_pag) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_snc, p_ans, 
                              p_aid, p_pre, p_pag);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans, 
			    Integer p_aid, 
			    String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_snc, p_ans,  
                              p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_snc, 
			    String p_ans, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_snc, p_ans,  
                              p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid, 
			    String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans,  
                              p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans,  
                              p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    Integer p_aid, 
			    String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,  
                              p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,  
                              p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, Integer p_aid, 
			    String p_pre) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,  
                              p_ofc, p_aid, p_pre);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable update(String p_caller, Integer p_uid, String p_nic, 
			    String p_snc, String p_ans, String p_dpt, 
			    String p_ofc, 
			    Integer p_aid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = person.update(p_caller, p_uid, p_nic, p_snc, p_ans, p_dpt,  
                              p_ofc, p_aid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * The three verify_or_die overloads are distinguished by the type of the second argument and
     * by count: (caller, uid, p_snc), (caller, p_snc) and (caller, uid). Each returns the Integer
     * the delegate produces.
     */
    public Integer verify_or_die(String p_caller, Integer p_uid, String p_snc) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Integer h = null;
	try {
	    h = person.verify_or_die(p_caller, p_uid, p_snc);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * Takes only a String after the caller, so a call with a String second argument binds here and
     * not to the Integer form that follows.
     */
    public Integer verify_or_die(String p_caller, String p_snc) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Integer h = null;
	try {
	    h = person.verify_or_die(p_caller, p_snc);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Integer verify_or_die(String p_caller, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Integer h = null;
	try {
	    h = person.verify_or_die(p_caller, p_uid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
}
