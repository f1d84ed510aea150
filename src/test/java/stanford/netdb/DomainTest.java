/*
 * Checks domains and DNS names against a database opened for this test class. A location, make,
 * model and department are set up once so that nodes can be built. Domain access is granted per
 * group and per access type. It is checked both through a loaded domain's ACL and through a second
 * datastore run by a user who owns only one group. Names are reserved on their own or committed on
 * nodes, and aliases and MX records are then removed through a reload with true and a second
 * commit.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.Domain.ACCESS_TYPE;

/**
 * Domains and DNS names through the record classes, on the stand-in database: domains with the
 * groups that may modify them, create names in them or use them as names; A names, aliases and MX
 * records, reserved, accepted, cancelled and deleted; and a name in a domain that is not there.
 */
public class DomainTest {

    private static NetDB_Datastore ds;

    /**
     * The node helper loads these records by name, so they have to be committed before any test
     * runs.
     */
    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(DomainTest.class);
        new Location(ds, "Bldg 1", "Main", "B1").commit(ds);
        new Make(ds, "Dell").commit(ds);
        new Model(ds, "Optiplex", "Dell", "computer").commit(ds);
        new Department(ds, "Physics", "D100").commit(ds);
    }

    /** A new node in Physics, Bldg 1, of state active, a Dell Optiplex. */
    private static Node node(A_Name name) throws Exception {
        // Each call builds a separate uncommitted node with one A name; the caller commits it.
        return new Node(ds, Department.load(ds, "Physics"), Location.load(ds, "Bldg 1"), "101", State.load(ds, "active"),
            Model.load(ds, "Dell", "Optiplex")).add_name(name);
    }

    /** The handles of records, sorted. */
    private static Set<String> handles(Collection<? extends NetDB> records) throws Exception {
        // A TreeSet, so duplicates collapse and comparisons ignore the order the records come back
        // in.
        Set<String> handles = new TreeSet<String>();
        for (NetDB r : records)
            handles.add(r.handle());
        return handles;
    }

    @Test
    public void domains_are_committed_loaded_listed_renamed_and_deleted_with_their_group_access() throws Exception {
        new Group(ds, "dns", null).commit(ds);
        new Group(ds, "web", null).commit(ds);
        // This user owns only the web group, so what the second datastore below can see comes from
        // that group's grants alone.
        User.load(ds, true, "carol").add_owner(new Group(ds, "web")).commit(ds);
        // Committed with limited true and delegated false, as the assertions below read back.
        new Domain(ds, new Domain_Name("cs.example.edu"), true, false, "Computer science")
            .grant_access(new Group(ds, "dns"), ACCESS_TYPE.MODIFY_DOMAIN)
            .grant_access(new Group(ds, "web"), ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN).commit(ds);
        new Domain(ds, new Domain_Name("ee.example.edu")).grant_access(new Group(ds, "web"), ACCESS_TYPE.USE_DOMAIN_AS_NAME).commit(ds);

        // Listing with true returns every domain: the two committed here plus two that were
        // already present.
        assertEquals(Set.of("cs.example.edu", "ee.example.edu", "example.edu", "private.example.edu"), handles(Domain.list(ds, true)));
        Domain cs = Domain.load(ds, "CS.example.edu");
        assertEquals("Computer science", cs.comment());
        assertTrue(cs.limited());
        assertFalse(cs.delegated());
        assertEquals(Set.of("dns"), handles(cs.get_acl(ACCESS_TYPE.MODIFY_DOMAIN)));
        assertEquals(Set.of("web"), handles(cs.get_acl(ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN)));
        assertEquals(Set.of(), handles(cs.get_acl(ACCESS_TYPE.USE_DOMAIN_AS_NAME)));

        NetDB_Datastore as_carol = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null).operating_user("carol");
        // Without true, the user sees only the domain where its group may create names. The
        // use-as-name grant on the other domain does not make it appear.
        assertEquals(Set.of("cs.example.edu"), handles(Domain.list(as_carol)));
        // usable follows CREATE_NAMES_IN_DOMAIN and usable_as_name follows USE_DOMAIN_AS_NAME;
        // each is checked independently of the other.
        assertTrue(Domain.load(as_carol, "cs.example.edu").usable());
        assertFalse(Domain.load(as_carol, "cs.example.edu").usable_as_name());
        assertFalse(Domain.load(as_carol, "ee.example.edu").usable());
        assertTrue(Domain.load(as_carol, "ee.example.edu").usable_as_name());

        // Reloaded with true so that the domain is locked. Committing with false keeps the lock,
        // which is why unlock is called next.
        cs = Domain.load(ds, true, "cs.example.edu");
        cs.name(new Domain_Name("compsci.example.edu")).comment("CS").revoke_access(new Group(ds, "dns"), ACCESS_TYPE.MODIFY_DOMAIN)
            .commit(ds, false);
        cs.unlock();
        Domain compsci = Domain.load(ds, "compsci.example.edu");
        assertEquals("CS", compsci.comment());
        assertEquals(Set.of(), handles(compsci.get_acl(ACCESS_TYPE.MODIFY_DOMAIN)));
        // After the rename, the old name no longer loads.
        assertThrows(Exception.class, () -> Domain.load(ds, "cs.example.edu"));

        Domain.delete(ds, "ee.example.edu");
        Domain.delete(ds, "compsci.example.edu");
        // Deleting both inserted domains by name leaves only the two that were already present.
        assertEquals(Set.of("example.edu", "private.example.edu"), handles(Domain.list(ds, true)));
    }

    @Test
    public void names_are_reserved_accepted_with_aliases_and_mx_records_cancelled_and_deleted() throws Exception {
        // Reserving takes the name without a node, and the reservation gets an id above zero.
        A_Name held = new A_Name(ds, "mail", "example.edu").reserve(ds);
        assertTrue(held.is_reserved());
        // Unreserving gives the name up again, so a new object for that name has no id and id()
        // throws.
        new A_Name(ds, "spare", "example.edu").reserve(ds).unreserve(ds);
        assertTrue(held.id() > 0);
        assertThrows(Exception.class, () -> new A_Name(ds, "spare", "example.edu").id());

        // The mail name reserved above is now committed on a node with two MX records, with
        // preferences 10 and 20.
        node(new A_Name(ds, "mail", "example.edu").add_mx(new MX(ds, "web", "example.edu", 10))
            .add_mx(new MX(ds, "lists", "example.edu", 20))).commit(ds);
        node(new A_Name(ds, "web", "example.edu").add_alias(new Alias(ds, "www", "example.edu"))
            .add_alias(new Alias(ds, "home", "example.edu"))).commit(ds);

        // A node loads by an alias as well as by its A name.
        Node web = Node.load(ds, "www.example.edu");
        A_Name name = web.names().iterator().next();
        assertEquals(Set.of("home.example.edu", "www.example.edu"), handles(name.aliases()));
        // mail_exchangers on the web node lists the names with an MX record pointing at it, which
        // here is only the mail name.
        assertEquals(Set.of("mail.example.edu"), handles(web.mail_exchangers()));
        A_Name mail = Node.load(ds, "mail.example.edu").names().iterator().next();
        assertEquals(Set.of("lists.example.edu", "web.example.edu"), handles(mail.mxes()));

        // Each record to remove is matched by a new object built with the same values, including
        // the MX preference, rather than by the loaded object.
        web = Node.load(ds, true, "web.example.edu");
        web.names().iterator().next().remove_alias(new Alias(ds, "home", "example.edu"));
        web.commit(ds);
        Node mailer = Node.load(ds, true, "mail.example.edu");
        mailer.names().iterator().next().remove_mx(new MX(ds, "lists", "example.edu", 20));
        mailer.commit(ds);

        assertEquals(Set.of("www.example.edu"), handles(Node.load(ds, "web.example.edu").names().iterator().next().aliases()));
        assertEquals(Set.of("web.example.edu"), handles(Node.load(ds, "mail.example.edu").names().iterator().next().mxes()));
        // Once the alias is removed, it no longer finds the node.
        assertThrows(Exception.class, () -> Node.load(ds, "home.example.edu"));
    }

    @Test
    public void a_name_in_a_domain_that_is_not_there_is_refused() throws Exception {
        // A name in a domain that does not exist is refused on reserve, on a node commit and on a
        // load.
        assertThrows(Exception.class, () -> new A_Name(ds, "lost", "nowhere.example.edu").reserve(ds));
        assertThrows(Exception.class, () -> node(new A_Name(ds, "lost", "nowhere.example.edu")).commit(ds));
        assertThrows(Exception.class, () -> Node.load(ds, "lost.nowhere.example.edu"));
    }
}
