/*
 * Remote interface for reading named defaults as an id, an integer or a string, or listing them
 * all. Each call takes the operating user's id.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Default_i extends Remote {
	Integer get_id(String operating_user_id, String default_name) throws Exception, No_Datastore_Defined;

	Integer get_int(String operating_user_id, String default_name) throws Exception, No_Datastore_Defined;

	String get_str(String operating_user_id, String default_name) throws Exception, No_Datastore_Defined;

	Hashtable list(String operating_user_id) throws Exception, No_Datastore_Defined;

}
