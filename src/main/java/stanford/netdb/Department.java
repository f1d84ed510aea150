/*
 * Models one department record whose name, reg_id and consultant list are filled in lazily:
 * initialize_member_data puts NetDB.unset_* sentinels into null fields, and each reader passes its
 * field to internal_complete before returning it. Reads go through datastore.organization() inside
 * transactions that are always rolled back in a finally block. Writes (commit, delete, supplant)
 * end the transaction only when a local commit flag has reached true; otherwise they roll back.
 * extract turns a datastore Hashtable into field values and Consultant children, removing each
 * consumed key. commit compares consultants against a freshly loaded copy of the stored record to
 * decide which delete, insert and update calls to send.
 */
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
 * The Department object represents a single department. It is part of the masterdata 
 * for NetDB. A Department can be loaded or listed through the datastore's organization interface, 
 * and it carries the list of Consultants assigned to it.
 */

public class Department extends Record<Department>
{
	/**
	 * Template path that toString(format, condense) hands to Record.toString.
	 */
	public static String template_name = "templates/toString/department.tmpl";
	private static final long serialVersionUID = 1L;

	private Integer id = null;
	private String name = null;
	private String reg_id = null;
	/**
	 * Holds one of three states: null, the shared NetDB.unset_mva_consultant sentinel meaning not
	 * yet fetched, or a real collection; the code tests for the sentinel by identity (==), not
	 * equals.
	 */
	private Multi_Value_Attribute<Consultant> consultants = null;

	/**
	 * Initiate an empty Department.
	 */	
	public Department() { super(); this.init(); }

	/**
	 * Initiate an Department with a name.
	 */
	public Department(String name) { super(); this.init(name); }

	/**
	 * Initiate an Department with a name and reg_id.
	 */
	public Department(String name, String reg_id) { super(); this.init(name, reg_id); }

	/**
	 * Initiate an empty Department.
	 */
	public Department(NetDB_Datastore datastore) { super(datastore); this.init(); }

	/**
	 * Initiate an Department with a name.
	 */
	public Department(NetDB_Datastore datastore, String name) { super(datastore); this.init(name); }
	

	/**
	 * Initiate an Department with a name and reg_id.
	 */
	public Department(NetDB_Datastore datastore, String name, String reg_id) { super(datastore); this.init(name, reg_id); }
	
	
	
	// //////////////////////
	// Instance Methods  //
	// //////////////////////

	private void init() { this.init(null, null); }
	private void init(String name) { this.init(name, null); }
	/**
	 * Only non-null arguments are applied, so the shorter overloads, which pass null, leave the
	 * matching fields null.
	 */
	private void init(String name, String reg_id)
	{
		if (name != null) this.name(name);
		if (reg_id != null) this.reg_id(reg_id);
	}

	/**
	 * Every call runs verify_or_die, which looks up the id by name in a rolled-back transaction
	 * and overwrites this.id, so each call costs a datastore round trip even when id is already
	 * known.
	 */
	public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
	{	
		this.verify_or_die();
		return this.id;
	}

	public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
	{	
		// internal_complete runs before the read, so the returned value is whatever that call
		// leaves in this.name.
		this.internal_complete(this.name, NetDB.unset_string, "name");
		return this.name;
	}

	public String regID() throws Exception, No_Datastore_Defined, Insufficient_Information
	{	
		return this.reg_id();
	}

	public String reg_id() throws Exception, No_Datastore_Defined, Insufficient_Information
	{	
		this.internal_complete(this.reg_id, NetDB.unset_string, "reg_id");
		return this.reg_id;
	}

	public Collection<Consultant> consultants() throws Exception, No_Datastore_Defined, Insufficient_Information
	{	
		this.internal_complete(this.consultants, NetDB.unset_mva_consultant, "consultants");
		// If completion still leaves null or the sentinel, a new empty collection's values are
		// returned, so callers never receive the shared sentinel's contents.
		if ((this.consultants != null) && (this.consultants != NetDB.unset_mva_consultant)) return this.consultants.all_values();
		else return (new Multi_Value_Attribute<Consultant>()).all_values();
	}

	/**
	 * Returns the raw field without completion, so the handle may be null or NetDB.unset_string;
	 * verify_or_die uses it as the lookup key.
	 */
	public String handle() { return this.name; }
	
	/**
	 * Provide the name of the Department.
	 */		
	public Department name(String name) {
		this.name = name;
		return this;
	}	
	
	
	public Department regID(String reg_id) { return this.reg_id(reg_id); }

	public Department reg_id(String reg_id)
	{
		this.reg_id = reg_id;
		return this;
	}
	
	/**
	 * Add the given Consultant to the list of possible consultants for this Department.
	 */	
	public Department add_consultant(Consultant consultant) {
		// Swaps null or the shared sentinel for a fresh collection before adding, so the sentinel
		// object itself is never added to.
		if ((this.consultants == null) || (this.consultants == NetDB.unset_mva_consultant)) this.consultants = new Multi_Value_Attribute<Consultant>();
		this.consultants.add(consultant);
		return this;
	}	
	
	/**
	 * Add a collection of Consultants to the list of possible consultants for this Department.
	 */	
	public Department add_consultants(Collection<Consultant> consultants) {
		for (Consultant consultant : consultants)
		{
			this.add_consultant(consultant);
		}
		return this;
	}	
	
	/**
	 * Remove the given Consultant from the list of possible consultants for this Department.
	 */	
	public Department remove_consultant(Consultant consultant)
	{
		// Only a null collection is skipped here.
		if (this.consultants != null) this.consultants.remove(consultant);
		return this;
	}	
	
	/**
	 * Remove the given collection of Consultants from the list of possible consultants for this Department.
	 */	
	public Department remove_consultants(Collection<Consultant> consultants)
	{
		for (Consultant consultant : consultants)
		{
			this.remove_consultant(consultant);
		}
		return this;
	}	
	
	
	// //////////////////
	// Children Stuff //
	// //////////////////
	
	/**
	 * Bind each child so that it has a DataStore that it can use, if needed.
	 */
	public Department bind(NetDB_Datastore datastore) throws No_Datastore_Defined
	{
		super.bind(datastore);
		// Consultant children get the same datastore as the department, so their own lookups, such
		// as consultant.id() in commit, hit the same store.
		this.bind_children(this.consultants, datastore);
		return this;
	}
	
	public Department unbind() { super.unbind(); this.unbind_children(this.consultants); return this; }
	/**
	 * Clearing id makes the next id() or load resolve it again from the name.
	 */
	public Department unlink() { super.unlink(); this.unlink_children(this.consultants); this.id = null; return this; }
	
	
	// //////////////////////////////
	// Protected Instance Methods  //
	// //////////////////////////////

	/** {@inheritDoc} */
	public String single_value_attributes()
	{
		// Joins the two scalar fields with a space; for example, name "Physics" and reg_id "R1"
		// give "Physics R1".
		return(this.name + " " + this.reg_id);
	}	
	
	/** {@inheritDoc} 
	 * * We impose references for collections/arrays.
	 */		
	protected void initialize_member_data()
	{
		super.initialize_member_data();
		if (this.name == null) this.name = NetDB.unset_string;
		if (this.reg_id == null) this.reg_id = NetDB.unset_string;
		// Unlike name and reg_id, which get a string sentinel compared with equals, consultants
		// receive the shared sentinel object itself.
		if (this.consultants == null) this.consultants = NetDB.unset_mva_consultant;
	}
	
	protected void flag_field_as_defined(Field field)
	{
		super.flag_field_as_defined(field);
		// When a field is flagged as defined, its not-yet-fetched sentinel is turned back into
		// null so the field no longer looks unfetched.
		if (field == Field.NAME) { if (NetDB.unset_string.equals(this.name)) this.name = null; }
		else if (field == Field.REG_ID) { if (NetDB.unset_string.equals(this.reg_id)) this.reg_id = null; }
		else if (field == Field.CONSULTANT) { if (this.consultants == NetDB.unset_mva_consultant) this.consultants = null; }
	}
	
	protected void clear_default_member_data()
	{
		super.clear_default_member_data();
		// Reverses initialize_member_data: any field still holding its sentinel goes back to null.
		if (NetDB.unset_string.equals(this.name)) this.name = null;
		if (NetDB.unset_string.equals(this.reg_id)) this.reg_id = null;
		if (this.consultants == NetDB.unset_mva_consultant) this.consultants = null;
	}	
	
	/** 
	 * Render this Department using the department template.
	 */		
	public String toString(NetDB.FORMAT format,Boolean condense) throws Exception { return Record.toString(format,Department.template_name,"department",this,condense); }
	
	
	/**
	 * Create a new Department, from XML-derived data.
	 */			
	protected static Department extract(NetDB_Datastore datastore, Hashtable xml)
	{
		Department dept = new Department(datastore);
		// Flagging the record as system-created before extract marks it as an existing record, so
		// a later commit takes the update path rather than inserting.
		dept.flag_as_system_created();

		dept.extract(xml);
		return dept;
	}	
	protected Department extract(Hashtable xml)
	{
		// A null map leaves the object unchanged, including its consultant list.
		if (xml == null) return this;
        // Resetting to a new empty collection drops children from any earlier extract, and a map
        // without a "consultants" key leaves an empty list rather than the sentinel.
        this.consultants = new Multi_Value_Attribute<Consultant>();
				
		// Initial construct; node records carry the name under "dept".
		String _string;
		// Node records carry the name under "dept" and give no id; other records use "name" and
		// "id", and a non-numeric id such as "4a" makes Integer.parseInt throw
		// NumberFormatException, while "42" sets id to 42.
		if("node".equals((String) xml.get("object")))
		{
			this.name((String) xml.get("dept")); xml.remove("dept"); 
		} 
		else 
		{
			_string = (String) xml.get("name"); if (_string != null) this.name(_string); xml.remove("name");
			_string = (String) xml.get("id"); if (_string != null) this.id = Integer.parseInt(_string); xml.remove("id");
		}
		// reg_id is assigned even when "RegID" is absent, which sets it to null.
		this.reg_id((String) xml.get("RegID")); xml.remove("RegID");

        // Consultants arrive as a nested Hashtable whose values are per-consultant maps; the keys
        // are only used to enumerate, and Hashtable order is unspecified, so the order of
        // additions is too.
        Hashtable consultants_xml = (Hashtable) xml.get("consultants");
        if (consultants_xml != null)
        {
        	  Enumeration keys = consultants_xml.keys();
        	  while(keys.hasMoreElements())
        	  {
        		  String key = (String) keys.nextElement();
        		  // The datastore used here is the inherited field, which the static extract set
        		  // through the constructor.
        		  Consultant consultant = Consultant.extract(datastore,(Hashtable) consultants_xml.get(key));
        		  consultant.flag_as_system_created();
        		  this.add_consultant(consultant);
        	  }
        }
		xml.remove("consultants");		
				
		
		// Every key read above has already been removed, so only unrecognised keys reach
		// unhandled_keys.
		NetDB.unhandled_keys(xml, "Department.extract");
		
		return this;
	}	
	
	private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The id returned for the current handle (the name) replaces any id held before.
		this.id = this.verify_or_die(this.handle());
	}
	
	private Integer verify_or_die(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		
		// Falls back to get_datastore when no datastore was given; defined_or_die then rejects a
		// still-missing one.
		if (this.datastore == null) this.datastore = this.get_datastore();
		NetDB_Datastore.defined_or_die(this.datastore);
		
		Integer id = null;
		// Starts as "" so the finally block has a value to pass to rollback_transaction even if
		// start_transaction throws.
		String transaction = "";
		try
		{
			transaction = this.datastore.start_transaction(NetDB.current_method_name());
			id = this.datastore.organization().verify_or_die(transaction,handle);
		}
		finally
		{
			// The lookup only reads, so the transaction is always rolled back, on success too.
			this.datastore.rollback_transaction(transaction);
		}
		
		return id;
	}
	
	
	// ////////////////////
	// Static Methods  //
	// ////////////////////		
	
	public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information { return Privilege.has_access(Record_Type.DEPARTMENT); }
	public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information { return Privilege.has_access(user, Record_Type.DEPARTMENT); }

	public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information { return Privilege.has_access(datastore, Record_Type.DEPARTMENT); }
	public static Boolean has_access(NetDB_Datastore datastore,User user) throws Exception, No_Datastore_Defined, Insufficient_Information { return Privilege.has_access(datastore, user, Record_Type.DEPARTMENT); }
	
	/** 
	 * Load the Department identified by the given handle (its name).
	 */		
	public static Department load(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found { return Department.load(NetDB.default_datastore(), handle); }
	/**
	 * The department is built on the given datastore, so load_object does not fall back to the
	 * default one.
	 */
	public static Department load(NetDB_Datastore datastore,String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		Department department = new Department(datastore);
		department.load_object(handle);
		return department;
	}
	
	
		/** {@inheritDoc} A valid handle has it's normal meaning when loading records.*/	
	protected void load_object(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		if (this.datastore == null) this.datastore = NetDB.default_datastore();
		NetDB_Datastore.defined_or_die(this.datastore);
		
		// A null or blank handle, such as "  ", is rejected before any datastore call.
		if ((handle == null) || handle.trim().equals("")) throw Insufficient_Information.missing_handle();
		// The id is resolved from the handle only when none is known; a null result from the
		// lookup is reported as Record_Not_Found.
		if (this.id == null) 
		{
			this.id = this.verify_or_die(handle);
			if (this.id == null) throw new Record_Not_Found("'" + handle + "' was not found in the database.");
		}
		
		String transaction = "";
		try
		{
			transaction = this.datastore.start_transaction(NetDB.current_method_name());
			Hashtable xml = this.datastore.organization().info(transaction, this.id);
			// Flags are set around extract in order: system-created first, then loaded once the
			// fields are filled.
			this.flag_as_system_created();
			this.extract(xml);
			this.flag_as_loaded();
		}
		finally
		{
			// Loading only reads, so this transaction is rolled back as well.
			this.datastore.rollback_transaction(transaction);
		}
	}
	
	public static Collection<Department> list() throws Exception, No_Datastore_Defined, Insufficient_Information { return Department.list(NetDB.default_datastore(),null); }	
	public static Collection<Department> list(String criteria) throws Exception, No_Datastore_Defined, Insufficient_Information { return Department.list(NetDB.default_datastore(),criteria); }
	
	public static Collection<Department> list(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information { return Department.list(datastore,null); }		
	public static Collection<Department> list(NetDB_Datastore datastore, String criteria) throws Exception, No_Datastore_Defined, Insufficient_Information 
	{
		
		Vector<Department> list = new Vector<Department>();
		Hashtable xml = null;
		Department object = null;
		
		String transaction = "";
		try
		{
			transaction = datastore.start_transaction(NetDB.current_method_name());
			// A null criteria selects the unfiltered list call.
			if (criteria != null) xml = datastore.organization().list(transaction,criteria);
			else xml = datastore.organization().list(transaction);
		}
		finally
		{
			// The transaction is rolled back before parsing, because building the Department
			// objects needs only the returned Hashtable.
			datastore.rollback_transaction(transaction);
		}

		if (xml != null)
		{
		    Enumeration keys = xml.keys();

			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();					
				Hashtable ht = (Hashtable) xml.get(key);					
				object = Department.extract(datastore,ht);
				list.add(object);
			}
		}
		
		// Results are sorted by Department's natural ordering, since the Hashtable enumeration
		// gives no fixed order.
		Collections.sort(list);
			
		return list;
	}
	
	/** {@inheritDoc} */		
	public void delete() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		this.delete(this.get_datastore());
	}
	
	/** {@inheritDoc} */		
	public void delete(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// commit stays null until start_transaction returns; if that call throws, the finally
		// block neither rolls back nor ends anything.
		Boolean commit = null;
		String transaction = "";
		try
		{
			transaction = datastore.start_transaction(NetDB.current_method_name());
			commit = false;
			
			// The id used in the delete call comes from looking up the current name.
			this.verify_or_die();
			datastore.organization().delete(transaction, id);
			// After deletion the object is marked modified and user-created, so a later commit
			// would insert it as a new department.
			this.flag_as_modified().flag_as_user_created();

	        commit = true;
		}
		finally
		{
			if (commit != null)
			{
				if (commit != true) datastore.rollback_transaction(transaction);
				else datastore.end_transaction(transaction);
			}
		}
	}	
	
	public static void delete(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		Department.delete(NetDB.default_datastore(), handle);
	}
	
	public static void delete(NetDB_Datastore datastore, String handle) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Only the outer datastore is checked here; the inner instance delete opens its own
		// transaction through get_datastore().
		NetDB_Datastore.defined_or_die(datastore);
		Boolean commit = null;
		String transaction = "";
		try
		{
			transaction = datastore.start_transaction(NetDB.current_method_name());
			commit = false;
			
			// Built from the name alone; delete() resolves its id through verify_or_die.
			Department department = new Department(datastore,handle);
			department.delete();

	        commit = true;
		}
		finally
		{
			if (commit != null)
			{
				if (commit != true) datastore.rollback_transaction(transaction);
				else datastore.end_transaction(transaction);
			}
		}		
	}
		
	/** {@inheritDoc} */
	public Department commit(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		
		// Binding first gives the department and its consultants the commit datastore before any
		// of them is used.
		this.bind(datastore); // Update the datastore for all objects to be sure they have the same datastore.
		
		Department dcurrent = null;
		Boolean commit = null;
		String transaction = "";
		try
		{
			transaction = datastore.start_transaction(NetDB.current_method_name());
			commit = false;

			// The name must pass this check before any insert or update is sent.
			Insufficient_Information.defined_or_die(this.name,"name");
			
			if (this.created_by_user()) // it's a new Department.
			{
				// For a new record the stored copy is an empty Department, so every consultant on
				// this object falls on the insert side of the comparison.
				dcurrent = new Department();
				Hashtable xml  = datastore.organization().insert(transaction,this.name, this.reg_id);
				// The new id comes back as a string under the "id" key of the insert result.
				this.id = new Integer((String) xml.get("id"));
			}
			else
			{
				// Reloads the stored version by resolving the handle from id, and sends an update
				// only when compare reports a difference.
				dcurrent = Department.load(datastore,datastore.organization().handle(transaction, this.id));
				int compare = this.compare(dcurrent);
				if (compare != 0) datastore.organization().update(transaction, this.id, this.name, this.reg_id);
			}		
			
			// Handle the Consultants ...
			Comparison_Result comparison = Multi_Value_Attribute.compare_for_commit(this.consultants, dcurrent.consultants);
			Vector<Consultant> insert = comparison.only_in_set1();
			Vector<Consultant> delete = comparison.only_in_set2();
			Vector<Consultant> update = comparison.both_sets();

			int c;			
			Consultant consultant;
			
			// Removals are sent before insertions and updates, all inside the same transaction.
			for (c=0;c<delete.size();c++)
			{
				consultant = delete.get(c);
				datastore.organization().consultant(transaction,"delete",consultant.id(),this.name);
			}
			
			for (c=0;c<insert.size();c++)
			{
				consultant = insert.get(c);
				// is_primary is sent as an integer flag converted by NetDB.boolean_to_integer.
				datastore.organization().consultant(transaction,"insert",consultant.id(),this.name,NetDB.boolean_to_integer(consultant.is_primary()));		
			}
			
			for (c=0;c<update.size();c++)
			{
				consultant = update.get(c);
				datastore.organization().consultant(transaction,"update",consultant.id(),this.name,NetDB.boolean_to_integer(consultant.is_primary()));	
			}
			
			// After a successful commit the object counts as stored and loaded, so the next commit
			// takes the update path.
			this.flag_as_system_created().flag_as_loaded();
			commit = true;
		}
		finally
		{
			if (commit != null)
			{
				if (commit != true) datastore.rollback_transaction(transaction);
				else datastore.end_transaction(transaction);
			}
		}
		return this;
	}	
	
	public Department supplant(Department supplanted) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		NetDB_Datastore datastore = this.get_datastore();
		Boolean commit = null;
		String transaction = "";
		try
		{
			transaction = datastore.start_transaction(NetDB.current_method_name());
			commit = false;
			// Throwing after commit is set to false makes the finally block roll back.
			if (this.created_by_user()) throw new Exception("You must load the record that is being supplanted.");
			this.verify_or_die();
			supplanted.verify_or_die();
			// Both ids are resolved from their names just before the call; the departments' ids go
			// in the order this, supplanted.
			datastore.organization().supplant(transaction, this.id, supplanted.id);
			commit = true;
		}
		finally
		{
			if (commit != null)
			{
				if (commit != true) datastore.rollback_transaction(transaction);
				else datastore.end_transaction(transaction);
			}
		}
		// Returns the department that was supplanted, not this one.
		return supplanted;
	}	
}
