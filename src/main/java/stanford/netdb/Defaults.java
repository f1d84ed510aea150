/*
 * Reads global default settings from a datastore and returns them as Integer, Boolean, String or
 * State values. Each no-argument accessor passes NetDB.default_datastore() to its overload that
 * takes a datastore. That overload looks up a fixed key through get_data and converts the stored
 * string. get_data keeps every value in a Cache whose name the datastore derives from CACHE_NAME.
 * When that cache reports itself old, get_data reloads the whole table by listing the global
 * defaults inside a transaction that is rolled back in a finally block. The private constructor
 * leaves the inherited NetDB instance methods as stubs.
 */
package stanford.netdb;

import java.util.Hashtable;
import java.util.Iterator;

import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.util.Cache;

/**
 * This class provides static methods for obtaining global default values in preferably a typesafe manner.
 */
public class Defaults extends NetDB<Defaults> {

    private static final long serialVersionUID = 1L;
    /**
     * Base name handed to the datastore's cache_name to pick the Cache that holds the loaded table
     * of defaults.
     */
    private static String CACHE_NAME = "Defaults";

    /**
     * The constructor is private, so values come only through the static accessors. The instance
     * overrides near the end exist only because NetDB declares them.
     */
    private Defaults() {
        // stop from instantiating
    }

    /**
     * Each no-argument accessor in this run delegates to its datastore overload using
     * NetDB.default_datastore(). Exceptions from resolving the default datastore or from the
     * lookup propagate unchanged.
     */
    public static Integer v6MaxPrefixLength() throws Exception, No_Datastore_Defined {
        return v6MaxPrefixLength(NetDB.default_datastore());
    }

    public static Integer v6MinPrefixLength() throws Exception, No_Datastore_Defined {
        return v6MinPrefixLength(NetDB.default_datastore());
    }

    public static Integer MinVLAN() throws Exception, No_Datastore_Defined {
        return MinVLAN(NetDB.default_datastore());
    }

    public static Integer LockTimeOut() throws Exception, No_Datastore_Defined {
        return LockTimeOut(NetDB.default_datastore());
    }

    public static Integer MaxPrefixLengthChange() throws Exception, No_Datastore_Defined {
        return MaxPrefixLengthChange(NetDB.default_datastore());
    }

    public static Integer DefaultLowRes() throws Exception, No_Datastore_Defined {
        return DefaultLowRes(NetDB.default_datastore());
    }

    public static Integer DefaultHighRes() throws Exception, No_Datastore_Defined {
        return DefaultHighRes(NetDB.default_datastore());
    }

    public static Integer v4MaxPrefixLength() throws Exception, No_Datastore_Defined {
        return v4MaxPrefixLength(NetDB.default_datastore());
    }

    public static Integer v4MinPrefixLength() throws Exception, No_Datastore_Defined {
        return v4MinPrefixLength(NetDB.default_datastore());
    }

    public static Integer MaxNodeCustomFields() throws Exception, No_Datastore_Defined {
        return MaxNodeCustomFields(NetDB.default_datastore());
    }

    public static String DefaultDomain() throws Exception, No_Datastore_Defined {
        return DefaultDomain(NetDB.default_datastore());
    }

    public static Boolean CheckForLimitedDomain() throws Exception, No_Datastore_Defined {
        return CheckForLimitedDomain(NetDB.default_datastore());
    }

    public static Boolean Reserve_IPv4_Midrange() throws Exception, No_Datastore_Defined {
        return Reserve_IPv4_Midrange(NetDB.default_datastore());
    }

    public static State DefaultState() throws Exception, No_Datastore_Defined {
        return DefaultState(NetDB.default_datastore());
    }

    public static Integer network_max_names() throws Exception, No_Datastore_Defined {
        return network_max_names(NetDB.default_datastore());
    }

    public static Boolean network_allow_aliases() throws Exception, No_Datastore_Defined {
        return network_allow_aliases(NetDB.default_datastore());
    }

    public static Boolean network_allow_mxes() throws Exception, No_Datastore_Defined {
        return network_allow_mxes(NetDB.default_datastore());
    }

    public static Integer network_ip_max_names() throws Exception, No_Datastore_Defined {
        return network_ip_max_names(NetDB.default_datastore());
    }

    public static Boolean network_ip_allow_aliases() throws Exception, No_Datastore_Defined {
        return network_ip_allow_aliases(NetDB.default_datastore());
    }

    public static Boolean network_ip_allow_mxes() throws Exception, No_Datastore_Defined {
        return network_ip_allow_mxes(NetDB.default_datastore());
    }

    public static Integer node_ip_max_names() throws Exception, No_Datastore_Defined {
        return node_ip_max_names(NetDB.default_datastore());
    }

    public static Boolean node_ip_allow_aliases() throws Exception, No_Datastore_Defined {
        return node_ip_allow_aliases(NetDB.default_datastore());
    }

    public static Boolean node_ip_allow_mxes() throws Exception, No_Datastore_Defined {
        return node_ip_allow_mxes(NetDB.default_datastore());
    }

    public static Integer interface_max_names() throws Exception, No_Datastore_Defined {
        return interface_max_names(NetDB.default_datastore());
    }

    public static Boolean interface_allow_aliases() throws Exception, No_Datastore_Defined {
        return interface_allow_aliases(NetDB.default_datastore());
    }

    public static Boolean interface_allow_mxes() throws Exception, No_Datastore_Defined {
        return interface_allow_mxes(NetDB.default_datastore());
    }

    public static Integer interface_ip_max_names() throws Exception, No_Datastore_Defined {
        return interface_ip_max_names(NetDB.default_datastore());
    }

    public static String PrivateAddressDomain() throws Exception, No_Datastore_Defined {
        return PrivateAddressDomain(NetDB.default_datastore());
    }

    public static Boolean interface_ip_allow_aliases() throws Exception, No_Datastore_Defined {
        return interface_ip_allow_aliases(NetDB.default_datastore());
    }

    public static Boolean interface_ip_allow_mxes() throws Exception, No_Datastore_Defined {
        return interface_ip_allow_mxes(NetDB.default_datastore());
    }

    /**
     * The stored string goes to Integer.parseInt, so "64" becomes 64. If the key is absent,
     * get_data returns null and parseInt throws NumberFormatException. A non-numeric value throws
     * the same way. Every Integer accessor below follows this pattern with its own key.
     */
    public static Integer v6MaxPrefixLength(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "v6MaxPrefixLength"));
    }

    public static Integer v6MinPrefixLength(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "v6MinPrefixLength"));
    }

    public static Integer MinVLAN(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "MinVLAN"));
    }

    public static Integer LockTimeOut(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "LockTimeOut"));
    }

    public static Integer MaxPrefixLengthChange(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "MaxPrefixLengthChange"));
    }

    public static Integer DefaultLowRes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "DefaultLowRes"));
    }

    public static Integer DefaultHighRes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "DefaultHighRes"));
    }

    public static Integer v4MaxPrefixLength(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "v4MaxPrefixLength"));
    }

    public static Integer v4MinPrefixLength(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "v4MinPrefixLength"));
    }

    public static Integer MaxNodeCustomFields(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "MaxNodeCustomFields"));
    }

    /**
     * The string comes back exactly as stored, or null if the table has no such key.
     */
    public static String DefaultDomain(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return get_data(datastore, "DefaultDomain");
    }

    /**
     * Boolean settings pass through convert_to_boolean. A missing key yields null there, and
     * calling equalsIgnoreCase on null throws NullPointerException instead of returning false.
     */
    public static Boolean CheckForLimitedDomain(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "CheckForLimitedDomain"));
    }

    public static Boolean Reserve_IPv4_Midrange(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "Reserve_IPv4_Midrange"));
    }

    /**
     * Builds a new State tied to the same datastore on every call and sets only its name from the
     * stored value. No other State data is loaded here.
     */
    public static State DefaultState(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        State s = new State(datastore);
        s.name(get_data(datastore, "DefaultState"));
        return s;
    }

    /**
     * Keys with dots group the settings by object kind (network, network.ip, node.ip, interface,
     * interface.ip). Each group has an integer max_names and boolean allow_aliases and allow_mxes
     * flags.
     */
    public static Integer network_max_names(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "network.max_names"));
    }

    public static Boolean network_allow_aliases(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "network.allow_aliases"));
    }

    public static Boolean network_allow_mxes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "network.allow_mxes"));
    }

    public static Integer network_ip_max_names(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "network.ip.max_names"));
    }

    public static Boolean network_ip_allow_aliases(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "network.ip.allow_aliases"));
    }

    public static Boolean network_ip_allow_mxes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "network.ip.allow_mxes"));
    }

    public static Integer node_ip_max_names(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "node.ip.max_names"));
    }

    public static Boolean node_ip_allow_aliases(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "node.ip.allow_aliases"));
    }

    public static Boolean node_ip_allow_mxes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "node.ip.allow_mxes"));
    }

    public static Integer interface_max_names(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "interface.max_names"));
    }

    public static Boolean interface_allow_aliases(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "interface.allow_aliases"));
    }

    public static Boolean interface_allow_mxes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "interface.allow_mxes"));
    }

    public static Integer interface_ip_max_names(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return Integer.parseInt(get_data(datastore, "interface.ip.max_names"));
    }

    public static Boolean interface_ip_allow_aliases(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "interface.ip.allow_aliases"));
    }

    public static Boolean interface_ip_allow_mxes(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return convert_to_boolean(get_data(datastore, "interface.ip.allow_mxes"));
    }

    public static String PrivateAddressDomain(NetDB_Datastore datastore) throws Exception, No_Datastore_Defined {
        return get_data(datastore, "PrivateAddressDomain");
    }

    /**
     * Returns an empty string because the class never has instances to describe.
     */
    public String single_value_attributes() {
        return "";
    }

    /**
     * Returns an empty string for every format and verbosity, for the same reason as above.
     */
    public String toString(NetDB.FORMAT f, Boolean be_verbose) throws java.lang.Exception {
        return "";
    }

    /* ******** PRIVATE STATICS AND METHODS. */

    @SuppressWarnings("unchecked")
    private synchronized static String get_data(NetDB_Datastore ds, String dname) throws Exception, No_Datastore_Defined {
        // The datastore is checked before ds.cache_name or any transaction is used. The method is
        // static synchronized, so among its callers only one can reload or read the shared table
        // at a time. Without that, a reader could see the table while it is being cleared.
        NetDB_Datastore.defined_or_die(ds);
        Cache c = Cache.fetch_hashtable_cache(ds.cache_name(CACHE_NAME));
        // The cache holds no table before the first load, so an empty Hashtable stands in. That
        // gives the reload below something to fill.
        Hashtable h = (Hashtable) c.data();
        if (h == null)
            h = new Hashtable();
        // The datastore is read only when the cache reports itself old. Otherwise the lookup is
        // served from the table already held.
        if (c.is_old()) {
            Hashtable h2 = null;
            // Starts empty so the finally block has a name to pass even when start_transaction
            // itself throws.
            String tx_name = "";
            try {
                tx_name = ds.start_transaction(NetDB.current_method_name());
                h2 = ds.global_default().list(tx_name);
            } finally {
                // The listing only reads, so the transaction is rolled back rather than committed.
                // Because this runs in finally, an exception from the listing still releases the
                // transaction and then propagates before h is touched.
                ds.rollback_transaction(tx_name);
            }
            // The table is cleared before refilling, so a key dropped from the datastore stops
            // being returned after a reload.
            h.clear();
            Iterator i = h2.keySet().iterator();
            while (i.hasNext()) {
                String key = (String)i.next();
                // Each value is stored as its toString(), so every later lookup can cast to
                // String. The cast on the key assumes the datastore lists String keys.
                h.put(key, h2.get(key).toString());
            }
            // Hands the rebuilt table back to the cache, so later calls read it instead of
            // querying the datastore.
            c.data(h);
        }
        // Returns null when the key is not in the table. The typed accessors above turn that null
        // into an exception, while the String accessors pass it through.
        return (String) h.get(dname);
    }

    /**
     * Matches case-insensitively against four spellings, so "TRUE", "On", "yes" and "1" give TRUE.
     * Anything else, including "0", "no" and the empty string, gives FALSE, and null throws
     * NullPointerException.
     */
    private static Boolean convert_to_boolean(String s) {
        return ( s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("1") ? Boolean.TRUE : Boolean.FALSE );
    }

    /**
     * Always throws, because no instance with a handle can be created.
     */
    public String handle() throws Not_Implemented { throw new Not_Implemented("This class shouldn't even be able to be instantiated to have a handle."); }
    /**
     * Always throws Not_Implemented, since there is no stored object for this class to complete.
     */
    protected Defaults complete_object() throws Not_Implemented { throw new Not_Implemented("This class cannot currently be completed."); }
    /**
     * Empty, because the class holds no member data to initialize.
     */
    protected void initialize_member_data() { }
    /**
     * Empty, because the class has no member defaults to clear.
     */
    protected void clear_default_member_data() { }
    /**
     * Empty, because the class tracks no field definitions.
     */
    protected void flag_field_as_defined(Field f) { }

}
