package stanford.netdb.middleware;

import java.rmi.Remote;
import java.sql.Timestamp;

import stanford.netdb.exceptions.No_Datastore_Defined;

public interface MXrecord_i extends Remote
{
	public void delete(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag, String updated_by) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, String destination,
			Integer preference, String updated_by) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, String destination,
			String updated_by) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, String destination,
			Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, Integer preference,
			Integer mail_tag, String updated_by) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, Integer preference,
			Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, Integer preference,
			String destination, String updated_by) 
		throws Exception, No_Datastore_Defined;

	public void delete(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag, String updated_by,
			Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, String destination,
			Integer preference, String updated_by, Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, String destination,
			String updated_by, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, String destination,
			Integer preference, Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, Integer preference,
			Integer mail_tag, String updated_by, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, Integer preference,
			Integer mail_tag, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, Integer preference,
			String destination, String updated_by, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void insert(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag, String updated_by,
			Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, String destination,
			Integer preference, String updated_by, Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, String destination,
			String updated_by, Integer preference) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, String destination,
			Integer preference, Integer mail_tag) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, Integer preference,
			Integer mail_tag, String updated_by, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, Integer preference,
			Integer mail_tag, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, Integer preference,
			String destination, String updated_by, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;

	public void update(String owner, Timestamp update, Integer preference,
			String destination, Integer mail_tag, Integer number_of_endpoints) 
		throws Exception, No_Datastore_Defined;
}
