/*
 * Declares the remote calls for owner records: creating, changing and deleting them, adding and
 * removing entries, checking access, and locking records. The calls add, remove, update, delete,
 * locked_or_die and unlock_record take a java.sql.Timestamp modtime; insert, info, list and
 * lock_record do not. add and remove share the same four parameter shapes. Every method declares
 * Exception, which covers the RemoteException that Java RMI requires.
 */
package stanford.netdb.middleware;

import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Owner_i extends java.rmi.Remote {

	void add(String netid, java.sql.Timestamp modtime, Integer oid,
		String grp, Integer grp_type, String auth)
		throws Exception, No_Datastore_Defined;

	/**
	 * Differs from the form taking Integer oid and Integer db_id only in the type of its third
	 * argument. A null there must be cast to String or Integer to compile.
	 */
	void add(String netid, java.sql.Timestamp modtime, String table_name,
		Integer db_id, String auth)
		throws Exception, No_Datastore_Defined;

	void add(String netid, java.sql.Timestamp modtime, Integer oid, String auth)
		throws Exception, No_Datastore_Defined;

	void add(String netid, java.sql.Timestamp modtime, Integer oid,
		Integer db_id, String auth)
		throws Exception, No_Datastore_Defined;

	/**
	 * The two Boolean flags drop away from the right in the shorter forms. has_access_or_die
	 * repeats the same three shapes.
	 */
	Boolean check_access(String netid, Integer db_id, Integer oid,
		String auth, Boolean suppress_error, Boolean message_only)
		throws Exception, No_Datastore_Defined;

	Boolean check_access(String netid, Integer db_id, Integer oid,
		String auth, Boolean suppress_error)
		throws Exception, No_Datastore_Defined;

	Boolean check_access(String netid, Integer db_id, Integer oid, String auth)
		throws Exception, No_Datastore_Defined;

	void delete(String netid, java.sql.Timestamp modtime, Integer oid)
		throws Exception, No_Datastore_Defined;

	String handle(String netid, Integer oid)
		throws Exception, No_Datastore_Defined;

	/**
	 * Takes the same parameters as check_access but returns nothing. Its outcome reaches the
	 * caller only as a normal return or a thrown exception.
	 */
	void has_access_or_die(String netid, Integer db_id, Integer oid,
		String auth, Boolean suppress, Boolean message)
		throws Exception, No_Datastore_Defined;

	void has_access_or_die(String netid, Integer db_id, Integer oid,
		String auth, Boolean suppress)
		throws Exception, No_Datastore_Defined;

	void has_access_or_die(String netid, Integer db_id, Integer oid, String auth)
		throws Exception, No_Datastore_Defined;

	Hashtable info(String netid, Integer oid)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, String name, String type)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, String name)
		throws Exception, No_Datastore_Defined;

	Boolean is_member_of_group(String netid, Integer grp_db_id,
		Integer mem_db_id)
		throws Exception, No_Datastore_Defined;

	/**
	 * Both list forms begin with netid. One also takes type and oid, the other db_id.
	 */
	Hashtable list(String netid, String type, Integer oid)
		throws Exception, No_Datastore_Defined;

	Hashtable list(String netid, Integer db_id)
		throws Exception, No_Datastore_Defined;

	Hashtable lock_record(String netid, Integer oid)
		throws Exception, No_Datastore_Defined;

	void locked_or_die(String netid, java.sql.Timestamp modtime, Integer oid)
		throws Exception, No_Datastore_Defined;

	void remove(String netid, java.sql.Timestamp modtime, Integer oid,
		String grp, Integer grp_type, String auth)
		throws Exception, No_Datastore_Defined;

	void remove(String netid, java.sql.Timestamp modtime, String table_name,
		Integer db_id, String auth)
		throws Exception, No_Datastore_Defined;

	void remove(String netid, java.sql.Timestamp modtime, Integer oid, String auth)
		throws Exception, No_Datastore_Defined;

	/**
	 * Matches the add form of the same shape. Keeping add and remove parallel lets each add shape
	 * be undone by the remove with the same arguments.
	 */
	void remove(String netid, java.sql.Timestamp modtime, Integer oid,
		Integer db_id, String auth)
		throws Exception, No_Datastore_Defined;

	void unlock_record(String netid, java.sql.Timestamp modtime, Integer oid)
		throws Exception, No_Datastore_Defined;

	void update(String netid, java.sql.Timestamp modtime, Integer oid,
		String name, String type)
		throws Exception, No_Datastore_Defined;

	void update(String netid, java.sql.Timestamp modtime, Integer oid, String name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, Integer oid, String table_name)
		throws Exception, No_Datastore_Defined;

	/**
	 * With a bare null second argument, both this form and the Integer oid form below match, so a
	 * cast picks one.
	 */
	Integer verify_or_die(String netid, String table_name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, Integer oid)
		throws Exception, No_Datastore_Defined;

}
