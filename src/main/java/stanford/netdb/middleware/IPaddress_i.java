package stanford.netdb.middleware;

/**
 * Most methods work on a record id, but cancel, closest_name and every reserve form are keyed by
 * the address string.
 */
public interface IPaddress_i extends java.rmi.Remote
{
  /**
   * The accept overloads differ in arity (7, 6 and 5 arguments), so a null active, PTRpref or
   * referent_id never makes a call ambiguous.
   */
  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer active, java.lang.Integer PTRpref, java.lang.Integer referent_id, java.sql.Timestamp lock, java.lang.String referent_type) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer PTRpref, java.lang.Integer referent_id, java.sql.Timestamp lock, java.lang.String referent_type) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void accept(java.lang.String user, java.lang.String address, java.lang.Integer referent_id, java.sql.Timestamp lock, java.lang.String referent_type) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void cancel(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String closest_name(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void delete(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer address_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * A null user_readable still selects this form, since it is the only three-argument handle.
   */
  abstract java.lang.String handle(java.lang.String user, java.lang.Integer address_id, java.lang.Boolean user_readable) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer address_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * info takes node_id, interface_id and address_space_id besides address_id, unlike the
   * two-argument info in the other interfaces.
   */
  abstract java.util.Hashtable info(java.lang.String user, java.lang.Integer address_id, java.lang.Integer node_id, java.lang.Integer interface_id, java.lang.Integer address_space_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void locked_or_die(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer address_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Each reserve overload drops one of count, exact and contiguous, down to start alone.
   */
  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String start, java.lang.Integer count, java.lang.Integer exact, java.lang.Integer contiguous) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String start, java.lang.Integer exact, java.lang.Integer contiguous) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String start, java.lang.Integer contiguous) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable reserve(java.lang.String user, java.lang.String start) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp lock, java.lang.Integer address_id, java.lang.Integer active, java.lang.Integer PTRpref) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) is ambiguous between the Integer address_id form and the String
   * address form and needs a cast.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer address_id, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer address_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
