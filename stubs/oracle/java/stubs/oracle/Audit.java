// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.sql.SQLException;
import java.sql.Timestamp;

/** The audit log (table audit_log, which the log search reads): one row for every ins, upd and del. */
public final class Audit {

	public static final String INSERT = "insert";
	public static final String UPDATE = "update";
	public static final String DELETE = "delete";

	private Audit() { }

	/** Logs an action (INSERT, UPDATE or DELETE) on a record, by the operating user (p_op_uid), now. */
	public static void log(Call c, String record_type, Integer record_id, String record_name, String action)
		throws SQLException {
		log(c, record_type, record_id, record_name, action, c.op_uid());
	}

	/** Logs an action on a record, by the user user_id, now. */
	public static void log(Call c, String record_type, Integer record_id, String record_name, String action,
		Integer user_id) throws SQLException {
		c.update("INSERT INTO audit_log (record_type, record_id, record_name, action, user_id, logdate) "
			+ "VALUES (?, ?, ?, ?, ?, ?)", record_type, record_id, record_name, action, user_id,
			new Timestamp(System.currentTimeMillis()));
	}
}
