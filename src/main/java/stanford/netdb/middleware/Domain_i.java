/*
 * Declares the remote calls a client can make on records addressed by Integer id or verified by
 * name. Every method takes the calling user's name first and declares java.lang.Exception, which
 * covers the RemoteException that RMI raises when a call fails in transit, as well as
 * No_Datastore_Defined. Inserts and updates come as overload families that append optional
 * trailing fields in the fixed order ref_id, ref_id2, text. delete, update, locked_or_die and
 * unlock_record each take a Timestamp stamp before the id.
 */
package stanford.netdb.middleware;

public interface Domain_i extends java.rmi.Remote
{
  abstract java.lang.Boolean can_use(java.lang.String user, java.lang.Integer id, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Boolean can_use_as_name(java.lang.String user, java.lang.Integer id, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void delete(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Returns a raw Hashtable, so its values come back as Object and callers must cast them.
   */
  abstract java.util.Hashtable info(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The two four-argument inserts differ only in the last place, String text here and Integer
   * ref_id2 in the other, so a null there needs a cast; the five-argument form has no rival.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.Integer ref_id, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * insert(user, name, null) fits both this String text form and the Integer ref_id form, so the
   * null needs a cast.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.Integer ref_id, java.lang.Integer ref_id2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Boolean is_delegated(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Boolean is_limited(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * list(user) and list(user, id) differ in arity, so a null id still resolves here.
   */
  abstract java.util.Hashtable list(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable list(java.lang.String user) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * lock_record takes no Timestamp and returns a Hashtable, while locked_or_die and unlock_record
   * each take one.
   */
  abstract java.util.Hashtable lock_record(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void locked_or_die(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void unlock_record(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Updates mirror inserts with stamp and id in front. update(user, stamp, id, name, null) fits
   * both this String text form and the Integer ref_id form, and a null last argument likewise fits
   * both six-argument forms.
   */
  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.lang.Integer ref_id2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void verify_and_log(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) fits both two-argument forms, String name and Integer id, and needs
   * a cast; this form takes both at once.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
