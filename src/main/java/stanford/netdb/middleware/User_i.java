/*
 * Declares the remote user operations an RMI client can call: reading a user's defaults and flags,
 * inserting and updating users, locking and unlocking a record, logging in, verifying, and editing
 * org and access links. Every method takes a session string first, and calls that change an
 * existing user also take a Timestamp. Optional trailing fields are expressed as overloads, so
 * several pairs differ only in the type of their last argument. Results come back as raw
 * Hashtables or boxed scalars.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Extending Remote lets every method be called through an RMI stub; declaring java.lang.Exception
 * satisfies RMI's rule that remote methods declare RemoteException or a supertype, so callers must
 * catch Exception broadly.
 */
public interface User_i extends java.rmi.Remote {
	Integer def_domain (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	void delete (String session, Timestamp timestamp, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	String handle (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Boolean has_all_groups (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Boolean has_all_records (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * The Hashtable is raw, so its key and value types are set only by the implementation and
	 * callers must cast.
	 */
	Hashtable info (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Every insert overload takes a person_id and no user_id, and returns a Hashtable rather than
	 * an id.
	 */
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * This and the all_groups overload two lines below differ only in the last argument's type
	 * (String comment vs Integer all_groups), so a bare null there is ambiguous and needs a cast.
	 */
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String person_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws java.lang.Exception, No_Datastore_Defined;
	Boolean is_active (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable lock_record (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	void locked_or_die (String session, Timestamp timestamp, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * The login and verify_or_die overloads identify the user by id, by netid or by both.
	 */
	Hashtable login (String session, Integer user_id, String netid) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * This and the user_id overload below differ only in the second argument's type, so
	 * login(session, null) is ambiguous; the matching verify_or_die pair has the same issue.
	 */
	Hashtable login (String session, String netid) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable login (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * action is a plain String, so the interface places no limit on which operations callers may
	 * request.
	 */
	void org (String session, String action, Timestamp timestamp, Integer user_id, Integer org_id) throws java.lang.Exception, No_Datastore_Defined;
	void unlock_record (String session, Timestamp timestamp, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups, String comment) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * This and the all_records, all_groups overload below differ only in the last argument (String
	 * vs Integer), so a bare null there needs a cast.
	 */
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups, String comment) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Differs from the active, all_groups overload below only in the type of the last argument, so
	 * a bare null there is ambiguous.
	 */
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, String comment) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_groups) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer user_id, String def_group, String def_domain, String starting_address, Integer active, Integer all_records, Integer all_groups) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * The upd_profile and update_starting_address methods take no user id; the only identifying
	 * argument they receive is the session.
	 */
	void upd_profile (String session, String def_group, String def_domain, String starting_address) throws java.lang.Exception, No_Datastore_Defined;
	void upd_profile (String session, String def_group, String def_domain) throws java.lang.Exception, No_Datastore_Defined;
	void update_starting_address (String session) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * These overloads let a caller name the access entry by id, by name, by both or by neither.
	 */
	void users_access (String session, String action, Timestamp timestamp, Integer user_id, Integer access_id, String access_name) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Differs from the access_id overload below only in the type of the last argument (String vs
	 * Integer), so a bare null there needs a cast.
	 */
	void users_access (String session, String action, Timestamp timestamp, Integer user_id, String access_name) throws java.lang.Exception, No_Datastore_Defined;
	void users_access (String session, String action, Timestamp timestamp, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	void users_access (String session, String action, Timestamp timestamp, Integer user_id, Integer access_id) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Returns nothing, so success shows only as the absence of an exception.
	 */
	void verify_and_log (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, Integer user_id, String netid) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, String netid) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
}
