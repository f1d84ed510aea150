/*
 * Checks address spaces against a database opened for this test class. Each test builds a network
 * with spaces, commits it, and reads the spaces back by listing them, by an address they contain,
 * or by reloading the network with true. The first test covers DHCP settings, group access and
 * pools surviving a commit and then being changed or removed. The second resizes a space to split
 * it into halves and then join them again. The third expects a lookup outside every space to fail.
 * All tests share one datastore and the group committed once before them, so each test uses its
 * own names and ranges.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.exceptions.Insufficient_Information;

/**
 * Address spaces through their networks, on the stand-in database: listed, found by an address,
 * committed with their DHCP settings, groups and pools, deleted, split, joined and resized.
 */
public class AddressSpaceTest {

    private static NetDB_Datastore ds;

    /**
     * Runs once before any test. The group committed here is the one the first test grants and
     * later revokes by name, so it has to exist first.
     */
    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(AddressSpaceTest.class);
        new Group(ds, "netops", "Network operators").commit(ds);
    }

    /**
     * Builds an uncommitted network with one A name in example.edu. Tests reload it later by the
     * full name, which is the given name plus ".example.edu".
     */
    private static Network network(String name) {
        return new Network(ds, null, null).add_name(new A_Name(ds, name, "example.edu"));
    }

    /**
     * Adds the addresses in the order given. The first test expects to read them back in that same
     * order.
     */
    private static IP_Pool pool(String... addresses) throws Exception {
        IP_Pool pool = new IP_Pool(ds);
        for (String a : addresses)
            pool.add_address(new IP_Address(ds, a));
        return pool;
    }

    /**
     * Keeps the order the collection iterates in, and any duplicates. Equality checks on the
     * result therefore also check the order the records come back in.
     */
    private static List<String> handles(Collection<? extends NetDB<?>> records) throws Exception {
        List<String> handles = new ArrayList<String>();
        for (NetDB<?> r : records)
            handles.add(r.handle());
        return handles;
    }

    /**
     * Picks a space of a loaded network by its prefix handle. If none matches, it throws an
     * AssertionError carrying the prefix, which fails the test instead of returning null.
     */
    private static Address_Space space(Network network, String prefix) throws Exception {
        for (Address_Space s : network.address_spaces())
            if (s.handle().equals(prefix))
                return s;
        throw new AssertionError(prefix);
    }

    @Test
    public void spaces_are_found_by_address_and_keep_their_settings_groups_and_pools() throws Exception {
        // Commits three spaces with the network in one call: a /16 with a setting, an ACL group
        // and a pool; a /24 that lies inside the /16; and an IPv6 /48 with no comment.
        network("space-net").add_address_space(new Address_Space(ds, "10.60.0.0/16", 10, 5, "campus")
                .add_dhcp_setting(new DHCP_Setting("routers", "10.60.0.1")).grant_access(new Group(ds, "netops"))
                .add_pool(pool("10.60.0.100", "10.60.0.101")))
            .add_address_space(new Address_Space(ds, "10.60.1.0/24", 10, 5, "lab"))
            .add_address_space(new Address_Space(ds, "2001:db8:60::/48", 10, 5)).commit(ds);
        // Uses containsAll rather than equality, because spaces committed by other tests on the
        // same instance may be listed too.
        assertTrue(handles(Address_Space.list(ds)).containsAll(List.of("10.60.0.0/16", "10.60.1.0/24")));

        // This address is in the /16 but not in the nested /24, so it resolves to the /16.
        Address_Space campus = Address_Space.containing(ds, "10.60.2.7");
        assertEquals("10.60.0.0/16", campus.handle());
        assertEquals("campus", campus.comment());
        assertEquals(BigInteger.valueOf(10), campus.low_res());
        assertEquals("routers=10.60.0.1", campus.dhcp_settings().iterator().next().handle() + "=" + campus.dhcp_settings().iterator().next().value());
        assertEquals(List.of("netops"), handles(campus.get_acl()));
        assertEquals(List.of("10.60.0.100", "10.60.0.101"), handles(campus.pools().iterator().next().addresses()));
        // An address inside both the /16 and the nested /24 resolves to the narrower /24.
        assertEquals("10.60.1.0/24", Address_Space.containing(ds, "10.60.1.7").handle());
        assertEquals("2001:db8:60::/48", Address_Space.containing(ds, "2001:db8:60::a").handle());

        Network net = Network.load(ds, true, "space-net.example.edu");
        net.remove_address_space(space(net, "10.60.1.0/24"));
        space(net, "10.60.0.0/16").comment("campus 2").revoke_access(new Group(ds, "netops"));
        net.commit(ds);
        // With the /24 removed, an address that used to resolve to it now falls back to the
        // enclosing /16. The same space shows the new comment and an empty ACL, so the removal,
        // comment change and revoke all went out in one commit.
        campus = Address_Space.containing(ds, "10.60.1.7");
        assertEquals("10.60.0.0/16", campus.handle());
        assertEquals("campus 2", campus.comment());
        assertEquals(List.of(), handles(campus.get_acl()));
    }

    @Test
    public void a_space_is_split_and_joined_by_resizing() throws Exception {
        // A /24 with low and high values of 20 and 30, and a pool holding one address in its upper
        // half.
        network("split-net").add_address_space(new Address_Space(ds, "10.70.0.0/24", 20, 30, "lab")
            .add_pool(pool("10.70.0.200"))).commit(ds);
        Network net = Network.load(ds, true, "split-net.example.edu");
        // Resizing the /24 to prefix length 25 is expected to split it into two /25 spaces once
        // the network is committed.
        space(net, "10.70.0.0/24").resize(25);
        net.commit(ds);

        net = Network.load(ds, true, "split-net.example.edu");
        // The halves come back lower half first. The pool's address moves with the upper half,
        // which keeps the high value of 30.
        assertEquals(List.of("10.70.0.0/25", "10.70.0.128/25"), handles(net.address_spaces()));
        Address_Space upper = Address_Space.containing(ds, "10.70.0.200");
        assertEquals("10.70.0.128/25", upper.handle());
        assertEquals(BigInteger.valueOf(30), upper.high_res());
        assertEquals(List.of("10.70.0.200"), handles(upper.pools().iterator().next().addresses()));
        // Resizing the upper /25 to prefix length 31 is expected to throw. The test does not pin
        // down which exception.
        assertThrows(Exception.class, () -> upper.resize(31));

        // Resizing the lower /25 back to 24 joins it with its neighbour. The test expects the
        // joined space's comment to be the two halves' comments run together ("lab" plus "lab"),
        // along with both values and the pool.
        space(net, "10.70.0.0/25").resize(24);
        net.commit(ds);
        Address_Space joined = Address_Space.containing(ds, "10.70.0.200");
        assertEquals("10.70.0.0/24", joined.handle());
        assertEquals("lablab", joined.comment());
        assertEquals(List.of(BigInteger.valueOf(20), BigInteger.valueOf(30)), List.of(joined.low_res(), joined.high_res()));
        assertEquals(List.of("10.70.0.200"), handles(joined.pools().iterator().next().addresses()));
    }

    @Test
    public void an_address_outside_every_space_has_none() throws Exception {
        // A lookup outside every space throws Insufficient_Information rather than returning null.
        assertThrows(Insufficient_Information.class, () -> Address_Space.containing(ds, "192.168.7.7"));
    }
}
