// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;
import stubs.oracle.Ora;

/**
 * NetDB_Node: the nodes, known by their names (or addresses), with their types, OSes, users,
 * admins (people or admin teams) and tags; interfaces, addresses and names are their children.
 * The child calls (type, OS, user, admin, tag) find the node by p_node_id or p_node and check p_lock.
 */
public final class NetDB_Node {

	private NetDB_Node() { }

	/** The id of the node p_node_id, or the one p_fullname (a name or an address) is of. */
	public static Object verify_or_die(Call c) throws SQLException {
		return node(c, c.integer("p_node_id"), c.str("p_fullname"));
	}

	/** The full name of p_node_id: its first name, else one of its interfaces' or addresses'; NULL when it has none. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_node_id");
		c.one("Node " + id, "SELECT id FROM node WHERE id = ?", id);
		return c.value("SELECT n.fullname FROM dns_name_v n LEFT JOIN interface i ON n.referent_type = 'interface' AND i.id = n.referent_id"
			+ " LEFT JOIN ip_address a ON n.referent_type = 'address' AND a.id = n.referent_id LEFT JOIN interface j"
			+ " ON a.referent_type = 'interface' AND j.id = a.referent_id WHERE n.dns_type = 'A' AND n.accepted"
			+ " AND (n.referent_type = 'node' AND n.referent_id = ? OR i.node_id = ? OR a.referent_type = 'node' AND a.referent_id = ?"
			+ " OR j.node_id = ?) ORDER BY CASE n.referent_type WHEN 'node' THEN 0 WHEN 'interface' THEN 1 ELSE 2 END, n.id",
			id, id, id, id);
	}

	/**
	 * The Node hash, with can_modify? for p_user_id: object, the Lockable
	 * keys, department (dept, RegID, consultants), location, site, code, state, the model (id, model,
	 * make, type), room, comment, exp.date, addr_space, names, types, oses, tags, groups, users,
	 * admins {admins, ateams}, interfaces, ipc_addresses, mxSlaves.
	 */
	public static Object info(Call c) throws SQLException {
		Integer id = c.integer("p_node_id");
		Map<String, Object> node = c.one("Node " + id, "SELECT n.org_id, l.name \"location\", l.site \"site\", l.code \"code\","
			+ " s.name \"state\", CAST(m.id AS VARCHAR) \"id\", m.name \"model\", k.name \"make\", t.name \"type\", n.room \"room\","
			+ " n.comments \"comment\", n.expires \"exp.date\", a.prefix \"addr_space\" FROM node n JOIN state s ON s.id = n.state_id"
			+ " JOIN model m ON m.id = n.model_id JOIN make k ON k.id = m.make_id LEFT JOIN model_type t ON t.id = m.model_type_id"
			+ " LEFT JOIN location l ON l.id = n.location_id LEFT JOIN address_space a ON a.id = n.address_space_id WHERE n.id = ?", id);
		node.put("object", "node");
		Integer org = (Integer) node.remove("org_id");
		if (org != null) {
			Map<String, Object> department = Shapes.department(c, org);
			node.put("dept", department.get("name"));
			node.put("RegID", department.get("RegID"));
			node.put("consultants", department.get("consultants"));
		}
		node.putAll(Shapes.stamps(c, "node", id));
		node.put("can_modify?", c.integer("p_user_id") != null && NetDB_Network.visible(c, "node", id));
		node.put("names", NetDB_Name.names(c, "node", id));
		node.put("types", c.hash("SELECT t.name, t.name \"type\", t.rank \"rank\", t.plural \"plural\", t.extkey \"extkey\","
			+ " t.abbrev \"abbrev\", t.description \"description\", CAST(t.access_id AS VARCHAR) \"access\" FROM node_types x"
			+ " JOIN node_type t ON t.id = x.node_type_id WHERE x.node_id = ? ORDER BY t.rank", id));
		node.put("oses", c.hash("SELECT o.name, o.name FROM node_oses x JOIN os o ON o.id = x.os_id WHERE x.node_id = ? ORDER BY o.name", id));
		node.put("tags", c.hash("SELECT label, COALESCE(tag_value, ' ') FROM node_tags WHERE node_id = ? ORDER BY label", id));
		node.put("groups", Shapes.groups(c, "node", id));
		node.put("users", Shapes.people(c, "SELECT person_id FROM node_users WHERE node_id = ?", id));
		Map<String, Object> admins = new LinkedHashMap<String, Object>(), teams = new LinkedHashMap<String, Object>();
		admins.put("admins", Shapes.people(c, "SELECT person_id FROM node_admins WHERE node_id = ? AND person_id IS NOT NULL", id));
		for (Map<String, Object> team : c.rows("SELECT t.id, t.name FROM node_admins x JOIN admin_team t ON t.id = x.admin_team_id"
				+ " WHERE x.node_id = ?", id))
			teams.put((String) team.get("name"), Shapes.admin_team(c, (Integer) team.get("id")));
		admins.put("ateams", teams);
		node.put("admins", admins);
		node.put("interfaces", NetDB_Interface.interfaces(c, id));
		node.put("ipc_addresses", NetDB_IPaddress.addresses(c, "node", id));
		node.put("mxSlaves", mail_exchangers(c, id));
		return node;
	}

	/** {id, locked} */
	public static Object ins(Call c) throws SQLException {
		Map<String, Object> set = columns(c);
		set.put("created_by", c.op_uid());
		set.put("modified_by", c.op_uid());
		Integer id = c.insert("INSERT INTO node (" + String.join(", ", set.keySet()) + ") VALUES ("
			+ "?, ".repeat(set.size() - 1) + "?)", set.values().toArray());
		Timestamp lock = Lock.take(c, "node", id);
		Audit.log(c, "node", id, null, Audit.INSERT);
		Map<String, Object> inserted = new LinkedHashMap<String, Object>();
		inserted.put("id", id.toString());
		inserted.put("locked", lock);
		return inserted;
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_node_id");
		Lock.check(c, "node", id);
		Map<String, Object> set = columns(c);
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("node", id, set);
		Audit.log(c, "node", id, (String) handle(c), Audit.UPDATE);
	}

	/** Deletes the node with its interfaces, addresses, names, DHCP settings and groups. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_node_id");
		Lock.check(c, "node", id);
		Audit.log(c, "node", id, (String) handle(c), Audit.DELETE);
		for (Map<String, Object> i : c.rows("SELECT id FROM interface WHERE node_id = ?", id))
			NetDB_Interface.drop(c, (Integer) i.get("id"));
		NetDB_Name.delete_names(c, "node", id);
		NetDB_Network.drop_parts(c, "node", id);
		c.update("DELETE FROM node WHERE id = ?", id);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "node", c.integer("p_node_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "node", c.integer("p_node_id"));
	}

	/** Dies for an unknown p_node_id; else notes p_op_uid's change of it, and names its audit rows that have no name yet. */
	public static void verify_and_log(Call c) throws SQLException {
		Integer id = c.integer("p_node_id");
		c.update_row("node", id, Map.of("modified", new Timestamp(System.currentTimeMillis()), "modified_by", c.op_uid()));
		c.update("UPDATE audit_log SET record_name = ? WHERE record_type = 'node' AND record_id = ? AND record_name IS NULL",
			handle(c), id);
	}

	/** p_action add or remove the type p_type. */
	public static void type(Call c) throws SQLException {
		link(c, "node_types", "node_type_id", id_of(c, "Node type", "node_type", c.str("p_type")), null, null);
	}

	/** p_action add or remove the OS p_os (p_version). */
	public static void OS(Call c) throws SQLException {
		link(c, "node_oses", "os_id", id_of(c, "OS", "os", c.str("p_os")), "version", c.str("p_version"));
	}

	/** p_action add or remove the user p_person_id or p_regid. */
	public static void user(Call c) throws SQLException {
		link(c, "node_users", "person_id", person(c), null, null);
	}

	/** p_action add or remove the admin: the admin team p_ateam_id or p_ateam, else the person p_person_id or p_regid. */
	public static void admin(Call c) throws SQLException {
		if (c.get("p_ateam_id") != null || c.get("p_ateam") != null)
			link(c, "node_admins", "admin_team_id", c.id_or_die("Admin team", "admin_team", "id", "id", "p_ateam_id", "name", "p_ateam"), null, null);
		else
			link(c, "node_admins", "person_id", person(c), null, null);
	}

	/** p_action add or remove the tag (custom field) p_label, with p_value. */
	public static void tag(Call c) throws SQLException {
		link(c, "node_tags", "label", c.str("p_label"), "tag_value", c.str("p_value"));
	}

	/** The node p_node_id, or the one fullname (a name, or an address) is of. */
	static Integer node(Call c, Integer id, String fullname) throws SQLException {
		if (id != null || fullname == null)
			return (Integer) c.one("Node " + id, "SELECT id FROM node WHERE id = ?", id).get("id");
		for (Map<String, Object> name : c.rows("SELECT id FROM dns_name_v WHERE lower(fullname) = lower(?) AND accepted"
				+ " AND dns_type IN ('A', 'CNAME') ORDER BY id", fullname)) {
			String[] referent = NetDB_Name.referent(c, (Integer) name.get("id"));
			if ("node".equals(referent[0]))
				return Integer.valueOf(referent[1]);
		}
		String hex;
		try {
			hex = NetDB_IPaddress.hex(fullname);
		} catch (SQLException e) {
			hex = null;
		}
		Map<String, Object> address = c.row("SELECT referent_type, referent_id FROM ip_address WHERE hex = ?", hex);
		if (address != null && "node".equals(address.get("referent_type")))
			return (Integer) address.get("referent_id");
		if (address != null && "interface".equals(address.get("referent_type")))
			return (Integer) c.value("SELECT node_id FROM interface WHERE id = ?", address.get("referent_id"));
		throw Ora.not_found("Node '" + fullname + "'");
	}

	/**
	 * Adds (p_action add) or removes (remove) the row node_id, key of the link table, with the
	 * extra column (when there is one) set on add; checks p_lock on the node p_node_id or p_node.
	 */
	private static void link(Call c, String table, String key, Object value, String extra, Object extra_value) throws SQLException {
		Integer id = node(c, c.integer("p_node_id"), c.str("p_node"));
		Lock.check(c, "node", id);
		String action = String.valueOf(c.str("p_action")).toLowerCase();
		if (action.equals("add"))
			c.update("INSERT INTO " + table + " (node_id, " + key + ((extra == null) ? ") VALUES (?, ?)" : ", " + extra + ") VALUES (?, ?, ?)"),
				(extra == null) ? new Object[] { id, value } : new Object[] { id, value, extra_value });
		else if (!action.equals("remove"))
			throw Ora.error(Ora.INVALID, "p_action must be add or remove, not '" + c.str("p_action") + "'.");
		else if (c.update("DELETE FROM " + table + " WHERE node_id = ? AND " + key + " = ?", id, value) == 0)
			throw Ora.not_found("The " + key.replace("_id", "") + " '" + value + "' of node " + id);
	}

	/** The columns of the node that the call gives, from p_org, p_location, p_room, p_state, p_make and p_model, ... */
	private static Map<String, Object> columns(Call c) throws SQLException {
		Map<String, Object> set = c.present("room", "p_room", "comments", "p_comment", "expires", "p_expire_date");
		if (c.has("p_org"))
			set.put("org_id", id_of(c, "Department", "organization", c.str("p_org")));
		if (c.has("p_location"))
			set.put("location_id", id_of(c, "Location", "location", c.str("p_location")));
		if (c.has("p_state"))
			set.put("state_id", id_of(c, "State", "state", c.str("p_state")));
		if (c.has("p_model"))
			set.put("model_id", c.id_or_die("Model", "model m JOIN make k ON k.id = m.make_id", "m.id", "k.name", "p_make", "m.name", "p_model"));
		if (c.has("p_dhcpservice"))
			set.put("dhcp_service_id", id_of(c, "DHCP service", "dhcp_service", c.str("p_dhcpservice")));
		if (c.has("p_ipadddressspace"))
			set.put("address_space_id", (c.str("p_ipadddressspace") == null) ? null : c.one("Address space "
				+ c.str("p_ipadddressspace"), "SELECT id FROM address_space WHERE prefix = ?", c.str("p_ipadddressspace")).get("id"));
		return set;
	}

	/** The id of the row of table whose name is that (ignoring case); null for no name. */
	static Integer id_of(Call c, String what, String table, String name) throws SQLException {
		return (name == null) ? null
			: (Integer) c.one(what + " '" + name + "'", "SELECT id FROM " + table + " WHERE lower(name) = lower(?)", name).get("id");
	}

	private static Integer person(Call c) throws SQLException {
		return c.id_or_die("Person", "person", "id", "id", "p_person_id", "regid", "p_regid");
	}

	/**
	 * mxSlaves, the nodes that receive the node's mail: {node id → {name → {MX name → pref}}} for
	 * each MX record named like one of the node's names, by the name (of another node) it points at.
	 */
	private static Map<String, Object> mail_exchangers(Call c, Integer id) throws SQLException {
		Map<String, Object> nodes = new LinkedHashMap<String, Object>();
		for (Map<String, Object> mx : c.rows("SELECT m.fullname, CAST(m.mx_pref AS VARCHAR) pref, r.id, r.fullname receiver"
				+ " FROM dns_name_v m JOIN dns_name_v r ON r.id = m.alias_of WHERE m.dns_type = 'MX' AND m.accepted"
				+ " AND lower(m.fullname) IN (SELECT lower(fullname) FROM dns_name_v WHERE referent_type = 'node' AND referent_id = ?"
				+ " AND accepted) ORDER BY m.id", id)) {
			String[] node = NetDB_Name.referent(c, (Integer) mx.get("id"));
			if (!"node".equals(node[0]))
				continue;
			@SuppressWarnings("unchecked")
			Map<String, Object> names = (Map<String, Object>) nodes.computeIfAbsent(node[1], k -> new LinkedHashMap<String, Object>());
			@SuppressWarnings("unchecked")
			Map<String, Object> sent = (Map<String, Object>) names.computeIfAbsent((String) mx.get("receiver"), k -> new LinkedHashMap<String, Object>());
			sent.put((String) mx.get("fullname"), String.valueOf(mx.get("pref")));
		}
		return nodes;
	}
}
