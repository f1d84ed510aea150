/*
 * Tests department, person and user records against one datastore shared by the whole class,
 * loading each record back after a commit or delete so that the checks read stored data and not
 * objects in memory. The tests lean on records already present in that datastore: people R0000002
 * to R0000004 and the users admin, alice, bob and carol, with admin as the operating user of ds.
 * Each test creates records under names no other test here uses, so the tests do not depend on the
 * order in which JUnit runs them.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.IP.IPaddress;

/**
 * People, departments and users through the record classes, on the stand-in database: the
 * departments and their consultants, people, users with their privileges and departments, login
 * and the operating user.
 */
public class PeopleTest {

    /**
     * Set once in open() and shared by every test, so records a test commits and does not delete
     * stay visible to the others.
     */
    private static NetDB_Datastore ds;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(PeopleTest.class);
    }

    /** The handles of records, sorted. */
    static Set<String> handles(Collection<? extends Record<?>> records) throws Exception {
        // A TreeSet dedupes handles, and Set.equals compares only contents, so results can be
        // checked against Set.of whatever order the list comes back in.
        Set<String> handles = new TreeSet<String>();
        for (Record<?> r : records)
            handles.add(r.handle());
        return handles;
    }

    /** The NetIDs of consultants, a "*" after the primary ones. */
    private static Set<String> consultants(Department d) throws Exception {
        Set<String> netids = new TreeSet<String>();
        for (Consultant c : d.consultants())
            netids.add(c.netid() + (c.is_primary() ? "*" : ""));
        return netids;
    }

    @Test
    public void departments_are_listed_updated_supplanted_and_deleted_with_their_consultants() throws Exception {
        // Physics gets one primary and one non-primary consultant, and Chemistry one primary, so
        // both markings can be checked and then moved by supplant.
        new Department(ds, "Physics", "D100")
            .add_consultant(new Consultant(ds, Person.load(ds, "R0000002"), true))
            .add_consultant(new Consultant(ds, Person.load(ds, "R0000003"), false)).commit(ds);
        new Department(ds, "Chemistry", "D200")
            .add_consultant(new Consultant(ds, Person.load(ds, "R0000004"), true)).commit(ds);
        new Department(ds, "Biochemistry", "D300").commit(ds);

        assertEquals(Set.of("Biochemistry", "Chemistry"), handles(Department.list(ds, "*chemistry")));
        Department physics = Department.load(ds, "physics");
        assertEquals("D100", physics.reg_id());
        assertEquals(Set.of("alice*", "bob"), consultants(physics));

        // remove_consultant takes a Consultant object, so the one to drop is picked out of the
        // loaded department by its NetID.
        Consultant bob = null;
        for (Consultant c : physics.consultants())
            if (c.netid().equals("bob"))
                bob = c;
        // Removing a consultant, changing the registry id and adding another consultant go into
        // one commit, and the reload below shows all three were stored.
        physics.remove_consultant(bob).reg_id("D101")
            .add_consultant(new Consultant(ds, Person.load(ds, "R0000004"), false)).commit(ds);
        physics = Department.load(ds, "Physics");
        assertEquals("D101", physics.reg_id());
        assertEquals(Set.of("alice*", "carol"), consultants(physics));

        // Afterwards Chemistry's primary consultant belongs to Biochemistry and Chemistry can no
        // longer be loaded, so supplant moves the consultants to the target and removes the
        // source.
        Department.load(ds, "Chemistry").supplant(new Department(ds, "Biochemistry"));
        assertEquals(Set.of("carol*"), consultants(Department.load(ds, "Biochemistry")));
        assertThrows(Exception.class, () -> Department.load(ds, "Chemistry"));

        // Both the instance delete and the static delete by name are covered, and the emptied list
        // shows neither chemistry department is left.
        physics.delete(ds);
        Department.delete(ds, "Biochemistry");
        assertTrue(Department.list(ds, "*chemistry").isEmpty());
        assertThrows(Exception.class, () -> Department.load(ds, "Physics"));
    }

    @Test
    public void people_are_loaded_by_registry_id_and_stored() throws Exception {
        Person bob = Person.load(ds, "R0000003");
        assertEquals("Bob Brown", bob.name());
        assertEquals("bob", bob.netid());
        assertEquals("Brown", bob.last_name());
        assertTrue(bob.active());

        new Person(ds, "R0000020", null, "Erin Evans", "Evans", "555-0120", "erin@example.edu", "erin", false)
            .insert_or_update();
        Person erin = Person.load(ds, "R0000020");
        assertEquals("erin@example.edu", erin.email());
        assertFalse(erin.active());

        // The same call on an existing registry id updates it: the changed phone and active flag
        // are stored, the unchanged name is kept, and the lowercase "r0000020" still finds the
        // record.
        erin.phone("555-0121").active(true).insert_or_update();
        Person again = Person.load(ds, "r0000020");
        assertEquals("555-0121", again.phone());
        assertEquals("Erin Evans", again.name());
        assertTrue(again.active());
    }

    @Test
    public void users_are_inserted_updated_and_deleted_with_privileges_departments_and_settings() throws Exception {
        // The departments and the group are committed first, because the user below refers to them
        // through name-only objects such as new Department(ds, "History").
        new Department(ds, "History", "D400").commit(ds);
        new Department(ds, "Music", "D500").commit(ds);
        new Group(ds, "historians", "History staff").commit(ds);
        Person dave = new Person(ds, "R0000010", null, "Dave Davis", "Davis", "555-0110", "dave@example.edu", "dave", true);
        Group historians = new Group(ds, "historians");
        new User(ds, dave, true, new Domain(ds, new Domain_Name("history.example.edu")), historians,
                new IPaddress("10.1.2.3"), false, false, "new hire")
            .grant_privilege(new Privilege(ds, "node")).grant_privilege(new Privilege(ds, "domain"))
            .add_department(new Department(ds, "History")).add_owner(historians).commit(ds);

        User user = User.load(ds, "dave");
        assertEquals("Dave Davis", user.name());
        assertEquals("history.example.edu", user.default_domain().handle());
        assertEquals("historians", user.default_group().handle());
        assertEquals(new IPaddress("10.1.2.3"), user.starting_address());
        assertEquals(Set.of("domain", "node"), handles(user.privileges()));
        assertEquals(Set.of("History"), handles(user.departments()));
        assertEquals("D400", user.departments().iterator().next().reg_id());
        assertEquals(Set.of("historians"), handles(user.owners()));
        assertEquals("new hire", user.comment());
        assertTrue(user.active());
        // The creator is admin because ds operates as admin, the user that login(ds) returns
        // below.
        assertEquals("admin", user.created_by().netid());

        user = User.load(ds, true, "dave");
        // One commit revokes a privilege, adds a second department and sets the active,
        // all_records and comment fields; the reload checks each of them.
        user.revoke_privilege(new Privilege(ds, "domain")).add_department(new Department(ds, "Music"))
            .active(false).all_records(true).comment("moved").commit(ds);
        user = User.load(ds, "dave");
        assertEquals(Set.of("node"), handles(user.privileges()));
        assertEquals(Set.of("History", "Music"), handles(user.departments()));
        assertFalse(user.active());
        // The user is now inactive while its person stays active, so the two flags are stored
        // apart.
        assertTrue(user.identity().active());
        assertTrue(user.all_records());
        assertEquals("moved", user.comment());
        assertFalse(user.is_locked());

        User.delete(ds, "dave");
        assertThrows(Exception.class, () -> User.load(ds, "dave"));
        assertEquals("Dave Davis", Person.load(ds, "R0000010").name());
    }

    @Test
    public void login_gives_the_operating_user_or_the_one_named() throws Exception {
        // With no NetID, login gives the datastore's operating user and stamps its last login.
        User admin = User.login(ds);
        assertEquals("admin", admin.netid());
        assertTrue(admin.all_records());
        assertNotNull(admin.last_login());

        User carol = User.login(ds, "carol");
        assertEquals("Carol Clark", carol.name());
        assertFalse(carol.all_records());
        assertTrue(carol.privileges().isEmpty());
        // The login time is checked on a fresh load, so login(ds, "carol") stored it rather than
        // only setting it on the returned object.
        assertNotNull(User.load(ds, "carol").last_login());
    }

    @Test
    public void the_operating_user_is_set_by_id_netid_or_user_and_signs_the_writes() throws Exception {
        // A second datastore gets its operating user changed, so ds keeps admin as its operating
        // user for the other tests.
        NetDB_Datastore other = Direct_Datastore.open(PeopleTest.class);
        Integer bob = User.load(ds, "bob").id();

        other.operating_user(bob);
        assertEquals("bob", other.operating_user().netid());
        // The group is built on ds but committed through other, and its creator is bob, so the
        // user that signs a write comes from the datastore given to commit.
        new Group(ds, "bobs", null).commit(other);
        assertEquals("bob", Group.load(ds, "bobs").created_by().netid());

        other.operating_user("alice");
        assertEquals("alice", other.operating_user().netid());
        // The operating user of other is now alice, so she is recorded as the one who modified the
        // group.
        Group.load(other, true, "bobs").comment("Bob's group").commit(other);
        assertEquals("alice", Group.load(ds, "bobs").modified_by().netid());

        other.operating_user(User.load(ds, "carol"));
        assertEquals("carol", User.login(other).netid());
        // A NetID with no stored user is refused with an exception.
        assertThrows(Exception.class, () -> other.operating_user("mallory"));
    }
}
