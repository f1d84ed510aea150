/*
 * Checks how Field2SQL turns the text of a search field into a SELECT id subquery with ?
 * placeholders. The bound values collect in a shared list, which getValues reads and startValues
 * resets before each test. Glob characters become LIKE wildcards, domain names, integers and IP
 * addresses are validated and converted, and an invalid value raises an error starting with the
 * field label. The last test checks that Full_Search binds its values in the order of its
 * assembled text.
 */
package stanford.netdb.field2sql;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import stanford.netdb.NetDB_Datastore;
import stanford.netdb.middleware.Full_Search;
import stanford.netdb.middleware.Result_Hash;

public class Field2SQLTest {

    /**
     * The value list is shared static state, so each test starts from an empty one.
     */
    @Before
    public void fresh() {
        Field2SQL.startValues();
    }

    private static void assertValues(Object... expected) {
        assertEquals(Arrays.asList(expected), Field2SQL.getValues());
    }

    private static String ip(String key, String column, String value) throws Exception {
        // The key picks the SQL form. A plain IPaddress key matches by length plus a BETWEEN
        // range, while the address-space key compares the address and broadcast columns.
        return Field2SQL.buildField(Field2SQL.STRING, "T", column, value, "IP Address", new IPAddressSQLBuilder(key));
    }

    @Test
    public void stringFields() throws Exception {
        // Surrounding spaces are trimmed and the value is lowercased for an exact match with =.
        assertEquals(" ( SELECT id FROM FS_Node WHERE lower(owner) = ? ) ",
                Field2SQL.parseField(Field2SQL.STRING, "FS_Node", "lower(owner)", " Net-Ops ", "Group", new NetDBPostFilter()));
        // * becomes %, ? becomes _, and a literal underscore is escaped with a backslash, so A_1*?
        // binds a\_1%_ and the query adds ESCAPE.
        assertEquals(" ( SELECT id FROM FS_Node WHERE lower(room) LIKE ? ESCAPE '\\' ) ",
                Field2SQL.parseField(Field2SQL.STRING, "FS_Node", "lower(room)", "A_1*?", "Room", new NetDBPostFilter()));
        // A backslash before * keeps it literal, so It's\* binds It's* with no wildcard and with
        // its case kept.
        Field2SQL.parseField(Field2SQL.STRING, "FS_Node", "vlan", "It's\\*", "VLAN", new NetDBPostFilter());
        // A value between slashes is passed on as a regular expression, with the slashes removed
        // and its case kept.
        Field2SQL.parseField(Field2SQL.STRING, "FS_Node", "lower(comments)", "/^Lab\\S+$/", "Comment", new NetDBPostFilter());
        assertValues("net-ops", "a\\_1%_", "It's*", "^Lab\\S+$");
    }

    @Test
    public void domainNames() throws Exception {
        // The trailing dot is dropped and the name is lowercased.
        assertEquals(" ( SELECT id FROM FS_Domain WHERE lower(fqdn) = ? ) ",
                Field2SQL.parseField(Field2SQL.DOMAIN_NAME, "FS_Domain", "lower(fqdn)", "Stanford.EDU.", "Domain Name", new NetDBPostFilter()));
        // Two dots reduce to one.
        Field2SQL.parseField(Field2SQL.DOMAIN_NAME, "FS_Domain", "lower(fqdn)", "..", "Domain Name", new NetDBPostFilter());
        // A LOG_NAME field accepts * as a wildcard, turned into %.
        Field2SQL.parseField(Field2SQL.LOG_NAME, "FS_Log", "lower(record_name)", "*.Stanford.edu", "Record Name", new NetDBPostFilter());
        assertValues("stanford.edu", ".", "%.stanford.edu");
        try {
            // A space is not allowed in a domain name.
            Field2SQL.parseField(Field2SQL.DOMAIN_NAME, "FS_Domain", "lower(fqdn)", "a b.edu", "Domain Name", new NetDBPostFilter());
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Domain Name: "));
        }
    }

    @Test
    public void integerFields() throws Exception {
        // The number is trimmed and bound as the Integer 42, not as a string.
        assertEquals(" ( SELECT id FROM FS_Log WHERE record_id = ? ) ", Field2SQL.parseIntField("FS_Log", "record_id", " 42 ", "Record ID"));
        assertValues(42);
        try {
            // Text after the number is refused, so the value cannot extend the query.
            Field2SQL.parseIntField("FS_Log", "record_id", "42 or 1=1", "Record ID");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Record ID: "));
        }
    }

    @Test
    public void ipFields() throws Exception {
        assertEquals(" ( SELECT id FROM T WHERE LENGTH(IPaddress) = ? AND IPaddress BETWEEN ? AND ? ) ",
                ip("fs.FS_NodeIPaddress.ip.IPaddress", "IPaddress", "10.1.0.0/16"));
        ip("ip.IPaddress", "IPaddress", "10.1.2.3 - 9");
        ip("ip.IPaddress", "IPaddress", "2001:db8::1");
        assertValues(8, "0a010000", "0a01ffff", 8, "0a010203", "0a010209", 32, "20010db8000000000000000000000001", "20010db8000000000000000000000001");

        // Resetting lets the next assertion see only this group's values.
        Field2SQL.startValues();
        // Wildcards in an address switch to a LIKE on the text form, with * turned into % and ?
        // into _.
        assertEquals(" ( SELECT id FROM T WHERE NetDB.IP.text(IPaddress) LIKE ? ) ", ip("ip.IPaddress", "IPaddress", "10.1.*.?"));
        assertEquals(" ( SELECT id FROM T WHERE LENGTH(address) = ? AND address <= ? AND broadcast >= ? ) ",
                ip("fs.FS_AddressSpace.ip.address", "address", "171.64.1.1"));
        assertValues("10.1.%._", 8, "ab400101", "ab400101");
        try {
            // An octet over 255 is refused.
            ip("ip.IPaddress", "IPaddress", "10.1.2.300");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("IP Address: "));
        }
    }

    // assmCommonSQL moves "group" clauses to the end; the bound values must follow the text.
    @Test
    public void fullSearchBindsInTextOrder() throws Exception {
        // This anonymous Full_Search has a get_SQL that only assembles a fixed configuration, so
        // the binding can be checked through toString and get_values.
        Full_Search<Object> search = new Full_Search<Object>() {
            private static final long serialVersionUID = 1L;
            protected String get_SQL(String schema) throws Exception {
                Hashtable<String, String> config = new Hashtable<String, String>();
                config.put("fs.table", "FS_Node");
                // A Hashtable gives no key order, so the checks below look for each clause next to
                // its value rather than for one sequence.
                config.put("fs.FS_Node_Admin.txt.groupA.lower(ateam)", "Net*");
                config.put("fs.FS_Node_Admin.txt.groupA.lower(admin_netid)", "alice");
                config.put("fs.FS_Node.txt.lower(state)", "Active");
                config.put("fs.FS_Node.txt.lower(room)", "B?");
                config.put("fs.FS_Node_User.txt.groupU.lower(user_netid)", "bob");
                return assmCommonSQL(config, new Vector<Exception>());
            }
            protected Vector<Object> process_results(NetDB_Datastore ds, Result_Hash rs) { return null; }
        };
        String filled = search.toString(); // fills each '?' with the next value
        // No placeholder is left unfilled.
        assertFalse(filled.contains("?"));
        // Each filled clause pairs a column with its own value, which holds only if values follow
        // the text order. The wildcard values also show their LIKE conversion.
        for (String part : new String[] { "lower(ateam) LIKE 'net%'", "lower(admin_netid) = 'alice'",
                "lower(state) = 'active'", "lower(room) LIKE 'b_'", "lower(user_netid) = 'bob'" }) {
            assertTrue(filled, filled.contains(part));
        }
        // There is one value for each configured field, and the fs.table entry binds none.
        assertEquals(5, search.get_values().length);
    }
}
