/*
 * Declares remote calls on records reached by Integer id or by name, plus checks keyed by a String
 * address: containing returns an Integer, is_MidRes a Boolean and after_MidRes a String. Every
 * method takes the caller's user name first and declares java.lang.Exception, which covers the
 * RemoteException an RMI call can raise. Unlike Domain_i, insert here takes a Timestamp and update
 * returns a Hashtable. Both move and update also take a second Timestamp, stamp2.
 */
package stanford.netdb.middleware;

public interface IPaddressSpace_i extends java.rmi.Remote
{
  abstract java.lang.String after_MidRes(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer containing(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void delete(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer get_parent_id(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The Boolean flag form has an extra argument, so handle(user, id, null) still resolves to it.
   */
  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id, java.lang.Boolean flag) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable info(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The two inserts differ in arity (seven and six arguments), the longer adding String text
   * between ref_id and ref_id2, so null arguments never make a call ambiguous.
   */
  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp stamp, java.lang.String name, java.lang.Integer ref_id, java.lang.String text, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.sql.Timestamp stamp, java.lang.String name, java.lang.Integer ref_id, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Boolean is_MidRes(java.lang.String user, java.lang.String address) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable list(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable list(java.lang.String user) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void locked_or_die(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The record is given by id, by name, or by both as here; stamp comes second and stamp2 last in
   * every move form.
   */
  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.lang.String text, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Among the six-argument moves, (name, ref_id, text), (id, ref_id, text), (id, name, text) and
   * (id, name, ref_id) all accept move(user, stamp, null, null, null, stamp2), which therefore
   * needs casts.
   */
  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.String name, java.lang.Integer ref_id, java.lang.String text, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * Five-argument moves clash too. move(user, stamp, "x", null, stamp2) fits both this (name,
   * text) form and (name, ref_id), and move(user, stamp, null, 7, stamp2) fits both (name, ref_id)
   * and (id, ref_id).
   */
  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.String name, java.lang.String text, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.String name, java.lang.Integer ref_id, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.Integer ref_id, java.lang.String text, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.Integer ref_id, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.String text, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void move(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.sql.Timestamp stamp2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * The two updates differ in arity (nine and eight), the longer adding text after stamp2, and
   * both return a Hashtable.
   */
  abstract java.util.Hashtable update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.sql.Timestamp stamp2, java.lang.String text, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable update(java.lang.String user, java.sql.Timestamp stamp, java.lang.Integer id, java.lang.String name, java.lang.Integer ref_id, java.sql.Timestamp stamp2, java.lang.Integer ref_id2, java.lang.Integer ref_id3) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * validate_join(user, name, null) is ambiguous between the String text and Integer ref_id
   * three-argument forms.
   */
  abstract void validate_join(java.lang.String user, java.lang.String name, java.lang.Integer ref_id, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void validate_join(java.lang.String user, java.lang.String name, java.lang.String text) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void validate_join(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void validate_join(java.lang.String user, java.lang.String name, java.lang.Integer ref_id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void validate_split(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) matches both the String name and the Integer id two-argument forms
   * and needs a cast.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
