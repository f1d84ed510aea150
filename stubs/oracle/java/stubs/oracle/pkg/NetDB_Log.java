// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_Log: the action of the session, and audit rows written by the caller. */
public final class NetDB_Log {

	private NetDB_Log() { }

	/** Keeps p_action for this session (a session variable, as a package variable is in Oracle). */
	public static void set_action(Call c) throws SQLException {
		c.update("SET @netdb_log_action = ?", c.str("p_action"));
	}

	/** The action set in this session, null before one is set. */
	public static Object get_action(Call c) throws SQLException {
		return c.value("SELECT @netdb_log_action");
	}

	/** An audit row: p_action (insert, update or delete) by p_user_id on the record p_record_id of p_record_type. */
	public static void ins(Call c) throws SQLException {
		Audit.log(c, c.str("p_record_type"), c.integer("p_record_id"), null, c.str("p_action"), c.integer("p_user_id"));
	}
}
