/*
 * Checks the LDAP directory two ways. First, the LDAP class's main is run in a separate JVM, and
 * its printed record list is compared text for text. Second, Directory_Person searches and lookups
 * go through a datastore built with an LDAP directory. Setup starts the local hosts once, loads
 * the people entries and copies the directory properties into this JVM, so that in-process LDAP
 * objects reach the same server. Searches with no matching name or ID must return nothing, and
 * entries without a registry ID must be dropped.
 */
package stanford.netdb.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.Directory_Person;
import stanford.netdb.Local_Hosts;
import stanford.netdb.NetDB_Datastore;
import stanford.netdb.middleware.Datastore;

/**
 * LDAP against the real KDC and slapd of scripts/hosts.sh, with the people of ldap/people.ldif:
 * alice and bob Smith, carol Jones (not active, not visible) and a Smith lab entry without a
 * registry ID, which must never come back.
 */
public class LDAPTest {

	private static final String ALICE_REGID = "a11ce0000000000000000000000000a1";
	private static final String BOB_REGID = "b0b00000000000000000000000000b02";
	private static final String CAROL_REGID = "ca201000000000000000000000000c03";

	/**
	 * These are the exact printed forms. A person with no directory ID prints DirID=null, and an
	 * empty phone prints as nothing after phone=.
	 */
	private static final String ALICE = "Alice Smith (alice) RegID=" + ALICE_REGID
		+ " DirID=DA11CE01 dept=Computer Science phone=+1 650 555 0101 email=alice@netdb.test active=true";
	private static final String BOB = "Bob Smith (bob) RegID=" + BOB_REGID
		+ " DirID=DB0B0002 dept=Electrical Engineering phone=+1 650 555 0102 email=bob@netdb.test active=true";
	private static final String CAROL = "Carol Jones (carol) RegID=" + CAROL_REGID
		+ " DirID=null dept=Libraries phone= email=carol@netdb.test active=false";
	/**
	 * This is printed on a missing argument, and the run must still exit with code 0.
	 */
	private static final String USAGE = "Usage: $ LDAP (-n NetID|-r RegID|-l Lookup)";

	@BeforeClass
	public static void hosts() throws Exception {
		Local_Hosts.start();
		Local_Hosts.ldif("/ldap/people.ldif");
		// Copying the properties into System lets the in-process LDAP instances find the
		// directory; the child JVMs get the same properties on their command line instead.
		System.getProperties().putAll(Local_Hosts.directory_properties());
	}

	/** Runs LDAP's main in a new JVM, as the README says, and returns what it printed. */
	private static String main(String... args) throws Exception {
		Local_Hosts.Result result = Local_Hosts.run(
			Local_Hosts.java_command(Local_Hosts.directory_properties(), LDAP.class.getName(), args));
		// Every run, the usage runs included, must exit with 0 and print no exception.
		assertEquals(result.toString(), 0, result.code);
		assertFalse(result.toString(), result.output.contains("Exception"));
		return result.output.trim();
	}

	@Test
	public void main_prints_the_records_found_by_netid_regid_and_name() throws Exception {
		assertEquals("[" + ALICE + "]", main("-n", "alice"));
		assertEquals("[" + CAROL + "]", main("-r", CAROL_REGID));

		String smiths = main("-l", "Smith");
		assertTrue(smiths, smiths.contains(ALICE) && smiths.contains(BOB));
		// The two records may print in either order. So the test checks that both are present and
		// that the length fits exactly two, which rules out any extra entry.
		assertEquals(smiths, ("[" + ALICE + ", " + BOB + "]").length(), smiths.length());
		// A lookup in the form last name, comma, first name narrows the result to one person.
		assertEquals("[" + BOB + "]", main("-l", "Smith, Bob"));
	}

	@Test
	public void main_prints_its_usage_on_a_missing_argument() throws Exception {
		assertEquals(USAGE, main("-n"));
		assertEquals(USAGE, main());
	}

	@Test
	public void directory_person_finds_people_in_the_direct_mode() throws Exception {
		NetDB_Datastore datastore = direct_datastore();

		TreeMap<String, Directory_Person> smiths = new TreeMap<String, Directory_Person>();
		// Keying by NetID in a TreeMap sorts the results, so the assertion does not depend on the
		// order the directory returns them in.
		for (Directory_Person person : Directory_Person.search(datastore, "smith"))
			smiths.put(person.netid(), person);
		assertEquals("[alice, bob]", smiths.keySet().toString());

		Directory_Person alice = smiths.get("alice");
		assertEquals(ALICE_REGID, alice.reg_id());
		assertEquals("da11ce01", alice.dir_id()); // Person keeps directory IDs lowercased
		assertEquals("Alice Smith", alice.name());
		assertEquals("Smith", alice.last_name());
		assertEquals("+1 650 555 0101", alice.phone());
		assertEquals("alice@netdb.test", alice.email());
		assertEquals("Computer Science", alice.department());
		assertTrue(alice.active());
		assertEquals(BOB_REGID, smiths.get("bob").reg_id());

		Directory_Person carol = Directory_Person.lookup(datastore, Directory_Person.SEARCH_TYPE.NETID, "carol");
		assertEquals(CAROL_REGID, carol.reg_id());
		assertEquals("Libraries", carol.department());
		assertFalse(carol.active());
		// An entry without a directory ID gives null, not an empty string.
		assertNull(carol.dir_id());

		Directory_Person bob = Directory_Person.lookup(datastore, Directory_Person.SEARCH_TYPE.REGID, BOB_REGID);
		assertEquals("bob", bob.netid());
		assertEquals("Bob Smith", bob.name());

		Collection<Directory_Person> alices = Directory_Person.search(datastore, "Alice Smith");
		assertEquals(1, alices.size());
		assertEquals("alice", alices.iterator().next().netid());
	}

	@Test
	public void a_search_with_no_match_gives_no_records() throws Exception {
		NetDB_Datastore datastore = direct_datastore();

		assertTrue(Directory_Person.search(datastore, "Nobody").isEmpty());
		// A first and last name that belong to different people give no match.
		assertTrue(Directory_Person.search(datastore, "Carol Smith").isEmpty());
		assertNull(Directory_Person.lookup(datastore, Directory_Person.SEARCH_TYPE.NETID, "nobody"));
		// A lookup that finds nobody returns null rather than throwing.
		assertNull(Directory_Person.lookup(datastore, Directory_Person.SEARCH_TYPE.REGID, "00000000000000000000000000000000"));
		// the lab shares the surname but has no registry ID, so it is dropped
		assertTrue(Directory_Person.search(datastore, "smithlab").isEmpty());
		assertTrue(new LDAP().lookup_by_UID("smithlab").isEmpty());
	}

	/** A direct-mode datastore with the LDAP directory; no directory lookup reaches the database. */
	private static NetDB_Datastore direct_datastore() throws Exception {
		LDAP directory = new LDAP();
		// init must succeed before the LDAP object is handed to the datastore.
		assertTrue(directory.init());
		NetDB_Datastore datastore = new NetDB_Datastore("127.0.0.1", 1, "netdb", "pw", "netdb_search", "pw", directory);
		// This constructor reports a DATABASE connection type even though the tests here only use
		// its directory.
		assertEquals(Datastore.TYPE.DATABASE, datastore.connection_type());
		return datastore;
	}
}
