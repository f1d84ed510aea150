// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stanford.netdb.IP.IPaddress;
import stubs.oracle.Call;
import stubs.oracle.Ora;

/**
 * NetDB_SS: the simple searches, over the search_* views of 90_search.sql.
 * p_filter is a LIKE pattern (the callers turned * and ? into % and _), matched ignoring case; no
 * p_filter matches all. get_nodes and get_networks take p_search_type name (p_search_param1 a LIKE
 * pattern of a full name, or of a host name alone when it has no dot), ip (param1 and param2 the
 * low and high address, or param1 alone a LIKE pattern of the address text) or hw (param1 the
 * 12 hex digits of a hardware address).
 */
public final class NetDB_SS {

	private NetDB_SS() { }

	/** {name → name} of the admin teams */
	public static Object get_ateams(Call c) throws SQLException {
		return names(c, "admin_team");
	}

	/** {name → name} of the domains */
	public static Object get_domains(Call c) throws SQLException {
		return names(c, "domain");
	}

	/** {name → name} of the groups */
	public static Object get_groups(Call c) throws SQLException {
		return names(c, "owner");
	}

	/** {id → {NetID, name, RegID}} of the users whose netid or name matches */
	public static Object get_users(Call c) throws SQLException {
		String filter = c.str("p_filter");
		return c.hash("SELECT p.id, p.netid \"NetID\", p.name \"name\", p.regid \"RegID\" FROM netdb_user u JOIN person p ON p.id = u.id"
			+ ((filter == null) ? "" : " WHERE lower(p.netid) LIKE lower(?) OR lower(p.name) LIKE lower(?)") + " ORDER BY p.netid",
			(filter == null) ? new Object[0] : new Object[] { filter, filter });
	}

	/**
	 * {k → {handle, net_name, dhcp_name, ip, comment}}: by name, the networks with a matching name
	 * (net_name) or a matching name of one of their addresses (dhcp_name, with the address as ip);
	 * by ip, those with an address space (ip) that overlaps the range or matches the pattern.
	 */
	public static Object get_networks(Call c) throws SQLException {
		String type = c.str("p_search_type"), p1 = c.str("p_search_param1"), p2 = c.str("p_search_param2");
		List<Map<String, Object>> hits;
		if ("ip".equals(type) && p2 == null)
			hits = c.rows("SELECT network_id, prefix \"ip\" FROM address_space WHERE prefix LIKE ? ORDER BY network_id", p1);
		else if ("ip".equals(type))
			hits = c.rows("SELECT network_id, prefix \"ip\" FROM address_space WHERE LENGTH(first_hex) = ? AND first_hex <= ?"
				+ " AND last_hex >= ? ORDER BY network_id", hex(p1).length(), hex(p2), hex(p1));
		else
			hits = c.rows("SELECT referent_id network_id, fullname \"net_name\", CAST(NULL AS VARCHAR) \"dhcp_name\", CAST(NULL AS VARCHAR) \"ip\""
				+ " FROM dns_name_v WHERE referent_type = 'network' AND dns_type = 'A' AND accepted AND " + name_match("")
				+ " UNION ALL SELECT a.network_id, NULL, n.fullname, a.address FROM search_network_address a JOIN dns_name_v n"
				+ " ON n.referent_type = 'address' AND n.referent_id = a.id WHERE n.dns_type = 'A' AND n.accepted AND "
				+ name_match("n."), p1, p1, p1, p1, p1, p1);
		Map<String, Object> networks = new LinkedHashMap<String, Object>();
		for (Map<String, Object> hit : hits) {
			Integer id = (Integer) hit.remove("network_id");
			hit.put("handle", NetDB_Network.name(c, "network", id));
			hit.putIfAbsent("net_name", hit.get("handle"));
			hit.put("comment", c.value("SELECT comments FROM network WHERE id = ?", id));
			networks.put(String.valueOf(networks.size() + 1), hit);
		}
		return networks;
	}

	/**
	 * {k → {the Node_SS_Result keys}}, a row for each name (name, name_type, alias_of, and for an
	 * MX received_by, received_by_fullname, preference), address (ip, ip_type) or interface that
	 * matched, with the node's handle, NodeID, node_name, department, make_and_model, os and node_type.
	 */
	public static Object get_nodes(Call c) throws SQLException {
		String type = c.str("p_search_type"), p1 = c.str("p_search_param1"), p2 = c.str("p_search_param2");
		String address = "SELECT node_id, address \"ip\", ip_type \"ip_type\" FROM search_node_address WHERE ";
		List<Map<String, Object>> hits;
		if ("ip".equals(type) && p2 == null)
			hits = c.rows(address + "address LIKE ? ORDER BY hex", p1);
		else if ("ip".equals(type))
			hits = c.rows(address + "LENGTH(hex) = ? AND hex BETWEEN ? AND ? ORDER BY hex", hex(p1).length(), hex(p1), hex(p2));
		else if ("hw".equals(type))
			hits = c.rows(address + "lower(hw_address) = lower(?) ORDER BY hex", p1);
		else
			hits = c.rows("SELECT node_id, fullname \"name\", name_type \"name_type\", CASE dns_type WHEN 'CNAME' THEN target END \"alias_of\","
				+ " address \"ip\", ip_type \"ip_type\", CASE dns_type WHEN 'MX' THEN target_name END \"received_by\","
				+ " CASE dns_type WHEN 'MX' THEN target END \"received_by_fullname\", CAST(mx_pref AS VARCHAR) \"preference\""
				+ " FROM search_node_name WHERE " + name_match("") + " ORDER BY fullname", p1, p1, p1);
		Map<String, Object> nodes = new LinkedHashMap<String, Object>();
		for (Map<String, Object> hit : hits) {
			Integer id = (Integer) hit.remove("node_id");
			hit.putAll(c.one("Node " + id, "SELECT CAST(n.id AS VARCHAR) \"NodeID\", o.name \"department\","
				+ " k.name || ' ' || m.name \"make_and_model\", (SELECT MIN(v.name) FROM node_oses x JOIN os v ON v.id = x.os_id"
				+ " WHERE x.node_id = n.id) \"os\", (SELECT fullname FROM search_node_name WHERE node_id = n.id AND dns_type = 'A'"
				+ " ORDER BY CASE name_type WHEN 'node_name' THEN 0 WHEN 'intfc_name' THEN 1 ELSE 2 END, id FETCH FIRST 1 ROWS ONLY)"
				+ " \"handle\" FROM node n JOIN model m ON m.id = n.model_id JOIN make k ON k.id = m.make_id"
				+ " LEFT JOIN organization o ON o.id = n.org_id WHERE n.id = ?", id));
			hit.put("node_name", hit.get("handle"));
			hit.put("node_type", c.hash("SELECT t.name, t.name FROM node_types x JOIN node_type t ON t.id = x.node_type_id"
				+ " WHERE x.node_id = ? ORDER BY t.rank", id));
			nodes.put(String.valueOf(nodes.size() + 1), hit);
		}
		return nodes;
	}

	/** {name → name} of the rows of table whose name matches p_filter */
	private static Map<String, Object> names(Call c, String table) throws SQLException {
		String filter = c.str("p_filter");
		return (filter == null) ? c.hash("SELECT name, name FROM " + table + " ORDER BY name")
			: c.hash("SELECT name, name FROM " + table + " WHERE lower(name) LIKE lower(?) ORDER BY name", filter);
	}

	/** A name (columns prefix fullname and name) that matches the pattern, bound three times. */
	private static String name_match(String prefix) {
		return "(lower(" + prefix + "fullname) LIKE lower(?) OR INSTR(?, '.') = 0 AND lower(" + prefix + "name) LIKE lower(?))";
	}

	private static String hex(String address) throws SQLException {
		try {
			return new IPaddress(address).toString(16);
		} catch (Exception e) {
			throw Ora.error(Ora.INVALID, "'" + address + "' is not an IP address.");
		}
	}
}
