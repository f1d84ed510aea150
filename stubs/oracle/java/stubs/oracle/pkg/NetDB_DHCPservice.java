// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_DHCPservice: the DHCP services (site data). */
public final class NetDB_DHCPservice {

	private NetDB_DHCPservice() { }

	/** {name → {id, name, comment}} */
	public static Object list(Call c) throws SQLException {
		return c.hash("SELECT name, CAST(id AS VARCHAR) \"id\", name \"name\", comments \"comment\" FROM dhcp_service ORDER BY name");
	}
}
