/*
 * Remote interface whose operations all take the calling user first; delete, location,
 * locked_or_die, unlock_record and every update form also take a Timestamp after it. Records are
 * addressed by Integer, and info, insert, list and lock_record hand back raw Hashtables that
 * callers must cast. The compiler picks an overload from static argument types, so several null
 * arguments need a cast.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Each method declares throws Exception, which meets the RMI rule that a remote method declare
 * RemoteException or a supertype, so callers must catch or declare Exception itself.
 */
public interface Network_i extends Remote {
	public void delete (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	public String handle (String user, Integer type_id) throws Exception, No_Datastore_Defined;
	public Hashtable info (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user) throws Exception, No_Datastore_Defined;
	/**
	 * A single Integer is node_id, but two Integers are local then remote: insert(user, 5, 6)
	 * passes local and remote, while insert(user, 5, "d") passes node_id and description.
	 * insert(user, null) matches this form and the description-only form, so cast the null.
	 */
	public Hashtable insert (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, Integer local, Integer remote) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, Integer node_id, String description) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, Integer local, Integer remote, String description) throws Exception, No_Datastore_Defined;
	public Hashtable insert (String user, String description) throws Exception, No_Datastore_Defined;
	public Hashtable list (String user, Integer type_id) throws Exception, No_Datastore_Defined;
	public void location (String user, String name, Timestamp timestamp, Integer node_id, Integer location_id) throws Exception, No_Datastore_Defined;
	public Hashtable lock_record (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public void locked_or_die (String user, Timestamp timestamp, Integer record_id) throws Exception, No_Datastore_Defined;
	public Integer next_available_vlan (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public Integer next_available_vlan (String user) throws Exception, No_Datastore_Defined;
	public void unlock_record (String user, Timestamp timestamp, Integer record_id) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, Integer local, Integer remote, String description) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, Integer local, String description) throws Exception, No_Datastore_Defined;
	/**
	 * update(user, ts, id, null) matches both this form and the local form below; a null after an
	 * Integer local likewise fits both the local-plus-description and local-plus-remote forms.
	 */
	public void update (String user, Timestamp timestamp, Integer node_id, String description) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, Integer local) throws Exception, No_Datastore_Defined;
	public void update (String user, Timestamp timestamp, Integer node_id, Integer local, Integer remote) throws Exception, No_Datastore_Defined;
	public void verify_and_log (String user, Integer type_id) throws Exception, No_Datastore_Defined;
	/**
	 * verify_or_die(user, null) matches both the name and node_id forms; cast it.
	 */
	public Integer verify_or_die (String user, String name) throws Exception, No_Datastore_Defined;
	public Integer verify_or_die (String user, Integer node_id) throws Exception, No_Datastore_Defined;
	public Integer verify_or_die (String user, Integer node_id, String name) throws Exception, No_Datastore_Defined;
}
