/*
 * Exposes access checks and lookups over Java RMI by passing each call to one NetDB_Access, built
 * from the Datastore given to the constructor. Each method calls Queue.enqueue, runs the matching
 * NetDB_Access method inside a try, and calls Queue.dequeue in the finally. Every call that gets
 * past enqueue is therefore matched by one dequeue, whether the delegate returns or throws.
 * Results and exceptions pass through unchanged.
 */
package stanford.netdb.middleware;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.Queue;

/**
 * Extending UnicastRemoteObject exports each instance for RMI as it is built. That is why the
 * constructor declares RemoteException.
 */
public class Queued_Access extends UnicastRemoteObject implements Access_i
{
	/**	(strategy) relay to implementing class
	-	acquire resources*/

	public	Queued_Access(Datastore new_ds) throws RemoteException
	{	access = new NetDB_Access(new_ds);
	}

/*4 checks*/	public Boolean	check_access(String auth, Integer user_id, String access_type, Integer record_id, Boolean check_all_records) throws Exception, No_Datastore_Defined	/* true -> ok*/
	       {	Queue.enqueue(); try {return access.check_access(auth, user_id, access_type, record_id, check_all_records);} finally {Queue.dequeue();}}
	/**
	 * enqueue sits before the try, so if it throws, the finally is never entered and no unmatched
	 * dequeue runs.
	 */
	public Boolean	check_access(String auth, Integer user_id, String access_type, Boolean check_all_records) throws Exception, No_Datastore_Defined	/* true -> ok*/
	       {	Queue.enqueue(); try {return access.check_access(auth, user_id, access_type, check_all_records);} finally {Queue.dequeue();}}
	public Boolean	check_access(String auth, Integer user_id, String access_type) throws Exception, No_Datastore_Defined	/* true -> ok*/
	       {	Queue.enqueue(); try {return access.check_access(auth, user_id, access_type);} finally {Queue.dequeue();}}
	public Boolean	check_access(String auth, Integer user_id, String access_type, Integer record_id) throws Exception, No_Datastore_Defined	/* true -> ok*/
	       {	Queue.enqueue(); try {return access.check_access(auth, user_id, access_type, record_id);} finally {Queue.dequeue();}}

/*conveniences*/	public String		handle(String auth, Integer access_id) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return access.handle(auth, access_id);} finally {Queue.dequeue();}}

	/**
	 * has_access_or_die mirrors the check_access shapes but returns nothing. Any exception from
	 * the delegate still reaches the caller, after dequeue has run.
	 */
	public void			has_access_or_die(String auth, Integer user_id, String record_type, Integer record_id, Boolean check_all_records) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {access.has_access_or_die(auth, user_id, record_type, record_id, check_all_records);} finally {Queue.dequeue();}}
	public void			has_access_or_die(String auth, Integer user_id, String record_type, Boolean check_all_records) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {access.has_access_or_die(auth, user_id, record_type, check_all_records);} finally {Queue.dequeue();}}
	public void			has_access_or_die(String auth, Integer user_id, String record_type) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {access.has_access_or_die(auth, user_id, record_type);} finally {Queue.dequeue();}}
	public void			has_access_or_die(String auth, Integer user_id, String record_type, Integer record_id) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {access.has_access_or_die(auth, user_id, record_type, record_id);} finally {Queue.dequeue();}}

/*1 conveniences*/	public Hashtable	list(String auth) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return access.list(auth);} finally {Queue.dequeue();}}

/*verify*/	public Integer	verify_or_die(String auth, Integer access_id, String access_label) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return access.verify_or_die(auth, access_id, access_label);} finally {Queue.dequeue();}}
	/**
	 * A bare null second argument fits both this form and the Integer access_id form, so a cast
	 * picks one.
	 */
	public Integer	verify_or_die(String auth, String access_label) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return access.verify_or_die(auth, access_label);} finally {Queue.dequeue();}}
	public Integer	verify_or_die(String auth, Integer access_id) throws Exception, No_Datastore_Defined
	       {	Queue.enqueue(); try {return access.verify_or_die(auth, access_id);} finally {Queue.dequeue();}}

	/**
	 * The null initializer runs before the constructor body, so the methods see the value the
	 * constructor assigns. Every call goes through this one instance.
	 */
	private	NetDB_Access	access = null;

	/**
	 * Fixed because UnicastRemoteObject is Serializable. Changing it changes the declared version
	 * of the serialized form.
	 */
	public static final long serialVersionUID = 1L;
} /* Queued_Access*/
