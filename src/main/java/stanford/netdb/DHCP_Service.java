package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;

/**
 * <p>A class representing a single DHCP Service, identified by a name and carrying
 * a comment.</p>
 *
 * @see NetDB
 * @see stanford.netdb.exceptions.Exception
 */
public class DHCP_Service
	extends Record<DHCP_Service>
{
	/**
	 * The name of the template file used to generate the String representation.
	 */
	public static String template_name = "templates/toString/dhcp_service.tmpl";

	private static final long serialVersionUID = 1L;
	
	/**
	 * id is set only by extract, from the row's "id" value, and handle() depends on it.
	 */
	private Integer id = null;
	private String name = null;
	private String comment = null;
	/**
	 * modified_by and modified_at are reachable only through private accessors and mutators, and
	 * extract never fills them. Every constructor passes null for both, so they only ever hold
	 * null or their placeholder.
	 */
	private Person modified_by = null;
	private Timestamp modified_at = null;
	
	// *********************************************************************************
	// 	CONSTRUCTORS
	// *********************************************************************************
	
	/**
	 * Creates an unpopulated DHCP_Service object on the default datastore. 
	 */
	public DHCP_Service ()
	{
		super();
		init();
		return;
	}

	/**
	 * Creates an DHCP_Service object and populates the name field.
	 *
	 * @param name The name of the DHCP_Service
	 */
	public DHCP_Service (String name)
	{
		super();
		init(name);
		return;
	}
	
	/**
	 * Creates a fully populated DHCP_Service object.
	 * 
	 * @param name The name of a DHCP service
	 * @param comment The comment to associate with the DHCP service
	 */
	public DHCP_Service (String name, String comment)
	{
		super();
		init(name, comment);
		return;
	}
	
	/**
	 * Creates an unpopulated DHCP_Service object on a specified datastore.
	 * 
	 * @param datastore The {@link NetDB_Datastore} that will be used to manipulate the 
	 *   object
	 */
	public DHCP_Service (NetDB_Datastore datastore)
	{
		super(datastore);
		init();
		return;
	}

	/**
	 * Creates an DHCP_Service object and populates the name field.
	 *
	 * @param name The name of the DHCP_Service
	 */
	public DHCP_Service (NetDB_Datastore datastore, String name)
	{
		super(datastore);
		init(name);
		return;
	}
	
	/**
	 * Creates a fully populated DHCP_Service object.
	 * 
	 * @param name The name of a DHCP service
	 * @param comment The comment to associate with the DHCP service
	 */
	public DHCP_Service (NetDB_Datastore datastore, String name, String comment)
	{
		super(datastore);
		init(name, comment);
		return;
	}

	// *********************************************************************************
	// 	PRIVATE AND PROTECTED METHODS
	// *********************************************************************************

	/**
	 * Cleans up internal values during object construction.
	 */
	private void init ()
	{
		init(null, null, null, null);
	}
	
	/**
	 * Cleans up internal values during object construction.
	 * 
	 * @param name The name of a DHCP service
	 */
	private void init (String name)
	{
		init(name, null, null, null);
	}

	/**
	 * Cleans up internal values during object construction.
	 * 
	 * @param name The name of a DHCP service
	 * @param comment The comment to associate with the DHCP service
	 */
	private void init (String name, String comment)
	{
		init(name, comment, null,  null);
	}

	/**
	 * Cleans up internal values during object construction.
	 * 
	 * @param name The name of a DHCP service
	 * @param comment The comment to associate with the DHCP service
	 * @param modified_by The user who modified this DHCP service
	 * @param modified_at The date and time on which this DHCP service was modified
	 */
	private void init (String name, String comment, Person modified_by, 
		Timestamp modified_at)
	{
		// Null arguments leave fields unchanged. Because the constructors always pass null for
		// modified_by and modified_at, only name and comment can actually be set here.
		if (name != null)
			this.name(name);

		if (comment != null)
			this.comment(comment);

		if (modified_by != null)
			this.modified_by(modified_by);

		if (modified_at != null)
			this.modified_at(modified_at);
		
		return;
	}
	
	// *********************************************************************************
	// 	PUBLIC ACCESSOR METHODS
	// *********************************************************************************
	
	/**
	 * Returns an Integer that, when taken together with the {@link DHCP_Service}'s 
	 * handle, uniquely identifies this particular record.
	 * 
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 * @return Integer
	 */
	public Integer id() 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(id, NetDB.unset_integer, "id");
		return id;
	}

	/**
	 * Returns the name of the DHCP service.
	 *
	 * @return The name of this DHCP service
	 * @throws Exception
	 * @throws No_Datastore_Defined 
	 * @throws Insufficient_Information 
	 */
	public String name ()
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		internal_complete(this.name, NetDB.unset_string, "name");
		return this.name;
	}

	/**
	 * Returns the comment associated with this DHCP service.
	 * 
	 * @throws Exception
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @return A String
	 */
	public String comment ()
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		internal_complete(this.comment, NetDB.unset_string, "comment");
		return comment;
	}
	
	/**
	 * Returns the user who last modified this object.
	 * 
	 * @return A Person
	 */
	private Person modified_by ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(modified_by, NetDB.unset_person, "modified_by");
		return modified_by;
	}

	/**
	 * Returns the date and time at which this object - not the underlying database 
	 * entry - was last modified.
	 * 
	 * @return A Timestamp
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 */
	private Timestamp modified_at ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(modified_at, NetDB.unset_timestamp, "modified_at");
		return modified_at;
	}
	
	// *********************************************************************************
	// 	PUBLIC MUTATOR METHODS
	// *********************************************************************************

	/* (non-Javadoc)
	 * @see stanford.netdb.Record#handle()
	 */
	public String handle()
	{
		// The handle is the numeric id as text, not the name as it is in DHCP_Option. id must
		// already be set, for example by extract. On an object built by a constructor, id is null
		// and this call returns null.
		return (id == null) ? null : id.toString();
	}

	/**
	 * Sets the name of the DHCP service.
	 *
	 * @param name The name of the DHCP service
	 * @return This object, which enables chaining of methods
	 */
	public DHCP_Service name (String name)
	{
		this.name = name;
		return this;
	}

	/**
	 * Sets the comment associated with the DHCP service.
	 *
	 * @param comment The comment associated with the DHCP service
	 * @return This object, which enables chaining of methods
	 */
	public DHCP_Service comment (String comment)
	{
		this.comment = comment;
		return this;
	}
	
	/**
	 * Sets the user who modified the object.
	 * 
	 * @param modified_by
	 * @return This object, which enables chaining of methods
	 */
	private DHCP_Service modified_by (Person modified_by)
	{
		this.modified_by = modified_by;
		return this;
	}

	/**
	 * Sets the date and time at which this object - not the underlying database 
	 * entry - was modified.
	 * 
	 * @param modified_at
	 * @return This object, which enables chaining of methods
	 */
	private DHCP_Service modified_at (Timestamp modified_at)
	{
		this.modified_at = modified_at;
		return this;
	}
	
	// *********************************************************************************
	// 	OTHER PUBLIC METHODS
	// *********************************************************************************

	/**
	 * Unlink all Records attached to this object and clears all data in the object.
	 * 
	 * @return This object, which enables chaining of methods
	 * @see stanford.netdb.Record#unlink()
	 */
	public DHCP_Service unlink ()
	{
		super.unlink();
		// id is cleared after the parent unlink, so handle() needs it set again before it can be
		// used.
		this.id = null;
		return this;
	}
	
	// *********************************************************************************
	// 	ATTRIBUTE METHODS
	// *********************************************************************************
	
	/**
	 * Returns a String containing the single-valued attributes of the DHCP service,
	 * which can be used to sort the values.
	 * 
	 * @see stanford.netdb.Attribute#single_value_attributes()
	 */
	public String single_value_attributes()
	{
		String output = "";
		
		// Fields are read directly, which bypasses completion; nulls print as "null". For example,
		// name "svc" with no comment gives "svc null".
		output += this.name + " " + this.comment;
		
		return output;
	}
	
	// *********************************************************************************
	// 	SUPPORT METHODS REQUIRED BY NetDB.Record
	// *********************************************************************************

	/* (non-Javadoc)
	 * @see stanford.netdb.Record#initialize_member_data()
	 */
	protected void initialize_member_data ()
	{
		super.initialize_member_data();

		// Every field except id receives a placeholder. The same four fields are tested in
		// flag_field_as_defined and clear_default_member_data, so all three methods must change
		// together.
		if (this.name == null)
			this.name = NetDB.unset_string;

		if (this.comment == null)
			this.comment = NetDB.unset_string;

		if (this.modified_at == null)
			this.modified_at = NetDB.unset_timestamp;

		if (this.modified_by == null)
			this.modified_by = NetDB.unset_person;
		
		return;
	}

	/**
	 * A method called by {@link NetDB_Record.flag_as_loaded()} and others to flag a field
	 * as having been loaded from the database. Sub-classes extending this class must 
	 * override this method and call it during their reflection. Any fields that are
	 * objects and are not Records must also override this method and call it.
	 * 
	 * @param field The field to flag as loaded
	 * @see flag_as_loaded()
	 */
	protected void flag_field_as_defined (Field field)
	{
		super.flag_field_as_defined(field);
		
		if (field == Field.NAME) {
			// Strings are matched with equals, while the timestamp and person placeholders below
			// are matched by identity. Only the shared placeholder objects are cleared, never a
			// loaded value that happens to be equal.
			if (NetDB.unset_string.equals(this.name))
				this.name = null;
		} else if (field == Field.COMMENT) {
			if (NetDB.unset_string.equals(this.comment))
				this.comment = null;
		} else if (field == Field.MODIFIED_AT) {
			if (this.modified_at == NetDB.unset_timestamp)
				this.modified_at = null;
		} else if (field == Field.MODIFIED_BY) {
			if (this.modified_by == NetDB.unset_person)
				this.modified_by = null;
		} 

		return;
	}

	/**
	 * Iterates through the primitive object fields within an object and clears fields
	 * that still hold their default placeholder value.
	 */
	protected void clear_default_member_data ()
	{ 
		super.clear_default_member_data();
		
		if (NetDB.unset_string.equals(this.name))
			this.name = null;

		if (NetDB.unset_string.equals(this.comment))
			this.comment = null;

		if (this.modified_at == NetDB.unset_timestamp)
			this.modified_at = null;

		if (this.modified_by == NetDB.unset_person)
			this.modified_by = null;
		
		return;
	}
	
	// *********************************************************************************
	// 	ToString METHODS 
	// *********************************************************************************

	/**
	 * Returns the string representation of all fields within the Record in the given 
	 * format.
	 * 
	 * @param format The {@link NetDB.FORMAT} to use when creating the string
	 * @param recurse A boolean indicating whether any sub-elements should have their
	 *   full representations inserted into this representation
	 * @return A String
	 * @see toString(FORMAT)
	 * @see NetDB
	 * @see NetDB.toString(FORMAT, String, String, Stanford_Class, Boolean)
	 */
	public String toString (NetDB.FORMAT format, Boolean recurse)
		throws Exception
	{
		return Record.toString(format, template_name, "dhcp_service", this, recurse);
	}		
	
	// *********************************************************************************
	// 	PROTECTED METHODS - RELATED TO CREATING NetDB OBJECTS FROM A FOREIGN DATASTORE
	// *********************************************************************************

	/**
	 * Creates a populated object of this type using the information in the provided
	 * Hashtable.
	 * 
	 * @param datastore The datastore from which the information comes
	 * @param hashtable The information to transform into an object
	 * @return The populated object
	 */
	protected static DHCP_Service extract 
		(NetDB_Datastore datastore, Hashtable hashtable)
	{
		DHCP_Service dhcp_service = new DHCP_Service(datastore);
		
		// The object is flagged as system-created before extraction, just as DHCP_Option.extract
		// does.
		dhcp_service.flag_as_system_created();
		
		dhcp_service.extract(hashtable);
		
		return dhcp_service;
	}

	/**
	 * Extracts a populated object of this type using the information in the provided 
	 * Hashtable and populates with it the subset of fields in the current object referred
	 * to in the provided Hashtable.
	 * 
	 * @param hashtable The information to transform into an object
	 * @return The populated object
	 */
	protected DHCP_Service extract (Hashtable hashtable)
	{
		// buffer holds the raw id string. An absent "id" leaves any existing id in place. A value
		// that is not a decimal integer makes parseInt throw NumberFormatException.
		String buffer = null;
		
		// A null table leaves the object unchanged.
		if (hashtable == null)
			return this;
		
		// extract the field values from the hashtable
		if ((buffer = (String)hashtable.get("id")) != null)
			this.id = Integer.parseInt(buffer);
		// Each key is removed once it has been read, so unhandled_keys below is left with only the
		// keys this method does not handle.
		hashtable.remove("id");
		
		// Unlike id, name and comment are always overwritten. A missing key therefore sets them to
		// null rather than keeping the old value.
		this.name = (String)hashtable.get("name");
		hashtable.remove("name");
		
		this.comment = (String)hashtable.get("comment");
		hashtable.remove("comment");
	
		// inventory unhandled extractions
		NetDB.unhandled_keys(hashtable, "DHCP_Service.extract");

		return this;
	}

	// *********************************************************************************
	// 	ACCESS CONTROL METHODS
	// *********************************************************************************

	/**
	 * Returns a boolean indicating whether the currently logged-in user has the necessary
	 * privileges to create this type of NetDB_Record.
	 * 
	 * @return A Boolean
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 */
	public static Boolean has_access () 
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		// As in DHCP_Option, the four overloads differ only in which of datastore and user are
		// passed. All of them check the DHCP_SERVICE record type.
		return Privilege.has_access(Record_Type.DHCP_SERVICE);
	}

	/**
	 * Returns a boolean indicating whether a the provided user has the necessary
	 * privileges to create this type of NetDB_Record.
	 * 
	 * @return A Boolean
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 */
	public static Boolean has_access(User user) 
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		return Privilege.has_access(user, Record_Type.DHCP_SERVICE);
	}

	/**
	 * Returns a boolean indicating whether the currently logged-in user has the necessary
	 * privileges to create this type of NetDB_Record.
	 * 
	 * @return A Boolean
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 */
	public static Boolean has_access (NetDB_Datastore datastore) 
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		return Privilege.has_access(datastore, Record_Type.DHCP_SERVICE);
	}

	/**
	 * Returns a boolean indicating whether a the provided user has the necessary
	 * privileges to create this type of NetDB_Record.
	 * 
	 * @return A Boolean
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 */
	public static Boolean has_access(NetDB_Datastore datastore, User user) 
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		return Privilege.has_access(datastore, user, Record_Type.DHCP_SERVICE);
	}
	
	// *********************************************************************************
	// 	LIST METHODS
	// *********************************************************************************

	/**
	 * Returns a Collection of all objects of this type for which the user has 
	 * privileges to retrieve sorted in some interesting order by the system. 
	 * 
	 * @return A Collection of objects of this {@link NetDB_Object} type.
	 * @throws Exception
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @see list(NetDB_Datastore)
	 */
	public static Collection<DHCP_Service> list ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return list(NetDB.default_datastore());
	}

	/**
	 * Returns a Collection of all objects of this type for which the user has 
	 * privileges to retrieve sorted in some interesting order by the system. 
	 *
	 * @param datastore The datastore on which to search
	 * @return A Collection of objects of this {@link NetDB_Object} type.
	 * @throws Exception
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @see list()
	 */
	public static Collection<DHCP_Service> list (NetDB_Datastore datastore)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The datastore must be supplied; no default is applied here.
		Vector<DHCP_Service> services = new Vector<DHCP_Service>();
		String transaction_identifier = "";
		
		// fetch a list of attributes from the DHCP service table for every record
		Hashtable service_table = null;
		try {
			transaction_identifier = 
				datastore.start_transaction(NetDB.current_method_name());
			// Only the values of the returned table are used, each passed to extract as one
			// service row. The outer keys are discarded.
			service_table = datastore.dhcp_service().list(transaction_identifier);
		} finally {
			// The transaction is rolled back in every case, because it only covers this read.
			datastore.rollback_transaction(transaction_identifier);
		} // finally - rollback transaction
		
		// iterate through the Hashtable and create objects for each element
		if (service_table != null) {
			Enumeration keys = service_table.keys();
			while (keys.hasMoreElements())
			{
				DHCP_Service dhcp_service = 
					DHCP_Service.extract(datastore, 
						(Hashtable) service_table.get((String) keys.nextElement()));
				
				// Each service is marked as loaded right after extraction. This is the only path
				// that populates this class, since load_object always throws Not_Implemented.
				dhcp_service.flag_as_system_created().flag_as_loaded();

				services.add(dhcp_service);
			} // end while+iterator through the Hashtable
		} // anything new?
		
		// sort the list before returning
		Collections.sort(services);
		
		// An absent result gives an empty, sorted collection rather than null.
		return services;
	}

	// *********************************************************************************
	// 	LOAD METHODS
	// *********************************************************************************
	
	/* (non-Javadoc)
	 * @see stanford.netdb.Record#load_object(java.lang.String)
	 */
	protected void load_object (String name)
		throws Not_Implemented
	{
		throw new Not_Implemented("This class cannot currently be loaded.");
	}
	
	// *********************************************************************************
	// 	DELETE METHODS
	// *********************************************************************************
	
	/**
	 * Deletes the DHCP_Service from the specified datastore.
	 *
	 * @param datastore The datastore on which to search
	 * @throws Not_Implemented
	 */
	public void delete (NetDB_Datastore datastore) 
		throws Not_Implemented 
	{
		throw new Not_Implemented("This class cannot currently be deleted.");
	}
	
	/**
	 * Deletes a DHCP service from the default datastore.
	 * 
	 * @param name The name of the DHCP service to delete
	 * @throws Not_Implemented
	 */
	public static void delete (String name) 
		throws Not_Implemented 
	{
		// This delegates to the two-argument form, which always throws Not_Implemented.
		delete(NetDB.default_datastore(), name);
	}	
	
	/**
	 * Deletes a DCHP service from the specified datastore.
	 *
	 * @param datastore The datastore on which to search
	 * @param name The name of the DHCP service to delete
	 * @throws Not_Implemented
	 */
	public static void delete (NetDB_Datastore datastore, String name) 
		throws Not_Implemented 
	{
		throw new Not_Implemented("This class cannot currently be deleted.");
	}

	// *********************************************************************************
	// 	COMMIT METHODS
	// *********************************************************************************

	/**
	 * Commits all changes to the DHCP service using the passed in authentication
	 * parameters.
	 *
	 * @param datastore The datastore on which to commit the DHCP service
	 * @throws Not_Implemented
	 */
	public DHCP_Service commit (NetDB_Datastore datastore) 
		throws Not_Implemented 	
	{
		throw new Not_Implemented("This class cannot currently be committed.");
	}

} // end DHCP_Service
