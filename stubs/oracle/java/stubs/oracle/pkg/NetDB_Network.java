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
 * NetDB_Network: the networks (VLANs), known by their DNS names (dns_name, referent network),
 * with their locations, DHCP service and settings, address spaces and groups.
 */
public final class NetDB_Network {

	private NetDB_Network() { }

	/** The id of the network p_network_id and/or named p_network. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Network", "network n LEFT JOIN dns_name_v d ON d.referent_type = 'network' AND d.referent_id = n.id"
			+ " AND d.accepted", "n.id", "n.id", "p_network_id", "d.fullname", "p_network");
	}

	/** A name of the network p_network_id. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_network_id");
		String name = name(c, "network", id);
		if (name == null)
			throw Ora.not_found("A name of network " + id);
		return name;
	}

	/** The Network hash of p_net_id (see network). */
	public static Object info(Call c) throws SQLException {
		return network(c, c.integer("p_net_id"));
	}

	/** {name → id} of the networks p_user_id may see (see visible), by a name of each */
	public static Object list(Call c) throws SQLException {
		Map<String, Object> networks = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT id FROM network ORDER BY id")) {
			Integer id = (Integer) row.get("id");
			if (visible(c, "network", id) && name(c, "network", id) != null)
				networks.put(name(c, "network", id), id.toString());
		}
		return networks;
	}

	/** {id, locked}: a network with p_vlan, p_comment and the DHCP service p_service_id, locked by p_op_uid. */
	public static Object ins(Call c) throws SQLException {
		vlan(c);
		Integer id = c.insert("INSERT INTO network (vlan, comments, dhcp_service_id, created_by, modified_by) VALUES (?, ?, ?, ?, ?)",
			c.integer("p_vlan"), c.str("p_comment"), c.integer("p_service_id"), c.op_uid(), c.op_uid());
		Audit.log(c, "network", id, null, Audit.INSERT);
		return Map.of("id", id.toString(), "locked", Lock.take(c, "network", id));
	}

	/** Sets p_vlan, p_comment and the DHCP service p_service_id (a NULL one leaves it as it is). */
	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_net_id");
		Lock.check(c, "network", id);
		vlan(c);
		Map<String, Object> set = c.present("vlan", "p_vlan", "comments", "p_comment", "dhcp_service_id", "p_service_id");
		if (set.get("dhcp_service_id") == null)
			set.remove("dhcp_service_id");
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("network", id, set);
		Audit.log(c, "network", id, name(c, "network", id), Audit.UPDATE);
	}

	/** Deletes the network with its names, address spaces, locations, DHCP settings, addresses and groups. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_net_id");
		Lock.check(c, "network", id);
		Audit.log(c, "network", id, name(c, "network", id), Audit.DELETE);
		for (Map<String, Object> space : c.rows("SELECT id, prefix FROM address_space WHERE network_id = ?", id))
			NetDB_IPaddressSpace.drop(c, (Integer) space.get("id"), (String) space.get("prefix"));
		drop_parts(c, "network", id);
		NetDB_Name.delete_names(c, "network", id);
		c.update("DELETE FROM network WHERE id = ?", id);
	}

	/** p_action add or remove: the location p_location_id of the network p_network_id. */
	public static void location(Call c) throws SQLException {
		Integer id = c.integer("p_network_id"), location = c.integer("p_location_id");
		Lock.check(c, "network", id);
		if ("add".equals(c.str("p_action")))
			c.update("INSERT INTO network_location (network_id, location_id) VALUES (?, ?)", id, location);
		else
			c.update("DELETE FROM network_location WHERE network_id = ? AND location_id = ?", id, location);
		Audit.log(c, "network", id, name(c, "network", id), Audit.UPDATE);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "network", c.integer("p_net_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "network", c.integer("p_net_id"));
	}

	/** After a commit: gives the network's name to its log rows written before it had one. */
	public static void verify_and_log(Call c) throws SQLException {
		Integer id = c.integer("p_net_id");
		row(c, id);
		c.update("UPDATE audit_log SET record_name = ? WHERE record_type = 'network' AND record_id = ? AND record_name IS NULL",
			name(c, "network", id), id);
	}

	/** The lowest VLAN no network has, from starting_vlan (0) but not below MinVLAN. */
	public static Object next_available_vlan(Call c) throws SQLException {
		int vlan = Math.max((c.integer("starting_vlan") == null) ? 0 : c.integer("starting_vlan"), NetDB_IPaddressSpace.setting(c, "MinVLAN"));
		while (c.value("SELECT id FROM network WHERE vlan = ?", vlan) != null)
			vlan++;
		return vlan;
	}

	/** The Network hash: the Lockable keys, vlan, comment, dhcp_service, names, groups, locations, dhcp_options, address_spaces. */
	static Map<String, Object> network(Call c, Integer id) throws SQLException {
		Map<String, Object> network = c.one("Network " + id, "SELECT CAST(n.vlan AS VARCHAR) \"vlan\", n.comments \"comment\","
			+ " s.name \"dhcp_service\", CAST(n.id AS VARCHAR) \"id\" FROM network n LEFT JOIN dhcp_service s ON s.id = n.dhcp_service_id"
			+ " WHERE n.id = ?", id);
		network.putAll(Shapes.stamps(c, "network", id));
		network.put("names", NetDB_Name.names(c, "network", id));
		network.put("groups", Shapes.groups(c, "network", id));
		network.put("locations", c.hash("SELECT l.name, l.name \"location\", l.site \"site\", l.code \"code\" FROM network_location n"
			+ " JOIN location l ON l.id = n.location_id WHERE n.network_id = ? ORDER BY l.name", id));
		network.put("dhcp_options", NetDB_DHCPoption.settings(c, "network", id));
		Map<String, Object> spaces = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT * FROM address_space WHERE network_id = ? ORDER BY LENGTH(first_hex), first_hex", id))
			spaces.put((String) row.get("prefix"), NetDB_IPaddressSpace.space(c, row));
		network.put("address_spaces", spaces);
		return network;
	}

	/** The first (by text) full name of a record (a dns_name referent), or null. */
	static String name(Call c, String referent_type, Integer id) throws SQLException {
		return (String) c.value("SELECT fullname FROM dns_name_v WHERE referent_type = ? AND referent_id = ? AND accepted"
			+ " ORDER BY fullname FETCH FIRST 1 ROWS ONLY", referent_type, id);
	}

	/**
	 * Whether the user p_user_id, when the call names one, may see the record: the user has
	 * all_records, or one of the user's groups owns it.
	 */
	static boolean visible(Call c, String record_type, Integer id) throws SQLException {
		Integer user = c.integer("p_user_id");
		return user == null || Boolean.TRUE.equals(c.value("SELECT all_records FROM netdb_user WHERE id = ?", user))
			|| c.value("SELECT r.owner_id FROM record_owner r JOIN owner_member m ON m.owner_id = r.owner_id"
				+ " WHERE r.record_type = ? AND r.record_id = ? AND m.user_id = ?", record_type, id, user) != null;
	}

	/**
	 * When the call has p_lock: dies unless it is p_op_uid's lock on the record (record_type, id)
	 * that a child of it is written under: a network or node itself, the network of an address
	 * space, the node of an interface. Other kinds of record are not checked.
	 */
	static void locked(Call c, String record_type, Integer id) throws SQLException {
		if ("network".equals(record_type) || "node".equals(record_type))
			Lock.check(c, record_type, id);
		else if ("addressspace".equals(record_type))
			Lock.check(c, "network", (Integer) c.one("Address space " + id, "SELECT network_id FROM address_space WHERE id = ?", id).get("network_id"));
		else if ("interface".equals(record_type))
			Lock.check(c, "node", (Integer) c.one("Interface " + id, "SELECT node_id FROM interface WHERE id = ?", id).get("node_id"));
	}

	/** The name of a network or address space (its prefix) for the audit log; null for other records. */
	static String record_name(Call c, String record_type, Integer id) throws SQLException {
		return "network".equals(record_type) ? name(c, "network", id) : "addressspace".equals(record_type)
			? (String) c.value("SELECT prefix FROM address_space WHERE id = ?", id) : null;
	}

	/** Dies unless the timestamp parameter is p_op_uid's lock on the network. */
	static void net_locked(Call c, String parameter, Integer network) throws SQLException {
		if (c.value("SELECT id FROM network WHERE id = ? AND locked = ? AND locked_by = ?", row(c, network).get("id"),
				c.timestamp(parameter), c.op_uid()) == null)
			throw Ora.error(Ora.LOCKED, "The network record " + network + " is not locked by you with that lock; load it again.");
	}

	/** Deletes the DHCP settings, groups and addresses in use (with their names) of a record. */
	static void drop_parts(Call c, String record_type, Integer id) throws SQLException {
		c.update("DELETE FROM dhcp_setting WHERE record_type = ? AND record_id = ?", record_type, id);
		c.update("DELETE FROM record_owner WHERE record_type = ? AND record_id = ?", record_type, id);
		for (Map<String, Object> address : c.rows("SELECT id, address FROM ip_address WHERE referent_type = ? AND referent_id = ?",
				record_type, id)) {
			Audit.log(c, "address", (Integer) address.get("id"), (String) address.get("address"), Audit.DELETE);
			NetDB_Name.delete_names(c, "address", (Integer) address.get("id"));
		}
		c.update("DELETE FROM ip_address WHERE referent_type = ? AND referent_id = ?", record_type, id);
	}

	/** Dies when p_vlan is below MinVLAN. */
	private static void vlan(Call c) throws SQLException {
		Integer vlan = c.integer("p_vlan"), min = NetDB_IPaddressSpace.setting(c, "MinVLAN");
		if (vlan != null && vlan < min)
			throw Ora.error(Ora.INVALID, "VLAN " + vlan + " is below the lowest VLAN, " + min + ".");
	}

	private static Map<String, Object> row(Call c, Integer id) throws SQLException {
		return c.one("Network " + id, "SELECT id FROM network WHERE id = ?", id);
	}
}
