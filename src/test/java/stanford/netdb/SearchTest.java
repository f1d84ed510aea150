/*
 * Tests the simple, full and log searches against a set of records that open() commits once for
 * the whole class: a location, model, department, OS, two groups, two admin teams, two networks,
 * three domains and a user, and three nodes built with decreasing detail. The ids of the nodes and
 * networks go into static fields, and each test compares search results with them or with handles,
 * reduced to sorted sets so that order does not matter. The node alpha has a name, an alias, an
 * interface with a hardware address and an address, a user, an admin team, an owner, an OS and a
 * comment; beta has only an address and a type; gamma has only its name. Only one test writes, and
 * it rolls its insert back in a finally block so the other tests never see it.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.Domain.ACCESS_TYPE;
import stanford.netdb.IP.IPaddress;
import stanford.netdb.Log_Entry.ACTION;
import stanford.netdb.Log_Entry.RECORD_TYPE;
import stanford.netdb.Node_SS_Result.IP_TYPE;
import stanford.netdb.Node_SS_Result.NAME_TYPE;

/**
 * The simple, full and log searches, on the search connection of the stand-in database: they
 * find the committed records that match, and not others.
 */
public class SearchTest {

    private static NetDB_Datastore ds;
    /**
     * Filled by open() from the committed records, and used as the expected ids of the full and
     * log searches.
     */
    private static Integer alpha, beta, gamma, lab_net, office_net;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(SearchTest.class);
        new Location(ds, "Bldg 1", "Main", "B1").commit(ds);
        new Make(ds, "Dell").commit(ds);
        new Model(ds, "Optiplex", "Dell", "computer").commit(ds);
        new Department(ds, "Physics", "D100").commit(ds);
        new OS(ds, "Debian 12", "Bookworm").commit(ds);
        new Group(ds, "labs", "Lab staff").commit(ds);
        new Group(ds, "printers", "Print staff").commit(ds);
        // The Desk team gets R0000004 as a member and Physics as a department, while Deskside gets
        // only the labs owner; the admin team searches below tell them apart by these.
        new Admin_Team(ds, "Desk", "desk@example.edu", "555-0600", "Help desk").add_member(Person.load(ds, "R0000004"))
            .add_department(new Department(ds, "Physics")).commit(ds);
        new Admin_Team(ds, "Deskside", null, null).add_owner(new Group(ds, "labs")).commit(ds);
        // commit returns the record, so its id can be read in the same expression.
        lab_net = network("lab-net", "10.70.0.0/24").vlan(70).add_owner(new Group(ds, "labs")).commit(ds).id();
        office_net = network("office-net", "10.71.0.0/24").vlan(71).commit(ds).id();
        new Domain(ds, new Domain_Name("cs.example.edu"), true, false, "Computer science")
            .grant_access(new Group(ds, "labs"), ACCESS_TYPE.MODIFY_DOMAIN).commit(ds);
        new Domain(ds, new Domain_Name("ee.example.edu")).grant_access(new Group(ds, "printers"), ACCESS_TYPE.USE_DOMAIN_AS_NAME).commit(ds);
        new User(ds, new Person(ds, "R0000010", null, "Dave Davis", "Davis", "555-0110", "dave@example.edu", "dave", true), true,
            new Domain(ds, new Domain_Name("example.edu")), new Group(ds, "labs"), new IPaddress("10.70.0.9"), false, false, "new hire")
            .add_department(new Department(ds, "Physics")).add_owner(new Group(ds, "labs")).commit(ds);

        Interface eth0 = new Interface(ds, Interface_Type.load(ds, "ethernet"), false, true, "00:11:22:33:44:55", null)
            .add_name(new A_Name(ds, "alpha-eth0", "example.edu"))
            .add_address(new Interface_IP_Address(ds, new IPaddress("10.70.0.20"), true, Interface_IP_Address.PTR_PREF.CLOSEST));
        // alpha gets every kind of detail, so it is the only node each narrow full-search
        // criterion can match.
        alpha = node(new A_Name(ds, "alpha", "example.edu").add_alias(new Alias(ds, "www-alpha", "example.edu"))).add_interface(eth0)
            .add_user(Person.load(ds, "R0000002")).add_admin(Admin_Team.load(ds, "Desk")).add_owner(new Group(ds, "labs"))
            .add_os(new OS(ds, "Debian 12")).comment("Bench").commit(ds).id();
        beta = node(new A_Name(ds, "beta", "example.edu")).add_address(new IP_Address(ds, "10.70.0.30"))
            .address_space(new Address_Space(ds, "10.70.0.0/24", 10, 5)).add_type(Node_Type.load(ds, "printer")).commit(ds).id();
        gamma = node(new A_Name(ds, "gamma", "example.edu")).commit(ds).id();
    }

    private static Network network(String name, String space) throws Exception {
        // The third constructor argument is the first three characters of the name, so "lab-net"
        // gives "lab"; a name shorter than three characters would throw
        // StringIndexOutOfBoundsException.
        return new Network(ds, null, name.substring(0, 3)).add_name(new A_Name(ds, name, "example.edu"))
            .add_address_space(new Address_Space(ds, space, 10, 5));
    }

    private static Node node(A_Name name) throws Exception {
        return new Node(ds, Department.load(ds, "Physics"), Location.load(ds, "Bldg 1"), "101", State.load(ds, "active"),
            Model.load(ds, "Dell", "Optiplex")).add_name(name);
    }

    private static Set<String> handles(Collection<? extends Simple_Search_Result<?>> results) {
        Set<String> handles = new TreeSet<String>();
        for (Simple_Search_Result<?> r : results)
            handles.add(r.handle());
        return handles;
    }

    private static Set<String> names(Collection<? extends Record<?>> records) throws Exception {
        Set<String> names = new TreeSet<String>();
        for (Record<?> r : records)
            names.add(r.handle());
        return names;
    }

    private static Set<Integer> nodes(Node_FS_Parameters p) throws Exception {
        Set<Integer> ids = new TreeSet<Integer>();
        for (Node n : Node.full_search(ds, p))
            ids.add(n.id());
        return ids;
    }

    private static Set<Integer> networks(Network_FS_Parameters p) throws Exception {
        Set<Integer> ids = new TreeSet<Integer>();
        for (Network n : Network.full_search(ds, p))
            ids.add(n.id());
        return ids;
    }

    /** "name type ip ip-type" of each node result */
    private static Set<String> found(Collection<Node_SS_Result> results) {
        Set<String> found = new TreeSet<String>();
        for (Node_SS_Result r : results)
            found.add(r.node_name() + " " + r.name() + " " + r.name_type() + " " + r.ip() + " " + r.ip_type());
        return found;
    }

    @Test
    public void simple_search_finds_nodes_and_networks_by_name_address_and_hardware_address() throws Exception {
        // One pattern matches alpha three times, through its node name, its alias and its
        // interface name, and each row reports which kind of name matched.
        assertEquals(Set.of("alpha.example.edu alpha-eth0.example.edu Interface null null",
                "alpha.example.edu alpha.example.edu Node null null", "alpha.example.edu www-alpha.example.edu Alias null null"),
            found(Node.search(ds, "*alpha*")));
        // A CIDR pattern matches addresses: the interface address comes back as type Interface,
        // and beta's node address as IPC.
        assertEquals(Set.of("alpha.example.edu null null 10.70.0.20 Interface", "beta.example.edu null null 10.70.0.30 IPC"),
            found(Node.search(ds, "10.70.0.0/24")));
        assertEquals(Set.of("beta.example.edu"), handles(Node.search(ds, "10.70.0.30")));
        // The dotted form of the hardware address finds alpha, whose interface was stored with
        // colons, while an address differing in one byte finds nothing.
        assertEquals(Set.of("alpha.example.edu"), handles(Node.search(ds, "0011.2233.4455")));
        assertTrue(Node.search(ds, "00:11:22:33:44:66").isEmpty());
        assertEquals(NAME_TYPE.NODE_NAME, Node.search(ds, "gamma").iterator().next().name_type());
        assertEquals(IP_TYPE.IPC_ADDRESS, Node.search(ds, "10.70.0.3*").iterator().next().ip_type());

        assertEquals(Set.of("lab-net.example.edu", "office-net.example.edu"), handles(Network.search(ds, "*-net.example.edu")));
        assertEquals(Set.of("office-net.example.edu"), handles(Network.search(ds, "10.71.0.9")));
        assertEquals("10.70.0.0/24", Network.search(ds, "10.70.0.0/16").iterator().next().ip());
    }

    @Test
    public void simple_search_lists_the_domains_groups_users_and_teams_that_match_but_not_uncommitted_ones() throws Exception {
        // Each "?" matches one character, so both two-letter subdomains match.
        assertEquals(Set.of("cs.example.edu", "ee.example.edu"), handles(Domain.search(ds, "??.example.edu")));
        assertEquals(Set.of("labs", "printers"), handles(Group.search(ds, "*S")));
        assertEquals(Set.of("dave"), handles(User.search(ds, "*davis")));
        // With no pattern all users are listed: the four already present plus dave from open().
        assertEquals(Set.of("admin", "alice", "bob", "carol", "dave"), handles(User.search(ds)));
        assertEquals(Set.of("Desk", "Deskside"), handles(Admin_Team.search(ds, "desk*")));

        // The group is inserted in an open transaction and rolled back in finally; both searches
        // must still find only labs, so uncommitted rows are not visible to them.
        String tx = ds.start_transaction("uncommitted");
        try {
            ds.owner().insert(tx, "labs-ghost", null);
            assertEquals(Set.of("labs"), handles(Group.search(ds, "lab*")));
            assertEquals(Set.of("labs"), names(Group.full_search(ds, new Group_FS_Parameters().name("lab*"))));
        } finally {
            ds.rollback_transaction(tx);
        }
    }

    @Test
    public void full_search_finds_nodes_by_each_criterion_and_by_several_at_once() throws Exception {
        // The name is given in upper case and is an alias, not the node name, and it still finds
        // alpha.
        assertEquals(Set.of(alpha), nodes(new Node_FS_Parameters().name("WWW-alpha.example.edu")));
        assertEquals(Set.of(alpha, beta), nodes(new Node_FS_Parameters().ip_address("10.70.0.0/24")));
        // A hardware address written with dashes matches alpha's too.
        assertEquals(Set.of(alpha), nodes(new Node_FS_Parameters().hardware_address("00-11-22-33-44-55")));
        assertEquals(Set.of(alpha, beta, gamma), nodes(new Node_FS_Parameters().state("active").department("physics").make("Dell")));
        assertEquals(Set.of(alpha), nodes(new Node_FS_Parameters().ip_address("10.70.0.*").user("alice").os("debian*")));
        Node_FS_Parameters by_group = new Node_FS_Parameters().admin("desk").owner("labs").comment("bench");
        assertEquals(Set.of(alpha), nodes(by_group));
        // all_parameters renders the criteria in the order they were set, and the full string is
        // used as the assertion message if the check fails.
        assertTrue(by_group.all_parameters(), by_group.all_parameters().contains("owner: labs comment: bench"));
        // Criteria are combined, so beta's name with a user that only alpha has matches nothing.
        assertTrue(nodes(new Node_FS_Parameters().name("beta.example.edu").user("alice")).isEmpty());

        // The last digit G is not hexadecimal, so the search fails with the message checked below.
        Exception bad = assertThrows(Exception.class, () -> nodes(new Node_FS_Parameters().hardware_address("00:11:22:33:44:5G")));
        assertTrue(bad.getMessage(), bad.getMessage().contains("is not a hardware address"));
    }

    @Test
    public void full_search_finds_networks_and_domains() throws Exception {
        assertEquals(Set.of(lab_net, office_net), networks(new Network_FS_Parameters().name("*-net.example.edu")));
        assertEquals(Set.of(office_net), networks(new Network_FS_Parameters().address_space("10.71.0.9")));
        assertTrue(networks(new Network_FS_Parameters().address_space("10.70.0.0/16")).isEmpty());
        // "7?" matches both VLANs 70 and 71; the owner labs keeps only lab-net.
        assertEquals(Set.of(lab_net), networks(new Network_FS_Parameters().vlan("7?").owner("labs").comment("lab")));

        assertEquals(Set.of("cs.example.edu", "ee.example.edu"), names(Domain.full_search(ds, new Domain_FS_Parameters().name("??.example.edu"))));
        // Only cs.example.edu was built with flags in open(), and it is the only domain kept when
        // limited is true.
        assertEquals(Set.of("cs.example.edu"), names(Domain.full_search(ds, new Domain_FS_Parameters().name("*.example.edu").limited(true))));
        // Only ee.example.edu gave printers the use-as-name access; the include flags make the
        // search load fields such as modified_by.
        Domain ee = Domain.full_search(ds, new Domain_FS_Parameters().use_as_name("printers").include_comment(true)
            .include_modified_by(true)).iterator().next();
        assertEquals("ee.example.edu", ee.handle());
        assertEquals("admin", ee.modified_by().netid());
    }

    @Test
    public void full_search_finds_users_groups_and_admin_teams() throws Exception {
        List<String> users = new ArrayList<String>();
        for (User u : User.full_search(ds, new User_FS_Parameters().department("physics").starting_address("10.70.0.*").owner("labs")))
            users.add(u.netid());
        assertEquals(List.of("dave"), users);
        // All five users, the four already present and dave, have addresses under the same domain.
        assertEquals(5, User.full_search(ds, new User_FS_Parameters().email("*@example.edu")).size());

        assertEquals(Set.of("labs", "printers"), names(Group.full_search(ds, new Group_FS_Parameters().comment("* staff"))));
        // The upper-case name still finds labs, and include_comment is needed for its comment to
        // be read back.
        Group labs = Group.full_search(ds, new Group_FS_Parameters().name("LABS").include_comment(true)).iterator().next();
        assertEquals("Lab staff", labs.comment());

        // R0000004, added as a member of Desk in open(), has the NetID carol, so Desk matches on
        // both member and department.
        assertEquals(Set.of("Desk"), names(Admin_Team.full_search(ds, new Admin_Team_FS_Parameters().member_netid("carol").department("physics"))));
        assertEquals(Set.of("Deskside"), names(Admin_Team.full_search(ds, new Admin_Team_FS_Parameters().name("desk*").owner("labs"))));

        // A search with no criteria set is refused with this message instead of returning
        // everything.
        Exception empty = assertThrows(Exception.class, () -> Group.full_search(ds, new Group_FS_Parameters()));
        assertEquals("Please enter some search criteria.", empty.getMessage());
    }

    @Test
    public void log_search_finds_the_actions_on_records_of_a_type_by_name_address_and_user() throws Exception {
        // The include flags fill in the record id, address and user of each entry, so the loop can
        // gather the ids.
        Log_Search_Parameters nodes = new Log_Search_Parameters().record_type(RECORD_TYPE.NODE).record_name("*.example.edu", true)
            .actions(List.of(ACTION.INSERT), true).include_record_id(true).include_ip_address(true).include_user(true);
        Set<Integer> ids = new TreeSet<Integer>();
        for (Log_Entry e : Log.full_search(ds, nodes)) {
            assertEquals(ACTION.INSERT, e.action());
            ids.add(e.record_id());
        }
        // Exactly the three node inserts made in open() match.
        assertEquals(Set.of(alpha, beta, gamma), ids);

        // ip_address adds to the same parameters object and returns it, so this search keeps the
        // earlier criteria and narrows them to beta.
        Log_Entry at_beta = Log.full_search(ds, nodes.ip_address("10.70.0.30")).iterator().next();
        assertEquals(beta, at_beta.record_id());
        // ip_address() returns a collection; it is copied into a TreeSet so it can be compared
        // with a Set.
        assertEquals(Set.of(new IPaddress("10.70.0.30")), new TreeSet<IPaddress>(at_beta.ip_address()));

        Log_Search_Parameters groups = new Log_Search_Parameters().record_type(RECORD_TYPE.GROUP, true).record_name("*s", true)
            .user_netid("admin").actions(List.of(ACTION.INSERT, ACTION.UPDATE, ACTION.DELETE));
        Set<String> named = new TreeSet<String>();
        for (Log_Entry e : Log.full_search(ds, groups))
            named.addAll(e.record_name());
        assertEquals(Set.of("labs", "printers"), named);
        // user_netid replaces admin with bob, and no group insert, update or delete signed by bob
        // matches.
        assertTrue(Log.full_search(ds, groups.user_netid("bob")).isEmpty());
    }
}
