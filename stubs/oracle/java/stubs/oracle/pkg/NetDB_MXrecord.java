// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/**
 * NetDB_MXrecord: the MX records, which NetDB_Name.accept puts in use: names of type MX
 * (p_sent_to) whose mail the A name they point at (p_received_by, or its id p_received_by_id)
 * receives.
 */
public final class NetDB_MXrecord {

	private NetDB_MXrecord() { }

	/** Sets the preference of the MX record to p_new_pref. */
	public static void upd(Call c) throws SQLException {
		Map<String, Object> mx = mx(c);
		c.update("UPDATE dns_name SET mx_pref = ? WHERE id = ?", c.integer("p_new_pref"), mx.get("id"));
		Audit.log(c, "mx", (Integer) mx.get("id"), (String) mx.get("fullname"), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Map<String, Object> mx = mx(c);
		Audit.log(c, "mx", (Integer) mx.get("id"), (String) mx.get("fullname"), Audit.DELETE);
		c.update("DELETE FROM dns_name WHERE id = ?", mx.get("id"));
	}

	/** The MX record in use p_sent_to → p_received_by(_id): id, fullname; checks p_lock on the receiver's record. */
	private static Map<String, Object> mx(Call c) throws SQLException {
		Integer by_id = c.integer("p_received_by_id");
		String to = c.str("p_sent_to"), by = c.str("p_received_by");
		Map<String, Object> mx = c.one("MX record " + to + " → " + ((by == null) ? by_id : by), "SELECT m.id, m.fullname"
			+ " FROM dns_name_v m JOIN dns_name_v r ON r.id = m.alias_of WHERE m.dns_type = 'MX' AND m.accepted"
			+ " AND lower(m.fullname) = lower(?) AND (r.id = ? OR lower(r.fullname) = lower(?))", to, by_id, by);
		NetDB_Name.locked(c, (Integer) mx.get("id"));
		return mx;
	}
}
