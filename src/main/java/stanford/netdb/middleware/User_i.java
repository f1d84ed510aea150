package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Remote interface; every method declares java.lang.Exception, which covers the RemoteException
 * that RMI requires of remote methods.
 */
public interface User_i extends java.rmi.Remote {
	Integer def_domain (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	void delete (String session, Timestamp ts, Integer op_userid) throws java.lang.Exception, No_Datastore_Defined;
	String handle (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	Boolean has_all_groups (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	Boolean has_all_records (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable info (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String handle, String name, String alias, String phone, Integer userid, Integer uuid, Integer defdomain, String comment) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * This and the other 8-argument insert overload differ only in the type of the last argument,
	 * so a bare null there needs a cast to pick one.
	 */
	Hashtable insert (String session, String name, String email, String phone, String alias, Integer userid, Integer default_domain, String password) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String name, String email, String phone, String alias, Integer userid, String password) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String handle, String name, String alias, String phone, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Differs from the 7-argument insert above only in the last argument (Integer vs String), so a
	 * bare null there is ambiguous at compile time.
	 */
	Hashtable insert (String session, String name, String email, String phone, String alias, Integer userid, Integer default_domain) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable insert (String session, String name, String email, String phone, String alias, Integer userid, Integer default_domain, Integer all_groups) throws java.lang.Exception, No_Datastore_Defined;
	Boolean is_active (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable lock_record (String session, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	void locked_or_die (String session, Timestamp timestamp, Integer user_id) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable login (String session, Integer userid, String password) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * The login and verify_or_die overloads differ only in the type of the second argument, so a
	 * call that passes a bare null there does not compile without a cast.
	 */
	Hashtable login (String session, String password) throws java.lang.Exception, No_Datastore_Defined;
	Hashtable login (String session, Integer password) throws java.lang.Exception, No_Datastore_Defined;
	void org (String session, String hostname, Timestamp ts, Integer op_userid, Integer orgnum) throws java.lang.Exception, No_Datastore_Defined;
	void unlock_record (String session, Timestamp timestamp, Integer op_userid) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer domainID, String name, String email, String phone, Integer user_id, Integer default_domain, Integer access_flags, String password) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * This and the tags overload below differ only in the last argument (String vs Integer), so a
	 * bare null there needs a cast.
	 */
	void update (String session, Timestamp timestamp, Integer domainID, String name, String email, String phone, Integer user_id, Integer default_domain, String password) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Differs from the dfl_domain overload below only in the type of the last argument, so a bare
	 * null there is ambiguous.
	 */
	void update (String session, Timestamp timestamp, Integer domainID, String name, String email, String phone, Integer user_id, String password) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp ts, Integer domainID, String name, String email, String phone, Integer sid) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer domainID, String name, String email, String phone, Integer user_id, Integer dfl_domain) throws java.lang.Exception, No_Datastore_Defined;
	void update (String session, Timestamp timestamp, Integer domainID, String name, String email, String phone, Integer user_id, Integer default_domain, Integer tags) throws java.lang.Exception, No_Datastore_Defined;
	void upd_profile (String session, String name, String email, String phone) throws java.lang.Exception, No_Datastore_Defined;
	void upd_profile (String session, String name, String email) throws java.lang.Exception, No_Datastore_Defined;
	void update_starting_address (String session) throws java.lang.Exception, No_Datastore_Defined;
	void users_access (String session, String handle, Timestamp timestamp, Integer op_userid, Integer uuid, String access_name) throws java.lang.Exception, No_Datastore_Defined;
	/**
	 * Differs from the uuid overload below only in the type of the last argument (String vs
	 * Integer), so a bare null there needs a cast.
	 */
	void users_access (String session, String handle, Timestamp timestamp, Integer op_userid, String access_name) throws java.lang.Exception, No_Datastore_Defined;
	void users_access (String session, String handle, Timestamp timestamp, Integer op_userid) throws java.lang.Exception, No_Datastore_Defined;
	void users_access (String session, String handle, Timestamp timestamp, Integer op_userid, Integer uuid) throws java.lang.Exception, No_Datastore_Defined;
	void verify_and_log (String session, Integer userid) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, Integer userid, String password) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, String password) throws java.lang.Exception, No_Datastore_Defined;
	Integer verify_or_die (String session, Integer password) throws java.lang.Exception, No_Datastore_Defined;
}
