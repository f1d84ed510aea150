/*
 * Builds Person objects from directory lookups, adding the directory's department string. search
 * returns one object for each name match, while lookup queries by NETID or REGID and returns a
 * person only on a single match. Both check the datastore first, and pass exceptions from the
 * directory call to Exception_Formatter.clean_remote_exception.
 */
package stanford.netdb;

import java.util.Collection;
import java.util.Vector;

import stanford.netdb.directory.Directory_Record;
import stanford.netdb.exceptions.Exception_Formatter;

public class Directory_Person extends Person
{
	
	public static String template_name = "templates/toString/person.tmpl";
	private static final long serialVersionUID = 1L;
	
	public static enum SEARCH_TYPE {NETID,REGID};
	
	protected String department = null;
	
	/**
	 * Copies every field from the directory record and flags the result as system-created and
	 * loaded, so it behaves like a loaded record.
	 */
	private Directory_Person(NetDB_Datastore datastore, Directory_Record record)
	{
		super(datastore);
		super.init(record.reg_id(),record.directory_id(),record.name(),record.last_name(),record.phone(),record.email(),record.net_id(),record.active());
		this.department(record.department());
		this.flag_as_system_created().flag_as_loaded();
	}
	
	public String department(){ return this.department; }
	protected Directory_Person department(String department)
	{ 
		this.department = department;
		return this;
	}
	
	public static Collection<Directory_Person> search(String criteria) throws Exception  { return Directory_Person.search(default_datastore(), criteria); }
	public static Collection<Directory_Person> search(NetDB_Datastore datastore, String criteria) throws Exception
	{
		NetDB_Datastore.defined_or_die(datastore);

		Vector<Directory_Person> vector = new Vector<Directory_Person>();
		try
		{
			Vector<Directory_Record> results = datastore.directory().lookup_by_name(criteria);
			for (int c=0;c<results.size();c++)
			{
				vector.add(new Directory_Person(datastore,results.get(c)));
			}
		}
		catch (Exception exception) { Exception_Formatter.clean_remote_exception(exception,datastore.logger(), "directory"); }
		return vector;
	}	
	
	public static Directory_Person lookup(Directory_Person.SEARCH_TYPE type, String criteria) throws Exception  { return Directory_Person.lookup(default_datastore(), type, criteria); }
	public static Directory_Person lookup(NetDB_Datastore datastore, Directory_Person.SEARCH_TYPE type, String criteria) throws Exception
	{
		NetDB_Datastore.defined_or_die(datastore);

		Vector<Directory_Record> results = null;
		try
		{			
			// A null type matches neither branch, leaving results null, so null is returned.
			if (type == Directory_Person.SEARCH_TYPE.NETID) results = datastore.directory().lookup_by_UID(criteria);
			else if (type == Directory_Person.SEARCH_TYPE.REGID) results = datastore.directory().lookup_by_key(criteria);
		}
		catch (Exception exception) { Exception_Formatter.clean_remote_exception(exception,datastore.logger(), "directory"); }
		
		// Only an unambiguous single match is returned.
		if ((results != null) && (results.size() == 1)) return new Directory_Person(datastore,results.get(0));				
		// No match, several matches, or a failed lookup that returns from the exception handler
		// give null.
		return null;
	}
	
}
