package stanford.netdb.middleware;

/**
 * Most methods work on a record id, but cancel, closest_name and every reserve form are keyed by
 * the address string.
 */
public interface IPaddress_i extends java.rmi.Remote
{
  /**
   * The accept overloads differ in arity (7, 6 and 5 arguments), so null ref ids never make a call
   * ambiguous.
   */
  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer id, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.sql.Timestamp stamp, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer id, java.lang.Integer ref_id, java.sql.Timestamp stamp, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer id, java.sql.Timestamp stamp, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void cancel(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String closest_name(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void delete(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * A null flag still selects this form, since it is the only three-argument handle.
   */
  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id, java.lang.Boolean flag) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * info takes three ref ids besides the id, unlike the two-argument info in the other interfaces.
   */
  abstract java.util.Hashtable info(java.lang.String user, java.lang.Integer id, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void locked_or_die(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Each reserve overload drops one trailing ref id, down to the address alone.
   */
  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String address, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String address, java.lang.Integer ref_id, java.lang.Integer ref_id2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String address, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.Integer ref_id, java.lang.Integer ref_id2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) is ambiguous between the Integer id form and the String name form
   * and needs a cast.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
