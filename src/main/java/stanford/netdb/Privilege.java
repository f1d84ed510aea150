package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.util.Cache;

/**
 * An class which represents a NetDB Privilege
 *
 */
public class Privilege extends Record<Privilege> {
    private static final long serialVersionUID = 1L;

    /**
     * The cache key is passed through the datastore's cache_name() before every lookup, so
     * load_object() and list() on the same datastore read and refill the same cache entry.
     */
    private static String CACHE_NAME                = "Privilege";

    /**
     * A null field means "not known yet". initialize_member_data() swaps nulls for the unset
     * placeholders, and clear_default_member_data() swaps them back.
     */
    private Integer        id                       = null;
    private String         name                     = null;
    private String         display_name             = null;
    /**
     * This starts as "" rather than null, so initialize_member_data() leaves it alone unless
     * something has set it to null first.
     */
    private String         comment                  = "";
    /**
     * This starts as false rather than null, so it is only given the unset_boolean placeholder if
     * it was explicitly set to null.
     */
    private Boolean        default_access           = false;

    // template for formatting output
    public static String   template_name            = "templates/toString/privilege.tmpl";

    /**
     * The empty constructor which will initialize the object with the appropriate default datastore
     */
    public Privilege() {
        init();
    }

    /**
     * A constructor which creates a Privilege, and takes as an argument the
     * name of the Privilege
     *
     * @param name the name of the privilege
     */
    public Privilege( String name ) {
        init( name );
    }

    /**
     * A constructor which creates a Privilege, and takes as an argument the
     * name of the Privilege, and the display name of the Privilege
     *
     * @param name the name of the privilege
     * @param display_name the display name of the privilege
     */
    public Privilege( String name, String display_name ) {
        init( name, display_name );
    }

    /**
     * The empty constructor which will initialize the object with a user-defined datastore
     *
     * @param nd the specified NetDB_Datastore object
     */
    public Privilege( NetDB_Datastore nd ) {
        super( nd );
        init();
    }

    /**
     * A constructor which creates a Privilege, and takes as an argument the
     * name of the Privilege. This constructor operates on a user-defined datastore.
     *
     * @param nd the specified NetDB_Datastore object
     * @param name the name of the privilege
     */
    public Privilege( NetDB_Datastore nd, String name ) {
        super( nd );
        init( name );
    }

    /**
     * A constructor which creates a Privilege, and takes as an argument the
     * name of the Privilege, and the display name of the Privilege.
     * This constructor operates on a user-defined datastore.
     *
     * @param nd the specified NetDB_Datastore object
     * @param name the name of the privilege
     * @param display_name the display name of the privilege
     */
    public Privilege( NetDB_Datastore nd, String name, String display_name ) {
        super( nd );
        init( name, display_name );
    }

    /**
     * Creates a Privilege with a known id
     *
     * @param nd the specified NetDB_Datastore object
     * @param p_id the privilege id
     */
    protected Privilege( NetDB_Datastore nd, Integer p_id ) {
        super( nd );
        // init() is not called here, so the name stays null. load_object() can then find the name
        // from this id, but only when it is passed the unset placeholder as its handle.
        this.id = p_id;
    }

    /**
     * An initialization method which merely passes null to the init() method with 4 arguments.
     */
    private void init() {
        init( null, null, null, null );
    }

    /**
     * An initialization method which mere passes null to the default init method
     *
     * @param name the name of the privilege
     */
    private void init( String name ){
        init( name, null, null, null );
    }

    /**
     * An initialization method which passes its arguments to the default init method
     * minus the last 2 arguments
     *
     * @param name the name of the privilege
     * @param display_name the display name of the privilege
     */
    private void init( String name, String display_name ) {
        init( name, display_name, null, null );
    }

    /**
     * An initialization method, which populates the appropriate member data elements
     *
     * @param name the name of the privilege
     * @param display_name the display name of the privilege
     * @param comment any comments on this privilege
     * @param default_access the default access for the privilege
     */
    private void init( String name, String display_name, String comment, Boolean default_access ) {
        // Null arguments are skipped, so the field defaults stay in place for any argument the
        // caller left out.
        if ( name != null ) {
            name( name );
        }

        if ( display_name != null ) {
            display_name( display_name );
        }

        if ( comment != null ) {
            comment( comment );
        }

        if ( default_access != null ) {
            default_access( default_access );
        }
    }

    /**
     * Gets the privilege's id. If no id exists, then a handle must also exist, which will be used to retrieve the object from the database.
     * 
     * @return the id
     *
     * @throws Insufficient_Information if no privilege id or privilege name has been defined
     * @throws No_Datastore_Defined if no NetDB_Datastore object is defined for this object
     * @throws Exception if an exception is thrown
     */
    public Integer id() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // if our id is null, try to fill it in. If we still can't, then just throw an exception
        internal_complete( this.id, NetDB.unset_integer, "id" );

        // This may still be null after completion if no lookup filled it in.
        return this.id;
    }

    /**
     * Gets the name of this privilege
     *
     * @return the name of this privilege
     *
     * @throws Insufficient_Information if no privilege id or privilege name has been defined
     * @throws No_Datastore_Defined if no NetDB_Datastore object is defined for this object
     * @throws Exception if an exception is thrown
     */
    public String name() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Completion is given the current value, the unset placeholder and the field name, so it
        // can tell whether this field still has to be loaded.
        internal_complete( this.name, NetDB.unset_string, "name" );

        return this.name;
    }

    /**
     * Gets the display name of this privilege
     *
     * @return the display name of this privilege
     *
     * @throws Insufficient_Information if no privilege id or privilege name has been defined
     * @throws No_Datastore_Defined if no NetDB_Datastore object is defined for this object
     * @throws Exception if an exception is thrown
     */
    public String display_name() throws Exception, No_Datastore_Defined, Insufficient_Information {
        internal_complete( this.display_name, NetDB.unset_string, "display_name" );

        return this.display_name;
    }

    /**
     * Gets the comment associated with this privilege
     *
     * @return the comment associated with this privilege
     *
     * @throws Insufficient_Information if no privilege id or privilege name has been defined
     * @throws No_Datastore_Defined if no NetDB_Datastore object is defined for this object
     * @throws Exception if an exception is thrown
     */
    private String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
        internal_complete( this.name, NetDB.unset_string, "comment" );

        return this.comment;

    }

    /**
     * Indicates whether or not this privilege is granted by default
     *
     * @return true if this privilege is granted by default, false if it isn't
     *
     * @throws Insufficient_Information if no privilege id or privilege name has been defined
     * @throws No_Datastore_Defined if no NetDB_Datastore object is defined for this object
     * @throws Exception if an exception is thrown
     */
    private Boolean default_access() throws Exception, No_Datastore_Defined, Insufficient_Information {
        internal_complete( this.name, NetDB.unset_string, "default_access" );

        return this.default_access;
    }

    /**
     * Returns a handle -- which for this class is the name of the privilege
     *
     * @return a handle that can be used to identify the object
     */
    @Override
    public String handle() {
        // This returns the raw field, which may be null or the unset placeholder. load_object()
        // rejects null, and accepts the placeholder only when an id is known.
        return this.name;
    }

    /**
     * A setter method for the privilege name
     *
     * @param value the name of the privilege
     *
     * @return the current priviliege object, so as to support chaining
     */
    private Privilege name( String value ) {
        this.name = value;

        return this;
    }

    /**
     * A setter method for the privilege display_name
     *
     * @param value the display_name of the privilege
     *
     * @return the current priviliege object, so as to support chaining
     */
    private Privilege display_name( String value ) {
        this.display_name = value;

        return this;
    }

    /**
     * A setter method for the privilege comment
     *
     * @param value the comment on the privilege
     *
     * @return the current priviliege object, so as to support chaining
     */
    private Privilege comment( String value ) {
        this.comment = value;

        return this;
    }

    /**
     * A setter method for the privilege default_access
     *
     * @param value the default_access of the privilege
     *
     * @return the current priviliege object, so as to support chaining
     */
    private Privilege default_access( Boolean value ) {
      this.default_access = value;

      return this;
    }

    /**
     * @see NetDB#unlink()
     */
    @Override
    public Privilege unlink() {
        // The id is cleared after the base unlink, so a later id() call has to resolve it again
        // through the name.
        super.unlink();

        // reset this object's id
        this.id = null;

        return this;
    }

    /**
     * @see NetDB#single_value_attributes()
     */
    @Override
    public String single_value_attributes() {
        // A null field is printed as "null". For example, a name of "x" with no display name gives
        // "x null".
        return ( this.name + " " + this.display_name );
    }

    /**
     * We need to override initialize_member_data() to mark unset data elements with placeholder values
     */
    @Override
    protected void initialize_member_data() {
        // The base class runs first, then every field that is still null gets its placeholder.
        super.initialize_member_data();

        if ( this.name == null ) {
            this.name = NetDB.unset_string;
        }

        if ( this.display_name == null ) {
            this.display_name = NetDB.unset_string;
        }

        if ( this.comment == null ) {
            this.comment = NetDB.unset_string;
        }

        if ( this.default_access == null ) {
            // unset_boolean is stored here as the object itself. Lines 377 and 403 test it with
            // ==, so only this same instance counts as unset; an equal Boolean from anywhere else
            // is kept.
            this.default_access = NetDB.unset_boolean;
        }
    }

    /**
     * We need to override flag_field_as_defined() so that when data elements are used inside this
     * package, they appear to be undefined, but when they're used in other packages, their true values are returned.
     * For example, if the name has a value or null, insteal of "__unset__".
     *
     * @param the Field enum indicating which field is being flagged
     */
    @Override
    protected void flag_field_as_defined( Field field ) {
        // Only the field being flagged is turned back from placeholder to null. The other fields
        // keep their placeholders until they are flagged or cleared.
        super.flag_field_as_defined( field );

        if ( field == Field.NAME ) {
            if ( NetDB.unset_string.equals( this.name ) ) {
                this.name = null;
            }
        }

        else if ( field == Field.DISPLAY_NAME ) {
            if ( NetDB.unset_string.equals( this.display_name ) ) {
                this.display_name = null;
            }
        }

        else if ( field == Field.COMMENT ) {
            if ( NetDB.unset_string.equals( this.comment ) ) {
                this.comment = null;
            }
        }

        else if ( field == Field.DEFAULT_ACCESS ) {
            if ( this.default_access == NetDB.unset_boolean ) {
                this.default_access = null;
            }
        }
    }

    /**
     * We need to override clear_default_member_data() so that when data elements are used in
     * other packages, they'll appear to be really null, instead of "__unset__"
     */
    @Override
    protected void clear_default_member_data() {
        // Unlike flag_field_as_defined(), this clears the placeholders from all four fields in one
        // pass.
        super.clear_default_member_data();

        if ( NetDB.unset_string.equals( this.name ) ) {
            this.name = null;
        }

        if ( NetDB.unset_string.equals( this.display_name ) ) {
            this.display_name = null;
        }

        if ( NetDB.unset_string.equals( this.comment ) ) {
            this.comment = null;
        }

        if ( this.default_access == NetDB.unset_boolean ) {
            this.default_access = null;
        }
    }

    /**
     * @overrides toString() in NetDB
     *
     * @return a String representation of this object. Errors encountered during processing
     * will cause an exception to be logged, and an empty String to be returned
     */
    @Override
    public String toString() {
        // If formatting throws, the exception is logged and "" is returned, so this method never
        // throws.
        String retval = "";

        try {
            // Full format with whitespace suppressed.
            retval = toString(NetDB.FORMAT.FULL, true);
        }
        catch ( Exception e ) {
            logger().severe( "An exception was encountered while attempting to convert a Privilege into a string:\n" + Exception_Formatter.stack_trace( e ) );
        }

        return retval;
    }

    /**
     * Creates a String representation of this object, in a specified format,
     * without including whitespace
     *
     * @param format the format of the result: JSON, extended JSON, or Native
     * @return a String representation of this class in the specified format
     * @throws Exception if an exception occurs
     */
    @Override
    public String toString( NetDB.FORMAT format ) throws Exception {
        return toString(format, false);
    }

    /**
     * Creates a String representation of this object, in a specified format,
     * optionally including whitespace
     *
     * @param format the format of the result: JSON, extended JSON, or Native ASCII
     * @param suppress_whitespace true if you want the output without whitespace
     * @return a String representation of this class in the specified format
     * @throws Exception if an exception occurs
     */
    @Override
    public String toString( NetDB.FORMAT format, Boolean suppress_whitespace ) throws Exception {
        // "privilege" is the name under which the template sees this object.
        return NetDB.toString( format, template_name, "privilege", this, suppress_whitespace );
    }

    /**
     * Verifies that a user has access to the specified record type
     *
     * @param type the specified record type
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( Record_Type type ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // The cast is required. A bare null would fit both has_access(NetDB_Datastore,
        // Record_Type) and has_access(User, Record_Type), and the call would not compile.
        return has_access( (NetDB_Datastore) null, type );
    }

    /**
     * Verifies that the a user has access to the specified record type
     * 
     * @param privilege_name the name attribute of a privilege
     * 
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( String privilege_name ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( (NetDB_Datastore) null, privilege_name );
    }

    /**
     * Verifies that the specified user has access to the specified record type
     *
     * @param user the specified user
     * @param type the specified record type
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( User user, Record_Type type ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( (NetDB_Datastore) null, user, type );
    }

    /**
     * Verifies that the specified user has access to the specified record type
     *
     * @param user the specified user
     * @param privilege_name the name attribute of a privilege
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( User user, String privilege_name ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( (NetDB_Datastore) null, user, privilege_name );
    }

    /**
     * Verifies that the current user has access to the specified record
     *
     * @param type the specified type of record
     * @param record_id the id of the specified record
     *
     * @return true if the current user has access to the specified record, false otherwise
     *
     * @throws Exception
     */
    protected static Boolean has_access( Record_Type type, Integer record_id ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( (NetDB_Datastore) null, type, record_id );
    }

    /**
     * Verifies that the current user has access to the specified record type
     * 
     * @param nd the specified backend
     * 
     * @param type the specified record type
     *
     * @return true if the operating user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, Record_Type type ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // A null user id means the operating user, and a null record id means a check on the whole
        // type. The type's string value is used as the privilege name, for example GROUP becomes
        // "owner".
        return has_access( nd, null, type.toString(), null );
    }

    /**
     * Verifies that the operating user has access to the specified record type
     * 
     * @param nd the specified backend
     *
     * @param privilege_name the name attribute of a privilege
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, String privilege_name ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( nd, null, privilege_name, null );
    }

    /**
     * Verifies that the specified user has access to the specified record type
     * 
     * @param nd the specified backend
     *
     * @param user the specified user
     * @param type the specified record type
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, User user, Record_Type type ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        Integer user_id = null;

        // A null user leaves user_id null, so the four-argument overload falls back to the
        // operating user.
        if ( user != null ) {
            user_id = user.id();
        }

        return has_access( nd, user_id, type.toString(), null );
    }

    /**
     * Verifies that the specified user has access to the specified record type
     * 
     * @param nd the specified backend
     *
     * @param user the specified user
     * @param privilege_name the name attribute of a privilege
     *
     * @return true if the current user has access to a certain record type
     *
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, User user, String privilege_name ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        Integer user_id = null;

        if ( user != null ) {
            user_id = user.id();
        }

        return has_access( nd, user_id, privilege_name, null );
    }

    /**
     * Verifies that the operating user has access to the specified record
     * 
     * @param nd the specified backend
     *
     * @param type the specified type of record
     * @param record_id the id of the specified record
     *
     * @return true if the operating user has access to the specified record
     *
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, Record_Type type, Integer record_id ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        return has_access( nd, null, type.toString(), record_id );
    }

    /**
     * Verifies that the specified user (or the operating user) has access to the specified record
     *
     * @param nd the specified backend
     *
     * @param user_id an integer representing the id of the user whose access is being checked
     * @param privilege_name the name attribute of a privilege
     * @param record_id the id of the specified record
     *
     * @return true if the user has access to the specified record type
     *
     * @throws Insufficient_Information if no user is given and no operating user is set
     * @throws Exception
     */
    protected static Boolean has_access( NetDB_Datastore nd, Integer user_id, String privilege_name, Integer record_id ) throws Exception, No_Datastore_Defined, Insufficient_Information  {
        // A null datastore falls back to the default. defined_or_die() runs afterwards because the
        // default may itself be undefined.
        if ( nd == null ) {
            nd = NetDB.default_datastore();
        }

        NetDB_Datastore.defined_or_die( nd );

        // With no explicit user, the check runs as the datastore's operating user. If there is
        // none, the method fails rather than guessing.
        if ( user_id == null ) {
            User user = nd.operating_user();
            if ( user == null ) {
                throw new Insufficient_Information( "A user must be specified, or an operating user must be set." );
            }

            user_id = user.id();
        }

        Boolean retval         = false;
        // If start_transaction() itself throws, the rollback in finally receives this "".
        String  transaction_id = "";
        try {
            transaction_id = nd.start_transaction( NetDB.current_method_name() );
            if ( record_id == null ) {
                retval = nd.access().check_access( transaction_id, user_id, privilege_name );
            }
            else {
                retval = nd.access().check_access( transaction_id, user_id, privilege_name, record_id );
            }
        }
        finally {
            // The check is read-only, so its transaction is always rolled back, even on success.
            // If check_access() throws, the exception still propagates after the rollback.
            nd.rollback_transaction( transaction_id );
        }

        return retval;
    }

    /**
     * Loads a Privilege from the default datastore, and initializes it to have the values of the specified Privilege
     *
     * @param name The name of the Privilege to load
     *
     * @return the Privilege object that is specified by the name
     *
     * @throws Insufficient_Information if this Privilege object does not have enough information to fetch the proper object
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined for this object
     * @throws Record_Not_Found if the object with the specified name could not be found
     * @throws Exception
     */
    public static Privilege load( String name ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        return load( NetDB.default_datastore(), name );
    }

    /**
     * Loads a Privilege from the specified datastore, and initializes it to have the values of the specified Privilege
     *
     * @param nd the NetDB_Datastore object from which this object will be loaded
     * @param name The name of the Privilege to load
     *
     * @return the Privilege object that is specified by the name
     *
     * @throws Insufficient_Information if this Privilege object does not have enough information to fetch the proper object
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined for this object
     * @throws Record_Not_Found if the object with the specified name could not be found
     * @throws Exception
     */
    public static Privilege load( NetDB_Datastore nd, String name ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        Privilege privilege = new Privilege( nd );
        privilege.load_object( name );

        return privilege;
    }

    /**
     * Loads a Privilege from the datastore, and initializes this object to have the values of the specified Privilege
     *
     * @param name The name of the Privilege to load. If it is unset, the name is looked up by this object's id.
     *
     * @throws Insufficient_Information if this Privilege object does not have enough information to fetch the proper object
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined for this object
     * @throws Exception
     */
    @Override
    protected synchronized void load_object( String name ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        if ( this.datastore == null ) {
            this.datastore = NetDB.default_datastore();
        }

        NetDB_Datastore.defined_or_die( this.datastore );

        // A null or blank name is rejected. The unset placeholder is accepted only when an id is
        // known, because that id is the only way left to find the name.
        if ( name == null || name.trim().equals( "" ) || ( NetDB.unset_string.equals( name ) && this.id == null ) ) {
            throw Insufficient_Information.missing_handle();
        }

        // it's possible for an id to be specified, without a name, but for an name to be
        // specified without an id.
        String transaction_id = "";
        // First transaction: when only the id is known, replace the placeholder with the stored
        // name.
        try {
            transaction_id = this.datastore.start_transaction( NetDB.current_method_name() );
            if ( NetDB.unset_string.equals( name ) && this.id != null ) {
                name = this.datastore.access().handle( transaction_id, this.id );
            }
        }
        finally {
            this.datastore.rollback_transaction( transaction_id );
        }

        // Second transaction: the id is looked up from the name only when it is still null. An id
        // given at construction is kept as is and is not checked against the name.
        try {
            transaction_id = this.datastore.start_transaction( NetDB.current_method_name() );

            // if we don't have an id, then ask the database to verify the name, and we'll detect
            // errors this way as well.
            if ( this.id == null ) {
                this.id = this.datastore.access().verify_or_die( transaction_id, name );
            }
        }
        finally {
            this.datastore.rollback_transaction( transaction_id );
        }
        
        // privileges are cached; refresh the cache if it's stale
        Cache cache = Cache.fetch_hashtable_cache( this.datastore.cache_name( CACHE_NAME ) );
        try {
            transaction_id = this.datastore.start_transaction( NetDB.current_method_name() );
            if ( cache.is_old() ) {
                cache.data( this.datastore.access().list( transaction_id ) );
            }
        }
        finally {
            this.datastore.rollback_transaction( transaction_id );
        }
        
        // fill in the privilege data from the cache
        this.name = name;
        // The cast relies on this cache holding only the name-to-display-name table that is stored
        // here and in list(). A name missing from that table gives a null display name, and
        // comment and default_access are not loaded at all.
        this.display_name = ( (Hashtable<String, String>) cache.data() ).get( name );

        // since we're loading from the database, set the appropriate flags for this object
        this.flag_as_system_created().flag_as_loaded();        

    }

    /**
     * This interface gets all the Privileges in the default datastore
     *
     * @return a List of all the Privileges inside this backend
     *
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined
     * @throws Insufficient_Information if this object does not have enough information to fetch the proper Privileges
     * @throws Exception
     */
    public static Collection<Privilege> list() throws Exception, No_Datastore_Defined, Insufficient_Information {
        return list( NetDB.default_datastore() );
    }

    /**
     * This interface gets all the Privileges in the specified datastore
     *
     * @param nd the NetDB_Datastore object from which this object will be loaded
     *
     * @return a List of all the Privileges inside this backend
     *
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined
     * @throws Insufficient_Information if this object does not have enough information to fetch the proper Privileges
     * @throws Exception
     */
    synchronized public static Collection<Privilege> list( NetDB_Datastore nd ) throws Exception, No_Datastore_Defined, Insufficient_Information {
        // A static synchronized method locks the class, while load_object() locks the instance, so
        // the two do not exclude each other.
        Vector<Privilege>     retval     = new Vector<Privilege>();
        Privilege             p      = null;

        // Unlike has_access(), a null nd is not replaced with the default datastore here.
        NetDB_Datastore.defined_or_die( nd );

        Hashtable<String, String> privileges = null;
        String transaction_id = "";
        try {
            transaction_id = nd.start_transaction( NetDB.current_method_name() );
            privileges = nd.access().list( transaction_id );
        }
        finally {
            nd.rollback_transaction( transaction_id );
        }

        // cache all of the privilege data
        if ( privileges != null ) {
            Cache cache = Cache.fetch_hashtable_cache( nd.cache_name( CACHE_NAME ) );
            // The cache is overwritten whether or not it is stale, because a fresh full list has
            // just been read.
            cache.data( privileges );

            // now, let's iterate over the privilege names and their display names
            for ( Enumeration<String> e = privileges.keys(); e.hasMoreElements(); ) {
                String privilege_name = e.nextElement();

                // since we're loading from the database, flag the privilege as system created
                p = new Privilege( nd, privilege_name, privileges.get( privilege_name ) );

                // These objects are flagged as system created but not as loaded, and only name and
                // display name are set on them.
                p.flag_as_system_created();

                retval.add( p );
            }
        }

        // Hashtable key order is unspecified, so the list is sorted to give callers a stable
        // order.
        Collections.sort( retval );

        return retval;
    }

    /**
     * @see Record#delete(NetDB_Datastore)
     * This method is not implemented at this time
     */
    @Override
    public void delete( NetDB_Datastore nd ) throws Not_Implemented {
        throw new Not_Implemented( "This class cannot currently be deleted." );
    }

    /**
     * A static interface to
     * @see stanford.netdb.Privilege#delete(NetDB_Datastore, String)
     * This method is not implemented at this time
     */
    public static void delete( String name ) throws Not_Implemented {
        // default_datastore() is called even though the delegate always throws Not_Implemented.
        delete( NetDB.default_datastore(), name );
    }

    /**
     * A static interface to
     * @see stanford.netdb.Privilege#delete(NetDB_Datastore)
     * This method is not implemented at this time
     */
    public static void delete( NetDB_Datastore nd, String name ) throws Not_Implemented {
        throw new Not_Implemented( "This class cannot currently be deleted." );
    }

    /**
     * @see Record#commit(NetDB_Datastore)
     * This method is not implemented at this time
     */
    @Override
    public Privilege commit( NetDB_Datastore nd ) throws Not_Implemented {
        throw new Not_Implemented( "This class cannot currently be committed." );
    }
}
