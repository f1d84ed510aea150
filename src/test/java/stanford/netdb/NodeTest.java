package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.Log_Entry.ACTION;
import stanford.netdb.Log_Entry.RECORD_TYPE;
import stanford.netdb.middleware.NetDB_Log;

/**
 * Nodes through the record classes, on the stand-in database: commit, load with and without a
 * lock, unlock and delete, with their types, OSes, users, admins, tags and groups; their
 * interfaces and addresses; the log of the changes, and the middleware's own log calls; and the
 * lock of another user.
 */
public class NodeTest {

    /**
     * Shared by all tests; each test uses node names of its own, so the tests run in any order.
     */
    private static NetDB_Datastore ds;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(NodeTest.class);
        new Location(ds, "Bldg 1", "Main", "B1").commit(ds);
        new Make(ds, "Dell").commit(ds);
        new Model(ds, "Optiplex", "Dell", "computer").commit(ds);
        new Department(ds, "Physics", "D100").commit(ds);
        new OS(ds, "Debian 12", "Bookworm").commit(ds);
        new OS(ds, "FreeBSD 14", "RELENG").commit(ds);
        new Group(ds, "labs", "Lab staff").commit(ds);
        new Admin_Team(ds, "Desk", "desk@example.edu", "555-0600", "Help desk").commit(ds);
        new Network(ds, null, "Lab").add_name(new A_Name(ds, "lab-net", "example.edu"))
            .add_address_space(new Address_Space(ds, "10.60.0.0/24", 10, 5)).commit(ds);
    }

    /** A new node in Physics, Bldg 1, of state active, a Dell Optiplex, named name.example.edu. */
    private static Node node(String name) throws Exception {
        // Every node gets the same department, location, room "101", state and model, and differs
        // only by its first name.
        return new Node(ds, Department.load(ds, "Physics"), Location.load(ds, "Bldg 1"), "101", State.load(ds, "active"),
            Model.load(ds, "Dell", "Optiplex")).add_name(new A_Name(ds, name, "example.edu"));
    }

    /** The handles of records, sorted. */
    private static Set<String> handles(Collection<? extends NetDB> records) throws Exception {
        Set<String> handles = new TreeSet<String>();
        for (NetDB r : records)
            handles.add(r.handle());
        return handles;
    }

    @Test
    public void nodes_are_committed_loaded_locked_changed_and_deleted() throws Exception {
        // Admins may be a Person or an Admin_Team. The OS is named by a new unloaded object
        // matched to the committed record, and the expiration text uses the ISO "T" form.
        node("ws1").add_name(new A_Name(ds, "ws1-alt", "example.edu"))
            .add_type(Node_Type.load(ds, "workstation")).add_type(Node_Type.load(ds, "printer"))
            .add_os(new OS(ds, "Debian 12")).add_user(Person.load(ds, "R0000002")).add_user(Person.load(ds, "R0000003"))
            .add_admin(Person.load(ds, "R0000004")).add_admin(Admin_Team.load(ds, "Desk"))
            .add_custom_field(new Custom_Field("asset", "A-17")).add_custom_field(new Custom_Field("rack", "4"))
            .add_owner(new Group(ds, "labs")).comment("Desk side").expiration_date("2027-01-31T17:30:00").commit(ds);

        // Loading by either name gives the same node with both names.
        Node ws1 = Node.load(ds, "ws1-alt.example.edu");
        assertEquals(Set.of("ws1.example.edu", "ws1-alt.example.edu"), handles(ws1.names()));
        assertEquals("Physics", ws1.department().name());
        assertEquals("Bldg 1", ws1.location().name());
        assertEquals("active", ws1.state().name());
        assertEquals("Optiplex", ws1.model().name());
        assertEquals("Desk side", ws1.comment());
        // The expiration comes back as a Timestamp of the same instant.
        assertEquals(Timestamp.valueOf("2027-01-31 17:30:00"), ws1.expiration_date());
        assertEquals(Set.of("printer", "workstation"), handles(ws1.types()));
        assertEquals(Set.of("Debian 12"), handles(ws1.oses()));
        assertEquals(Set.of("R0000002", "R0000003"), handles(ws1.users()));
        assertEquals(Set.of("Desk", "R0000004"), handles(ws1.admins()));
        assertEquals(Set.of("asset=A-17", "rack=4"), fields(ws1));
        assertEquals(Set.of("labs"), handles(ws1.owners()));
        assertTrue(ws1.can_modify());

        // Removals use new objects equal in value, not the loaded ones. commit(ds, false) is
        // followed by an explicit unlock.
        ws1 = Node.load(ds, true, "ws1.example.edu");
        ws1.remove_type(Node_Type.load(ds, "printer")).remove_os(new OS(ds, "Debian 12")).add_os(new OS(ds, "FreeBSD 14"))
            .remove_user(Person.load(ds, "R0000003")).remove_admin(Admin_Team.load(ds, "Desk"))
            .remove_custom_field(new Custom_Field("rack", "4")).add_custom_field(new Custom_Field("owner", "lab"))
            .remove_name(new A_Name(ds, "ws1-alt", "example.edu")).room("102").commit(ds, false);
        ws1.unlock();

        Node loaded = Node.load(ds, "ws1.example.edu");
        assertEquals(Set.of("ws1.example.edu"), handles(loaded.names()));
        assertEquals("102", loaded.room());
        assertEquals(Set.of("workstation"), handles(loaded.types()));
        assertEquals(Set.of("FreeBSD 14"), handles(loaded.oses()));
        assertEquals(Set.of("R0000002"), handles(loaded.users()));
        assertEquals(Set.of("R0000004"), handles(loaded.admins()));
        assertEquals(Set.of("asset=A-17", "owner=lab"), fields(loaded));
        // The removed name no longer finds the node.
        assertThrows(Exception.class, () -> Node.load(ds, "ws1-alt.example.edu"));

        Node.delete(ds, "ws1.example.edu");
        assertThrows(Exception.class, () -> Node.load(ds, "ws1.example.edu"));
    }

    @Test
    public void interfaces_carry_addresses_with_their_ptr_preference_names_and_dhcp_settings() throws Exception {
        // The address carries its own name and PTR preference; PTR_PREF.CLOSEST is read back
        // unchanged.
        Interface_IP_Address ip = new Interface_IP_Address(ds, new IPaddress("10.60.0.20"), true, Interface_IP_Address.PTR_PREF.CLOSEST);
        ip.add_name(new A_Name(ds, "srv1-ip", "example.edu"));
        Interface eth0 = new Interface(ds, Interface_Type.load(ds, "ethernet"), false, true, "00:11:22:33:44:55", "onboard")
            .add_name(new A_Name(ds, "srv1-eth0", "example.edu")).add_address(ip).add_dhcp_setting(new DHCP_Setting("filename", "pxe.0"));
        Interface wlan = new Interface(ds, Interface_Type.load(ds, "wireless"), true, false, "00:11:22:33:44:66", null);
        node("srv1").add_interface(eth0).add_interface(wlan).add_address(new IP_Address(ds, "10.60.0.30"))
            .address_space(new Address_Space(ds, "10.60.0.0/24", 10, 5)).commit(ds);
        // A five-byte hardware address is refused by the setter itself, not at commit.
        assertThrows(Exception.class, () -> eth0.hardware_address("00:11:22:33:44"));

        // A node can be loaded by one of its addresses. Hardware addresses read back as twelve hex
        // digits without colons.
        Node srv1 = Node.load(ds, "10.60.0.30");
        assertEquals(Set.of("001122334455", "001122334466"), hardware(srv1));
        Interface loaded = null;
        // Keeps the last interface whose hardware address ends in 55; if none matched, loaded
        // stays null and the next line fails.
        for (Interface i : Node.load(ds, "srv1-eth0.example.edu").interfaces())
            loaded = i.hardware_address().endsWith("55") ? i : loaded;
        assertEquals(Set.of("srv1-eth0.example.edu"), handles(loaded.names()));
        Interface_IP_Address address = loaded.addresses().iterator().next();
        assertEquals("10.60.0.20", address.handle());
        assertEquals(Interface_IP_Address.PTR_PREF.CLOSEST, address.ptr_pref());
        assertEquals(Set.of("srv1-ip.example.edu"), handles(address.names()));
        assertEquals("filename", loaded.dhcp_settings().iterator().next().handle());
        assertEquals(Set.of("10.60.0.30"), handles(srv1.addresses()));
        assertEquals("10.60.0.0/24", srv1.address_space().handle());
        // Access is granted through the node's own address, through an interface's hardware
        // address and through an interface's address.
        assertTrue(IP_Address.has_access(ds, "10.60.0.30"));
        assertTrue(Interface.has_access(ds, "00:11:22:33:44:66"));
        assertTrue(IP_Address.has_access(ds, "10.60.0.20"));

        // One locked load and one commit remove the wireless interface and change the remaining
        // interface's PTR preference and DHCP value in place.
        srv1 = Node.load(ds, true, "srv1.example.edu");
        for (Interface i : srv1.interfaces())
            if (i.hardware_address().endsWith("66"))
                srv1.remove_interface(i);
            else {
                i.addresses().iterator().next().ptr_pref(Interface_IP_Address.PTR_PREF.ALL);
                i.dhcp_settings().iterator().next().value("PXE.0");
            }
        srv1.commit(ds);

        srv1 = Node.load(ds, "srv1.example.edu");
        assertEquals(Set.of("001122334455"), hardware(srv1));
        assertEquals(Interface_IP_Address.PTR_PREF.ALL, srv1.interfaces().iterator().next().addresses().iterator().next().ptr_pref());
        assertEquals("PXE.0", srv1.interfaces().iterator().next().dhcp_settings().iterator().next().value());
        // Once the interface is gone, its hardware address no longer grants access.
        assertFalse(Interface.has_access(ds, "00:11:22:33:44:66"));
    }

    @Test
    public void a_node_locked_by_another_user_is_neither_locked_nor_changed_by_them() throws Exception {
        node("ws2").commit(ds);
        // ds holds the lock, so bob can neither lock the node nor commit his unlocked copy. The
        // lock holder's commit still goes through and is visible to bob.
        Node mine = Node.load(ds, true, "ws2.example.edu");
        NetDB_Datastore as_bob = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null).operating_user("bob");
        assertThrows(Exception.class, () -> Node.load(as_bob, true, "ws2.example.edu"));
        Node theirs = Node.load(as_bob, "ws2.example.edu");
        assertThrows(Exception.class, () -> theirs.room("999").commit(as_bob));

        mine.room("201").commit(ds);
        assertEquals("201", Node.load(as_bob, "ws2.example.edu").room());
    }

    @Test
    public void every_insert_update_and_delete_of_a_node_is_logged_under_its_name() throws Exception {
        // Insert, update and delete each write a log row under the node's name, and the search
        // filtered to those three actions finds all of them.
        node("logged").commit(ds);
        Node.load(ds, true, "logged.example.edu").room("7").commit(ds);
        Node.delete(ds, "logged.example.edu");

        Set<ACTION> actions = new TreeSet<ACTION>();
        for (Log_Entry e : Log.full_search(ds, new Log_Search_Parameters().record_type(RECORD_TYPE.NODE)
                .record_name("logged.example.edu", true).actions(List.of(ACTION.INSERT, ACTION.UPDATE, ACTION.DELETE), true)))
            actions.add(e.action());
        assertEquals(Set.of(ACTION.INSERT, ACTION.UPDATE, ACTION.DELETE), actions);
    }

    @Test
    public void the_middlewares_log_calls_keep_the_sessions_action_and_write_a_row_that_the_log_search_finds() throws Exception {
        // commit returns the node, whose id is the key the log row refers to.
        Integer id = node("noted").commit(ds).id();
        NetDB_Log log = new NetDB_Log(ds);
        // The session action is null until set and is read back by key within the transaction.
        // insert then writes one row for user admin, action "update", this id and type "node".
        String key = ds.start_transaction("log");
        assertNull(log.get_action(key));
        log.set_action(key, "renumbering");
        assertEquals("renumbering", log.get_action(key));
        log.insert(key, User.load(ds, "admin").id(), "update", id, "node");
        ds.end_transaction(key);

        // The node was only inserted, never updated, so the single UPDATE row found for this id is
        // the one written directly.
        Collection<Log_Entry> found = Log.full_search(ds, new Log_Search_Parameters().record_type(RECORD_TYPE.NODE)
            .record_id(id.toString(), true).actions(List.of(ACTION.UPDATE), true).include_user(true));
        assertEquals(1, found.size());
        assertEquals(id, found.iterator().next().record_id());
    }

    /**
     * Collects the hardware addresses of all interfaces, sorted.
     */
    private static Set<String> hardware(Node node) throws Exception {
        Set<String> hardware = new TreeSet<String>();
        for (Interface i : node.interfaces())
            hardware.add(i.hardware_address());
        return hardware;
    }

    /**
     * Gives each custom field as "name=value", sorted, so fields compare as one set.
     */
    private static Set<String> fields(Node node) throws Exception {
        Set<String> fields = new TreeSet<String>();
        for (Custom_Field f : node.custom_fields())
            fields.add(f.name() + "=" + f.value());
        return fields;
    }
}
