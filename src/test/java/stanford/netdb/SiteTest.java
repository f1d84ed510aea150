/*
 * Checks the site data the record classes read from one shared datastore: the stored users a
 * session operates as, the site default values, and the privileges that decide each has_access
 * check, both per record class and per node type. Nothing is written, so the tests do not depend
 * on each other.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The site data the record classes read on the stand-in database: the users a session acts as,
 * the site defaults, and the privileges behind every has_access.
 */
public class SiteTest {

    /**
     * Opened once in open() and only read by the tests.
     */
    private static NetDB_Datastore ds;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(SiteTest.class);
    }

    private static Set<String> privileges(User user) throws Exception {
        Set<String> names = new HashSet<String>();
        for (Privilege p : user.privileges())
            names.add(p.name());
        return names;
    }

    @Test
    public void a_session_acts_as_a_stored_user() throws Exception {
        User admin = ds.operating_user();
        assertEquals("admin", admin.netid());
        assertTrue(admin.all_records());
        assertEquals(23, privileges(admin).size());

        User bob = User.load(ds, "bob");
        assertEquals("Bob Brown", bob.name());
        assertEquals("bob@example.edu", bob.identity().email());
        assertFalse(bob.all_records());
        assertEquals(Set.of("address", "alias", "interface", "mx", "name", "node"), privileges(bob));

        // This datastore is built from connection settings rather than opened the way ds is, and
        // the test expects it still to resolve an operating user by id and to reject a NetID with
        // no stored user.
        NetDB_Datastore as_bob = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null);
        assertEquals("bob", as_bob.operating_user(bob.id()).operating_user().netid());
        assertThrows(Exception.class, () -> as_bob.operating_user("mallory"));
    }

    @Test
    public void the_site_defaults_are_stored() throws Exception {
        assertEquals(Integer.valueOf(16), Defaults.v4MinPrefixLength(ds));
        assertEquals(Integer.valueOf(64), Defaults.v6MaxPrefixLength(ds));
        assertEquals(Integer.valueOf(2), Defaults.MinVLAN(ds));
        assertEquals(Integer.valueOf(8), Defaults.interface_max_names(ds));
        assertEquals("example.edu", Defaults.DefaultDomain(ds));
        assertEquals("private.example.edu", Defaults.PrivateAddressDomain(ds));
        assertTrue(Defaults.CheckForLimitedDomain(ds));
        assertFalse(Defaults.network_allow_aliases(ds));
        // DefaultState returns a State record; loading it again by its name gives the same state
        // back.
        assertEquals("active", State.load(ds, Defaults.DefaultState(ds).name()).name());
    }

    @Test
    public void access_follows_the_stored_privileges() throws Exception {
        assertEquals(23, Privilege.list(ds).size());
        assertEquals("Groups", Privilege.load(ds, "owner").display_name());

        User alice = User.load(ds, "alice"), bob = User.load(ds, "bob"), carol = User.load(ds, "carol");
        // Without a user argument, has_access checks the operating user, admin, who holds every
        // privilege.
        assertTrue(Make.has_access(ds));
        assertTrue(Make.has_access(ds, alice));
        assertFalse(Make.has_access(ds, bob));
        assertTrue(Node.has_access(ds, bob));
        assertFalse(Node.has_access(ds, carol));

        // Access is also kept per node type: carol may use printer but not server, even though she
        // lacks the node privilege that Node.has_access checks.
        Node_Type server = Node_Type.load(ds, "server"), printer = Node_Type.load(ds, "printer");
        assertTrue(server.has_access(ds, bob));
        assertFalse(server.has_access(ds, carol));
        assertTrue(printer.has_access(ds, carol));
    }
}
