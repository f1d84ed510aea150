/*
 * Models a directory person record whose fields are read through getters that first pass each
 * field, its unset marker and its name to internal_complete. Two static comparators order people
 * by last name plus name or by reg_id, and compare() picks one by a COMPARE_TYPE hint. Loading
 * turns a reg_id into a numeric id via verify_or_die, fetches the row inside a transaction, and
 * copies it in with extract, which consumes keys from the given table. insert_or_update writes the
 * fields and keeps the returned id, while delete and commit always throw Not_Implemented.
 */
package stanford.netdb;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * Data structure holding information about a person.
 * 
 * @see stanford.netdb.Person.COMPARE_TYPE
 * 
 */
public class Person extends Record<Person> {
	private static final long serialVersionUID = 1L;

	/**
	 * Matches strings of the form "name (netid)".
	 * The group(1) will be the name, and group(2) (if it exists), will be the netid.
	 */
	private static final Pattern name_netid_pattern = Pattern.compile("(\\S+ *.*?)(?: *\\((.+)\\))?");
	
	/**
	 * Comparison Types.
	 * 
	 */
	public static enum COMPARE_TYPE {
		/**
		 * compare based on the person's name
		 */
		NAME,
		/**
		 * compare based on the person's reg_id
		 */
		REGID};

	/**
	 * Comparator used to compare two Persons. This comparison takes in account
	 * both the first and last names.
	 * 
	 */
	public static Comparator <Person> name_comparator = new Comparator <Person> () {
		// Builds a lowercase key of last_name followed by name, e.g. last "Lee", name "Kim" gives
		// "leekim", which sorts after last "Lee", name "Adam" ("leeadam").
		public int compare (Person Thing1, Person Thing2) {
			String key1;
			String key2;
			
			/* First let's handle null something special */
			if ( Thing1 == null && Thing2 == null ) return 0;
			// A null Person ranks after any non-null one, so nulls end up last in an ascending
			// sort.
			if ( Thing1 == null && Thing2 != null ) return 1;
			if ( Thing1 != null && Thing2 == null ) return -1;
			
			String last_name_1 = Thing1.last_name;
			String last_name_2 = Thing2.last_name;
			
			// With no last_name the key is empty and name is ignored, so such a person sorts
			// before everyone with a last name, and two of them compare equal.
			if( last_name_1 == null  ) {
				key1 = "";
			} else {
				key1 = last_name_1 + Thing1.name;
			}
			if( last_name_2 == null ) {
				key2 = "";
			} else {
				key2 = last_name_2 + Thing2.name;
			}
			return key1.toLowerCase().compareTo(key2.toLowerCase());
		}

	};

	/**
	 * Comparator used to compare two Persons. The person's reg_id is used in the
	 * comparison, rather than their name. If two people have unset_string
	 * reg_ids, names are then used as a fall back mechanism.
	 * 
	 */
	public static Comparator <Person> regid_comparator = new Comparator <Person> () {
		// Null Persons sort last as in name_comparator; a null reg_id is treated as the empty
		// string.
		public int compare (Person Thing1, Person Thing2) {
			/* First let's handle null something special */
			if ( Thing1 == null && Thing2 == null ) return 0;
			if ( Thing1 == null && Thing2 != null ) return 1;
			if ( Thing1 != null && Thing2 == null ) return -1;
			
			String regid_lc1 = "";
			String regid_lc2 = "";
			if (Thing1.reg_id != null) regid_lc1 = (String) Thing1.reg_id;
			if (Thing2.reg_id != null) regid_lc2 = (String) Thing2.reg_id;
			// The name fallback applies only when both reg_ids equal the unset marker; if just one
			// is unset, the two strings are compared directly.
			if (regid_lc1.equals(NetDB.unset_string) && regid_lc2.equals(NetDB.unset_string)) {
				return name_comparator. compare (Thing1, Thing2);
			}
				
			return regid_lc1.toLowerCase().compareTo(regid_lc2.toLowerCase());
		}
	};

	/**
	 * Template path handed to Record.toString when rendering this type.
	 */
	public static String	template_name		= "templates/toString/person.tmpl";
	
	/**
	 * Numeric key set by verify_or_die, extract or insert_or_update; unlink resets it so the next
	 * id() looks it up again.
	 */
	protected Integer id = null;
	
	/**
	 * Null means no local value; initialize_member_data swaps nulls for NetDB's unset markers and
	 * clear_default_member_data swaps them back.
	 */
	protected String reg_id 	= null;
	protected String dir_id 	= null;
	protected String name 		= null;
	protected String last_name	= null;
	protected String phone 		= null;
	protected String email 		= null;
	protected String netid 		= null;
	protected Boolean active	= null;
	
	public Person() { init(); }
	
	protected Person(String reg_id, String name, Boolean active) {
		init(reg_id, name, active);
	}
	
	protected Person(String reg_id, String dir_id, String name, String last_name, String phone, String email, String netid, Boolean active) {
		init(reg_id, dir_id, name, last_name, phone, email, netid, active);
	}
	
	/**
	 * The datastore is handed to the superclass before init so the record is tied to it from the
	 * start.
	 */
	protected Person(NetDB_Datastore datastore) { super(datastore); init(); }
	
	protected Person(NetDB_Datastore datastore, String reg_id, String name, Boolean active) {
		super(datastore);
		init(reg_id, name, active);
	}
	
	protected Person(NetDB_Datastore datastore, String reg_id, String dir_id, String name, String last_name, String phone, String email, String netid, Boolean active) {
		super(datastore);
		init(reg_id, dir_id, name, last_name, phone, email, netid, active);
	}
	
	/**
	 * Create a transient Person instance out of a name_netid string
	 * @param datastore	use this data store
	 * @param name_netid just like it says
	 */
	protected Person(NetDB_Datastore datastore, String name_netid) {
		super(datastore);
		// For "Jane Doe (jdoe)" group 1 is "Jane Doe" and group 2 is "jdoe"; for "jdoe" alone
		// group 2 is null.
		Matcher name_net_id_match = name_netid_pattern.matcher(name_netid);
		// The input must begin with a non-space character; an empty or space-led string fails the
		// match and leaves every field null and the record unflagged.
		if (name_net_id_match.matches()) {
			String name = name_net_id_match.group(1);
			String netid = null;
			// groupCount() counts the groups in the pattern, two here, not the groups that
			// matched; group(2) returns null when no parenthesised netid was present.
			if (name_net_id_match.groupCount() > 1) {
				netid = name_net_id_match.group(2);
			}
			init(null, null, name, null, null, null, netid, null);
			flag_as_system_created();
		}
	}
	
	protected void init() { init(null, null, null, null, null, null, null, null); }
	
	protected void init(String reg_id, String name, Boolean active) { 
		init(reg_id, null, name, null, null, null, null, active);
	}

	
	/**
	 * Only non-null arguments are applied, so a null leaves that field's current value in place;
	 * values go through the setters, so dir_id is lowercased.
	 */
	protected void init(String reg_id, String dir_id, String name, String last_name, String phone, String email, String netid, Boolean active) {
		if (reg_id != null)
			reg_id(reg_id);
		if (dir_id != null)
			dir_id(dir_id);
		if (name != null)
			name(name);
		if (last_name != null)
			last_name(last_name);
		if (phone != null)
			phone(phone);
		if (email != null)
			email(email);
		if (netid != null)
			netid(netid);
		if (active != null)
			active(active);
	}
	
	protected Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information {
		// Resolves the numeric id from handle() and stores it in the field before returning it.
		verify_or_die();
		return id;
	}
	
	public String regID()		throws Exception, No_Datastore_Defined, Insufficient_Information	{ return reg_id(); }

	public String reg_id()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		// Hands the field, its unset marker and its name to internal_complete before returning the
		// field.
		internal_complete(reg_id, NetDB.unset_string, "reg_id");
		return reg_id;
	}
	
	public String name()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(name, NetDB.unset_string, "name");
		return name;
	}
	
	public String netID()		throws Exception, No_Datastore_Defined, Insufficient_Information	{ return netid(); }

	public String netid()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(netid, NetDB.unset_string, "netid");
		return netid;
	}
	
	public String email()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(email, NetDB.unset_string, "email");
		return email;
	}
	
	public String phone()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(phone, NetDB.unset_string, "phone");
		return phone;
	}
	
	public Boolean active()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(active, NetDB.unset_boolean, "active");
		return active;
	}
	
	public String lastname()	throws Exception, No_Datastore_Defined, Insufficient_Information	{ return last_name(); }
	
	public String last_name()	throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(last_name, NetDB.unset_string, "last_name");
		return last_name;
	}
	
	public String dirID()		throws Exception, No_Datastore_Defined, Insufficient_Information	{ return dir_id(); }

	public String dir_id()		throws Exception, No_Datastore_Defined, Insufficient_Information	{
		internal_complete(dir_id, NetDB.unset_string, "dir_id");
		return dir_id;
	}
	
	public String handle() { 
	    // Returns "" when reg_id holds the unset marker and otherwise reg_id as is, which may be
	    // null; verify_or_die rejects both.
	    return NetDB.unset_string.equals(reg_id) ? "" : reg_id;
	}
	
	protected Person id(Integer id) { this.id = id; return this; }
	protected Person reg_id(String reg_id) { this.reg_id = reg_id; return this; }
	protected Person name(String name) { this.name = name; return this; }
	protected Person netid(String netid) { this.netid = netid; return this; }
	protected Person email(String email) { this.email = email; return this; }
	protected Person phone(String phone) { this.phone = phone; return this; }
	protected Person active(Boolean active) { this.active = active; return this; }
	protected Person last_name(String last_name) { this.last_name = last_name; return this; }
	/**
	 * Lowercases the value, e.g. "ABC" becomes "abc"; null is stored as null.
	 */
	protected Person dir_id(String dir_id) { 
		if (dir_id != null)
			dir_id = dir_id.toLowerCase();
		this.dir_id = dir_id;
		return this;
	}
	
	public Person unlink() {
		// Also drops the cached id, so a later id() call asks the datastore again.
		super.unlink();
		id = null;
		return this;
	}

	protected void initialize_member_data() {
		super.initialize_member_data();
		// Each null field takes its unset marker; fields already holding a value are untouched.
		if (reg_id == null) reg_id = NetDB.unset_string;
		if (dir_id == null) dir_id = NetDB.unset_string;
		if (name == null) name = NetDB.unset_string;
		if (last_name == null) last_name = NetDB.unset_string;
		if (phone == null) phone = NetDB.unset_string;
		if (email == null) email = NetDB.unset_string;
		if (netid == null) netid = NetDB.unset_string;
		if (active == null) active = NetDB.unset_boolean;
	}
	
	/**
	 * Once a field is marked defined, an unset marker in it reverts to null; active is matched by
	 * reference against NetDB.unset_boolean.
	 */
	protected void flag_field_as_defined(Field field) {
		super.flag_field_as_defined(field);
		if (field == Field.REG_ID) {
			if (NetDB.unset_string.equals(reg_id)) reg_id = null;
		} else if (field == Field.DIR_ID) {
			if (NetDB.unset_string.equals(dir_id)) dir_id = null;
		} else if (field == Field.NAME) {
			if (NetDB.unset_string.equals(name)) name = null;
		} else if (field == Field.LAST_NAME) {
			if (NetDB.unset_string.equals(last_name)) last_name = null;
		} else if (field == Field.PHONE) {
			if (NetDB.unset_string.equals(phone)) phone = null;
		} else if (field == Field.EMAIL) {
			if (NetDB.unset_string.equals(email)) email = null;
		} else if (field == Field.NETID) {
			if (NetDB.unset_string.equals(netid)) netid = null;
		} else if (field == Field.ACTIVE) {
			if (active == NetDB.unset_boolean) active = null;
		}
	}
	
	/**
	 * Reverses initialize_member_data for every field still holding its unset marker.
	 */
	protected void clear_default_member_data() {
		super.clear_default_member_data();
		if (NetDB.unset_string.equals(reg_id)) reg_id = null;
		if (NetDB.unset_string.equals(dir_id)) dir_id = null;
		if (NetDB.unset_string.equals(name)) name = null;
		if (NetDB.unset_string.equals(last_name)) last_name = null;
		if (NetDB.unset_string.equals(phone)) phone = null;
		if (NetDB.unset_string.equals(email)) email = null;
		if (NetDB.unset_string.equals(netid)) netid = null;
		if (active == NetDB.unset_boolean) active = null;
	}
	
	public String single_value_attributes() {
		// Null fields appear as the text "null" in this space-separated string.
		return reg_id + " " + dir_id + " " +
			   name + " " + last_name + " " +
			   phone + " " + email + " " + netid + " " +
			   active;
	}


	public String toString(NetDB.FORMAT format, Boolean recursive)	throws Exception { return Record.toString(format, template_name, "person", this, recursive); }

	/**
	 * Default sort is by name, although compare() with no hint orders by reg_id.
	 */
	public Comparator <Person> sort_comparator() {
		return name_comparator;
	}
	  
	public int compareTo (Person Thing2) {
		return compare(this, Thing2);
	}
	
	public int compare (Person Thing1, Person Thing2) { return compare(Thing1, Thing2, COMPARE_TYPE.REGID); }
	
	/**
	 * Any other hint, including null, leaves result at 0 so the two compare equal.
	 */
	public int compare (Person Thing1, Person Thing2, COMPARE_TYPE sort_hint) {
		int result = 0;
		if (sort_hint == COMPARE_TYPE.NAME) {
			result = name_comparator. compare (Thing1, Thing2);
		} else if (sort_hint == COMPARE_TYPE.REGID) {
			result = regid_comparator. compare (Thing1, Thing2);
		}
		return result;
	}



	
	protected static Person extract(NetDB_Datastore datastore, Hashtable fields) {
		Person person = new Person(datastore);
		person.extract(fields);
		return person;
	}
	
	/**
	 * Each recognised key is removed from the caller's table so NetDB.unhandled_keys sees only the
	 * leftovers; a missing key sets its field to null, overwriting any earlier value.
	 */
	protected Person extract(Hashtable fields) {
		
		if (fields == null) return this;
		
		String id_value = (String) fields.get("id");
		// Integer.parseInt throws NumberFormatException if "id" is not numeric.
		if (id_value != null) id(Integer.valueOf(Integer.parseInt(id_value)));
		fields.remove("id");
		
		netid((String) fields.get("NetID"));				fields.remove("NetID");
		last_name((String) fields.get("lastname"));			fields.remove("lastname");
		name((String) fields.get("name"));					fields.remove("name");
		dir_id((String) fields.get("DirID"));				fields.remove("DirID");
		reg_id((String) fields.get("RegID"));				fields.remove("RegID");
		phone((String) fields.get("phone"));				fields.remove("phone");
		email((String) fields.get("email"));				fields.remove("email");
		
		// "dirActive?" wins over "active?"; when it is present, "active?" stays in the table and
		// is passed to unhandled_keys, and when both are absent active becomes null.
		Boolean active = (Boolean) fields.get("dirActive?");
		if (active == null) {
			active = (Boolean) fields.get("active?");
			fields.remove("active?");
		} else {
			fields.remove("dirActive?");
		}
		active(active);
		
		NetDB.unhandled_keys(fields, "Person.extract");
		
		return this;
	}
	
	private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information { id = verify_or_die(handle()); }
		
	private Integer verify_or_die(String reg_id) throws Exception, No_Datastore_Defined, Insufficient_Information {
		// Falls back to get_datastore() here, whereas load_object falls back to
		// NetDB.default_datastore().
		if (this.datastore == null) this.datastore = get_datastore();
		
		NetDB_Datastore.defined_or_die(this.datastore);
		// A cached id that is neither null nor the unset marker is returned without touching the
		// datastore.
		if (id != null && id != NetDB.unset_integer) return id;

		// A null, blank or unset handle cannot be looked up and raises
		// Insufficient_Information.missing_handle().
		if (reg_id == null || reg_id.trim().equals("") || reg_id.equals(NetDB.unset_string)) {
			throw Insufficient_Information.missing_handle();
		}
		
		String transaction = "";
		// The transaction is rolled back in every case, success included; if start_transaction
		// throws, rollback is called with the empty string.
		try {
			transaction = this.datastore.start_transaction(NetDB.current_method_name());
			return this.datastore.person().verify_or_die(transaction, reg_id);
		} finally {
			this.datastore.rollback_transaction(transaction);
		}
	}

	public static Person load(String reg_id) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		return load(NetDB.default_datastore(), reg_id);
	}
		
	public static Person load(NetDB_Datastore datastore, String reg_id) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		Person person = new Person(datastore);
		person.load_object(reg_id);
		return person;
	}
	
	protected void load_object(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		if (this.datastore == null) this.datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(this.datastore);
		// When id is already known the handle argument is not used.
		if (id == null) id = verify_or_die(handle);

		String transaction = "";
		try {
			transaction = this.datastore.start_transaction(NetDB.current_method_name());
			
			// info returns a field table that extract consumes, overwriting every field on this
			// object.
			extract(this.datastore.person().info(transaction, id));
			// The flags are set only after extract returns, so a failed fetch leaves the record
			// unflagged.
			flag_as_system_created().flag_as_loaded();
		} finally {
			this.datastore.rollback_transaction(transaction);
		}
	}

	/**
	 * Deleting and committing are refused for this type; each of these methods throws
	 * Not_Implemented.
	 */
	public void delete(NetDB_Datastore datastore) throws Not_Implemented {
		throw new Not_Implemented("This class cannot currently be deleted.");
	}

	public static void delete(String reg_id) throws Not_Implemented {
		delete(NetDB.default_datastore(), reg_id);
	}

	public static void delete(NetDB_Datastore datastore, String reg_id) throws Not_Implemented {
		throw new Not_Implemented("This class cannot currently be deleted.");
	}

	public Person commit(NetDB_Datastore datastore) throws Not_Implemented {
		throw new Not_Implemented("This class cannot currently be committed.");
	}

	protected Person insert_or_update() throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		if (datastore == null) datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(datastore);
		
		// null means start_transaction never returned, so nothing is ended; false after a start
		// means a later step threw and the transaction is rolled back; true ends it normally.
		Boolean succeeded = null;
		String transaction = "";
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			succeeded = false;
	
			// The boolean active is turned into an integer by boolean_to_integer before being
			// passed on.
			Hashtable return_values = datastore.person().insert(transaction, id, reg_id, name, netid, email, phone, boolean_to_integer(active), last_name, dir_id);
			// The new id is parsed from the "id" entry of the returned table; a null table keeps
			// the current id.
			if (return_values != null) id = new Integer((String) return_values.get("id"));
			
			flag_as_system_created().flag_as_loaded();
			succeeded = true;
		} finally {
			if (succeeded != null) {
				if (succeeded == false) {
					datastore.rollback_transaction(transaction);
				} else {
					datastore.end_transaction(transaction);
				}
			}
		}
		return this;
	}

}
