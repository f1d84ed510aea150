// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Set;

/**
 * One connection to the stand-in: one H2 connection of its own, autocommit off, read committed.
 * So commit and rollback are real, and another connection (the search user's) sees only what was
 * committed. "{call ...}" texts become Calls; other SQL is a type-1 SELECT (see Select).
 */
final class Session {

	private static final Set<String> PASSED = Set.of("setAutoCommit", "getAutoCommit", "setTransactionIsolation",
		"getTransactionIsolation", "commit", "rollback", "isValid", "isClosed", "close");

	private Session() { }

	static Connection open(Connection h2) throws SQLException {
		h2.setAutoCommit(false);
		h2.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		return Jdbc.wrap(Connection.class, h2, PASSED, (method, a) -> {
			switch (method) {
				case "prepareCall":
					return new Call((String) a[0], h2).statement();
				case "prepareStatement":
					return Call.is_call((String) a[0]) ? new Call((String) a[0], h2).statement() : Select.prepare(h2, (String) a[0]);
				case "createStatement":
					return Select.statement(h2);
				default:
					return Jdbc.PASS;
			}
		});
	}
}
