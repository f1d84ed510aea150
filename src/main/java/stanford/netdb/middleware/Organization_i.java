package stanford.netdb.middleware;

import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * This is a Remote interface, so every method is callable through RMI; the broad throws Exception
 * also covers the RemoteException that RMI requires.
 */
public interface Organization_i extends java.rmi.Remote {

	/**
	 * Every consultant form returns nothing, so the caller learns of a failure only through a
	 * thrown exception.
	 */
	void consultant(String netid, String org, Integer person, 
		Integer ppath_id, String ppath_name, Integer level)
		throws Exception, No_Datastore_Defined;

	void consultant(String netid, String org, Integer ppath_id,
		String ppath_name, Integer level)
		throws Exception, No_Datastore_Defined;

	/**
	 * Two Integers after ppath_id pick this form, and three pick the level range form below.
	 */
	void consultant(String netid, String org, Integer ppath_id,
		Integer person_id)
		throws Exception, No_Datastore_Defined;

	void consultant(String netid, String org, Integer ppath_id)
		throws Exception, No_Datastore_Defined;

	void consultant(String netid, String org, Integer ppath_id,
		String ppath_name)
		throws Exception, No_Datastore_Defined;

	/**
	 * Differs from the next form only in its last argument: an Integer there is taken as
	 * end_level, a String as ppath_name.
	 */
	void consultant(String netid, String org, Integer ppath_id,
		Integer start_level, Integer end_level)
		throws Exception, No_Datastore_Defined;

	void consultant(String netid, String org, Integer ppath_id,
		Integer start_level, String ppath_name)
		throws Exception, No_Datastore_Defined;

	void delete(String netid, Integer org)
		throws Exception, No_Datastore_Defined;

	String handle(String netid, Integer org)
		throws Exception, No_Datastore_Defined;

	Hashtable info(String netid, Integer org)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, String name, String tag)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, String name)
		throws Exception, No_Datastore_Defined;

	Hashtable list(String netid, String tag)
		throws Exception, No_Datastore_Defined;

	Hashtable list(String netid)
		throws Exception, No_Datastore_Defined;

	Hashtable supplant(String netid, Integer old_org_id,
		Integer new_org_id)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer org, String name, String tag)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer org, String name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, Integer org, String name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, String tag)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, Integer org)
		throws Exception, No_Datastore_Defined;

}
