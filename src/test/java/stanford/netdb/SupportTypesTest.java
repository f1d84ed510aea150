/*
 * Checks rules that small support types keep for their callers. SRV records parse from a
 * four-field answer and sort by ascending priority, then by descending weight. Remote exceptions
 * are unwrapped to the message a user sees. A built access-check statement carries the SQL types
 * of its out and null parameters along with its call text.
 */
package stanford.netdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.rmi.ConnectException;
import java.rmi.ServerException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.middleware.DB_Access;
import stanford.netdb.middleware.Null;
import stanford.netdb.middleware.OutParam;
import stanford.netdb.util.SRV_Record;

/**
 * The rules that the support types carry for their callers.
 */
public class SupportTypesTest {

    @Test
    public void srv_records_sort_by_priority_then_heavier_weight() {
        Vector<SRV_Record> hosts = new Vector<SRV_Record>();
        hosts.add(new SRV_Record("20 50 41099 rmi3.netdb.test."));
        hosts.add(new SRV_Record("10 10 41099 rmi2.netdb.test."));
        hosts.add(new SRV_Record("10 100 1099 rmi1.netdb.test."));
        // A fresh SRV_Record serves as the comparator. Both priority-10 records come first, and of
        // those the weight-100 one leads, so the order is rmi1, rmi2, rmi3.
        Collections.sort(hosts, new SRV_Record());

        assertEquals("rmi1.netdb.test.", hosts.get(0).host());
        assertEquals(1099, hosts.get(0).port());
        assertEquals("rmi2.netdb.test.", hosts.get(1).host());
        assertEquals("rmi3.netdb.test.", hosts.get(2).host());
    }

    @Test(expected = IllegalArgumentException.class)
    public void a_srv_answer_without_four_fields_is_refused() {
        // Three space-separated fields are given instead of four, so the constructor throws.
        new SRV_Record("10 100 rmi1.netdb.test.");
    }

    @Test
    public void remote_exceptions_are_unwrapped_to_the_message_users_see() {
        Exception remote = new ServerException("RemoteException occurred in server thread",
            new Exception("wrapped", new SQLException("ORA-20001: Node 'x' not found.")));
        // The SQLException two causes deep supplies the text, with its leading ORA code and colon
        // removed.
        assertEquals("Node 'x' not found.", Exception_Formatter.clean_remote_exception(remote, null, "database"));

        // A refused connection is reported as the named service being unreachable, not with the
        // raw exception message.
        String unreachable = Exception_Formatter.clean_remote_exception(new ConnectException("Connection refused"), null, "database");
        assertTrue(unreachable, unreachable.startsWith("Unable to contact the database service"));
    }

    @Test
    public void null_and_out_parameters_carry_the_types_that_are_bound() throws Exception {
        // get_values follows the placeholders of the call text: index 0 is the return value and
        // index 3 is the null record ID.
        DB_Access statement = (DB_Access) new DB_Access().check_access(7, "node", null, true);
        Object[] values = statement.get_values();

        // A Boolean result is registered and read back as a number, wrapped in Util.to_int.
        assertEquals(Types.NUMERIC, ((OutParam) values[0]).get_type());
        assertEquals(Types.NUMERIC, ((Null) values[3]).getType());
        assertEquals("{call ? := Util.to_int (NetDB_Access.check_access (p_user_id => ?, p_access_type => ?, "
            + "p_record_id => ?, p_check_all_record_flag => Util.to_boolean (?)))}", statement.get_SQL(null).trim());
    }
}
