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
	 * UnicastRemoteObject is Serializable, so this value identifies the serialized form of the
	 * class; changing it makes instances serialized under the old value fail to deserialize.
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
		// port; a failed export is where the declared RemoteException comes from.
		super();
		// One NetDB_Node per Queued_Node, assigned only here; every method below forwards to this
		// same instance. This class adds no locking of its own around it, and RMI may run incoming
		// calls on separate threads.
		node = new NetDB_Node(datastore);
	}


	/**
	 * Every method in this class follows one pattern. It enqueues, forwards all of its arguments
	 * unchanged and in the same order to the node method with the identical parameter list, and
	 * dequeues in a finally block. Anything the node throws reaches the remote caller unchanged.
	 */
	public void OS(String key_label, String key, Timestamp timestamp, Integer type, String value, String start, String end) throws Exception, No_Datastore_Defined
	{
        // enqueue stays outside the try on purpose. If it throws, the finally is never entered, so
        // dequeue runs only after an enqueue that completed. Moving it inside the try would let a
        // failed enqueue still be followed by a dequeue.
        Queue.enqueue();
        // Only the node call is inside the try. Any exception from it, checked or unchecked, still
        // releases the queue before it travels back to the caller.
        try{
		    node.OS(key_label, key, timestamp, type, value, start, end);
        } finally {
            // Runs on both the normal and the exceptional path; on the exceptional path the node's
            // exception is rethrown after this line.
            Queue.dequeue();
        }
	}
	public void OS(String key_label, String key, Timestamp timestamp, String value, String start, String end) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(key_label, key, timestamp, value, start, end);
        } finally {
            Queue.dequeue();
        }
	}
	public void OS(String key_label, String key, Timestamp timestamp, String value, String end) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(key_label, key, timestamp, value, end);
        } finally {
            Queue.dequeue();
        }
	}
	public void OS(String key_label, String key, Timestamp timestamp, Integer type, String value, String end) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.OS(key_label, key, timestamp, type, value, end);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Many admin overloads share an arity and differ only in the order of their Integer and String
	 * parameters, for example id, newflag, value against id, value, newflag. Java picks the node
	 * overload from the static types written here, so reordering arguments in a forward can still
	 * compile and silently reach a different node method.
	 */
	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, String salt, Integer newflag, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, salt, newflag, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String label, String pw, Integer newflag, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, label, pw, newflag, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String label, Integer newflag, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, label, newflag, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, Integer newflag, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, newflag, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer type, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, type, value);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, id);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String pw, String salt) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, pw, salt);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String pw, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, pw, id);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String pw, String salt, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, pw, salt, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, String value, String pw, String salt, Integer newflag) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, value, pw, salt, newflag);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Here the parameter named salt comes after newflag, unlike the forms that put salt before it.
	 * The forward keeps that order so it resolves to the node admin ending in Integer, String.
	 */
	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, Integer newflag, String salt) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, newflag, salt);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, Integer newflag, String pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, newflag, pw);
        } finally {
            Queue.dequeue();
        }
	}


	public void admin(String name, String key, Timestamp timestamp, Integer id, Integer newflag, String value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, newflag, value);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, Integer newflag) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, newflag);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, Integer newflag) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, newflag);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, String salt) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, salt);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, Integer newflag) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, newflag);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, String salt, String newpassword) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, salt, newpassword);
        } finally {
            Queue.dequeue();
        }
	}

	public void admin(String name, String key, Timestamp timestamp, Integer id, String value, String pw, String salt, Integer newflag) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.admin(name, key, timestamp, id, value, pw, salt, newflag);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * delete returns nothing, so the caller sees a failure only as an exception.
	 */
	public void delete(String pIP, Timestamp timestamp, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.delete(pIP, timestamp, id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * retval is read only after the finally. If the node throws, the return is skipped, so a null
	 * result can only mean the node itself returned null.
	 */
	public String handle(String pIP, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        String retval = null;
        try{
		    retval=  node.handle(pIP, id);
        } finally {
            Queue.dequeue();
        }
        // The value is returned after dequeue has run, so the queue entry is released before the
        // result goes back to the caller.
        return retval;
	}

	/**
	 * This info overload takes the timestamp as an Integer, not a Timestamp. A three-argument call
	 * with an Integer third argument lands here and goes to the node info with the same Integer
	 * parameter.
	 */
	public Hashtable info(String pIP, Integer id, Integer timestamp) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.info(pIP, id, timestamp);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable info(String pIP, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.info(pIP, id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * Each insert returns the node's Hashtable as it is; this class neither copies nor inspects
	 * it.
	 */
	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, String title, Timestamp m_lq, String pID, String description) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, title, m_lq, pID, description);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, String title, Timestamp m_lq, String pID) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, title, m_lq, pID);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * The nine-argument insert exists three times, differing only in whether positions eight and
	 * nine are String or Timestamp. A Java caller passing two untyped nulls there gets an
	 * ambiguity error at compile time.
	 */
	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url_, String title, String token_value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url_, title, token_value);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user_name, String t_str, String del, String url, String title) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user_name, t_str, del, url, title);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, String title, Timestamp m_lq) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, title, m_lq);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, Timestamp m_lq) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, m_lq);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user_name, String t_str, String del, String url_obj, Timestamp m_lq, String token_value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user_name, t_str, del, url_obj, m_lq, token_value);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * Two ten-argument inserts differ at position eight, Timestamp here against String in the next
	 * one. That position alone decides which node insert runs.
	 */
	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, Timestamp m_lq, String session_id, String tn) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, m_lq, session_id, tn);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Hashtable insert(String pIP, String all_entries, String pw, String user, String t_str, String del, String url, String session_id, String tn, String token_value) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.insert(pIP, all_entries, pw, user, t_str, del, url, session_id, tn, token_value);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * lock_record passes back whatever the node returns. Pairing it with unlock_record is left to
	 * callers; this class keeps no lock state beyond the node reference.
	 */
	public Hashtable lock_record(String pIP, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Hashtable retval = null;
        try{
		    retval=  node.lock_record(pIP, id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * locked_or_die returns nothing and reports only by throwing; the queue is still released on
	 * that path.
	 */
	public void locked_or_die(String pIP, Timestamp timestamp, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.locked_or_die(pIP, timestamp, id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Two six-argument tag overloads differ only at position four, Integer id here against String
	 * password in the other. Passing the wrong boxed type there selects the other node method.
	 */
	public void tag(String pID, String ref, Timestamp timestamp, Integer id, String old_pID, String new_pID, String password) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(pID, ref, timestamp, id, old_pID, new_pID, password);
        } finally {
            Queue.dequeue();
        }
	}

	public void tag(String pIP, String pID, Timestamp timestamp, String password, String caller_sp, String ver) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(pIP, pID, timestamp, password, caller_sp, ver);
        } finally {
            Queue.dequeue();
        }
	}

	public void tag(String pIP, String pID, Timestamp timestamp, String password, String stetsd) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(pIP, pID, timestamp, password, stetsd);
        } finally {
            Queue.dequeue();
        }
	}

	public void tag(String pID, String ref, Timestamp timestamp, Integer id, String old_pID, String new_pID) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.tag(pID, ref, timestamp, id, old_pID, new_pID);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The type overloads reuse the name with different leading pairs, pID and ref or pIP and pID.
	 * Only the parameter types decide which node method is called, never the names.
	 */
	public void type(String pID, String ref, Timestamp timestamp, Integer id_limit, String old_pw, String new_pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(pID, ref, timestamp, id_limit, old_pw, new_pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void type(String pID, String ref, Timestamp timestamp, String password, String tt_eps) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(pID, ref, timestamp, password, tt_eps);
        } finally {
            Queue.dequeue();
        }
	}

	public void type(String pIP, String pID, Timestamp timestamp, String tt_to_db) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(pIP, pID, timestamp, tt_to_db);
        } finally {
            Queue.dequeue();
        }
	}

	public void type(String pID, String ref, Timestamp timestamp, Integer id_limit, String password) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.type(pID, ref, timestamp, id_limit, password);
        } finally {
            Queue.dequeue();
        }
	}

	public void unlock_record(String pIP, Timestamp timestamp, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.unlock_record(pIP, timestamp, id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * update has thirteen- to nine-argument forms. Whether a Timestamp follows the URL pair, and
	 * at which position, is what tells the overloads apart, so each forward must keep that
	 * position exactly.
	 */
	public void update(String pID, Timestamp timestamp, Integer id, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, String old_title, Timestamp ml_and_new_title, String description1, String description2) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, old_pw, new_pw, ip, stetsd, old_url, new_url, old_title, ml_and_new_title, description1, description2);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, Timestamp ml, String old_description, String new_description) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, old_pw, new_pw, ip, stetsd, old_url, new_url, ml, old_description, new_description);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String new_pID, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, String old_title) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, new_pID, old_pw, new_pw, ip, stetsd, old_url, new_url, old_title);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String new_pID, String old_pw, String new_pw, String password, String stetsd, String old_url, String new_url) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, new_pID, old_pw, new_pw, password, stetsd, old_url, new_url);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, old_pw, new_pw, ip, stetsd, old_url, new_url);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, Timestamp ml, String old_description) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, old_pw, new_pw, ip, stetsd, old_url, new_url, ml, old_description);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, Timestamp ml) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, old_pw, new_pw, ip, stetsd, old_url, new_url, ml);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * This form and the next differ only at position eleven, String here against Timestamp in the
	 * next. A null literal in that slot would be ambiguous to a compiling caller.
	 */
	public void update(String pID, Timestamp timestamp, Integer id, String new_pID, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, String new_title, String old_description) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, new_pID, old_pw, new_pw, ip, stetsd, old_url, new_url, new_title, old_description);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String new_pID, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, Timestamp ml, String old_description) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, new_pID, old_pw, new_pw, ip, stetsd, old_url, new_url, ml, old_description);
        } finally {
            Queue.dequeue();
        }
	}

	public void update(String pID, Timestamp timestamp, Integer id, String new_pID, String old_pw, String new_pw, String ip, String stetsd, String old_url, String new_url, Timestamp ml) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.update(pID, timestamp, id, new_pID, old_pw, new_pw, ip, stetsd, old_url, new_url, ml);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * Six-argument user overloads differ in which of positions four to six are Integer. An
	 * argument of the wrong boxed type moves the call to another node overload rather than
	 * failing.
	 */
	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, String password, Integer ttl, String test_pW) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, password, ttl, test_pW);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The parameter named password is an Integer in this overload; the forward passes it through
	 * unchanged in that slot.
	 */
	public void user(String pIP, String pID, Timestamp timestamp, String user_name, Integer password, String old_pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pIP, pID, timestamp, user_name, password, old_pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, String username) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, username);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, String new_pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, new_pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pIP, String pID, Timestamp timestamp, Integer id_limit) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pIP, pID, timestamp, id_limit);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, String old_pw, String new_pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, old_pw, new_pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pIP, String pID, Timestamp timestamp, String ttl_eps, Integer ttl) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pIP, pID, timestamp, ttl_eps, ttl);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, Integer ttl, String new_pw) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, ttl, new_pw);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, Integer ttl) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, ttl);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, String password, String username) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, password, username);
        } finally {
            Queue.dequeue();
        }
	}

	public void user(String pID, String ref, Timestamp timestamp, Integer id_limit, String password, Integer ttl) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.user(pID, ref, timestamp, id_limit, password, ttl);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * verify_and_log returns nothing, so any verification failure reaches the caller only as an
	 * exception.
	 */
	public void verify_and_log(String pIP, Integer id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        try{
		    node.verify_and_log(pIP, id);
        } finally {
            Queue.dequeue();
        }
	}

	/**
	 * The returned Integer comes straight from the node, with no default substituted. It is null
	 * only if the node returned null, because an exception skips the return.
	 */
	public Integer verify_or_die(String pIP, Integer id, String password) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(pIP, id, password);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	/**
	 * This overload and the next both take two arguments and differ only in String ref against
	 * Integer ref_id. A caller passing an untyped null as the second argument gets an ambiguity
	 * error at compile time.
	 */
	public Integer verify_or_die(String pIP, String ref) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(pIP, ref);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}

	public Integer verify_or_die(String pIP, Integer ref_id) throws Exception, No_Datastore_Defined
	{
        Queue.enqueue();
        Integer retval = null;
        try{
		    retval=  node.verify_or_die(pIP, ref_id);
        } finally {
            Queue.dequeue();
        }
        return retval;
	}
}
