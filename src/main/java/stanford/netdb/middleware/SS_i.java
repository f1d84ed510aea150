/*
 * Remote interface for lookups that each return a Hashtable. Every method declares Exception,
 * which covers the RemoteException that RMI requires. Most take a logId, sometimes with data;
 * get_networks and get_nodes take four strings instead.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface SS_i extends Remote  {

    public Hashtable get_ateams(String logId, String data) throws Exception, No_Datastore_Defined;
    public Hashtable get_ateams(String logId) throws Exception, No_Datastore_Defined;
    public Hashtable get_domains(String logId, String data) throws Exception, No_Datastore_Defined;
    public Hashtable get_groups(String logId, String data) throws Exception, No_Datastore_Defined;
    public Hashtable get_groups(String logId) throws Exception, No_Datastore_Defined;
    /**
     * get_networks and get_nodes share the same four String parameters, so swapped arguments
     * compile without complaint.
     */
    public Hashtable get_networks(String uid, String version, String no_host, String hosts) throws Exception, No_Datastore_Defined;
    public Hashtable get_nodes(String uid, String version, String no_host, String hosts) throws Exception, No_Datastore_Defined;
    public Hashtable get_users(String logId, String data) throws Exception, No_Datastore_Defined;
    public Hashtable get_users(String logId) throws Exception, No_Datastore_Defined;
    
}
