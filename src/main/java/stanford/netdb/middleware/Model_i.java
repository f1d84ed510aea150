/*
 * Remote interface for models, returned by MCP.model() once the MCP is authenticated.
 * instance_name is an Integer in delete, supplant, update and two verify_or_die forms but a String
 * in both insert forms and the third verify_or_die.
 */
package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Hashtable;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface Model_i extends Remote
{
	public void delete(String host_name, Integer instance_name)
		throws Exception, No_Datastore_Defined;

	/**
	 * insert returns a Hashtable, unlike the void delete, update and supplant.
	 */
	public Hashtable insert(String host_name, String instance_name,
			String fail, String supplant_model_tag) 
		throws Exception, No_Datastore_Defined;

	public Hashtable insert(String host_name, String instance_name,
			String supplant_model_tag) 
		throws Exception, No_Datastore_Defined;

	public Hashtable list(String where_clause, String order_by)
		throws Exception, No_Datastore_Defined;

	public Hashtable list(String where_clause) 
		throws Exception, No_Datastore_Defined;

	public void supplant(String host_name, Integer instance_name,
			String fail, String supplant_model_tag) 
		throws Exception, No_Datastore_Defined;

	public void update(String host_name, Integer instance_name,
			String test, String fail, String supplant_model_tag)
		throws Exception, No_Datastore_Defined;

	public void update(String host_name, Integer instance_name, 
			String fail, String supplant_model_tag)
		throws Exception, No_Datastore_Defined;

	/**
	 * verify_or_die returns an Integer here, where Make_i and ModelType_i return a String.
	 */
	public Integer verify_or_die(String host_name, Integer instance_name, 
			String fail, String supplant_model_tag)
		throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String host_name, String instance_name, 
			String supplant_model_tag)
		throws Exception, No_Datastore_Defined;

	public Integer verify_or_die(String host_name, Integer instance_name)
		throws Exception, No_Datastore_Defined;
}
