/*
 * Exposes NetDB node operations to RMI clients by forwarding each call to a single NetDB_Node
 * built around the datastore given to the constructor. Every forward calls Queue.enqueue() before
 * a try block, calls the node inside it, and calls Queue.dequeue() in its finally. Methods that
 * return a value keep it in a local that is returned only after dequeue has run. The wrapped node
 * is the only field declared here besides serialVersionUID, and every remote call shares it.
 * Nothing is held between calls, so a client that locks, updates and unlocks a record passes
 * through the queue three separate times.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * This class implements the interface of a NetDB
 * node using remote method invocations based on RMI.<p>
 *
 * Every call is forwarded to a wrapped NetDB_Node and is
 * surrounded by Queue.enqueue() and Queue.dequeue(), so the
 * queue is released even when the call fails. <p>
 *
 */
public class Queued_Node extends UnicastRemoteObject implements Node_i {
	

	/**
	 * UnicastRemoteObject is Serializable, so this class carries a fixed serialVersionUID. It has
	 * to stay static and final for serialization to use it.
	 */
	public static final long serialVersionUID = 1L;
	/*
	 * The instance of the NetDB_Node class that this
	 * RMI implementation is wrapping
	 */
	private NetDB_Node node = null;

	/**
	 * Constructor of the Queued_Node class
	 *
	 * Creates the NetDB_Node instance for the given datastore
	 * that all calls are forwarded to.
	 * @throws RemoteException
	 */
	public Queued_Node(Datastore datastore) throws RemoteException {
		// The no-argument UnicastRemoteObject constructor exports this object on an anonymous
		// port, which is why this constructor declares RemoteException.
		super();
		// This node is built once here and never reassigned in this class. Every remote method,
		// whichever RMI thread runs it, reaches this same NetDB_Node and its datastore.
		node = new NetDB_Node(datastore);
	}


	/**
	 * RMI tells overloads apart by their full parameter types. Renaming a parameter changes
	 * nothing for clients, but changing a parameter's type makes it a different remote method.
	 */
	public void OS(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String os, String version) throws Exception, No_Datastore_Defined
	{
        // enqueue() sits outside the try, so the finally's dequeue() runs only after enqueue() has
        // returned. If enqueue() itself throws, no dequeue follows. Every forward below uses this
        // same order.
        Queue.enqueue();
        try{
		    // The method declares Exception, so any exception the node throws, checked or
		    // unchecked, leaves unchanged once the finally has run.
		    node.OS(user, action, timestamp, node_id, node_name, os, version);
        } finally {
            Queue.dequeue();
        }
	}
	/**
	 * The two six-argument OS overloads differ only at position four. OS(u, a, ts, "host", "os",
	 * "v") binds a String there and lands here. An Integer in that slot reaches the node_id form
	 * below. An untyped null fits both and fails to compile until it is cast.
	 */
	public void OS(String user, String action, Timestamp timestamp, String node_name, String os, String version) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(user, action, timestamp, node_name, os, version);
        } finally {
            Queue.dequeue();
        }
	}
	/**
	 * This is the shortest OS form, with no node identifier. A five-argument call can only resolve
	 * here.
	 */
	public void OS(String user, String action, Timestamp timestamp, String os, String version) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(user, action, timestamp, os, version);
        } finally {
            Queue.dequeue();
        }
	}
	public void OS(String user, String action, Timestamp timestamp, Integer node_id, String os, String version) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(user, action, timestamp, node_id, os, version);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Many admin overloads share an arity and differ only in the order of their Integer and String
	 * parameters, for example node_id, person_id, regid against node_id, ateam, person_id. Java
	 * picks the node overload from the static types written here, so reordering arguments in a
	 * forward can still compile and silently reach a different node method.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    // This is the only nine-argument admin form. Its four middle Strings would accept each
		    // other's values without a compile error, so the argument order here must match the
		    // node's nine-argument admin exactly.
		    node.admin(user, action, timestamp, node_id, node_name, ateam_id, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This eight-argument form and the node_id form further down differ only in their first
	 * trailing slot: String node_name here, Integer node_id there.
	 */
	public void admin(String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_name, ateam_id, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam_id, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Among the six six-argument admin forms, this is the only one whose trailing types run
	 * String, Integer, String.
	 */
	public void admin(String user, String action, Timestamp timestamp, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The five-argument admin forms are (Integer, String), (String, String), (String, Integer) and
	 * (Integer, Integer) after the timestamp. A call resolves here only when person_id is typed
	 * Integer and regid is typed String.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The four-argument admin forms split on the last type: a String arrives here as regid, and an
	 * Integer goes to the person_id form. An untyped null fits both, so callers must cast it.
	 */
	public void admin(String user, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This is the single three-argument admin form, so no other overload competes with it.
	 */
	public void admin(String user, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * No Integer parameter is unboxed anywhere in these forwards. A null node_id or person_id
	 * therefore reaches the node as null, and the node decides what that means.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * admin(u, a, ts, "t", null) fits both this (String, String) form and the (String, Integer)
	 * form below, so it does not compile until the null is cast.
	 */
	public void admin(String user, String action, Timestamp timestamp, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * A six-argument call whose three trailing values are all Strings can only resolve here. For
	 * example, admin(u, a, ts, "7", "x", "y") lands on this form.
	 */
	public void admin(String user, String action, Timestamp timestamp, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam_id, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, ateam_id, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Among the seven-argument admin forms, this is the only one whose four trailing parameters
	 * are all String. An Integer in the first of them selects the node_id form, and an Integer in
	 * the last selects the person_id form just below.
	 */
	public void admin(String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_name, ateam_id, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_name, ateam_id, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Here the parameter named regid comes after person_id, and there is no node_name parameter.
	 * The forward keeps that order so it resolves to the node admin ending in Integer, String.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam_id, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This seven-argument form and the ateam_id, ateam, person_id, regid form differ only in their
	 * first trailing slot: Integer node_id here, String ateam_id there.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}


	/**
	 * node_id and person_id are adjacent Integers, so they accept each other's values. Swapping
	 * them in this forward would still compile and send each id to the other's slot in the node
	 * call.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * In the five-argument Integer, Integer form, node_id comes first and person_id second, and
	 * the forward keeps that order.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * admin(u, a, ts, 7, "x", "y") has the trailing types Integer, String, String and matches only
	 * this form among the six-argument admins. Changing 7 to "7" moves the call to the all-String
	 * form.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This form differs from the one above only in its last slot: Integer person_id here, String
	 * regid there.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam_id, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This form and the seven-argument form above differ only in their last slot: Integer
	 * person_id here, String regid there.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, ateam_id, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This eight-argument form differs from the one below only in its final type, String regid
	 * here against Integer person_id there.
	 */
	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, node_name, ateam_id, ateam, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(user, action, timestamp, node_id, node_name, ateam_id, ateam, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Unlike the admin, tag and type families, delete takes no action argument. It identifies the
	 * record by node_id alone.
	 */
	public void delete(String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.delete(user, timestamp, node_id);
        } finally {
            Queue.dequeue();
        }
	}

	public String handle(String user, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        // retval starts as null and is set only by a completed node call. If that call throws, the
        // exception leaves after dequeue and the return is never reached, so a null result can
        // only come from the node itself.
        String retval = null;
        try{
		    retval=  node.handle(user, node_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * This info overload takes user_id as an Integer third argument. A three-argument call
	 * with an Integer third argument lands here and goes to the node info with the same Integer
	 * parameter.
	 */
	public Hashtable info(String user, Integer node_id, Integer user_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.info(user, node_id, user_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The three-argument form above, with Integer user_id, calls a different node info method.
	 * Adding or dropping that third argument changes which node lookup runs.
	 */
	public Hashtable info(String user, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.info(user, node_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * This is the only eleven-argument insert. It carries comment, expire_date, dhcpservice and
	 * ipaddressspace together.
	 */
	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, comment, expire_date, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The seven-argument insert is the base form. Each longer insert adds optional trailing
	 * values, and only the types of those trailing values decide which overload a call reaches.
	 */
	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, comment, expire_date, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The nine-argument inserts differ only in their last two types: (String, String) here,
	 * (String, Timestamp) for comment and expire_date, and (Timestamp, String) for expire_date and
	 * ipaddressspace. A call ending in null, "space" fits this form and the Timestamp-first form,
	 * so it fails to compile until the null is cast.
	 */
	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The eight-argument inserts differ only in their last slot: String ipaddressspace here,
	 * Timestamp expire_date in the other form. An untyped null there fits both.
	 */
	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, comment, expire_date);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, expire_date);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, expire_date, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, expire_date, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The ten-argument inserts are (String, Timestamp, String), (Timestamp, String, String) and
	 * this all-String form. Which of comment, expire_date, dhcpservice and ipaddressspace a value
	 * fills depends only on those types.
	 */
	public Hashtable insert(String user, String org, String location, String room, String state, String make, String model, String comment, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(user, org, location, room, state, make, model, comment, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * Each lock method below gets its own enqueue and dequeue pair. This class holds nothing
	 * between lock_record, locked_or_die and unlock_record.
	 */
	public Hashtable lock_record(String user, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.lock_record(user, node_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * locked_or_die returns nothing, so its outcome reaches the caller only as a normal return or
	 * as an exception from the node, and any such exception passes out after dequeue.
	 */
	public void locked_or_die(String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.locked_or_die(user, timestamp, node_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Two six-argument tag overloads differ only at position four, Integer node_id here against
	 * String node_name in the other. Passing the wrong boxed type there selects the other node method.
	 */
	public void tag(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String label, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(user, action, timestamp, node_id, node_name, label, value);
        } finally {
            Queue.dequeue();
        }
	}

	public void tag(String user, String action, Timestamp timestamp, String node_name, String label, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(user, action, timestamp, node_name, label, value);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This is the only five-argument tag form, with no node identifier, so any five-argument tag
	 * call lands here.
	 */
	public void tag(String user, String action, Timestamp timestamp, String label, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(user, action, timestamp, label, value);
        } finally {
            Queue.dequeue();
        }
	}

	public void tag(String user, String action, Timestamp timestamp, Integer node_id, String label, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(user, action, timestamp, node_id, label, value);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The type overloads all start with user, action and timestamp.
	 * Only the parameter types decide which node method is called, never the names.
	 */
	public void type(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String type) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(user, action, timestamp, node_id, node_name, type);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The five-argument type forms differ at position four: String node_name here, Integer node_id
	 * in the last type form. An untyped null there fits both and does not compile.
	 */
	public void type(String user, String action, Timestamp timestamp, String node_name, String type) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(user, action, timestamp, node_name, type);
        } finally {
            Queue.dequeue();
        }
	}

	public void type(String user, String action, Timestamp timestamp, String type) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(user, action, timestamp, type);
        } finally {
            Queue.dequeue();
        }
	}

	public void type(String user, String action, Timestamp timestamp, Integer node_id, String type) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(user, action, timestamp, node_id, type);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Unlike lock_record, unlock_record takes a timestamp. Both identify the record by node_id.
	 */
	public void unlock_record(String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.unlock_record(user, timestamp, node_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This is the only thirteen-argument update. It carries comment, expire_date, dhcpservice and
	 * ipaddressspace together.
	 */
	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, comment, expire_date, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, expire_date, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The eleven-argument updates end in (String, String) here, (Timestamp, String) for
	 * expire_date and ipaddressspace, and (String, Timestamp) for comment and expire_date. A
	 * trailing null, "space" fits this form and the Timestamp-first form.
	 */
	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The ten-argument updates differ only in their last slot: String ipaddressspace here,
	 * Timestamp expire_date in the other form. update(u, ts, 5, o, l, r, s, mk, md, null) matches
	 * both and does not compile.
	 */
	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The nine-argument update is the base form: user, timestamp and node_id, then the six
	 * descriptive fields. As with insert, the types of any added trailing values select the longer
	 * forms.
	 */
	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, expire_date, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, expire_date);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The twelve-argument updates end in (String, String, String) here, (Timestamp, String,
	 * String), and (String, Timestamp, String). Only these types decide whether a value lands in
	 * comment, expire_date or dhcpservice.
	 */
	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, comment, dhcpservice, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, comment, expire_date, ipaddressspace);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(user, timestamp, node_id, org, location, room, state, make, model, comment, expire_date);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This is the only seven-argument user form, carrying node_id, node_name, person_id and regid
	 * at once.
	 */
	public void user(String user, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_id, node_name, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The parameter named person_id is an Integer in this overload; the forward passes it through
	 * unchanged in that slot.
	 */
	public void user(String user, String action, Timestamp timestamp, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_name, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * user(u, a, ts, 5, "r") matches only this form among the five-argument users, whose trailing
	 * types are (Integer, String), (String, String), (String, Integer) and (Integer, Integer).
	 */
	public void user(String user, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The four-argument user forms split on the last type: a String arrives here as regid, and an
	 * Integer goes to the person_id form. An untyped null fits both.
	 */
	public void user(String user, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp, String node_name, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_name, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp, String node_name, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_name, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * As with admin, node_id and person_id are adjacent Integers here. A swapped pair compiles and
	 * reaches the node in the wrong slots.
	 */
	public void user(String user, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_id, person_id, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_id, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The six-argument user forms are (String, Integer, String), (Integer, Integer, String), this
	 * (Integer, String, String) form and (Integer, String, Integer). The trailing types alone
	 * choose among them.
	 */
	public void user(String user, String action, Timestamp timestamp, Integer node_id, String node_name, String regid) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_id, node_name, regid);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String user, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(user, action, timestamp, node_id, node_name, person_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * verify_and_log returns nothing, so the caller sees only a normal return or an exception
	 * passed on from the node.
	 */
	public void verify_and_log(String user, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.verify_and_log(user, node_id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This is the only three-argument verify_or_die. Its Integer result is whatever the node
	 * returns, including null.
	 */
	public Integer verify_or_die(String user, Integer node_id, String fullname) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(user, node_id, fullname);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * This overload and the next both take two arguments and differ only in String fullname against
	 * Integer node_id. A caller passing an untyped null as the second argument gets an ambiguity
	 * error at compile time.
	 */
	public Integer verify_or_die(String user, String fullname) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(user, fullname);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The Integer from the node is returned as is, after dequeue has run.
	 */
	public Integer verify_or_die(String user, Integer node_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(user, node_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}
}
