/*
 * Provides remote access to state records: access checks, inserts, updates, deletes, listings and
 * verification, all carried out by a NetDB_State made from the given datastore. Every method calls
 * the static Queue.enqueue, forwards its arguments unchanged to the delegate method with the same
 * signature, and calls Queue.dequeue in finally, so each enqueue that returns is matched by one
 * dequeue even when the delegate throws. Value-returning methods hand back the delegate's result
 * only after dequeue; void methods only propagate exceptions. The shared static queue calls tie
 * this wrapper's traffic to the same bracketing used by the other Queued_ classes.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_State extends UnicastRemoteObject implements State_i {
    public static final long serialVersionUID = 1L;
    /**
     * The delegate that holds all logic; it is set in the constructor and never reassigned here.
     */
    private NetDB_State state = null;

    public Queued_State(Datastore p_ds) throws RemoteException { 
	// Exports this object through UnicastRemoteObject before the delegate is created; a
	// RemoteException here means construction fails.
	super(); 
	state = new NetDB_State(p_ds); 
    }
    /**
     * Returns the delegate's Boolean as is; nothing here turns a null result into false.
     */
    public Boolean check_access(String p_caller, Integer p_uid, String p_data)
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Boolean h = null;
	try {
	    h = state.check_access(p_caller,p_uid,p_data);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * A void call like this returns nothing, so a failure reaches the caller only as an exception
     * thrown after dequeue.
     */
    public void delete(String p_caller, String p_data) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.delete(p_caller,p_data);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * Unlike check_access, this returns nothing; judging by the code alone, the caller learns the
     * outcome only from whether an exception is thrown.
     */
    public void has_access_or_die(String p_caller, Integer p_uid, 
				  String p_data) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.has_access_or_die(p_caller,p_uid,p_data);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * The insert overloads carry a decreasing set of optional fields after caller, type and
     * primary id, and are resolved by argument types. For example, insert("c", "t", 1, 2, "m")
     * binds to the (Integer p_access_id, String p_mtype) form, while insert("c", "t", 1, "m", "d")
     * binds to the (String p_mtype, String p_date) form.
     */
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id, Integer p_view, 
		       String p_mtype, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id, 
			 p_view, p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * This form and the six-argument one taking p_view differ only in whether the fifth argument
     * is a String (p_mtype) or an Integer (p_view).
     */
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id, String p_mtype, 
		       String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id, 
			 p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       String p_mtype, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, 
			 p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, 
			 p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * This is the smallest insert, with only caller, type and primary id.
     */
    public void insert(String p_caller, String p_type, Integer p_primary_id) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id, String p_mtype) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id, p_mtype);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id, Integer p_view, String p_mtype) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id, 
			 p_view, p_mtype);
	} finally {
	    Queue.dequeue();
	}
    }
    public void insert(String p_caller, String p_type, Integer p_primary_id, 
		       Integer p_access_id, Integer p_view) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.insert(p_caller, p_type, p_primary_id, p_access_id, 
			 p_view);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * The list overloads are separated by count and by the type of the second argument:
     * list(caller, uid) takes an Integer, while list(caller, p_owner) takes a String, so a call
     * with a String second argument goes to the owner form.
     */
    public Hashtable list(String p_caller, String p_type, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = state.list(p_caller, p_type, p_uid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable list(String p_caller, Integer p_uid) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = state.list(p_caller, p_uid);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * With only the caller given, the delegate decides which records are listed.
     */
    public Hashtable list(String p_caller) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = state.list(p_caller);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    public Hashtable list(String p_caller, String p_owner) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	Hashtable h = null;
	try {
	    h = state.list(p_caller, p_owner);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
    /**
     * The update overloads match the insert overloads with p_data added as the third argument, and
     * they are resolved the same way by the position of Integer versus String arguments.
     */
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id, 
		       Integer p_view, String p_mtype, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_access_id, p_view, p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id, 
		       String p_mtype, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_access_id, p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, String p_mtype, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_mtype, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, String p_date) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, p_date);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * This one and the (p_mtype, p_date) form both have six arguments; they differ by whether the
     * fifth is an Integer (p_access_id) or a String (p_mtype).
     */
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id, 
		       String p_mtype) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_access_id, p_mtype);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, p_access_id);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id, 
		       Integer p_view, String p_mtype) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_access_id, p_view, p_mtype);
	} finally {
	    Queue.dequeue();
	}
    }
    public void update(String p_caller, String p_type, String p_data, 
		       Integer p_primary_id, Integer p_access_id, 
		       Integer p_view) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	try {
	    state.update(p_caller, p_type, p_data, p_primary_id, 
			 p_access_id, p_view);
	} finally {
	    Queue.dequeue();
	}
    }
    /**
     * Returns the String the delegate produces for p_data, passed back only after dequeue has run.
     */
    public String verify_or_die(String p_caller, String p_data) 
	throws Exception, No_Datastore_Defined {
	Queue.enqueue();
	String h = null;
	try {
	    h = state.verify_or_die(p_caller, p_data);
	} finally {
	    Queue.dequeue();
	}
	return h;
    }
}
