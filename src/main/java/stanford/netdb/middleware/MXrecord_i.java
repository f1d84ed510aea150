/*
 * Remote interface for deleting, inserting and updating MX records, handed out by MCP.mx_record()
 * on an authenticated MCP. Each operation has eight overloads that take caller and lock first and
 * differ only in how the record and its mail server are identified, using node_id, name,
 * mail_server_id, mail_server_node_id and mail_server_name in various pairings; insert and update
 * add a trailing preference.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface MXrecord_i extends Remote
{
	/**
	 * Fullest form: both node_id and name for the record, and mail_server_node_id with
	 * mail_server_name for the server.
	 */
	public void delete(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_node_id, String mail_server_name) 
		throws Exception, No_Datastore_Defined;

	public void delete(String caller, Timestamp lock, String name,
			Integer mail_server_node_id, String mail_server_name) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Record by name, mail server by mail_server_name alone.
	 */
	public void delete(String caller, Timestamp lock, String name,
			String mail_server_name) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Overloads are chosen by static argument types, so a bare null where one form takes a String
	 * and another an Integer, as in delete(c, l, null, 5), does not compile without a cast.
	 */
	public void delete(String caller, Timestamp lock, String name,
			Integer mail_server_id) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Record by node_id; mail server by mail_server_node_id with mail_server_name.
	 */
	public void delete(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_node_id, String mail_server_name) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Record by node_id, mail server by mail_server_id alone.
	 */
	public void delete(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_id) 
		throws Exception, No_Datastore_Defined;

	public void delete(String caller, Timestamp lock, Integer node_id,
			String name, String mail_server_name) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Record by node_id and name together, mail server by mail_server_id.
	 */
	public void delete(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_id) 
		throws Exception, No_Datastore_Defined;

	/**
	 * Same eight identification patterns as delete, each with preference as the last argument.
	 */
	public void insert(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_node_id, String mail_server_name,
			Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, String name,
			Integer mail_server_node_id, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, String name,
			String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, String name,
			Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_node_id, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, Integer node_id,
			String name, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;

	/**
	 * update mirrors insert one for one, with the same arguments in the same order.
	 */
	public void update(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_node_id, String mail_server_name,
			Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, String name,
			Integer mail_server_node_id, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, String name,
			String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, String name,
			Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_node_id, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, Integer node_id,
			Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, Integer node_id,
			String name, String mail_server_name, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String caller, Timestamp lock, Integer node_id,
			String name, Integer mail_server_id, Integer preference) 
		throws Exception, No_Datastore_Defined;
}
