// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;

/** NetDB_Interface: the interfaces of nodes, written under the node's lock (p_lock). */
public final class NetDB_Interface {

	private NetDB_Interface() { }

	/** The id of the interface p_intfc_id and/or p_HW_address (whatever its separators). */
	public static Object verify_or_die(Call c) throws SQLException {
		Integer id = c.integer("p_intfc_id");
		String hw = (c.str("p_HW_address") == null) ? null : c.str("p_HW_address").replaceAll("[:.-]", "");
		return c.one("Interface '" + ((hw == null) ? id : c.str("p_HW_address")) + "'", "SELECT id FROM interface"
			+ " WHERE (CAST(? AS INTEGER) IS NULL OR id = ?) AND (CAST(? AS VARCHAR) IS NULL"
			+ " OR lower(REGEXP_REPLACE(hw_address, '[:.-]', '')) = lower(?))", id, id, hw, hw).get("id");
	}

	/** {id}: a new p_type interface of p_node_id. */
	public static Object ins(Call c) throws SQLException {
		Integer node = c.integer("p_node_id");
		Lock.check(c, "node", node);
		Integer id = c.insert("INSERT INTO interface (node_id, type_id, roaming, dhcp, hw_address, comments) VALUES (?, ?, ?, ?, ?, ?)",
			node, NetDB_Node.id_of(c, "Interface type", "interface_type", c.str("p_type")), c.bool("p_roam"), c.bool("p_dhcp"),
			c.str("p_HW_address"), c.str("p_comment"));
		Audit.log(c, "interface", id, c.str("p_HW_address"), Audit.INSERT);
		return Map.of("id", id.toString());
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_intfc_id");
		Lock.check(c, "node", node(c, id));
		Map<String, Object> set = c.present("roaming", "p_roam", "dhcp", "p_dhcp", "hw_address", "p_HW_address", "comments", "p_comment");
		if (c.has("p_type"))
			set.put("type_id", NetDB_Node.id_of(c, "Interface type", "interface_type", c.str("p_type")));
		c.update_row("interface", id, set);
		Audit.log(c, "interface", id, c.str("p_HW_address"), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_intfc_id");
		Lock.check(c, "node", node(c, id));
		drop(c, id);
	}

	/** {interface id → {Interface}} of a node: use-dhcp?, roaming?, hw, names, ips (with PTRpref), dhcp-options. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> interfaces(Call c, Integer node) throws SQLException {
		Map<String, Object> interfaces = new LinkedHashMap<String, Object>();
		for (Map<String, Object> intfc : c.rows("SELECT id, dhcp \"use-dhcp?\", roaming \"roaming?\", hw_address \"hw\""
				+ " FROM interface WHERE node_id = ? ORDER BY id", node)) {
			Integer id = (Integer) intfc.remove("id");
			intfc.put("names", NetDB_Name.names(c, "interface", id));
			Map<String, Object> ips = NetDB_IPaddress.addresses(c, "interface", id);
			for (Map.Entry<String, Object> ptr : c.hash("SELECT address, CAST(ptr_pref AS VARCHAR) FROM ip_address"
					+ " WHERE referent_type = 'interface' AND referent_id = ? AND ptr_pref IS NOT NULL", id).entrySet())
				((Map<String, Object>) ips.get(ptr.getKey())).put("PTRpref", ptr.getValue());
			intfc.put("ips", ips);
			intfc.put("dhcp-options", NetDB_DHCPoption.settings(c, "interface", id));
			interfaces.put(id.toString(), intfc);
		}
		return interfaces;
	}

	/** Deletes the interface with its names, addresses, DHCP settings and groups. */
	static void drop(Call c, Integer id) throws SQLException {
		Audit.log(c, "interface", id, (String) c.one("Interface " + id, "SELECT hw_address FROM interface WHERE id = ?", id).get("hw_address"),
			Audit.DELETE);
		NetDB_Name.delete_names(c, "interface", id);
		NetDB_Network.drop_parts(c, "interface", id);
		c.update("DELETE FROM interface WHERE id = ?", id);
	}

	private static Integer node(Call c, Integer id) throws SQLException {
		return (Integer) c.one("Interface " + id, "SELECT node_id FROM interface WHERE id = ?", id).get("node_id");
	}
}
