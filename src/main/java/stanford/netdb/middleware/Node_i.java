package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Remote interface whose many overloads let callers leave out optional fields; Java picks one by
 * argument count and static type, never by value.
 */
public interface Node_i extends Remote {
	/**
	 * node_id, when present, is always the Integer right after last_seen; the forms without it
	 * take os in that place.
	 */
	public void OS (String user, String name, Timestamp last_seen, Integer node_id, String os, String version, String vendor) throws Exception, No_Datastore_Defined;
	public void OS (String user, String name, Timestamp last_seen, String os, String version, String vendor) throws Exception, No_Datastore_Defined;
	public void OS (String user, String name, Timestamp last_seen, String os, String version) throws Exception, No_Datastore_Defined;
	public void OS (String user, String name, Timestamp last_seen, Integer node_id, String os, String version) throws Exception, No_Datastore_Defined;
	/**
	 * The admin forms are told apart only by the type sequence after last_seen: (user, name, ts,
	 * "c", 7) selects contact plus vacant, while (user, name, ts, 7, "c") selects admin_id plus
	 * contact.
	 */
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, String office, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, String office, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	/**
	 * A bare null after last_seen is ambiguous between admin_id and contact; cast it to Integer or
	 * String.
	 */
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact) throws Exception, No_Datastore_Defined;
	/**
	 * Smallest admin form: only name and last_seen are supplied.
	 */
	public void admin (String user, String name, Timestamp last_seen) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, Integer vacant) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, String office) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, Integer vacant) throws Exception, No_Datastore_Defined;
	/**
	 * A new form must use a type sequence not already taken here, or the interface will not
	 * compile; adding, removing or reordering a parameter changes the remote method, so client and
	 * server must be rebuilt together.
	 */
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, String office, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, String contact, String phone, String office, Integer vacant) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, Integer vacant) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, Integer vacant) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, Integer vacant) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, String office, String note) throws Exception, No_Datastore_Defined;
	public void admin (String user, String name, Timestamp last_seen, Integer admin_id, String contact, String phone, String office, Integer vacant) throws Exception, No_Datastore_Defined;
	public void delete (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	public String handle (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * level is optional only through overloading; the two-argument form is a separate remote
	 * method.
	 */
	public Hashtable info (String user, Integer node_id, Integer level) throws Exception, No_Datastore_Defined;
	public Hashtable info (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * In the insert forms the slot after owner is either contact (String) or expiration
	 * (Timestamp); insert(user, os, v, ip, mac, g, o, null) matches both eight-argument forms and
	 * will not compile.
	 */
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration, String phone, String note) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration, String phone, String note) throws Exception, No_Datastore_Defined;
	/**
	 * With nine arguments the eighth decides: a String selects contact plus phone, a Timestamp
	 * selects expiration plus phone.
	 */
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact, String phone) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration, String phone) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact, String phone, String note) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration, String phone) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration) throws Exception, No_Datastore_Defined;
	/**
	 * unlock_record and locked_or_die return nothing, so their only way to report a failure is an
	 * exception.
	 */
	public Hashtable lock_record (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public void locked_or_die (String user, Timestamp timestamp, Integer record_id) throws Exception, No_Datastore_Defined;
	/**
	 * As with OS, node_id is optional and always the Integer after last_seen; tag and value are
	 * both Strings, so position alone separates them.
	 */
	public void tag (String user, String name, Timestamp last_seen, Integer node_id, String tag, String value, String note) throws Exception, No_Datastore_Defined;
	public void tag (String user, String name, Timestamp last_seen, String tag, String value, String note) throws Exception, No_Datastore_Defined;
	public void tag (String user, String name, Timestamp last_seen, String tag, String value) throws Exception, No_Datastore_Defined;
	public void tag (String user, String name, Timestamp last_seen, Integer node_id, String tag, String value) throws Exception, No_Datastore_Defined;
	/**
	 * type(user, name, ts, null, "x") matches both the node_id form and the type-plus-note form;
	 * cast the null to choose.
	 */
	public void type (String user, String name, Timestamp last_seen, Integer node_id, String type, String note) throws Exception, No_Datastore_Defined;
	public void type (String user, String name, Timestamp last_seen, String type, String note) throws Exception, No_Datastore_Defined;
	public void type (String user, String name, Timestamp last_seen, String type) throws Exception, No_Datastore_Defined;
	public void type (String user, String name, Timestamp last_seen, Integer node_id, String type) throws Exception, No_Datastore_Defined;
	public void unlock_record (String user, Timestamp timestamp, Integer record_id) throws Exception, No_Datastore_Defined;
	/**
	 * The update forms mirror insert with timestamp and node_id added after user; the same
	 * String-or-Timestamp rule applies to the slot after owner.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration, String phone, String note) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration, String phone, String note) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact, String phone) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration, String phone) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, Timestamp expiration) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact, String phone, String note) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration, String phone) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String os, String version, String ip, String mac, String group, String owner, String contact, Timestamp expiration) throws Exception, No_Datastore_Defined;
	/**
	 * The user forms follow the admin pattern without phone or office: an Integer right after
	 * last_seen is user_id, an Integer anywhere else is vacant.
	 */
	public void user (String user, String name, Timestamp last_seen, Integer user_id, String contact, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, String contact, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id, String contact) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, String contact) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, String contact, String note) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, String contact, Integer vacant) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id, Integer vacant, String note) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id, Integer vacant) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id, String contact, String note) throws Exception, No_Datastore_Defined;
	public void user (String user, String name, Timestamp last_seen, Integer user_id, String contact, Integer vacant) throws Exception, No_Datastore_Defined;
	public void verify_and_log (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * verify_or_die(user, null) is ambiguous between the name and node_id forms; the
	 * three-argument form takes an Integer and a name.
	 */
	public Integer verify_or_die (String user, String name) throws Exception, No_Datastore_Defined;
	public Integer verify_or_die (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public Integer verify_or_die (String user, Integer type_id, String name) throws Exception, No_Datastore_Defined;
}
