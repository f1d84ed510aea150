package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * <p>A class representing a single Dynamic Host Configuration Protocol (DHCP)
 * option that can be set on another object.</p>
 * 
 *  @see NetDB
 *  @see stanford.netdb.exceptions.Exception
 */
public class DHCP_Option
	extends Record<DHCP_Option>
{
	/**
	 * The name of the template file used to generate the String representation.
	 */
	public static String template_name = "templates/toString/dhcp_option.tmpl";

	/**
	 * Indicates the type of data the DHCP option represents. 
	 */
	public static enum DATA_TYPE { 
		FLAG,		// &quot;flag&quot; value
		HOST,		// IP address or name
		INTEGER,	// Integer value
		KEYWORD,	// A string with a defined list of valid values
		STRING		// A string with no defined list of valid values
		}

	/**
	 * Indicates the type of DHCP &quot;option&quot;this is. 
	 */
	public static enum TYPE { 
		OPTION,		// &quot;option&quot; value - changes DHCP behavior
		PARAMETER	// &quot;parameter&quot; value - changes the configuration
		}
	
	/**
	 * Indicates which objects (if any) this DHCP option can be applied to.
	 */
	public static enum SCOPE {
		/**
		 * The lower-case strings are the exact keys that fetch matches against datastore keys
		 * during extract. Changing one means that scope is never recognised again.
		 */
		ADDRESS_SPACE("addressspace"),
		DHCP_SERVICE("dhcpservice"),
		INTERFACE("interface"),
		NETWORK("network"),
		NODE_GROUP("nodegroup");

		private String value = "";
		
		/**
		 * Creates a SCOPE enumerated value.
		 * 
		 * @param value String representing the DHCP scope 
		 */
		SCOPE (String value)
		{
			this.value = value;
			return;
		}
		
		/**
		 * Returns the SCOPE enumerated value associated with the String passed
		 * as an argument, or null if the argument does not match a known value.
		 * 
		 * @param value The value to match to an enumerated value
		 * @return A scope
		 */
		public static SCOPE fetch (String value)
		{
			SCOPE returned_scope = null;
			// The argument must not be null, because trim is called on it. Only surrounding
			// whitespace is ignored; the match itself is exact and case-sensitive. For example, "
			// network " yields NETWORK, while "Network" yields null.
			value = value.trim();
			
			// The scope strings are all distinct, so at most one constant can match. The break
			// only ends the search early.
			for (SCOPE scope : SCOPE.values())
			{
				if (scope.value.equals(value))
				{
					returned_scope = scope;
					break;
				}
			} // end for-loop for possible matches
			
			return returned_scope;
		}
	} // end SCOPE 
	
	private static final long serialVersionUID = 1L;

	/**
	 * id stays null until load_object verifies the name. unlink resets it, so the next load looks
	 * the name up again.
	 */
	private Integer id = null;
	private String name = null;
	private DATA_TYPE data_type = null;
	private TYPE type = null;
	/**
	 * Keys are the scopes the option applies to. extract stores an empty string as every value, so
	 * only the presence of a key carries meaning; the scope filter in list relies on this.
	 */
	private Hashtable<SCOPE, String> applications 
		= new Hashtable<SCOPE, String>();
	
	// *****************************************************************************
	// 	CONSTRUCTORS
	// *********************************************************************************
	
	/**
	 * Creates an unpopulated DHCP_Option object on the default datastore. 
	 */
	public DHCP_Option ()
	{
		super();
		init();
		return;
	}

	/**
	 * Creates an unpopulated DHCP_Option object and associates the handle value with it.
	 * 
	 * @param handle The object's handle value 
	 */
	protected DHCP_Option (String handle)
	{
		super();
		// The handle is stored as the name, which matches handle(), since handle() returns the
		// name.
		init (handle);
	}
	
	/**
	 * Creates an DHCP_Option object and populates the name field.
	 * 
	 * @param name The name of the DHCP option
	 */
	public DHCP_Option (String name, DATA_TYPE data_type)
	{
		super();
		init (name, data_type);
	}

	/**
	 * Creates an DHCP_Option object and populates the name field.
	 * 
	 * @param name The name of the DHCP option
	 */
	public DHCP_Option (String name, DATA_TYPE data_type, TYPE type)
	{
		super();
		init (name, data_type, type);
	}
	
	/**
	 * Creates an unpopulated DHCP_Option object on a specified datastore.
	 * 
	 * @param datastore The {@link NetDB_Datastore} that will be used to manipulate the 
	 *  DHCP_Option
	 */
	public DHCP_Option (NetDB_Datastore datastore)
	{
		super(datastore);
		init();
		return;
	}

	/**
	 * Creates an unpopulated DHCP_Option object and associates the handle value with it.
	 * 
	 * @param handle The object's handle value 
	 */
	protected DHCP_Option (NetDB_Datastore datastore, String handle)
	{
		super(datastore);
		init (handle);
	}
	
	/**
	 * Creates an DHCP_Option object and populates the name field.
	 * 
	 * @param name The name of the DHCP option
	 */
	public DHCP_Option (NetDB_Datastore datastore, String name, 
		DATA_TYPE data_type)
	{
		super(datastore);
		init (name, data_type);
	}

	/**
	 * Creates an DHCP_Option object and populates the name field.
	 * 
	 * @param name The name of the DHCP option
	 */
	public DHCP_Option (NetDB_Datastore datastore, String name, 
		DATA_TYPE data_type, TYPE type)
	{
		super(datastore);
		init (name, data_type, type);
	}
	
	// *********************************************************************************
	// 	PRIVATE AND PROTECTED METHODS
	// *********************************************************************************

	/**
	 * Cleans up internal values during object construction.
	 */
	private void init ()
	{
		init(null, null, null);
		return;
	}

	/**
	 * Cleans up internal values during object construction.
	 */
	private void init (String name)
	{
		init(name, null, null);
		return;
	}
	
	/**
	 * Cleans up internal values during object construction.
	 */
	private void init (String name, DATA_TYPE data_type)
	{
		init(name, data_type, null);
		return;
	}
	
	/**
	 * Cleans up internal values during object construction.
	 */
	private void init (String name, DATA_TYPE data_type, TYPE type)
	{
		// A null argument leaves the field untouched rather than overwriting it. This lets the
		// shorter init overloads pass null for whatever they were not given.
		if (name != null)
			this.name(name);
		
		if (data_type != null)
			this.data_type(data_type);
		
		if (type != null)
			this.type(type);
		
		return;
	}
	
	// *********************************************************************************
	// 	PUBLIC ACCESSOR METHODS
	// *********************************************************************************

	/**
	 * Returns the internally generated id value.
	 * 
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 * @return The id number of the option
	 */
	public Integer id () 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Each accessor passes internal_complete the field, the value treated as unset for it, and
		// the field name. data_type and type below pass null as their unset value, because
		// initialize_member_data gives them no placeholder.
		internal_complete(id, NetDB.unset_integer, "id");
		return id;
	}

	/**
	 * Returns the name of the option.
	 * 
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 * @return An String
	 */
	public String name ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(name, NetDB.unset_string, "name");
		return name;
	}

	/**
	 * Returns the data type of the option.
	 * 
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 * @return a {@link DATA_TYPE}
	 */
	public DATA_TYPE data_type ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(data_type, null, "data_type");
		return data_type;
	}

	/**
	 * Returns the type of DHCP &quot;object&quot; this is.
	 * 
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @throws Exception
	 * @return a {@link TYPE}
	 */
	public TYPE type () 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(type, null, "type");
		return type;
	}

	// *********************************************************************************
	// 	PUBLIC MUTATOR METHODS
	// *********************************************************************************

	/* (non-Javadoc)
	 * @see stanford.netdb.Record#handle()
	 */
	public String handle()
	{
		// The option's name is its handle, the same string load_object looks it up by. It is null
		// until a name is set.
		return name;
	}
	
	/**
	 * Sets the name of the DHCP option.
	 *
	 * @param name The name of the DHCP option
	 * @return This object, which enables chaining of methods
	 */
	public DHCP_Option name (String name)
	{
		this.name = name;
		return this;
	}

	/**
	 * Sets the data type of the DHCP option.
	 *
	 * @param data_type The option's data type
	 * @return This object, which enables chaining of methods
	 */
	public DHCP_Option data_type (DATA_TYPE data_type)
	{
		this.data_type = data_type;
		return this;
	}

	/**
	 * Sets the type of DHCP &quot;object&quot; this is.
	 *
	 * @param type The DHCP option type
	 * @return This object, which enables chaining of methods
	 */
	public DHCP_Option type (TYPE type)
	{
		this.type = type;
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
	public DHCP_Option unlink ()
	{
		super.unlink();
		// Resetting id after the parent unlink makes a later load_object verify the name against
		// the datastore again instead of keeping the old id.
		id = null;
		return this;
	}
	
	// *********************************************************************************
	// 	ATTRIBUTE METHODS
	// *********************************************************************************
	
	/**
	 * Returns a String containing the single-valued attributes of the DHCP option,
	 * which can be used to sort the values.
	 * 
	 * @see stanford.netdb.Attribute#single_value_attributes()
	 */
	public String single_value_attributes()
	{
		String output = "";
		
		// Fields are read directly rather than through the accessors, so building this sort key
		// never triggers completion. A null field prints as "null" and enums print their constant
		// names; for example, name "opt" with STRING and OPTION gives "opt STRING OPTION".
		output += this.name + " " + this.data_type + " " + this.type;
		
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

		// Only name and applications receive placeholders; id, data_type and type stay null until
		// set. flag_field_as_defined and clear_default_member_data must test for exactly these
		// placeholders.
		if (this.name == null)
			this.name = NetDB.unset_string;

		if (this.applications == null)
			this.applications = NetDB.unset_hashtable;
		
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
			// Once a field is marked as loaded, a leftover placeholder becomes null so it is never
			// reported as real data. The string placeholder is matched with equals.
			if (NetDB.unset_string.equals(this.name))
				this.name = null;
		} else if (field == Field.APPLICATION) {
			// The table is compared by identity, so only the shared placeholder instance is
			// cleared. A loaded table with equal contents is kept.
			if (this.applications == NetDB.unset_hashtable)
				this.applications = null;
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

		// These are the same placeholder tests as in flag_field_as_defined, applied to every field
		// at once. The three methods must stay in step with one another.
		if (NetDB.unset_string.equals(this.name))
			this.name = null;

		if (this.applications == NetDB.unset_hashtable)
			this.applications = null;

		return;
	}
	
	// *********************************************************************************
	// 	ToString METHODS 
	// *********************************************************************************

	/**
	 * Returns a human-readable representation of the data member of this object.
	 * 
	 * @return A String
	 */
	public String toString ()
	{
		String returned_string = "";
		
		try {
			// toString cannot throw checked exceptions, so any failure is logged and an empty
			// string is returned. This form uses the FULL format with recursion, whereas
			// toString(format) does not recurse.
			returned_string = this.toString(NetDB.FORMAT.FULL, true);
		} catch (Exception exc) {
			logger().severe("An exception was encountered while attempting to convert "
				+ "a DHCP_Option into a string:\n" + Exception_Formatter.stack_trace(exc));
			returned_string = "";
		} // catch exception
		
		return returned_string;
	}
	
	/**
	 * Returns the string representation of all fields within the Record in the given 
	 * format.
	 * 
	 * @param format The {@link NetDB.FORMAT} to use when creating the string
	 * @return A String
	 * @see toString(FORMAT, Boolean)
	 * @see NetDB
	 * @see NetDB.toString(FORMAT, String, String, Stanford_Class, Boolean)
	 */
	public String toString (NetDB.FORMAT format)
		throws Exception
	{
		return toString(format, false);
	}
	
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
		return Record.toString(format, template_name, "dhcp_option", this, recurse);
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
	protected static DHCP_Option extract 
		(NetDB_Datastore datastore, Hashtable hashtable)
	{
		DHCP_Option dhcp_option_object = new DHCP_Option(datastore);
		
		// The object is flagged as system-created before its fields are filled from the datastore
		// row.
		dhcp_option_object.flag_as_system_created();
		
		dhcp_option_object.extract(hashtable);
		
		return dhcp_option_object;
	}

	/**
	 * Extracts a populated object of this type using the information in the provided 
	 * Hashtable and populates with it the subset of fields in the current object referred
	 * to in the provided Hashtable.
	 * 
	 * @param hashtable The information to transform into an object
	 * @return The populated object
	 */
	protected DHCP_Option extract (Hashtable hashtable)
	{
		// A null table leaves the object as it is. Otherwise applications is replaced outright, so
		// scopes from an earlier extract are dropped.
		if (hashtable == null)
			return this;
		
		// every key naming a known scope marks an object type the option applies to
		this.applications = new Hashtable<SCOPE, String>();
		Enumeration fetched_keys = hashtable.keys();
		while (fetched_keys.hasMoreElements())
		{
			// Keys must be Strings; the values stored under them are never read.
			String key = (String)fetched_keys.nextElement();
			SCOPE scope = SCOPE.fetch(key);
			
			if (scope != null) {
				this.applications.put(scope, "");
				// Only keys that named a scope are removed, so any others remain in the
				// caller's table for the unhandled-keys check.
				hashtable.remove(key);
			}
		} // end while+iterator through the returned hashtable
		
		NetDB.unhandled_keys(hashtable, "DHCP_Option.extract");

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
		// The four has_access overloads differ only in which of datastore and user are supplied.
		// Each one checks the DHCP_OPTION record type.
		return Privilege.has_access(Record_Type.DHCP_OPTION);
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
		return Privilege.has_access(user, Record_Type.DHCP_OPTION);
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
		return Privilege.has_access(datastore, Record_Type.DHCP_OPTION);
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
		return Privilege.has_access(datastore, user, Record_Type.DHCP_OPTION);
	}
	
	// *********************************************************************************
	// 	LOAD METHODS
	// *********************************************************************************

	/**
	 * Loads a the DHCP option associated with the provided name from the datastore.
	 * 
	 * @param name The handle of the DHCP option to load
	 * @throws Record_Not_Found
	 * @throws Insufficient_Information
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 */
	public static DHCP_Option load (String name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, 
		Record_Not_Found 
	{
		return load(NetDB.default_datastore(), name);
	}
	
	/**
	 * Loads an object from the datastore based on the handle that uniquely identifies
	 * the specific type of object.
	 * 
	 * @param datastore The datastore in which the object lives 
	 * @param name The handle of the DHCP option to load
	 * @throws Record_Not_Found
	 * @throws Insufficient_Information
	 * @throws No_Datastore_Defined
	 * @throws Exception
	 * @see NetDB_Datastore
	 */
	public static DHCP_Option load (NetDB_Datastore datastore, String name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, 
		Record_Not_Found 
	{
		DHCP_Option dhcp_option_object = new DHCP_Option(datastore);
		dhcp_option_object.load_object(name);
		
		return dhcp_option_object;
	}
	
	/* (non-Javadoc)
	 * @see stanford.netdb.Record#load_object(java.lang.String)
	 */
	protected void load_object (String name)
		throws Exception, No_Datastore_Defined, Insufficient_Information,
			Record_Not_Found
	{
		// default the datastore, if necessary
		if (this.datastore == null)
			this.datastore = NetDB.default_datastore();
		// This check runs after the datastore has been defaulted, so an object created without a
		// datastore does not fail here by itself.
		NetDB_Datastore.defined_or_die(this.datastore);
		
		// A null, empty or whitespace-only name is rejected before any transaction starts. The
		// name is stored untrimmed further down.
		if ((name == null) || name.trim().equals(""))
			throw Insufficient_Information.missing_handle();

		// check to see if the handle has an associated id
		String transaction_identifier = "";
		try {
			transaction_identifier = 
				this.datastore.start_transaction(NetDB.current_method_name());
			
			// An id that is already present skips verification, so in that case the name is not
			// looked up at all.
			if (this.id == null) {
				this.id = 
					this.datastore.dhcp_option().verify_or_die(transaction_identifier, 
						name);
			} // anything to do?
		} finally {
			// The transaction only covers the lookup and is rolled back in every case, including
			// success, so nothing is written.
			this.datastore.rollback_transaction(transaction_identifier);
		} // finally
		// The name is set only after verification returns, so a failed lookup leaves the previous
		// name in place.
		this.name = name;
		
		// note the fact that this is system-created object and that it needs loading
		this.flag_as_system_created().flag_as_loaded();
		
		return;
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
	 * @see NetDB_Object
	 * @see list(NetDB_Datastore)
	 * @see list(SCOPE)
	 * @see list(NetDB_Datastore, SCOPE)
	 */
	public static Collection<DHCP_Option> list ()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return list(NetDB.default_datastore(), null);
	}

	/**
	 * Returns a Collection of all objects of this type of which the user is the creator
	 * or for which the user has privileges to retrieve sorted in some interesting order 
	 * by the system.
	 * 
	 * @param scope Limit the list to only those DHCP options which can be applied to the
	 *   given objects
	 * @return A Collection of objects of this {@link NetDB_Object} type.
	 * @throws Exception
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @see NetDB_Object
	 * @see list()
	 * @see list(NetDB_Datastore)
	 * @see list(NetDB_Datastore, SCOPE)
	 */
	public static Collection<DHCP_Option> list (SCOPE scope)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return list(NetDB.default_datastore(), scope);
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
	 * @see NetDB_Object
	 * @see list()
	 * @see list(SCOPE)
	 * @see list(NetDB_Datastore, SCOPE)
	 */
	public static Collection<DHCP_Option> list (NetDB_Datastore datastore)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return list(datastore, null);
	}

	/**
	 * Returns a Collection of all objects of this type of which the user is the creator
	 * or for which the user has privileges to retrieve sorted in some interesting order 
	 * by the system.
	 *
	 * @param datastore The datastore on which to search
	 * @param scope Limit the list to only those DHCP options which can be applied to the
	 *   given objects
	 * @return A Collection of objects of this {@link NetDB_Object} type.
	 * @throws Exception
	 * @throws No_Datastore_Defined
	 * @throws Insufficient_Information
	 * @see NetDB_Object
	 * @see list()
	 * @see list(SCOPE)
	 * @see list(NetDB_Datastore)
	 */
	public static Collection<DHCP_Option> list (NetDB_Datastore datastore, 
		SCOPE scope)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Unlike load_object, this method does not default a null datastore; the caller must
		// supply one.
		Vector<DHCP_Option> dhcp_options = new Vector<DHCP_Option>();
		String transaction_identifier = "";
		
		// fetch a list of attributes from the DHCP option table for every record
		Hashtable dhcp_option_array = null;
		try {
			transaction_identifier = 
				datastore.start_transaction(NetDB.current_method_name());
			// The result maps each option name to a per-option table whose keys are scope strings,
			// as extract and name(key) below expect.
			dhcp_option_array = datastore.dhcp_option().list(transaction_identifier);
		} finally {
			datastore.rollback_transaction(transaction_identifier);
		} // finally - rollback transaction
		
		// iterate through the Hashtable and create objects for each element
		if (dhcp_option_array != null) {
			Enumeration keys = dhcp_option_array.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				
				DHCP_Option dhcp_option = 
					DHCP_Option.extract(datastore, 
						(Hashtable) dhcp_option_array.get(key));
				// The name comes from the outer key, not from the inner table, because extract
				// only reads scope keys.
				dhcp_option.name(key);
				
				// limit the list of options to those applicable to the given scope
				if ((scope == null) || (dhcp_option.applications.get(scope) != null))
					dhcp_options.add(dhcp_option);
			} // end while+iterator through the Hashtable
		} // anything new?
		
		// sort the list before returning
		Collections.sort(dhcp_options);
		
		// A null result from the datastore yields an empty collection rather than null.
		return dhcp_options;
	}

	// *********************************************************************************
	// 	DELETE METHODS
	// *********************************************************************************

	/**
	 * Deletes the DHCP option from the default datastore.
	 *
	 * @throws Not_Implemented
	 */
	public void delete () 
		throws Not_Implemented 
	{
		// This always ends in Not_Implemented; the default datastore is merely resolved first.
		delete(NetDB.default_datastore());
	}	
	
	/**
	 * Deletes the DHCP option from the specified datastore.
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
	 * Deletes a DHCP option from the default datastore.
	 * 
	 * @param name The name of the DHCP option to delete
	 * @throws Not_Implemented
	 */
	public static void delete (String name) 
		throws Not_Implemented 
	{
		delete(NetDB.default_datastore(), name);
	}	
	
	/**
	 * Deletes a DCHP option from the specified datastore.
	 *
	 * @param datastore The datastore on which to search
	 * @param name The name of the DHCP option to delete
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
	 * Commits all changes to the DHCP option using the passed in authentication
	 * parameters.
	 *
	 * @param datastore The datastore on which to commit the DHCP option
	 * @throws Not_Implemented
	 */
	public DHCP_Option commit (NetDB_Datastore datastore) 
		throws Not_Implemented 	
	{
		throw new Not_Implemented("This class cannot currently be committed.");
	}

} // end DHCP_Option
