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

/**
 * IP addresses on the stand-in database: reserved in an address space, accepted when a pool is
 * committed, cancelled, updated and deleted; their access follows their closest name.
 */
public class IPAddressTest {

    /**
     * ds acts as the default user. as_alice is a separate datastore whose operating user is alice,
     * used to observe reservations and locks held by ds.
     */
    private static NetDB_Datastore ds, as_alice;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(IPAddressTest.class);
        as_alice = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null).operating_user("alice");
        // The named address and its unnamed pool neighbour back the access test. The 10.81 space
        // starts without a pool so the life-cycle test can add one.
        IP_Address named = new IP_Address(ds, "10.80.0.100").add_name(new A_Name(ds, "pool-host", "example.edu"));
        new Network(ds, null, null).add_name(new A_Name(ds, "ip-net", "example.edu"))
            .add_address_space(new Address_Space(ds, "10.80.0.0/24", 10, 5).add_pool(new IP_Pool(ds).add_address(named)
                .add_address(new IP_Address(ds, "10.80.0.101"))))
            .add_address_space(new Address_Space(ds, "10.81.0.0/24", 10, 5)).commit(ds);
    }

    /**
     * reserve returns a collection of unspecified element type, so each element is cast to
     * IP_Address.
     */
    private static List<String> handles(Collection<?> addresses) {
        List<String> handles = new ArrayList<String>();
        for (Object a : addresses)
            handles.add(((IP_Address) a).handle());
        return handles;
    }

    /**
     * Finds a pool member by its dotted handle, failing the test with the missing address as
     * message.
     */
    private static IP_Address address(IP_Pool pool, String ip) throws Exception {
        for (IP_Address a : pool.addresses())
            if (a.handle().equals(ip))
                return a;
        throw new AssertionError(ip);
    }

    @Test
    public void reserve_gives_free_addresses_exact_or_next_and_contiguous() throws Exception {
        // The calls build on each other because every reservation stays held. Two from .0 give .10
        // and .11, and exactly .13 is then taken. Two contiguous from .10 must skip the lone gap
        // at .12 and give .14 and .15. Two without that flag take .12 and then .16.
        assertEquals(List.of("10.80.0.10", "10.80.0.11"), handles(IP_Address.reserve(ds, "10.80.0.0", 2)));
        assertEquals(List.of("10.80.0.13"), handles(IP_Address.reserve(ds, "10.80.0.13", 1, true)));
        assertEquals(List.of("10.80.0.14", "10.80.0.15"), handles(IP_Address.reserve(ds, "10.80.0.10", 2, false, true)));
        assertEquals(List.of("10.80.0.12", "10.80.0.16"), handles(IP_Address.reserve(ds, "10.80.0.10", 2)));
        assertEquals(List.of("10.80.0.249"), handles(IP_Address.reserve(ds, "10.80.0.249", 1)));
        // Two addresses from .249 cannot be found and the call throws. Exactly .100 is refused
        // because it is already a pool member.
        assertThrows(Exception.class, () -> IP_Address.reserve(ds, "10.80.0.249", 2));
        assertThrows(Exception.class, () -> IP_Address.reserve(ds, "10.80.0.100", 1, true));
    }

    @Test
    public void addresses_are_accepted_on_commit_cancelled_updated_and_deleted() throws Exception {
        // A held reservation blocks another user from the same exact address until unreserve
        // releases it.
        IP_Address held = (IP_Address) IP_Address.reserve(ds, "10.81.0.50", 1, true).iterator().next();
        assertTrue(held.is_reserved());
        assertThrows(Exception.class, () -> IP_Address.reserve(as_alice, "10.81.0.50", 1, true));
        held.unreserve();
        assertEquals(List.of("10.81.0.50"), handles(IP_Address.reserve(as_alice, "10.81.0.50", 1, true)));

        // Loading with true locks the network. Its own Address_Space objects are matched by handle
        // to the one that containing found, and the pool is added to that copy.
        Network net = Network.load(ds, true, "ip-net.example.edu");
        Address_Space space = Address_Space.containing(ds, "10.81.0.1");
        for (Address_Space s : net.address_spaces())
            if (s.handle().equals(space.handle()))
                s.add_pool(new IP_Pool(ds).add_address(new IP_Address(ds, "10.81.0.60")).add_address(new IP_Address(ds, "10.81.0.61")));
        net.commit(ds);
        // Once committed as pool members, .60 and .61 can no longer be reserved.
        assertThrows(Exception.class, () -> IP_Address.reserve(as_alice, "10.81.0.60", 1, true));

        net = Network.load(ds, true, "ip-net.example.edu");
        for (Address_Space s : net.address_spaces())
            if (s.handle().equals(space.handle())) {
                IP_Pool pool = s.pools().iterator().next();
                address(pool, "10.81.0.61").deactivate();
                pool.remove_address(address(pool, "10.81.0.60"));
            }
        net.commit(ds);
        IP_Pool pool = Address_Space.containing(ds, "10.81.0.1").pools().iterator().next();
        assertEquals(List.of("10.81.0.61"), handles(pool.addresses()));
        assertFalse(address(pool, "10.81.0.61").active());
        assertEquals(List.of("10.81.0.60"), handles(IP_Address.reserve(as_alice, "10.81.0.60", 1, true)));
    }

    @Test
    public void access_to_an_address_follows_its_closest_name() throws Exception {
        // .100 has its own name and .101 is reached through the network's name. .102 is in no pool
        // and gives no access, and the overload with a User checks bob instead of the operating
        // user.
        assertTrue(IP_Address.has_access(ds, "10.80.0.100"));
        assertTrue(IP_Address.has_access(ds, "10.80.0.101"));
        assertFalse(IP_Address.has_access(ds, "10.80.0.102"));
        assertFalse(IP_Address.has_access(ds, User.load(ds, "bob"), "10.80.0.101"));
    }
}
