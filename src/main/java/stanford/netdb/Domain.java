/*
 * Domain models one domain record and moves it between the object and a datastore: its name, its
 * limited and delegated flags, its comment, and three group lists that each grant one kind of
 * access. Every read (load_object, list, search, usable and the verify_or_die lookups) runs in a
 * datastore transaction that is rolled back in finally. lock_record, unlock, delete and commit end
 * their transaction only after every step has succeeded. A field is null when never set, holds a
 * shared unset sentinel from NetDB after initialize_member_data, or holds a real value;
 * flag_field_as_defined and clear_default_member_data turn sentinels back into null. The numeric
 * id is resolved lazily from the name's handle, and commit compares each group list with a freshly
 * loaded copy to decide which grants to add or remove.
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

public class Domain extends Lockable<Domain>
{
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Each constant carries the string its toString returns. commit passes that string to the
	 * datastore owner add and remove calls to say which kind of grant a group gains or loses.
	 * get_acl, grant_access and revoke_access use the constant to pick one of the three group
	 * lists.
	 */
	public enum ACCESS_TYPE
	{
		MODIFY_DOMAIN("domain"),
		CREATE_NAMES_IN_DOMAIN("domain_assign"),
		USE_DOMAIN_AS_NAME("domain_use")
		;
		private String value = null;
		private ACCESS_TYPE(String value)
		{
			this.value = value;
		}
		public String toString()
		{
			return value;
		}
	}
	
	/**
	 * Template path handed to Lockable.toString by toString(format, simple); because it is public
	 * and not final, assigning it changes the template used for every Domain.
	 */
	public static String template_name = "templates/toString/domain.tmpl";
	
	/**
	 * Datastore id. When it is null or the unset integer sentinel it counts as unresolved, and
	 * verify_or_die then looks it up from the name's handle.
	 */
	private Integer	id = null;
	
	private Domain_Name name = null;
	private Boolean limited = null;
	private Boolean delegated = null;
	private String comment = null;	
	
	/**
	 * Groups allowed to create names in this domain (CREATE_NAMES_IN_DOMAIN); the next field holds
	 * the USE_DOMAIN_AS_NAME groups. The MODIFY_DOMAIN groups live in the groups field that
	 * get_acl, grant_access, extract and commit use.
	 */
	private Multi_Value_Attribute<Group>	create_names_in_groups	= null;
	private Multi_Value_Attribute<Group>	use_as_name_groups		= null;
	
	public Domain()
	{
		init();
	}
	
	public Domain(Domain_Name name)
	{
		init(name);
	}
	
	public Domain(Domain_Name name, Boolean limited, Boolean delegated, String comment)
	{
		init(name, limited, delegated, comment);
	}
	
	/**
	 * The constructors that take a datastore pass it to the superclass first; the others leave it
	 * unset, and methods such as usable and load_object fall back to the default datastore when it
	 * is null.
	 */
	public Domain(NetDB_Datastore datastore)
	{
		super(datastore);
		init();
	}
	
	public Domain(NetDB_Datastore datastore, Domain_Name name)
	{
		super(datastore);
		init(name);
	}
	
	public Domain(NetDB_Datastore datastore, Domain_Name name, Boolean limited, Boolean delegated, String comment)
	{
		super(datastore);
		init(name, limited, delegated, comment);
	}

	private void init()
	{
		init(null, null, null, null);
	}
	
	private void init(Domain_Name name)
	{
		init(name, null, null, null);
	}

	/**
	 * Null arguments are skipped, so a field that is left out stays null instead of being
	 * overwritten; each non-null value goes through its public setter.
	 */
	private void init(Domain_Name name, Boolean limited, Boolean delegated, String comment)
	{
		if(name != null)
		{
			name(name);
		}
		if(limited != null)
		{
			limited(limited);
		}
		if(delegated != null)
		{
			delegated(delegated);
		}
		if(comment != null)
		{
			comment(comment);
		}
	}
	
	/**
	 * Resolves the id through verify_or_die before returning it, so this can query the datastore
	 * when the id is still unresolved, and it needs the name to be set.
	 */
	public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		verify_or_die();
		return id;
	}
	
	/**
	 * Each getter first passes its field, that field's unset sentinel and its key name to
	 * internal_complete, then returns whatever the field holds afterward.
	 */
	public Domain_Name name() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(name, NetDB.unset_domain_name, "name");
		return name;
	}
	
	public Boolean is_limited() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(limited, NetDB.unset_boolean, "limited");
		return limited;
	}
	
	public Boolean is_delegated() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(delegated, NetDB.unset_boolean, "delegated");
		return delegated;
	}
	
	/**
	 * limited() and delegated() simply forward to is_limited and is_delegated.
	 */
	public Boolean limited() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return is_limited();
	}
	
	public Boolean delegated() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return is_delegated();
	}
	
	public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		internal_complete(comment, NetDB.unset_string, "comment");
		return comment;
	}
	
	/**
	 * Picks one of the three group lists by access type; a list that is still null or the unset
	 * sentinel yields a new empty collection instead of the sentinel. Every constant has its own
	 * branch, so only a null access reaches the final return null.
	 */
	public Collection<Group> get_acl(ACCESS_TYPE access) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		if(access == ACCESS_TYPE.MODIFY_DOMAIN)
		{
			internal_complete(groups, NetDB.unset_mva_group, "groups");
			if(groups == null || groups == NetDB.unset_mva_group)
			{
				return new Multi_Value_Attribute<Group>().all_values();				
			}
			return groups.all_values();
		}
		if(access == ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN)
		{
			internal_complete(create_names_in_groups, NetDB.unset_mva_group, "create_names_in_groups");
			if(create_names_in_groups == null || create_names_in_groups == NetDB.unset_mva_group)
			{
				return new Multi_Value_Attribute<Group>().all_values();				
			}
			return create_names_in_groups.all_values();
		}
		if(access == ACCESS_TYPE.USE_DOMAIN_AS_NAME)
		{
			internal_complete(use_as_name_groups, NetDB.unset_mva_group, "use_as_name_groups");
			if(use_as_name_groups == null || use_as_name_groups == NetDB.unset_mva_group)
			{
				return new Multi_Value_Attribute<Group>().all_values();				
			}
			return use_as_name_groups.all_values();
		}
		return null;
	}
	
	/**
	 * Delegates to the name, so name must be set: with no name this throws NullPointerException.
	 * verify_or_die and delete find the record through this handle.
	 */
	public String handle()
	{
		return name.handle();
	}

	protected Domain id(Integer id)
	{
		this.id = id;
		return this;
	}

	/**
	 * Setters return this so calls can be chained; each one only assigns the reference it is
	 * given.
	 */
	public Domain name(Domain_Name name)
	{
		this.name = name;
		return this;
	}
	
	public Domain limited(Boolean limited)
	{
		this.limited = limited;
		return this;
	}
	
	public Domain delegated(Boolean delegated)
	{
		this.delegated = delegated;
		return this;
	}
	
	public Domain comment(String comment)
	{
		this.comment = comment;
		return this;
	}
	
	/**
	 * A list that is null or still the shared unset sentinel is replaced by a fresh list before
	 * adding, so the group is never added into the sentinel object that other instances point to.
	 * A null access adds nothing.
	 */
	public Domain grant_access(Group group, ACCESS_TYPE access)
	{
		if(access == ACCESS_TYPE.MODIFY_DOMAIN)
		{
			if(groups == null || groups == NetDB.unset_mva_group)
			{
				groups = new Multi_Value_Attribute<Group>();
			}
			groups.add(group);
		}
		else if(access == ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN)
		{
			if(create_names_in_groups == null || create_names_in_groups == NetDB.unset_mva_group)
			{
				create_names_in_groups = new Multi_Value_Attribute<Group>();
			}
			create_names_in_groups.add(group);
		}
		else if(access == ACCESS_TYPE.USE_DOMAIN_AS_NAME)
		{
			if(use_as_name_groups == null || use_as_name_groups == NetDB.unset_mva_group)
			{
				use_as_name_groups = new Multi_Value_Attribute<Group>();
			}
			use_as_name_groups.add(group);
		}
		
		return this;
	}
	
	/**
	 * Applies the single-group form to each element in turn; a null collection throws
	 * NullPointerException in the loop.
	 */
	public Domain grant_access(Collection<Group> cgroup, ACCESS_TYPE access)
	{
		for (Group group : cgroup)
		{
			grant_access(group, access);
		}
		return this;
	}
	
	/**
	 * Calls remove(group, true) on the chosen list when it is not null; a null list or a null
	 * access changes nothing. The change stays local until commit compares the lists with the
	 * stored copy.
	 */
	public Domain revoke_access(Group group, ACCESS_TYPE access)
	{
		if(access == ACCESS_TYPE.MODIFY_DOMAIN)
		{
			if(groups != null)
			{
				groups.remove(group, true);
			}
		}
		else if(access == ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN)
		{
			if(create_names_in_groups != null)
			{
				create_names_in_groups.remove(group, true);
			}
		}
		else if(access == ACCESS_TYPE.USE_DOMAIN_AS_NAME)
		{
			if(use_as_name_groups != null)
			{
				use_as_name_groups.remove(group, true);
			}
		}		
		return this;
	}
	
	public Domain revoke_access(Collection<Group> cgroup, ACCESS_TYPE access)
	{
		for (Group group : cgroup)
		{
			revoke_access(group, access);
		}
		return this;
	}
	
	/**
	 * Binds the object itself through the superclass, then binds the create-names and use-as-name
	 * group lists to the same datastore.
	 */
	public Domain bind(NetDB_Datastore datastore) throws No_Datastore_Defined
	{
		super.bind(datastore);
		bind_children(create_names_in_groups, datastore);
		bind_children(use_as_name_groups, datastore);
		return this;
	}
	/**
	 * Mirrors bind, releasing the same two group lists after the superclass step.
	 */
	public Domain unbind()
	{
		super.unbind();
		unbind_children(create_names_in_groups);
		unbind_children(use_as_name_groups);
		return this;
	}
	
	/**
	 * Besides unlinking the two group lists, clears the id so that a later verify_or_die has to
	 * look the record up again by handle.
	 */
	public Domain unlink()
	{
		super.unlink();
		unlink_children(create_names_in_groups);
		unlink_children(use_as_name_groups);
		id = null;
		return this;
	}
	
	/**
	 * Builds a space-separated string in which a null name adds nothing and null flags or comment
	 * print as the word null. For example, no name, limited true, delegated false and no comment
	 * give " true false null".
	 */
	public String single_value_attributes()
	{
		String value = "";
		if(name != null)
		{
			value = name.single_value_attributes();
		}
		value+= " " + limited + " " + delegated + " " + comment;
		return value;
	}
	
	/**
	 * After the superclass step, fills each still-null field with its unset sentinel and leaves
	 * fields that already hold a value alone; clear_default_member_data reverses this.
	 */
	protected void initialize_member_data()
	{
		super.initialize_member_data();
		if(id == null)
		{
			id = NetDB.unset_integer;
		}
		if(name == null)
		{
			name = NetDB.unset_domain_name;
		}
		if(limited == null)
		{
			limited = NetDB.unset_boolean;
		}
		if(delegated == null)
		{
			delegated = NetDB.unset_boolean;
		}
		if(comment == null)
		{
			comment = NetDB.unset_string;
		}
		if(create_names_in_groups == null)
		{
			create_names_in_groups = NetDB.unset_mva_group;
		}
		if(use_as_name_groups == null)
		{
			use_as_name_groups = NetDB.unset_mva_group;
		}
	}
	
	/**
	 * Turns only the named field back from its sentinel to null, so every other field keeps its
	 * sentinel. The comment is tested with equals because it is a String; the other fields are
	 * compared by reference to their sentinels.
	 */
	protected void flag_field_as_defined(Field field)
	{
		super.flag_field_as_defined(field);
		if(field == Field.NAME)
		{
			if(name == NetDB.unset_domain_name)
			{
				name = null;
			}
		}
		else if(field == Field.LIMITED)
		{
			if(limited == NetDB.unset_boolean)
			{
				limited = null;
			}
		}
		else if(field == Field.DELEGATED)
		{
			if(delegated == NetDB.unset_boolean)
			{
				delegated = null;
			}
		}
		else if(field == Field.COMMENT)
		{
			if(NetDB.unset_string.equals(comment))
			{
				comment = null;
			}
		}
		else if(field == Field.CREATE_NAMES)
		{
			if(create_names_in_groups == NetDB.unset_mva_group)
			{
				create_names_in_groups = null;
			}
		}
		else if(field == Field.USE_AS_NAME)
		{
			if(use_as_name_groups == NetDB.unset_mva_group)
			{
				use_as_name_groups = null;
			}
		}
	}
	
	/**
	 * Resets every field that still holds its sentinel to null with the same reference and equals
	 * tests as flag_field_as_defined, so values set by the caller survive.
	 */
	protected void clear_default_member_data()
	{
		super.clear_default_member_data();
		if(id == NetDB.unset_integer)
		{
			id = null;
		}
		if(name == NetDB.unset_domain_name)
		{
			name = null;
		}
		if(limited == NetDB.unset_boolean)
		{
			limited = null;
		}
		if(delegated == NetDB.unset_boolean)
		{
			delegated = null;
		}
		if(NetDB.unset_string.equals(comment))
		{
			comment = null;
		}
		if(create_names_in_groups == NetDB.unset_mva_group)
		{
			create_names_in_groups = null;
		}
		if(use_as_name_groups == NetDB.unset_mva_group)
		{
			use_as_name_groups = null;
		}
	}

	/**
	 * Renders through Lockable.toString with this class's template and the key "domain".
	 */
	public String toString(NetDB.FORMAT format, Boolean simple) throws Exception
	{
		return Lockable.toString(format, template_name, "domain", this, simple);
	}
	/* #######################################
	 * ######## Private Helper Methods ########
	 * ####################################### */
	protected static Domain extract(NetDB_Datastore datastore, Hashtable table) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// The new object gets the datastore and is flagged system-created, the same flag that
		// load_object and commit set on stored records, before the table is applied.
		Domain object = new Domain(datastore);
		object.flag_as_system_created();
		object.extract(table);
		return object;
	}	
	protected Domain extract(Hashtable table) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// A null table leaves the object unchanged.
		if(table == null)
		{
			return this;
		}

		// The three group lists are replaced by empty lists before reading, so groups from an
		// earlier state do not mix with the table's groups and grant_access never adds into a
		// sentinel.
		groups = new Multi_Value_Attribute<Group>();
		create_names_in_groups = new Multi_Value_Attribute<Group>();
		use_as_name_groups = new Multi_Value_Attribute<Group>();
		super.extract(table);
		
		name(Domain_Name.extract(datastore, table));
		// Each key is removed right after it is read, so the table passed to unhandled_keys at the
		// end holds only the keys this method did not consume.
		comment((String)table.get("comment"));
		table.remove("comment");
		delegated((Boolean)table.get("delegated?"));
		table.remove("delegated?");
		limited((Boolean)table.get("limited?"));
		table.remove("limited?");
		
		// Only the keys of each group table are used, as group names, and their values are
		// ignored. "groups" feeds MODIFY_DOMAIN, "useAsName" feeds USE_DOMAIN_AS_NAME and "assign"
		// feeds CREATE_NAMES_IN_DOMAIN. Each group is built from its name alone and flagged
		// system-created.
		Hashtable group_table = (Hashtable)table.get("groups");
		if(group_table != null)
		{
			for (Enumeration e = group_table.keys(); e.hasMoreElements() ; )
			{
				String group_name = (String)e.nextElement();
				Group group = new Group(datastore, group_name);
				group.flag_as_system_created();
				grant_access(group, ACCESS_TYPE.MODIFY_DOMAIN);
			}
		}
		table.remove("groups");

		Hashtable use_as_name_groups_table = (Hashtable)table.get("useAsName");
		if(use_as_name_groups_table != null)
		{
			for (Enumeration e = use_as_name_groups_table.keys(); e.hasMoreElements() ; )
			{
				String group_name = (String)e.nextElement();
				Group group = new Group(datastore, group_name);
				group.flag_as_system_created();
				grant_access(group, ACCESS_TYPE.USE_DOMAIN_AS_NAME);
			}
		}
		table.remove("useAsName");

		Hashtable create_names_in_groups_table = (Hashtable)table.get("assign");
		if(create_names_in_groups_table != null)
		{
			for (Enumeration e = create_names_in_groups_table.keys(); e.hasMoreElements() ; )
			{
				String group_name = (String)e.nextElement();
				Group group = new Group(datastore, group_name);
				group.flag_as_system_created();
				grant_access(group, ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN);
			}
		}
		table.remove("assign");
		
		// The id key is dropped without being read by this method, so it does not show up as
		// unhandled.
		table.remove("id");
		NetDB.unhandled_keys(table, "Domain.extract");
		return this;
	}
	/** Looks up this domain's ID by its handle in the datastore and stores it.
	 * @throws No_Datastore_Defined if no datastore is available.
	 */
	private void verify_or_die() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// handle() needs the name to be set; when the id is already resolved, the overload below
		// returns it without a datastore call.
		id = verify_or_die(handle());
	}
	/**
	 * Returns the cached id when it is neither null nor the unset sentinel. Otherwise it looks the
	 * handle up in a transaction that finally always rolls back, because the lookup only reads. A
	 * null datastore is replaced by get_datastore, and defined_or_die rejects it if it is still
	 * undefined. The result is not stored here; callers assign it.
	 */
	private Integer verify_or_die(String handle) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		if(datastore == null)
		{
			datastore = get_datastore();
		}
		NetDB_Datastore.defined_or_die(datastore);
		
		if(id == null || id == NetDB.unset_integer)
		{
			String tx_name = "";
			try
			{
				tx_name = datastore.start_transaction(NetDB.current_method_name());
				return datastore.domain().verify_or_die(tx_name, handle);
			}
			finally
			{
				datastore.rollback_transaction(tx_name);
			}
		}
		return id;
	}
	
	/**
	 * Requires a datastore and an operating user, resolves the id, and then asks the datastore
	 * whether that user can use this domain. The read transaction is always rolled back.
	 */
	public Boolean usable() throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		if(datastore == null)
		{
			datastore = NetDB.default_datastore();
		}
		
		NetDB_Datastore.defined_or_die(datastore);
		if(datastore.operating_user() == null)
		{
			throw new Insufficient_Information("The operating user has not been set.");
		}

		verify_or_die();
		
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			return datastore.domain().can_use(tx_name, datastore.operating_user().id(), this.id);
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}
	}
	/**
	 * Same steps as usable, except that the final question is can_use_as_name.
	 */
	public Boolean usable_as_name() throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		if(datastore == null)
		{
			datastore = NetDB.default_datastore();
		}
		
		NetDB_Datastore.defined_or_die(datastore);
		if(datastore.operating_user() == null)
		{
			throw new Insufficient_Information("The operating user has not been set.");
		}

		verify_or_die();
		
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			return datastore.domain().can_use_as_name(tx_name, datastore.operating_user().id(), this.id);
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}
	}
	/**
	 * These four overloads ignore any particular domain and check only the general privilege for
	 * the DOMAIN record type through Privilege.has_access.
	 */
	public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Privilege.has_access(Record_Type.DOMAIN);
	}
	public static Boolean has_access(User user) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Privilege.has_access(user, Record_Type.DOMAIN);
	}
	public static Boolean has_access(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Privilege.has_access(datastore, Record_Type.DOMAIN);
	}
	public static Boolean has_access(NetDB_Datastore datastore, User user) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Privilege.has_access(datastore, user, Record_Type.DOMAIN);
	}
	/**
	 * The name-based overloads pass null for the datastore or user, and the last overload replaces
	 * that null with the default datastore or the operating user.
	 */
	public static Boolean has_access(String domain_name) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Domain.has_access(null, null, domain_name);
	}
	public static Boolean has_access(User user, String domain_name) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Domain.has_access(null, user, domain_name);
	}
	public static Boolean has_access(NetDB_Datastore datastore, String domain_name) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Domain.has_access(datastore, null, domain_name);
	}
	/**
	 * Returns true only when the user holds both the general DOMAIN privilege and group access to
	 * this domain's id. A null user falls back to the operating user, and with neither,
	 * Insufficient_Information is thrown.
	 */
	public static Boolean has_access(NetDB_Datastore datastore, User user, String domain_name) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		if(datastore == null)
		{
			datastore = NetDB.default_datastore();
		}
		NetDB_Datastore.defined_or_die(datastore);
		
		if(user == null)
		{
			user = datastore.operating_user();
			if(user == null)
			{
				throw new Insufficient_Information("A user must be specified, or an operating user must be set.");
			}
		}

		Integer domain_id = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			domain_id = datastore.domain().verify_or_die(tx_name, domain_name);
		}
		catch(Exception e)
		{
			// Any exception while starting the transaction or resolving the name turns into false,
			// so an unknown domain reads as no access; the finally block still rolls back after
			// this return.
			return false;
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}
		
		if(Domain.has_access(datastore, user) && Group.has_access(datastore, user.id(), Record_Type.DOMAIN.toString(), domain_id))
		{
			return true;
		}
		return false;
	}
	/* #########################################
	 * ############# Lock Methods ##############
	 * ######################################### */
	protected Timestamp lock_record() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		// Locks the record in the datastore, stores the lock timestamp and locking user on this
		// object, and returns that timestamp. success stays null until the transaction has
		// started, so a failed start skips both rollback and commit. It becomes true only after
		// lock and locked_by, so any failure in between rolls back and the exception propagates.
		if(datastore == null)
		{
			datastore = NetDB.default_datastore();
		}
		verify_or_die();
		
		Boolean success = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			success = false; /* will be set to true after transaction completes */
			lock((Timestamp)datastore.domain().lock_record(tx_name, id).get("locked"));
			// Needs an operating user on the datastore: with none, this line throws and the lock
			// transaction is rolled back.
			locked_by(datastore.operating_user().id().intValue());
			success = true;
		}
		finally
		{
			if(success != null)
			{
				if(success == false)
				{
					datastore.rollback_transaction(tx_name);
				}
				else
				{
					datastore.end_transaction(tx_name);
				}
			}
		}
		return lock();
	}
	/**
	 * Releases the datastore lock using the stored timestamp and id, with the same null/false/true
	 * success pattern as lock_record. The local lock fields are cleared only after the datastore
	 * call succeeds; if it throws, they keep their values.
	 */
	public Domain unlock() throws Exception, No_Datastore_Defined
	{
		NetDB_Datastore.defined_or_die(datastore);
		
		Boolean success = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			success = false; /* will be set to true after transaction completes */
			datastore.domain().unlock_record(tx_name, lock(), id);
			success = true;
		}
		finally
		{
			if(success != null)
			{
				if(success == false)
				{
					datastore.rollback_transaction(tx_name);
				}
				else
				{
					datastore.end_transaction(tx_name);
				}
			}
		}
		lock((Timestamp)null);
		locked_by((User)null);
		return this;
	}
	/* #########################################
	 * ############ Object Methods #############
	 * ######################################### */
	public static Domain load(Boolean lock, String domain) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		return Domain.load(NetDB.default_datastore(), lock, domain);
	}
	/**
	 * The name is set before locking because lock_record resolves the id through handle(). With
	 * lock true, the record is locked before its data is read, and a null lock throws
	 * NullPointerException when unboxed.
	 */
	public static Domain load(NetDB_Datastore datastore, Boolean lock, String domain) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		Domain object = new Domain(datastore);
		Domain_Name domain_name = new Domain_Name(datastore,domain);
		
		domain_name.flag_as_system_created();
		object.name(domain_name);
		
		if(lock)
		{
			object.lock_record();
		}
		
		object.load_object(domain);
		
		return object;
	}
	public static Domain load(String domain) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		return Domain.load(NetDB.default_datastore(), domain);
	}
	
	/**
	 * Unlike the locking overload, no name is set first: load_object resolves the id from the
	 * domain string, and extract then fills in the name.
	 */
	public static Domain load(NetDB_Datastore datastore, String domain) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		Domain new_domain = new Domain(datastore);
		new_domain.load_object(domain);
		return new_domain; 
	}

	protected void load_object(String domain) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		// A blank or null domain is accepted only when an id is already present. Because
		// verify_or_die returns an id that is already resolved, the domain string is ignored in
		// that case. The info read happens in a transaction that is rolled back, and then the
		// object is flagged as stored and loaded.
		if(this.datastore == null)
		{
			this.datastore = NetDB.default_datastore();
		}
			
		if((domain == null || domain.trim().equals("")) && (this.id == null))
		{
			throw Insufficient_Information.missing_handle();
		}
		
		id = verify_or_die(domain);
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			extract(datastore.domain().info(tx_name, id));
			flag_as_system_created().flag_as_loaded();
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}
	}

	/* #########################################
	 * ########### Datastore Methods ###########
	 * ######################################### */
	
	public static Collection<Domain> list() throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Domain.list(NetDB.default_datastore());
	}
	
	public static Collection<Domain> list(Boolean include_system_domains) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return Domain.list(NetDB.default_datastore(), include_system_domains);
	}
	
	public static Collection<Domain> list(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		return list(datastore, false);
	}
	
	/**
	 * With include_system_domains false and an operating user set, only that user's domains are
	 * listed; with true, or with no operating user, all domains are listed. The datastore must be
	 * non-null, since it is used directly.
	 */
	public static Collection<Domain> list(NetDB_Datastore datastore, Boolean include_system_domains) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		Integer operating_user_id = null;
		if(!include_system_domains && datastore.operating_user() != null)
		{
			operating_user_id = datastore.operating_user().id();
		}
		
		Vector<Domain> domains = new Vector<Domain>();
		Hashtable domains_table = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			if(operating_user_id != null)
			{
				domains_table = datastore.domain().list(tx_name, operating_user_id);
			}
			else
			{			
				/* NOTE: If this returns a permissions error, we'll let the caller deal with it. */
				domains_table = datastore.domain().list(tx_name);
			}
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}
		
		// The table maps each domain name to its id as a string, and an entry with a null id
		// leaves the object's id null. Results are sorted in Domain's natural order.
		if(domains_table != null)
		{
			for (Enumeration e = domains_table.keys(); e.hasMoreElements() ; )
			{
				String domain_name = (String)e.nextElement();
				Domain dv = new Domain(datastore);
				dv.name(new Domain_Name(datastore, domain_name));
				String id = (String)domains_table.get(domain_name);
				if(id != null)
				{
					dv.id = Integer.parseInt(id);
				}
				dv.name.flag_as_system_created();
				dv.flag_as_system_created();
				domains.add(dv);
			}
		}
		Collections.sort(domains);
		return domains;
	}

	/**
	 * Deletes the stored record in its own transaction, passing the current lock timestamp.
	 * verify_or_die is called with the handle to make the call fail early when the domain is not
	 * found, and its return value is discarded. Afterwards the object is flagged as modified and
	 * user-created; commit chooses its insert branch from created_by_user.
	 */
	public void delete(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		NetDB_Datastore.defined_or_die(datastore);
		
		Boolean success = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			success = false; /* will be set to true after transaction completes */
			verify_or_die(this.handle()); /* assert that the domain exists */
			datastore.domain().delete(tx_name, lock(), id);
			this.flag_as_modified().flag_as_user_created();
			success = true;
		}
		finally
		{
			if(success != null)
			{
				if(success == false)
				{
					datastore.rollback_transaction(tx_name);
				}
				else
				{
					datastore.end_transaction(tx_name);
				}
			}
		}
	}

	public static void delete(String domain) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		delete(NetDB.default_datastore(), domain);
	}

	/**
	 * Builds a Domain from the name, then locks and deletes it through the no-argument delete, all
	 * inside one named transaction that is ended only when both steps succeed.
	 */
	public static void delete(NetDB_Datastore datastore, String domain) throws Exception, No_Datastore_Defined, Insufficient_Information
	{
		NetDB_Datastore.defined_or_die(datastore);
		
		Boolean success = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			success = false; /* will be set to true after transaction completes */
			Domain dv = new Domain(datastore, new Domain_Name(datastore, domain));
			dv.lock_record();
			dv.delete();
			success = true;
		}
		finally
		{
			if(success != null)
			{
				if(success == false)
				{
					datastore.rollback_transaction(tx_name);
				}
				else
				{
					datastore.end_transaction(tx_name);
				}
			}
		}
		return;
	}

	public Domain commit(NetDB_Datastore datastore, Boolean unlock_after) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found
	{
		// Binding comes first so that the group lists share the datastore; a null name is then
		// rejected before any transaction starts.
		this.bind(datastore);
		Domain cached_object = null;
		Boolean success = null;
		String tx_name = "";
		if(this.name == null)
		{
			throw new Insufficient_Information("The domain must have a name.");
		}
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name()); 
			success = false;
			// A user-created object is inserted: the name is reserved, the row is inserted, the
			// returned id and lock are stored, and the name is committed against the new id.
			// cached_object is an empty Domain and serves as the stored state for the group
			// comparisons below.
			if(this.created_by_user())
			{
				cached_object = new Domain();
				/* reserve the domain name */
				this.name.reserve(datastore);
				
				Hashtable response = datastore.domain().insert(tx_name, this.name.full_name(), NetDB.boolean_to_integer(this.limited), NetDB.boolean_to_integer(this.delegated), this.comment);
				this.id = new Integer((String)response.get("id"));
				super.lock((Timestamp)response.get("locked"));
				super.locked_by(datastore.operating_user().id().intValue());
			
				this.name.commit(tx_name, datastore, Domain_Name.EMPTY, this.id, this.lock(), Record_Type.DOMAIN);
			}
			else
			{
				// For an existing record the stored copy is reloaded through the handle of this
				// id. If its name differs, the name record is renamed before the domain row is
				// updated, both under this object's lock timestamp.
				cached_object = Domain.load(datastore, datastore.domain().handle(tx_name, this.id));
				
				if(!cached_object.name.name().equals(this.name.name()))
				{
					datastore.name().update_domain_name(tx_name, this.lock(), cached_object.name.id(), this.name.name());
				}
				datastore.domain().update(tx_name, this.lock(), this.id, this.name.full_name(), NetDB.boolean_to_integer(this.limited), NetDB.boolean_to_integer(this.delegated), this.comment);
			}
			this.handle(); /* ensure that the handle properly set */
			Timestamp lock_token = this.lock();
			
			// Each comparison takes this object's list as set1 and the stored list as set2, so
			// only_in_set1 gives grants to add and only_in_set2 gives grants to remove. For
			// example, create-names groups {A, B} here against {B, C} stored remove C, add A and
			// leave B alone.
			Comparison_Result cr_groups = Multi_Value_Attribute.compare_for_commit(this.groups, cached_object.groups, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
			Comparison_Result cr_create = Multi_Value_Attribute.compare_for_commit(this.create_names_in_groups, cached_object.create_names_in_groups, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
			Comparison_Result cr_use = Multi_Value_Attribute.compare_for_commit(this.use_as_name_groups, cached_object.use_as_name_groups, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
			
			Vector groups_to_add = cr_groups.only_in_set1();
			Vector groups_to_remove = cr_groups.only_in_set2();
			Vector create_to_add = cr_create.only_in_set1();
			Vector create_to_remove = cr_create.only_in_set2();
			Vector use_to_add = cr_use.only_in_set1();
			Vector use_to_remove = cr_use.only_in_set2();
			
			for(int i=0; i<groups_to_add.size(); i++)
			{
				datastore.owner().add(tx_name, lock_token, ((Group)groups_to_add.get(i)).handle(), this.id, Domain.ACCESS_TYPE.MODIFY_DOMAIN.toString());
			}
			for(int i=0; i<groups_to_remove.size(); i++)
			{
				datastore.owner().remove(tx_name, lock_token, ((Group)groups_to_remove.get(i)).handle(), this.id, Domain.ACCESS_TYPE.MODIFY_DOMAIN.toString());
			}
			
			// For the create-names and use-as-name lists, removals run before additions, while
			// MODIFY_DOMAIN groups are added first.
			for(int i=0; i<create_to_remove.size(); i++)
			{
				datastore.owner().remove(tx_name, lock_token, ((Group)create_to_remove.get(i)).handle(), this.id, Domain.ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN.toString());
			}
			for(int i=0; i<create_to_add.size(); i++)
			{
				datastore.owner().add(tx_name, lock_token, ((Group)create_to_add.get(i)).handle(), this.id, Domain.ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN.toString());
			}
			
			for(int i=0; i<use_to_remove.size(); i++)
			{
				datastore.owner().remove(tx_name, lock_token, ((Group)use_to_remove.get(i)).handle(), this.id, Domain.ACCESS_TYPE.USE_DOMAIN_AS_NAME.toString());
			}
			for(int i=0; i<use_to_add.size(); i++)
			{
				datastore.owner().add(tx_name, lock_token, ((Group)use_to_add.get(i)).handle(), this.id, Domain.ACCESS_TYPE.USE_DOMAIN_AS_NAME.toString());
			}
			// verify_and_log runs last inside the transaction, so if it fails, every grant and row
			// change above is rolled back.
			datastore.domain().verify_and_log(tx_name, this.id);			
			this.flag_as_system_created().flag_as_loaded();
			success = true;
		}
		finally
		{
			if(success != null)
			{
				if(success == false)
				{
					datastore.rollback_transaction(tx_name);
				}
				else
				{
					datastore.end_transaction(tx_name);
				}
			}
		}
		// This point is reached only after a successful commit, because an exception above
		// propagates past it. An unlock failure is logged as a warning and not rethrown, so the
		// commit still stands.
		if(unlock_after)
		{
			try
			{
				this.unlock();
			} catch (Exception e)
			{
				logger.warning("Unlock exception: " + Exception_Formatter.stack_trace(e));
			}
		}
		return this;
	}
	
	public static Collection<Domain_SS_Result> search(String search_pattern) throws Exception, No_Datastore_Defined
	{
		return Domain.search(NetDB.default_datastore(), search_pattern);
	}
	
	/**
	 * Returns one Domain_SS_Result per key of the search result table, ignoring the table's
	 * values, and sorts them using a Domain_SS_Result built with an empty string as the
	 * comparator.
	 */
	public static Collection<Domain_SS_Result> search(NetDB_Datastore datastore, String search_pattern) throws Exception, No_Datastore_Defined
	{
		if(datastore == null)
		{
			datastore = NetDB.default_datastore();
		}
		
		NetDB_Datastore.defined_or_die(datastore);
		
		Hashtable hash_results = null;
		String tx_name = "";
		try
		{
			tx_name = datastore.start_transaction(NetDB.current_method_name());
			hash_results = datastore.simple_search().get_domains(tx_name, search_pattern);			
		}
		finally
		{
			datastore.rollback_transaction(tx_name);
		}

		Vector<Domain_SS_Result> results = new Vector<Domain_SS_Result>();
		for(String domain: (Set<String>)hash_results.keySet())
		{
			results.add(new Domain_SS_Result(domain));
		}
		Collections.sort(results, new Domain_SS_Result(""));
		return results;
	}
	
	public static Collection<Domain> full_search(Domain_FS_Parameters parameters) throws Exception
	{
		return Domain.full_search(NetDB.default_datastore(), parameters);
	}
	
	/**
	 * Delegates entirely to the parameters object, which runs the search against the given
	 * datastore.
	 */
	public static Collection<Domain> full_search(NetDB_Datastore datastore, Domain_FS_Parameters parameters) throws Exception
	{
		return parameters.search(datastore);
	}
}
