/*
 * Collects user search filters through chained setters and builds a keyed parameter map for an id
 * search whose id expression is netid. process_results turns each returned id into a bare User on
 * the given datastore. Text filters are lower-cased to match their lower(...) columns, while the
 * starting address and the two login bounds pass through as typed.
 */
package stanford.netdb;

import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

/**
 * Full-search parameters for users. It builds the search SQL from the filters, and turns the
 * result rows into User objects that load the rest of their data on demand.
 * @see User
 */
public class User_FS_Parameters extends Full_Search_Parameters<User_FS_Parameters,User> {
    private static final long serialVersionUID = 1L;

    /**
     * All filters start empty, so lower-casing and child_params work before any setter runs.
     */
    private String netid = "";
    private String name = "";
    private String department = "";
    private String email = "";
    private String default_domain = "";
    private String default_group = "";
    private String starting_address = "";
    private String last_login_after = "";
    private String last_login_before = "";

    public User_FS_Parameters() {
        super();
        id_search_columns();
    }

    public User_FS_Parameters netid(String netid) { this.netid = or_empty(netid); return this; }
    public User_FS_Parameters name(String name) { this.name = or_empty(name); return this; }
    public User_FS_Parameters department(String department) { this.department = or_empty(department); return this; }
    public User_FS_Parameters email(String email) { this.email = or_empty(email); return this; }
    public User_FS_Parameters default_domain(String default_domain) { this.default_domain = or_empty(default_domain); return this; }
    public User_FS_Parameters default_group(String default_group) { this.default_group = or_empty(default_group); return this; }
    public User_FS_Parameters starting_address(String starting_address) { this.starting_address = or_empty(starting_address); return this; }
    /**
     * Dates as MM-dd-yyyy HH:mm:ss; both bounds are inclusive.
     */
    public User_FS_Parameters last_login_after(String date) { this.last_login_after = or_empty(date); return this; }
    public User_FS_Parameters last_login_before(String date) { this.last_login_before = or_empty(date); return this; }

    @Override
    protected String get_SQL(String page) throws Exception {
        // The id expression here is netid rather than a numeric id.
        return id_search_SQL(legacy_search_params(), "netid");
    }

    @Override
    protected Vector<User> process_results(NetDB_Datastore datastore, Result_Hash response) throws Exception {
        // Each id becomes a new User bound to the caller's datastore, flagged system-created and
        // holding only its id.
        return id_search_results(response, id -> {
            User current = new User(datastore);
            current.flag_as_system_created();
            current.id(id);
            return current;
        });
    }

    @Override
    protected String child_params() {
        return " netid: " + netid + " name: " + name + " department: " + department + " email: " + email
            + " default_domain: " + default_domain + " default_group: " + default_group + " starting_address: " + starting_address
            + " last_login_after: " + last_login_after + " last_login_before: " + last_login_before;
    }

    public Hashtable<String,String> legacy_search_params() {
        // Keys here carry no fs.<table> prefix, unlike the node search; the table name goes only
        // to id_search_params.
        Hashtable<String,String> param = id_search_params("FS_User");
        param.put("txt.lower(netid)", netid.toLowerCase());
        param.put("txt.lower(name)", name.toLowerCase());
        // The department filter is matched against the organization column.
        param.put("txt.lower(organization)", department.toLowerCase());
        param.put("txt.lower(email)", email.toLowerCase());
        param.put("txt.lower(def_domain)", default_domain.toLowerCase());
        param.put("txt.lower(def_group)", default_group.toLowerCase());
        // The starting address is compared against the text form NetDB.IP.text(starting_address)
        // and is not lower-cased.
        param.put("txt.NetDB.IP.text(starting_address)", starting_address);
        // These keys carry their comparison operator and a trailing space, so setting both bounds
        // gives an inclusive window; the date text goes in unchanged, in the MM-dd-yyyy HH:mm:ss
        // form the setter documents.
        param.put("tst.last_login >= ", last_login_after);
        param.put("tst.last_login <= ", last_login_before);
        param.put("txt.lower(owner)", owner.toLowerCase());
        param.put("txt.lower(comments)", comment.toLowerCase());
        return param;
    }
}
