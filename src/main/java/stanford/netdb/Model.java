/*
 * Represents a hardware model, tied to a Make and an optional Model_Type, and identified in the
 * datastore by an integer id resolved from the make's handle plus the model name. verify_or_die
 * resolves and caches that id. load_object, id(), delete, commit's update path and supplant all
 * rely on it. Datastore rows arrive as Hashtables, which extract copies into fields, building
 * system-created Make and Model_Type objects from their names. Unset fields hold shared NetDB
 * sentinels between initialize_member_data and the clearing overrides. Reads always roll their
 * transaction back, while writes end theirs only after every step succeeds.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;

/**

Model of a host (and optional interfaces) from a manufacturer.
Examples: mx480, optiplex, powerapp, poweredge xr530, proliant dl380...

**/

public class Model extends Record<Model> {

    // To-Do: move this into its own XML file.
    public static String template_name = "templates/toString/model.tmpl";

    private static final long serialVersionUID = 1L;

    /**
     * Integer primary key. It stays null until verify_or_die, extract or a commit insert sets it,
     * and unlink clears it.
     */
    private Integer id = null;
    
    private String name = null;         /* MX480, PowerApp       */
    private Make make = null;           /* juniper, apc...       */
    private Model_Type model_type = null;

    private Person modified_by = null;
    private Timestamp modified = null;
    
    public Model()
    {
        init();
    }
    
    /**
     * String forms wrap the names in new Make and Model_Type objects that carry only the name and
     * are not loaded from the datastore.
     */
    public Model(String name, String make_name)
    {
        init(name, make_name);
    }
    
    public Model(String name, String make_name, String type_name)
    {
        init(name, make_name, type_name);
    }
    
    public Model(String name, Make make)
    {
        init(name, make);
    }
    
    public Model(String name, Make make, Model_Type type)
    {
        init(name, make, type);
    }
    
    public Model(NetDB_Datastore datastore)
    {
        super(datastore);
        init();
    }
    
    public Model(NetDB_Datastore datastore, String name, String make_name)
    {
        super(datastore);
        init(name, make_name);
    }
    
    public Model(NetDB_Datastore datastore, String name, String make_name, String type_name)
    {
        super(datastore);
        init(name, make_name, type_name);
    }
    
    public Model(NetDB_Datastore datastore, String name, Make make)
    {
        super(datastore);
        init(name, make);
    }
    
    public Model(NetDB_Datastore datastore, String name, Make make, Model_Type type)
    {
        super(datastore);
        init(name, make, type);
    }
        
    /// Object specific initialisers
    
    private void init()
    {
        init((String)null, (Make)null, (Model_Type)null);
    }
    
    private void init(String name, String make_name)
    {
    	init(name, new Make(make_name), (Model_Type)null);
    }
    
    private void init(String name, String make_name, String type_name)
    {
    	init(name, new Make(make_name), new Model_Type(type_name));
    }
    
    private void init(String name, Make make)
    {
        init(name, make, (Model_Type)null);
    }
    
    private void init(String name, Make make, Model_Type type)
    {
        init(name, make, type, (Person)null, (Timestamp)null);
    }
    
    /**
     * Every constructor ends here. Only non-null arguments are set, so omitted parts stay null.
     */
    private void init(String name, Make make, Model_Type type, Person modified_by, Timestamp modified)
    {
        if (name != null)
            name(name);
        
        if (make != null)
            make(make);
        
        if (type != null)
            model_type(type);
        
        if (modified_by != null)
            modified_by(modified_by);
        
        if (modified != null)
            modified(modified);
    }
    
    // Getters
    
    public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	// Complete all the fields that are necessary for a primary key.
    	verify_or_die();
    	
        // verify_or_die has either just looked the id up or kept the one already held.
        return id;
    }

    public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(name, NetDB.unset_string, "name");
        return name;
    }
    
    public Make make() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(make, NetDB.unset_make, "make");
        return make;
    }
    
    public Model_Type model_type() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(model_type, NetDB.unset_model_type, "model_type");
        return model_type;
    }
    
    private Person modified_by() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(modified_by, NetDB.unset_person, "modified_by");
        return modified_by;
    }

    private Timestamp modified() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(modified, NetDB.unset_timestamp, "modified");
        return modified;
    }

    // Unique identifier for this object.
    public String handle()
    {
    	// Joins the make's handle and the model name with one space: make "juniper" and name
    	// "mx480" give "juniper mx480". The make must be non-null.
    	return make.handle() + " " + name;
    }
	
    // Setters
    
    public Model name(String name)
    {
        this.name = name;
        return this;
    }
    
    // Set the make in a non-ideal case where we only have a string.
    public Model make(String make_name)
    {
        // The new Make carries only the name and is not loaded.
        return make(new Make(make_name));
    }
    
    // Set the make if you have a fully formed object.
    public Model make(Make make)
    {
        this.make = make;
        return this;
    }
    
    // Set the model_type with in a non-ideal case where we only have a string.
    public Model model_type(String type_name)
    {
        return model_type(new Model_Type(type_name));
    }
    
    // Set the type if you have a fully formed object.
    public Model model_type(Model_Type model_type)
    {
        this.model_type = model_type;
        return this;
    }
    
    private Model modified_by(Person modified_by)
    {
        this.modified_by = modified_by;
        return this;
    }
    
    private Model modified(Timestamp modified)
    {
        this.modified = modified;
        return this;
    }
    
    public Model unlink()
    {
        super.unlink();
        // With the cached id gone, the next verify_or_die looks it up again from make and name.
        id = null;
        return this;
    }

    // Defaults
    
    // Override Record::single_value_attributes
    public String single_value_attributes()
    {
        String make_attributes = "";
        
        // The toString() calls on relational Records will get you into an infinite loop.
        String model_type_attributes = "";
        
        if (make != null)
            make_attributes = make.single_value_attributes();
        if (model_type != null)
            model_type_attributes = model_type.single_value_attributes();
        
        // With name "mx480", make "juniper" and no type, this gives "mx480 juniper " with a
        // trailing space.
        return name + " " + make_attributes + " " + model_type_attributes;
    }

    // Override Record::initialize_member_data
    protected void initialize_member_data()
    {
        super.initialize_member_data();

        // Each null field receives its shared NetDB sentinel. flag_field_as_defined and
        // clear_default_member_data undo this per field.
        if (name == null)
            name = NetDB.unset_string;
        if (make == null)
            make = NetDB.unset_make;
        if (model_type == null)
            model_type = NetDB.unset_model_type;
        if (modified_by == null)
            modified_by = NetDB.unset_person;
        if (modified == null)
            modified = NetDB.unset_timestamp;
    }

    // Override Record::flag_field_as_defined.
    protected void flag_field_as_defined(Field field)
    {
        super.flag_field_as_defined(field);
        if (field == Field.NAME) {
        	if (NetDB.unset_string.equals(name))
        		name = null;
        } else if (field == Field.MAKE) {
        	// The make, type, person and timestamp sentinels are compared by identity, so only the
        	// shared NetDB instance is cleared, never a separate object with equal content. The
        	// name alone uses equals.
        	if (make == NetDB.unset_make)
        		make = null;
        } else if (field == Field.MODEL_TYPE) {
        	if (model_type == NetDB.unset_model_type)
        		model_type = null;
        } else if (field == Field.MODIFIED_BY) {
        	if (modified_by == NetDB.unset_person)
        		modified_by = null;
        } else if (field == Field.MODIFIED_AT) {
        	if (modified == NetDB.unset_timestamp)
        		modified = null;
        }
    }

    // Override Record::clear_default_member_data
	protected void clear_default_member_data()
    {
		super.clear_default_member_data();

        if (NetDB.unset_string.equals(name))
        	name = null;
        if (make == NetDB.unset_make)
        	make = null;
        if (model_type == NetDB.unset_model_type)
        	model_type = null;
        if (modified_by == NetDB.unset_person)
        	modified_by = null;
        if (modified == NetDB.unset_timestamp)
        	modified = null;
    }

    // Override Record::toString - probably move this to the Record level...
    public String toString(NetDB.FORMAT format, Boolean verbose) throws Exception
    {
    	return toString(format, Model.template_name, "model", this, verbose);
    }
   
    //
    // Record specific methods
    //

    protected static Model extract(NetDB_Datastore datastore, Hashtable model)
    {
        // The model is flagged system-created before its fields are copied, so it stands for an
        // existing row.
        Model new_model = new Model(datastore);
    	new_model.flag_as_system_created();
    	
        new_model.extract(model);
        
        return new_model;
    }
    
    // Override Record::extract
    protected Model extract(Hashtable model)
    {
        if (model == null)
            return this;

        // Separate the fields
        String id_text = (String) model.get("id");
        // A missing id leaves the field as it was. A non-numeric one throws NumberFormatException.
        if (id_text != null)
            id = Integer.parseInt(id_text);
        
        // Each key is removed once read, so unhandled_keys sees only keys this method does not
        // handle.
        model.remove("id");

        name((String)model.get("model"));
        model.remove("model");

        // make(String) always builds a new Make, even from a null value, as model_type(String)
        // does for the type. Both are therefore non-null when flagged below.
        make((String)model.get("make"));
        model.remove("make");
        
        model_type((String)model.get("type"));
        model.remove("type");
        
        // Both come from the datastore row, so they are marked as existing records rather than new
        // ones.
        make.flag_as_system_created();
        model_type.flag_as_system_created();
        
        NetDB.unhandled_keys(model, "Model.extract");
        
        return this;
    }

    // Sometimes we just have a text name to deal with and must guess the model and make.

    protected Boolean extract_make_and_model(String make_and_model)
    {
    	// Tries each space, left to right, as the split between make and model, and keeps the
    	// first pair the datastore verifies. "hp proliant dl380" tries "hp" with "proliant dl380",
    	// then "hp proliant" with "dl380".
    	int index = 0;
    	Boolean found = false;
    	while (!found && index != -1) {
    		index = make_and_model.indexOf(" ", index);
    		if (index == -1)
    			break;
    		String make_name = make_and_model.substring(0, index);
    		String model_name = make_and_model.substring(index+1);
    		
    		try {
    			// The verified id is discarded; on success only the model name and a
    			// system-created make are set.
    			verify_or_die(make_name, model_name, true);

    			Make make = new Make(datastore);
        		make.flag_as_system_created();
        		make.name(make_name);
        		
    			name(model_name);
    			make(make);
    			
    			found = true;
    		} catch (Exception e) {
    			// Not a known make/model split; try the next space.
    		}
    		
    		// Stepping past the found space makes the next indexOf find the following one. Input
    		// with no space returns false at once.
    		if (index >= 0)
    			++index;
    	}
    	
    	return found;
    }
    
    // Determine the id for the component pieces of the model (primary key).
    private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	// Reads the current make handle and name, so both must be set. The result is cached in id.
    	id = verify_or_die(make.handle(), name, true);
    }

    private Integer verify_or_die(String make_name, String name, Boolean required) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	// A missing datastore is taken from get_datastore. An id already held short-circuits the
    	// lookup without any query.
    	if (datastore == null)
    		datastore = this.get_datastore();
    	
    	if (id != null && id != NetDB.unset_integer)
    		return id;
    	
    	return verify_or_die(this.datastore, make_name, name, required);
    }

    private static Integer verify_or_die(NetDB_Datastore datastore, String make_name, String name, Boolean required) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        NetDB_Datastore.defined_or_die(datastore);

        // Default is for this to be fatal.
        if (required == null)
        	required = true;

        // Does this model already exist in netdb?
        Integer id = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            id = datastore.model().verify_or_die(transaction, make_name, name);
            // A null id from the datastore becomes Record_Not_Found, so the required check below
            // handles it like any other failure.
            if (id == null)
            	throw new Record_Not_Found("'" + make_name + " " + name + "' was not found in the database.");

        } catch (Exception e) {
        	// When not required, any failure is swallowed and the method returns null.
        	if (required)
        		throw e;
        } finally {
            // The lookup writes nothing, so the transaction is rolled back in every case.
            datastore.rollback_transaction(transaction);
        }
        
        return id;
    }
  
    // Access
    
    public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	return Privilege.has_access(Record_Type.MODEL);
    }
    
    public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	return Privilege.has_access(user, Record_Type.MODEL);
    }
 	
    public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information 
    {
    	return Privilege.has_access(datastore, Record_Type.MODEL);
    }
    
    public static Boolean has_access(NetDB_Datastore datastore, User user) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	return Privilege.has_access(datastore, user, Record_Type.MODEL);
    }
    
    // Load

    public static Model load(String make_name, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	return load(NetDB.default_datastore(), make_name, name);
    }
    
    public static Model load(NetDB_Datastore datastore, String make_name, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	// Load and return a Model object representing this entry.
    	Model model = new Model(datastore);
    	model.load_object(datastore, make_name, name);
    	return model;
    }

    // Load the entity on demand whenever it is implied.

    // Part of the load is to set the id field.
    protected void load_object(NetDB_Datastore datastore, String make_name, String name) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        // Both parts of the key must be non-blank before anything is queried.
        if (name == null || name.trim().equals("") || make_name == null || make_name.trim().equals("")) {
            throw Insufficient_Information.missing_handle();
        }

        // Note the use of verify_or_die.
        id = this.verify_or_die(make_name, name, true);
                
		Hashtable found = null;
		// Lists by make, then picks the entry whose id matches the verified one. Ids are compared
		// as Integer values, not by identity.
		Hashtable list = null;
		String transaction = "";
		try {
			transaction = datastore.start_transaction(NetDB.current_method_name());
			// The listing covers the whole make; the id check below picks this model out of it.
			list = datastore.model().list(transaction, make_name);
		} finally {
			datastore.rollback_transaction(transaction);
		}
		if (list != null) {
			Enumeration<?>keys = list.keys();
			while (keys.hasMoreElements()) {
				Hashtable model = (Hashtable) list.get(keys.nextElement());
				
				// Executing a particular implementation of equals...
				if (new Integer((String)model.get("id")).equals(id)) {
					found = model;
					break;
				}
			}
		}
		
		// An id that verified but is absent from the make's listing still counts as not found.
		if (found == null)
			throw new Record_Not_Found("'" + make_name + " " + name + "' was not found in the database.");
		
		// extract overwrites id, name, make and type from the row. Flagging afterwards marks the
		// record as loaded from storage.
		extract(found);
		flag_as_system_created().flag_as_loaded();
    }

	// Override Record::load_object
    protected void load_object(String handle) throws Not_Implemented
    {
    	// A model needs both a make and a name, so a single handle is rejected. Callers use load
    	// with make_name and name instead.
    	throw new Not_Implemented("This class cannot be loaded with this method.");
    }
	    
    // LIST
    
 	public static java.util.Collection<Model> list() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
 		return list(NetDB.default_datastore());
    }

 	public static java.util.Collection<Model> list(String make_name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
 		return list(NetDB.default_datastore(), make_name);
    }

	public static java.util.Collection<Model> list(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
		// A null make name lists every model.
		return list(datastore, null);
    }
 	
	public static java.util.Collection<Model> list(NetDB_Datastore datastore, String make_name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        java.util.Vector<Model> list = new java.util.Vector<Model>();

        Hashtable models = null;
        String transaction = "";
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            
            if (make_name != null)
            	models = datastore.model().list(transaction, make_name);
            else
            	models = datastore.model().list(transaction);
        } finally {
            datastore.rollback_transaction(transaction);
        }

        if (models != null) {
        	Enumeration<?> e = models.keys();
        	while (e.hasMoreElements()) {
        		// Each row becomes a system-created Model that is flagged as loaded.
        		Model model = extract(datastore, (Hashtable)models.get(e.nextElement()));
        		model.flag_as_loaded();
        		list.add(model);
        	}
        }
        
        // Collections.sort orders the models by their Comparable implementation.
        java.util.Collections.sort(list);
        return list;
    }
    
    // Delete
    
    public void delete(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
    	NetDB_Datastore.defined_or_die(datastore);

        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
        
            // The id is resolved or reused inside the transaction, so a Record_Not_Found rolls it
            // back before anything is deleted.
            verify_or_die();
            datastore.model().delete(transaction, id);
            // Marked user-created, so a later commit of this object would take the insert path.
            flag_as_modified().flag_as_user_created();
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

    public static void delete(String make_name, String name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
    	delete(NetDB.default_datastore(), make_name, name);
    }
    
    public static void delete(NetDB_Datastore datastore, String make_name, String name) throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            
        	// The id is resolved with required set, so an unknown make and name pair throws and
        	// rolls back before delete runs.
        	datastore.model().delete(transaction, verify_or_die(datastore, make_name, name, true));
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

    public Model commit(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
 	   	bind(datastore);

        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            
        	// Only the make is checked here; the name is passed on as it stands.
        	Insufficient_Information.defined_or_die(make, "make");
        	if (created_by_user()) {
        		Hashtable hashtable_id = null;
        		// The type is optional; without it, the shorter insert is used.
        		if (model_type != null)
        		{
            		hashtable_id = datastore.model().insert(transaction, make.handle(), name, model_type.handle());
            	}
        		else
        		{
            		hashtable_id = datastore.model().insert(transaction, make.handle(), name);
            	}
        		
        		// The new key comes back as text under "id" in the returned Hashtable.
        		id = new Integer((String)hashtable_id.get("id"));
        	}
        	else
        	{
        		// Updates key on id, which verify_or_die supplies from the cached value or from
        		// the current make and name.
        		verify_or_die();
        		if (model_type != null)
        		{
        			datastore.model().update(transaction, id, make.handle(), name, model_type.handle());
        		}
        		else
        		{
        			datastore.model().update(transaction, id, make.handle(), name);
        		}
        	}
        	
        	// Both paths leave the object loaded and system-created, so a second commit updates
        	// instead of inserting.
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
    
    // Replace this loaded model with the given one in the datastore.
        
    public Model supplant(Model model) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
    {
        Boolean succeeded = null;
        String transaction = "";
        
        try {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            succeeded = false;
            
            // This record's id is resolved before the loaded check, so an unknown model fails with
            // Record_Not_Found first.
            verify_or_die();
            
            if (created_by_user())
            	throw new Exception("You must load the record that is being supplanted.");
            
    		// The datastore gets this record's id plus the other model's make handle and name. The
    		// other model's make field is read directly and must be set.
    		datastore.model().supplant(transaction, id, model.make.handle(), model.name());

    		succeeded = true;
            
        } finally {
            if (succeeded != null) {
                if (! succeeded)
                    datastore.rollback_transaction(transaction);
                else
                    datastore.end_transaction(transaction);
            }
        }
        
	    // The replacement model is returned, not this one.
	    return model;
	}
}
