// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.math.BigInteger;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stanford.netdb.IP.IPaddress;
import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Ora;

/**
 * NetDB_IPaddress: the IP addresses reserved, and those in use by a record (table ip_address, see
 * 30_network.sql). An address is found by its hex form (see hex).
 */
public final class NetDB_IPaddress {

	private NetDB_IPaddress() { }

	/** The id of the address p_address_id and/or p_address. */
	public static Object verify_or_die(Call c) throws SQLException {
		Integer id = c.integer("p_address_id");
		String address = c.str("p_address");
		if (id == null && address == null)
			throw Ora.error(Ora.INVALID, "IP address: no id or address was given.");
		String hex = (address == null) ? null : hex(address);
		return c.one("IP address " + ((address == null) ? id : address), "SELECT id FROM ip_address"
			+ " WHERE (CAST(? AS INTEGER) IS NULL OR id = ?) AND (CAST(? AS VARCHAR) IS NULL OR hex = ?)", id, id, hex, hex).get("id");
	}

	/**
	 * {ip_addresses: {address → reserved}}: p_count (1) addresses reserved for p_op_uid, now, in the
	 * address space that holds p_start. With p_exact, the addresses from p_start on, each free or
	 * reserved by p_op_uid already; else the first free ones from p_start on, leaving out the
	 * space's low_res first and high_res last addresses, and with p_contiguous in one run. Free:
	 * neither in use nor reserved.
	 */
	public static Object reserve(Call c) throws SQLException {
		String start = hex(c.str("p_start"));
		int count = (c.integer("p_count") == null) ? 1 : c.integer("p_count");
		boolean exact = Boolean.TRUE.equals(c.bool("p_exact")), contiguous = Boolean.TRUE.equals(c.bool("p_contiguous"));
		Map<String, Object> space = NetDB_IPaddressSpace.holding(c, start, start);
		if (space == null)
			throw Ora.error(Ora.INVALID, "No address space holds " + text(start) + ".");
		BigInteger from = value(start), last = value((String) space.get("last_hex"));
		if (!exact) {
			from = from.max(value((String) space.get("first_hex")).add(count(space.get("low_res"))));
			last = last.subtract(count(space.get("high_res")));
		}
		Set<String> taken = new HashSet<String>();
		for (Map<String, Object> row : c.rows("SELECT hex, referent_type, reserved_by FROM ip_address"
			+ " WHERE LENGTH(hex) = ? AND hex BETWEEN ? AND ?", start.length(), hex(from, start.length()), hex(last, start.length())))
			if (!exact || row.get("referent_type") != null || !c.op_uid().equals(row.get("reserved_by")))
				taken.add((String) row.get("hex"));
		List<String> found = new ArrayList<String>();
		for (BigInteger v = from; found.size() < count && v.compareTo(last) <= 0; v = v.add(BigInteger.ONE)) {
			String h = hex(v, start.length());
			if (!taken.contains(h))
				found.add(h);
			else if (exact)
				throw Ora.error(Ora.INVALID, "The address " + text(h) + " is in use or reserved.");
			else if (contiguous)
				found.clear();
		}
		if (found.size() < count)
			throw Ora.error(Ora.INVALID, "The address space " + space.get("prefix") + " has no " + count
				+ (contiguous ? " contiguous" : "") + " free addresses from " + text(start) + " on.");
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Map<String, Object> reserved = new LinkedHashMap<String, Object>();
		for (String h : found) {
			Integer id = (Integer) c.value("SELECT id FROM ip_address WHERE hex = ?", h);
			boolean renewed = id != null;
			if (renewed)
				c.update("UPDATE ip_address SET reserved = ? WHERE id = ?", now, id);
			else
				id = c.insert("INSERT INTO ip_address (hex, address, reserved, reserved_by) VALUES (?, ?, ?, ?)", h, text(h), now, c.op_uid());
			Audit.log(c, "address", id, text(h), renewed ? Audit.UPDATE : Audit.INSERT);
			reserved.put(text(h), now);
		}
		return Map.of("ip_addresses", reserved);
	}

	/**
	 * Puts p_address, reserved by p_op_uid, in use by the record p_referent_type p_referent_id
	 * (whose lock p_lock is: see NetDB_Network.locked), active p_active (1) with p_PTRpref.
	 */
	public static void accept(Call c) throws SQLException {
		String address = c.str("p_address"), type = c.str("p_referent_type");
		Integer referent = c.integer("p_referent_id");
		NetDB_Network.locked(c, type, referent);
		Integer id = (Integer) c.one("A reservation of " + address + " by you", "SELECT id FROM ip_address"
			+ " WHERE hex = ? AND referent_type IS NULL AND reserved_by = ?", hex(address), c.op_uid()).get("id");
		c.update("UPDATE ip_address SET referent_type = ?, referent_id = ?, active = ?, ptr_pref = ?, reserved = NULL,"
			+ " reserved_by = NULL WHERE id = ?", type, referent, !Boolean.FALSE.equals(c.bool("p_active")), c.integer("p_PTRpref"), id);
		Audit.log(c, "address", id, text(hex(address)), Audit.UPDATE);
	}

	/** Ends p_op_uid's reservation of p_address. */
	public static void cancel(Call c) throws SQLException {
		String address = c.str("p_address");
		Integer id = (Integer) c.one("A reservation of " + address + " by you", "SELECT id FROM ip_address"
			+ " WHERE hex = ? AND referent_type IS NULL AND reserved_by = ?", hex(address), c.op_uid()).get("id");
		Audit.log(c, "address", id, text(hex(address)), Audit.DELETE);
		c.update("DELETE FROM ip_address WHERE id = ?", id);
	}

	public static void upd(Call c) throws SQLException {
		Map<String, Object> row = row(c, c.integer("p_address_id"));
		NetDB_Network.locked(c, (String) row.get("referent_type"), (Integer) row.get("referent_id"));
		c.update_row("ip_address", (Integer) row.get("id"), c.present("active", "p_active", "ptr_pref", "p_PTRpref"));
		Audit.log(c, "address", (Integer) row.get("id"), (String) row.get("address"), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Map<String, Object> row = row(c, c.integer("p_address_id"));
		NetDB_Network.locked(c, (String) row.get("referent_type"), (Integer) row.get("referent_id"));
		Audit.log(c, "address", (Integer) row.get("id"), (String) row.get("address"), Audit.DELETE);
		NetDB_Name.delete_names(c, "address", (Integer) row.get("id"));
		c.update("DELETE FROM ip_address WHERE id = ?", row.get("id"));
	}

	/**
	 * The name nearest to p_ipaddress: a name of the address itself, else one of the network whose
	 * address space holds it; NULL when there is none.
	 */
	public static Object closest_name(Call c) throws SQLException {
		String h = hex(c.str("p_ipaddress"));
		Integer id = (Integer) c.value("SELECT id FROM ip_address WHERE hex = ?", h);
		String name = (id == null) ? null : NetDB_Network.name(c, "address", id);
		Map<String, Object> space = NetDB_IPaddressSpace.holding(c, h, h);
		return (name != null || space == null) ? name : NetDB_Network.name(c, "network", (Integer) space.get("network_id"));
	}

	/** {address → {ip_address, active?, names}} of the addresses in use by the record (type, id). */
	static Map<String, Object> addresses(Call c, String type, Integer id) throws SQLException {
		Map<String, Object> addresses = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT id, address \"ip_address\", active \"active?\" FROM ip_address"
			+ " WHERE referent_type = ? AND referent_id = ? ORDER BY LENGTH(hex), hex", type, id)) {
			row.put("names", NetDB_Name.names(c, "address", (Integer) row.remove("id")));
			addresses.put((String) row.get("ip_address"), row);
		}
		return addresses;
	}

	private static Map<String, Object> row(Call c, Integer id) throws SQLException {
		return c.one("IP address " + id, "SELECT * FROM ip_address WHERE id = ?", id);
	}

	// ---- address arithmetic on the hex form

	/** IPaddress.toString(16) of the address text: 8 hex digits for IPv4, 32 for IPv6. */
	static String hex(String address) throws SQLException {
		try {
			return new IPaddress(address).toString(16);
		} catch (Exception e) {
			throw Ora.error(Ora.INVALID, "'" + address + "' is not an IP address.");
		}
	}

	/** The canonical text of the address in hex form. */
	static String text(String hex) throws SQLException {
		StringBuilder s = new StringBuilder();
		int group = (hex.length() == 8) ? 2 : 4;
		for (int i = 0; i < hex.length(); i += group) {
			if (i > 0)
				s.append((group == 2) ? '.' : ':');
			s.append((group == 2) ? String.valueOf(Integer.parseInt(hex.substring(i, i + 2), 16)) : hex.substring(i, i + 4));
		}
		try {
			return new IPaddress(s.toString()).toString();
		} catch (Exception e) {
			throw Ora.error(Ora.FAILED, "stand-in failure: bad hex address " + hex);
		}
	}

	static BigInteger value(String hex) {
		return new BigInteger(hex, 16);
	}

	/** The hex form of a value, zero-padded to width digits. */
	static String hex(BigInteger value, int width) {
		String h = value.toString(16);
		return "0".repeat(Math.max(0, width - h.length())) + h;
	}

	private static BigInteger count(Object number) {
		return (number == null) ? BigInteger.ZERO : new BigInteger(number.toString());
	}
}
