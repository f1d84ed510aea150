/*
 * Checks Network records end to end: building with the fluent setters, committing, and loading
 * with or without a lock. It also covers listing, deleting, finding the next free VLAN and moving
 * an address space between networks. All tests share one database through ds, so assertions on
 * lists use containment rather than exact contents. A second datastore acting as alice checks that
 * locks taken by ds are held and then released by commit.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.exceptions.Insufficient_Information;

/**
 * Networks through the record classes, on the stand-in database: commit, load, list, lock and
 * delete, the next free VLAN, and moving an address space between networks.
 */
public class NetworkTest {

    private static NetDB_Datastore ds;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(NetworkTest.class);
        new Location(ds, "Bldg 1", "Main", "B1").commit(ds);
        new Location(ds, "Bldg 2", "Main", "B2").commit(ds);
    }

    /** A new network named name.example.edu. */
    private static Network network(String name, String comment) {
        // Returns an uncommitted network whose handle will be name.example.edu.
        return new Network(ds, null, comment).add_name(new A_Name(ds, name, "example.edu"));
    }

    /**
     * Picks a DHCP service from the listed ones by name; a missing name fails the test.
     */
    private static DHCP_Service service(String name) throws Exception {
        for (DHCP_Service s : DHCP_Service.list(ds))
            if (s.name().equals(name))
                return s;
        throw new AssertionError(name);
    }

    private static List<String> handles(Collection<? extends NetDB<?>> records) throws Exception {
        List<String> handles = new ArrayList<String>();
        for (NetDB<?> r : records)
            handles.add(r.handle());
        return handles;
    }

    @Test
    public void networks_are_committed_loaded_listed_locked_and_deleted() throws Exception {
        // Each setter returns the network, so one chain builds and commits it.
        network("lab-net", "Lab").dhcp_service(service("standard")).vlan(20).add_location(Location.load(ds, "Bldg 1"))
            .add_dhcp_setting(new DHCP_Setting("routers", "10.20.0.1")).commit(ds);
        network("office-net", "Office").vlan(21).add_dhcp_setting(new DHCP_Setting("domain-name", "office.example.edu")).commit(ds);
        // containsAll is used because other tests add their own networks to the same list.
        assertTrue(handles(Network.list(ds)).containsAll(List.of("lab-net.example.edu", "office-net.example.edu")));

        Network lab = Network.load(ds, "lab-net.example.edu");
        assertEquals(Integer.valueOf(20), lab.vlan());
        assertEquals("Lab", lab.comment());
        assertEquals("standard", lab.dhcp_service().name());
        assertEquals(List.of("Bldg 1"), handles(lab.locations()));
        DHCP_Setting routers = lab.dhcp_settings().iterator().next();
        // A DHCP setting's handle is its option name.
        assertEquals("routers=10.20.0.1", routers.handle() + "=" + routers.value());

        // The locked load makes alice's locked load throw. After ds commits, alice can lock and
        // unlock it, so commit releases the lock.
        lab = Network.load(ds, true, "lab-net.example.edu");
        NetDB_Datastore as_alice = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null).operating_user("alice");
        assertThrows(Exception.class, () -> Network.load(as_alice, true, "lab-net.example.edu"));
        lab.comment("Lab 2").vlan(22).remove_location(lab.locations().iterator().next()).add_location(Location.load(ds, "Bldg 2"));
        lab.commit(ds);
        Network.load(as_alice, true, "lab-net.example.edu").unlock();

        lab = Network.load(ds, "lab-net.example.edu");
        assertEquals(Integer.valueOf(22), lab.vlan());
        assertEquals("Lab 2", lab.comment());
        assertEquals("standard", lab.dhcp_service().name());
        assertEquals(List.of("Bldg 2"), handles(lab.locations()));

        Network office = Network.load(ds, true, "office-net.example.edu");
        // A setting changed in place on the loaded network is saved by the network's commit, with
        // its case kept.
        office.dhcp_settings().iterator().next().value("Office.example.edu");
        office.commit(ds);
        assertEquals("Office.example.edu", Network.load(ds, "office-net.example.edu").dhcp_settings().iterator().next().value());

        // Networks can be deleted by name or through a locked loaded record.
        Network.delete(ds, "office-net.example.edu");
        Network.load(ds, true, "lab-net.example.edu").delete(ds);
        assertFalse(handles(Network.list(ds)).contains("office-net.example.edu"));
        assertThrows(Exception.class, () -> Network.load(ds, "lab-net.example.edu"));
    }

    @Test
    public void the_next_free_vlan_is_at_or_above_the_start_and_the_minimum() throws Exception {
        // With VLANs 2, 3 and 5 taken, the search returns the lowest free number at or above both
        // the start and the minimum. Start 0 gives 4, start 5 gives 6, and start 40 gives 40.
        for (int vlan : new int[] { 2, 3, 5 })
            network("vlan" + vlan, null).vlan(vlan).commit(ds);
        assertEquals(Integer.valueOf(4), Network.next_available_vlan(ds, 0));
        assertEquals(Integer.valueOf(6), Network.next_available_vlan(ds, 5));
        assertEquals(Integer.valueOf(40), Network.next_available_vlan(ds, 40));
    }

    @Test
    public void an_address_space_moves_to_another_network() throws Exception {
        network("move-a", "A").add_address_space(new Address_Space(ds, "10.50.0.0/24", 10, 5))
            .add_address_space(new Address_Space(ds, "10.51.0.0/24", 10, 5)).commit(ds);
        network("move-b", "B").commit(ds);

        // The space is named by its prefix and moves from the first network to the second.
        Network.move_address_space(ds, "10.51.0.0/24", "move-a.example.edu", "move-b.example.edu");
        assertEquals(List.of("10.50.0.0/24"), handles(Network.load(ds, "move-a.example.edu").address_spaces()));
        assertEquals(List.of("10.51.0.0/24"), handles(Network.load(ds, "move-b.example.edu").address_spaces()));

        // Moving a space the source does not hold throws Insufficient_Information and leaves
        // neither network locked.
        assertThrows(Insufficient_Information.class,
            () -> Network.move_address_space(ds, "10.52.0.0/24", "move-a.example.edu", "move-b.example.edu"));
        assertFalse(Network.load(ds, "move-a.example.edu").is_locked());
        assertFalse(Network.load(ds, "move-b.example.edu").is_locked());
    }

    @Test
    public void a_vlan_below_the_minimum_is_refused() throws Exception {
        // VLAN 1 is refused at commit, and nothing is stored under that name.
        assertThrows(Exception.class, () -> network("low-net", null).vlan(1).commit(ds));
        assertThrows(Exception.class, () -> Network.load(ds, "low-net.example.edu"));
    }
}
