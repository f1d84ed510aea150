/*
 * Each test builds records, renders them with toString in a NetDB format and checks the text with
 * shows. shows only asserts that substrings appear, so line order and extra lines go unchecked.
 * The in-memory tests cover catalogue records, people and groups, names, addresses and nodes. The
 * node tests also check that WHOIS hides some fields until system properties turn them on, and
 * that WHOIS_HTML escapes values. The last test commits records to a datastore, loads them back
 * and renders each one in every format.
 */
package stanford.netdb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import org.junit.Test;

import stanford.netdb.IP.IPaddress;

/**
 * Renders records built in memory (no datastore) through their toString templates and checks that
 * each record's own values come out. Person, Node_Type and Log_Entry have no public constructor
 * that sets fields; their protected ones are reached from this package. Directory_Person is built
 * only from a directory lookup; it shares person.tmpl with Person.
 */
public class TemplatesTest {

    private static final NetDB.FORMAT FULL = NetDB.FORMAT.FULL;

    /** Fails, showing the output, unless every expected piece is in it. */
    private static void shows(String output, String... expected) {
        // Each expected piece is checked in turn, and the first one missing fails with the whole
        // output in the message; an empty list passes.
        for (String e : expected)
            assertTrue("'" + e + "' missing from:\n" + output, output.contains(e));
    }

    @Test
    public void catalogue_records() throws Exception {
        shows(new Make("Dell").toString(FULL, false), "Make: Dell");
        shows(new Model_Type("Server", "rack mounted").toString(FULL, false), "Model Type: Server", "Comment: rack mounted");
        // The model's make and type are rendered inside it, so their labels appear in the model's
        // own output.
        shows(new Model("PowerEdge", new Make("Dell"), new Model_Type("Server", "rack mounted")).toString(FULL, true),
              "Make: Dell", "Model: PowerEdge", "Model Type: Server");
        shows(new Interface_Type("Ethernet").toString(FULL, false), "Interface Type: Ethernet");
        shows(new Location("Main Library", "Campus", "LIB1").toString(FULL, false), "Location: Main Library", "Site: Campus", "Code: LIB1");
        shows(new OS("Linux", "any distribution").toString(FULL, false), "OS: Linux", "Comment: any distribution");
        shows(new Privilege("netdb_admin", "NetDB Administrator").toString(FULL, false), "Privilege: netdb_admin", "Display Name: NetDB Administrator");
        // The State constructor's two booleans come out in argument order, as Deny DHCP: false and
        // Deny DNS: true.
        shows(new State("active", 10, "in use", false, true, new Privilege("ops")).toString(FULL, true),
              "State: active", "Comment: in use", "Rank: 10", "Deny DHCP: false", "Deny DNS: true", "Privilege: ops");
        shows(new Node_Type("server", "srv", "servers", "S", 3, "a server", null).toString(FULL, false),
              "Node Type: server", "Plural: servers", "Abbreviation: S", "Rank: 3", "Comment: a server");
        shows(new DHCP_Service("campus", "main service").toString(FULL, false), "DHCP Service: campus", "Comment: main service");
        // Enum values render by their constant names, STRING and OPTION.
        shows(new DHCP_Option("domain-name", DHCP_Option.DATA_TYPE.STRING, DHCP_Option.TYPE.OPTION).toString(FULL, false),
              "DHCP Option: domain-name", "Data Type: STRING", "Option Type: OPTION");
        shows(new DHCP_Setting(new DHCP_Option("domain-name", DHCP_Option.DATA_TYPE.STRING), "example.edu").toString(FULL, false),
              "DHCP Option: domain-name", "DHCP Value: example.edu");
        // A custom field renders with its own name as the label, not a fixed one.
        shows(new Custom_Field("asset tag", "A-123").toString(FULL, false), "asset tag: A-123");
    }

    @Test
    public void people_and_groups() throws Exception {
        // As the assertions show, the eight arguments are reg ID, directory ID, name, last name,
        // phone, email, NetID and active flag.
        Person jane = new Person("R1", "d1", "Jane Doe", "Doe", "555-1234", "jane@example.edu", "jdoe", true);
        shows(jane.toString(FULL, false), "Name: Jane Doe", "Email: jane@example.edu", "Last Name: Doe", "NetID: jdoe",
              "Reg ID: R1", "Directory ID: d1", "Phone: 555-1234", "Active: true");
        // A consultant repeats the person's name and phone and adds its primary flag.
        shows(new Consultant(jane, true).toString(FULL, false), "Consultant: Jane Doe", "Phone: 555-1234", "Primary: true");

        // add_consultant returns the department, so the call chains, and the nested consultant's
        // name appears in the department's output.
        Department dept = new Department("Physics", "DR1").add_consultant(new Consultant(jane, false));
        shows(dept.toString(FULL, false), "Department: Physics", "Reg ID: DR1", "Consultant: Jane Doe");

        Group group = new Group("physics-admins", "physics staff");
        shows(group.toString(FULL, false), "Group: physics-admins", "Comment: physics staff");

        // add_member and add_department chain, while the owner is added by a separate call; every
        // one of the three shows up in the team's output.
        Admin_Team team = new Admin_Team("Physics IT", "it@example.edu", "555-0000", "desk").add_member(jane).add_department(dept);
        team.add_owner(group);
        shows(team.toString(FULL, false), "Admin Team: Physics IT", "Email: it@example.edu", "Phone: 555-0000", "Comment: desk",
              "Member: Jane Doe", "Department: Physics", "Owner: physics-admins");

        // The user wraps the person, so its output repeats the name, NetID and active flag. The
        // two booleans come out as All Groups: false and All Records: true.
        User user = new User(jane, true, new Domain(new Domain_Name("example.edu")), group, new IPaddress("10.0.0.1"), false, true, "staff");
        // A privilege granted after construction still appears in the rendering.
        user.grant_privilege(new Privilege("netdb_admin"));
        shows(user.toString(FULL, false), "Name: Jane Doe", "NetID: jdoe", "Active: true", "Default Domain: example.edu",
              "Default Group: physics-admins", "Starting Address: 10.0.0.1", "All Groups: false", "All Records: true",
              "Comment: staff", "Privilege: netdb_admin");
    }

    @Test
    public void names_and_domains() throws Exception {
        // Aliases and MX records attached to an A name render inside it. The two-argument
        // constructors join host and domain, so host plus example.edu gives host.example.edu.
        A_Name a_name = new A_Name("host", "example.edu").add_alias(new Alias("www", "example.edu")).add_mx(new MX("host", "example.edu", 10));
        shows(a_name.toString(FULL, false), "Name: host.example.edu", "Alias: www.example.edu", "MX: host.example.edu", "MX Preference: 10");
        // The one-argument forms take the fully qualified name directly.
        shows(new Alias("ftp.example.edu").toString(FULL, false), "Alias: ftp.example.edu");
        shows(new MX("mail.example.edu", 5).toString(FULL, false), "MX: mail.example.edu", "MX Preference: 5");
        shows(new Domain_Name("example.edu").toString(FULL, false), "Domain Name: example.edu");
        // No Name subclass uses name.tmpl, so it is rendered directly.
        shows(NetDB.toString(FULL, Name.template_name, "name", new Alias("old.example.edu"), false), "Name: old.example.edu");

        // grant_access returns the domain; a MODIFY_DOMAIN grant shows its group under the Modify
        // Group label.
        Domain domain = new Domain(new Domain_Name("example.edu"), true, false, "campus zone").grant_access(new Group("dns-admins"), Domain.ACCESS_TYPE.MODIFY_DOMAIN);
        shows(domain.toString(FULL, false), "Domain Name: example.edu", "Limited: true", "Delegated: false", "Comment: campus zone", "Modify Group: dns-admins");
    }

    @Test
    public void addresses_interfaces_and_networks() throws Exception {
        // The assertion expects Active: true although no state is set on the address.
        shows(new IP_Address("10.1.2.3").add_name(new A_Name("host.example.edu")).toString(FULL, true),
              "Address: 10.1.2.3", "Active: true", "Address Name: host.example.edu");
        IP_Pool pool = new IP_Pool().add_address(new IP_Address("10.1.2.10"));
        shows(pool.toString(FULL, false), "Pool Address: 10.1.2.10");

        // The hardware address is given with colons but rendered as dotted groups of four hex
        // digits: 00:11:22:33:44:55 becomes 0011.2233.4455. PTR_PREF.CLOSEST renders as Closest.
        Interface iface = new Interface(new Interface_Type("Ethernet"), true, false, "00:11:22:33:44:55", "left port");
        iface.add_name(new A_Name("port1.example.edu"));
        iface.add_address(new Interface_IP_Address(new IPaddress("10.1.2.4"), true, Interface_IP_Address.PTR_PREF.CLOSEST));
        iface.add_dhcp_setting(new DHCP_Setting(new DHCP_Option("domain-name", DHCP_Option.DATA_TYPE.STRING), "example.edu"));
        shows(iface.toString(FULL, true), "Hardware Address: 0011.2233.4455", "Interface Type: Ethernet", "Roaming: true", "DHCP: false",
              "Interface Comment: left port", "Name: port1.example.edu", "Address: 10.1.2.4", "PTR Preference: Closest",
              "DHCP Option: domain-name", "DHCP Value: example.edu");

        // The two numbers render as Low Reserved: 1 and High Reserved: 5; the pool added to the
        // space is rendered within it.
        Address_Space space = new Address_Space("10.1.2.0/24", 1, 5, "wired").add_pool(pool);
        shows(space.toString(FULL, false), "Address Space: 10.1.2.0/24", "Low Reserved: 1", "High Reserved: 5",
              "Address Space Comment: wired", "Pool Address: 10.1.2.10");

        // vlan and the add methods chain. The pool sits two levels down, inside the address space,
        // yet still appears in the network's output.
        Network network = new Network(new DHCP_Service("campus"), "physics net").vlan(42)
            .add_name(new A_Name("physics-net.example.edu")).add_address_space(space).add_location(new Location("Main Library", null, null));
        shows(network.toString(FULL, false), "Name: physics-net.example.edu", "Address Space: 10.1.2.0/24", "Pool Address: 10.1.2.10",
              "VLAN: 42", "DHCP Service: campus", "Location: Main Library", "Comment: physics net");
    }

    /**
     * Each call builds a new node with one record of each nested kind. Here the hardware address
     * has no separators and still renders as 0011.2233.4455.
     */
    private static Node node() throws Exception {
        // The timestamp given last is the value the full rendering shows as Expiration Date.
        Node node = new Node(new Department("Physics"), new Location("Main Library", null, null), "Room 101",
                             new State("active", 10, false, false), new Model("PowerEdge", "Dell"), "lab server",
                             Timestamp.valueOf("2030-01-02 00:00:00"));
        node.add_name(new A_Name("host.example.edu"));
        node.add_address(new IP_Address("10.1.2.3"));
        node.add_interface(new Interface(new Interface_Type("Ethernet"), false, true, "001122334455", null));
        node.add_os(new OS("Linux"));
        node.add_user(new Person("R1", "Jane Doe", true));
        node.add_custom_field(new Custom_Field("asset tag", "A-123"));
        return node;
    }

    @Test
    public void node_full() throws Exception {
        // In FULL, every nested record of the node appears, including the custom field under its
        // own label.
        shows(node().toString(FULL, false), "Name: host.example.edu", "Address: 10.1.2.3", "Hardware Address: 0011.2233.4455",
              "Department: Physics", "Location: Main Library", "Room: Room 101", "State: active", "Make: Dell", "Model: PowerEdge",
              "OS: Linux", "User: Jane Doe", "asset tag: A-123", "Comment: lab server", "Expiration Date: 2030-01-02");
    }

    @Test
    public void node_whois_hides_room_users_and_custom_fields_by_default() throws Exception {
        // WHOIS shows the node's name, address, state and location. It leaves out the room, users,
        // custom fields, comment and hardware address.
        String whois = node().toString(NetDB.FORMAT.WHOIS, false);
        shows(whois, "Name: host.example.edu", "Address: 10.1.2.3", "State: active", "Location: Main Library");
        for (String hidden : new String[] { "Room 101", "Jane Doe", "asset tag", "lab server", "Hardware Address" })
            assertFalse("'" + hidden + "' shown in:\n" + whois, whois.contains(hidden));

        // Each display.node option, read from system properties, brings one hidden field back into
        // the WHOIS output.
        String[] options = { "display.node.room", "display.node.users", "display.node.custom_fields" };
        try {
            for (String option : options)
                System.setProperty(option, "true");
            shows(node().toString(NetDB.FORMAT.WHOIS, false), "Room: Room 101", "User: Jane Doe", "asset tag: A-123");
        } finally {
            // Clearing the properties in finally keeps them from leaking into later tests in the
            // same JVM, where the hidden-by-default checks would then fail.
            for (String option : options)
                System.clearProperty(option);
        }
    }

    @Test
    public void whois_html_escapes_values_and_wraps_labels() throws Exception {
        // Markup inside a value is escaped, and each label and value is wrapped in netdb_title and
        // netdb_data elements.
        String html = new Group("web", "<b>bold</b> & more").toString(NetDB.FORMAT.WHOIS_HTML, false);
        shows(html, "<netdb_title>Group:</netdb_title> <netdb_data>web</netdb_data>",
              "<netdb_data>&lt;b&gt;bold&lt;/b&gt; &amp; more</netdb_data>");
        // The raw b tag must not survive anywhere in the output.
        assertFalse(html, html.contains("<b>"));
    }

    @Test
    public void log_entry() throws Exception {
        // The entry is built with chained setters. ACTION.UPDATE renders in lower case as update,
        // and RECORD_TYPE.NODE renders as Node.
        Log_Entry entry = new Log_Entry(null, 1)
            .date(Timestamp.valueOf("2024-05-06 07:08:09")).action(Log_Entry.ACTION.UPDATE)
            .record_type(Log_Entry.RECORD_TYPE.NODE).add_record_name("host.example.edu").record_id(77)
            .add_ip_address(new IPaddress("10.1.2.3")).node_state(new State("active", 10, false, false))
            .user("Jane Doe (jdoe)");
        // A user string of the form name followed by a NetID in parentheses is split into User and
        // User NetID lines.
        shows(entry.toString(FULL, false), "Date: 2024-05-06 07:08:09", "Action: update", "Record Type: Node",
              "Record Name: host.example.edu", "Record ID: 77", "Address: 10.1.2.3", "State: active",
              "User: Jane Doe", "User NetID: jdoe");
    }

    @Test
    public void loaded_records_render_in_every_format() throws Exception {
        // The domain, user and person loaded further down are not committed anywhere in this test.
        NetDB_Datastore ds = Direct_Datastore.open(TemplatesTest.class);
        new Location(ds, "Bldg 1", "Main", "B1").commit(ds);
        new Make(ds, "Dell").commit(ds);
        new Model(ds, "Optiplex", "Dell", "computer").commit(ds);
        new Department(ds, "Physics", "D100").commit(ds);
        new Group(ds, "labs", "Lab <staff>").commit(ds);
        new Network(ds, null, "Lab").add_name(new A_Name(ds, "lab-net", "example.edu"))
            .add_address_space(new Address_Space(ds, "10.60.0.0/24", 10, 5)).commit(ds);
        // The interface type is loaded by name rather than built in memory.
        Interface eth0 = new Interface(ds, Interface_Type.load(ds, "ethernet"), false, true, "00:11:22:33:44:55", null)
            .add_address(new Interface_IP_Address(ds, new IPaddress("10.60.0.20"), true, Interface_IP_Address.PTR_PREF.CLOSEST));
        // The interface and its address are only committed as part of the node, through the node's
        // commit.
        new Node(ds, Department.load(ds, "Physics"), Location.load(ds, "Bldg 1"), "101", State.load(ds, "active"),
            Model.load(ds, "Dell", "Optiplex")).add_name(new A_Name(ds, "ws1", "example.edu")).add_interface(eth0).commit(ds);

        Object[][] records = {
            { Node.load(ds, "ws1.example.edu"), "ws1.example.edu", "Physics", "Optiplex" },
            { Network.load(ds, "lab-net.example.edu"), "lab-net.example.edu", "10.60.0.0/24" },
            { Address_Space.containing(ds, "10.60.0.7"), "10.60.0.0/24" },
            { Domain.load(ds, "example.edu"), "example.edu" },
            { Group.load(ds, "labs"), "labs" },
            { User.load(ds, "alice"), "alice" },
            { Person.load(ds, "R0000002"), "alice" } };
        // Every row is rendered in each NetDB format, so a value missing from any one format fails
        // the test.
        for (Object[] record : records)
            for (NetDB.FORMAT format : NetDB.FORMAT.values())
                for (int i = 1; i < record.length; i++)
                    shows(((NetDB) record[0]).toString(format, true), (String) record[i]);
        // The full rendering of the loaded node reaches into its interface, showing the hardware
        // address and IP, and also shows its location.
        shows(Node.load(ds, "ws1.example.edu").toString(FULL, true), "0011.2233.4455", "10.60.0.20", "Bldg 1");
        // The group comment committed with angle brackets comes back escaped in WHOIS_HTML.
        shows(Group.load(ds, "labs").toString(NetDB.FORMAT.WHOIS_HTML, true), "Lab &lt;staff&gt;");
    }
}
