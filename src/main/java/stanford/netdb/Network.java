/*
 * Models one network record and moves it between memory and a NetDB_Datastore. Each single-value
 * field may be null, a shared NetDB "unset" sentinel, or real data, and each getter passes the
 * field and its sentinel to internal_complete before returning it. Names, address spaces, DHCP
 * settings and locations sit in Multi_Value_Attribute collections that are bound, unbound and
 * unlinked together with the record. Static load, list, search, move and delete methods open
 * datastore transactions and build Network objects, and extract turns a returned Hashtable into
 * fields. commit inserts or updates the row, diffs each collection against the stored copy, and
 * applies the changes under the record's lock before it ends the transaction.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.ssparser.SSparser;

////////////////////////////////////////////////////////////////////////
//                                                                    //
//   Network Record (IP Network or VLAN)                              //
//                                                                    //
////////////////////////////////////////////////////////////////////////
//                                                                    //
// The Network record represents a SUNet VLAN or IP network.  This    //
//		class can be used exactly like the Network record in        //
//		NetDB, allowing for the creation, searching and deletion of //
//	    records, as well as data verification.                      //
//                                                                    //
////////////////////////////////////////////////////////////////////////


/**
 * Network records represent VLANs or IP networks in the system.
 *
 */
public class Network extends Lockable<Network> {
	private static final long serialVersionUID = 1L;

	/**
	 * Template used by toString.
	 */
	public static String template_name = "templates/toString/network.tmpl";


    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   Class Attributes                                                 //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
	private Integer id = null;
	/**
	 * Getters read these single-value fields after internal_complete. Null and the unset sentinel
	 * are separate states: initialize_member_data, flag_field_as_defined and
	 * clear_default_member_data switch a field between them.
	 */
	private DHCP_Service dhcp_service = null;
	private Integer vlan = null;
	private String comment = null;

	/**
	 * Each collection holds null, the shared NetDB unset sentinel of its type, or a real
	 * Multi_Value_Attribute. The add methods replace null or the sentinel with a fresh collection,
	 * so new members never go into the shared sentinel object.
	 */
	private Multi_Value_Attribute<A_Name> names = null;
	private Multi_Value_Attribute<Address_Space> address_spaces = null;
	private Multi_Value_Attribute<DHCP_Setting> dhcp_settings = null;
	private Multi_Value_Attribute<Location> locations = null;

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//   Constructors                                                     //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////
	public Network () {
		// The constructors without a datastore leave the record unbound. A datastore can be
		// attached later through bind, or verify_or_die fills it from get_datastore when it is
		// first needed.
		init();
	}
	public Network( DHCP_Service in_dhcp_service, String in_comment ) {
		init(in_dhcp_service, in_comment);
	}

	public Network (NetDB_Datastore in_datastore) {
		super(in_datastore);
		init();
	}
	public Network( NetDB_Datastore in_datastore, DHCP_Service in_dhcp_service, String in_comment ) {
		super(in_datastore);
		init(in_dhcp_service, in_comment);
	}

	private void init () {
		init(null, null);
	}
	/**
	 * Null arguments are skipped, so those fields stay null. Non-null values go through the public
	 * setters rather than being assigned directly.
	 */
	private void init( DHCP_Service in_dhcp_service, String in_comment ) {
		if (in_dhcp_service != null) dhcp_service(in_dhcp_service);
		if (in_comment != null) comment(in_comment);
	}

		////////////////////////////////////////////////////////////////////////
		//                                                                    //
		//   Getters / Accessors                                              //
		//                                                                    //
		////////////////////////////////////////////////////////////////////////
		public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information { verify_or_die(); return this.id; }
		/**
		 * id() calls verify_or_die first, so reading the id can query the datastore by handle when
		 * none is cached. This setter writes the field directly and does no lookup.
		 */
		@Override protected Network id(Integer new_val) { this.id = new_val; return this; }


		/**
		 * The upper-case forms such as DHCP_service, VLAN and DHCP_settings only delegate to the
		 * lower-case methods, so any change in behaviour belongs in the lower-case versions.
		 */
		public DHCP_Service DHCP_service() throws Exception, No_Datastore_Defined, Insufficient_Information { return this.dhcp_service(); }
		public DHCP_Service dhcp_service() throws Exception, No_Datastore_Defined, Insufficient_Information {
			// The field is read again after internal_complete rather than held in a local
			// variable, so the caller gets whatever value the field holds once that call returns.
			internal_complete(dhcp_service, NetDB.unset_dhcp_service, "dhcp_service");
			return this.dhcp_service;
		}


		/**
		 * Returns a primitive int by unboxing the Integer that vlan() returns.
		 */
		public int VLAN() throws Exception, No_Datastore_Defined, Insufficient_Information { return this.vlan(); }
		public Integer vlan() throws Exception, No_Datastore_Defined, Insufficient_Information {
			internal_complete(vlan, NetDB.unset_integer, "VLAN");
			return this.vlan;
		}


		public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
			internal_complete(comment, NetDB.unset_string, "comment");
			return this.comment;
		}

		public Collection<A_Name> names() throws Exception, No_Datastore_Defined, Insufficient_Information { 
			internal_complete(names, NetDB.unset_mva_a_name, "names"); 
			// When the collection is still null or the unset sentinel (compared by identity), the
			// result comes from a fresh, empty Multi_Value_Attribute. Callers therefore never
			// receive the sentinel's contents.
			if ((names != null) && (names != NetDB.unset_mva_a_name)) return this.names.all_values();
			return new Multi_Value_Attribute<A_Name>().all_values();
		}	

		public Collection<Address_Space> address_spaces() throws Exception, No_Datastore_Defined, Insufficient_Information {
			internal_complete(address_spaces, NetDB.unset_mva_address_space, "address_spaces");
			// Uses the same pattern as names(): only a real collection's values are returned, and
			// a null or sentinel collection yields the values of a new empty one.
			if ((address_spaces != null) && (address_spaces != NetDB.unset_mva_address_space)) return this.address_spaces.all_values();
			return new Multi_Value_Attribute<Address_Space>().all_values();
		}
		public Collection<DHCP_Setting> DHCP_settings() throws Exception, No_Datastore_Defined, Insufficient_Information { return this.dhcp_settings(); }
		public Collection<DHCP_Setting> dhcp_settings() throws Exception, No_Datastore_Defined, Insufficient_Information {
			internal_complete(dhcp_settings, NetDB.unset_mva_dhcp_setting, "dhcp_settings");
			if ((dhcp_settings != null) && (dhcp_settings != NetDB.unset_mva_dhcp_setting)) return this.dhcp_settings.all_values();
			return new Multi_Value_Attribute<DHCP_Setting>().all_values();
		}
		public Collection<Location> locations() 
					  throws Exception, No_Datastore_Defined, Insufficient_Information {
			internal_complete(locations, NetDB.unset_mva_location, "locations");
			if ((locations != null) && (locations != NetDB.unset_mva_location)) 
				return this.locations.all_values();
			return new Multi_Value_Attribute<Location>().all_values();
		}
	/**
	 * Takes the full_name of the first name that the collection's iterator yields as the record's
	 * handle. It returns null when there are no names, when the collection is empty, or when
	 * full_name throws. verify_or_die and therefore id(), lock_record and delete all depend on
	 * this value.
	 */
	@Override public String handle() {
		if (this.names == null) return null;
		Collection<A_Name> name_list = this.names.all_values();
		if (name_list.size() <= 0) return null;
		// Which name comes first depends on the iteration order of Multi_Value_Attribute. Any
		// exception from full_name is swallowed and reported as having no handle.
		try { return name_list.iterator().next().full_name(); }
		catch (Exception e) { return null; }
	}


    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   Setters                                                          //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
	public Network DHCP_service(DHCP_Service new_val) { return this.dhcp_service(new_val); }
	/**
	 * Setters assign the field and return this for chaining. They do no validation and make no
	 * datastore call.
	 */
	public Network dhcp_service(DHCP_Service new_val) {
		this.dhcp_service = new_val;
		return this;
	}

	public Network VLAN(Integer new_val) { return this.vlan(new_val); }
	public Network vlan(Integer new_val) {
		this.vlan = new_val;
		return this;
	}

	public Network comment(String new_val) {
		this.comment = new_val;
		return this;
	}

	/**
	 * Every added name is flagged as user created, which replaces any system-created flag it had
	 * before. Callers that want a system-created name must flag it after adding it, as list does.
	 */
	public Network add_name( A_Name new_val ){
		if ((this.names == null) || (this.names == NetDB.unset_mva_a_name)) this.names = new Multi_Value_Attribute<A_Name>();
		new_val.flag_as_user_created();
		this.names.add(new_val);
		return this;
	}
	public Network add_names( Collection<A_Name> new_vals ) {
		for (A_Name a_name : new_vals) add_name(a_name);
		return this;
	}

	/**
	 * Removal passes true as the second argument to Multi_Value_Attribute.remove. Nothing happens
	 * while the collection is still null.
	 */
	public Network remove_name( A_Name new_val ){
		if (this.names != null) this.names.remove(new_val, true);
		return this;
	}
	public Network remove_names( Collection<A_Name> new_vals ) {
		for (A_Name a_name : new_vals) remove_name(a_name);
		return this;
	}


	/**
	 * After the address space is added, its parent is set to this network, which links the child
	 * back to the record that holds it.
	 */
	public Network add_address_space( Address_Space new_val ){
		if ((this.address_spaces == null) || (this.address_spaces == NetDB.unset_mva_address_space)) this.address_spaces = new Multi_Value_Attribute<Address_Space>();
		this.address_spaces.add(new_val);
		new_val.parent(this);
		return this;
	}
	public Network add_address_spaces( Collection<Address_Space> new_vals ) {
		for (Address_Space addr_space : new_vals) add_address_space(addr_space);
		return this;
	}

	/**
	 * The parent link is cleared only when the collection exists, whether or not the given address
	 * space was a member of it.
	 */
	public Network remove_address_space( Address_Space new_val ){
		if (this.address_spaces != null) {
			this.address_spaces.remove(new_val, true);
			new_val.parent(null);
		}
		return this;
	}
	public Network remove_address_spaces( Collection<Address_Space> new_vals ) {
		for (Address_Space addr_space : new_vals) remove_address_space(addr_space);
		return this;
	}

	public Network add_DHCP_setting (DHCP_Setting new_val) {
		return this.add_dhcp_setting(new_val);
	}
	/**
	 * DHCP settings are added without any user-created flag, unlike names in add_name.
	 */
	public Network add_dhcp_setting (DHCP_Setting new_val) {
		if ((this.dhcp_settings == null) || (this.dhcp_settings == NetDB.unset_mva_dhcp_setting)) this.dhcp_settings = new Multi_Value_Attribute<DHCP_Setting>();
		this.dhcp_settings.add(new_val);
		return this;
	}
	public Network add_DHCP_settings( Collection<DHCP_Setting> new_vals ) {
		return this.add_dhcp_settings(new_vals);
	}
	public Network add_dhcp_settings( Collection<DHCP_Setting> new_vals ) {
		for (DHCP_Setting setting : new_vals) add_dhcp_setting(setting);
		return this;
	}

	public Network remove_DHCP_setting (DHCP_Setting new_val) {
		return this.remove_dhcp_setting(new_val);
	}
	public Network remove_dhcp_setting (DHCP_Setting new_val) {
		if (this.dhcp_settings != null) this.dhcp_settings.remove(new_val, true);
		return this;
	}
	public Network remove_DHCP_settings( Collection<DHCP_Setting> new_vals ) {
		return this.remove_dhcp_settings(new_vals);
	}
	public Network remove_dhcp_settings( Collection<DHCP_Setting> new_vals ) {
		for (DHCP_Setting setting : new_vals) remove_dhcp_setting(setting);
		return this;
	}

	/**
	 * Locations follow the same pattern as DHCP settings: the collection is created on first use
	 * and no creation flag is set on the added location.
	 */
	public Network add_location(Location in_location) {
		if ((this.locations == null) || (this.locations == NetDB.unset_mva_location)) 
			this.locations = new Multi_Value_Attribute<Location>();
		this.locations.add(in_location);
		return this;
	}
	public Network add_locations(Collection<Location> in_locations) {
		for (Location this_location : in_locations) add_location(this_location);
		return this;
	}
	public Network remove_location(Location in_location) {
		if (this.locations != null) this.locations.remove(in_location, true);
		return this;
	}
	public Network remove_locations(Collection<Location> in_locations) {
		for (Location this_location : in_locations) remove_location(this_location);
		return this;
	}

	@Override
	public Network bind(NetDB_Datastore in_datastore) 
					throws No_Datastore_Defined {
		// The record is bound through Lockable first, then each child collection. This makes
		// names, address spaces, DHCP settings and locations use the same datastore. commit calls
		// this method before it opens its transaction.
		super.bind(in_datastore);
		// Bind the child records to the same datastore.
		bind_children(this.names, in_datastore);
		bind_children(this.address_spaces, in_datastore);
		bind_children(this.dhcp_settings, in_datastore);
		bind_children(this.locations, in_datastore);
		return this;
	}

	@Override
	public Network unbind() {
		// Mirrors bind: the record is unbound first, then every child collection.
		super.unbind();
		unbind_children(this.names);
		unbind_children(this.address_spaces);
		unbind_children(this.dhcp_settings);
		unbind_children(this.locations);
		return this;
	}

	@Override
	public Network unlink() {
		super.unlink();
		unlink_children(this.names);
		unlink_children(this.address_spaces);
		unlink_children(this.dhcp_settings);
		unlink_children(this.locations);
		// Clearing id after the unlink means the next verify_or_die resolves the id again through
		// handle() instead of returning the cached value.
		this.id = null;
		return this;
	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//   Debugging                                                        //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////
	@Override
	public String single_value_attributes () {
		// Builds a debug string from the DHCP service's own attributes (empty when no service is
		// set), then vlan and comment. Null values print as text through string concatenation.
		String tmp_string = "";
		if (this.dhcp_service != null) tmp_string = this.dhcp_service.single_value_attributes();
		return tmp_string + " " + this.vlan + " " + this.comment;
	}


    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   NetDB Generic Datastore Methods                                  //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////

	/**
	 * Initializes objects.
	 */
	@Override protected void initialize_member_data() {
		// Fills each field that is still null with its unset sentinel and leaves fields that hold
		// data untouched. The sentinels are shared NetDB objects, so later checks find them by
		// identity.
		super.initialize_member_data();
		if (this.dhcp_service == null) 		 this.dhcp_service = NetDB.unset_dhcp_service;
		if (this.vlan == null) 				 this.vlan = NetDB.unset_integer;
		if (this.comment == null) 			 this.comment = NetDB.unset_string;
		if (this.names == null)				 this.names = NetDB.unset_mva_a_name;
		if (this.address_spaces == null)	 this.address_spaces = NetDB.unset_mva_address_space;
		if (this.dhcp_settings == null) 	 this.dhcp_settings = NetDB.unset_mva_dhcp_setting;
		if (this.locations == null)			 this.locations = NetDB.unset_mva_location;
	}

	/**
	 * Flags the input field as having been defined/populated with data.
	 * 
	 * @param in_field
	 */
	@Override protected void flag_field_as_defined (Field in_field) {
		// Only the named field is reset from its sentinel to null, so one field can be marked as
		// populated without touching the others. Any other Field value gets only the superclass
		// handling.
		super.flag_field_as_defined(in_field);

		if (in_field == Field.DHCP_SERVICE) {
			if (this.dhcp_service == NetDB.unset_dhcp_service) this.dhcp_service = null;
		} else if (in_field == Field.VLAN) {
			if (this.vlan == NetDB.unset_integer) this.vlan = null;
		} else if (in_field == Field.COMMENT) {
			// comment is matched with equals rather than identity, so any string equal to the
			// unset string is cleared as well.
			if (NetDB.unset_string.equals(this.comment)) this.comment = null;
		} else if (in_field == Field.NAME) {
			if (this.names == NetDB.unset_mva_a_name) this.names = null;
		} else if (in_field == Field.ADDRESS_SPACE) {
			if (this.address_spaces == NetDB.unset_mva_address_space) this.address_spaces = null;
		} else if (in_field == Field.DHCP_SETTING) {
			if (this.dhcp_settings == NetDB.unset_mva_dhcp_setting) this.dhcp_settings = null;
		} else if (in_field == Field.LOCATION) {
			if (this.locations == NetDB.unset_mva_location) this.locations = null;
		}
	}

	/**
	 * Sets fields that still have the value 'unset' to null.  (Frees  
	 * memory while both maintaining data consistency and making it very 
	 * obvious which fields should be initialized.)
	 */
	@Override protected void clear_default_member_data() {
		// Unlike flag_field_as_defined, this resets every field that still holds its sentinel back
		// to null, and each check follows the same identity or equals rule.
		super.clear_default_member_data();

		if (this.dhcp_service == NetDB.unset_dhcp_service)        this.dhcp_service = null;
		if (this.vlan == NetDB.unset_integer)                     this.vlan = null;
		if (NetDB.unset_string.equals(this.comment))              this.comment = null;
		if (this.names == NetDB.unset_mva_a_name)                 this.names = null;
		if (this.address_spaces == NetDB.unset_mva_address_space) this.address_spaces = null;
		if (this.dhcp_settings == NetDB.unset_mva_dhcp_setting)   this.dhcp_settings = null;
		if (this.locations == NetDB.unset_mva_location)           this.locations = null;
	}

	@Override protected NetDB flag_as_system_created () {
		// The flag is passed on to every name, address space and location returned by
		// all_values(true). DHCP settings are not visited, here or in the three flag methods
		// below.
		super.flag_as_system_created();

		if (this.names != null) {
			for (A_Name a_name : this.names.all_values(true)) a_name.flag_as_system_created();
		}
		if (this.address_spaces != null) {
			for (Address_Space addr_space : this.address_spaces.all_values(true)) addr_space.flag_as_system_created();
		}
		if (this.locations != null) {
			for (Location this_location : this.locations.all_values(true)) this_location.flag_as_system_created();
		}
		return this;
	}

	@Override protected NetDB flag_as_user_created () {
		super.flag_as_user_created();

		if (this.names != null) {
			for (A_Name a_name : this.names.all_values(true)) a_name.flag_as_user_created();
		}
		if (this.address_spaces != null) {
			for (Address_Space addr_space : this.address_spaces.all_values(true)) addr_space.flag_as_user_created();
		}
		if (this.locations != null) {
			for (Location this_location : this.locations.all_values(true)) this_location.flag_as_user_created();
		}
		return this;
	}

	@Override protected NetDB flag_as_modified () {
		// Cascades the modified flag the same way, to names, address spaces and locations only.
		super.flag_as_modified();

		if (this.names != null) {
			for (A_Name a_name : this.names.all_values(true)) a_name.flag_as_modified();
		}
		if (this.address_spaces != null) {
			for (Address_Space addr_space : this.address_spaces.all_values(true)) addr_space.flag_as_modified();
		}
		if (this.locations != null) {
			for (Location this_location : this.locations.all_values(true)) this_location.flag_as_modified();
		}
		return this;
	}

	@Override protected Network flag_as_loaded () {
		// Cascades the loaded flag the same way. Unlike the other flag methods it returns the
		// Network type.
		super.flag_as_loaded();

		if (this.names != null) {
			for (A_Name a_name : this.names.all_values(true)) a_name.flag_as_loaded();
		}
		if (this.address_spaces != null) {
			for (Address_Space addr_space : this.address_spaces.all_values(true)) addr_space.flag_as_loaded();
		}
		if (this.locations != null) {
			for (Location this_location : this.locations.all_values(true)) this_location.flag_as_loaded();
		}
		return this;
	}


    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   Export Methods                                                   //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////


	//	Debugging
	@Override public String toString(NetDB.FORMAT output_format, Boolean long_output) throws Exception {
		// Renders through the template at template_name and exposes this record under the name
		// network.
		return toString(output_format, Network.template_name, "network", this, long_output);
	}


    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   NetDB Data Retrieval and Preparation                             //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////

	protected static Network extract(NetDB_Datastore in_datastore, Hashtable info_table)
										throws Exception, No_Datastore_Defined, Insufficient_Information {
		Network new_object;

		// Builds a record from a datastore Hashtable. The new object is flagged system created
		// before extract runs, while the names added during extract are flagged user created by
		// add_name until load_object flags the whole tree again.
		new_object = new Network(in_datastore);
		new_object.flag_as_system_created();
		new_object.extract(info_table);
		return new_object;
	}
	
    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //   NetDB Data Retrieval and Preparation                             //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
    @Override
    protected Network extract(
              Hashtable info_table)
                 throws Exception,
                        No_Datastore_Defined,
                        Insufficient_Information {
        Hashtable sub_hashtable;
        String key;

        // A null table returns the record with all its fields unchanged.
        if (info_table == null) return this;

        //  Initialize Multi-Value-Attributes
        this.names           = new Multi_Value_Attribute<A_Name>();
        // The collections are replaced with empty ones before anything is read, so extract
        // discards any values already on the record instead of merging with them. groups is a
        // field inherited from the superclass.
        this.groups          = new Multi_Value_Attribute<Group>();
        this.address_spaces  = new Multi_Value_Attribute<Address_Space>();
        this.dhcp_settings   = new Multi_Value_Attribute<DHCP_Setting>();
        this.locations		 = new Multi_Value_Attribute<Location>();

        // The superclass extract runs after the collections are reset and before Network reads its
        // own keys. Each key below is removed once it is read, so unhandled_keys later sees only
        // keys that nothing consumed.
        super.extract(info_table);

        //  Extract single-value attributes
        
        //  / Handle VLAN
        key = (String) info_table.get("vlan");
        info_table.remove("vlan");
        // A missing vlan key leaves vlan unchanged. A present one must parse as a decimal integer,
        // or new Integer throws NumberFormatException; for example, "120" gives 120.
        if (key != null) this.vlan = new Integer(key);

        //  / Handle comment
        key = (String) info_table.get("comment");
        info_table.remove("comment");
        // comment is assigned even when the key is absent, so a table without a comment sets the
        // field to null.
        this.comment = key;


        //  Handle multi-value attributes
        
        // Handle Names
        sub_hashtable = (Hashtable) info_table.get("names");
        // names maps keys to nested Hashtables. Each nested table becomes an A_Name through
        // A_Name.extract and is added with add_name, which flags it user created.
        if (sub_hashtable != null) {
            Enumeration i = sub_hashtable.keys();
            while (i.hasMoreElements()) {
                key = (String) i.nextElement();
                this.add_name(A_Name.extract(datastore, (Hashtable) sub_hashtable.get(key)));
            }
        }
        info_table.remove("names");

        //  Handel Groups
        sub_hashtable = (Hashtable) info_table.get("groups");
        if (sub_hashtable != null) {
            Enumeration i = sub_hashtable.keys();
            while (i.hasMoreElements()) {
                key = (String) i.nextElement();
                // For groups, only the keys are used: each key serves as the group handle, is
                // wrapped in a system-created Group, and is registered through add_owner.
                Group tmp_group = new Group(this.datastore, key);
                tmp_group.flag_as_system_created();
                this.add_owner(tmp_group);
            }
        }
        info_table.remove("groups");

        // Handle Locations
        sub_hashtable = (Hashtable) info_table.get("locations");
        if (sub_hashtable != null) {
            Enumeration i = sub_hashtable.keys();
            while (i.hasMoreElements()) {
                key = (String) i.nextElement();
                this.add_location(Location.extract(datastore, (Hashtable) sub_hashtable.get(key)));
            }
        }
        info_table.remove("locations");

        //  Handel DHCP Options
        sub_hashtable = (Hashtable) info_table.get("dhcp_options");
        // The datastore key dhcp_options fills the dhcp_settings collection, one
        // DHCP_Setting.extract per nested table.
        if (sub_hashtable != null) {
            Enumeration i = sub_hashtable.keys();
            while (i.hasMoreElements()) {
                key = (String) i.nextElement();
                this.add_dhcp_setting(
                    DHCP_Setting.extract(this.datastore, (Hashtable) sub_hashtable.get(key))
                );
            }
        }
        info_table.remove("dhcp_options");

        //  Handle Address_Spaces
        sub_hashtable = (Hashtable) info_table.get("address_spaces");
        // add_address_space also sets each extracted address space's parent to this network.
        if (sub_hashtable != null) {
            Enumeration i = sub_hashtable.keys();
            while (i.hasMoreElements()) {
                key = (String) i.nextElement();
                this.add_address_space(
                    Address_Space.extract(this.datastore, (Hashtable) sub_hashtable.get(key))
                );
            }
        }
        info_table.remove("address_spaces");

        // Handle parent DHCP Server
        this.dhcp_service = new DHCP_Service((String) info_table.get("dhcp_service"));
        // The DHCP service was rebuilt just above from the dhcp_service string, which replaces any
        // earlier service object. Its key is then removed like the others.
        info_table.remove("dhcp_service");

        //  Ignore any ID returned with this hashtable.
        info_table.remove("id");

        // Any key still left in info_table is handed to unhandled_keys with this method's name,
        // rather than being dropped silently here.
        NetDB.unhandled_keys(info_table, "Network.extract");

        return this;
    }

	/**
	 * Validates that the record was found, and stores its ID.
	 *
	 * @throws Exception 
	 */
	private void verify_or_die () throws Exception, No_Datastore_Defined, Insufficient_Information {
		// Resolves the id from the record's first name and caches it. id(), lock_record and the
		// instance delete all depend on this.
		id = verify_or_die(handle());
	}
	private Integer verify_or_die (String in_name) throws Exception, No_Datastore_Defined, Insufficient_Information {
		String trans_id = "";

		// The lookup runs in this order: fill a missing datastore from get_datastore, require it
		// to be defined, return the cached id unless it is null or the unset integer, and only
		// then ask the datastore's network interface to resolve in_name.
		if (this.datastore == null) this.datastore = get_datastore();
		NetDB_Datastore.defined_or_die(this.datastore);
		if ((this.id != null) && (this.id != NetDB.unset_integer)) return this.id;

		// The lookup only reads, so its transaction is always rolled back, whether verify_or_die
		// returns or throws.
		try {
			trans_id = this.datastore.start_transaction(NetDB.current_method_name());
			return this.datastore.network().verify_or_die(trans_id, in_name);
		} finally {
			this.datastore.rollback_transaction(trans_id);
		}
	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//   NetDB Access Control List Related Methods                        //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

		public static Boolean has_access ()
		       throws Exception, No_Datastore_Defined, Insufficient_Information {
			// Type-level checks delegate to Privilege with the NETWORK record type. These four
			// overloads differ only in which of datastore and user they pass along.
			return Privilege.has_access(Record_Type.NETWORK);
		}

		public static Boolean has_access (User in_user)
		       throws Exception, No_Datastore_Defined, Insufficient_Information {
			return Privilege.has_access(in_user, Record_Type.NETWORK);
		}

		public static Boolean has_access (NetDB_Datastore in_datastore)
		       throws Exception, No_Datastore_Defined, Insufficient_Information {
			return Privilege.has_access(in_datastore, Record_Type.NETWORK);
		}

		public static Boolean has_access (NetDB_Datastore in_datastore, User in_user)
			   throws Exception, No_Datastore_Defined, Insufficient_Information {
			return Privilege.has_access(in_datastore, in_user, Record_Type.NETWORK);
		}

		public static Boolean has_access (String in_handle)
    		   throws Exception, No_Datastore_Defined, Insufficient_Information {
			// The handle overloads fill any missing argument with null and leave the defaults to
			// the four-argument version.
			return has_access(null, null, in_handle);
		}

		public static Boolean has_access (User in_user, String in_handle)
		   throws Exception, No_Datastore_Defined, Insufficient_Information {
			return has_access(null, in_user, in_handle);
		}

		public static Boolean has_access (NetDB_Datastore in_datastore, String in_handle)
		   throws Exception, No_Datastore_Defined, Insufficient_Information {
			return has_access(in_datastore, null, in_handle);
		}

		public static Boolean has_access (NetDB_Datastore in_datastore, User in_user, String in_handle)
					   throws Exception, No_Datastore_Defined, Insufficient_Information {
			Integer object_id;
			Object group_ids = null;
			String trans_id = "";

			// A null datastore becomes the default one, and a null user becomes the datastore's
			// operating user. When neither a user nor an operating user exists,
			// Insufficient_Information is thrown before any lookup.
			if (in_datastore == null) in_datastore = NetDB.default_datastore();
			NetDB_Datastore.defined_or_die(in_datastore);
			if (in_user == null) {
				in_user = in_datastore.operating_user();
				if (in_user == null) throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
			}

			// Any exception while resolving the handle, including an unknown handle, yields false
			// instead of propagating. The read-only transaction is rolled back either way.
			try {
				trans_id = in_datastore.start_transaction(NetDB.current_method_name());
				object_id = in_datastore.network().verify_or_die(trans_id, in_handle);
			} catch (Exception e) {
				return false;
			} finally {
				in_datastore.rollback_transaction(trans_id);
			}

			// Access needs both type-level permission for network records and group-based
			// permission on this network's id. If either check fails, the result is false.
			if (has_access(in_datastore, in_user) 
					&& Group.has_access(in_datastore, in_user.id(), Record_Type.NETWORK.toString(), object_id))
				return true;
			return false;
		}


	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//   Database Access Methods                                          //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	/**
	 * Locks the current record
	 * 
	 * @throws No_Datastore_Defined 
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * 
	 */
	@Override
	protected Timestamp lock_record () throws Exception, No_Datastore_Defined, Insufficient_Information {
		// The id must be resolved before locking because the datastore locks by id. A missing
		// datastore falls back to the default one.
		if (this.datastore == null) this.datastore = NetDB.default_datastore();
		verify_or_die();

		Boolean complete = null;
		String  trans_id = "";

		// complete stays null if start_transaction throws, so the finally block neither rolls back
		// nor ends a transaction it never obtained. It is set false once the transaction exists
		// and true only after the lock and owner are recorded. The same three-state guard is used
		// in unlock, move_address_space, both deletes and commit.
		try {
			trans_id = this.datastore.start_transaction(NetDB.current_method_name());
			complete = false;
			// The datastore reply holds the lock timestamp under the key locked. The record stores
			// it and later passes it to update, delete and the child commits.
			this.lock((Timestamp) this.datastore.network().lock_record(trans_id, this.id).get("locked"));	
			this.locked_by(this.datastore.operating_user().id().intValue());
			complete = true;
		} finally {
			if (complete != null)
				if ( ! complete) this.datastore.rollback_transaction(trans_id);
				else this.datastore.end_transaction(trans_id);
		}
		return lock();
	}

	
	/**
	 * Unlocks the current record
	 * 
	 * @throws No_Datastore_Defined 
	 * @throws Exception 
	 */
	@Override
	public Network unlock ()  throws Exception, No_Datastore_Defined {
		// Unlock needs a bound datastore and uses the cached id and lock timestamp as they are,
		// without resolving the id first.
		NetDB_Datastore.defined_or_die(this.datastore);

		Boolean complete = null;
		String  trans_id = "";

		try {
			trans_id = this.datastore.start_transaction(NetDB.current_method_name());
			complete = false;
			this.datastore.network().unlock_record(trans_id, this.lock(), this.id);
			complete = true;
		} finally {
			if (complete != null)
				if ( ! complete) this.datastore.rollback_transaction(trans_id);
				else this.datastore.end_transaction(trans_id);
		}

		// The lock state is cleared only after the datastore call succeeds. If that call throws,
		// the exception propagates and the record keeps its lock and locked_by values.
		this.lock((Timestamp) null);
		this.locked_by((User) null);
		return this;
	}

	/**
	 * Loads a Network record by handle, optionally locking it first.
	 * 
	 * @throws No_Datastore_Defined 
	 * @throws Insufficient_Information 
	 * @throws Exception 
	 * @throws Record_Not_Found 
	 * 
	 */
	public static Network load (Boolean lock_record, String handle)
				     throws Exception,
				            No_Datastore_Defined,
				            Insufficient_Information,
				            Record_Not_Found {
		return load(NetDB.default_datastore(), lock_record, handle);
	}
	public static Network load (NetDB_Datastore in_datastore, Boolean lock_record, String handle)
					     throws Exception,
					            No_Datastore_Defined,
					            Insufficient_Information,
					            Record_Not_Found {
		Network    new_object = null;
		A_Name     new_name   = null;

		// Create the object, and force it to load.
		new_object = new Network(in_datastore);

		//	Pass in the name
		new_name = new A_Name(in_datastore, handle);
		// The handle is wrapped in an A_Name and flagged system created, but add_name then flags
		// it user created. It is added only so that handle() can give verify_or_die something to
		// resolve.
		new_name.flag_as_system_created();
		new_object.add_name(new_name);

		// Locking happens before any data is read. The temporary name is removed right after,
		// whether or not a lock was taken, so the names collection does not carry it into the
		// load.
		if (lock_record) new_object.lock_record();
		new_object.remove_name(new_name);
		// When lock_record ran, this.id is already cached, so load_object's verify_or_die returns
		// that id instead of doing a second lookup.
		new_object.load_object(handle);

		// Return the found result
		return new_object;
	}

	/**
	 * Loads the Network information from the NetDB Server.
	 * 
	 * @throws Record_Not_Found 
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * 
	 */
	public static Network load (String handle)
				     throws Exception,
				            No_Datastore_Defined,
				            Insufficient_Information,
				            Record_Not_Found {
		// Loads through the default datastore without locking.
		return load(NetDB.default_datastore(), handle);
	}
	public static Network load (NetDB_Datastore in_datastore, String handle)
					     throws Exception,
					            No_Datastore_Defined,
					            Insufficient_Information,
					            Record_Not_Found {
		Network new_object = null;

		// Create the object, and force it to load.
		new_object = new Network(in_datastore);
		new_object.load_object(handle);

		// Return the found result
		return new_object;
	}

	/**
	 * Loads the object from the NetDB Server.
	 * 
	 * @throws Record_Not_Found 
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * @throws Exception 
	 * 
	 */
	@Override protected void load_object (String handle)
				     throws Exception,
				            No_Datastore_Defined,
				            Insufficient_Information,
				            Record_Not_Found {
		String trans_id = "";

		// An empty or blank handle is accepted only when an id is already cached. verify_or_die
		// then returns that id; otherwise the handle is resolved through the datastore.
		if (this.datastore == null) this.datastore = NetDB.default_datastore();
		if ((handle == null) || (handle.trim().equals("")))
			if (this.id == null) throw Insufficient_Information.missing_handle();
		this.id = verify_or_die(handle);

		try {
			trans_id = this.datastore.start_transaction(NetDB.current_method_name());
			// The record's info table is fetched by id and fed to extract. The whole tree is then
			// flagged system created and loaded, and the read-only transaction is rolled back
			// afterwards.
			this.extract(this.datastore.network().info(trans_id, this.id));
			this.flag_as_system_created().flag_as_loaded();
		} finally {
			this.datastore.rollback_transaction(trans_id);
		}
	}

	/**
	 * Returns a collection of Networks
	 * 
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * @throws No_Datastore_Defined 
	 */
	public static Collection<Network> list ()
				     throws Exception, No_Datastore_Defined, Insufficient_Information {
		return list(NetDB.default_datastore());
	}
	public static Collection<Network> list (NetDB_Datastore in_datastore) 
				     throws Exception, No_Datastore_Defined, Insufficient_Information {
		Integer         user_id;
		Hashtable       output_hashtable;
		String          trans_id = "";
		Vector<Network> result_array = new Vector<Network>();
		A_Name          tmp_name;
		Network         tmp_object;

		//  Get the operating user's ID
		user_id = in_datastore.operating_user().id();

		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			output_hashtable  = in_datastore.network().list(trans_id, user_id);
		} finally {
			in_datastore.rollback_transaction(trans_id);
		}

		// Each key in the reply is taken as a network's name. A shell Network holds just that
		// name, and the name is flagged system created after add_name, which overrides the
		// user-created flag. No other fields are loaded, and the vector is then sorted by
		// Network's natural ordering.
		if (output_hashtable != null) {
			Enumeration i = output_hashtable.keys();
			while (i.hasMoreElements()) {
				String key = (String) i.nextElement();
				tmp_object = new Network(in_datastore);
				tmp_name   = new A_Name(in_datastore, key);
				tmp_object.add_name(tmp_name);
				tmp_name.flag_as_system_created();
				tmp_object.flag_as_system_created();
				result_array.add(tmp_object);
			}
		}
		//  Sort the result_array.
		Collections.sort(result_array);
		return result_array;
	}

	
	/**
	 * Moves an address space from one network to another.
	 * 
	 * @param in_address_space           The prefix of the address space to move
	 * @param in_primary_network_handle  The network that currently holds the address space
	 * @param in_new_network_handle      The network to move the address space to
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * @throws No_Datastore_Defined 
	 * @throws Record_Not_Found 
	 */
	public static void move_address_space (String in_address_space, String in_primary_network_handle, String in_new_network_handle)
			     throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		// Moves through the default datastore.
		move_address_space ( NetDB.default_datastore(), in_address_space, in_primary_network_handle, in_new_network_handle);
	}
	public static void move_address_space (
			NetDB_Datastore in_datastore, String in_address_space, String in_primary_network_handle, String in_new_network_handle) 
		       throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		Address_Space move_address_space;
		String        trans_id     = "";
		Boolean       commit_changes = null;

		NetDB_Datastore.defined_or_die(in_datastore);

		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			commit_changes = false;

			// Both networks are loaded with lock_record true, so each one is locked before its
			// data is read, all inside this method's transaction.
			Network primary_network = load(in_datastore, true, in_primary_network_handle);
			Network temp_network    = load(in_datastore, true, in_new_network_handle);

			//	Find the address space to move.
			Vector<Address_Space> all_spaces = (Vector<Address_Space>) primary_network.address_spaces();
			move_address_space = null;
			// The address space is chosen by comparing prefix().toString() with in_address_space
			// exactly, and the first match wins. The argument must equal the prefix's string form
			// character for character.
			for (int i=0; i < all_spaces.size(); i++)
				if (all_spaces.get(i).prefix().toString().equals(in_address_space)) {
					move_address_space = all_spaces.get(i);
					break;
				}

			// When nothing matches, both locks are released before the throw. commit_changes is
			// still false, so the finally block rolls the transaction back.
			if (move_address_space == null) {
				primary_network.unlock();
				temp_network.unlock();
				throw new Insufficient_Information("The address space " + in_address_space + " was not found on network " + in_primary_network_handle + ".");
			}

			// The move targets the second loaded network. Both unlocks run before commit_changes
			// turns true, so a failure in either one also causes a rollback.
			move_address_space.move(temp_network);
			primary_network.unlock();
			temp_network.unlock();
			commit_changes = true;
		} finally {
			if (commit_changes != null)
				if ( ! commit_changes) in_datastore.rollback_transaction(trans_id);
				else in_datastore.end_transaction(trans_id);
		}
	}

	/**
	 * Deletes a single instance of Network by one or more of the following:<br>
	 *   a) Network ID
	 *   b) A handle (ie, A Name)
	 * 
	 * @throws Insufficient_Information 
	 * @throws Exception 
	 * @throws No_Datastore_Defined
	 */
	@Override
	public void delete (NetDB_Datastore in_datastore )
		 	throws Exception,
 				   No_Datastore_Defined,
 				   Insufficient_Information,
 				   Record_Not_Found {
		// Deletion needs the record's id and its current lock timestamp. verify_or_die resolves
		// the id from handle() when it is not cached.
		NetDB_Datastore.defined_or_die(in_datastore);

		Boolean  commit_changes = null;
		String   trans_id       = "";

		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			commit_changes = false;

			verify_or_die();
			in_datastore.network().delete(trans_id, lock(), this.id);
			// After deletion the record and its names, address spaces and locations are flagged
			// modified, and the record is flagged user created.
			this.flag_as_modified().flag_as_user_created();
			commit_changes = true;
		} finally {
			if (commit_changes != null)
				if ( ! commit_changes) in_datastore.rollback_transaction(trans_id);
				else in_datastore.end_transaction(trans_id);
		}
	}
	public static void delete (String in_name)
			     throws Exception, No_Datastore_Defined, Insufficient_Information {
		delete(NetDB.default_datastore(), in_name);
	}
	public static void delete (NetDB_Datastore in_datastore,  String in_name)
	       throws Exception, No_Datastore_Defined, Insufficient_Information {
		NetDB_Datastore.defined_or_die(in_datastore);
		String trans_id       = "";
		Boolean commit_changes = null;

		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			commit_changes = false;

			// A shell Network holding only the given name is locked, which resolves its id, and is
			// then deleted through the inherited no-argument delete, all inside this method's
			// transaction.
			Network d = new Network(in_datastore);
			d.add_name(new A_Name (in_datastore, in_name));
			d.lock_record();
			d.delete();
			commit_changes = true;
		} finally {
			if (commit_changes != null)
				if ( ! commit_changes) in_datastore.rollback_transaction(trans_id);
				else in_datastore.end_transaction(trans_id);
		}
	}

	/**
	 * Commits the current Network record into the NetDB database.  This method will automatically commit all 
	 * sub attributes.  All records are committed a single time, attribute-by-attribute.
	 * 
	 * @param in_datastore
	 * @throws Exception 
	 * @throws Insufficient_Information 
	 * @throws No_Datastore_Defined 
	 * @throws Record_Not_Found 
	 * 
	 */
	@Override
	public Network commit (NetDB_Datastore in_datastore, Boolean unlock_record) 
					throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		Hashtable         return_hashtable;
		String            trans_id         = "";
		Boolean           commit_changes   = null;
		Network           current_value    = null;

		//  Vectors of items to change.
		Vector<A_Name>         names_to_add       = null; 
		Vector<A_Name>         names_to_remove    = null; 
		Vector<A_Name>         names_common_old   = null;

		Vector<Group>          groups_to_add      = null;
		Vector<Group>          groups_to_remove   = null;

		Vector<Address_Space>  address_spaces_to_add     = null;
		Vector<Address_Space>  address_spaces_to_remove  = null;
		Vector<Address_Space>  address_spaces_common_old = null;

		Vector<DHCP_Setting>   dhcp_settings_to_add      = null;
		Vector<DHCP_Setting>   dhcp_settings_to_remove   = null;
		Vector<DHCP_Setting>   dhcp_settings_common_old  = null;
		
		Vector<Location>       locations_to_add          = null;
		Vector<Location>       locations_to_remove       = null;

		// Compairison Results
		Comparison_Result names_results;
		Comparison_Result groups_results;
		Comparison_Result address_spaces_results;
		Comparison_Result dhcp_settings_results;
		Comparison_Result locations_results;
		
		/*
		 	Algorithm:
		 	1) Determine if this is an inserted (new record), or an update (existing record)
		 	2) If it is an insert, do so prior to attempting to committing sub-records
		 	
		 	For each subrecord:
		 	1)  Commit unique/new sub-records
		 	2)  Commit non-unique/non-new sub-records
		 */
		
		bind(in_datastore);
		// bind has already run before this transaction, so the record and every child collection
		// use in_datastore during the commits below.
		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			commit_changes = false;

			//  Insert the record if it was created by the user, otherwise update it.
			if (this.created_by_user()) {
				// A new record has nothing stored yet, so current_value is an empty Network whose
				// collections are null, and each comparison below is made against those null
				// collections.
				current_value = new Network();
				// The insert variant depends on whether a DHCP service is set. With one, its id()
				// is sent along with vlan and comment.
				if (this.dhcp_service != null)
					return_hashtable = in_datastore.network().insert(trans_id, this.dhcp_service.id(), this.vlan, this.comment);
				else
					return_hashtable = in_datastore.network().insert(trans_id, this.vlan, this.comment);
				// The new id arrives as a string under the key id and is parsed. The lock
				// timestamp under locked and the operating user's id are then recorded, so the
				// child commits can present the lock.
				this.id = new Integer( (String) return_hashtable.get("id"));
				super.lock((Timestamp) return_hashtable.get("locked"));
				super.locked_by(in_datastore.operating_user().id().intValue());
			} else {
				// For an existing record, the stored version is loaded by the handle looked up
				// from the id, and it serves as the baseline for the diffs. The update needs the
				// record's current lock.
				current_value = load(in_datastore, in_datastore.network().handle(trans_id, id));
				if (this.dhcp_service != null)
					in_datastore.network().update(trans_id, lock(), this.id, this.dhcp_service.id(), this.vlan, this.comment);
				else
					in_datastore.network().update(trans_id, lock(), this.id, this.vlan, this.comment);
			}

			//	Auto-Generate 'handle', if possible 
			handle();

			//	Commit any dependant data items (ie, names, locations, etc.)
			//	using the record's lock.
			Timestamp lock = lock();

			//	Compare Names
			names_results  = Multi_Value_Attribute.compare_for_commit(this.names, current_value.names);

			//	Compare Groups
			groups_results = Multi_Value_Attribute.compare_for_commit(this.groups, current_value.groups, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
			
			//	Compare Address_Spaces
			address_spaces_results = Multi_Value_Attribute.compare_for_commit(this.address_spaces, current_value.address_spaces);

			//	Compare DHCP Settings
			dhcp_settings_results = Multi_Value_Attribute.compare_for_commit(this.dhcp_settings, current_value.dhcp_settings);
			
			//	Compare Locations
			locations_results = Multi_Value_Attribute.compare_for_commit(this.locations, current_value.locations);
			
			// Extract common attributes
			names_to_add            = names_results.only_in_set1();
			// For each collection, only_in_set1 holds items only on this record, only_in_set2
			// holds items only on the stored copy, and both_sets holds this record's matching
			// items. both_sets_alternate(i) gives the stored item at the same index, as the DHCP
			// loop below reads it. Groups are compared by unique identifier.
			names_to_remove         = names_results.only_in_set2();
			names_common_old        = names_results.both_sets();
			
			// Groups and locations are only added or removed, so no common set is kept for them.
			groups_to_add           = groups_results.only_in_set1();
			groups_to_remove        = groups_results.only_in_set2();
						
			address_spaces_to_add   = address_spaces_results.only_in_set1();
			address_spaces_to_remove= address_spaces_results.only_in_set2();
			address_spaces_common_old= address_spaces_results.both_sets();
			
			dhcp_settings_to_add    = dhcp_settings_results.only_in_set1();
			dhcp_settings_to_remove = dhcp_settings_results.only_in_set2();
			dhcp_settings_common_old= dhcp_settings_results.both_sets();

			locations_to_add		= locations_results.only_in_set1();
			locations_to_remove     = locations_results.only_in_set2();

			
			// Order matters here: all deletions run before any commit. Removed names are deleted
			// first, then the children of matched names and matched address spaces, then removed
			// address spaces.
			for (int i = 0; i < names_to_remove.size(); i++)        names_to_remove.get(i).delete(trans_id, lock);
			// For names on both sides, delete_children receives the stored counterpart from
			// both_sets_alternate, the transaction and the lock.
			for (int i = 0; i < names_common_old.size(); i++)       names_common_old.get(i).delete_children(trans_id, (A_Name) names_results.both_sets_alternate(i), lock);
			for (int i = 0; i < address_spaces_common_old.size(); i++) address_spaces_common_old.get(i).delete_children(trans_id, (Address_Space) address_spaces_results.both_sets_alternate(i), lock);
			for (int i = 0; i < address_spaces_to_remove.size();i++) address_spaces_to_remove.get(i).delete(trans_id, lock);
			
			// New address spaces commit against Address_Space.EMPTY as their earlier state, with
			// this network's id and lock. Matched ones call commit_children against their stored
			// counterpart, and address spaces are committed before names.
			for (int i = 0; i < address_spaces_to_add.size(); i++)     address_spaces_to_add.get(i).commit(trans_id, in_datastore, Address_Space.EMPTY, id, lock);
			for (int i = 0; i < address_spaces_common_old.size(); i++) address_spaces_common_old.get(i).commit_children(trans_id, in_datastore, (Address_Space) address_spaces_results.both_sets_alternate(i), this.id, lock);
			// Names commit the same way as address spaces, with the NETWORK record type so they
			// attach to this network.
			for (int i = 0; i < names_to_add.size(); i++)           names_to_add.get(i).commit(trans_id, in_datastore, A_Name.EMPTY, id, lock, Record_Type.NETWORK);
			for (int i = 0; i < names_common_old.size(); i++)       names_common_old.get(i).commit_children(trans_id, in_datastore, (A_Name) names_results.both_sets_alternate(i), id, lock, Record_Type.NETWORK);

			// Adjust group owners to match the delta tables.
			for (int i = 0; i < groups_to_add.size(); i++) 
				in_datastore.owner().add(
						trans_id,
						lock,
						groups_to_add.get(i).handle(),
						this.id,
						Record_Type.NETWORK.toString()
						);
			// Ownership changes identify each group by its handle, with this id and the NETWORK
			// type. Here additions run before removals, which is the reverse of the DHCP and
			// location order below.
			for (int i = 0; i < groups_to_remove.size(); i++)
				in_datastore.owner().remove(
						trans_id,
						lock,
						groups_to_remove.get(i).handle(),
						this.id,
						Record_Type.NETWORK.toString()
						);

			//	Update dhcp/dns settings
			for (int i = 0; i < dhcp_settings_to_remove.size(); i++) {
				// DHCP options are keyed by the setting's handle. Removals run before additions.
				in_datastore.dhcp_option().remove(
						trans_id,
						lock,
						this.id,
						Record_Type.NETWORK.toString(),
						dhcp_settings_to_remove.get(i).handle()
						);
			}
			
			for (int i = 0; i < dhcp_settings_to_add.size(); i++) {
				in_datastore.dhcp_option().add(
						trans_id,
						lock,
						this.id,
						Record_Type.NETWORK.toString(),
						dhcp_settings_to_add.get(i).handle(),
						dhcp_settings_to_add.get(i).value()
						);
			}
			
			// A setting present on both sides is rewritten only when both values are non-null and
			// differ, by removing the stored option and adding the new value. For example, old "a"
			// and new "b" give a remove then an add, while a null on either side leaves the option
			// untouched.
			for (int i = 0; i < dhcp_settings_common_old.size(); i++) {
				DHCP_Setting  setting_old = (DHCP_Setting) dhcp_settings_results.both_sets_alternate(i);
				DHCP_Setting  setting_new = dhcp_settings_common_old.get(i);

				String old_value = setting_old.value();
				String new_value = setting_new.value();

				if ((old_value != null) && (new_value != null) && (! old_value.equals(new_value))) {
					in_datastore.dhcp_option().remove(
							trans_id,
							lock,
							this.id,
							Record_Type.NETWORK.toString(),
							setting_old.handle()
							);
					in_datastore.dhcp_option().add(
							trans_id,
							lock,
							this.id,
							Record_Type.NETWORK.toString(),
							setting_new.handle(),
							new_value
							);
				}
			}

			//	Update Locations
			for (int i = 0; i < locations_to_remove.size(); i++)
				in_datastore.network().location(trans_id, 
												"remove", 
												lock, 
												this.id, 
												locations_to_remove.get(i).id());
			
			// Locations are linked by their id through a single datastore call that takes the
			// action name. The removals above run first, then these additions.
			for (int i = 0; i < locations_to_add.size(); i++)
				in_datastore.network().location(trans_id, 
												"add", 
												lock, 
												this.id, 
												locations_to_add.get(i).id());

			// verify_and_log runs last inside the transaction, after every child change. The
			// record is then flagged as system created and loaded.
			in_datastore.network().verify_and_log(trans_id, id);

			this.flag_as_system_created().flag_as_loaded();
			commit_changes   = true;
		} finally {
			// If any step above throws, commit_changes is still false, so the whole transaction,
			// including the insert or update, is rolled back.
			if (commit_changes != null)
				if (! commit_changes) in_datastore.rollback_transaction(trans_id);
				else in_datastore.end_transaction(trans_id);
		}
		// Unlocking happens after the transaction has ended and is best effort: a failure is only
		// logged as a warning, and the committed record is still returned.
		if (unlock_record)
			try { this.unlock(); } 
			catch (Exception ex) { this.logger.warning( "Unlock exception: " + Exception_Formatter.stack_trace(ex)); }
		return this;
	}


	///////////////////////////////////////////////////////////////////////////
	//                                                                       //
	//   NetDB Special Methods:                                              //
	//       A set of methods that can be used to search on, or for, one or  //
	//		 more values of a Network record.                                //
	//                                                                       //
	///////////////////////////////////////////////////////////////////////////

	public static Integer next_available_VLAN (Integer starting_id) 
							  throws Exception, No_Datastore_Defined {
		// All four overloads end in the two-argument lower-case version.
		return next_available_vlan(starting_id);
	}
	public static Integer next_available_vlan (Integer starting_id) 
							  throws Exception, No_Datastore_Defined {
		return next_available_vlan(null, starting_id);
	}
	public static Integer next_available_VLAN (NetDB_Datastore in_datastore, Integer starting_id) 
							  throws Exception, No_Datastore_Defined {
		return next_available_vlan(in_datastore, starting_id);
	}
	public static Integer next_available_vlan (NetDB_Datastore in_datastore, Integer starting_id) 
			  				  throws Exception, No_Datastore_Defined {
		Integer       result;
		String        trans_id = "";

		// A null datastore becomes the default one, and a null start becomes 0. The lookup only
		// reads, so its transaction is rolled back.
		if (in_datastore == null) in_datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(in_datastore);
		
		if (starting_id == null)  starting_id = new Integer(0);

		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());
			result   = in_datastore.network().next_available_vlan(trans_id, starting_id);
		} finally {
			in_datastore.rollback_transaction(trans_id);
		}
		return result;
	}


	
	//	Simple Search Related Methods
	
	public static Collection<Network_SS_Result> search (String in_query)
							throws Exception, No_Datastore_Defined {
		return search(NetDB.default_datastore(), in_query);
	}
	
	public static Collection<Network_SS_Result> search (NetDB_Datastore in_datastore, String in_query)
								throws Exception, No_Datastore_Defined {
		String                              trans_id = "";
		Hashtable                           output_table;
		Hashtable                           parse_results;
		String                              tmp_ip;
		String                              tmp_name;
		Simple_Search_Result.SEARCH_TYPE	tmp_type;
		String                              tmp_ip_high;
		
		
		if (in_datastore == null) in_datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(in_datastore);
		
		// The query is parsed into ip_low, ip_high and original_name. With an ip_low, the search
		// is by IP and ip_low becomes the search term; otherwise it is by name using
		// original_name. ip_high is sent in both cases.
		parse_results = SSparser.parse(in_query);
		tmp_ip      = (String) parse_results.get("ip_low");
		tmp_ip_high = (String) parse_results.get("ip_high");
		tmp_name    = (String) parse_results.get("original_name");

		tmp_type = Simple_Search_Result.SEARCH_TYPE.NAME;
		if (tmp_ip != null) {
			tmp_name = tmp_ip;
			tmp_type = Simple_Search_Result.SEARCH_TYPE.IP;
		}
		
		try {
			trans_id = in_datastore.start_transaction(NetDB.current_method_name());			
			output_table = in_datastore.simple_search().get_networks(trans_id, tmp_name, tmp_ip_high, tmp_type.toString());
		} finally {
			in_datastore.rollback_transaction(trans_id);
		}
		
		Vector<Network_SS_Result> result_array = new Vector<Network_SS_Result>();
		// Each reply entry is a nested Hashtable whose handle, ip, net_name, dhcp_name and comment
		// fill one Network_SS_Result, which also records the search type used. The results are
		// then sorted with a Network_SS_Result instance acting as the Comparator.
		for (String key : (Set<String>) output_table.keySet()) {
			Hashtable tmp = (Hashtable) output_table.get(key);
			Network_SS_Result ss_result = new Network_SS_Result((String) tmp.get("handle"));
			
			ss_result.search_type(tmp_type);
			ss_result.ip((String) tmp.get("ip"));
			ss_result.network_name((String)tmp.get("net_name"));
			ss_result.address_name((String)tmp.get("dhcp_name"));
			ss_result.comment((String)tmp.get("comment"));
			
			result_array.add(ss_result);
		}
		
		//	Sort the result array.
		Collections.sort(result_array, new Network_SS_Result(""));
		return result_array;
	}
	public static Collection<Network> full_search (Network_FS_Parameters in_params)
			throws Exception {
		return full_search(NetDB.default_datastore(), in_params);
	}
	
	public static Collection<Network> full_search (NetDB_Datastore in_datastore, Network_FS_Parameters in_params)
			throws Exception {
		// Full search is delegated entirely to the parameters object, which runs its search
		// against the given datastore.
		return in_params.search(in_datastore);
	}
}
