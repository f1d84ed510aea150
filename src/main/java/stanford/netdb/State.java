package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * Information for the current state of an interface. States may be used to control access to
 * network services.<br>
 * <br>
 *
 * <div class="header">State Attributes</div>
 * <div class="attribute">Required:<br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">Name</span><br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">Rank</span></div>
 * <div class="attribute">Optional:<br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">Comment</span><br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">DenyDHCP</span><br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">DenyDNS</span><br>
 *      &nbsp;&nbsp;&nbsp;<span class="ref_field">AccessGroup</span><br>
 *      </div>
 */

public class State extends Record<State> {

    //
    // Member Data
    //
    public static String template_name = "templates/toString/state.tmpl";
    private static final long serialVersionUID = 1L;
    /**
     * Holds the key the record is stored under. It is set on load and commit and used by update,
     * so it can differ from name after a rename. These null initializers run after the Record
     * constructor returns, so anything an override stores during that constructor is overwritten.
     */
    private String   id          = null;
    private String   name        = null;
    private Integer  rank        = null;
    private String   comment     = null;
    private Boolean  deny_dhcp   = null;
    private Boolean  deny_dns    = null;
    private Privilege access_group = null;


    ///////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Constructors
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructs an empty object, allowing the attributes to be set later.
     */
    public State() { this.init(); }
    

    /**
     * Constructs a partial object with the specified attributes.
     *
     * @param name the state name.
     * @param rank the state rank (used for prioritization of multiple states for a given Interface).
     * @param deny_dhcp whether or not DHCP is suspended for the State.
     * @param deny_dns whether or not DNS is suspended for the State.
     */
    public State(String name, Integer rank, Boolean deny_dhcp, Boolean deny_dns) {
        this.init(name, rank, deny_dhcp, deny_dns);
    }
    

    /**
     * Constructs a partial object with the specified attributes.
     *
     * @param name the state name.
     * @param rank the state rank (used for prioritization of multiple states for a given Interface).
     * @param comment descriptive comments regarding the state.
     * @param deny_dhcp whether or not DHCP is suspended for the State.
     * @param deny_dns whether or not DNS is suspended for the State.
     * @param access_group the Privilege group that controls access to the State.
     */
    public State(String name, Integer rank, String comment, Boolean deny_dhcp, Boolean deny_dns, Privilege access_group) {
        this.init(name, rank, comment, deny_dhcp, deny_dns, access_group);
    }
    

    /**
     * Constructs an empty object tied to the specified datastore, allowing attributes to be set 
     * later.
     *
     * @param datastore the datastore that will be used to handle all data queries and persistence.
     */
    public State(NetDB_Datastore datastore) {
        super(datastore);
        this.init();
    }
    

    /**
     * Constructs a partial object  that can later be flushed down to the database using the
     * specified datastore.
     *
     * @param name the state name.
     * @param rank the state rank (used for prioritization of multiple states for a given Interface).
     * @param deny_dhcp whether or not DHCP is suspended for the State.
     * @param deny_dns whether or not DNS is suspended for the State.
     * @param datastore the datastore that will be used to handle all data queries and persistence.
     */
    public State(NetDB_Datastore datastore, String name, Integer rank, Boolean deny_dhcp, Boolean deny_dns) {
        super(datastore);
        this.init(name, rank, deny_dhcp, deny_dns);
    }
    

    /**
     * Constructs a partial object  that can later be flushed down to the database using the
     * specified datastore.
     *
     * @param datastore the datastore that will be used to handle all data queries and persistence.
     * @param name the state name.
     * @param rank the state rank (used for prioritization of multiple states for a given Interface).
     * @param comment descriptive comments regarding the state.
     * @param deny_dhcp whether or not DHCP is suspended for the State.
     * @param deny_dns whether or not DNS is suspended for the State.
     * @param access_group the Privilege group that controls access to the State.
     */
    public State(NetDB_Datastore datastore, String name, Integer rank, String comment, Boolean deny_dhcp, Boolean deny_dns, Privilege access_group) {
        super(datastore);
        this.init(name, rank, comment, deny_dhcp, deny_dns, access_group);
    }
    

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Constructor Helper Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void init() {
        // Every argument is null, so all fields stay null until a setter or initialize_member_data
        // runs.
        this.init(null, null, null, null, null, null);
    }

    /**
     * This shorter form leaves the comment and the access group unset.
     */
    private void init(String name, Integer rank, Boolean deny_dhcp, Boolean deny_dns) {
        this.init(name, rank, null, deny_dhcp, deny_dns, null);
    }

    /**
     * Only non-null arguments reach the setters. Passing null leaves a field as it is, so no
     * constructor can store an explicit null.
     */
    private void init(String name, Integer rank, String comment, Boolean deny_dhcp, Boolean deny_dns, Privilege access_group) {
        if (name != null)         this.name(name);
        if (rank != null)         this.rank(rank);
        if (comment != null)      this.comment(comment);
        if (deny_dhcp != null)    this.deny_dhcp(deny_dhcp);
        if (deny_dns != null)     this.deny_dns(deny_dns);
        if (access_group != null) this.privilege(access_group);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Retrieval Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////   
 
 /**
     * Returns the human-readable name associated with the state.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public String name()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // The field is read after this call, not before, because the call receives the unset
        // marker and may fill the field in. Every getter below follows the same pattern.
        this.internal_complete(this.name, NetDB.unset_string, "name");
        return this.name;
    }


 /**
     * Returns the desired status rank.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Integer rank()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        this.internal_complete(this.rank, NetDB.unset_integer, "rank");
        return this.rank;
    }


 /**
     * Returns the comment associated with the state.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public String comment()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        this.internal_complete(this.comment, NetDB.unset_string, "comment");
        return this.comment;
    }


 /**
     * Returns whether or not DHCP is denied when this state is in effect for an interface.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Boolean denyDHCP()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
      // Alias only; the completion step lives in deny_dhcp(), so both names behave the same.
      return this.deny_dhcp();
    }


 /**
     * Returns whether or not DHCP is denied when this state is in effect for an interface.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Boolean deny_dhcp()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        this.internal_complete(this.deny_dhcp, NetDB.unset_boolean, "deny_dhcp");
        return this.deny_dhcp;
    }


 /**
     * Returns whether or not updates to the DNS associated with an interface are denied when 
     * this state is in place.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Boolean denyDNS()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
      // Alias only; the completion step lives in deny_dns().
      return this.deny_dns();
    }


 /**
     * Returns whether or not updates to the DNS associated with an interface are denied when 
     * this state is in place.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Boolean deny_dns()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        this.internal_complete(this.deny_dns, NetDB.unset_boolean, "deny_dns");
        return this.deny_dns;
    }


 /**
     * Returns the Privilege group to which this state is bound.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information the object does not have enough information to complete
     * the request.
     */
    public Privilege privilege()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        this.internal_complete(this.access_group, NetDB.unset_privilege, "access_group");
        return this.access_group;
    }
    

 /**
     * Returns the handle used to reference the state (name).
     *
     * @return a String representation of the handle.
     */
    public String handle() { return this.name; }



    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Data Attribute Manipulation
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * Sets the name for this state to the specified value.
     *
     * @param name the State's name.
     * @return A reference to this object.
     */
    public State name(String name) {
        // Stores the value exactly as given, including null. commit refuses to run without a
        // defined name.
        this.name = name;
        return this;
    }


    /**
     * Sets the rank associated with this state to the specified value.
     *
     * @param rank the State's rank.
     * @return A reference to this object.
     */
    public State rank(Integer rank) {
        // Rank takes part in sorting through compareTo, where it is compared as text, not as a
        // number.
        this.rank = rank;
        return this;
    }


    /**
     * Sets the comment associated with this state to the specified value.
     *
     * @param comment the State's comment.
     * @return A reference to this object.
     */
    public State comment(String comment) {
        this.comment = comment;
        return this;
    }


    /**
     * Used to indicate if the state should prevent DHCP services from operating.
     *
     * @param deny_dhcp the State's DenyDHCP indicator.
     * @return A reference to this object.
     */
    public State denyDHCP(Boolean deny_dhcp) { return this.deny_dhcp(deny_dhcp); }


	/**
	 * Used to indicate if the state should prevent DHCP services from operating.
	 *
	 * @param deny_dhcp the State's DenyDHCP indicator.
	 * @return A reference to this object.
	 */
	public State deny_dhcp(Boolean deny_dhcp) {
	    this.deny_dhcp = deny_dhcp;
	    return this;
	}


    /**
     * Used to indicate if the state should prevent changes to DNS associated with it and the
     * objects it applies to.
     *
     * @param deny_dns the State's DenyDNS indicator.
     * @return A reference to this object.
     */
    public State denyDNS(Boolean deny_dns) {
	return this.deny_dns(deny_dns);
    }


    /**
     * Used to indicate if the state should prevent changes to DNS associated with it and the
     * objects it applies to.
     *
     * @param deny_dns the State's DenyDNS indicator.
     * @return A reference to this object.
     */
    public State deny_dns(Boolean deny_dns) {
        this.deny_dns = deny_dns;
        return this;
    }


    /**
     * Used to specify the Privilege group that can manipulate the State.
     *
     * @param access_group the desired  Privilege.
     * @return A reference to this object.
     */
    public State privilege(Privilege access_group) {
        // On commit only this Privilege's handle is written. When no privilege is set, an empty
        // string is written instead.
        this.access_group = access_group;
        return this;
    }
    

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Data Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////   

    /**
     * Used to unlink this object from an external datastore so that later operations on it will
     * not result in a corresponding modification to the datastore.
     *
     * @return A reference to this object.
     */
    public State unlink() {
        // Clearing id drops the key that commit's update path uses; all attribute values are kept.
        super.unlink();
        this.id = null;
        return this;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Utility Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////   
 /**
     * <span class="override">Overrides Interface method</span><br>
     * <br>
     * See interface for description.
     */
    public String single_value_attributes() {
	// A missing privilege contributes nothing, and other null fields print as "null". For example,
	// name guest and rank 10 with nothing else set gives "guest 10 null null null ".
	String s = "";
	if (this.access_group != null) s = this.access_group.single_value_attributes();
	return this.name + " " + this.rank + " " + this.comment + " " + this.deny_dhcp + " " + this.deny_dns + " " + s;
    }


 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This routine handles any post-instantiation initialization that
     * is required for the class.
     */
    protected void initialize_member_data() {
        super.initialize_member_data();

        // Replaces every null with the unset marker for its type. clear_default_member_data and
        // flag_field_as_defined undo this, so all three methods must cover the same fields.
        if (this.name == null)                 this.name = NetDB.unset_string;
        if (this.rank == null)                 this.rank = NetDB.unset_integer;
        if (this.comment == null)              this.comment = NetDB.unset_string;
	if (this.deny_dhcp == null)            this.deny_dhcp = NetDB.unset_boolean;
	if (this.deny_dns == null)             this.deny_dns = NetDB.unset_boolean;
        if (this.access_group == null)      this.access_group = NetDB.unset_privilege;
    }


 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This method marks the specified field as being defined to the
     * user, even if the field contains a non-data (i.e., unset).
     * This keeps the internal system from marking the field as not-defined
     * to the outside world.
     *
     * @param field the desired attribute.
     */
    protected void flag_field_as_defined(Field field) {
        // Turns only this one field's unset marker back into null; all other fields keep their
        // values.
        super.flag_field_as_defined(field);
        // Name and comment are compared by value, but rank, the flags and the privilege are
        // compared by reference. Only the marker object itself is cleared; an equal Integer or
        // Boolean built elsewhere is left as it is.
        if (field == Field.NAME)         { if (NetDB.unset_string.equals(this.name))    this.name = null; }
        else if (field == Field.RANK)    { if (this.rank == NetDB.unset_integer) this.rank = null; }
        else if (field == Field.COMMENT) { if (NetDB.unset_string.equals(this.comment)) this.comment = null; }
        else if (field == Field.DENY_DHCP) { if (this.deny_dhcp == NetDB.unset_boolean) this.deny_dhcp = null; }
        else if (field == Field.DENY_DNS)  { if (this.deny_dns == NetDB.unset_boolean) this.deny_dns = null; }
        else if (field == Field.ACCESS_GROUP)  { if (this.access_group == NetDB.unset_privilege) this.access_group = null; }

    }


 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This method sets all uninitialized fields to null to help enforce the
     * fact that default database values for a record should not be depended
     * upon by NetDB.
     */
    protected void clear_default_member_data() {
	super.clear_default_member_data();
        // Reverses initialize_member_data for every field at once, with the same
        // value-versus-reference comparisons as flag_field_as_defined.
        if (NetDB.unset_string.equals(this.name)) this.name = null;
        if (this.rank == NetDB.unset_integer) this.rank = null;
        if (NetDB.unset_string.equals(this.comment)) this.comment = null;
        if (this.deny_dhcp == NetDB.unset_boolean) this.deny_dhcp = null;
        if (this.deny_dns == NetDB.unset_boolean) this.deny_dns = null;
        if (this.access_group == NetDB.unset_privilege) this.access_group = null;
    }
    

 /**
     * <span class="override">Overrides Interface method</span><br>
     * <br>
     * See interface for description.
     */
    public String toString(NetDB.FORMAT format, Boolean include_system_detail)
	throws Exception
    {
    // template_name is static, so changing it changes the output of every State.
    return(Record.toString(format, this.template_name, "state", this, include_system_detail));
    }


    /**
     * This routine is reserved for INTERNAL USE ONLY as part of the hash_to_object
     * functionality.
     *
     * @param hash the Hashtable form of the object.
     * @param datastore the datastore to which the object belongs.
     * @return the new object.
     */
    protected static State extract(NetDB_Datastore datastore, java.util.Hashtable hash) {
        State output = new State(datastore);
        // Marked system-created before filling, so committing a listed record later takes the
        // update path instead of insert.
        output.flag_as_system_created();
        output.extract(hash);
        return output;
    }


    protected State extract(java.util.Hashtable hash) {
        // A null table leaves the object unchanged.
        if (hash == null) return this;

        // A node's table carries only the state name, under the key "state"; every other field
        // keeps its current value.
        if ("node".equals((String) hash.get("object"))) {
             this.name((String) hash.get("state"));
                         // Each key that is read is removed from the caller's table, so anything
                         // left afterwards is what this method did not consume.
                         hash.remove("state");
        } else {
             this.name((String) hash.get("name"));
                         hash.remove("name");
             this.id = this.name;
             // Each cast throws ClassCastException if the table holds another type, and a missing
             // key sets the field to null.
             this.rank((Integer) hash.get("rank"));
                         hash.remove("rank");
             this.comment((String) hash.get("description"));
                         hash.remove("description");
             this.deny_dhcp((Boolean) hash.get("denyDHCP"));
                         hash.remove("denyDHCP");
             this.deny_dns((Boolean) hash.get("denyDNS"));
                         hash.remove("denyDNS");
           
             // The access group arrives as a handle string and is wrapped in a Privilege on the
             // same datastore. Without an "access" key the privilege is left untouched.
             String tmp = (String) hash.get("access");
                         hash.remove("access");
             if (tmp != null) this.privilege(new Privilege(this.datastore, tmp));
         }
        
        return this;
    }


 /**
     * This routine is reserved for INTERNAL USE ONLY in order to sort records.
     *
     * @param obj the object to compare with.
     */
    public int compareTo(State obj) {
        // Sorts by the text of rank followed by name, not by numeric rank. For example, rank 10
        // and rank 9 become "10_x" and "9_x", so 10 sorts first because '1' precedes '9'. A null
        // rank sorts as the text "null".
        String me    = this.rank + "_" + this.name;
        String other = obj.rank + "_" + obj.name;
        return me.compareTo(other);
    }
    

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Security Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////

 /**
     * Returns a boolean indicating if the operating user (associated with the default
     * datastore) is able to create/modify/delete objects of this type.
     *
     * @return true if the user can modify State objects, false otherwise.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information no user has been bound to the datastore.
     */
    public static Boolean has_access()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Access is decided per record type, so the answer is the same for every State.
        return Privilege.has_access(Record_Type.STATE);
    }


 /**
     * Returns a boolean indicating if the specified user is able to create/modify/delete
     * objects of this type.
     *
     * @param user the user being inspected.
     * @return true if the user can modify State objects, false otherwise.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information no user has been bound to the datastore.
     */
    public static Boolean has_access(User user)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return Privilege.has_access(user, Record_Type.STATE);
    }


 /**
     * Returns a boolean indicating if the user associated with the specified datastore is
     * able to create/modify/delete objects of this type.
     *
     * @param datastore the datastore to examine.
     * @return true if the user can modify State objects, false otherwise.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information no user has been bound to the datastore.
     */
    public static Boolean has_access(NetDB_Datastore datastore)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return Privilege.has_access(datastore, Record_Type.STATE);
    }

    
 /**
     * Returns a boolean indicating if the specified user is able to create/modify/delete 
     * objects of this type.
     *
     * @param datastore the datastore to examine.
     * @param user the user being inspected.
     * @return true if the user can modify State objects, false otherwise.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information no user has been bound to the datastore.
     */
    public static Boolean has_access(NetDB_Datastore datastore, User user)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return Privilege.has_access(datastore, user, Record_Type.STATE);
    }
    

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///
    /// Database Methods
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////

 /**
     * Returns an instance of the record from the database associated with the handle using the
     * default database setting.
     *
     * @param handle the object handle to be found.
     * @return The found record.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     * @throws Record_Not_Found The handle could not be found in the datastore.
     */
    public static State load(String handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        return load(NetDB.default_datastore(), handle);
    }


 /**
     * Returns an instance of the record from the database using the specified parameters.
     *
     * @param datastore the datastore to search.
     * @param handle the object handle that should be found.
     * @return The found record.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     * @throws Record_Not_Found The handle could not be found in the datastore.
     */
    public static State load(NetDB_Datastore datastore, String handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        // The new object is bound to the given datastore before loading, so load_object does not
        // fall back to the default.
        State output = new State(datastore);
        output.load_object(handle);
        return output;
    }
    

 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This routine is called by the load method and is used to populate the object
     * with the requested data from the database.
     *
     * @param handle a handle to locate the desired record in the datastore.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     * @throws Record_Not_Found the handle could not be found in the datastore.
     */
    protected void load_object(String handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        // Falls back to the default datastore when none is bound, then fails if that one is also
        // undefined.
        if (this.datastore == null) this.datastore = NetDB.default_datastore();
        NetDB_Datastore.defined_or_die(this.datastore);

        // If there is a vague chance that there is something to load, check:
        if ((handle == null) || (handle.trim().equals(""))) throw Insufficient_Information.missing_handle();

        // Verify that the record exists in the database.
        String transaction = "";
        try {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());
            // The existence check runs only while name is unset. If a name is already set, the
            // check is skipped and the list lookup below is the only lookup.
            if (this.name == null) {
                // A null result from verify_or_die means the handle is absent. Otherwise the
                // result replaces name.
                this.name = this.datastore.state().verify_or_die(transaction, handle);
                if (this.name == null) throw new Record_Not_Found("'" + handle + "' was not found in the database.");
            }
        } finally {
            // Verification only reads, so the transaction is rolled back on success and on failure
            // alike.
            this.datastore.rollback_transaction(transaction);
        }

        // If we reach this point, the object has been found.
        State state = State.list(this.datastore, handle, true).iterator().next();
        // The record is fetched with an unrestricted list so the operating user's view cannot hide
        // it. Its stored name becomes the key that a later commit updates by.
        this.id           = state.name();

        // Values are copied through the listed object's getters, so completion may run on that
        // object.
        this.name(state.name());
        this.rank(state.rank());
        this.comment(state.comment());
        this.deny_dhcp(state.deny_dhcp());
	this.deny_dns(state.deny_dns());
        this.privilege(state.privilege());

        // Flag the object as having been loaded.
        this.flag_as_system_created().flag_as_loaded();
    }


 /**
     * Returns a Collection of State objects from the default datastore.
     *
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list()
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(NetDB.default_datastore());
    }

    
 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param name the State's name.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(String name)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(NetDB.default_datastore(), name);
    }
    

 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param unrestricted set to true to indicate that the query should ignore the current 
     * (restricted) user account.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find the datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(Boolean unrestricted)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(NetDB.default_datastore(), unrestricted);
    }

    
 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param name the state's name.
     * @param unrestricted set to true to indicate that the query should ignore the current 
     * (restricted) user account.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(String name, Boolean unrestricted)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(NetDB.default_datastore(), name, unrestricted);
    }
    

 /**
     * Returns a Collection of State objects from the specified datastore.
     *
     * @param datastore the datastore to be searched.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(NetDB_Datastore datastore)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Restricted by default: results are limited to the operating user whenever one exists.
        return list(datastore, null, false);
    }

    
 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param datastore the datastore to be searched.
     * @param name the State's name.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(NetDB_Datastore datastore, String name)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(datastore, name, false);
    }
    

 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param datastore the datastore to be searched.
     * @param unrestricted set to true to indicate that the query should ignore the current 
     * (restricted) user account.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(NetDB_Datastore datastore, Boolean unrestricted)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        return list(datastore, null, unrestricted);
    }

    
 /**
     * Returns a Collection of State objects from the database restricted based on the criteria
     * specified.  Normal operation will return all data viewable by the operating user.
     *
     * @param datastore the datastore to be searched.
     * @param name the State's name.
     * @param unrestricted set to true to indicate that the query should ignore the current 
     * (restricted) user account.
     * @return a Collection of records.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public static Collection<State> list(NetDB_Datastore datastore, String name, Boolean unrestricted)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Check for a user to perform the query under.
        Integer user_id = null;
        // unrestricted is unboxed here, so it must not be null. When there is no operating user,
        // the query runs unrestricted even if restriction was requested.
        if ((!unrestricted) && (datastore.operating_user() != null)) user_id = datastore.operating_user().id();

        // Perform the query
        Vector<State> output = new Vector<State>();
        Hashtable tmp = null;

        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            // Four query shapes, one for each combination of name filter and user restriction.
            if ((name != null) && (user_id != null)) tmp = datastore.state().list(transaction, name, user_id);
            else if ((name == null) && (user_id != null)) tmp = datastore.state().list(transaction, user_id);
            else if ((name != null) && (user_id == null)) tmp = datastore.state().list(transaction, name);
            else tmp = datastore.state().list(transaction);
        } finally {
            // Listing only reads, so the transaction is always rolled back.
            datastore.rollback_transaction(transaction);
        }
            
        // A null result yields an empty collection, not null.
        if (tmp != null) {
            Enumeration enu = tmp.keys();
            Object obj;
            State rec;
            while (enu.hasMoreElements()) {
                obj = enu.nextElement();
                // Each value in the outer table is itself a Hashtable holding one record's
                // attributes, found through the outer table's String key.
                rec = extract(datastore, (Hashtable) tmp.get((String) obj));
                rec.flag_as_system_created().flag_as_loaded();
                output.add(rec);
            }
        }

        // Sort the results:
        Collections.sort(output);

        // Hashtable iteration order is arbitrary, so the sort fixes the order: rank as text, then
        // name.
        return output;
    }
    

 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This method deletes the object using the object's datastore.
     *
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load.
     */
    public void delete()
    	throws Exception, No_Datastore_Defined, Insufficient_Information
    {
	// Uses the datastore this object is already bound to.
	this.delete(this.get_datastore());
    }


 /**
     * <span class="override">Overrides super-class method</span><br>
     * <br>
     * This method deletes the object using the specified datastore.
     *
     * @param datastore the datastore to be modified.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load
     */
    public void delete(NetDB_Datastore datastore)
    	throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Stays null if start_transaction throws, so the finally block neither rolls back nor ends
        // a transaction that never started.
        Boolean success = null;

        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            success = false;
            // Deletes by the current name rather than by id.
            datastore.state().delete(transaction, this.name);

            // Marks the object as user-created, so a later commit inserts it again instead of
            // updating a row that no longer exists.
            this.flag_as_modified().flag_as_user_created();
            success = true;
        } finally {
            // An exception from the delete call leaves success false, which rolls back; otherwise
            // the transaction is ended.
            if (success != null) {
                if (!success) {
                    datastore.rollback_transaction(transaction);
                } else {
                    datastore.end_transaction(transaction);
                }
            }
        }
    }


 /**
     * Delete the record with the specified handle from the default datastore.
     *
     * @param handle the State's name.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load
     */
    public static void delete(String handle)
    	throws Exception, No_Datastore_Defined, Insufficient_Information
    {
	State.delete(NetDB.default_datastore(), handle);
    }


 /**
     * Delete the record with the specified handle from the specified datastore.
     *
     * @param datastore the datastore to be modified.
     * @param handle the State's name.
     * @throws Exception unknown error.
     * @throws No_Datastore_Defined could not find a default datastore.
     * @throws Insufficient_Information insufficient information was provided to perform the load
     */
    public static void delete(NetDB_Datastore datastore, String handle)
    	throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Fails before any transaction is opened if the datastore is undefined.
        NetDB_Datastore.defined_or_die(datastore);
        Boolean success = null;

        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            success = false;
            // Works from the handle alone; no State object is loaded or changed.
            datastore.state().delete(transaction, handle);

            success = true;
        } finally {
            if (success != null) {
                if (!success) {
                    datastore.rollback_transaction(transaction);
                } else {
                    datastore.end_transaction(transaction);
                }
            }
        }
    }


	/**
	 * Returns the modified object after writing it to the specified database. 
	 *
	 * @param datastore the datastore to which the data is to be written.
	 */
	public State commit(NetDB_Datastore datastore)
		throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
        // Binds this object to the datastore, so later calls without one use it.
        this.bind(datastore);

        // Verify that enough data is specified to insert the data.
        Insufficient_Information.defined_or_die(this.rank, "rank");
        // Rank and name must both be defined before a transaction opens; the other fields may be
        // missing.
        Insufficient_Information.defined_or_die(this.name, "name");

        // Stays null until start_transaction succeeds, so a failed start neither rolls back nor
        // ends anything.
        Boolean success = null;

        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            success = false;
            // When no privilege is set, an empty string is stored rather than null.
            String access_group = "";
            if (this.access_group != null) access_group = this.access_group.handle();
            // Objects built by callers count as user-created and are inserted. Objects produced by
            // load, list, extract or an earlier commit count as system-created and are updated.
            if (this.created_by_user()) {
                // Both flags are converted with NetDB.boolean_to_integer before they are stored.
                datastore.state().insert(transaction, name, rank, NetDB.boolean_to_integer(deny_dhcp), NetDB.boolean_to_integer(deny_dns), comment, access_group);
            } else {
                // Updates the row stored under this.id, which is the name the object was loaded or
                // last committed with. Renaming the object and committing therefore changes the
                // existing row instead of adding a new one.
                datastore.state().update(transaction, this.id, this.name, this.rank, NetDB.boolean_to_integer(deny_dhcp), NetDB.boolean_to_integer(deny_dns), comment, access_group);
            }
            // From here on the current name is the stored key, so an update after a later rename
            // still finds this row.
            this.id = name;
            // The object is system-created from now on, so committing it again takes the update
            // path.
            this.flag_as_system_created().flag_as_loaded();

            success = true;
        } finally {
            if (success != null) {
                if (!success) {
                    datastore.rollback_transaction(transaction);
                } else {
                    datastore.end_transaction(transaction);
                }
            }
        }

        return this;
	}



	
}
