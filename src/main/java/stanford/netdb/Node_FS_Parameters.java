/*
 * Collects node search filters through chained setters and builds from them a keyed parameter map
 * for an id search. get_SQL passes that map, with to_char(id) as the id expression, to the
 * inherited id_search_SQL. process_results turns each returned id into a bare Node on the given
 * datastore. Every value except the IP address is lower-cased as the map is built, to match the
 * lower(...) and _lc columns.
 */
package stanford.netdb;

import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

/**
 * Full-search parameters for nodes. It builds the search SQL from the filters, and turns the
 * result rows into Node objects that load the rest of their data on demand.
 * @see Node
 */
public class Node_FS_Parameters extends Full_Search_Parameters<Node_FS_Parameters,Node> {
    private static final long serialVersionUID = 1L;

    /**
     * Filters start as empty strings, so the map and child_params can lower-case and concatenate
     * them before any setter runs.
     */
    private String name = "";
    private String ip_address = "";
    private String hardware_address = "";
    private String state = "";
    private String department = "";
    private String location = "";
    private String make = "";
    private String model = "";
    private String os = "";
    private String admin = "";
    private String user = "";

    public Node_FS_Parameters() {
        super();
        id_search_columns();
    }

    /**
     * Each setter stores its argument through or_empty and returns this, so calls chain, as in
     * name("x").os("y").
     */
    public Node_FS_Parameters name(String name) { this.name = or_empty(name); return this; }
    public Node_FS_Parameters ip_address(String ip_address) { this.ip_address = or_empty(ip_address); return this; }
    public Node_FS_Parameters hardware_address(String hardware_address) { this.hardware_address = or_empty(hardware_address); return this; }
    public Node_FS_Parameters state(String state) { this.state = or_empty(state); return this; }
    public Node_FS_Parameters department(String department) { this.department = or_empty(department); return this; }
    public Node_FS_Parameters location(String location) { this.location = or_empty(location); return this; }
    public Node_FS_Parameters make(String make) { this.make = or_empty(make); return this; }
    public Node_FS_Parameters model(String model) { this.model = or_empty(model); return this; }
    public Node_FS_Parameters os(String os) { this.os = or_empty(os); return this; }
    /**
     * Matches an admin's netid or an admin team's name.
     */
    public Node_FS_Parameters admin(String admin) { this.admin = or_empty(admin); return this; }
    public Node_FS_Parameters user(String user) { this.user = or_empty(user); return this; }

    @Override
    protected String get_SQL(String page) throws Exception {
        // The id expression to_char(id) gives the node id as text.
        return id_search_SQL(legacy_search_params(), "to_char(id)");
    }

    @Override
    protected Vector<Node> process_results(NetDB_Datastore datastore, Result_Hash response) throws Exception {
        // Each id becomes a new Node on the caller's datastore, flagged system-created and holding
        // only its id; nothing else is filled here.
        return id_search_results(response, id -> {
            Node current = new Node(datastore);
            current.flag_as_system_created();
            current.id(id);
            return current;
        });
    }

    @Override
    protected String child_params() {
        // Empty filters still print with their label; with only name("x") set, the text starts "
        // name: x ip_address:  hardware_address: ".
        return " name: " + name + " ip_address: " + ip_address + " hardware_address: " + hardware_address + " state: " + state
            + " department: " + department + " location: " + location + " make: " + make + " model: " + model + " os: " + os
            + " admin: " + admin + " user: " + user;
    }

    /**
     * A name matches any kind of name the node holds, selected by name_type in FS_NameNode.
     */
    public Hashtable<String,String> legacy_search_params() {
        // Starts from the id_search_params map for FS_Node; a put with a key already in the map
        // replaces that entry.
        Hashtable<String,String> param = id_search_params("FS_Node");
        param.put("fs.FS_NameNode.txt.fullname_lc", name.toLowerCase());
        // Four fixed name_type conditions, one per kind of name, are added whatever the name
        // filter holds.
        param.put("cb.i.Name:Node", "name_type = 'node'");
        param.put("cb.i.Name:Alias", "name_type = 'alias'");
        param.put("cb.i.Name:Interface", "name_type = 'interface'");
        param.put("cb.i.Name:IP", "name_type = 'ip'");
        // The IP value goes in as typed, not lower-cased; its key has the ip.IPaddress form that
        // IPAddressSQLBuilder takes.
        param.put("fs.FS_NodeIPaddress.ip.IPaddress", ip_address);
        param.put("fs.FS_NodeIPaddress.hw.lower(HW_address)", hardware_address.toLowerCase());
        param.put("fs.FS_Node.txt.lower(state)", state.toLowerCase());
        param.put("fs.FS_Node.txt.lower(department)", department.toLowerCase());
        param.put("fs.FS_Node.txt.lower(location)", location.toLowerCase());
        param.put("fs.FS_Node.txt.lower(make)", make.toLowerCase());
        param.put("fs.FS_Node.txt.lower(model)", model.toLowerCase());
        param.put("fs.FS_Node.txt.lower(os)", os.toLowerCase());
        param.put("fs.FS_Node.txt.groupZ.lower(owner)", owner.toLowerCase());
        param.put("fs.FS_Node.txt.lower(comments)", comment.toLowerCase());
        // The one admin value goes under both the admin_netid key and the ateam key, both tagged
        // groupA, so it can match a netid or a team name, as its setter states.
        param.put("fs.FS_Node_Admin.txt.groupA.lower(admin_netid)", admin.toLowerCase());
        param.put("fs.FS_Node_Admin.txt.groupA.lower(ateam)", admin.toLowerCase());
        param.put("fs.FS_Node_User.txt.groupU.lower(user_netid)", user.toLowerCase());
        return param;
    }
}
