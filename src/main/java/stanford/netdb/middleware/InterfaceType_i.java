/*
 * Single remote check; its verify_or_die returns a String, not an Integer.
 */
package stanford.netdb.middleware;

public interface InterfaceType_i extends java.rmi.Remote
{
  abstract java.lang.String verify_or_die(java.lang.String user, java.lang.String name) throws java.lang.Exception, stanford.netdb.exceptions.No_Datastore_Defined;
}
