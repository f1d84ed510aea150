/*
 * Remote interface keyed by the calling user; all but list(user) take an os name next, and insert
 * and update each have a form with and without vendor.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface OS_i extends Remote {
	public void delete (String user, String os) throws Exception, No_Datastore_Defined;
	public void insert (String user, String os) throws Exception, No_Datastore_Defined;
	public void insert (String user, String os, String vendor) throws Exception, No_Datastore_Defined;
	public Hashtable list (String user, String os) throws Exception, No_Datastore_Defined;
	public Hashtable list (String user) throws Exception, No_Datastore_Defined;
	public void supplant (String user, String os, String new_os) throws Exception, No_Datastore_Defined;
	/**
	 * update and supplant share the signature (user, os, new_os), so only the method name tells
	 * them apart.
	 */
	public void update (String user, String os, String new_os) throws Exception, No_Datastore_Defined;
	public void update (String user, String os, String new_os, String vendor) throws Exception, No_Datastore_Defined;
	public String verify_or_die (String user, String os) throws Exception, No_Datastore_Defined;
}
