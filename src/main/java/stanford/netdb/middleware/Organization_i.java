/*
 * Declares the remote calls for organization records: consultant changes, delete, handle, info,
 * insert, list, supplant, update and verify_or_die. Every call takes a leading String name. Every
 * method declares Exception, which covers the RemoteException that Java RMI requires of a remote
 * interface.
 */
package stanford.netdb.middleware;

import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Organization_i extends java.rmi.Remote {

	/**
	 * This is the widest consultant form. Each shorter form drops org_id, org_name or primary, and
	 * the compiler picks a form by the count and static types of the arguments.
	 */
	void consultant(String name, String action, Integer person_id, 
		Integer org_id, String org_name, Integer primary)
		throws Exception, No_Datastore_Defined;

	void consultant(String name, String action, Integer person_id,
		String org_name, Integer primary)
		throws Exception, No_Datastore_Defined;

	/**
	 * Two Integers after action pick this form, and three pick the org_id, primary form below.
	 */
	void consultant(String name, String action, Integer person_id,
		Integer primary)
		throws Exception, No_Datastore_Defined;

	void consultant(String name, String action, Integer person_id)
		throws Exception, No_Datastore_Defined;

	/**
	 * The call (name, action, person_id, null) fits both this String org_name form and the Integer
	 * primary form, so it will not compile without a cast.
	 */
	void consultant(String name, String action, Integer person_id,
		String org_name)
		throws Exception, No_Datastore_Defined;

	/**
	 * Differs from the next form only in its last argument: an Integer there is taken as
	 * primary, a String as org_name.
	 */
	void consultant(String name, String action, Integer person_id,
		Integer org_id, Integer primary)
		throws Exception, No_Datastore_Defined;

	void consultant(String name, String action, Integer person_id,
		Integer org_id, String org_name)
		throws Exception, No_Datastore_Defined;

	void delete(String name, Integer org_id)
		throws Exception, No_Datastore_Defined;

	String handle(String name, Integer org_id)
		throws Exception, No_Datastore_Defined;

	Hashtable info(String name, Integer org_id)
		throws Exception, No_Datastore_Defined;

	/**
	 * reg_id is optional. The shorter insert form omits it, and so does the shorter update form.
	 */
	Hashtable insert(String name, String organization, String reg_id)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String name, String organization)
		throws Exception, No_Datastore_Defined;

	Hashtable list(String name, String query)
		throws Exception, No_Datastore_Defined;

	Hashtable list(String name)
		throws Exception, No_Datastore_Defined;

	/**
	 * Takes two organization ids, old_org_id first and new_org_id second. Both are Integer, so
	 * swapping them still compiles.
	 */
	Hashtable supplant(String name, Integer old_org_id,
		Integer new_org_id)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String name, Integer org_id, String organization, String reg_id)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String name, Integer org_id, String organization)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String name, Integer org_id, String organization)
		throws Exception, No_Datastore_Defined;

	/**
	 * A bare null as the second argument fits both this String form and the Integer form below, so
	 * the call needs a cast to choose one.
	 */
	Integer verify_or_die(String name, String organization)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String name, Integer org_id)
		throws Exception, No_Datastore_Defined;

}
