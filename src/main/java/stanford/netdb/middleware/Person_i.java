package stanford.netdb.middleware;

import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Remote interface; every call goes through RMI and may throw any Exception besides
 * No_Datastore_Defined.
 */
public interface Person_i extends java.rmi.Remote {

	void delete(String netid, Integer person)
		throws Exception, No_Datastore_Defined;

	Hashtable info(String netid, Integer person)
		throws Exception, No_Datastore_Defined;

	/**
	 * The insert forms are told apart only by argument count and by where the Integer sunet sits.
	 * The fourth String is named business in some forms and novemail in others, but that name
	 * plays no part in choosing a form.
	 */
	Hashtable insert(String netid, Integer org, String name, String business,
		String email, String street, String city, Integer sunet,
		String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		String email, String street, Integer sunet, String ssn,
		String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		String email, Integer sunet, String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	/**
	 * This form has the same length as the form taking email and mailstop and the novemail form
	 * with street. Here sunet is fifth; there it is sixth and seventh. An untyped null in those
	 * positions matches more than one form and will not compile.
	 */
	Hashtable insert(String netid, Integer org, String name, String business,
		Integer sunet, String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		Integer sunet, String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		String email, Integer sunet, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String business,
		String email, Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String novemail,
		String email, String street, Integer sunet, String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String novemail,
		String email, String street, Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String novemail,
		String email, String street, String city, Integer sunet,
		String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable insert(String netid, Integer org, String name, String novemail,
		String email, String street, String city, Integer sunet)
		throws Exception, No_Datastore_Defined;

	String name(String netid, Integer person)
		throws Exception, No_Datastore_Defined;

	/**
	 * The update forms repeat the insert shapes, with the person id where insert takes org.
	 * Keeping both lists parallel keeps every insert form matched by an update form.
	 */
	Hashtable update(String netid, Integer person, String name, String business,
		String email, String street, String city, Integer sunet,
		String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		String email, String street, Integer sunet, String ssn,
		String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		String email, Integer sunet, String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		Integer sunet, String ssn, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		Integer sunet, String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		String email, Integer sunet, String mailstop)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String business,
		String email, Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String novemail,
		String email, String street, Integer sunet, String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String novemail,
		String email, String street, Integer sunet)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String novemail,
		String email, String street, String city, Integer sunet,
		String ssn)
		throws Exception, No_Datastore_Defined;

	Hashtable update(String netid, Integer person, String name, String novemail,
		String email, String street, String city, Integer sunet)
		throws Exception, No_Datastore_Defined;

	/**
	 * The three lookups take a person id with a name, a name alone, or an id alone.
	 */
	Integer verify_or_die(String netid, Integer person, String name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, String name)
		throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String netid, Integer person)
		throws Exception, No_Datastore_Defined;

}
