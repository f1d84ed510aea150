package stanford.netdb;

import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;

/**
 * <p>A class representing a Dynamic Host Configuration Protocol (DHCP) option and
 * its value that can be set on another object.</p>
 * 
 *  @see NetDB
 *  @see stanford.netdb.exceptions.Exception
 */
public class DHCP_Setting
	extends Attribute<DHCP_Setting>
{
	/**
	 * The name of the template file used to generate the String representation.
	 */
	public static String template_name = "templates/toString/dhcp_setting.tmpl";

	private static final long serialVersionUID = 1L;

	/**
	 * The option's handle is its name, and that name is what handle() and unique_identifier()
	 * return for the setting.
	 */
	private DHCP_Option option = null;
	private String value = null;
	
	// *********************************************************************************
	// 	CONSTRUCTORS
	// *********************************************************************************

	/**
	 * Creates an unpopulated DHCP_Setting object on the default datastore. 
	 */
	public DHCP_Setting ()
	{
		super();
		init();
		return;
	}

	/**
	 * Creates a DHCP setting object for the given option.
	 * 
	 * @param option
	 */
	public DHCP_Setting (DHCP_Option option)
	{
		super();
		init(option);
		return;
	}
	
	/**
	 * Creates a fully populated DHCP setting object.
	 * 
	 * @param option
	 * @param value
	 */
	public DHCP_Setting (DHCP_Option option, String value)
	{
		super();
		init(option, value);
		return;
	}
	
	/**
	 * Creates a fully populated object based on the name of the DHCP option and its
	 * value.
	 *
	 * @param name
	 * @param value
	 */
	public DHCP_Setting (String name, String value) 
		throws Exception
	{
		// This constructor bypasses init and the setters. new DHCP_Option(name) binds to the
		// protected handle constructor, which stores the name on an option created without a
		// datastore argument.
		option = new DHCP_Option(name);
		this.value = value;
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
		init(null, null);
		return;
	}
	
	/**
	 * Cleans up internal values during object construction.
	 * 
	 * @param option A DHCP_Option object
	 */
	private void init (DHCP_Option option)
	{
		init(option, null);
		return;
	}

	/**
	 * Cleans up internal values during object construction.
	 * 
	 * @param option
	 * @param value
	 */
	private void init (DHCP_Option option, String value)
	{
		if (option != null)
			this.option(option);
		
		if (value != null)
			this.value(value);
		
		return;
	}
	
	// *********************************************************************************
	// 	PUBLIC ACCESSOR METHODS
	// *********************************************************************************

	public DHCP_Option option ()
	{
		return option;
	}

	public String value ()
	{
		return value;
	}

	// *********************************************************************************
	// 	PUBLIC MUTATOR METHODS
	// *********************************************************************************

	public String handle ()
	{
		// An empty string is returned when no option is set. The result can still be null when the
		// option itself has no name.
		return (option != null) ? option.handle() : "";
	}

	public String unique_identifier ()
	{
		return handle();
	}
	
	public DHCP_Setting option (DHCP_Option option)
	{
		this.option = option;
		return this;
	}

	public DHCP_Setting value (String value)
	{
		this.value = value;
		return this;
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
			returned_string = this.toString(NetDB.FORMAT.FULL, true);
		} catch (Exception exc) {
			logger().severe("An exception was encountered while attempting to convert "
				+ "a DHCP_Setting into a string:\n" 
				+ Exception_Formatter.stack_trace(exc));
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
		// The setting is rendered with NetDB.toString, unlike the Record classes, which call
		// Record.toString.
		return NetDB.toString(format, template_name, "dhcp_setting", this, recurse);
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
	protected static DHCP_Setting extract 
		(NetDB_Datastore datastore, Hashtable hashtable)
	{
		// The table must not be null. The datastore is given only to the option; the setting
		// itself is built with the default constructor.
		DHCP_Setting dhcp_setting_object = new DHCP_Setting();
		
		// A missing "option" key gives an option whose name is null, because init ignores a null
		// handle.
		dhcp_setting_object.option = new DHCP_Option(datastore, 
			(String)hashtable.get("option"));
		hashtable.remove("option");
		
		dhcp_setting_object.value = (String)hashtable.get("value");
		hashtable.remove("value");
		
		// Only the option is flagged as system-created; the setting itself is not.
		dhcp_setting_object.option.flag_as_system_created();
		
		NetDB.unhandled_keys(hashtable, "DHCP_Setting.extract");

		return dhcp_setting_object;
	}

	public int compare (DHCP_Setting dhcp_setting_object_1,
		DHCP_Setting dhcp_setting_object_2)
	{
		// Null sorts before any setting, and two nulls compare as equal. Non-null pairs fall
		// through to compare(Attribute), which is the case-insensitive single-values comparison.
		if ((dhcp_setting_object_1 == null) && (dhcp_setting_object_2 == null))
			return 0;
		else if (dhcp_setting_object_1 == null)
			return -1;
		else if (dhcp_setting_object_2 == null)
			return 1;
		else 
			return dhcp_setting_object_1.compare(dhcp_setting_object_2);
	}
	
	/**
	 * This overloads Object.equals rather than overriding it, so callers that use equals(Object)
	 * do not reach it.
	 */
	public Boolean equals (DHCP_Setting element)
	{
		if (this.compare(element) == 0)
			return true;
		else
			return false;
	}
	
	public int compareTo (DHCP_Setting element)
	{
		int comparison_value = 0;
		
		// The option is compared first, and values are compared only when the options tie. This
		// ordering is separate from the case-insensitive compare.
		if ((option == null) || (element.option == null))
			comparison_value = (option == element.option) ? 0 : ((option == null) ? -1 : 1);
		else
			comparison_value = option.compareTo(element.option);

		// values can be null
		if (comparison_value == 0) {
			if ((value == null) || (element.value == null))
				comparison_value = (value == element.value) ? 0 : ((value == null) ? -1 : 1);
			else
				comparison_value = value.compareTo(element.value);
		}

		return comparison_value;
	}	
	
	// *********************************************************************************
	// 	ATTRIBUTE METHODS
	// *********************************************************************************
	
	/**
	 *<p>Returns a String containing the single-valued attributes of an object. The
	 * {@link DHCP_setting} uses the default behavior of attributes.</p>
	 * (non-Javadoc)
	 * 
	 * @see stanford.netdb.Attribute#single_value_attributes()
	 */
	public String single_value_attributes()
	{
		String output = "";
		
		if (option != null)
			output += option.single_value_attributes();
		
		// The space is added even when there is no option. For example, "opt STRING OPTION" with
		// value "42" gives "opt STRING OPTION 42", while no option with the same value gives "
		// 42".
		output += " " + value;
		
		return output;
	}

	/* (non-Javadoc)
	 * @see stanford.netdb.Attribute#compare(stanford.netdb.Attribute)
	 */
	public int compare (Attribute<DHCP_Setting> element) 
	{
		return this.compare(element, COMPARISON_TYPE.SINGLE_VALUES);
	}

	/* (non-Javadoc)
	 * @see stanford.netdb.Attribute#compare(stanford.netdb.Attribute, stanford.netdb.Attribute.COMPARISON_TYPE)
	 */
	public int compare (Attribute<DHCP_Setting> element, 
			Attribute.COMPARISON_TYPE comparison_type) 
	{
    	String this_string = null, element_string = null;

    	// UNIQUE_IDENTIFER compares handles, that is, option names; every other comparison type
    	// compares the single-value strings.
    	if (comparison_type == COMPARISON_TYPE.UNIQUE_IDENTIFER) {
    		this_string = this.unique_identifier();
    		element_string = (element == null) ? null : element.unique_identifier();
    	} else {
					this_string = this.single_value_attributes();
					element_string = (element == null) ? null : 
						element.single_value_attributes();
    	}

		// Both sides are lower-cased, so "OPT" and "opt" compare as 0, unlike the value comparison
		// in compareTo.
		if ((this_string == null) || (element_string == null))
			return (this_string == element_string) ? 0 : ((this_string == null) ? -1 : 1);

		return this_string.toLowerCase().compareTo(element_string.toLowerCase());
	}
	
} // end DHCP_Setting
