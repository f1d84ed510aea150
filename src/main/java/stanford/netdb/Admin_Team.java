/*
 * Represents one admin-team record with a name, email, phone, comment, member people and
 * departments, and moves it between memory and a NetDB_Datastore. Fields start as null, are
 * swapped for shared NetDB unset sentinels by initialize_member_data, and are turned back to null
 * by flag_field_as_defined or clear_default_member_data. Getters call internal_complete before
 * reading a field, and the id is resolved from the name (the handle) through the datastore. Reads
 * run in transactions that are always rolled back. Writes (lock, unlock, delete, commit) end their
 * transaction only when a commit flag reaches true. commit inserts or updates the row, then
 * applies the group, member and department differences against a freshly loaded copy.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * Lockable is parameterised with this class, so the fluent methods it declares and this class
 * overrides return Admin_Team and can be chained.
 */
public class Admin_Team extends Lockable<Admin_Team> {

    //********************************************************************
    //
    //    Variables
    //
    //********************************************************************

    public static String template_name = "templates/toString/admin_team.tmpl";
    private static final long serialVersionUID = 1L;
    /**
     * Either null or NetDB.unset_integer means no database row is known yet; handle and
     * verify_or_die treat both values as missing.
     */
    private Integer id = null;
    private String name = null;
    private String email = null;
    private String phone = null;
    private String comment = null;
    /**
     * Holds one of three states: null, the shared NetDB.unset_mva_person sentinel (compared by
     * identity), or a collection owned by this object; add_member swaps the sentinel for a fresh
     * collection before adding.
     */
    private Multi_Value_Attribute<Person> members = null;
    private Multi_Value_Attribute<Department> departments = null;

    //********************************************************************
    //
    //    Constructors
    //
    //********************************************************************

    public Admin_Team() {
        // No datastore is bound here; handle and verify_or_die fall back to get_datastore(), while
        // lock_record and load_object fall back to NetDB.default_datastore().
        init();
    } // Admin_Team()

    public Admin_Team(String _name, String _email, String _phone) {
        init(_name, _email, _phone);
    } // Admin_Team()

    public Admin_Team(String _name, String _email, String _phone, String _comment) {
        init(_name, _email, _phone, _comment);
    } // Admin_Team()

    /**
     * The datastore goes to Lockable's constructor first, so the object is bound before any field
     * is set.
     */
    public Admin_Team(NetDB_Datastore _datastore) {
        super(_datastore);
        init();
    } // Admin_Team()

    public Admin_Team(NetDB_Datastore _datastore, String _name, String _email, String _phone) {
        super(_datastore);
        init(_name, _email, _phone);
    } // Admin_Team()

    public Admin_Team(NetDB_Datastore _datastore, String _name, String _email, String _phone, String _comment) {
        super(_datastore);
        init(_name, _email, _phone, _comment);
    } // Admin_Team()

    //********************************************************************
    //
    //    Initialization
    //
    //********************************************************************

    private void init() {
        init(null, null, null, null);
    } // init()

    private void init(String _name, String _email, String _phone) {
        init(_name, _email, _phone, null);
    } // init()

    /**
     * A null argument is skipped, so that field keeps its null default; any non-null value goes
     * through the fluent setter.
     */
    private void init(String _name, String _email, String _phone, String _comment) {

        if (_name != null) {
            name(_name);
        } // if

        if (_email != null) {
            email(_email);
        } // if

        if (_phone != null) {
            phone(_phone);
        } // if

        if (_comment != null) {
            comment(_comment);
        } // if

    } // init()

    //********************************************************************
    //
    //    Getters
    //
    //********************************************************************

    public Integer id()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        // This may query the datastore: verify_or_die first makes sure a handle exists, then looks
        // the id up from it unless an id is already known, so the getter can throw when no such
        // team exists.
        verify_or_die();

        return id;

    } // id()

    public String name()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        // The field is read only after internal_complete has run, so anything that call fills in
        // is what the caller receives.
        internal_complete(name, NetDB.unset_string, "name");

        return name;

    } // name()

    public String email()
         throws Exception, No_Datastore_Defined, Insufficient_Information {

        internal_complete(email, NetDB.unset_string, "email");

        return email;

    } // email()

    public String phone()
         throws Exception, No_Datastore_Defined, Insufficient_Information {

        internal_complete(phone, NetDB.unset_string, "phone");

        return phone;

    } // phone()

    public String comment()
         throws Exception, No_Datastore_Defined, Insufficient_Information {

        internal_complete(comment, NetDB.unset_string, "comment");

        return comment;

    } // comment()

    public java.util.Collection<Person> members()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        // While the collection is still null or the shared sentinel, an empty collection from a
        // new Multi_Value_Attribute is returned, so the sentinel itself is never handed out.
        internal_complete(members, NetDB.unset_mva_person, "members");

        if (members == null || members == NetDB.unset_mva_person) {
            return (new Multi_Value_Attribute<Person>()).all_values();
        } // if

        return members.all_values();

    } // members()

    public java.util.Collection<Department> departments()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        // Same pattern as members(), using the department sentinel.
        internal_complete(departments, NetDB.unset_mva_department, "departments");

        if (departments == null || departments == NetDB.unset_mva_department) {
            return (new Multi_Value_Attribute<Department>()).all_values();
        } // if

        return departments.all_values();

    } // departments()

    /**
     * The handle is the team name; if the name is null it is fetched by id inside a read-only
     * transaction. A name that is already set, including the unset sentinel, is returned with no
     * lookup.
     */
    @Override
    public String handle()
        throws Exception {

        // Declared before the try so the finally block can always pass it to rollback_transaction.
        String transaction_id = "";

        if (datastore == null) {
            datastore = get_datastore();
        } // if

        NetDB_Datastore.defined_or_die(datastore);

        try {

            transaction_id = datastore.start_transaction(NetDB.current_method_name());

            if (name == null) {

                // With neither a name nor a usable id there is nothing to look up, so
                // Insufficient_Information is thrown instead of querying.
                if (id == null || id == NetDB.unset_integer) {
                    throw new Insufficient_Information("The handle was not found and could not be loaded.");
                } // if

                name = datastore.admin_team().handle(transaction_id, id);

                // A null result from the datastore means no row has that id, which is reported as
                // Record_Not_Found.
                if (name == null) {
                    throw new Record_Not_Found("ID '"+id+"' was not found in the database.");
                } // if

            } // if

        } finally {
            // The transaction only reads, so it is rolled back whether or not the lookup
            // succeeded.
            datastore.rollback_transaction(transaction_id);
        } // try/finally


        return name;

    } // handle()

    //********************************************************************
    //
    //    Fluid Methods
    //
    //********************************************************************

    @Override
    protected Admin_Team id(Integer _id) {
        // Protected, so only this class and the Lockable machinery can assign the database id.
        id = _id;
        return this;
    } // id()

    public Admin_Team name(String _name) {
        this.name = _name;
        return this;
    } // name()

    public Admin_Team email(String _email) {
        this.email = _email;
        return this;
    } // email()

    public Admin_Team phone(String _phone) {
        this.phone = _phone;
        return this;
    } // phone()

    public Admin_Team comment(String _comment) {
        this.comment = _comment;
        return this;
    } // comment()

    /**
     * Replacing the sentinel with a new collection before adding keeps the shared
     * NetDB.unset_mva_person instance unchanged for every other object.
     */
    public Admin_Team add_member(Person _member) {

        if (members == null || members == NetDB.unset_mva_person) {
            members = new Multi_Value_Attribute<Person>();
        } // if

        members.add(_member);

        return this;

    } // add_member()

    public Admin_Team add_members(java.util.Collection<Person> _members) {

        // Each person goes through add_member, so the sentinel replacement applies; passing a null
        // collection throws NullPointerException from the for-each loop.
        for (Person p : _members) {
            add_member(p);
        } // for

        return this;

    } // add_members()


    public Admin_Team remove_member(Person _member) {

        // When members is null this does nothing.
        if (members != null) {
            members.remove(_member);
        } // if

        return this;

    } // remove_member()

    public Admin_Team remove_members(java.util.Collection<Person> _members) {

        for (Person p : _members) {
            remove_member(p);
        } // for

        return this;

    } // remove_members()

    /**
     * Mirrors add_member, using the department sentinel.
     */
    public Admin_Team add_department(Department _department) {

        if (departments == null || departments == NetDB.unset_mva_department) {
            departments = new Multi_Value_Attribute<Department>();
        } // if

        departments.add(_department);

        return this;

    } // add_department()

    public Admin_Team add_departments(java.util.Collection<Department> _departments) {

        for (Department d : _departments) {
            add_department(d);
        } // for

        return this;

    } // add_departments()

    public Admin_Team remove_department(Department _department) {

        if (departments != null) {
            departments.remove(_department, true);
        } // if

        return this;

    } // remove_department()

    public Admin_Team remove_departments(java.util.Collection<Department> _departments) {

        for (Department d : _departments) {
            remove_department(d);
        } // for

        return this;

    } // remove_departments()

    //********************************************************************
    //
    //    Methods
    //
    //********************************************************************


    @Override
    public Admin_Team bind(NetDB_Datastore _datastore)
        throws No_Datastore_Defined {

        // The datastore is bound to this object first, then passed down to the member and
        // department collections so they use the same datastore.
        super.bind(_datastore);

        bind_children(members, _datastore);
        bind_children(departments, _datastore);

        return this;

    } // bind()


    @Override
    public Admin_Team unbind() {

        super.unbind();

        unbind_children(members);
        unbind_children(departments);

        return this;

    } // unbind()


    @Override
    public Admin_Team unlink() {

        // Lockable's unlink runs first, then the member and department children are unlinked.
        super.unlink();

        unlink_children(members);
        unlink_children(departments);

        // delete values that would mark this as pointing to an existing record
        id = null;

        return this;

    } // unlink()

    @Override
    public String single_value_attributes() {
        // Fields are joined with single spaces and null fields print as "null"; for example, name
        // "ops" with everything else null gives "ops null null null".
        return(name + " " + email + " " + phone + " " + comment);
    } // single_value_attributes()
    
    /**
     * Each field still null is replaced with its unset sentinel: strings get NetDB.unset_string,
     * members get NetDB.unset_mva_person, departments get NetDB.unset_mva_department. The two
     * methods below turn these back to null.
     */
    @Override
    protected void initialize_member_data() {

        super.initialize_member_data();

        if (name == null) {
            name = NetDB.unset_string;
        } // if

        if (email == null) {
            email = NetDB.unset_string;
        } // if

        if (phone == null) {
            phone = NetDB.unset_string;
        } // if

        if (comment == null) {
            comment = NetDB.unset_string;
        } // if

        if (members == null) {
            members = NetDB.unset_mva_person;
        } // if

        if (departments == null) {
            departments = NetDB.unset_mva_department;
        } // if

    } // initialize_member_data()

    /**
     * Only the named field is reset, and only if it still holds its sentinel. Strings are compared
     * with equals and collections by identity, so a real empty collection is kept.
     */
    @Override
    protected void flag_field_as_defined(Field _field) {

        super.flag_field_as_defined(_field);

        if (_field == Field.NAME) {
            if(NetDB.unset_string.equals(name)) {
                name = null;
            } // if
        } else if (_field == Field.EMAIL) {
            if(NetDB.unset_string.equals(email)) {
                email = null;
            } // if
        } else if(_field == Field.PHONE) {
            if(NetDB.unset_string.equals(phone)) {
                phone = null;
            } // if
        } else if(_field == Field.COMMENT) {
            if(NetDB.unset_string.equals(comment)) {
                comment = null;
            } // if
        } else if(_field == Field.MEMBER) {
            if (members == NetDB.unset_mva_person) {
                members = null;
            } // if
        } else if(_field == Field.DEPARTMENT) {
            if(departments == NetDB.unset_mva_department) {
                departments = null;
            } // if
        } // if    

    } // flag_field_as_defined()

    /**
     * Applies the same sentinel-to-null reset as flag_field_as_defined, but to all six fields at
     * once.
     */
    @Override
    protected void clear_default_member_data() {

        super.clear_default_member_data();

        if(NetDB.unset_string.equals(name)) {
            name = null;
        } // if

        if(NetDB.unset_string.equals(email)) {
            email = null;
        } // if

        if(NetDB.unset_string.equals(phone)) {
            phone = null;
        } // if

        if(NetDB.unset_string.equals(comment)) {
            comment = null;
        } // if

        if (members == NetDB.unset_mva_person) {
            members = null;
        } // if

        if(departments == NetDB.unset_mva_department) {
            departments = null;
        } // if

    } // clear_default_member_data()

    @Override
    public String toString(NetDB.FORMAT _format, Boolean _include_adate)
        throws Exception {

        return Lockable.toString(_format, template_name, "admin_team", this, _include_adate);

    } // toString()

    /**
     * The new team is bound to the datastore and flagged as system created before its data is
     * read, so the flag is already in place while extract runs.
     */
    protected static Admin_Team extract(NetDB_Datastore _datastore,
                                        Hashtable _data)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        Admin_Team a = new Admin_Team(_datastore);
        a.flag_as_system_created();
        a.extract(_data);

        return a;

    } // extract()

    @Override
    protected Admin_Team extract(java.util.Hashtable _data)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        // A null map leaves the object exactly as it was.
        if (_data == null) {
            return this;
        } // if

        // Fresh collections are created before any key is read, so extracted groups, members and
        // departments replace earlier contents instead of being merged into them; groups is
        // declared by a superclass.
        groups = new Multi_Value_Attribute<Group>();
        members = new Multi_Value_Attribute<Person>();
        departments = new Multi_Value_Attribute<Department>();

        // The superclass reads its own keys before the ones handled below.
        super.extract(_data);

        // Every key is removed once it is read, so only unknown keys are left for unhandled_keys
        // at the end. A missing key sets the field to null through its setter.
        name((String) _data.get("name"));
        _data.remove("name");

        email((String) _data.get("email"));
        _data.remove("email");

        phone((String) _data.get("phone"));
        _data.remove("phone");

        comment((String) _data.get("comment"));
        _data.remove("comment");

        // Only the keys of this map are used, as group names; each becomes a Group flagged as
        // system created and is added through add_owner, while the map values are ignored.
        Hashtable groups_data = (Hashtable) _data.get("groups");

        if (groups_data != null) {

            String _name = null;

            for (java.util.Enumeration<String> e = groups_data.keys() ; e.hasMoreElements() ;) {

                _name = e.nextElement();

                Group rhs = new Group(datastore, _name);
                rhs.flag_as_system_created();

                add_owner(rhs);

            } // for

        } // if
        _data.remove("groups");

        // Department names come from the keys in the same way; each one is added through
        // add_department, which replaces the sentinel if needed.
        Hashtable depts_data = (Hashtable) _data.get("departments");

        if (depts_data != null) {

            String _name = null;

            for (java.util.Enumeration<String> e = depts_data.keys() ; e.hasMoreElements() ;) {

                _name = e.nextElement();

                Department rhs = new Department(datastore, _name);
                rhs.flag_as_system_created();

                add_department(rhs);

            } // for

        } // if
        _data.remove("departments");

        Hashtable members_data = (Hashtable) _data.get("members");

        if (members_data != null) {

            String _name = null;

            for (java.util.Enumeration<String> e = members_data.keys() ; e.hasMoreElements() ;) {

                _name = e.nextElement();

                // Unlike groups and departments, each member's value is itself a map that
                // Person.extract turns into a full Person.
                Person person = Person.extract(datastore, (Hashtable) members_data.get(_name));
                add_member(person);
            } // for

        } // if
        _data.remove("members");

        // The id key is removed without being read here, so it is not reported as unhandled and
        // this method does not set id from it.
        _data.remove("id");

        // Receives whatever keys are left after every known key has been removed.
        NetDB.unhandled_keys(_data, "Admin_Team.extract");

        return this;

    } // extract()

    /**
     * handle() runs first so a team known only by id gets its name; that name is then resolved
     * back to an id, which is stored in the field.
     */
    private void verify_or_die()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        id = verify_or_die(handle());

    } // verify_or_die()

    private Integer verify_or_die(String _handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        if (datastore == null) {
            datastore = get_datastore();
        } // if

        NetDB_Datastore.defined_or_die(datastore);

        // A known id is returned as it is, without checking that the row still exists; the
        // datastore must still be defined first.
        if  ((id != null) && (id != NetDB.unset_integer)) {
            return id;
        }  // if

        String transaction_id = "";

        try {

            transaction_id = datastore.start_transaction(NetDB.current_method_name());

            // The value is returned from inside the try, and the finally block still rolls back
            // the read-only transaction.
            return datastore.admin_team().verify_or_die(transaction_id, _handle);

        } finally {
            datastore.rollback_transaction(transaction_id);
        } // try/catch/finally

    } // verify_or_die()


    //********************************************************************
    //
    //    Static Methods
    //
    //********************************************************************

    public static Boolean has_access()
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return Privilege.has_access(Record_Type.ADMIN_TEAM);

    } // has_access()


    public static Boolean has_access(User _user)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return Privilege.has_access(_user, Record_Type.ADMIN_TEAM);

    } // has_access()


    public static Boolean has_access(NetDB_Datastore _datastore)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return Privilege.has_access(_datastore, Record_Type.ADMIN_TEAM);

    } // has_access()


    public static Boolean has_access(NetDB_Datastore _datastore, User _user)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return Privilege.has_access(_datastore, _user, Record_Type.ADMIN_TEAM);

    } // has_access()


    public static Boolean has_access(String _admin_team_handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return has_access(null, null, _admin_team_handle);

    } // has_access()


    public static Boolean has_access(User _user, String _admin_team_handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return has_access(null, _user, _admin_team_handle);

    } // has_access()


    public static Boolean has_access(NetDB_Datastore _datastore, String _admin_team_handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        return has_access(_datastore, null, _admin_team_handle);

    } // has_access()


    /**
     * A missing datastore or user falls back to the default datastore and its operating user; if
     * there is no user either, Insufficient_Information is thrown. Failure to resolve the handle
     * returns false instead of throwing. Access needs both general admin-team access and group
     * access to this particular record.
     */
    public static Boolean has_access(NetDB_Datastore _datastore, User _user, String _admin_team_handle)
        throws Exception, No_Datastore_Defined, Insufficient_Information {

        if (_datastore == null) {
            _datastore = NetDB.default_datastore();
        } // if

        NetDB_Datastore.defined_or_die(_datastore);

        if(_user == null) {

            _user = _datastore.operating_user();
            if (_user == null) {
                throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
            } // if
            
        } // if        
    
        Integer admin_team_id = null;
        String  transaction_id = "";
    
        try {
        
            transaction_id = _datastore.start_transaction(NetDB.current_method_name());

            admin_team_id = _datastore.admin_team().verify_or_die(transaction_id, _admin_team_handle);

        } catch(Exception e) {
            // Any exception from starting the transaction or resolving the handle becomes false;
            // the finally block still rolls back.
            return false;
        } finally {
            _datastore.rollback_transaction(transaction_id);
        } // try/catch/finally

        // The record-specific group check runs only after type-level access has been granted.
        if(has_access(_datastore, _user)) {
            if(Group.has_access(_datastore, _user.id(), Record_Type.ADMIN_TEAM.toString(), admin_team_id)) {
                return true;
            } // if
        } // if
            
        return false;

    } // has_access()

    //********************************************************************
    //
    //    Db Methods
    //
    //********************************************************************

	@Override
	protected Timestamp lock_record()
		throws Exception, No_Datastore_Defined, Insufficient_Information {
	
	    // Unlike handle(), this falls back to NetDB.default_datastore() rather than
	    // get_datastore().
	    if (datastore == null) {
			datastore = NetDB.default_datastore();
		} // if
		
		// The id must be resolved before the lock request, because lock_record is sent the id.
		verify_or_die();
		
		// commit stays null if start_transaction throws, and then the finally block neither rolls
		// back nor ends. It is false while work is in progress, so a failure rolls back, and true
		// only after every step succeeds, which ends the transaction.
		Boolean commit = null;
		String transaction_id = "";
		
		try {
			
            transaction_id = datastore.start_transaction(NetDB.current_method_name());

			commit = false;

            // The lock timestamp comes from the "locked" entry of the datastore's reply; the
            // operating user's id is recorded as the lock owner.
            super.lock((Timestamp) datastore.admin_team().lock_record(transaction_id, id).get("locked"));
            locked_by(datastore.operating_user().id().intValue());

			commit = true;

		} finally {
					
			if (commit != null) {
				if (!commit) {
                    datastore.rollback_transaction(transaction_id);
				} else {
                    datastore.end_transaction(transaction_id);
				} // if	
			} // if
			
		} // try/finally
		
		// Returns the timestamp just stored through super.lock.
		return lock();
	
	} // lock_record()
	

	@Override
	public Admin_Team unlock() 
		throws Exception, No_Datastore_Defined {
	
		// There is no fallback datastore here; the object must already be bound, for example by a
		// constructor, bind, or an earlier lock_record.
		NetDB_Datastore.defined_or_die(datastore);
		
		Boolean commit = null;
		String transaction_id = "";

		try {
			
            transaction_id = datastore.start_transaction(NetDB.current_method_name());

			commit = false;
			
            // The stored lock timestamp is sent together with the id.
            datastore.admin_team().unlock_record(transaction_id, lock(), id);
	
			commit = true;

		} finally {
					
			if (commit != null) {
				if (!commit) {
                    datastore.rollback_transaction(transaction_id);
				} else {
                    datastore.end_transaction(transaction_id);
				} // if	
			} // if			
			
		} // try/finally
		
		// The local lock timestamp and owner are cleared only after the finally block; if
		// unlock_record throws, the exception propagates and both stay set.
		super.lock((java.sql.Timestamp) null);
		locked_by((User) null);
	
		return this;
	
	} // unlock()


	public static Admin_Team load(Boolean _lock, String _name)
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	
		return load(NetDB.default_datastore(), _lock, _name);
	
	} // load()
	
	
	public static Admin_Team load(NetDB_Datastore _datastore, Boolean _lock, String _name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	
		// The name is set before locking because lock_record resolves the id through handle(),
		// which needs either a name or an id.
		Admin_Team ateam = new Admin_Team(_datastore);
        
		ateam.name(_name);
	
		if (_lock) {
            ateam.lock_record();
		} // if
		
		ateam.load_object(_name);
		
		return ateam;
        
	} // load()


	public static Admin_Team load(String _name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	
		return load(NetDB.default_datastore(), _name);
	
	} // load()
	
	
	public static Admin_Team load(NetDB_Datastore _datastore, String _name) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	
	    Admin_Team a  = new Admin_Team(_datastore);

		a.load_object(_name);

		return a;
		
	} // load()
	
	
	@Override
	protected void load_object(String _name)
	    throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	    
		String transaction_id = "";
		
		if (datastore == null) {		
		    datastore = NetDB.default_datastore();
		} //if
	        
		// A blank or null name is accepted only when an id is already known; for example,
		// load_object("  ") with id 42 goes on with id 42 because verify_or_die returns the known
		// id unchanged.
		if (_name == null || _name.trim().equals("")) {
			if (id == null) {
				throw Insufficient_Information.missing_handle();
			} //if
		} //if
		
		try {
		
            transaction_id = datastore.start_transaction(NetDB.current_method_name());
	
			id = verify_or_die(_name);
			
			// Row data is fetched by id and passed to extract, which replaces the collections; the
			// object is then flagged as system created and loaded. The transaction only reads, so
			// it is rolled back.
			Hashtable data = datastore.admin_team().info(transaction_id, id);
			extract(data);
	
			flag_as_system_created();
			flag_as_loaded();
	
		} finally {
			datastore.rollback_transaction(transaction_id);
		} //try/catch/finally
		
	} //load_object()
		

    @Override
    public void delete(NetDB_Datastore _datastore) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
		
		NetDB_Datastore.defined_or_die(_datastore);
		
		Boolean commit = null;
		String transaction_id = "";
		
		try {
			
            transaction_id = _datastore.start_transaction(NetDB.current_method_name());

			commit = false;
			
            // The id is resolved inside this transaction so that delete receives a concrete row id
            // together with the current lock timestamp.
            verify_or_die();
							
            _datastore.admin_team().delete(transaction_id, lock(), id);
                
			// After deletion the object is flagged as modified and user created; commit takes its
			// insert path when created_by_user() is true.
			flag_as_modified();
			flag_as_user_created();
	
			commit = true;
	
		} finally {
					
			if (commit != null) {
				if (!commit) {
                    _datastore.rollback_transaction(transaction_id);
				} else {
                    _datastore.end_transaction(transaction_id);
				} // if	
			} // if			
			
		} // try/finally
		
	} // delete ()

	
	public static void delete(String _name)
	    throws Exception, No_Datastore_Defined, Insufficient_Information {
	    
	    delete(NetDB.default_datastore(), _name);
	    
	} //delete()
	
	
	public static void delete(NetDB_Datastore _datastore, String _name)
	    throws Exception, No_Datastore_Defined, Insufficient_Information {
	    
	    NetDB_Datastore.defined_or_die(_datastore);
	    
		Boolean commit = null;
		String transaction_id = "";
	    
		try {
			
            transaction_id = _datastore.start_transaction(NetDB.current_method_name());

			commit = false;

			// A team is built from the name alone, locked (which resolves its id), then deleted
			// through the no-argument delete, all inside this outer transaction.
			Admin_Team a = new Admin_Team(_datastore);
			a.name(_name);
			a.lock_record();
			a.delete();

			commit = true;
	
		} finally {
					
			if (commit != null) {
				if (!commit) {
                    _datastore.rollback_transaction(transaction_id);
				} else {
                    _datastore.end_transaction(transaction_id);
				} // if	
			} // if			
			
		} // finally

	} // delete()

	@Override
	public Admin_Team commit(NetDB_Datastore _datastore, Boolean _unlock_after_commit) 
		throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
	
		// Binding comes first so the member and department children use this datastore before any
		// of them is read.
		bind(_datastore);
		
		Admin_Team previous = null;
		String transaction_id = "";
		
		Boolean commit = null;
	
		try {
	
            transaction_id = _datastore.start_transaction(NetDB.current_method_name());

			commit = false;

	        // For a new record, previous is an empty Admin_Team, so every current group, member
	        // and department shows up as an addition in the comparisons below.
	        if (created_by_user()) {
                
	            previous = new Admin_Team();
	            
                Hashtable retval = _datastore.admin_team().insert(transaction_id, name, email, phone, comment);

                // insert returns the id as a string, which is parsed and stored; the lock
                // timestamp and owner are kept so later relationship changes and unlock can use
                // them.
                id = new Integer((String) retval.get("id"));
		    	super.lock((java.sql.Timestamp) retval.get("locked"));
                super.locked_by(_datastore.operating_user().id().intValue());
					
	        } else {

                // For an existing record, previous is a fresh load by handle taken before the
                // update, so the comparisons below are made against the stored relationships.
                previous = Admin_Team.load(_datastore, _datastore.admin_team().handle(transaction_id, id));
	
                _datastore.admin_team().update(transaction_id, lock(), id, name, email, phone, comment);

			} // if
			
	        // The result is discarded; the call fills name from id when name is null, and can
	        // throw Record_Not_Found.
	        handle();
	        
	        // The lock timestamp is used as the time value for every relationship change in this
	        // commit.
	        Timestamp now = lock();
	        
	        // only_in_set1 holds entries present only in the current object, which are added;
	        // only_in_set2 holds entries present only in previous, which are removed. For example,
	        // previous members {A, B} and current {B, C} add C and remove A. Groups and
	        // departments are compared by unique identifier, members by the default comparison.
	        Comparison_Result cr_groups      = Multi_Value_Attribute.compare_for_commit(groups,      previous.groups,      Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
	        Comparison_Result cr_members     = Multi_Value_Attribute.compare_for_commit(members,     previous.members);
	        Comparison_Result cr_departments = Multi_Value_Attribute.compare_for_commit(departments, previous.departments, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
	        
	        Vector groups_to_add         = cr_groups.only_in_set1();
	        Vector groups_to_remove      = cr_groups.only_in_set2();
	        Vector members_to_add        = cr_members.only_in_set1();
	        Vector members_to_remove     = cr_members.only_in_set2();
	        Vector departments_to_add    = cr_departments.only_in_set1();
	        Vector departments_to_remove = cr_departments.only_in_set2();
	        
	        
	        int i;
	        
	        for (i=0; i<groups_to_add.size(); i++) {
	            // Ownership is changed by group handle, while members and departments below are
	            // changed by their ids.
	            _datastore.owner().add(transaction_id, now, ((Group) groups_to_add.get(i)).handle(), id, Record_Type.ADMIN_TEAM.toString());
	        } // for
	
	        for (i=0; i<groups_to_remove.size(); i++) {
	            _datastore.owner().remove(transaction_id, now, ((Group) groups_to_remove.get(i)).handle(), id, Record_Type.ADMIN_TEAM.toString());
	        } // for
	
	        for (i=0; i<members_to_add.size(); i++) {
                _datastore.admin_team().member(transaction_id, "add", now, id, ((Person) members_to_add.get(i)).id());
	        } // for
	
	        for (i=0; i<members_to_remove.size(); i++) {
                _datastore.admin_team().member(transaction_id, "remove", now, id, ((Person) members_to_remove.get(i)).id());
	        } // for
	
	        for (i=0; i<departments_to_add.size(); i++) {
                _datastore.admin_team().org(transaction_id, "add", now, id, ((Department) departments_to_add.get(i)).id());
	        } // for
	
	        for (i=0; i<departments_to_remove.size(); i++) {
                _datastore.admin_team().org(transaction_id, "remove", now, id, ((Department) departments_to_remove.get(i)).id());
	        } // for
	        
	        // Called after all relationship changes and before the transaction ends, so any
	        // failure here rolls back the whole commit.
	        _datastore.admin_team().verify_and_log(transaction_id, id);

			flag_as_system_created();
			flag_as_loaded();

			commit = true;
	
		} finally {
		
			if (commit != null) {
				if (!commit) {
                    _datastore.rollback_transaction(transaction_id);
				} else {
                    _datastore.end_transaction(transaction_id);
				} // if	
			} // if			
			
		} // finally
		
		// Unlocking happens only after the transaction has ended. Unlock failures are logged and
		// swallowed, so a commit that succeeded returns normally.
		if (_unlock_after_commit) {
			
			try {
				unlock();
			} catch(Exception ignore) {
				logger.warning("Unlock exception: "+Exception_Formatter.stack_trace(ignore));
			} // try/catch
			
		} // if
			
		return this;
	
	} // commit()

	
	public static java.util.Collection<Admin_Team_SS_Result> search() 
		throws Exception, No_Datastore_Defined { 
	
		return search(NetDB.default_datastore(), null); 
		
	} // search()
	
	
	public static java.util.Collection<Admin_Team_SS_Result> search(String _wildcard_string) 
		throws Exception, No_Datastore_Defined { 
	
		return search(NetDB.default_datastore(), _wildcard_string); 
		
	} // search()
	
	
	public static java.util.Collection<Admin_Team_SS_Result> search(NetDB_Datastore _datastore) 
		throws Exception, No_Datastore_Defined { 
	
		return search(_datastore, null); 
		
	} // search()
	
	
	public static java.util.Collection<Admin_Team_SS_Result> search(NetDB_Datastore _datastore, String _wildcard_string) 
		throws Exception, No_Datastore_Defined { 
	
		if (_datastore == null) {
			_datastore = NetDB.default_datastore();
		} // if
		
		NetDB_Datastore.defined_or_die(_datastore);
		
		Hashtable data = null;
		String transaction_id = "";

		try {
			
            transaction_id = _datastore.start_transaction(NetDB.current_method_name());
	
			// A null wildcard requests every admin team through the get_ateams call that takes no
			// pattern.
			if (_wildcard_string != null) {
				data = _datastore.simple_search().get_ateams(transaction_id, _wildcard_string);
			} else {
				data = _datastore.simple_search().get_ateams(transaction_id);
			} // if
			
		} finally {
            _datastore.rollback_transaction(transaction_id);
		} // try/finally

		java.util.Vector<Admin_Team_SS_Result> results = new java.util.Vector<Admin_Team_SS_Result>();

		// Only the keys of the result map are used, each as the name of an Admin_Team_SS_Result;
		// the values are ignored.
		for (String key : (java.util.Set<String>) data.keySet()) {
			results.add(new Admin_Team_SS_Result(key));
		} // for
		
		// An Admin_Team_SS_Result built with an empty name is passed as the comparator to sort the
		// results.
		Collections.sort(results, new Admin_Team_SS_Result(""));

		return results;

	} // search()
	
	
	public static java.util.Collection<Admin_Team> full_search(Admin_Team_FS_Parameters _parameters) 
		throws Exception { 
	
		return full_search(NetDB.default_datastore(), _parameters); 
		
	} // full_search()
	
	
	public static java.util.Collection<Admin_Team> full_search(NetDB_Datastore _datastore, Admin_Team_FS_Parameters _parameters) 
		throws Exception { 
	
		// All search logic lives in the parameters object; a null _parameters throws
		// NullPointerException here.
		return _parameters.search(_datastore);
		
	} // full_search()

} // Admin_Team
