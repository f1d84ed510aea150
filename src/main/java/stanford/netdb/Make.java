/*
 * Represents a host make as a record whose name also serves as its database key, and moves it to
 * and from the datastore's make table. Loading verifies a handle and marks the object loaded.
 * Commit inserts a user-created object, or updates a loaded one under the key held in id. Delete
 * removes the row keyed by id or by a given name. Unset names hold NetDB.unset_string between
 * initialize_member_data and the two clearing overrides, which turn that sentinel back into null.
 * Every datastore write runs in its own transaction, which is ended only when all its steps
 * succeed.
 */
package stanford.netdb;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**

Name for the make of a host (and optional interfaces).
Examples: apc, dell, hp, ibm, juniper...

**/

public class Make extends Record<Make> {

    // To-Do: move this into its own XML file.
    public static String template_name = "templates/toString/make.tmpl";

    private static final long serialVersionUID = 1L;

    /**
     * Holds the name as it was last loaded or committed. Commit's update path and the instance
     * delete use it as the key, so renaming a loaded make changes name while id still points at
     * the stored row.
     */
    private String id = null;
    private String name = null;         /* Dell, WYSE...         */

    public Make()
    {
        init();
    }
    
    public Make(String name)
    {
        init(name);
    }

    public Make(NetDB_Datastore datastore)
    {
        super(datastore);
        init();
    }
    
	public Make(NetDB_Datastore datastore, String name)
    {
        super(datastore);
        init(name);
    }
    
    /// Object specific initialisers
    
    private void init()
    {
        init(null);
    }
    
    private void init(String name)
    {
        // Only a non-null name is stored, so new Make(null) leaves the field unset.
        if (name != null)
            name(name);
    }
        
    // Getters

    public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // Record.internal_complete gets the field, its unset sentinel and its name before the
        // field is returned, so the value read may differ from what was last set.
        internal_complete(name, NetDB.unset_string, "name");
        return name;
    }
    
    // Unique identifier for this object.
    public String handle()
    {
    	// Currently the same name field used for other purposes.
    	return name;
    }

	// Setters
    
    public Make name(String name)
    {
        this.name = name;
        return this;
    }
    
    public Make unlink()
    {
        super.unlink();
        // Without id, a later update or instance delete no longer has the stored key.
        id = null;
        return this;
    }

    // Defaults
    
    // Override Record::single_value_attributes
    public String single_value_attributes()
    {
        return name;
    }

    // Override Record::initialize_member_data
    protected void initialize_member_data()
    {
        super.initialize_member_data();

        // A null name is replaced by the shared sentinel string. flag_field_as_defined and
        // clear_default_member_data reverse this.
        if (name == null)
            name = NetDB.unset_string;
    }

    // Override Record::flag_field_as_defined.
    protected void flag_field_as_defined(Field field)
    {
        super.flag_field_as_defined(field);
        // Once NAME is marked defined, a leftover sentinel is cleared so it is never mistaken for
        // a real name.
        if (field == Field.NAME)
        	if (NetDB.unset_string.equals(name))
        		name = null;
    }

    // Override Record::clear_default_member_data
	protected void clear_default_member_data()
    {
		super.clear_default_member_data();

        if (NetDB.unset_string.equals(name))
        	name = null;
    }

    // Override Record::toString - probably move this to the Record level...
    public String toString(NetDB.FORMAT format, Boolean verbose) throws Exception
    {
    	return toString(format, Make.template_name, "make", this, verbose);
    }
        
	// Make specific methods
    
    // Access
    
    public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	// Each overload hands the MAKE record type to Privilege. Overloads without a datastore or
    	// user leave that choice to Privilege.
    	return Privilege.has_access(Record_Type.MAKE);
    }
    
    public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	return Privilege.has_access(user, Record_Type.MAKE);
    }
 	
    public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	return Privilege.has_access(datastore, Record_Type.MAKE);
    }
    
    public static Boolean has_access(NetDB_Datastore datastore, User user) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	return Privilege.has_access(datastore, user, Record_Type.MAKE);
    }
    
    // Load
    // A Make object is only ever loaded by its name.
    
    public static Make load(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	return load(NetDB.default_datastore(), handle);
    }
    
    public static Make load(NetDB_Datastore datastore, String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	// Load and return the object for the implied object.
    	Make make = new Make(datastore);
    	make.load_object(handle);
    	return make;
    }

    // Load the entity on demand whenever it is implied.
    // Part of the load is to set the id field.
    
	// Override Record::load_object
    protected void load_object(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        // A Make built without a datastore falls back to the default one before the lookup.
        if (datastore == null)
    		datastore = NetDB.default_datastore();

        NetDB_Datastore.defined_or_die(datastore);

        // Null, empty or all-space handles are rejected before any transaction is opened.
        if (handle == null || handle.trim().equals("")) {
            throw Insufficient_Information.missing_handle();
        }

        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
        	// The verified name becomes both name and id, so a following commit takes the update
        	// path with that name as the key.
        	name = datastore.make().verify_or_die(transaction, handle);
        	id = name;
        	flag_as_system_created().flag_as_loaded();

        } finally {
            // The transaction is rolled back on success as well, so the lookup leaves nothing
            // committed.
            datastore.rollback_transaction(transaction);
        }
    }
    
    // Delete
    
    public void delete(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	NetDB_Datastore.defined_or_die(datastore);

        // succeeded stays null if start_transaction throws, so the finally block touches no
        // transaction. After that, false means any failure rolls back and true ends the
        // transaction.
        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
        	
            datastore.make().delete(transaction, id);
            // A following commit of this object would therefore take the insert path.
            flag_as_modified().flag_as_user_created();
            
            // All objects are now marked as being user_created.
            // We want to distinguish between objects that were loaded and those that were deleted.
            
            succeeded = true;
            
        } finally {
            if (succeeded != null) {
                if (! succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
    }

    public static void delete(String name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	delete(NetDB.default_datastore(), name);
    }
    
    public static void delete(NetDB_Datastore datastore, String name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	NetDB_Datastore.defined_or_die(datastore);

        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
        	        
            // The row is addressed by the given name directly, without loading a Make object
            // first.
            datastore.make().delete(transaction, name);
            succeeded = true;
            
        } finally {
            if (succeeded != null) {
                if (! succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
    }

    // Add the entity to the database.
    // Update allowed.

    public Make commit(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
 	   	bind(datastore);

        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;

        	// A null name aborts with Insufficient_Information. Because succeeded is already
        	// false, the finally block rolls back.
        	Insufficient_Information.defined_or_die(name, "name");
        	
        	// User-created objects are inserted. Loaded ones are updated from the old key to the
        	// current name: with id "dell" and name "Dell Inc", the row "dell" becomes "Dell Inc".
        	if (created_by_user())
        		datastore.make().insert(transaction, name);
        	else
        		datastore.make().update(transaction, id, name);
		
        	// On either path the stored name is now the key, so id is synced and the object counts
        	// as loaded.
        	id = name;
        	flag_as_system_created().flag_as_loaded();
        	succeeded = true;
            
        } finally {
            if (succeeded != null) {
                if (! succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
        
    	return this;
    }
    
}
