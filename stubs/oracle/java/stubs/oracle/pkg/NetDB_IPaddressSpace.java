// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import stanford.netdb.IP.Prefix;
import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;
import stubs.oracle.Ora;

/**
 * NetDB_IPaddressSpace: the address spaces (prefixes) of networks, known by their prefix; each is
 * locked through its network. Its pool is the addresses in use by it (referent 'addressspace').
 */
public final class NetDB_IPaddressSpace {

	private NetDB_IPaddressSpace() { }

	/** The id of the space p_ias_id and/or p_prefix. */
	public static Object verify_or_die(Call c) throws SQLException {
		Integer id = c.integer("p_ias_id");
		String prefix = c.str("p_prefix");
		if (id == null && prefix == null)
			throw Ora.error(Ora.INVALID, "Address space: no id or prefix was given.");
		return c.one("Address space " + ((prefix == null) ? id : prefix), "SELECT id FROM address_space"
			+ " WHERE (CAST(? AS INTEGER) IS NULL OR id = ?) AND (CAST(? AS VARCHAR) IS NULL OR prefix = ?)",
			id, id, (prefix == null) ? null : prefix(prefix).toString(), (prefix == null) ? null : prefix(prefix).toString()).get("id");
	}

	/** The id of the network of the space p_ias_id. */
	public static Object get_parent_id(Call c) throws SQLException {
		return row(c, c.integer("p_ias_id")).get("network_id");
	}

	/** The id of the space with the longest prefix that holds the address or prefix p_ip, or NULL. */
	public static Object containing(Call c) throws SQLException {
		String ip = c.str("p_ip");
		Map<String, Object> space = ip.contains("/") ? holding(c, prefix(ip)) : holding(c, NetDB_IPaddress.hex(ip), NetDB_IPaddress.hex(ip));
		return (space == null) ? null : space.get("id");
	}

	/** The Address_Space hash of p_ias_id (see space). */
	public static Object info(Call c) throws SQLException {
		return space(c, row(c, c.integer("p_ias_id")));
	}

	/** {prefix → Address_Space hash}, of the spaces p_user_id may see when it is given (see NetDB_Network.visible) */
	public static Object list(Call c) throws SQLException {
		Map<String, Object> spaces = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT * FROM address_space ORDER BY LENGTH(first_hex), first_hex"))
			if (NetDB_Network.visible(c, "addressspace", (Integer) row.get("id")))
				spaces.put((String) row.get("prefix"), space(c, row));
		return spaces;
	}

	/** {id}: p_prefix in the network p_network_id, locked p_lock. */
	public static Object ins(Call c) throws SQLException {
		Integer network = c.integer("p_network_id");
		Lock.check(c, "network", network);
		Prefix p = within_limits(c, prefix(c.str("p_prefix")));
		Integer id = c.insert("INSERT INTO address_space (network_id, prefix, prefix_length, first_hex, last_hex, low_res, high_res,"
			+ " comments) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", network, p.toString(), p.prefix_length(), p.address().toString(16),
			p.broadcast().toString(16), c.integer("p_lowres"), c.integer("p_highres"), c.str("p_comment"));
		Audit.log(c, "addressspace", id, p.toString(), Audit.INSERT);
		return Map.of("id", id.toString());
	}

	/** Sets the space's prefix, network (locked p_net_lock), comment and reserve counts. No cursor. */
	public static Object upd(Call c) throws SQLException {
		Map<String, Object> row = row(c, c.integer("p_ias_id"));
		Integer id = (Integer) row.get("id");
		Lock.check(c, "network", (Integer) row.get("network_id"));
		Map<String, Object> set = c.present("comments", "p_comment", "low_res", "p_lowres", "high_res", "p_highres");
		Integer network = c.integer("p_network_id");
		if (network != null && !network.equals(row.get("network_id"))) {
			NetDB_Network.net_locked(c, "p_net_lock", network);
			set.put("network_id", network);
		}
		if (c.get("p_new_prefix") != null) {
			Prefix p = within_limits(c, prefix(c.str("p_new_prefix")));
			set.putAll(Map.of("prefix", p.toString(), "prefix_length", p.prefix_length(), "first_hex", p.address().toString(16),
				"last_hex", p.broadcast().toString(16)));
		}
		c.update_row("address_space", id, set);
		Audit.log(c, "addressspace", id, (String) row(c, id).get("prefix"), Audit.UPDATE);
		return null;
	}

	/** Deletes the space with its pool, DHCP settings and owners. */
	public static void del(Call c) throws SQLException {
		Map<String, Object> row = row(c, c.integer("p_ias_id"));
		Lock.check(c, "network", (Integer) row.get("network_id"));
		drop(c, (Integer) row.get("id"), (String) row.get("prefix"));
	}

	/** Moves the space p_ias_id (its network locked p_lock) to the network p_network_id (locked p_net_lock). */
	public static void move(Call c) throws SQLException {
		Map<String, Object> row = row(c, c.integer("p_ias_id"));
		Lock.check(c, "network", (Integer) row.get("network_id"));
		Integer network = c.integer("p_network_id");
		NetDB_Network.net_locked(c, "p_net_lock", network);
		c.update("UPDATE address_space SET network_id = ? WHERE id = ?", network, row.get("id"));
		Audit.log(c, "addressspace", (Integer) row.get("id"), (String) row.get("prefix"), Audit.UPDATE);
	}

	/** Dies unless p_prefix, a part of a space being split, is within the prefix lengths and change allowed. */
	public static void validate_split(Call c) throws SQLException {
		Prefix p = within_limits(c, prefix(c.str("p_prefix")));
		Map<String, Object> old = holding(c, p);
		if (old != null)
			change(c, (String) old.get("prefix"), p.prefix_length() - (Integer) old.get("prefix_length"));
	}

	/**
	 * Dies unless p_prefix, the join of spaces of the network p_network_id, is within the prefix
	 * lengths allowed and holds whole every space it overlaps, each of that network and within the
	 * prefix length change allowed.
	 */
	public static void validate_join(Call c) throws SQLException {
		Prefix p = within_limits(c, prefix(c.str("p_prefix")));
		String first = p.address().toString(16), last = p.broadcast().toString(16);
		for (Map<String, Object> space : c.rows("SELECT * FROM address_space WHERE LENGTH(first_hex) = ? AND first_hex <= ?"
			+ " AND last_hex >= ?", first.length(), last, first)) {
			if (((String) space.get("first_hex")).compareTo(first) < 0 || ((String) space.get("last_hex")).compareTo(last) > 0)
				throw Ora.error(Ora.INVALID, "The address space " + space.get("prefix") + " is not inside " + p + ".");
			if (c.integer("p_network_id") != null && !c.integer("p_network_id").equals(space.get("network_id")))
				throw Ora.error(Ora.INVALID, "The address space " + space.get("prefix") + " belongs to another network.");
			change(c, (String) space.get("prefix"), (Integer) space.get("prefix_length") - p.prefix_length());
		}
	}

	/**
	 * The Address_Space hash of a row of address_space: id (an Integer), addr_space_prefix, low_res,
	 * high_res, comment, groups, dhcp_options, and dhcp_addresses (its pool) when it has any.
	 */
	static Map<String, Object> space(Call c, Map<String, Object> row) throws SQLException {
		Integer id = (Integer) row.get("id");
		Map<String, Object> space = new LinkedHashMap<String, Object>();
		space.put("id", id);
		space.put("addr_space_prefix", row.get("prefix"));
		space.put("low_res", row.get("low_res"));
		space.put("high_res", row.get("high_res"));
		space.put("comment", row.get("comments"));
		space.put("groups", Shapes.groups(c, "addressspace", id));
		space.put("dhcp_options", NetDB_DHCPoption.settings(c, "addressspace", id));
		Map<String, Object> pool = NetDB_IPaddress.addresses(c, "addressspace", id);
		if (!pool.isEmpty())
			space.put("dhcp_addresses", pool);
		return space;
	}

	/** Deletes the space (id, prefix) with its pool, DHCP settings and owners. */
	static void drop(Call c, Integer id, String prefix) throws SQLException {
		Audit.log(c, "addressspace", id, prefix, Audit.DELETE);
		NetDB_Network.drop_parts(c, "addressspace", id);
		c.update("DELETE FROM address_space WHERE id = ?", id);
	}

	/** The row of address_space with the longest prefix holding first .. last (hex forms), or null. */
	static Map<String, Object> holding(Call c, String first, String last) throws SQLException {
		return c.row("SELECT * FROM address_space WHERE LENGTH(first_hex) = ? AND first_hex <= ? AND last_hex >= ?"
			+ " ORDER BY prefix_length DESC FETCH FIRST 1 ROWS ONLY", first.length(), first, last);
	}

	private static Map<String, Object> holding(Call c, Prefix p) throws SQLException {
		return holding(c, p.address().toString(16), p.broadcast().toString(16));
	}

	private static Map<String, Object> row(Call c, Integer id) throws SQLException {
		return c.one("Address space " + id, "SELECT * FROM address_space WHERE id = ?", id);
	}

	private static Prefix prefix(String text) throws SQLException {
		try {
			return new Prefix(text);
		} catch (Exception e) {
			throw Ora.error(Ora.INVALID, "'" + text + "' is not a prefix.");
		}
	}

	/** The prefix; dies when its length is outside v4/v6 Min/MaxPrefixLength. */
	private static Prefix within_limits(Call c, Prefix p) throws SQLException {
		String family = (p.address().toString(16).length() == 8) ? "v4" : "v6";
		int min = setting(c, family + "MinPrefixLength"), max = setting(c, family + "MaxPrefixLength");
		if (p.prefix_length() < min || p.prefix_length() > max)
			throw Ora.error(Ora.INVALID, "The prefix " + p + " is not " + min + " to " + max + " bits long.");
		return p;
	}

	/** Dies when a prefix length change of the space is more than MaxPrefixLengthChange. */
	private static void change(Call c, String prefix, int bits) throws SQLException {
		if (bits > setting(c, "MaxPrefixLengthChange"))
			throw Ora.error(Ora.INVALID, "The prefix length of " + prefix + " would change by more than "
				+ setting(c, "MaxPrefixLengthChange") + " bits.");
	}

	static int setting(Call c, String label) throws SQLException {
		return Integer.parseInt((String) c.one("Default " + label, "SELECT setting FROM netdb_default WHERE label = ?", label).get("setting"));
	}
}
