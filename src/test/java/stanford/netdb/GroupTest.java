/*
 * Checks groups, admin teams, locks and access rules against a database opened for this test
 * class. It uses two datastores on the same instance: one run by the admin user set by
 * Direct_Datastore, and one by a second user. Ownership links a user, team or group to groups. The
 * tests read it back both as a record's owners and as what a non-admin operator can list or
 * access. Locks come from loads with true. Another operator's locked load is refused until the
 * lock is released by unlock or by commit(ds, true); commit(ds, false) keeps it.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static stanford.netdb.PeopleTest.handles;

import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Groups, admin teams, record locks and record-level access through the record classes, on the
 * stand-in database.
 */
public class GroupTest {

    private static NetDB_Datastore ds;
    /** The same database, operated by alice. */
    private static NetDB_Datastore alices;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(GroupTest.class);
        // Opens the same instance under a second operating user, so its loads with true contend
        // with ds for the same locks.
        alices = Direct_Datastore.open(GroupTest.class).operating_user("alice");
    }

    /** The NetIDs of people. */
    private static Set<String> netids(Iterable<Person> people) throws Exception {
        // Sorted and free of duplicates, so comparisons of members ignore order.
        Set<String> netids = new TreeSet<String>();
        for (Person p : people)
            netids.add(p.netid());
        return netids;
    }

    @Test
    public void groups_are_listed_updated_and_deleted_and_list_their_members_groups() throws Exception {
        new Group(ds, "printers", "Print staff").commit(ds);
        new Group(ds, "labs", "Lab staff").commit(ds);
        new Group(ds, "spare", null).commit(ds);
        // After this commit, the user's two owner groups are the only groups listed for a
        // datastore that user runs.
        User.load(ds, true, "bob").add_owner(new Group(ds, "labs")).add_owner(new Group(ds, "printers")).commit(ds);

        assertEquals("Lab staff", Group.load(ds, "LABS").comment());
        // Uses containsAll because other tests add groups to the same instance.
        assertTrue(handles(Group.list(ds)).containsAll(Set.of("labs", "printers", "spare")));
        NetDB_Datastore bobs = Direct_Datastore.open(GroupTest.class).operating_user("bob");
        // A non-admin operator lists only the groups it owns; the spare group is missing.
        assertEquals(Set.of("labs", "printers"), handles(Group.list(bobs)));
        assertEquals(Set.of("labs", "printers"), handles(User.load(ds, "bob").owners()));

        Group.load(ds, true, "labs").name("laboratories").comment("Labs").commit(ds);
        assertEquals("Labs", Group.load(ds, "laboratories").comment());
        // After the rename, the old name no longer loads.
        assertThrows(Exception.class, () -> Group.load(ds, "labs"));

        Group.delete(ds, "printers");
        Group.load(ds, true, "spare").delete(ds);
        // The user's list follows the rename and the deletion, so only the renamed group is left.
        assertEquals(Set.of("laboratories"), handles(Group.list(bobs)));
        assertThrows(Exception.class, () -> Group.load(ds, "spare"));
    }

    @Test
    public void admin_teams_are_inserted_updated_and_deleted_with_members_departments_and_groups() throws Exception {
        new Department(ds, "Geology", "D600").commit(ds);
        new Department(ds, "Botany", "D700").commit(ds);
        new Group(ds, "field", null).commit(ds);
        // Members are loaded by their IDs and read back below by NetID. The department and the
        // owner group are given as new objects built from the name alone.
        new Admin_Team(ds, "Rocks", "rocks@example.edu", "555-0600", "Geology desktops")
            .add_member(Person.load(ds, "R0000002")).add_member(Person.load(ds, "R0000003"))
            .add_department(new Department(ds, "Geology")).add_owner(new Group(ds, "field")).commit(ds);

        // Loads the team by a name in a different case from the one it was committed with.
        Admin_Team rocks = Admin_Team.load(ds, "rocks");
        assertEquals("rocks@example.edu", rocks.email());
        assertEquals("Geology desktops", rocks.comment());
        assertEquals(Set.of("alice", "bob"), netids(rocks.members()));
        assertEquals(Set.of("Geology"), handles(rocks.departments()));
        assertEquals(Set.of("field"), handles(rocks.owners()));

        rocks = Admin_Team.load(ds, true, "Rocks");
        Person bob = null;
        // remove_member is passed the person object taken from the loaded team's own member list.
        for (Person p : rocks.members())
            if (p.netid().equals("bob"))
                bob = p;
        // One commit removes a member, adds another, adds a second department and changes the
        // phone. modified_by then names the operating user, admin.
        rocks.remove_member(bob).add_member(Person.load(ds, "R0000004")).add_department(new Department(ds, "Botany"))
            .phone("555-0601").commit(ds);
        rocks = Admin_Team.load(ds, "Rocks");
        assertEquals("555-0601", rocks.phone());
        assertEquals(Set.of("alice", "carol"), netids(rocks.members()));
        assertEquals(Set.of("Botany", "Geology"), handles(rocks.departments()));
        assertEquals("admin", rocks.modified_by().netid());

        Admin_Team.delete(ds, "Rocks");
        assertThrows(Exception.class, () -> Admin_Team.load(ds, "Rocks"));
    }

    @Test
    public void a_lock_holds_other_users_off_until_it_is_released_or_committed_with_unlock() throws Exception {
        // The team is created with a null email and phone; each record below is locked by its own
        // load with true.
        new Group(ds, "locks", null).commit(ds);
        new Admin_Team(ds, "Keys", null, null).commit(ds);

        User bob = User.load(ds, true, "bob");
        Group group = Group.load(ds, true, "locks");
        Admin_Team team = Admin_Team.load(ds, true, "Keys");
        assertTrue(bob.is_locked() && group.is_locked() && team.is_locked());
        assertEquals("admin", team.locked_by().netid());
        // the same user may lock again
        group = Group.load(ds, true, "locks");
        // A locked load by the other operator fails with a message naming the user who holds the
        // lock.
        Exception refused = assertThrows(Exception.class, () -> User.load(alices, true, "bob"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("locked by admin"));

        // Three ways out of a lock are tried: unlock and commit with true both release it, while
        // commit with false leaves the team locked.
        bob.unlock();
        group.comment("Locked").commit(ds, true);
        team.email("keys@example.edu").commit(ds, false);
        assertFalse(group.is_locked());
        assertTrue(team.is_locked());
        // The released user and group can now be locked, and released at once, by the other
        // operator.
        User.load(alices, true, "bob").unlock();
        Group.load(alices, true, "locks").unlock();
        // The team is still locked by admin after committing with false, so the other operator is
        // still refused.
        assertThrows(Exception.class, () -> Admin_Team.load(alices, true, "Keys"));
        team.unlock();
        // Once unlocked, the other operator's locked load sees the email that was committed while
        // the lock was held.
        assertEquals("keys@example.edu", Admin_Team.load(alices, true, "Keys").email());
    }

    @Test
    public void access_to_a_user_group_or_team_comes_from_all_records_or_a_shared_group() throws Exception {
        new Group(ds, "desk", null).commit(ds);
        new Group(ds, "hall", null).commit(ds);
        // The new user, the second operator's user and one team are all given the desk group as
        // owner. The other team and the hall group share no group with the second operator's user.
        new User(ds, new Person(ds, "R0000030", null, "Fay Fox", "Fox", null, null, "fay", true), true,
            new Domain(ds, new Domain_Name("example.edu"))).add_owner(new Group(ds, "desk")).commit(ds);
        User alice = User.load(ds, true, "alice").add_owner(new Group(ds, "desk")).commit(ds);
        new Admin_Team(ds, "Desk team", null, null).add_owner(new Group(ds, "desk")).commit(ds);
        new Admin_Team(ds, "Other team", null, null).commit(ds);
        User admin = User.load(ds, "admin");

        // Access holds when the checked user shares an owner group with the record, and admin has
        // access to every user tried. An unknown name gives false rather than an exception.
        assertTrue(User.has_access(ds, alice, "fay"));
        assertFalse(User.has_access(ds, alice, "carol"));
        assertTrue(User.has_access(ds, admin, "carol"));
        assertTrue(Group.has_access(ds, alice, "DESK"));
        assertFalse(Group.has_access(ds, alice, "hall"));
        assertTrue(Admin_Team.has_access(ds, alice, "Desk team"));
        assertFalse(Admin_Team.has_access(ds, alice, "Other team"));
        assertFalse(User.has_access(ds, alice, "nobody"));
    }

    @Test
    public void an_unknown_member_is_refused_and_the_team_is_left_as_it_was() throws Exception {
        // The team is committed with one member and no email, the state it must still be in after
        // the failed commit below.
        new Admin_Team(ds, "Busy", null, null).add_member(Person.load(ds, "R0000003")).commit(ds);
        Admin_Team busy = Admin_Team.load(ds, true, "Busy");
        busy.add_member(new Person(ds, "R9999999", "Nobody", true)).email("busy@example.edu");
        // The commit fails because no person has this ID, and the message names the ID.
        Exception unknown = assertThrows(Exception.class, () -> busy.commit(ds));
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("R9999999"));

        // Neither the added member nor the new email was stored, so the failed commit changed
        // nothing.
        Admin_Team stored = Admin_Team.load(ds, "Busy");
        assertEquals(Set.of("bob"), netids(stored.members()));
        assertNull(stored.email());
    }
}
