/*
 * Remote interface for node records, each method taking the calling user first. Calls that change
 * a record pass a Timestamp, and the OS, admin, tag, type and user calls pass an action String
 * before it; most of these name the node optionally by node_id, node_name or both. Optional fields
 * exist only as overloads, so the compiler picks a form from argument count and static types, and
 * several null calls will not compile without a cast.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Each method declares throws Exception, which satisfies the RMI rule for remote methods; callers
 * must handle Exception itself.
 */
public interface Node_i extends Remote {
	/**
	 * node_id, when present, is always the Integer right after timestamp; the forms without it
	 * take node_name or os in that place.
	 */
	public void OS (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String os, String version) throws Exception, No_Datastore_Defined;
	public void OS (String user, String action, Timestamp timestamp, String node_name, String os, String version) throws Exception, No_Datastore_Defined;
	public void OS (String user, String action, Timestamp timestamp, String os, String version) throws Exception, No_Datastore_Defined;
	/**
	 * OS(user, action, ts, null, "w", "10") fits both this form and the node_name form above; cast
	 * the null to Integer or String.
	 */
	public void OS (String user, String action, Timestamp timestamp, Integer node_id, String os, String version) throws Exception, No_Datastore_Defined;
	/**
	 * The admin forms are told apart only by the type sequence after timestamp: (user, action, ts,
	 * "c", 7) selects ateam plus person_id, while (user, action, ts, 7, "c") selects person_id plus
	 * regid.
	 */
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * Without node_id, admin's Strings fill from the right of (node_name, ateam_id, ateam, regid):
	 * one String is regid, two are ateam and regid, three add ateam_id, four add node_name. A
	 * person_id placed before regid, or taking regid's place at the end, keeps the same right
	 * alignment, as in this form and the two below.
	 */
	public void admin (String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * A bare null after timestamp is ambiguous between person_id and ateam; cast it to Integer or
	 * String.
	 */
	public void admin (String user, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * Smallest admin form: only action and timestamp are supplied.
	 */
	public void admin (String user, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined;
	/**
	 * A lone Integer after timestamp is person_id; node_id can be given only with at least one
	 * more field, and no admin form pairs node_id with regid alone.
	 */
	public void admin (String user, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	/**
	 * Four Strings with no Integer are node_name, ateam_id, ateam and regid; node_name appears in
	 * admin forms only together with ateam_id and ateam, so supplying it means supplying those two
	 * as well.
	 */
	public void admin (String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	/**
	 * With node_id first, the remaining arguments follow the same right-aligned rule as the forms
	 * without it.
	 */
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * Two Integers are node_id then person_id: admin(user, action, ts, 7, 8) passes node_id 7 and
	 * person_id 8, while admin(user, action, ts, 8) passes only person_id 8.
	 */
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined;
	public void admin (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined;
	/**
	 * delete and handle name the node only by node_id and take no action String.
	 */
	public void delete (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	public String handle (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * user_id is optional only through overloading; the two-argument form is a separate remote
	 * method.
	 */
	public Hashtable info (String user, Integer node_id, Integer user_id) throws Exception, No_Datastore_Defined;
	public Hashtable info (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * In the insert forms the slot after model holds either a String (comment, dhcpservice or
	 * ipaddressspace) or expire_date (Timestamp); insert(user, org, location, room, state, make,
	 * model, null) matches both eight-argument forms and will not compile.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * Only the eleven-argument form takes comment, expire_date, dhcpservice and ipaddressspace
	 * together; a null in any of its slots stays unambiguous because no other insert has eleven
	 * arguments.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * With nine arguments the eighth decides: a String selects dhcpservice plus ipaddressspace, a
	 * Timestamp selects expire_date plus ipaddressspace.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * One String after model is ipaddressspace, not comment: insert(user, org, loc, room, state,
	 * make, model, "x") passes "x" as ipaddressspace. Strings after model fill from the right of
	 * (comment, dhcpservice, ipaddressspace).
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * All six Strings from org to model appear in every insert form; this form supplies none of
	 * the later fields.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, Timestamp expire_date) throws Exception, No_Datastore_Defined;
	/**
	 * Ten arguments of (null, "d", "i") after model match both this form and the
	 * expire_date-dhcpservice-ipaddressspace form; (null, null, "i") also matches the
	 * comment-expire_date-ipaddressspace form.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String comment, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * A String placed before expire_date is comment; after expire_date the Strings fill from the
	 * right of (dhcpservice, ipaddressspace), so (T, "i") gives ipaddressspace and (T, "d", "i")
	 * gives both.
	 */
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date) throws Exception, No_Datastore_Defined;
	/**
	 * lock_record, locked_or_die and unlock_record take the same argument types as the Network_i
	 * methods of the same names, where the last parameter is named record_id.
	 */
	public Hashtable lock_record (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public void locked_or_die (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * As with OS, node_id is optional and always the Integer after timestamp; node_name, label
	 * and value are all Strings, so position alone separates them.
	 */
	public void tag (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String label, String value) throws Exception, No_Datastore_Defined;
	public void tag (String user, String action, Timestamp timestamp, String node_name, String label, String value) throws Exception, No_Datastore_Defined;
	public void tag (String user, String action, Timestamp timestamp, String label, String value) throws Exception, No_Datastore_Defined;
	/**
	 * tag(user, action, ts, null, "l", "v") fits both this form and the node_name form above; cast
	 * the null.
	 */
	public void tag (String user, String action, Timestamp timestamp, Integer node_id, String label, String value) throws Exception, No_Datastore_Defined;
	/**
	 * type(user, action, ts, null, "x") matches both the node_id form and the node_name-plus-type
	 * form; cast the null to choose.
	 */
	public void type (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String type) throws Exception, No_Datastore_Defined;
	/**
	 * Two Strings after timestamp are node_name then type, one String is type alone: type(user,
	 * action, ts, "n", "t") versus type(user, action, ts, "t").
	 */
	public void type (String user, String action, Timestamp timestamp, String node_name, String type) throws Exception, No_Datastore_Defined;
	public void type (String user, String action, Timestamp timestamp, String type) throws Exception, No_Datastore_Defined;
	public void type (String user, String action, Timestamp timestamp, Integer node_id, String type) throws Exception, No_Datastore_Defined;
	public void unlock_record (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * The update forms mirror insert with timestamp and node_id added after user; the same
	 * String-or-Timestamp rule applies to the slot after model.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * update(user, ts, id, org, ..., model, null) matches this ipaddressspace form and the
	 * expire_date form below, so cast the null.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String ipaddressspace) throws Exception, No_Datastore_Defined;
	/**
	 * Every update form needs node_id and all six Strings from org to model; only the fields after
	 * model vary.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date) throws Exception, No_Datastore_Defined;
	/**
	 * Twelve arguments of (null, "d", "i") after model match this form and the
	 * expire_date-dhcpservice-ipaddressspace form; (null, null, "i") also matches the
	 * comment-expire_date-ipaddressspace form.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date) throws Exception, No_Datastore_Defined;
	/**
	 * The user forms follow the admin pattern without ateam_id or ateam: an Integer right after
	 * timestamp is node_id, an Integer anywhere else is person_id.
	 */
	public void user (String user, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * Here the Integer right after timestamp is person_id: user(user, action, ts, 7, "r") passes
	 * person_id 7 and regid "r", while user(user, action, ts, 7, "n", "r") passes node_id 7,
	 * node_name "n" and regid "r".
	 */
	public void user (String user, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined;
	/**
	 * user(user, action, ts, null) matches both this lone person_id form and the regid form above;
	 * cast it.
	 */
	public void user (String user, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined;
	/**
	 * Two Strings are node_name then regid; user(user, action, ts, null, null) matches this form,
	 * the node_name-person_id, person_id-regid and node_id-person_id forms.
	 */
	public void user (String user, String action, Timestamp timestamp, String node_name, String regid) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, String node_name, Integer person_id) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined;
	/**
	 * Two Integers are node_id then person_id; node_id never appears alone or with only regid.
	 */
	public void user (String user, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, Integer node_id, String node_name, String regid) throws Exception, No_Datastore_Defined;
	public void user (String user, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id) throws Exception, No_Datastore_Defined;
	public void verify_and_log (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * verify_or_die(user, null) is ambiguous between the fullname and node_id forms; the
	 * three-argument form takes an Integer and a fullname.
	 */
	public Integer verify_or_die (String user, String fullname) throws Exception, No_Datastore_Defined;
	public Integer verify_or_die (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	/**
	 * All three verify_or_die forms return an Integer; this one is never ambiguous with a null
	 * name, being the only three-argument form.
	 */
	public Integer verify_or_die (String user, Integer node_id, String fullname) throws Exception, No_Datastore_Defined;
}
