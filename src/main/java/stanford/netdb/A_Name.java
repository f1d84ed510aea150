package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * A class that can act as a container for a DNS A name and it's defining
 * data, including the Alias and MX Objects that belong to it.
 */
public class A_Name extends Name<A_Name> {

    /** template Object uses to create toString blob. */
    static public String template_name = "templates/toString/a_name.tmpl";

    // version id for serialized objects.
    private static final long serialVersionUID = 1L;

    /**
     * Filter options for A name output.
     */
    public enum ALLOW {
        ALL,
        ALIAS,
        MX;
    }

    // an A_Name that has not been loaded.  It is used to compare against
    // for committing.
    protected static final A_Name EMPTY = new A_Name();

    // the DNS type for this Object type
    private static final String dns_type = "A";

    //list of all aliases that point to this name
    private Multi_Value_Attribute<Alias> aliases = null;

    //list of all MX records for the domain
    private Multi_Value_Attribute<MX> mxes  = null;

    protected A_Name() {super();}
    public A_Name(String full_name) {super(full_name);}
    public A_Name(String name, String suffix) {super(name,suffix);}
    protected A_Name(NetDB_Datastore datastore) {super(datastore);}
    public A_Name(NetDB_Datastore datastore, String full_name) {super(datastore, full_name);}
    public A_Name(NetDB_Datastore datastore, String name, String suffix) {super(datastore, name, suffix);}

    /**
     * return a collection of Alias Objects that point to this A_Name.  This method will
       connect to the database and pull anything that has yet to be loaded.<br>
     * @return
     <br>  - Collection&lt;Alias&gt; - all Alias Objects that point to this A_Name
     * @throws Exception
     * @throws No_Datastore_Defined throw in the event that this method is called from an Object that's datastore has not been set
     * @throws Insufficient_Information throw in the event that an attempt was made to load additional Datastore information, but there was insufficient information to complete the lookup.
     */
    public Collection<Alias> aliases() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Loads the aliases from the datastore if they have not been loaded yet. The list may
        // still be null, meaning known to be empty, or the "not yet loaded" placeholder, so
        // neither is handed out; the caller gets a fresh empty collection instead, and changing it
        // does not touch this object.
        internal_complete(this.aliases,NetDB.unset_mva_alias,"aliases");
        if (this.aliases == null || this.aliases == NetDB.unset_mva_alias) return new Multi_Value_Attribute().all_values(); else return this.aliases.all_values();
    }

    /**
     * return a collection of MX Objects that point to this A_Name.  This method will
     * connect to the datastore and pull anything that has yet to be loaded.<br>
     * @return
     <br>   - Collection&lt;MX&gt; - all MX Objects that point to this A_Name
     * @throws Exception
     * @throws No_Datastore_Defined Exception  throw in the event that this method is called from an Object that's datastore has not been set
     * @throws Insufficient_Information throw in the event that an attempt was made to load additional Datastore information, but there was insufficient information to complete the lookup.
     */
    public Collection<MX> MXes() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Alias of mxes() with the same loading and empty-result behaviour.
        return mxes();
    }
    public Collection<MX> mxes() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Same contract as aliases(): this never returns null or the placeholder, and it may go to
        // the datastore to load the MX list first.
        internal_complete(this.mxes,NetDB.unset_mva_mx,"mxes");
        if (this.mxes == null || this.mxes == NetDB.unset_mva_mx) return new Multi_Value_Attribute().all_values(); else return this.mxes.all_values();
    }

    /**
     * return the dns_type, "A".<br>
     * @return
     <br>   - String - the string "A"
     */
    protected String dns_type(){return dns_type;}

    /**
     * add an alias Object. This will flag this alias for insertion into the database on commit.<br>
     * @param alias
     <br>   - Alias - the alias Object to add to this A_Name
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name add_alias(Alias alias) {
        // The placeholder is recognised by identity and is not this object's own list, so it is
        // swapped for a new list before adding; adding to it directly would change the placeholder
        // itself. Null is replaced the same way, so a name known to have no aliases can still gain
        // one.
        if (this.aliases == null || this.aliases == NetDB.unset_mva_alias) this.aliases = new Multi_Value_Attribute();
        this.aliases.add(alias);
        return this;
    }

    /**
     * add all the Alias Objects contained in the collection to this A_Name.<br>
     * @param aliases
     <br>   - Collection&lt;Alias&gt; - the collection of alias Objects that will be added
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name add_aliases(Collection<Alias> aliases) {
        // Each alias goes through add_alias, so a null list or the placeholder is replaced before
        // the first add. An empty collection changes nothing.
        for (Alias alias : aliases) {
            this.add_alias(alias);
        }
        return this;
    }

    /**
     * remove an alias Object from this A_Name.<br>
     * @param alias
     <br>   - Alias - the alias Object to remove
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name remove_alias(Alias alias) {
        // Only null is skipped. An alias that is not in the list is handed to remove as it stands.
        if (this.aliases != null) this.aliases.remove(alias,Boolean.TRUE);
        return this;
    }

    /**
     * remove the collection of alias Objects from this A_Name.<br>
     * @param aliases
     <br>   - Collection&lt;Alias&gt; - the collection of alias Objecs that will be removed
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name remove_aliases(Collection<Alias> aliases) {
        // Each alias goes through remove_alias, so the null check is applied to every element.
        for (Alias alias : aliases) {
            this.remove_alias(alias);
        }
        return this;
    }

    /**
     * same as add_mx().<br>
     * @param mx
     * @return
     */
    public A_Name add_MX(MX mx) {return add_mx(mx);}

    /**
     * add a MX Object. This will flag this MX for insertion into the database on commit.<br>
     * @param mx
     <br>   - MX - the MX Object to add to this A_Name
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name add_mx(MX mx) {
        // Same swap as in add_alias: a null list or the placeholder is replaced by a new list
        // before the MX is added.
        if (this.mxes == null || this.mxes == NetDB.unset_mva_mx) this.mxes = new Multi_Value_Attribute();
        this.mxes.add(mx);
        return this;
    }

    /**
     * same as add_mxes().<br>
     * @param mx
     * @return
     */
    public A_Name add_MXes(Collection<MX> mx) {return add_mxes(mx);}

    /**
     * add all the MX Objects contained in the collection to this A_Name.<br>
     * @param mx
     <br>   - Collection&lt;MX&gt; - the collection of MX objects to add
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name add_mxes(Collection<MX> mx) {
        for (MX m : mx) {
            this.add_mx(m);
        }
        return this;
    }

    /**
     * same as remove_mx().<br>
     * @param mx
     * @return
     */
    public A_Name remove_MX(MX mx) {return remove_mx(mx);}

    /**
     * remove a MX Object from this A_Name.<br>
     * @param mx
     <br>   - MX - the MX Object to remove
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name remove_mx(MX mx) {
        if (this.mxes != null) this.mxes.remove(mx, Boolean.TRUE);
        return this;
    }

    /**
     * same as remove_mxes().<br>
     * @param mx
     * @return
     */
    public A_Name remove_MXes(Collection<MX> mx) { return remove_mxes(mx);}

    /**
     * remove the collection of MX Objects from this A_Name.<br>
     * @param mx
     <br>   - Collection&lt;MX&gt; - the collection of MX Objecs that will be removed
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name remove_mxes(Collection<MX> mx) {
        for (MX m : mx) {
            this.remove_mx(m);
        }
        return this;
    }

    /**
     * bind this Object and all of its children to the specified Datastore object.<br>
     * @param datastore the Datastore to associat this Object with.
     <br>   - Datastore - the object that defines the database connection to use for all NetDB_Datastore datastore calls.
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     * @throws No_Datastore_Defined
     */
    public A_Name bind(NetDB_Datastore datastore) throws No_Datastore_Defined {
        // Binds this object first, then every alias and MX, so the whole tree uses one datastore.
        super.bind(datastore);
        bind_children(this.aliases, datastore);
        bind_children(this.mxes, datastore);
        return this;
    }

    /**
     * unbind the Object at this level from it's datastore and any and all children Objects.<br>
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name unbind() {
        // Unbinds this object and all its children, keeping them in step with bind.
        super.unbind();
        unbind_children(this.aliases);
        unbind_children(this.mxes);
        return this;
    }

    /**
     * unlink the entire tree structure of the object from the master pool.<br>
     * @return
     <br>   - A_Name - this A_Name Object to allow for chaining
     */
    public A_Name unlink() {
        // Unlinks children as well, so no alias or MX stays in the pool once this object has left
        // it.
        super.unlink();
        unlink_children(this.aliases);
        unlink_children(this.mxes);
        return this;
    }

    /**
     * initialize all members of an empty, newly instantiated Object. Unset alias and MX lists are set to their "not yet loaded" placeholders.<br>
     */
    protected void initialize_member_data() {
        super.initialize_member_data();
        // Placeholders are set only where a field is null, so lists filled in before this runs are
        // kept.
        if (this.aliases == null) this.aliases = NetDB.unset_mva_alias;
        if (this.mxes == null)    this.mxes    = NetDB.unset_mva_mx;
    }

    /**
     * flag a manage member variable Field as defined.  This means that if it is tested for contents, and it's value is null, then there is sufficient information to know beyond all doubt that the Field is empty<br>
     * @param field
     <br>   - Field - the Field to flag as defined.
     */
    protected void flag_field_as_defined(Field field) {
        super.flag_field_as_defined(field);
        if (field == Field.ALIAS) {
            // A field still holding the placeholder becomes null, which means "known to be empty".
            // A list that was already loaded or added to is left as it is.
            if (this.aliases == NetDB.unset_mva_alias) this.aliases = null;
        } else {
            if (field == Field.MX) {
                if (this.mxes == NetDB.unset_mva_mx) this.mxes = null;
            }
        }
    }

    /**
     * clear any NetDB defined values that can be used as a place holder.  This is put in place to allow for distinsion between a Field that has yet to be loaded from the datastore, and a Field that has been determined to have data.<br>
     */
    protected void clear_default_member_data() {
        super.clear_default_member_data();
        // Turns any remaining placeholders into null, so later code reads them as empty rather
        // than as not yet loaded.
        if (this.aliases == NetDB.unset_mva_alias) this.aliases = null;
        if (this.mxes    == NetDB.unset_mva_mx)    this.mxes    = null;
    }

    /**
     * flag this Object and its children as user created Objects.<br>
     * @return
     <br> A_Name - this Object to allow for chaining
     */
    protected NetDB flag_as_user_created() {
        super.flag_as_user_created();
        // Children are flagged after this object, so the whole tree carries the same state. A null
        // list has no children to flag.
        if (this.aliases != null) {
            for (Alias alias : this.aliases.all_values(Boolean.TRUE)) {
                alias.flag_as_user_created();
            }
        }
        if (this.mxes != null) {
            for (MX mx : this.mxes.all_values(Boolean.TRUE)) {
                mx.flag_as_user_created();
            }
        }
        return this;
    }

    /**
     * flag this Object and its children as modified.<br>
     * @return
     <br>   - A_Name - this Object to allow for chaining
     */
    protected NetDB flag_as_modified() {
        super.flag_as_modified();
        if (this.aliases != null) {
            for (Alias alias : this.aliases.all_values(Boolean.TRUE)) {
                alias.flag_as_modified();
            }
        }
        if (this.mxes != null) {
            for (MX mx : this.mxes.all_values(Boolean.TRUE)) {
                mx.flag_as_modified();
            }
        }
        return this;
    }

    /**
     * flag this Object and its children as system created.<br>
     * @return
     <br>   - A_Name - this Object to allow for chaining
     */
    protected A_Name flag_as_system_created() {
        super.flag_as_system_created();
        if (this.aliases != null) {
            for (Alias alias : this.aliases.all_values(Boolean.TRUE)) {
                alias.flag_as_system_created();
            }
        }
        if (this.mxes != null) {
            for (MX mx : this.mxes.all_values(Boolean.TRUE)) {
                mx.flag_as_system_created();
            }
        }
        return this;
    }

    /**
     * flag this Object and its children as loaded.<br>
     * @return
     */
    protected A_Name flag_as_loaded() {
        super.flag_as_loaded();
        if (this.aliases != null) {
            for (Alias alias : this.aliases.all_values(Boolean.TRUE)) {
                alias.flag_as_loaded();
            }
        }
        if (this.mxes != null) {
            for (MX mx : this.mxes.all_values(Boolean.TRUE)) {
                mx.flag_as_loaded();
            }
        }
        return this;
    }

    /**
     * return this Object in a specified format.<br>
     * @param format
     <br> FORMAT - the eumumeration that specifies how to format the output
     * @param complete
     <br> Boolean - passed on to Name.toString()
     * @return
     <br> String - the string representation of this Object
     * @throws Exception
     */
    public String toString(FORMAT format, Boolean complete) throws Exception {
        // "name" and the template path are handed to the shared Name formatter, which fills in
        // this object's fields.
        return Name.toString(format, template_name, "name", this, complete);
    }

    /**
     * Create an A_Name and populate the record using a deftable from a datastore fetch.<br>
     * @param datastore the Datastore object used to load the Hashtable.
     <br>   - Datastore - the object that defines the database connection to use for all NetDB_Datastore datastore calls.
     * @param values the deftable to use to extract values.
     <br>   - Hashtable - the deftable that contains the data from a database query.  The table hierarchy mirrors that of the Object hierarchy.
     * @return A_Name the instantiated Object.
     */
    static protected A_Name extract(NetDB_Datastore datastore, Hashtable values) {
        A_Name a = new A_Name(datastore);
        // This flags the object before extract fills in its children, so the recursive flag
        // reaches only the object itself. Aliases and MXes added below keep whatever flags their
        // own extract gives them.
        a.flag_as_system_created();
        a.extract(values);
        return a;
    }

    /**
     * Populate this A_Name using a deftable from a datastore fetch.<br>
     * @param values the deftable to use to extract values.
     <br>   - Hashtable - the deftable that contains the data from a datastore query.  The table hierarchy mirrors that of the Object hierarchy.
     * @return A_Name
     <br>   - this A_Name  Object to allow for chaining
     */
    protected A_Name extract(Hashtable values) {
        if (values == null) return this;
        // Fresh lists are set before anything is read, so a record fetched with no "aliases" or
        // "mxs" entry ends up with an empty loaded list rather than the "not yet loaded"
        // placeholder, and any earlier contents are dropped.
        this.aliases = new Multi_Value_Attribute();
        this.mxes = new Multi_Value_Attribute();
        super.extract(values);
        // Only the values of the nested table are used; each one is the deftable of a single
        // Alias, and its key is ignored.
        Hashtable t = (Hashtable) values.get("aliases");
        if (t != null) {
            for(Enumeration e = t.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                add_alias(Alias.extract(this.datastore, (Hashtable) t.get(key)));
            }
        }
        // Consumed keys are removed from the caller's table so that unhandled_keys reports only
        // what nothing here read. The table passed in is changed by this call.
        values.remove("aliases");
        // The datastore key is "mxs", not the field name "mxes".
        t = (Hashtable) values.get("mxs");
        if (t != null) {
            for(Enumeration e = t.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                add_mx(MX.extract(this.datastore,(Hashtable) t.get(key)));
            }
        }
        values.remove("mxs");
        // Reports any keys still left in the table after the aliases and MXes have been removed.
        NetDB.unhandled_keys(values, "A_Name.extract");
        return this;
    }

    /**
     * Determine the difference between two A_Name objects, and delete any Alias and MX Objects of the A_Name that is passed in that are not in this A_Name.<br>
     * @param tag
     <br>   - String - the user identifier that will be used for tracking who made the changes
     * @param that
     <br>   - A_Name - the object that is used to make the comparision.
     * @param timestamp
     <br>   - Timestamp - the time to place on the datastore object changes.
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    protected void delete_children(String tag, A_Name that, Timestamp timestamp)
        throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Aliases and MXes are compared on their own, so a difference in one list never causes a
        // delete in the other.
        Comparison_Result result_alias = Multi_Value_Attribute.compare_for_commit(this.aliases, that.aliases);
        Comparison_Result result_mx    = Multi_Value_Attribute.compare_for_commit(this.mxes, that.mxes);
        // only_in_set2 holds the children that exist in that but not in this, so those are the
        // ones deleted. Aliases are deleted before MXes, and each MX delete also passes this
        // object's handle().
        Vector            to_delete_alias = result_alias.only_in_set2();
        Vector            to_delete_mx    = result_mx.only_in_set2();
        for (int i = 0; i < to_delete_alias.size(); i++) {
            Alias This_obj = (Alias) to_delete_alias.get(i);
            This_obj.delete(tag, timestamp);
        }
        for (int i = 0; i < to_delete_mx.size(); i++) {
            MX This_obj = (MX) to_delete_mx.get(i);
            This_obj.delete(tag, timestamp, handle());
        }
    }

    /**
     * reserve this name as an A record.<br>
     * @param datastore the Datastore to connect to
     * @return
     <br>   - A_Name - the result of the reservation
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    public A_Name reserve(NetDB_Datastore datastore)
        throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The reservation is made under the DNS type "A"; unreserve must use the same type.
        return super.reserve(datastore, A_Name.dns_type);
    }

    /**
     * remove the reservation of this name as an A record.<br>
     * @param datastore the Datastore to connect to
     * @return
     <br>   - A_Name - the result of the unreservation
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    public A_Name unreserve(NetDB_Datastore datastore)
        throws Exception, No_Datastore_Defined, Insufficient_Information {
        return super.unreserve(datastore,A_Name.dns_type);
    }

    /**
     * commit changes made to this Object and its children to a datastore.<br>
     * @param tag
     <br>   - String - the user identifier that will be used for tracking who made the changes
     * @param datastore the Datastore to commit to
     <br>   - NetDB_Datastore -
     * @param origin the Object to compare against for the commit
     <br>   - A_Name - origin
     * @param serial the soa serial number
     <br>   - Integer -
     * @param timestamp the time to place on the datastore object changes.
     <br>   - Timestamp -
     * @param record_type the definition of the expected object type for this DNS entry
     <br>   - Record_Type -
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    protected void commit(String tag, NetDB_Datastore datastore, A_Name origin, Integer serial, Timestamp timestamp, Record_Type record_type)
        throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The parent record is written before its children, and the children are committed against
        // this object's full name.
        super.commit(tag, datastore, origin, serial, timestamp, record_type);
        commit_children(tag, datastore, origin, serial, timestamp, record_type);
    }

    /**
     * commit the Alias and MX Objects of this A_Name that are not in the origin A_Name.<br>
     * @param tag
     <br>   - String - the user identifier that will be used for tracking who made the changes
     * @param datastore the Datastore to commit to
     <br>   - NetDB_Datastore -
     * @param origin the Object to compare against for the commit
     <br>   - A_Name - origin
     * @param serial the soa serial number
     <br>   - Integer -
     * @param timestamp the time to place on the datastore object changes.
     <br>   - Timestamp -
     * @param record_type the definition of the expected object type for this DNS entry
     <br>   - Record_Type -
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    protected void commit_children(String tag, NetDB_Datastore datastore, A_Name origin, Integer serial, Timestamp timestamp, Record_Type record_type)
        throws Exception, No_Datastore_Defined, Insufficient_Information {
        // only_in_set1 holds the children present here but not in origin. Each one is committed
        // against its EMPTY instance, so it is written as new. Children found in both lists are
        // not committed by this method. The serial is not passed on, and the record type becomes
        // ALIAS or MX no matter what was passed in.
        Comparison_Result result  = Multi_Value_Attribute.compare_for_commit(this.aliases, origin.aliases);
        Vector            to_add  = result.only_in_set1();
        for (int i = 0; i < to_add.size(); i++) {
            Alias obj = (Alias) to_add.get(i);
            obj.commit(tag, datastore, Alias.EMPTY, this.full_name(), timestamp, Record_Type.ALIAS);
        }
        result  = Multi_Value_Attribute.compare_for_commit(this.mxes, origin.mxes);
        to_add  = result.only_in_set1();
        for (int i = 0; i < to_add.size(); i++) {
            MX obj = (MX) to_add.get(i);
            obj.commit(tag, datastore, MX.EMPTY, this.full_name(), timestamp, Record_Type.MX);
        }
    }
}
