/*
 * Declares remote calls on records reached by Integer id or by String name. Unlike delete and
 * update elsewhere in this package, delete and update here take no Timestamp. Each method takes
 * the caller's user name first and declares java.lang.Exception, which covers RMI's
 * RemoteException.
 */
package stanford.netdb.middleware;

public interface Location_i extends java.rmi.Remote
{
  abstract void delete(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.String handle(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable insert(java.lang.String user, java.lang.String name, java.lang.String text, java.lang.String text2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * list here takes a String name where the other list calls in this package take an Integer id.
   */
  abstract java.util.Hashtable list(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.util.Hashtable list(java.lang.String user) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract void update(java.lang.String user, java.lang.Integer id, java.lang.String name, java.lang.String text, java.lang.String text2) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  /**
   * verify_or_die(user, null) fits both this String form and the Integer id form, so it needs a
   * cast.
   */
  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;

  abstract java.lang.Integer verify_or_die(java.lang.String user, java.lang.Integer id) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
