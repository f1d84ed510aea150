/*
 * Checks the catalog record classes against a database opened for this test class. Records a test
 * inserts are committed, read back by name, changed, and in most tests deleted again. Make,
 * model-type, node-type, interface-type, state, DHCP-option and service rows that the tests assert
 * without inserting come with the schema. Loads by name are expected to ignore case. Calls to list
 * take an optional pattern in which a trailing * matches the rest of the name.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * The catalog records through the record classes, on the stand-in database: makes, models and
 * model types, operating systems, node and interface types, states, locations, DHCP options and
 * services.
 */
public class CatalogTest {

    private static NetDB_Datastore ds;

    /**
     * One datastore serves every test, and JUnit does not fix the order of tests. Each test
     * therefore inserts names that no other test in this class touches.
     */
    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(CatalogTest.class);
    }

    /** The names of records, in the order given. */
    private static List<String> names(Collection<? extends Record<?>> records) throws Exception {
        // Keeps the order the list call returned, so an equality check on the result also checks
        // the sort order.
        List<String> names = new ArrayList<String>();
        for (Record<?> r : records)
            names.add(r.handle());
        return names;
    }

    @Test
    public void makes_are_inserted_renamed_and_deleted() throws Exception {
        // The make committed in capitals is later loaded by its lowercase name, which shows that
        // loads ignore case.
        new Make(ds, "Apple").commit(ds);
        Make hp = new Make(ds, "HP").commit(ds);
        assertEquals("Apple", Make.load(ds, "apple").name());

        // After the rename the old name no longer loads, so the rename replaced the row's name
        // rather than adding a second row.
        hp.name("Hewlett-Packard").commit(ds);
        assertEquals("Hewlett-Packard", Make.load(ds, "HEWLETT-PACKARD").name());
        assertThrows(Exception.class, () -> Make.load(ds, "HP"));

        // Both forms of delete are used here: the instance method on a committed record and the
        // static method by name.
        hp.delete(ds);
        Make.delete(ds, "Apple");
        assertThrows(Exception.class, () -> Make.load(ds, "Hewlett-Packard"));
        assertThrows(Exception.class, () -> Make.load(ds, "Apple"));
    }

    @Test
    public void models_are_listed_updated_supplanted_and_deleted() throws Exception {
        new Make(ds, "Dell").commit(ds);
        new Make(ds, "Cisco").commit(ds);
        new Model(ds, "Optiplex", "Dell", "computer").commit(ds);
        // Committed without a model type; the type is set later, together with the rename.
        new Model(ds, "Latitud", "Dell").commit(ds);
        new Model(ds, "Catalyst", "Cisco", "network").commit(ds);

        assertEquals(3, Model.list(ds).size());
        // A model's handle is its make's name, a space, and its own name. The pattern picks both
        // models of one make, which come back sorted by model name.
        assertEquals(List.of("Dell Latitud", "Dell Optiplex"), names(Model.list(ds, "de*")));
        Model optiplex = Model.load(ds, "dell", "optiplex");
        assertEquals("Optiplex", optiplex.name());
        assertEquals("Dell", optiplex.make().name());
        assertEquals("computer", optiplex.model_type().name());

        Model latitude = Model.load(ds, "Dell", "Latitud");
        // The setters chain, so the rename and the new model type go out in one commit.
        latitude.name("Latitude").model_type("computer").commit(ds);
        assertEquals("computer", Model.load(ds, "Dell", "Latitude").model_type().name());

        // Supplanting is expected to replace the loaded model with the named one and drop the
        // loaded one, leaving one model of that make.
        Model.load(ds, "Dell", "Latitude").supplant(new Model(ds, "Optiplex", "Dell"));
        assertEquals(List.of("Dell Optiplex"), names(Model.list(ds, "Dell")));
        Model.delete(ds, "Cisco", "Catalyst");
        optiplex.delete(ds);
        // The delete goes through an object loaded before the supplant. The table ends empty.
        assertTrue(Model.list(ds).isEmpty());
    }

    @Test
    public void model_types_are_the_site_data() throws Exception {
        List<String> types = new ArrayList<String>();
        for (Model_Type t : Model_Type.list(ds))
            types.add(t.name() + ":" + t.comment());
        // Each model type prints as name:comment, sorted by name. The phone type's comment reads
        // back as an empty string, not null.
        assertEquals(List.of("computer:Desktop, laptop or server", "network:Switch, router or access point",
            "phone:", "printer:Printer or copier"), types);
    }

    @Test
    public void operating_systems_are_listed_updated_supplanted_and_deleted() throws Exception {
        new OS(ds, "Debian 12", "Bookworm").commit(ds);
        // The comment starts as null and is set later by chaining comment and commit on the record
        // that commit returned.
        OS old = new OS(ds, "Debian 11", null).commit(ds);
        new OS(ds, "macOS", "Sonoma").commit(ds);

        assertEquals(List.of("Debian 11", "Debian 12"), names(OS.list(ds, "debian*")));
        assertEquals("Bookworm", OS.load(ds, "debian 12").comment());
        old.comment("Bullseye").commit(ds);
        assertEquals("Bullseye", OS.load(ds, "Debian 11").comment());

        // After the supplant, only the target and the untouched system remain, listed in name
        // order.
        OS.load(ds, "Debian 11").supplant(new OS(ds, "Debian 12"));
        assertEquals(List.of("Debian 12", "macOS"), names(OS.list(ds)));
        OS.delete(ds, "macOS");
        OS.load(ds, "Debian 12").delete(ds);
        assertTrue(OS.list(ds).isEmpty());
    }

    @Test
    public void node_and_interface_types_are_the_site_data() throws Exception {
        // Node types list alphabetically by name, not by rank.
        assertEquals(List.of("printer", "router", "server", "workstation"), names(Node_Type.list(ds)));
        // The test expects a load by the single letter "S" to find the server type.
        Node_Type server = Node_Type.load(ds, "S");
        assertEquals("server", server.name());
        assertEquals("servers", server.plural());
        assertEquals(Integer.valueOf(1), server.rank());

        assertEquals("ethernet", Interface_Type.load(ds, "Ethernet").name());
        assertEquals("wireless", Interface_Type.load(ds, "wireless").name());
        assertThrows(Exception.class, () -> Interface_Type.load(ds, "token ring"));
    }

    @Test
    public void states_are_listed_updated_and_deleted() throws Exception {
        // The seven-argument form sets rank, comment, both deny flags and a privilege. The
        // five-argument form below has no comment or privilege, and its flags read back as
        // deny_dhcp false and deny_dns true.
        new State(ds, "quarantined", 5, "Cut off", true, true, new Privilege(ds, "node")).commit(ds);
        State spare = new State(ds, "spare", 3, false, true).commit(ds);

        State quarantined = State.load(ds, "QUARANTINED");
        assertEquals(Integer.valueOf(5), quarantined.rank());
        assertEquals("Cut off", quarantined.comment());
        assertTrue(quarantined.deny_dhcp());
        assertEquals("node", quarantined.privilege().name());
        // States list by rank, not by name: spare at rank 3 comes before quarantined at rank 5,
        // with the schema's active state first.
        assertEquals(List.of("active", "spare", "quarantined"), names(State.list(ds)));

        spare.name("stock").rank(2).commit(ds);
        State stock = State.load(ds, "stock");
        assertEquals(Integer.valueOf(2), stock.rank());
        assertFalse(stock.deny_dhcp());
        assertTrue(stock.deny_dns());
        assertThrows(Exception.class, () -> State.load(ds, "spare"));

        // A record taken from a list can be changed and committed directly, without loading it
        // first.
        for (State listed : State.list(ds))
            if (listed.name().equals("quarantined"))
                listed.rank(6).commit(ds);
        assertEquals(Integer.valueOf(6), State.load(ds, "quarantined").rank());

        stock.delete(ds);
        State.delete(ds, "quarantined");
        // Once both inserted states are deleted, only the schema's active state is left.
        assertEquals(List.of("active"), names(State.list(ds)));
    }

    @Test
    public void locations_are_listed_updated_and_deleted() throws Exception {
        new Location(ds, "Bldg 100", "Main", "B100").commit(ds);
        Location annex = new Location(ds, "Bldg 200", "Annex", "B200").commit(ds);
        new Location(ds, "Warehouse", "Annex", "W1").commit(ds);

        // The warehouse shares a site with one building but does not match "Bldg*", so the pattern
        // applies to the location name.
        assertEquals(List.of("Bldg 100", "Bldg 200"), names(Location.list(ds, "Bldg*")));
        Location b100 = Location.load(ds, "Bldg 100");
        assertEquals("Main", b100.site());
        assertEquals("B100", b100.code());

        annex.site("North Annex").commit(ds);
        assertEquals("North Annex", Location.load(ds, "Bldg 200").site());

        // Edits the single record of a filtered list.
        Location.list(ds, "Warehouse").iterator().next().code("W2").commit(ds);
        assertEquals("W2", Location.load(ds, "Warehouse").code());

        b100.delete(ds);
        Location.delete(ds, "Warehouse");
        // Only the location that was never deleted remains.
        assertEquals(List.of("Bldg 200"), names(Location.list(ds)));
    }

    @Test
    public void dhcp_options_and_services_are_the_site_data() throws Exception {
        // The full option list is alphabetical. The INTERFACE scope drops domain-name-servers and
        // routers, leaving three options.
        assertEquals(List.of("domain-name", "domain-name-servers", "filename", "next-server", "routers"),
            names(DHCP_Option.list(ds)));
        assertEquals(List.of("domain-name", "filename", "next-server"),
            names(DHCP_Option.list(ds, DHCP_Option.SCOPE.INTERFACE)));
        assertEquals("routers", DHCP_Option.load(ds, "routers").name());

        Set<String> services = new HashSet<String>();
        for (DHCP_Service s : DHCP_Service.list(ds))
            services.add(s.name() + ":" + s.comment());
        // Compared as a set because the order of services is not asserted. A service with no
        // comment prints "null" here, unlike the empty comment of a model type.
        assertEquals(Set.of("fixed:Fixed addresses only", "none:null", "standard:Addresses from the pool"), services);
    }

    @Test
    public void a_load_needs_a_name_that_is_there() throws Exception {
        // A blank name is refused with Insufficient_Information. A well-formed name that matches
        // nothing gets Record_Not_Found instead.
        assertThrows(Insufficient_Information.class, () -> Make.load(ds, " "));
        assertThrows(Record_Not_Found.class, () -> Node_Type.load(ds, "mainframe"));
    }
}
