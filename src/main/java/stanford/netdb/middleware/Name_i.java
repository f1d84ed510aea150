/*
 * Declares a remote interface for name operations: cancelling and reserving names, a large family
 * of verify_or_die lookups that return an Integer, deletes and a rename keyed by a Timestamp,
 * full-name lookups, related network and node lookups, many accept overloads, and a locked_or_die
 * check. Every method takes the calling user as its first argument and declares both Exception and
 * No_Datastore_Defined, so callers must handle both.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Because it extends Remote, an implementation can be exported over RMI. The blanket throws
 * Exception covers the RemoteException that RMI requires every remote method to declare. Every
 * parameter and return type here (String, Integer, Boolean, Timestamp, Hashtable) is Serializable,
 * so each one can be marshalled.
 */
public interface Name_i extends Remote
{
	/**
	 * The three-argument cancel forms take (String, String) and (Integer, String) after the user,
	 * so a call with a literal null in the first of those positions needs a cast to compile.
	 */
	public void cancel(String user, Integer domain_id, String level, String name) throws Exception, No_Datastore_Defined;

	public void cancel(String user, String level, String name) throws Exception, No_Datastore_Defined;

	public void cancel(String user, Integer domain_id, String name) throws Exception, No_Datastore_Defined;

	public Hashtable reserve(String user, String level, String name, String allocator) throws Exception, No_Datastore_Defined;

	/**
	 * verify_or_die is overloaded on both count and type. The two-argument forms accept a String,
	 * an Integer or a Boolean, and the longer forms mix Integer parent ids with String parent
	 * names, so a null in any distinguishing position needs a cast to pick an overload.
	 */
	public Integer verify_or_die(String user, Integer parent_id, String level, String name, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, String parent_name, String name, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, String parent_name, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Integer parent_id, String name, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, String parent_name, String name) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Integer parent_id, String name, String table) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Integer parent_id, String name) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, String parent_name) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Integer parent_id, Boolean domain_id) throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String user, Integer parent_id) throws Exception, No_Datastore_Defined;

	/**
	 * In the four-argument delete forms, the third argument is either a String table or an Integer
	 * domain_id, so a null there is ambiguous as well.
	 */
	public void delete(String user, Timestamp when, Integer domain_id, String table, String domain_name) throws Exception, No_Datastore_Defined;

	public void delete(String user, Timestamp when, String table, String domain_name) throws Exception, No_Datastore_Defined;

	public void delete(String user, Timestamp when, String domain_name) throws Exception, No_Datastore_Defined;

	public void delete(String user, Timestamp when, Integer domain_id, String table) throws Exception, No_Datastore_Defined;

	public void update_domain_name(String user, Timestamp when, Integer domain_id, String domain_name) throws Exception, No_Datastore_Defined;

	public void get_alias_terminal_parent(String user, Integer domain_id) throws Exception, No_Datastore_Defined;

	public String fullname(String user, Integer domain_id) throws Exception, No_Datastore_Defined;

	public String generate_fullname(String user, Integer domain_id) throws Exception, No_Datastore_Defined;

	public Integer related_network(String user, Integer related_id) throws Exception, No_Datastore_Defined;

	public Integer related_node(String user, Integer related_id) throws Exception, No_Datastore_Defined;

	/**
	 * The accept overloads take five to eight arguments. In both the five- and six-argument forms,
	 * only positions two and four switch between Integer and String, so the argument types, not
	 * their names, decide which overload runs.
	 */
	public void accept(String user, String new_parent, String old_parent, Integer record_id, Timestamp when, Integer domain_id) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String new_level, String new_name, Integer new_id, String old_parent, Timestamp when, Integer domain_id) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String new_level, String new_name, Integer new_id, String old_parent, Timestamp when) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String old_parent, String table, Timestamp when, Integer domain_id) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String old_parent, String table, Timestamp when) throws Exception, No_Datastore_Defined;

	public void accept(String user, String today, String new_name, String old_parent, Timestamp when, Integer domain_id) throws Exception, No_Datastore_Defined;

	public void accept(String user, String today, String new_name, String old_parent, Timestamp when) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String old_parent, Integer record_id, Timestamp when, Integer domain_id) throws Exception, No_Datastore_Defined;

	public void accept(String user, String new_parent, String old_parent, Integer record_id, Timestamp when) throws Exception, No_Datastore_Defined;

	public void accept(String user, Integer new_parent, String old_parent, Integer record_id, Timestamp when) throws Exception, No_Datastore_Defined;

	public void locked_or_die(String user, Timestamp when, Integer id) throws Exception, No_Datastore_Defined;
}
