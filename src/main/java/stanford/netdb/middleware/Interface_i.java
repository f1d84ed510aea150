/*
 * Declares remote calls on records reached by Integer id or by a String hw_address, each taking
 * the caller's user name first; delete, insert, update and locked_or_die take a Timestamp lock
 * second. insert always needs a type and a node_id and returns a Hashtable, while update always
 * needs the id and type and returns nothing. Both come as families whose forms take a subset of
 * roam, dhcp, hw_address and comment, always in that order. Every method declares
 * java.lang.Exception, which covers the RemoteException an RMI call can raise.
 */
package stanford.netdb.middleware;

public interface Interface_i extends java.rmi.Remote
{
  abstract void delete(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer get_parent_id(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Returns a raw Hashtable, so its values come back as Object and callers cast them.
   */
  abstract java.util.Hashtable info(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Some insert overloads share an arity and differ only by type. At six arguments, (...,
   * node_id, dhcp, comment) and (..., node_id, hw_address, comment) both accept a null in the
   * fifth place. At seven, (node_id, roam, dhcp, comment) and (node_id, dhcp, hw_address,
   * comment) clash in the sixth place.
   * Such calls need a cast.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer roam, java.lang.Integer dhcp, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer dhcp, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * insert(user, lock, type, node_id, null) fits both this comment form and the Integer dhcp form
   * below, so the null needs a cast.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * insert(user, lock, type, node_id) is the only four-argument insert, so nulls in it need no
   * cast; the eight-argument form is likewise unique.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * A null comment after an Integer dhcp also fits the (roam, dhcp) form, so insert(user, lock,
   * type, node, 1, null) needs a cast as well.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer dhcp, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer dhcp) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer roam, java.lang.Integer dhcp, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp lock, java.lang.String type, java.lang.Integer node_id, java.lang.Integer roam, java.lang.Integer dhcp) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void locked_or_die(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * pretty_handle is keyed by hw_address, while handle takes an id.
   */
  abstract java.lang.String pretty_handle(java.lang.String user, java.lang.String hw_address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The update family mirrors insert with Integer id in place of node_id, so it clashes at the
   * same arities: update(user, lock, id, type, null) fits both the comment and dhcp forms.
   */
  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer roam, java.lang.Integer dhcp, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * At seven arguments, this (dhcp, hw_address, comment) form and (roam, dhcp, comment) both take
   * a null sixth value, so such a call needs a cast.
   */
  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer dhcp, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * At six arguments, a null fifth value with a String sixth fits this (hw_address, comment) form
   * and (dhcp, comment). A null sixth value with an Integer fifth fits (dhcp, comment) and (roam,
   * dhcp).
   */
  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.String hw_address, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * update(user, lock, id, type) is the only four-argument update, so a null type resolves here
   * without a cast.
   */
  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer dhcp, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer dhcp) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer roam, java.lang.Integer dhcp, java.lang.String comment) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer id, java.lang.String type, java.lang.Integer roam, java.lang.Integer dhcp) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) is ambiguous between the id form and the hw_address form.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id, java.lang.String hw_address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String hw_address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
