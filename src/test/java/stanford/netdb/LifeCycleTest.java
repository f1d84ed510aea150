/*
 * Follows records through insert, update, lazy loading and detachment, using Make and OS records.
 * The created_by_user and has_been_loaded flags decide whether commit inserts or updates and
 * whether getters load missing fields. open() commits two OS records that a later test rebuilds by
 * name only.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.exceptions.Autocomplete_Disabled;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * The life cycle that NetDB gives every record, through real records on the stand-in database.
 */
public class LifeCycleTest {

    private static NetDB_Datastore ds;

    @BeforeClass
    public static void open() throws Exception {
        ds = Direct_Datastore.open(LifeCycleTest.class);
        // The comments committed here are what the lazily loaded OS records must return.
        new OS(ds, "Debian 12", "Bookworm").commit(ds);
        new OS(ds, "FreeBSD 14", "RELENG").commit(ds);
    }

    @Test
    public void a_record_made_by_the_caller_is_inserted_and_a_loaded_one_updated() throws Exception {
        Make made = new Make(ds, "Lenovo");
        assertTrue(made.created_by_user());
        assertFalse(made.has_been_loaded());
        made.commit(ds);

        // Loading by "lenovo" finds "Lenovo", so the name lookup ignores case. Renaming a loaded
        // record updates it in place, and the old name no longer loads.
        Make loaded = Make.load(ds, "lenovo");
        assertFalse(loaded.created_by_user());
        assertTrue(loaded.has_been_loaded());
        loaded.name("Lenovo Group").commit(ds);
        assertEquals("Lenovo Group", Make.load(ds, "Lenovo Group").name());
        assertThrows(Exception.class, () -> Make.load(ds, "Lenovo"));
    }

    @Test
    public void a_system_created_record_loads_its_fields_on_demand() throws Exception {
        OS debian = new OS(ds, "Debian 12");
        // Marking a record system-created makes its first getter fetch the remaining fields, here
        // comment "Bookworm".
        debian.flag_as_system_created();
        assertEquals("Bookworm", debian.comment());
        assertTrue(debian.has_been_loaded());

        OS freebsd = new OS(ds, "FreeBSD 14");
        freebsd.flag_as_system_created();
        // With autocomplete off, the same getter throws Autocomplete_Disabled instead of loading.
        freebsd.autocomplete(false);
        assertThrows(Autocomplete_Disabled.class, freebsd::comment);

        // a record made by the caller never loads: its empty fields stay empty
        assertNull(new OS(ds, "FreeBSD 14").comment());
    }

    @Test
    public void unlink_cuts_a_record_loose_and_bind_attaches_it_again() throws Exception {
        Make make = new Make(ds, "Framework").commit(ds);
        // unlink drops the datastore and flags the record as caller-made. A later commit would
        // insert a second "Framework" and throws. bind refuses null and returns the record.
        make.unlink();
        assertTrue(make.created_by_user());
        assertNull(make.datastore());

        assertThrows(No_Datastore_Defined.class, () -> make.bind(null));
        assertSame(ds, make.bind(ds).datastore());
        // unlinked, the record commits as a new one
        assertThrows(Exception.class, () -> make.commit(ds));
    }
}
