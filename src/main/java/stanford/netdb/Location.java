package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * A Location record whose handle is its name and which carries a site and a code. The database id
 * is not filled in until a lookup, commit or delete needs it.
 */
public class Location
extends Record<Location>
{
    private static final long serialVersionUID = 1L;

    /**
     * The default template this record uses when {@link #toString} is called
     */
    public static String template_name = "templates/toString/location.tmpl";

    /**
     * Stays null until verify_or_die resolves it from the handle or commit stores the id returned
     * by an insert. unlink resets it to null.
     */
    private Integer id = null;
    private String name = null;
    private String site = null;
    private String code = null;

    public Location()
    {
        init();
    }

    public Location(String name, String site, String code)
    {
        init(name, site, code);
    }

    public Location(NetDB_Datastore datastore)
    {
        super(datastore);
        init();
    }

    public Location(NetDB_Datastore datastore, String name, String site, String code)
    {
        super(datastore);
        init(name, site, code);
    }

    private void init()
    {
        init(null, null, null);
    }

    /**
     * Only non-null arguments are applied, so a null argument leaves that field untouched.
     */
    private void init(String name, String site, String code)
    {
        if (name != null) { name(name); }
        if (site != null) { site(site); }
        if (code != null) { code(code); }
    }

    // Accessors
    protected Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        verify_or_die();

        return id;
    }

    public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        // The check runs against NetDB.unset_string, the placeholder that initialize_member_data
        // puts into empty fields.
        internal_complete(this.name, NetDB.unset_string, "name");
        return this.name;
    }

    public String site() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(this.site, NetDB.unset_string, "site");
        return this.site;
    }

    public String code() throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        internal_complete(this.code, NetDB.unset_string, "code");
        return this.code;
    }

    @Override
    public String handle()
    {
        // Returns the raw field without completing it, so the result may be null or the unset
        // placeholder.
        return name;
    }

    // Mutator
    public Location name(String name)
    {
        this.name = name;
        return this;
    }

    public Location site(String site)
    {
        this.site = site;
        return this;
    }

    public Location code(String code)
    {
        this.code = code;
        return this;
    }

    @Override
    public Location unlink()
    {
        super.unlink();
        this.id = null;
        return this;
    }

    @Override
    public String single_value_attributes()
    {
        // Null fields show up as the text "null" in this string.
        return (this.name +" "+ this.site +" "+ this.code);
    }

    @Override
    protected void initialize_member_data()
    {
        super.initialize_member_data();

        // Only null fields get the placeholder, so values set through the mutators are kept.
        if (this.name == null) { this.name = NetDB.unset_string; }
        if (this.site == null) { this.site = NetDB.unset_string; }
        if (this.code == null) { this.code = NetDB.unset_string; }
    }

    @Override
    protected void flag_field_as_defined(Field field)
    {
        super.flag_field_as_defined(field);

        if (field == Field.NAME)
        {
            // The comparison is by content, so a name whose text equals NetDB.unset_string is also
            // reset to null.
            if (NetDB.unset_string.equals(this.name))
            {
                this.name = null;
            }
        }
        else if (field == Field.SITE)
        {
            if (NetDB.unset_string.equals(this.site))
            {
                this.site = null;
            }
        }
        else if (field == Field.CODE)
        {
            if (NetDB.unset_string.equals(this.code))
            {
                this.code = null;
            }
        }
    }

    @Override
    protected void clear_default_member_data()
    {
        super.clear_default_member_data();

        if (NetDB.unset_string.equals(this.name))
        {
            this.name = null;
        }
        if (NetDB.unset_string.equals(this.site))
        {
            this.site = null;
        }
        if (NetDB.unset_string.equals(this.code))
        {
            this.code = null;
        }
    }

    @Override
    public String toString(FORMAT format, Boolean pretty_print)
    throws Exception
    {
        return Record.toString(format, template_name, "location", this, pretty_print);
    }

    protected static Location extract(NetDB_Datastore datastore, Hashtable results)
    {
        // The record is flagged system created before extraction. A later commit then takes the
        // load-and-compare path instead of inserting.
        Location location = new Location(datastore);

        location.flag_as_system_created();
        location.extract(results);

        return location;
    }

    protected Location extract(Hashtable results)
    {
        // A null map leaves every field unchanged.
        if (results == null)
        {
            return this;
        }

        // Each known key is removed once read, so that unhandled_keys reports only the leftovers.
        // A missing key sets the field to null.
        name((String)results.get("location"));
        results.remove("location");

        site((String)results.get("site"));
        results.remove("site");

        code((String)results.get("code"));
        results.remove("code");

        // fall back to "name" when "location" gave no value
        if ((name == null) || (name.trim().equals("")))
        {
            name((String)results.get("name"));
            results.remove("name");
        }

        NetDB.unhandled_keys(results, "Location.extract");

        return this;
    }

    // SQL Methods
    private void verify_or_die()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // The result is cached in id, so later calls skip the database lookup.
        this.id = verify_or_die(handle());
    }
    private Integer verify_or_die(String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // If doesn't have datastore, get default self
        if (this.datastore == null)
        {
            this.datastore = get_datastore();
        }

        // If we already have the id, return it
        if ((this.id != null) && (this.id != NetDB.unset_integer))
        {
            return id;
        }

        // otherwise, verify the handle against the system and
        // return the id of that record
        return verify_or_die(this.datastore, handle);
    }

    private static Integer verify_or_die(NetDB_Datastore datastore, String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // verify datastore
        NetDB_Datastore.defined_or_die(datastore);

        // Starts as an empty string so the finally block has a value even if start_transaction
        // throws.
        String transaction = "";
        try
        {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            return datastore.location().verify_or_die(transaction, handle);
        }
        finally
        {
            // This is a read-only lookup, so the transaction is always rolled back and never
            // ended, even on success.
            datastore.rollback_transaction(transaction);
        }
    }

    public static Boolean has_access()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return Privilege.has_access(Record_Type.LOCATION);
    }
    public static Boolean has_access(User user)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return Privilege.has_access(user, Record_Type.LOCATION);
    }
    public static Boolean has_access(NetDB_Datastore datastore)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return Privilege.has_access(datastore, Record_Type.LOCATION);
    }
    public static Boolean has_access(NetDB_Datastore datastore, User user)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return Privilege.has_access(datastore, user, Record_Type.LOCATION);
    }

    public static Location load(String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        return load(NetDB.default_datastore(), handle);
    }
    public static Location load(NetDB_Datastore datastore, String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // The datastore may be null here, because load_object falls back to the default datastore.
        Location location = new Location(datastore);
        location.load_object(handle);
        return location;
    }

    @Override
    protected void load_object(String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // if no datastore defined, use default
        if (this.datastore == null)
        {
            this.datastore = NetDB.default_datastore();
        }

        // if still no datastore defined, throw exception
        NetDB_Datastore.defined_or_die(this.datastore);

        // verify we have enough information to find the object
        // (in this case: a handle)
        if ((handle == null) || (handle.trim().equals("")))
        {
            throw Insufficient_Information.missing_handle();
        }

        // look for the object's id in the system
        if (this.id == null)
        {
            this.id = verify_or_die(handle);
            if (this.id == null)
            {
                // Did not find the object on the system, so throw exception
                throw new Record_Not_Found("'"+ handle +"' was not found in the database.");
            }
        }

        String transaction = "";
        Hashtable response = null;
        try
        {
            transaction = this.datastore.start_transaction(NetDB.current_method_name());

            // The id is not used below. The record is listed again by handle, and that listing
            // supplies the field values.
            response = this.datastore.location().list(transaction, handle);
        }
        finally
        {
            this.datastore.rollback_transaction(transaction);
        }

        // The response is keyed by record handle. With zero keys nothing is extracted, yet the
        // record is still flagged loaded below.
        Set<String> list = response.keySet();
        if (list.size() > 1)
        {
            // More than one record matched, so throw exception
            throw new Exception("Expected one result, '"+ list.size() +"' found.");
        }
        for (String obj_id : list)
        {
            // Only the entry whose key matches the handle, ignoring case, is extracted.
            if (obj_id.equalsIgnoreCase(handle))
            {
                extract((Hashtable)response.get(obj_id));
            }
        }

        // Flag object as "parsed"
        flag_as_system_created().flag_as_loaded();
    }

    /**
     * Returns a collection of all the Location objects
     * in the system.
     *
     * @return Collection<Location>
     */
    public static Collection<Location> list()
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return list(NetDB.default_datastore());
    }

    /**
     * Returns a collection of the Location objects
     * in the system matching the search string.
     *
     * @param  search_string String
     * @return Collection<Location>
     */
    public static Collection<Location> list(String search_string)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        return list(NetDB.default_datastore(), search_string);
    }

    /**
     * Returns a collection of all the Location objects
     * in the system.
     *
     * @param  datastore NetDB_Datastore
     * @return Collection<Location>
     */
    public static Collection<Location> list(NetDB_Datastore datastore)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // A null search string means an unfiltered listing of every Location.
        return list(datastore, null);
    }

    /**
     * Returns a collection of the Location objects
     * in the system matching the search string.
     *
     * @param  datastore NetDB_Datastore
     * @param  search_string String
     * @return Collection<Location>
     */
    public static Collection<Location> list(NetDB_Datastore datastore, String search_string)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        Vector locations = new Vector<Location>();

        String transaction = "";
        Hashtable hash = null;
        try
        {
            transaction = datastore.start_transaction(NetDB.current_method_name());

            if (search_string != null)
            {
                hash = datastore.location().list(transaction, search_string);
            }
            else
            {
                hash = datastore.location().list(transaction);
            }
        }
        finally
        {
            datastore.rollback_transaction(transaction);
        }

        // A null response yields an empty collection rather than null.
        if (hash != null)
        {
            Enumeration keys = hash.keys();
            while (keys.hasMoreElements())
            {
                String       key      = (String)keys.nextElement();
                Hashtable    results  = (Hashtable)hash.get(key);
                // Each entry becomes a system-created Location bound to this datastore.
                Location location = Location.extract(datastore, results);
                locations.add(location);
            }
        }
        // Ordering relies on the natural ordering that Record defines for Location.
        Collections.sort(locations);

        return locations;
    }

    @Override
    public void delete(NetDB_Datastore datastore)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // fail if no datastore defined
        NetDB_Datastore.defined_or_die(datastore);

        String transaction = "";
        // Stays null if start_transaction throws, in which case the finally block neither rolls
        // back nor ends anything. It becomes false right after the start, so any later failure
        // rolls back.
        Boolean success = null;
        try
        {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            success = false;

            // Resolves the id from the name unless it is already cached.
            verify_or_die();

            datastore.location().delete(transaction, this.id);

            // Once deleted, the record counts as user created, so committing it again takes the
            // insert path.
            flag_as_modified().flag_as_user_created();
            success = true;
        }
        finally
        {
            if (success != null)
            {
                // if our success is false, then something went wrong - roll back changes to be safe
                if (success == false)
                {
                    datastore.rollback_transaction(transaction);
                }
                else
                {
                    datastore.end_transaction(transaction);
                }
            }
        }
    }

    /**
     * Delete the Location associated with handle from the system
     *
     * @param  handle String
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    public static void delete(String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        delete(NetDB.default_datastore(), handle);
    }

    /**
     * Delete the Location associated with handle from a particular database
     *
     * @param  datastore NetDB_Datastore
     * @param  handle String
     * @throws Exception
     * @throws No_Datastore_Defined
     * @throws Insufficient_Information
     */
    public static void delete(NetDB_Datastore datastore, String handle)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information
    {
        // fail if no datastore defined
        NetDB_Datastore.defined_or_die(datastore);

        String transaction = "";
        Boolean success = null;
        try
        {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            success = false;

            // create a new location
            Location location = new Location(datastore);
            // try to verify the handle against the system
            location.id = verify_or_die(datastore, handle);
            // use the other delete to perform the delete
            location.delete();

            // success is true!
            success = true;
        }
        finally
        {
            if (success != null)
            {
                // if our success is false, then something went wrong - roll back changes to be safe
                if (success == false)
                {
                    datastore.rollback_transaction(transaction);
                }
                else
                {
                    datastore.end_transaction(transaction);
                }
            }
        }
    }

    @Override
    public Location commit(NetDB_Datastore datastore)
    throws Exception,
           No_Datastore_Defined,
           Insufficient_Information,
           Record_Not_Found
    {
        // this also sets the datastore IF it accepts
        bind(datastore);

        Hashtable response = null;
        String transaction = "";
        Boolean success = null;
        try
        {
            transaction = datastore.start_transaction(NetDB.current_method_name());
            success = false;

            // Check for required information before insert into database
            Insufficient_Information.defined_or_die(this.name, "name");
            Insufficient_Information.defined_or_die(this.site, "site");
            Insufficient_Information.defined_or_die(this.code, "code");

            // case 1 : user created
            if (created_by_user())
            {
                Location location = new Location();
                response = datastore.location().insert(transaction, this.name, this.site, this.code);
                // The insert response carries the id as a String. A non-numeric value throws, and
                // the transaction then rolls back.
                this.id = new Integer((String) response.get("id"));
            }
            // case 2 : system created, loaded from system / does exist
            else
            {
                // Reloads the stored copy through the handle belonging to this id, then compares
                // it with this object to decide whether an update is needed.
                verify_or_die();
                Location location = Location.load(datastore, datastore.location().handle(transaction, this.id));

                // case 2a : system created system, nothing to do!
                if (compare(location) == 0)
                {
                    // pass - nothing to do
                }
                // case 2b : system created, user modified and loaded from db
                else
                {
                    // Writes all three fields whenever any of them differs from the stored copy.
                    datastore.location().update(transaction, this.id, this.name, this.site, this.code);
                }
            }

            // we've loaded if we're not user_created and we don't error
            flag_as_system_created().flag_as_loaded();

            // success is true!
            success = true;
        }
        finally
        {
            if (success != null)
            {
                // if our success is false, then something went wrong - roll back changes to be safe
                if (success == false)
                {
                    datastore.rollback_transaction(transaction);
                }
                else
                {
                    datastore.end_transaction(transaction);
                }
            }
        }

        // return self
        return this;
    }
}
