// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_InterfaceType: the kinds of interface (site data). */
public final class NetDB_InterfaceType {

	private NetDB_InterfaceType() { }

	/** p_type as it is stored. */
	public static Object verify_or_die(Call c) throws SQLException {
		String type = c.str("p_type");
		return c.one("Interface type '" + type + "'", "SELECT name FROM interface_type WHERE lower(name) = lower(?)", type)
			.get("name");
	}
}
