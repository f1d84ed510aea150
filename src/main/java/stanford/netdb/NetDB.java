package stanford.netdb;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;
import stanford.netdb.exceptions.Autocomplete_Disabled;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.logging.NetDB_Logger;
import stanford.netdb.util.TZ_Timestamp;

/**
 * The base of every NetDB object: the datastore it is bound to, where it stands in its life
 * cycle, the placeholders of fields not loaded yet, and rendering through Velocity templates.
 * <p>
 * A new object is user-created and its empty fields are null. An object that describes a stored
 * record is flagged system created: its empty fields then hold the unset placeholders, and the
 * first getter that meets one loads the record. Once loaded, the placeholders left become null,
 * which means empty.
 */
@SuppressWarnings({ "deprecation", "removal", "unchecked" })
public abstract class NetDB<T extends NetDB> extends Attribute<T> {

    private static final long serialVersionUID = 1L;

    /**
     * The formats toString can render.
     */
    public enum FORMAT { FULL, WHOIS, WHOIS_HTML };

    // The unset placeholders. Each is its own instance, compared by identity, so no loaded value
    // can ever be taken for one. They are declared in the order they need each other: the record
    // placeholders' constructors read the simple ones.
    public static final String unset_string = new String("__unset__");
    public static final Integer unset_integer = new Integer(Integer.MIN_VALUE);
    public static final Boolean unset_boolean = new Boolean(false);
    public static final BigInteger unset_biginteger = new BigInteger("-1");
    public static final Timestamp unset_timestamp = new Timestamp(0L);
    public static final TZ_Timestamp unset_tz_timestamp = new TZ_Timestamp(new Timestamp(0L));
    public static final Hashtable<DHCP_Option.SCOPE, String> unset_hashtable = new Hashtable<DHCP_Option.SCOPE, String>();
    public static final Vector<String> unset_string_vector = new Vector<String>();
    public static final IPaddress unset_address = (IPaddress) placeholder("0.0.0.0");
    public static final Prefix unset_prefix = (Prefix) placeholder("0.0.0.0/32");
    public static final Vector<IPaddress> unset_ip_vector = new Vector<IPaddress>();

    public static final Person unset_person = new Person();
    public static final User unset_user = new User();
    public static final Group unset_group = new Group();
    public static final Domain unset_domain = new Domain();
    public static final Domain_Name unset_domain_name = new Domain_Name();
    public static final Department unset_department = new Department();
    public static final Location unset_location = new Location();
    public static final State unset_state = new State();
    public static final Privilege unset_privilege = new Privilege();
    public static final Make unset_make = new Make();
    public static final Model unset_model = new Model();
    public static final Model_Type unset_model_type = new Model_Type();
    public static final Address_Space unset_address_space = new Address_Space();
    public static final DHCP_Service unset_dhcp_service = new DHCP_Service();
    public static final Interface_Type unset_interface_type = new Interface_Type();
    public static final Vector<Node> unset_node_vector = new Vector<Node>();

    public static final Multi_Value_Attribute<A_Name> unset_mva_a_name = new Multi_Value_Attribute<A_Name>();
    public static final Multi_Value_Attribute<Address_Space> unset_mva_address_space = new Multi_Value_Attribute<Address_Space>();
    public static final Multi_Value_Attribute<Alias> unset_mva_alias = new Multi_Value_Attribute<Alias>();
    public static final Multi_Value_Attribute<Consultant> unset_mva_consultant = new Multi_Value_Attribute<Consultant>();
    public static final Multi_Value_Attribute<Custom_Field> unset_mva_custom_field = new Multi_Value_Attribute<Custom_Field>();
    public static final Multi_Value_Attribute<Department> unset_mva_department = new Multi_Value_Attribute<Department>();
    public static final Multi_Value_Attribute<DHCP_Service> unset_mva_dhcp_service = new Multi_Value_Attribute<DHCP_Service>();
    public static final Multi_Value_Attribute<DHCP_Setting> unset_mva_dhcp_setting = new Multi_Value_Attribute<DHCP_Setting>();
    public static final Multi_Value_Attribute<Group> unset_mva_group = new Multi_Value_Attribute<Group>();
    public static final Multi_Value_Attribute<Interface> unset_mva_interface = new Multi_Value_Attribute<Interface>();
    public static final Multi_Value_Attribute<Interface_IP_Address> unset_mva_interface_ip = new Multi_Value_Attribute<Interface_IP_Address>();
    public static final Multi_Value_Attribute<IP_Address> unset_mva_ip = new Multi_Value_Attribute<IP_Address>();
    public static final Multi_Value_Attribute<IP_Pool> unset_mva_ip_pool = new Multi_Value_Attribute<IP_Pool>();
    public static final Multi_Value_Attribute<Location> unset_mva_location = new Multi_Value_Attribute<Location>();
    public static final Multi_Value_Attribute<MX> unset_mva_mx = new Multi_Value_Attribute<MX>();
    public static final Multi_Value_Attribute<Node_Type> unset_mva_node_type = new Multi_Value_Attribute<Node_Type>();
    public static final Multi_Value_Attribute<OS> unset_mva_os = new Multi_Value_Attribute<OS>();
    public static final Multi_Value_Attribute<Person> unset_mva_person = new Multi_Value_Attribute<Person>();
    public static final Multi_Value_Attribute<Privilege> unset_mva_privilege = new Multi_Value_Attribute<Privilege>();
    public static final Multi_Value_Attribute<Record> unset_mva_record = new Multi_Value_Attribute<Record>();

    private static volatile NetDB_Datastore default_datastore = null;

    /**
     * @return a new address, or prefix when the text has a '/'
     */
    private static Object placeholder(String text) {
        try {
            return (text.indexOf('/') < 0) ? new IPaddress(text) : new Prefix(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The datastore this object is bound to, or null.
     */
    protected NetDB_Datastore datastore = null;

    private Boolean user_created = true;
    private Boolean loaded = false;
    private Boolean modified = false;
    private Boolean autocomplete = true;

    protected NetDB() { }

    /**
     * Only keeps the datastore: a new object stays user-created with empty fields.
     */
    protected NetDB(NetDB_Datastore datastore) {
        this.datastore = datastore;
    }

    // The members each kind of object defines

    public abstract String handle() throws Exception;

    /**
     * Loads whatever the object lacks from its datastore.
     */
    protected abstract T complete_object() throws Exception;

    /**
     * Puts the unset placeholders into the fields that are null.
     */
    protected abstract void initialize_member_data();

    /**
     * Says that this field was delivered, so its placeholder now means empty.
     */
    protected abstract void flag_field_as_defined(Field field);

    /**
     * Turns the placeholders left in the fields into null.
     */
    protected abstract void clear_default_member_data();

    public abstract String toString(FORMAT format, Boolean flag) throws Exception;

    public abstract String single_value_attributes();

    // The default datastore

    /**
     * @return the datastore used when none is given, or null
     */
    public static NetDB_Datastore default_datastore() {
        return default_datastore;
    }

    public static void default_datastore(NetDB_Datastore datastore) {
        default_datastore = datastore;
    }

    // Helpers

    /**
     * @return "Class.method" of the method that called this one
     */
    public static String current_method_name() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }

    /**
     * @return 1 for true, 0 for false, and null for null or the unset placeholder
     */
    public static Integer boolean_to_integer(Boolean b) {
        if (b == null || b == unset_boolean)
            return null;

        return b ? 1 : 0;
    }

    /**
     * Reports the keys that an extract left in the table, that is the ones it did not read.
     */
    public static void unhandled_keys(Hashtable table, String where) {
        if (table == null)
            return;

        for (Object key : table.keySet())
            NetDB_Logger.default_logger().fine(where + ": unhandled key '" + key + "'.");
    }

    // Rendering

    public static String toString(FORMAT format, String template, String key, Object obj, Boolean flag) throws Exception {
        return toString(format, template, key, obj, null, flag);
    }

    /**
     * Renders the object with a Velocity template. The template sees the object under key, the
     * format, the flag and the options; HTML output is escaped.
     */
    public static String toString(FORMAT format, String template, String key, Object obj, Hashtable options, Boolean flag) throws Exception {
        Hashtable<String, Object> attributes = new Hashtable<String, Object>();

        if (options != null)
            attributes.putAll(options);

        if (format == null)
            format = FORMAT.FULL;

        attributes.put(key, obj);
        attributes.put("format", format);
        attributes.put(Velocity_Parser.INCLUDE_TYPE, format.toString().toLowerCase());

        if (flag != null)
            attributes.put("flag", flag);

        if (format == FORMAT.WHOIS_HTML)
            Velocity_Parser.html_safe(attributes);

        return Velocity_Parser.parse(template, attributes, true, false);
    }

    public String toString(FORMAT format) throws Exception {
        return toString(format, false);
    }

    /**
     * Never throws: a failure is logged and gives "".
     */
    public String toString() {
        try {
            return toString(FORMAT.FULL, true);
        } catch (Exception e) {
            logger().severe("Unable to convert a " + getClass().getSimpleName() + " into a string:\n" + Exception_Formatter.stack_trace(e));
            return "";
        }
    }

    // Life cycle

    /**
     * The object describes a stored record: fields not filled are loaded on demand.
     */
    protected NetDB flag_as_system_created() {
        user_created = false;
        loaded = false;
        initialize_member_data();
        return this;
    }

    /**
     * The object is new, not stored: nothing is loaded on demand.
     */
    protected NetDB flag_as_user_created() {
        user_created = true;
        loaded = false;
        clear_default_member_data();
        return this;
    }

    protected NetDB flag_as_modified() {
        modified = true;
        return this;
    }

    /**
     * Every field now holds what is stored: placeholders left mean empty.
     */
    protected NetDB flag_as_loaded() {
        loaded = true;
        modified = false;
        clear_default_member_data();
        return this;
    }

    public Boolean created_by_user() { return user_created; }
    public Boolean has_been_loaded() { return loaded; }
    public Boolean has_been_modified() { return modified; }
    public Boolean is_partial() { return !loaded; }
    public Boolean autocomplete() { return autocomplete; }

    public T autocomplete(Boolean autocomplete) {
        this.autocomplete = autocomplete;
        return (T) this;
    }

    /**
     * Loads the record when a field still holds its unset placeholder. A field that was set, or
     * an object that is new or already loaded, loads nothing.
     *
     * @throws Autocomplete_Disabled if loading is needed while autocompletion is off
     */
    protected void internal_complete(Object current_value, Object unset_value, String field_name)
        throws Exception, No_Datastore_Defined, Insufficient_Information
    {
        boolean unset = (current_value == unset_value)
            || (current_value instanceof String && unset_value instanceof String && current_value.equals(unset_value));

        if (!unset || user_created || loaded)
            return;

        if (!autocomplete)
            throw new Autocomplete_Disabled("'" + field_name + "' has not been loaded and autocompletion is disabled.");

        complete_object();

        // Some objects load nothing here; their placeholders then mean empty.
        if (!loaded)
            flag_as_loaded();
    }

    // Datastore binding

    public NetDB_Datastore datastore() { return datastore; }

    /**
     * @return the bound datastore, else the default one, else null
     */
    public NetDB_Datastore get_datastore() {
        return (datastore != null) ? datastore : default_datastore();
    }

    public T bind(NetDB_Datastore datastore) throws No_Datastore_Defined {
        NetDB_Datastore.defined_or_die(datastore);
        this.datastore = datastore;
        return (T) this;
    }

    public T unbind() {
        datastore = null;
        return (T) this;
    }

    /**
     * Cuts the object loose from its stored record: it becomes a new, unbound object, so a commit
     * would store it again.
     */
    public T unlink() {
        datastore = null;
        user_created = true;
        loaded = false;
        modified = true;
        clear_default_member_data();
        return (T) this;
    }

    protected void bind_children(Multi_Value_Attribute<?> children, NetDB_Datastore datastore) throws No_Datastore_Defined {
        if (children == null)
            return;

        for (Object child : children.all_values())
            if (child instanceof NetDB)
                ((NetDB) child).bind(datastore);
    }

    protected void unbind_children(Multi_Value_Attribute<?> children) {
        if (children == null)
            return;

        for (Object child : children.all_values())
            if (child instanceof NetDB)
                ((NetDB) child).unbind();
    }

    protected void unlink_children(Multi_Value_Attribute<?> children) {
        if (children == null)
            return;

        for (Object child : children.all_values())
            if (child instanceof NetDB)
                ((NetDB) child).unlink();
    }

    // Comparison

    /**
     * @return the handle, or null when it can't be had
     */
    public String unique_identifier() {
        try {
            return handle();
        } catch (Exception e) {
            return null;
        }
    }

    public int compare(Attribute<T> attribute) {
        return compare(attribute, COMPARISON_TYPE.SINGLE_VALUES);
    }

    /**
     * Unique identifiers compare without case, since they are names; the single values compare
     * exactly, so an edit of case alone still counts. Null sorts first.
     */
    public int compare(Attribute<T> attribute, COMPARISON_TYPE comparison_type) {
        if (attribute == null)
            return 1;

        if (comparison_type == COMPARISON_TYPE.UNIQUE_IDENTIFER)
            return compare_strings(unique_identifier(), attribute.unique_identifier(), true);

        return compare_strings(single_value_attributes(), attribute.single_value_attributes(), false);
    }

    public int compareTo(T other) {
        return compare((T) this, other);
    }

    /**
     * Orders by unique identifier, without case, so two copies of one record compare equal. Only
     * objects without one fall back to their single values.
     */
    public int compare(T one, T two) {
        if (one == null || two == null)
            return (one == two) ? 0 : (one == null ? -1 : 1);

        String id1 = one.unique_identifier();
        String id2 = two.unique_identifier();

        if (id1 == null && id2 == null)
            return compare_strings(one.single_value_attributes(), two.single_value_attributes(), false);

        return compare_strings(id1, id2, true);
    }

    private static int compare_strings(String a, String b, boolean ignore_case) {
        if (a == null || b == null)
            return (a == b) ? 0 : (a == null ? -1 : 1);

        return ignore_case ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }
}
