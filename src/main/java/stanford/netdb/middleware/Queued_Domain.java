/*
 * Exposes domain operations over Java RMI, including creation, queries, permission checks, record
 * locking and updates, by forwarding each call to one NetDB_Domain created from the Datastore.
 * Every method calls Queue.enqueue() before a try block, delegates inside it, and calls
 * Queue.dequeue() in finally, so each delegate call is bracketed by one enqueue and one dequeue
 * even when it throws. A client sequence such as lock_record, update, unlock_record therefore
 * makes three separate enqueue/dequeue pairs rather than one held across the whole sequence.
 * Arguments, results and exceptions are passed through unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

public class Queued_Domain
    extends UnicastRemoteObject
    implements Domain_i
{
    /**
     * Assigned once in the constructor; every remote call, including concurrent ones, goes through
     * this single delegate.
     */
    private NetDB_Domain domain = null;
    public static final long serialVersionUID = 1;

    /**
     * super() exports the object for RMI and can fail with RemoteException before the delegate
     * exists.
     */
    public Queued_Domain(Datastore datastore)
        throws RemoteException
    {
	super();
	domain = new NetDB_Domain(datastore);
    }

    public Boolean can_use(String id_sunetid, Integer id_net_reg_group_id, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	// enqueue comes before try so that a failure inside enqueue skips the finally and never
	// triggers an unmatched dequeue.
	Queue.enqueue();
	try {
	    return domain.can_use(id_sunetid, id_net_reg_group_id, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public Boolean can_use_as_name(String id_sunetid, Integer id_net_reg_group_id, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.can_use_as_name(id_sunetid, id_net_reg_group_id, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public void delete(String id_user, Timestamp id_timestamp, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.delete(id_user, id_timestamp, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public String handle(String id_domain, Integer id_domain_type_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.handle(id_domain, id_domain_type_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable info(String id_username, Integer id_domainid)
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.info(id_username, id_domainid);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable insert(String id_creating_user, String id_name, Integer id_parent, Integer id_primary_contact, String id_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name, id_parent, id_primary_contact, id_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * This insert and the one taking a contact differ only in the fourth parameter (String comment
     * here, Integer contact there), so a null fourth argument is ambiguous without a cast.
     */
    public Hashtable insert(String id_creating_user, String id_name, Integer id_parent, String id_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name, id_parent, id_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * insert(user, name, String comment) and insert(user, name, Integer parent) both accept a null
     * third argument, so such a call fails to compile until the null is cast.
     */
    public Hashtable insert(String id_creating_user, String id_name, String id_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name, id_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * The shortest insert form; the other insert overloads add optional fields in varying
     * combinations.
     */
    public Hashtable insert(String id_creating_user, String id_name) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable insert(String id_creating_user, String id_name, Integer id_parent) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name, id_parent);
	} finally {
	    Queue.dequeue();
	}
    }

    public Hashtable insert(String id_creating_user, String id_name, Integer id_parent, Integer id_primary_contact) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.insert(id_creating_user, id_name, id_parent, id_primary_contact);
	} finally {
	    Queue.dequeue();
	}
    }

    public Boolean is_delegated(String id_username, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.is_delegated(id_username, id_domain_id);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Boolean is_limited(String id_username, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.is_limited(id_username, id_domain_id);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Hashtable list(String id_username, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.list(id_username, id_domain_id);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Hashtable list(String id_username) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.list(id_username);
	}
	finally {
	    Queue.dequeue();
	}
    }

    /**
     * Only lock_record returns a value, a Hashtable from the delegate; locked_or_die,
     * unlock_record and update each take an id_lock_acquired Timestamp and pass it to the delegate
     * unchanged.
     */
    public Hashtable lock_record(String id_user_name, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    return domain.lock_record(id_user_name, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * Returns nothing; any failure reaches the caller only as an exception, after the dequeue in
     * finally has run.
     */
    public void locked_or_die(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.locked_or_die(id_user_name, id_lock_acquired, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public void unlock_record(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.unlock_record(id_user_name, id_lock_acquired, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name, Integer id_new_parent, Integer id_new_contact, String id_new_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name, id_new_parent, id_new_contact, id_new_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name, Integer id_new_parent, String id_new_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name, id_new_parent, id_new_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * This update and the one taking Integer id_new_parent after id_new_name both have five
     * parameters and differ only in the fifth, so update(u, t, d, n, null) is ambiguous.
     */
    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name, String id_new_comment) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name, id_new_comment);
	} finally {
	    Queue.dequeue();
	}
    }

    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name);
	} finally {
	    Queue.dequeue();
	}
    }

    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name, Integer id_new_parent) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name, id_new_parent);
	} finally {
	    Queue.dequeue();
	}
    }

    /**
     * Six-argument form; it clashes with the six-argument update that takes String id_new_comment
     * at the same position, so a null sixth argument needs a cast.
     */
    public void update(String id_user_name, Timestamp id_lock_acquired, Integer id_domain_id, String id_new_name, Integer id_new_parent, Integer id_new_contact) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    domain.update(id_user_name, id_lock_acquired, id_domain_id, id_new_name, id_new_parent, id_new_contact);
	} finally {
	    Queue.dequeue();
	}
    }

    public void verify_and_log(String id_user_name, Integer id_domain_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try {
	    // Passes through void and only brackets the delegate call; any checking or logging happens
	    // inside NetDB_Domain.
	    domain.verify_and_log(id_user_name, id_domain_id);
	} finally {
	    Queue.dequeue();
	}
    }

    public Integer verify_or_die(String id_domain_name, Integer id_domain_type_id, String id_quietness) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.verify_or_die(id_domain_name, id_domain_type_id, id_quietness);
	}
	finally {
	    Queue.dequeue();
	}
    }

    /**
     * verify_or_die(String, String) and verify_or_die(String, Integer) both accept null as their
     * second argument, so a call with a literal null there must be cast.
     */
    public Integer verify_or_die(String id_domain_name, String id_quietness) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.verify_or_die(id_domain_name, id_quietness);
	}
	finally {
	    Queue.dequeue();
	}
    }

    public Integer verify_or_die(String id_domain_name, Integer id_domain_type_id) 
        throws Exception, No_Datastore_Defined
    {
	Queue.enqueue();
	try{
	    return domain.verify_or_die(id_domain_name, id_domain_type_id);
	}
	finally {
	    Queue.dequeue();
	}
    }

}
