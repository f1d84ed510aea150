/*
 * Models one IP address record: its address, active flag, reservation time, reserving user id and
 * a set of A_Name children, with fields fetched on demand through a NetDB_Datastore. Each field
 * holds null, a real value, or a NetDB.unset_* sentinel; initialize_member_data,
 * flag_field_as_defined and clear_default_member_data move fields between null and those
 * sentinels, and the getters pass the sentinel to internal_complete. Every static reserve overload
 * ends in reserve_addresses, which reserves inside a transaction and returns sorted IP_Address
 * objects. has_access chains read-only transactions that are all rolled back. commit either
 * reserves and accepts a new record or updates an existing one, then commits the names; bind,
 * unbind, unlink and the flag_as_* methods cascade to those names.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.util.TZ_Timestamp;

/**
<pre>
This class handles ip addresses.

Information can be set by calling the appropriate setter, or the appropriate
bind methods can be used to load in existing information.  Individual
attributes can be loaded in from the database by calling their
respective getter methods.

Instances of this class can be out of sync with the actual database records
if records are updated elsewhere for this IP_Address or any of its parents.

The ip address can be set by passing a valid IP string to the constructor.
Use the handle() methods to retrieve this information. 

Unless an exception is thrown, every setter returns this object.
This allows calls to be chained.

Binding, unbinding, and unlinking:

This object can be bound to and unbound from a NetDB_Datastore.

A NetDB_Datastore provides an interface to the database for this object.
Binding also binds the names of this address to the same datastore.

Unbinding sets the datastore in this object and in its names to null.

Unlinking removes the datastores referred to by this object and its names,
and clears the known id of this address.

</pre>
*/
public class IP_Address extends NetDB<IP_Address>
{

	// **************************************************
	// *
	// * Fields
	// *
	// **************************************************

	public static String template_name = "templates/toString/ip_address.tmpl";
	/**
	 * Template path passed to the base toString by toString(FORMAT, Boolean).
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identity marker that commit tests with ==, meaning "no stored record yet"; because it uses
	 * the no-argument constructor, its active is true and its names are null.
	 */
	protected static final IP_Address EMPTY = new IP_Address();

	// data
	private Integer id = null;
	/**
	 * Each data field below is null when not set, a NetDB.unset_* sentinel after
	 * initialize_member_data, or a real value; id is cached by verify_or_die and cleared by
	 * unlink.
	 */
	private IPaddress ip = null;
	private Boolean active = null;
	private TZ_Timestamp reserved = null;
	private Integer reserved_by = null;
	private Multi_Value_Attribute<A_Name> names = null;
	


	// **************************************************
	// *
	// * Constructors
	// *
	// **************************************************

	protected IP_Address() {
		// init() leaves the address unset and sets active to true.
		init();
	}

	/**
	 * The string is parsed by IPaddress first, so a malformed address throws before any field is
	 * set.
	 */
	public IP_Address(String ip) throws Exception { this(new IPaddress(ip)); }

	public IP_Address(IPaddress ip) {
		init(ip);
	}

	public IP_Address(IPaddress ip, Boolean active) {
		init(ip, active);
	}

	protected IP_Address(NetDB_Datastore datastore) {
		super(datastore);
		init();
	}

	/**
	 * As with the plain string constructor, parsing happens before the datastore is stored.
	 */
	public IP_Address(NetDB_Datastore datastore, String ip) throws Exception { this(datastore, new IPaddress(ip)); }

	public IP_Address(NetDB_Datastore datastore, IPaddress ip) {
		super(datastore);
		init(ip);
	}

	public IP_Address(NetDB_Datastore datastore, IPaddress ip, Boolean active) {
		super(datastore);
		init(ip, active);
	}

	private void init() {
		// Defaults active to true for every constructor that does not pass an explicit flag.
		init(null, true);
	}

	private void init(IPaddress ip) {
		init(ip, true);
	}

	private void init(IPaddress ip, Boolean active) {
		// A null ip is skipped so the setter's unbind check never runs during construction; a null
		// active is also skipped, so IP_Address(ip, null) leaves active null.
		if (ip != null) address(ip);
		if (active != null) active(active);
	}

	/**
	 * Factory used by reserve_addresses to build each reserved result; because it is protected and
	 * non-static, a subclass can override it so that reservations return its own type.
	 */
	protected IP_Address new_instance(NetDB_Datastore datastore, String handle)
		throws Exception
	{
		return (new IP_Address(datastore, handle));
	}

	// **************************************************
	// *
	// * Attribute accessors
	// *
	// **************************************************

	protected Integer id()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Resolves and caches the database id, so the first call needs a datastore and an address
		// that exists in it.
		verify_or_die();
		return id;
	}

	public IPaddress address()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The address only counts as unloaded when it is the unset_address sentinel that
		// initialize_member_data installs.
		internal_complete(ip, NetDB.unset_address, "address");
		return ip;
	}

	public Boolean active()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(active, NetDB.unset_boolean, "active");
		return active;
	}

	public Boolean is_active()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Same value and same loading behaviour as active().
		return active();
	}

	/**
	 * Unboxes active, so active must be non-null; true becomes 1 and false becomes 0, the form
	 * accept and commit send to the datastore.
	 */
	protected Integer active_int() { if (active) return new Integer(1); return new Integer(0); }

	public Collection<A_Name> names()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(names, NetDB.unset_mva_a_name, "names");
		// Even after completion names may be null or still the sentinel; callers then get an empty
		// collection rather than null.
		if ((names == null) || (names == NetDB.unset_mva_a_name)) return (new Multi_Value_Attribute<A_Name>()).all_values();
		return names.all_values();
	}

	/**
	 * Reads only the local field and never loads from the datastore; any non-null object counts as
	 * reserved.
	 */
	public Boolean is_reserved() { if (reserved != null) return true; return false; }


	// **************************************************
	// *
	// * handle methods
	// *
	// **************************************************

        public String handle() { return handle(0); }
		/**
		 * The mode is passed straight to IPaddress.toString; handle() uses 0 and verify_or_die
		 * uses 8. Returns null when no address has been set.
		 */
		public String handle(int mode) {
			if (ip != null) return ip.toString(mode);
			return null;
	}


	// **************************************************
	// *
	// * Attribute setters
	// *
	// **************************************************

	protected IP_Address id(Integer id) { this.id = id; return this; }

	public IP_Address address(String ip_string)
		throws Exception {
		// Parsing errors from IPaddress propagate and leave the current address untouched.
		return address(new IPaddress(ip_string));
	}

	public IP_Address address(IPaddress ip) {
		if ((this.ip != null) &&
		    (this.ip != NetDB.unset_address) &&
		    ((ip == null) || ((ip != null) && (ip.compareTo(this.ip) != 0))))
			unbind();
			// Runs whether or not the unbind above happened.
			this.ip = ip;
		return this;
	}

	/**
	 * Unlike address(), changing active never unbinds.
	 */
	public IP_Address active(Boolean active) { this.active = active; return this; }
	public IP_Address activate() { return active(true); }
	public IP_Address deactivate() { return active(false); }

	public IP_Address add_name(String name) {
		return add_name(new A_Name(name));
	}

	public IP_Address add_name(String name, String domain) {
		return add_name(new A_Name(name, domain));
	}

	public IP_Address add_name(A_Name name) {
		// A null or sentinel set is replaced by a real one before adding, so the first name added
		// discards the "not loaded" marker.
		if ((names == null) || (names == NetDB.unset_mva_a_name)) names = new Multi_Value_Attribute<A_Name>();
		// Marking the name user-created is applied to every name added here, including those added
		// through add_names and extract.
		name.flag_as_user_created();
		names.add(name);
		return this;
	}

	public IP_Address add_names(Collection<A_Name> names) {
		// Each element goes through add_name, so each one is flagged user-created.
		for (A_Name a : names) { add_name(a); }
		return this;
	}

	public IP_Address remove_name(String name) {
		return remove_name(new A_Name(name));
	}

	public IP_Address remove_name(String name, String domain) {
		return remove_name(new A_Name(name, domain));
	}

	public IP_Address remove_name(A_Name name) {
		// Only a null set is skipped; the sentinel set is passed to remove as it is.
		if (names != null) names.remove(name, true);
		return this;
	}

	public IP_Address remove_names(Collection<A_Name> names) {
		for (A_Name name : names) { remove_name(name); }
		return this;
	}

	// **************************************************
	// *
	// * Binding and unbinding
	// *
	// **************************************************

	public IP_Address bind(NetDB_Datastore datastore)
		throws No_Datastore_Defined
	{
		// The address is bound first and its names follow, so both refer to the same datastore.
		super.bind(datastore);
		bind_children(names, datastore);
		return this;
	}

	public IP_Address unbind() {
		super.unbind();
		// Also run by address() whenever the address changes.
		unbind_children(names);
		return this;
	}

	public IP_Address unlink() {
		super.unlink();
		unlink_children(names);
		// Clearing the cached id makes the next verify_or_die look it up again in the datastore.
		id = null;
		return this;
	}


	// **************************************************
	// *
	// * comparison methods
	// *
	// **************************************************

	public int compareTo(IP_Address o) {
		IPaddress myip = this.ip; IPaddress hip = null;
		if (o != null) hip = o.ip;
		if ((myip == null) && (hip == null)) return 0;
		if (myip == null) return -1;
		if (hip == null) return 1;

		return myip.compareTo(hip);
	}


	// **************************************************
	// *
	// * NetDB methods
	// *
	// **************************************************

	public String single_value_attributes() {
		// With no address the text starts with the space, e.g. " true"; active is printed as it
		// stands, including null or its sentinel.
		String text = "";
		if (ip != null)
			text += ip.toString();
		text += " "+active;
		return text;
	}

	protected void initialize_member_data()
	{
		// Turns every null field into its unset sentinel, so internal_complete can tell "never
		// loaded" apart from a value that is truly absent.
		if (ip == null) ip = NetDB.unset_address;
		if (active == null) active = NetDB.unset_boolean;
		if (reserved == null) reserved = NetDB.unset_tz_timestamp;
		if (reserved_by == null) reserved_by = NetDB.unset_integer;

		if (names == null) names = NetDB.unset_mva_a_name;
	}

	protected void flag_field_as_defined(Field datum)
	{
		// Only the named field is touched, and only when it still holds its sentinel, so values
		// already set are kept.
		if (datum == Field.ADDRESS) { if (ip == NetDB.unset_address) ip = null; }
		else if (datum == Field.ACTIVE) { if (active == NetDB.unset_boolean) active = null; }
		else if (datum == Field.RESERVED) { if (reserved == NetDB.unset_tz_timestamp) reserved = null; }
		else if (datum == Field.RESERVED_BY) { if (reserved_by == NetDB.unset_integer) reserved_by = null; }
		else if (datum == Field.NAME) { if (names == NetDB.unset_mva_a_name) names = null; }
	}

	protected void clear_default_member_data()
	{
		// The reverse of initialize_member_data for every field at once; real values are left as
		// they are.
		if (ip == NetDB.unset_address) ip = null;
		if (active == NetDB.unset_boolean) active = null;
		if (reserved == NetDB.unset_tz_timestamp) reserved = null;
		if (reserved_by == NetDB.unset_integer) reserved_by = null;
		if (names == NetDB.unset_mva_a_name) names = null;
	}


    protected NetDB flag_as_user_created() {
        super.flag_as_user_created();
        if (names != null) {
            // Each name returned by all_values(true) receives the same flag as this address; the
            // three methods below repeat this cascade for their own flags.
            for (A_Name name : names.all_values(true)) {
                name.flag_as_user_created();
            }
        }
        return this;
    }

    protected NetDB flag_as_modified() {
        super.flag_as_modified();
        if (names != null) {
            for (A_Name name : names.all_values(true)) {
                name.flag_as_modified();
            }
        }
        return this;
    }

	protected IP_Address flag_as_system_created() {
		super.flag_as_system_created();
		if (names != null) {
			for (A_Name name : names.all_values(true)) {
				name.flag_as_system_created();
			}
		}
		return this;
	}

	protected IP_Address flag_as_loaded() {
		super.flag_as_loaded();
		if (names != null) {
			for (A_Name name : names.all_values(true)) {
				name.flag_as_loaded();
			}
		}
		return this;
	}


	public String toString(FORMAT format, Boolean long_form)
		throws Exception
	{
		// Renders with the ip_address template, passing this object under the name "ip_address".
		return toString(format, IP_Address.template_name, "ip_address", this, long_form);
	}


	// **************************************************
	// *
	// * IP_Address-specific methods
	// *
	// **************************************************

	// extract methods
	protected static IP_Address extract(NetDB_Datastore datastore, Hashtable h) {
		// The new object is bound to the datastore and flagged system-created before extract fills
		// it in from the hashtable.
		IP_Address ip = new IP_Address(datastore);
		ip.flag_as_system_created();
		ip.extract(h);
		return ip;
	}

	@SuppressWarnings("unchecked")
	protected IP_Address extract(Hashtable h) {
		if (h == null) return this;

		// Starts from an empty name set, so any names held before are dropped rather than merged.
		names = new Multi_Value_Attribute<A_Name>();

		// single value attributes
		IPaddress ip = null;
		// A missing or malformed "ip_address" value leaves ip null, and the exception is only
		// logged at fine level; address(null) will then unbind if a real address was held.
		try { ip = new IPaddress((String) h.get("ip_address")); } catch (Exception e) { logger().fine(Exception_Formatter.stack_trace(e)); }
		address(ip);
		// Each handled key is removed so that unhandled_keys only sees the leftovers.
		h.remove("ip_address");

		// The cast allows null, which leaves active null.
		active((Boolean) h.get("active?"));
		h.remove("active?");

		// multi value attributes
		Hashtable t = (Hashtable) h.get("names");
		// "names" maps string keys to nested hashtables; each nested table becomes an A_Name bound
		// to this datastore and is added through add_name.
		if (t != null) {
			Enumeration e = t.keys();
			while (e.hasMoreElements()) {
				String k = (String) e.nextElement();
				add_name(A_Name.extract(datastore, (Hashtable) t.get(k)));
			}
		}
		h.remove("names");

		// Called after all known keys have been removed, so only unrecognised keys remain for it
		// to report.
		unhandled_keys(h, "IP_Address.extract");

		return this;
	}

	protected void delete_children(String tid, IP_Address to_delete, Timestamp commit_time)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Names present in to_delete but missing from this object's names are the ones deleted,
		// each inside the caller's transaction.
		Vector to_remove = Multi_Value_Attribute.compare_for_commit(names, to_delete.names).only_in_set2();
		for (int i = 0; i < to_remove.size(); i++) {
			A_Name name = (A_Name) to_remove.get(i);
			name.delete(tid, commit_time);
		}
	}


	// **************************************************
	// *
	// * id methods
	// *
	// **************************************************

	private void verify_or_die()
		throws Exception, No_Datastore_Defined, Insufficient_Information
        {
		// Looks the address up by its mode-8 handle and caches the resulting id.
		id = verify_or_die(this.handle(8));
	}

	private Integer verify_or_die(String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Falls back to get_datastore when this object is not bound; defined_or_die then throws if
		// that is still null.
		if (datastore == null) datastore = get_datastore();
		NetDB_Datastore.defined_or_die(datastore);
		// A cached real id avoids a database round trip.
		if ((id != null) && (id != NetDB.unset_integer)) return id;

		// tid starts empty so the finally block has a value to pass to rollback even if
		// start_transaction throws.
		String tid = "";
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			return datastore.ip_address().verify_or_die(tid, ip);
		}
		finally {
			// The lookup only reads, so the transaction is rolled back whether or not
			// verify_or_die succeeds.
			datastore.rollback_transaction(tid);
		}
	}

	public static Boolean has_access(String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return has_access(null, null, ip);
	}

	public static Boolean has_access(User user, String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return has_access(null, user, ip);
	}

	public static Boolean has_access(NetDB_Datastore datastore, String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return has_access(datastore, null, ip);
	}

	public static Boolean has_access(NetDB_Datastore datastore, User user, String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// A null datastore falls back to the default one, and a null user falls back to the
		// datastore's operating user; if neither is available, Insufficient_Information is thrown.
		if (datastore == null) datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(datastore);

		// get the User
		if (user == null) {
			user = datastore.operating_user();
			if (user == null) {
				throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
			}
		}

		// get the ip_address id (checks ip address exists in db)
		Integer address_id = null;
		String tid = "";
		// Any failure here, such as an address not found in the database, makes the result false
		// instead of an exception; the rollback in finally still runs before the return.
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			address_id = datastore.ip_address().verify_or_die(tid, ip);
		}
		catch (Exception e) {
			return false;
		}
		finally {
			datastore.rollback_transaction(tid);
		}

		// get the closest name to that address (checks address is under network)
		String name_handle = "";
		// A null closest name, meaning no name covers the address, means no access; exceptions
		// from this step are not caught.
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			name_handle = datastore.ip_address().closest_name(tid, ip);
		}
		finally {
			datastore.rollback_transaction(tid);
		}
		if (name_handle == null) return false;


		// get related network or node (checks it's for a node or network)
		Integer name_id = null;
		Integer node_id = null;
		Boolean is_node = true;
		// The name is resolved with "%" as the second argument; a null related node means the name
		// is tied to a network instead.
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			name_id = datastore.name().verify_or_die(tid, name_handle, "%");
			node_id = datastore.name().related_node(tid, name_id);
		}
		finally {
			datastore.rollback_transaction(tid);
		}
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			// The related_network result is discarded; this call only matters because it throws
			// when the name has no network either.
			if (node_id == null) { is_node = false; datastore.name().related_network(tid, name_id); }
		}
		finally {
			datastore.rollback_transaction(tid);
		}

		// now we have the node or network, run the user through the
		// applicable node or network has_access method
		if (((is_node == true) && (Node.has_access(datastore, user) == false)) ||
			((is_node == false) && (Network.has_access(datastore, user) == false))) return false;


		// and finally check the address for this user
		if (Group.has_access(datastore,
				     user.id(),
				     Record_Type.ADDRESS.toString(),
				     address_id) == true) 
			return true;

		// Reached when the node or network check has passed but Group.has_access denied the
		// address itself for this user.
		return false;
	}


	/**
	 * Returns the object unchanged without loading anything.
	 */
	protected IP_Address complete_object()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return this;
	}



	// **************************************************
	// *
	// * reservation methods
	// *
	// **************************************************

	public static Collection reserve(IPaddress ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Each overload without a datastore uses NetDB.default_datastore(); missing arguments
		// default to one address, network false and reverse zone name false.
		return reserve(NetDB.default_datastore(), ip.toString(), 1, false, false);
	}

	public static Collection reserve(IPaddress ip, int num)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip.toString(), num, false, false);
	}

	public static Collection reserve(IPaddress ip, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip.toString(), 1, network, false);
	}

	public static Collection reserve(IPaddress ip, int num, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip.toString(), num, network, false);
	}

	public static Collection reserve(IPaddress ip, int num, Boolean network, Boolean reverse_include_zone_name)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip.toString(), num, network, reverse_include_zone_name);
	}

	public static Collection reserve(NetDB_Datastore datastore, IPaddress ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// This goes through the IPaddress overload below, which converts the address to a string.
		return reserve(datastore, ip, 1, false, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, IPaddress ip, int num)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip, num, false, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, IPaddress ip, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip.toString(), 1, network, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, IPaddress ip, int num, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip.toString(), num, network, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, IPaddress ip, int num, Boolean network, Boolean reverse_include_zone_name)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip.toString(), num, network, reverse_include_zone_name);
	}


	public static Collection reserve(String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip, 1, false, false);
	}

	public static Collection reserve(String ip, int num)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip, num, false, false);
	}

	public static Collection reserve(String ip, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip, 1, network, false);
	}

	public static Collection reserve(String ip, int num, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip, num, network, false);
	}

	public static Collection reserve(String ip, int num, Boolean network, Boolean reverse_include_zone_name)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(NetDB.default_datastore(), ip, num, network, reverse_include_zone_name);
	}

	public static Collection reserve(NetDB_Datastore datastore, String ip)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip, 1, false, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, String ip, int num)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip, num, false, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, String ip, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip, 1, network, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, String ip, int num, Boolean network)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return reserve(datastore, ip, num, network, false);
	}

	public static Collection reserve(NetDB_Datastore datastore, String ip, int num, Boolean network, Boolean reverse_include_zone_name)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// A throwaway instance acts as the receiver; reserve_addresses binds it to the datastore
		// before reserving.
		return (new IP_Address()).reserve_addresses(datastore, ip, num, network, reverse_include_zone_name);
	}


	public IP_Address reserve()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// A default datastore chosen here is kept in this object's datastore field.
		if (datastore == null) datastore = NetDB.default_datastore();
		return reserve(datastore);
	}

	public IP_Address reserve(NetDB_Datastore datastore)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The empty tid makes reserve_addresses open and commit its own transaction.
		return this.reserve("", datastore);
	}

	@SuppressWarnings("unchecked")
	protected IP_Address reserve(String tid, NetDB_Datastore datastore) 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Only null is rejected here; an address that is still the unset sentinel reaches
		// reserve_addresses as its string form.
		if (ip == null) throw Insufficient_Information.missing_information("IP");
		// Requests one address with network set to true and takes the first of the sorted results.
		IP_Address reserved_address = (IP_Address) reserve_addresses(tid, datastore, ip.toString(), 1, true, false).iterator().next();

		// clone to make sure we don't end up with a pointer to the same
		// timestamp object as the nested address
		if (reserved_address.reserved != null) reserved = new TZ_Timestamp(reserved_address.reserved);
		else reserved = null;
		// reserved_by is copied as it is, whereas the timestamp above is a new object.
		reserved_by = reserved_address.reserved_by;
		return this;
	}

	protected Collection reserve_addresses(NetDB_Datastore datastore, String ip, int num, Boolean network, Boolean reverse_include_zone_name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return this.reserve_addresses("", datastore, ip, num, network, reverse_include_zone_name);
	}

	// returns a sorted collection of IP_Addresses
	@SuppressWarnings("unchecked")
	protected Collection reserve_addresses(String tid, NetDB_Datastore datastore, String address, int num, Boolean network, Boolean reverse_include_zone_name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The datastore must be defined before bind, and this receiver is bound to it before
		// reserving.
		NetDB_Datastore.defined_or_die(datastore);
		bind(datastore);
		if (address == null) throw Insufficient_Information.missing_information("starting address");
		Integer net = 0;
		Integer revzone = 0;
		// The Boolean flags are unboxed here, so null throws; they are sent as 0 or 1, e.g.
		// network=true gives net=1.
		if (network == true) net = 1;
		if (reverse_include_zone_name == true) revzone = 1;

		Boolean local_transaction = false;
		// A null or empty tid means this method owns the transaction; otherwise the caller's
		// transaction is used and is never ended here.
		if ((tid == null) || (tid.equals("")) == true) local_transaction = true;

		Hashtable h = null;
		Boolean committed = null;
		// committed stays null until start_transaction succeeds, so a failed start neither rolls
		// back nor ends; false at the finally means reserve threw and the transaction is rolled
		// back, while true means it is ended.
		try {
			if (local_transaction == true) tid = datastore.start_transaction(NetDB.current_method_name());
			committed = false;
			h = datastore.ip_address().reserve(tid, address, num, net, revzone);
			committed = true;
		}
		finally {
			if ((committed != null) && (local_transaction == true)) {
				if (committed == false) datastore.rollback_transaction(tid);
				else datastore.end_transaction(tid);
			}
		}

		// "ip_addresses" maps each reserved address string to its reservation Timestamp, which may
		// be null.
		Hashtable ip_addresses = (Hashtable) h.get("ip_addresses");
		// Every result is attributed to the datastore's operating user, so an operating user must
		// be set.
		int operating_user_id = datastore.operating_user().id();

		Vector rv = new Vector();
		Enumeration e = ip_addresses.keys();
		while (e.hasMoreElements()) {
			String ip = (String) e.nextElement();
			// Built through new_instance, so each result is a separate object bound to the same
			// datastore.
			IP_Address new_address = this.new_instance(datastore, ip);
			Timestamp time = (Timestamp) ip_addresses.get(ip);
			if (time != null) new_address.reserved = new TZ_Timestamp(time);
			else new_address.reserved = null;
			new_address.reserved_by = operating_user_id;
			rv.add(new_address);
		}
		// Hashtable key order is not defined, so the results are sorted with compareTo to give
		// ascending address order.
		Collections.sort(rv);
		return rv;
	}

	public IP_Address unreserve()
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Uses this object's own datastore and always runs its own transaction, unlike
		// reserve_addresses.
		NetDB_Datastore datastore = this.get_datastore();
		NetDB_Datastore.defined_or_die(datastore);

		Boolean committed = null;
		String tid = "";
		try {
			tid = datastore.start_transaction(NetDB.current_method_name());
			committed = false;
			// Requires the address to be set; it is cancelled by its default string form.
			datastore.ip_address().cancel(tid, this.ip.toString());
			committed = true;
		}
		finally {
			// Same pattern as reserve_addresses: roll back on failure, end on success, nothing if
			// the start failed.
			if (committed != null) {
				if (committed == false) datastore.rollback_transaction(tid);
				else datastore.end_transaction(tid);
			}
		}

		// Reached only after cancel succeeds, since exceptions propagate past the finally block.
		reserved = null;
		reserved_by = null;

		return this;
	}

	protected IP_Address accept(String tid, NetDB_Datastore datastore, Integer owner_id, Timestamp commit_time, Record_Type obj_type) 
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		bind(datastore);
		// Requires active to be non-null; address() below may load the address from the datastore.
		Integer act = active_int();
		Interface_IP_Address.PTR_PREF preference = null;
		if (this instanceof Interface_IP_Address) preference = ((Interface_IP_Address) this).pref;
		// Only an Interface_IP_Address can carry its own PTR preference; every other address, or
		// one with no preference set, uses DEFAULT_PREF.
		if (preference == null) preference = Interface_IP_Address.DEFAULT_PREF;
		datastore.ip_address().accept(tid, address().toString(), act, preference.value(), owner_id, commit_time, obj_type.toString());
		return this;
	}


    protected IP_Address delete(String tid, Timestamp commit_time)
        	throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        NetDB_Datastore datastore = this.get_datastore();
        NetDB_Datastore.defined_or_die(datastore);
        // The record is deleted by id, so the id is resolved first; the object is then flagged
        // modified and user-created.
        verify_or_die();
        datastore.ip_address().delete(tid, commit_time, id);
        flag_as_modified().flag_as_user_created();
        return this;
    }



	protected void commit(String tid, NetDB_Datastore datastore, IP_Address compare_address, Integer owner_id, Timestamp commit_time, Record_Type obj_type)
		throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Binding first also binds the names, so the name commits below use the same datastore.
		bind(datastore);

		// when compare_address is EMPTY, this is an initial creation 
		if (compare_address == EMPTY) {

			// reserve the address table entry and accept it
			this.reserve(tid, datastore);
			// A new record is reserved and then accepted, both inside the caller's transaction;
			// reserve also copies back the reservation time and user.
			this.accept(tid, datastore, owner_id, commit_time, obj_type); 
		}

		else {
			// Existing records are updated by id, and only when a single-value field such as
			// active differs from the stored copy.
			verify_or_die();
			if (this.compare(compare_address, Attribute.COMPARISON_TYPE.SINGLE_VALUES) != 0) {

				Integer activeAsInt = active_int();
				Interface_IP_Address.PTR_PREF preference = null;
				if (this instanceof Interface_IP_Address) preference = ((Interface_IP_Address) this).pref;
				if (preference == null) preference = Interface_IP_Address.DEFAULT_PREF;

				// Sends active as 0 or 1 together with the same PTR preference rule that accept
				// uses.
				datastore.ip_address().update(tid, commit_time, id, activeAsInt, preference.value());
			}
		}

		// Names present only on this side are committed as new records owned by this address's
		// handle; names on both sides commit only their children, each against its stored
		// counterpart at the same index.
		Comparison_Result cr = Multi_Value_Attribute.compare_for_commit(this.names, compare_address.names);
		Vector to_commit = cr.only_in_set1();
		Vector to_diff = cr.both_sets();

		for (int i = 0; i < to_commit.size(); i++) {
			A_Name name = (A_Name) to_commit.get(i);
			name.commit(tid, datastore, A_Name.EMPTY, this.handle(), commit_time, Record_Type.ADDRESS);
		}
		for (int i = 0; i < to_diff.size(); i++) {
			A_Name name = (A_Name) to_diff.get(i);
			name.commit_children(tid, datastore, (A_Name) cr.both_sets_alternate(i), id, commit_time, Record_Type.ADDRESS);
		}

	}
}
