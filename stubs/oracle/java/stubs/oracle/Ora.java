// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.sql.SQLException;

/**
 * Errors the way Oracle raises them: "ORA-nnnnn: message\nORA-06512: at line 1", SQL state 72000,
 * error code nnnnn. NetDB_Connection shows the caller only the message. Code 8177 (can't
 * serialize) is never raised: NetDB_Connection would retry the call for it.
 */
public final class Ora {

	/** A record or name that was looked for is not there. */
	public static final int NOT_FOUND = 20001;
	/** The record is not locked with the lock the caller sent. */
	public static final int LOCKED = 20002;
	/** A parameter is missing or has a value the call cannot use. */
	public static final int INVALID = 20003;
	/** Anything else that went wrong inside a stored package. */
	public static final int FAILED = 20999;

	private Ora() { }

	public static SQLException error(int code, String message) {
		return error(code, message, "\nORA-06512: at line 1");
	}

	private static SQLException error(int code, String message, String backtrace) {
		if (code == 8177)
			throw new IllegalArgumentException("ORA-08177 would make NetDB_Connection retry the call");
		return new SQLException(String.format("ORA-%05d: %s%s", code, message, backtrace), "72000", code);
	}

	/** "&lt;what&gt; was not found." */
	public static SQLException not_found(String what) {
		return error(NOT_FOUND, what + " was not found.");
	}

	/**
	 * The error for something a stored package threw: ORA errors pass as they are, H2's errors
	 * become the ORA error Oracle gives for the same fault.
	 */
	static SQLException from(Throwable t) {
		if (t instanceof SQLException && String.valueOf(t.getMessage()).startsWith("ORA-"))
			return (SQLException) t;
		if (!(t instanceof SQLException))
			return error(FAILED, "stand-in failure: " + t);
		return sql((SQLException) t, "\nORA-06512: at line 1");
	}

	/** The error for H2's error in plain SQL (a type-1 SELECT): no PL/SQL line. */
	static SQLException from_sql(SQLException e) {
		return String.valueOf(e.getMessage()).startsWith("ORA-") ? e : sql(e, "");
	}

	private static SQLException sql(SQLException t, String backtrace) {
		String message = String.valueOf(t.getMessage());
		int cut = message.indexOf("; SQL statement:");
		String what = ((cut < 0) ? message : message.substring(0, cut)).trim();
		switch (t.getErrorCode()) {
			case 23505: return error(1, "unique constraint violated: " + what, backtrace);
			case 23502: return error(1400, "cannot insert NULL: " + what, backtrace);
			case 23503: return error(2292, "integrity constraint violated - child record found: " + what, backtrace);
			case 23506: return error(2291, "integrity constraint violated - parent key not found: " + what, backtrace);
			case 50200: return error(54, "resource busy and acquire with NOWAIT specified or timeout expired", backtrace);
			case 40001: return error(60, "deadlock detected while waiting for resource", backtrace);
			case 42102: case 42103: case 42104: return error(942, "table or view does not exist: " + what, backtrace);
			case 42122: return error(904, "invalid identifier: " + what, backtrace);
			case 42000: case 42001: return error(900, "invalid SQL statement: " + what, backtrace);
			default: return error(FAILED, what, backtrace);
		}
	}
}
