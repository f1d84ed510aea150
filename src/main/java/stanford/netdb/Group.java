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

/**
 * This class represents a group in the netdb system
 * @see NetDB_Datastore
 * @see Group_FS_Parameters
 * @see Lockable
 */
public class Group extends Lockable<Group> {
    /** 
     * The name of the template file for result formatting.
     */
    public static String template_name = "templates/toString/group.tmpl";
    
    private static final long serialVersionUID = 1L;
    
    /** The unique ID of the Group in the netdb database */
    private Integer  id      = null;
    /** The name of the group */
    private String   name    = null;
    /** A description of the group, as specified in the netdb system */
    private String   comment = null;
    
    /**
     * Constructs a Group object
     */
    public Group() {
        super();
        init();
    }
    
    /**
     * Constructs a Group object
     * @param name the name of the group
     */
    public Group(String name) {
        super();
        init(name);
    }
    
    /**
     * Constructs a Group object
     * @param name the name of the group
     * @param comment a description of the group
     */
    public Group(String name, String comment) {
        super();
        init(name, comment);
    }
    
    /**
     * Constructs a Group object
     * @param datastore where the group exists - necessary for finding its ID
     */
    public Group(NetDB_Datastore datastore) {
        super(datastore);
        init();
    }
    
    /**
     * Constructs a Group object
     * @param datastore where the group exists - necessary for finding its ID
     * @param name the name of the group
     */
    public Group(NetDB_Datastore datastore, String name) {
        super(datastore);
        init(name);
    }
    
    /**
     * Constructs a Group object
     * @param datastore where the group exists - necessary for finding its ID
     * @param name the name of the group
     * @param comment a description of the group, typically from netdb
     */
    public Group(NetDB_Datastore datastore, String name, String comment) {
        super(datastore);
        init(name, comment);
    }
    
    private void init() {
        init(null, null);
    }
    private void init(String name) {
        init(name, null);
    }
    /**
     * Null arguments are skipped, so the setters only ever receive real values and an omitted
     * field stays null here.
     */
    private void init(String name, String comment) {
        if (name != null)
            name(name);
        if (comment != null)
            comment(comment);
    }
    
    /**
     * Returns the ID of the group, but the group must already exist
     * @return the unique ID of the group
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     */
    public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // This always goes through verify_or_die, so reading the ID can open a datastore
        // transaction when the ID is not yet known.
        verify_or_die();
        return id;
    }
    /**
     * Sets the ID of the group
     * @param id the unique ID of the group
     */
    @Override
    protected Group id(Integer id) {
        this.id = id;
        return this;
    }
    /**
     * Returns the name of the group
     * @return the string name of the group
     */
    public String name() throws Exception, No_Datastore_Defined, Insufficient_Information {
        internal_complete(name, NetDB.unset_string, "name");
        return name;
    }
    /**
     * Sets the string name of the group
     * @param name the string name of the group
     */
    public Group name(String name) {
        this.name = name;
        return this;
    }
    /**
     * Returns the description of the group
     * @return the comment associated with the group in the netdb database
     */
    public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
        internal_complete(comment, NetDB.unset_string, "comment");
        return comment;
    }
    /**
     * Sets the user readable description of the group
     * @param comment the user readable description of the group
     */
    public Group comment(String comment) { this.comment = comment; return this; }
    
    /**
     * The group name is the handle. It is what verify_or_die resolves to an ID and what has_access
     * compares against a user's owned groups.
     */
    @Override public String handle() { return name; }
    
    @Override
    public Group unlink() {
        // Clearing the ID makes verify_or_die look it up again instead of reusing it after the
        // object is unlinked.
        super.unlink();
        id = null;
        return this;
    }
    
    @Override
    public String single_value_attributes() { return name; }
    
    /**
     * Overridden member data initializer
     */
    @Override
    protected void initialize_member_data() {
        // Null fields are replaced by NetDB.unset_string as a marker that nothing was set.
        // flag_field_as_defined and clear_default_member_data turn the marker back into null.
        // Fields that already hold a value are left alone.
        super.initialize_member_data();
        if (name == null)
            name = NetDB.unset_string;
        if (comment == null)
            comment = NetDB.unset_string;
    }
    
    /**
     * Overridden flag method
     * @param field the field to flag
     */
    @Override protected void flag_field_as_defined(Field field) {
        // A field flagged as defined must not keep the unset marker, so the marker is replaced by
        // null; a real value is kept.
        super.flag_field_as_defined(field);
        if (field == Field.NAME) {
            if (NetDB.unset_string.equals(name))
                name = null;
        } else if (field == Field.COMMENT) {
            if (NetDB.unset_string.equals(comment))
                comment = null;
        }
    }
    
    /**
     * Overridden clear method
     */
    @Override
    protected void clear_default_member_data() {
        // Only fields still holding the unset marker are cleared. Values set by a caller or by
        // extract stay.
        super.clear_default_member_data();
        if (NetDB.unset_string.equals(name))
            name = null;
        if (NetDB.unset_string.equals(comment))
            comment = null;
    }
    
    @Override public String toString(NetDB.FORMAT format, Boolean flag_defined) throws Exception {
        return Lockable.toString(format, template_name, "group", this, flag_defined);
    }
    
    /**
     * This is the common extraction method for Group response objects.
     * Returns a blank object if the given Hashtable is null.
     * @param response the hash to extract a group entry from
     * @return the extracted Group entry
     */
    protected static Group extract(NetDB_Datastore datastore, Hashtable response) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The new object is marked system-created before extraction. Commit picks insert or update
        // on created_by_user, so an extracted group is updated rather than inserted again.
        Group group = new Group(datastore);
        group.flag_as_system_created();
        return group.extract(response);
    }
    
    /**
     * This is the common extraction method for Group response objects.
     * Returns the object unchanged if the given Hashtable is null.
     * @param hash the hash to extract a Group entry from
     * @return the current object
     */
    @Override
    protected Group extract(Hashtable hash) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The hash is consumed. Each key read here is removed so that unhandled_keys reports only
        // the leftovers, which also changes the caller's table. The id key is dropped rather than
        // read, because the ID comes from verify_or_die.
        if (hash == null)
            return this;
        super.extract(hash);
        name((String)hash.get("name"));
        hash.remove("name");
        comment((String)hash.get("comment"));
        hash.remove("comment");
        hash.remove("id");
        NetDB.unhandled_keys(hash, "Group.extract");
        return this;
    }
    
    /**
     * This call will look up the ID for this group's handle and store it.
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     */
    private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Always run a check to load the correct ID
        id = verify_or_die(handle());
    }
    
    /**
     * Returns the known ID of this group, or looks up the ID for the given handle
     * @param handle the string group name to verify the ID of
     * @return the group ID associated with the given handle
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     */
    private Integer verify_or_die(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // This falls back to get_datastore when none is bound; defined_or_die then throws if there
        // is still none.
        if (datastore == null) {
            datastore = get_datastore();
        }
        NetDB_Datastore.defined_or_die(datastore);
        // An ID that is already set and is not the unset marker is returned without any lookup. A
        // new name set through name(String) therefore does not change the ID until unlink clears
        // it.
        if ((id != null) && (id != NetDB.unset_integer))
            return id;
        // transaction starts empty so the finally block always has a value to pass, even when
        // start_transaction throws. The lookup only reads, so the transaction is always rolled
        // back rather than ended.
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            return datastore.owner().verify_or_die(transaction, handle);
        } finally {
            datastore.rollback_transaction(transaction);
        }
    }
    
    /**
     * Returns whether the default NetDB_Datastore calls can be made by this user
     * @return true if the default NetDB_Datastore's operating_user can run calls, false otherwise
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(User)
     * @see #has_access(NetDB_Datastore,User) 
     * @see #has_access(String)
     */
    public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // A general privilege check for the group record type that looks at no particular group.
        return Privilege.has_access(Record_Type.GROUP);
    }
    /**
     * Returns whether the given User can run calls
     * @param user the User associated with this call
     * @return true if the user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(NetDB_Datastore,User)
     * @see #has_access(String)
     */
    public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return Privilege.has_access(user, Record_Type.GROUP);
    }
    /**
     * Returns whether the given NetDB_Datastore can run calls
     * @param datastore to use - the operating_user of this datastore will be used
     * @return true if the datastore's operating_user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore,User)
     * @see #has_access(User)
     * @see #has_access(String)
     */
    public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return Privilege.has_access(datastore, Record_Type.GROUP);
    }
    /**
     * Returns whether the given NetDB_Datastore and User can run calls
     * @param datastore to use - if the user is not present, the operating_user of this datastore
     * will be used instead
     * @param user the User associated with this call
     * @return true if the user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(User)
     * @see #has_access(String)
     */
    public static Boolean has_access(NetDB_Datastore datastore, User user) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return Privilege.has_access(datastore, user, Record_Type.GROUP);
    }
    /**
     * Returns whether the default NetDB_Datastore calls can be made by this user for the given handle
     * @return true if the default NetDB_Datastore's operating_user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(User)
     * @see #has_access(NetDB_Datastore,User) 
     */
    public static Boolean has_access(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information { return has_access(null, null, handle); }
    /**
     * Returns whether the given User can run calls for the given handle
     * @param user the User associated with this call
     * @return true if the user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(NetDB_Datastore,User)
     * @see #has_access(User)
     */
    public static Boolean has_access(User user, String handle) throws Exception, No_Datastore_Defined, Insufficient_Information { return has_access(null, user, handle); }
    /**
     * Returns whether the given NetDB_Datastore can run calls for the given handle
     * @param datastore to use - the operating_user of this datastore will be used
     * @return true if the datastore's operating_user can run calls, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore,User)
     * @see #has_access(User)
     * @see #has_access(String)
     */
    public static Boolean has_access(NetDB_Datastore datastore, String handle) throws Exception, No_Datastore_Defined, Insufficient_Information { return has_access(datastore, null, handle); }
    /**
     * Returns whether the given NetDB_Datastore and User can run calls for the given handle
     * @param datastore to use - if the user is not present, the operating_user of this datastore
     * will be used instead
     * @param user the User associated with this call
     * @return true if the user can run calls and owns the group, false otherwise
     * @see #has_access()
     * @see #has_access(NetDB_Datastore)
     * @see #has_access(User)
     * @see #has_access(String)
     */
    public static Boolean has_access(NetDB_Datastore datastore, User user, String handle) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // A null datastore falls back to the default one, and a null user falls back to its
        // operating user; with neither user available this throws. Access needs both the general
        // group privilege and ownership. The handle must match the name of one of the user's owned
        // groups, ignoring case, so "Admins" matches "admins".
        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }
        NetDB_Datastore.defined_or_die(datastore);

        if(user == null) {
            user = datastore.operating_user();
            if(user == null)
                throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
        }
        if (has_access(datastore, user)) {
            final String compare_id = handle.toLowerCase();
            for (Group group : user.owners()) {
                if (group.handle().toLowerCase().equals(compare_id))
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Here the access decision is made by the datastore's check_access call, keyed by user ID,
     * handle and the given access value, instead of by scanning owned groups.
     */
    protected static Boolean has_access(NetDB_Datastore datastore, Integer user_id, String handle, Integer access) throws Exception, No_Datastore_Defined, Insufficient_Information {
        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }
        NetDB_Datastore.defined_or_die(datastore);
        if(user_id == null) {
            User user = datastore.operating_user();
            if (user == null)
                throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
            else
                user_id = user.id();
        }
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            return datastore.owner().check_access(transaction, user_id, access, handle);
        } finally {
            datastore.rollback_transaction(transaction);
        }
    }
    
    /**
     * The lock is placed by ID, so verify_or_die must resolve the ID from the name first. The
     * succeeded flag has three states. Null means start_transaction threw, so the finally block
     * does nothing. False means the work failed after the transaction began, so it is rolled back.
     * True ends the transaction normally. Unlock, both deletes and commit use the same pattern.
     */
    @Override
    protected Timestamp lock_record() throws Exception, No_Datastore_Defined, Insufficient_Information {
        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }
        verify_or_die();
        Boolean succeeded = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            // The server's lock timestamp is stored on the object, and unlock, update and delete
            // later send it back. The operating user's ID is recorded as the lock holder.
            lock((Timestamp)datastore.owner().lock_record(transaction, id).get("locked"));
            locked_by(datastore.operating_user().id().intValue());
            succeeded = true;
        } finally {
            if (succeeded != null) {
                if (!succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
        return lock();
    }
    
    /**
     * The record is unlocked by its ID and the stored lock timestamp. The local lock state is
     * cleared only after the server call succeeds; if it throws, the timestamp and holder stay
     * set.
     */
    @Override
    public Group unlock() throws Exception, No_Datastore_Defined {
        NetDB_Datastore.defined_or_die(datastore);
        Boolean succeeded = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            datastore.owner().unlock_record(transaction, lock(), id);
            succeeded = true;
        } finally {
            if (succeeded != null) {
                if (!succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
        lock((Timestamp)null);
        locked_by((User)null);
        return this;
    }
    
    /**
     * Returns a Group record for the specified group within the default datastore.
     * @param lock_the_object whether to lock the record - executed immediately when called
     * @param name the name of the group to load
     * @return the Group object with the information
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if the record could not be found with the data provided
     */
    public static Group load(Boolean lock_the_object, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        return load(NetDB.default_datastore(), lock_the_object, name);
    }
    
    /**
     * Returns a Group record for the specified group within the given datastore. 
     * @param datastore to use when searching for a record
     * @param lock_the_object whether to lock the record - executed immediately when called
     * @param name the name of the group to load
     * @return the Group object with the information
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if a record could not be found
     */
    public static Group load(NetDB_Datastore datastore, Boolean lock_the_object, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        Group group = new Group(datastore);
        group.name(name);
        // The name is set first because lock_record resolves the ID from the handle. Locking
        // before load_object means the record is read while the lock is held.
        if (lock_the_object)
            group.lock_record();
        group.load_object(name);
        return group;
    }
    
    /**
     * Returns a Group record for the specified group within the default datastore. 
     * @param name the name of the group to load
     * @return the Group object with the information
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if a record could not be found
     */
    public static Group load(String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        return load(NetDB.default_datastore(), name);
    }
    
    /**
     * Returns a Group record for the specified group within the given datastore. 
     * @param datastore to use when searching for a record
     * @param name the name of the group to load
     * @return the Group object with the information
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if a record could not be found
     */
    public static Group load(NetDB_Datastore datastore, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        Group group = new Group(datastore);
        group.load_object(name);
        return group;
    }
    
    /**
     * Loads a Group object with information from netdb for this specific group.
     * @param name the group name to use when searching for a record - if not set, the 
     * search will be performed based on the ID already set in this object
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if a record could not be found
     */
    @Override protected void load_object(String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        if (datastore == null)
            datastore = NetDB.default_datastore();
        // Either a non-blank name or an already set ID is required. When the ID is set it wins:
        // verify_or_die returns it and the name argument is not looked up.
        if ((name == null || name.trim().equals("")) && (id == null))
            throw Insufficient_Information.missing_handle();
        id = verify_or_die(name);
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            extract(datastore.owner().info(transaction, id));
            // The flags are set after extract, so a later commit updates the loaded record.
            flag_as_system_created().flag_as_loaded();
        } finally {
            datastore.rollback_transaction(transaction);
        }
    }
    
    /**
     * Returns a Collection of Group objects for the followng search. 
     * @return returns the description of the group to the user if they have permission
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @see #list(NetDB_Datastore,Boolean)
     */
    public static Collection<Group> list() throws Exception, No_Datastore_Defined, Insufficient_Information {
        return list(NetDB.default_datastore());
    }
    
    /**
     * Returns a Collection of Group objects for the followng search. 
     * @param all_groups whether to list all groups or only those of the user associated with the datastore
     * @return returns the description of the groups to the user associated with the datastore 
     * if they have permission or not, depending on the parameter type
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @see #list(NetDB_Datastore,Boolean)
     */
    public static Collection<Group> list(Boolean all_groups) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return list(NetDB.default_datastore(), all_groups);
    }
    
    /**
     * Returns a Collection of Group objects for the followng search. 
     * @param datastore to use when searching for groups
     * @return returns the description of the group to the user if they have permission
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @see #list(NetDB_Datastore,Boolean)
     */
    public static Collection<Group> list(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // This defaults to the operating user's own groups when one exists.
        return list(datastore, false);
    }
    
    /**
     * Returns a Collection of Group objects for the followng search. 
     * If all_groups is false and the datastore has an operating user, only
     * the groups of that user are listed.  Otherwise all groups are listed.
     * @param datastore to use when searching for groups
     * @param all_groups whether to list all groups or only those of the datastore's operating user
     * @return returns the description of the group to the user if they have permission
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @see #list(NetDB_Datastore)
     * @see #list()
     * @see #list(Boolean)
     */
    public static Collection<Group> list(NetDB_Datastore datastore, Boolean all_groups) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The per-user list is used only when all_groups is false and an operating user exists; in
        // every other case all groups are listed.
        Integer user_id = null;
        if (!all_groups) {
            // all_groups is false, so if the operating user exists, grab it
            User operating_user = datastore.operating_user();
            if (operating_user != null)
                user_id = operating_user.id();
            // otherwise the ID stays null and all groups are listed
        }
        Vector<Group> groups = new Vector<Group>();
        Hashtable response = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            if (user_id != null) { // this only happens when all_groups is false and an operating user exists
                response = datastore.owner().list(transaction, user_id);
            } else {
                response = datastore.simple_search().get_groups(transaction);
            }
        } finally {
            datastore.rollback_transaction(transaction);
        }
        if (response != null) {
            Enumeration enumeration = response.keys();
            String key;
            Group group;
            while (enumeration.hasMoreElements()) {
                key = (String)enumeration.nextElement();
                // Create the group with the name
                group = new Group(datastore, key);
                // Only the per-user response carries comments; groups from the full listing are
                // built from the name alone.
                if (user_id != null) {
                    // The per-user list maps each group name to its comment
                    group.comment((String)response.get(key));
                }
                // Marked system-created so that committing a listed group updates it rather than
                // inserting a new one.
                group.flag_as_system_created();
                groups.add(group);
            }
        }
        // Sorting uses Group's natural ordering, so the result does not depend on the hash table's
        // key order.
        Collections.sort(groups);
        return groups;
    }
    
    /**
     * Deletes this object in its original form from the database
     * @param datastore the datastore to use for the deletion
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if the record could not be found with the data provided
     */
    @Override public void delete(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        // The delete sends the lock timestamp stored by an earlier lock_record; the static delete
        // locks the record just before calling this. Afterwards the object is flagged as modified
        // and user-created, so a later commit would take the insert branch.
        NetDB_Datastore.defined_or_die(datastore);
        Boolean succeeded = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            // The ID is resolved inside the transaction, so a failed lookup rolls the transaction
            // back.
            verify_or_die();
            datastore.owner().delete(transaction, lock(), id);
            flag_as_modified().flag_as_user_created();
            succeeded = true;
        } finally {
            if (succeeded != null) {
                if (!succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
    }
    /** Deletes a specified group in the default NetDB_Datastore.
     * @param name the name of the group to delete
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     */
    public static void delete(String name) throws Exception, No_Datastore_Defined, Insufficient_Information {
        delete(NetDB.default_datastore(), name);
    }
    /**
     * Deletes the specified group in the given NetDB_Datastore.
     * @param name the name of the group to delete
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     */
    public static void delete(NetDB_Datastore datastore, String name) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // lock_record and delete each start their own transaction while this one is open. A
        // failure in either leaves succeeded false, and this one is rolled back.
        NetDB_Datastore.defined_or_die(datastore);
        Boolean succeeded = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            Group group = new Group(datastore, name);
            group.lock_record();
            group.delete();
            succeeded = true;
        } finally {
            if (succeeded != null) {
                if (!succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
    }
    
    /**
     * Commits the data in this object to the NetDB database
     * @param datastore the datastore to use during the commit
     * @param unlock_after whether to unlock the record immediately after committing it
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if a datastore has not been identified
     * @throws Insufficient_Information if a handle has not been identified
     * @throws Record_Not_Found if this Group isn't found in netdb
     */
    @Override public Group commit(NetDB_Datastore datastore, Boolean unlock_after) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        bind(datastore);
        Boolean succeeded = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            Insufficient_Information.defined_or_die(name, "name");
            // User-created objects are inserted. The server returns the new ID as a string, so
            // "42" becomes 42. The new record also comes back locked, so the timestamp and the
            // operating user as holder are stored just as lock_record would store them.
            if (created_by_user()) {
                Hashtable response = datastore.owner().insert(transaction, name, comment);
                id = new Integer((String)response.get("id"));
                super.lock((Timestamp)response.get("locked"));
                super.locked_by(datastore.operating_user().id().intValue());
            } else {
                // An update sends the stored lock timestamp and ID as they are; neither is looked
                // up here.
                datastore.owner().update(transaction, lock(), id, name, comment);
            }
            // After either branch the object counts as loaded from the system, so the next commit
            // updates instead of inserting again.
            flag_as_system_created().flag_as_loaded();
            succeeded = true;
        } finally {
            if (succeeded != null) {
                if (!succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
        // Unlocking runs after the transaction has ended, so an unlock failure cannot undo the
        // commit; it is only logged as a warning.
        if (unlock_after) {
            try {
                unlock();
            } catch (Exception e ) {
                logger.warning("Unlock exception: " + Exception_Formatter.stack_trace(e));
            }
        }
        return this;
    }
    
    /**
     * Returns a collection of Group_SS_Result objects for this search in the 
     * default_datastore.
     * @return the generated Collection of Group_SS_Result objects
     * @see Group_SS_Result
     * @see #search(String)
     * @see #search(NetDB_Datastore)
     * @see #search(NetDB_Datastore,String)
     */
    public static Collection<Group_SS_Result> search() throws Exception, No_Datastore_Defined { return search(NetDB.default_datastore(), null); }
    /**
     * Returns a collection of Group_SS_Result objects for this search in the 
     * default_datastore.
     * @param handle the search string
     * @return the generated Collection of Group_SS_Result objects
     * @see Group_SS_Result
     * @see #search()
     * @see #search(NetDB_Datastore)
     * @see #search(NetDB_Datastore,String)
     */
    public static Collection<Group_SS_Result> search(String handle) throws Exception, No_Datastore_Defined { return search(NetDB.default_datastore(), handle); }
    /**
     * Returns a collection of Group_SS_Result objects for this search
     * @param datastore the NetDB_Datastore to search
     * @return the generated Collection of Group_SS_Result objects
     * @see Group_SS_Result
     * @see #search()
     * @see #search(String)
     * @see #search(NetDB_Datastore,String)
     */
    public static Collection<Group_SS_Result> search(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined { return search(datastore, null); }
    /** Implements a simple search on the group name field.  If a null search string is specified in handle, all
     * possible rows will be fetched.  Otherwise, the search string will be used to fetch groups
     * matching the string.
     * @param datastore the NetDB_Datastore to search
     * @param handle is the search string to use
     * @return a Collection of Group_SS_Result objects based on the search
     * @throws Exception if there are any exceptions during processing
     * @throws No_Datastore_Defined if no datastore is defined
     * @see Group_SS_Result
     * @see #search()
     * @see #search(String)
     * @see #search(NetDB_Datastore)
     */
    public static Collection<Group_SS_Result> search(NetDB_Datastore datastore, String handle) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            datastore = NetDB.default_datastore();
        }
        NetDB_Datastore.defined_or_die(datastore);
        Hashtable response = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            // The search only reads, so the transaction is rolled back in every case.
            if (handle != null)
                response = datastore.simple_search().get_groups(transaction, handle);
            else
                response = datastore.simple_search().get_groups(transaction);
        } finally {
            datastore.rollback_transaction(transaction);
        }
        Vector groups = new Vector<Group_SS_Result>();
        // Only the keys of the response are used, and each one becomes a result holding just a
        // name. A null handle fetches every group.
        for (String key : (Set<String>)response.keySet())
            groups.add(new Group_SS_Result(key));
        // The extra Group_SS_Result instance serves only as the comparator for sorting.
        Collections.sort(groups, new Group_SS_Result(""));
        return groups;
    }
    
    /** @return a collection of Group objects based on the result of the Search_Parameters object
     * @throws Exception 
     * @see Group_FS_Parameters
     */
    public static Collection<Group> full_search(Group_FS_Parameters params) throws Exception { return full_search(NetDB.default_datastore(), params); }
    
    /** @return a collection of Group objects based on the result of the Search_Parameters object
     * @throws Exception 
     * @see Group_FS_Parameters
     */
    public static Collection<Group> full_search(NetDB_Datastore datastore, Group_FS_Parameters params) throws Exception {
        return params.search(datastore);
    }
}
