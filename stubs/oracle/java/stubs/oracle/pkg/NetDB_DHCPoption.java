// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Call;

/** NetDB_DHCPoption: the DHCP options (site data) and the kinds of record each may be set on. */
public final class NetDB_DHCPoption {

	private NetDB_DHCPoption() { }

	/** The id of the option p_option_id and/or p_label. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("DHCP option", "dhcp_option", "id", "id", "p_option_id", "label", "p_label");
	}

	/** {label → {scope → scope}}, the scopes being addressspace, dhcpservice, interface, network, nodegroup */
	public static Object list(Call c) throws SQLException {
		Map<String, Object> options = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT o.label, s.scope FROM dhcp_option o"
			+ " LEFT JOIN dhcp_option_scope s ON s.option_id = o.id ORDER BY o.label, s.scope")) {
			@SuppressWarnings("unchecked")
			Map<String, Object> scopes = (Map<String, Object>) options.computeIfAbsent((String) row.get("label"),
				label -> new LinkedHashMap<String, Object>());
			if (row.get("scope") != null)
				scopes.put((String) row.get("scope"), row.get("scope"));
		}
		return options;
	}
}
