/*
 * Builds the full-search query for networks from the name, address space, VLAN and DHCP service
 * filters, along with the inherited owner and comment filters, and turns the ids it returns into
 * Network objects. Each filter starts empty, and the setters chain, so all the filters can be set
 * in one expression before the search runs.
 */
package stanford.netdb;

import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

/**
 * Full-search parameters for networks. It builds the search SQL from the filters, and turns the
 * result rows into Network objects that load the rest of their data on demand.
 * @see Network
 */
public class Network_FS_Parameters extends Full_Search_Parameters<Network_FS_Parameters,Network> {
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String address_space = "";
    private String vlan = "";
    private String dhcp_service = "";

    public Network_FS_Parameters() {
        super();
        id_search_columns();
    }

    public Network_FS_Parameters name(String name) { this.name = or_empty(name); return this; }
    /**
     * Matches the networks with an address space that holds this address, range or prefix.
     */
    public Network_FS_Parameters address_space(String address_space) { this.address_space = or_empty(address_space); return this; }
    public Network_FS_Parameters vlan(String vlan) { this.vlan = or_empty(vlan); return this; }
    public Network_FS_Parameters dhcp_service(String dhcp_service) { this.dhcp_service = or_empty(dhcp_service); return this; }

    @Override
    protected String get_SQL(String page) throws Exception {
        return id_search_SQL(legacy_search_params(), "name");
    }

    @Override
    protected Vector<Network> process_results(NetDB_Datastore datastore, Result_Hash response) throws Exception {
        return id_search_results(response, id -> {
            Network current = new Network(datastore);
            // Flagged system created before the id is set, so its other fields hold the unset
            // placeholders and the first getter that meets one loads the record from this
            // datastore.
            current.flag_as_system_created();
            current.id(id);
            return current;
        });
    }

    @Override
    protected String child_params() {
        // The filter values are joined as plain text, so an empty filter shows its label with
        // nothing after it.
        return " name: " + name + " address_space: " + address_space + " vlan: " + vlan + " dhcp_service: " + dhcp_service;
    }

    public Hashtable<String,String> legacy_search_params() {
        Hashtable<String,String> param = id_search_params("FS_NetworkInfo");
        // Name, DHCP service, owner and comment are lower-cased to match lower-cased columns, so
        // those filters ignore case; the address space and VLAN go through as typed.
        param.put("fs.FS_NameNetwork.txt.fullname_lc", name.toLowerCase());
        param.put("fs.FS_AddressSpace.ip.address", address_space);
        param.put("fs.FS_NetworkInfo.txt.vlan", vlan);
        param.put("fs.FS_NetworkInfo.txt.lower(dhcp_service)", dhcp_service.toLowerCase());
        param.put("fs.FS_NetworkInfo.txt.lower(owner)", owner.toLowerCase());
        param.put("fs.FS_NetworkInfo.txt.lower(comments)", comment.toLowerCase());
        return param;
    }
}
