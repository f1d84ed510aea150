// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_Default: the site defaults (site data in 00_core.sql). */
public final class NetDB_Default {

	private NetDB_Default() { }

	/** {label → setting} */
	public static Object list(Call c) throws SQLException {
		return c.hash("SELECT label, setting FROM netdb_default ORDER BY label");
	}
}
