/*
 * Remote interface reached through Java RMI for working with DHCP options. Every method takes the
 * operating user's id first and declares No_Datastore_Defined besides Exception. The overloads of
 * add, remove, update, insert and verify_or_die differ only in which identifying arguments the
 * caller supplies.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface DHCPoption_i extends Remote {
	/**
	 * The three add overloads differ in whether current_user_id, current_user_netid and other are
	 * passed.
	 */
	void add(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, Integer current_user_id, String current_user_netid, String other) throws Exception, No_Datastore_Defined;

	void add(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, String current_user_netid, String other) throws Exception, No_Datastore_Defined;

	void add(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, Integer current_user_id, String current_user_netid) throws Exception, No_Datastore_Defined;

	void delete(String operating_user_id, Integer dhcpoption_id) throws Exception, No_Datastore_Defined;

	String handle(String operating_user_id, Integer dhcpoption_id) throws Exception, No_Datastore_Defined;

	/**
	 * The two insert overloads differ only in the trailing current_user_netid, and both return a
	 * Hashtable.
	 */
	Hashtable insert(String operating_user_id, String current_user_id, String dhcpoption_value, String current_user_netid) throws Exception, No_Datastore_Defined;

	Hashtable insert(String operating_user_id, String current_user_id, String dhcpoption_value) throws Exception, No_Datastore_Defined;

	Hashtable list(String operating_user_id) throws Exception, No_Datastore_Defined;

	void remove(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, Integer current_user_id, String current_user_netid) throws Exception, No_Datastore_Defined;

	void remove(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, String current_user_netid) throws Exception, No_Datastore_Defined;

	void remove(String operating_user_id, Timestamp start_date, Integer option_id, String option_value, Integer current_user_id) throws Exception, No_Datastore_Defined;

	void update(String operating_user_id, Integer option_id, String dhcpoption_id, String current_user_id, String current_user_netid) throws Exception, No_Datastore_Defined;

	void update(String operating_user_id, Integer option_id, String dhcpoption_id, String current_user_id) throws Exception, No_Datastore_Defined;

	/**
	 * Two of these overloads differ only in whether the second argument is a String or an Integer,
	 * so a call passing a bare null there does not compile because it is ambiguous.
	 */
	Integer verify_or_die(String operating_user_id, Integer dhcpoption_id, String current_user_id) throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String operating_user_id, String dhcpoption_id) throws Exception, No_Datastore_Defined;

	Integer verify_or_die(String operating_user_id, Integer option_id) throws Exception, No_Datastore_Defined;

}
