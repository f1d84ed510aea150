/*
 * Declares the remote calls for person records: delete, info, name, many overloads of insert and
 * update, and verify_or_die. Every insert and update form takes session, person_id, person_regid,
 * name and active. The other fields nest: each form with netid also has email, each form with
 * email also has phone, and each form with lastname ends in directoryid. The update forms match
 * the insert forms one for one, in the same order, and return a Hashtable. Every method declares
 * Exception, which covers the RemoteException that Java RMI requires.
 */
package stanford.netdb.middleware;

import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Person_i extends java.rmi.Remote {

	void delete(String session, Integer person)
		throws Exception, No_Datastore_Defined;

	Hashtable info(String session, Integer person)
		throws Exception, No_Datastore_Defined;

	/**
	 * The insert forms are told apart only by argument count and by where the Integer active
	 * sits.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active,
		String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * Has nine arguments, like the netid form with directoryid below, but lacks netid, so active
	 * moves from eighth to seventh place.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active, String lastname,
		String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * This is one of three eight-argument forms. The place of active decides among them: sixth
	 * here, seventh in the email form with directoryid, and eighth in the netid form.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active, String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * This form has the same length as the form taking phone and directoryid and the form taking
	 * email and phone. Here active is fifth; there it is sixth and seventh. An untyped null in those
	 * positions matches more than one form and will not compile.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		Integer active, String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * Has six arguments, like the phone form below. An Integer fifth argument picks this form, and
	 * a String fifth argument picks that one.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * This is the smallest form, holding only the fields that every insert form shares.
	 */
	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active,
		String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	/**
	 * Returns a String, where info returns a Hashtable for the same session and person.
	 */
	String name(String session, Integer person)
		throws Exception, No_Datastore_Defined;

	/**
	 * The update forms repeat the insert shapes. Keeping both lists parallel keeps every insert
	 * form matched by an update form.
	 */
	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active,
		String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active, String lastname,
		String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * Here a String in fifth place is phone. In the next form an Integer in that place is active.
	 */
	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active, String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		Integer active, String lastname, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	/**
	 * This is the smallest update form, needing only the fields that every update form shares.
	 */
	Hashtable update(String session, Integer person_id, String person_regid, String name,
		Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active, String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String email, String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active,
		String directoryid)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String session, Integer person_id, String person_regid, String name,
		String netid, String email, String phone, Integer active)
		throws Exception, No_Datastore_Defined;

	/**
	 * The three lookups take a person id with a handle, a handle alone, or an id alone.
	 */
	Integer verify_or_die(String session, Integer person_id, String handle)
		throws Exception, No_Datastore_Defined;

	/**
	 * A bare null handle fits both this form and the Integer person form below, so a cast chooses
	 * between them.
	 */
	Integer verify_or_die(String session, String handle)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String session, Integer person)
		throws Exception, No_Datastore_Defined;

}
