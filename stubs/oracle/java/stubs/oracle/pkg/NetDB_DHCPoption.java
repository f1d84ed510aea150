// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Ora;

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

	/**
	 * Sets the option p_option_label to p_value on the record p_record_type p_record_id (whose
	 * lock p_lock is, see NetDB_Network.locked); the option must be allowed on that kind of record.
	 */
	public static void add(Call c) throws SQLException {
		String type = c.str("p_record_type"), label = c.str("p_option_label");
		Integer id = c.integer("p_record_id");
		NetDB_Network.locked(c, type, id);
		String option = (String) c.one("DHCP option '" + label + "'", "SELECT label FROM dhcp_option WHERE lower(label) = lower(?)", label).get("label");
		if (c.value("SELECT s.scope FROM dhcp_option o JOIN dhcp_option_scope s ON s.option_id = o.id WHERE o.label = ? AND s.scope = ?",
				option, type) == null)
			throw Ora.error(Ora.INVALID, "The DHCP option '" + option + "' can not be set on a " + type + ".");
		c.update("INSERT INTO dhcp_setting (record_type, record_id, option_label, option_value) VALUES (?, ?, ?, ?)",
			type, id, option, c.str("p_value"));
		Audit.log(c, type, id, NetDB_Network.record_name(c, type, id), Audit.UPDATE);
	}

	/** Removes the option p_option_label from the record p_record_type p_record_id. */
	public static void remove(Call c) throws SQLException {
		String type = c.str("p_record_type"), label = c.str("p_option_label");
		Integer id = c.integer("p_record_id");
		NetDB_Network.locked(c, type, id);
		if (c.update("DELETE FROM dhcp_setting WHERE record_type = ? AND record_id = ? AND lower(option_label) = lower(?)",
				type, id, label) == 0)
			throw Ora.not_found("The DHCP option '" + label + "' of " + type + " " + id);
		Audit.log(c, type, id, NetDB_Network.record_name(c, type, id), Audit.UPDATE);
	}

	/** {label → {option, value}}: the DHCP settings of a record (dhcp_setting), by record type and id. */
	public static Map<String, Object> settings(Call c, String record_type, Integer id) throws SQLException {
		return c.hash("SELECT option_label, option_label \"option\", option_value \"value\" FROM dhcp_setting"
			+ " WHERE record_type = ? AND record_id = ? ORDER BY option_label", record_type, id);
	}
}
