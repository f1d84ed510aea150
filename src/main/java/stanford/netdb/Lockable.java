/*
 * Base for records that carry a lock, a lock holder, creation and modification audit data, and
 * owner groups. Fields start as null; initialize_member_data replaces each null with a shared
 * NetDB "unset" sentinel, and flag_field_as_defined and clear_default_member_data turn sentinels
 * back into null, always comparing by identity. The audit and owner getters run internal_complete
 * with the field's sentinel and name before returning. bind and unlink try to release a held lock
 * before detaching. Every commit overload ends in the abstract two-argument commit, with lock
 * defaulting to true.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.util.TZ_Timestamp;

/**
 * T is the concrete subclass, so every mutator casts this to T and chained calls keep the subclass
 * type.
 */
public abstract class Lockable<T extends Lockable>
extends Record<T>
{
    // member data
    private TZ_Timestamp  lock        = null;
    private User          locked_by   = null;
    private Person        created_by  = null;
    private Person        modified_by = null;
    private Timestamp     created     = null;
    private Timestamp     modified    = null;
    /**
     * Protected so subclasses can read it; it may hold NetDB.unset_mva_group instead of a real
     * collection until the field is defined or filled.
     */
    protected Multi_Value_Attribute<Group> groups = null;

    // constructor(s)
    protected Lockable()
    {
        super();
    }
    protected Lockable(NetDB_Datastore datastore)
    {
        super(datastore);
    }

    /**
     * Both lock accessors return the stored value as is, without internal_complete, so they can
     * return null or the unset sentinel.
     */
    protected Timestamp lock()
    {
        return this.lock;
    }
    public Timestamp locked_at()
    {
        return this.lock;
    }

    public User locked_by()
    {
        return this.locked_by;
    }

    public Boolean is_locked()
    {
        // A lock counts as held only when it is neither null nor the unset sentinel (compared by
        // identity). The check uses only in-memory state and never loads from the datastore.
        if ((this.lock != null) && (this.lock != NetDB.unset_tz_timestamp))
        {
            return true;
        }

        return false;
    }

    public Person created_by()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        internal_complete(this.created_by, NetDB.unset_person, "created_by");
        return this.created_by;
    }

    public Person modified_by()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        internal_complete(this.modified_by, NetDB.unset_person, "modified_by");
        return this.modified_by;
    }

    public Timestamp created_at()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        internal_complete(this.created, NetDB.unset_timestamp, "created");
        return this.created;
    }

    public Timestamp modified_at()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        internal_complete(this.modified, NetDB.unset_timestamp, "modified");
        return this.modified;
    }

    public Collection<Group> owners()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        internal_complete(this.groups, NetDB.unset_mva_group, "owners");

        // If completion leaves no real collection, an empty collection from a fresh
        // Multi_Value_Attribute is returned, so callers never get null here.
        if ((this.groups != null) && (this.groups != NetDB.unset_mva_group))
        {
            return this.groups.all_values();
        }
        else
        {
            return new Multi_Value_Attribute<Group>().all_values();
        }
    }

    protected abstract T id(Integer id);

    protected T lock(Timestamp lock)
    {
        // A non-null time is wrapped in a TZ_Timestamp. Null clears the field to null, not to the
        // sentinel, and is_locked then reports false.
        if (lock != null)
        {
            this.lock = new TZ_Timestamp(lock);
        }
        else
        {
            this.lock = null;
        }

        return (T)this;
    }
    protected T locked_by(User locked_by)
    {
        this.locked_by = locked_by;

        return (T)this;
    }
    protected T locked_by(int user_id)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // The User is built from the id with this record's datastore and flagged as
        // system-created, so it is treated as an existing record.
        User user = new User(this.datastore, user_id);
        user.flag_as_system_created();
        return this.locked_by(user);
    }

    protected T modified_by(NetDB_Datastore datastore, String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // Builds a Person from the handle with the given datastore, which may differ from this
        // record's own datastore.
        this.modified_by = new Person(datastore, handle);
        return (T)this;
    }
    protected T created_by(NetDB_Datastore datastore, String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        this.created_by = new Person(datastore, handle);
        return (T)this;
    }
    protected T modified_at(Timestamp modified)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        this.modified = modified;
        return (T)this;
    }
    protected T created_at(Timestamp created)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        this.created = created;
        return (T)this;
    }

    @Override
    public T unbind()
    {
        // Owner groups are unbound before the base class unbinds this record.
        this.unbind_children(this.groups);
        return super.unbind();
    }

    @Override
    public T unlink()
    {
        // unlock first
        try
        {
            // Unlocks only if a lock is held in memory. Any failure is logged at fine level and
            // swallowed, so unlinking always goes on.
            if (this.is_locked())
            {
                this.unlock();
            }
        }
        catch (Exception e)
        {
            this.logger().fine("Failed to unlock record: " + e.getMessage());
        }

        this.unlink_children(this.groups);

        // The audit fields go to null, not back to their sentinels. The lock fields are left to
        // unlock and the base unlink.
        this.created_by  = null;
        this.created     = null;
        this.modified_by = null;
        this.modified    = null;

        return super.unlink();
    }

    public T add_owner(Group group)
    throws Exception
    {
        // The owner collection is created on the first add, replacing null or the sentinel, so
        // later owners() calls return the added groups.
        if ((this.groups == null) || (this.groups == NetDB.unset_mva_group))
        {
            this.groups = new Multi_Value_Attribute<Group>();
        }
        this.groups.add(group);
        return (T)this;
    }
    public T add_owners(Collection<Group> groups)
    throws Exception
    {
        // Adds one at a time through add_owner, so the collection is created lazily here too.
        for (Group group : groups)
        {
            this.add_owner(group);
        }
        return (T)this;
    }

    public T remove_owner(Group group)
    {
        // Only null is skipped here, not the unset sentinel.
        if (this.groups != null)
        {
            this.groups.remove(group, true);
        }
        return (T)this;
    }
    public T remove_owners(Collection<Group> groups)
    {
        for (Group group : groups)
        {
            this.remove_owner(group);
        }
        return (T)this;
    }

    //***************************************************************************
    // Override these methods

    @Override
    protected void initialize_member_data()
    {
        super.initialize_member_data();

        if (this.lock        == null) { this.lock        = NetDB.unset_tz_timestamp;   }
        if (this.locked_by   == null) { this.locked_by   = NetDB.unset_user;           }
        if (this.created_by  == null) { this.created_by  = NetDB.unset_person;         }
        if (this.modified_by == null) { this.modified_by = NetDB.unset_person;         }
        if (this.created     == null) { this.created     = NetDB.unset_timestamp;      }
        if (this.modified    == null) { this.modified    = NetDB.unset_timestamp;      }
        if (this.groups      == null) { this.groups      = NetDB.unset_mva_group;      }
    }
    @Override
    protected void flag_field_as_defined(Field field)
    {
        // For the named field only, a sentinel becomes null, marking the value as known but empty.
        // Other Field values leave every member here unchanged.
        if (field == Field.LOCK)
        {
            if (this.lock == NetDB.unset_tz_timestamp)      {this.lock = null;}
        }
        else if (field == Field.LOCKED_BY)
        {
            if (this.locked_by == NetDB.unset_user)         {this.locked_by = null;}
        }
        else if (field == Field.CREATED_BY)
        {
            if (this.created_by == NetDB.unset_person)      {this.created_by = null;}
        }
        else if (field == Field.MODIFIED_BY)
        {
            if (this.modified_by == NetDB.unset_person)     {this.modified_by = null;}
        }
        else if (field == Field.CREATED_AT)
        {
            if (this.created == NetDB.unset_timestamp)      {this.created = null;}
        }
        else if (field == Field.MODIFIED_AT)
        {
            if (this.modified == NetDB.unset_timestamp)     {this.modified = null;}
        }
        else if (field == Field.OWNER)
        {
            if (this.groups == NetDB.unset_mva_group)       {this.groups = null;}
        }
    }

    @Override
    protected void clear_default_member_data()
    {
        super.clear_default_member_data();

        // Each sentinel found, compared by identity, becomes null. Fields already holding real
        // values are kept.
        if (this.lock == NetDB.unset_tz_timestamp)      {this.lock = null;}
        if (this.locked_by == NetDB.unset_user)         {this.locked_by = null;}
        if (this.created_by == NetDB.unset_person)      {this.created_by = null;}
        if (this.modified_by == NetDB.unset_person)     {this.modified_by = null;}
        if (this.created == NetDB.unset_timestamp)      {this.created = null;}
        if (this.modified == NetDB.unset_timestamp)     {this.modified = null;}
        if (this.groups == NetDB.unset_mva_group)       {this.groups = null;}
    }

    protected Lockable extract(Hashtable results)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        if (results == null)
        {
            return this;
        }

        // Each key is read and then removed, so the unhandled_keys call below sees only keys no
        // extractor used. A missing key still overwrites the field with null. For example, from
        // {created: t, foo: x}, created becomes t, modified becomes null, and foo is reported as
        // unhandled.
        this.created  = (Timestamp)results.get("created");
        results.remove("created");

        this.modified = (Timestamp)results.get("modified");
        results.remove("modified");

        // created.by and mod.by hold nested Hashtables, which Person.extract turns into Person
        // records tied to this record's datastore.
        this.created_by = Person.extract(this.datastore, (Hashtable)results.get("created.by"));
        results.remove("created.by");

        this.modified_by = Person.extract(this.datastore, (Hashtable)results.get("mod.by"));
        results.remove("mod.by");

        NetDB.unhandled_keys(results, "Lockable.extract");

        return this;
    }

    // SQL Methods
    protected abstract Timestamp lock_record()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information;
    public abstract T unlock()
    throws Exception,
           No_Datastore_Defined;

    @Override
    public T bind(NetDB_Datastore datastore)
    throws No_Datastore_Defined
    {
        // unlock previous datastore
        try
        {
            // The old datastore is unlocked only when switching to a different one (by equals).
            // Rebinding to the same datastore keeps any lock. A failure to unlock is ignored, so
            // the bind below always runs.
            if ((this.datastore != null) &&
                (!this.datastore.equals(datastore)))
            {
                this.unlock();
            }
        }
        catch (Exception e)
        {
            // failure to unlock is ignored
        }

        // now bind to new datastore
        super.bind(datastore);

        return (T)this;
    }

    /**
     * Saves the record to the given datastore.
     *
     * @param  lock Boolean
     */
    public abstract T commit(NetDB_Datastore datastore, Boolean lock)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found;

    /**
     * Saves the record to the record's datastore.
     *
     * @param  lock Boolean
     */
    public T commit(Boolean lock)
    throws Exception,
           Not_Implemented,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // Uses the record's own datastore as returned by get_datastore, with the caller's lock
        // choice.
        return this.commit(this.get_datastore(), lock);
    }

    /**
     * Saves the record to the given datastore with lock set to true.
     */
    @Override
    public T commit(NetDB_Datastore datastore)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // Without an explicit lock argument, commit asks the subclass to lock the record.
        return this.commit(datastore, true);
    }

    /**
     * Saves the record to the record's datastore with lock set to true.
     */
    @Override
    public T commit()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // Same default of lock true, on the record's own datastore.
        return this.commit(this.get_datastore(), true);
    }
}
