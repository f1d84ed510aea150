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
 * NetDB_Name: the DNS names (table dns_name, view dns_name_v; see 40_node.sql): reserved, then
 * accepted for a record, cancelled or deleted. A name's kind in p_name_type is a Record_Type string:
 * alias (CNAME) and mx (MX) point at an A name, domain is an SOA name, the others (node, interface,
 * address, network) are A names of that record.
 */
public final class NetDB_Name {

	private NetDB_Name() { }

	/** {id, reserved}: reserves the p_type name p_name in p_domain for p_op_uid, or renews p_op_uid's reservation of it. */
	public static Object reserve(Call c) throws SQLException {
		String name = c.str("p_name"), domain = c.str("p_domain"), type = c.str("p_type").toUpperCase();
		Integer id = (Integer) c.value("SELECT id FROM dns_name_v WHERE lower(fullname) = lower(?) AND dns_type = ? AND NOT accepted"
			+ " AND reserved_by = ?", name + "." + domain, type, c.op_uid());
		String action = (id == null) ? Audit.INSERT : Audit.UPDATE;
		if (id == null)
			id = create(c, name, domain, type);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		c.update("UPDATE dns_name SET reserved = ?, reserved_by = ? WHERE id = ?", now, c.op_uid(), id);
		Audit.log(c, record_type(type), id, name + "." + domain, action);
		Map<String, Object> reserved = new LinkedHashMap<String, Object>();
		reserved.put("id", id.toString());
		reserved.put("reserved", now);
		return reserved;
	}

	/**
	 * Puts p_fullname in use for p_referent_id (a record id; an alias's or MX's: the id of its A
	 * name) or p_referent_name (an IP address; an alias's or MX's: its A name), with p_mx_pref: the
	 * reservation of the name when there is one, else a new name. Checks p_lock (see locked).
	 */
	public static void accept(Call c) throws SQLException {
		String fullname = c.str("p_fullname"), kind = c.str("p_name_type").toLowerCase();
		String type = kind.equals("alias") ? "CNAME" : kind.equals("mx") ? "MX" : kind.equals("domain") ? "SOA" : "A";
		Integer referent = c.integer("p_referent_id"), alias_of = null;
		String referent_name = c.str("p_referent_name");
		if (type.equals("CNAME") || type.equals("MX")) {
			alias_of = (referent != null) ? referent : (Integer) c.one("A name '" + referent_name + "'",
				"SELECT id FROM dns_name_v WHERE lower(fullname) = lower(?) AND dns_type = 'A' AND accepted", referent_name).get("id");
			kind = null;
			referent = null;
		} else if (referent == null)
			referent = (Integer) c.one("IP address " + referent_name, "SELECT id FROM ip_address WHERE hex = ?",
				NetDB_IPaddress.hex(referent_name)).get("id");
		Integer id = (Integer) c.value("SELECT id FROM dns_name_v WHERE lower(fullname) = lower(?) AND dns_type = ? AND NOT accepted",
			fullname, type);
		String action = (id == null) ? Audit.INSERT : Audit.UPDATE;
		if (id == null)
			id = create(c, host(fullname), (fullname.indexOf('.') > 0) ? fullname.substring(fullname.indexOf('.') + 1) : null, type);
		c.update("UPDATE dns_name SET referent_type = ?, referent_id = ?, alias_of = ?, mx_pref = ?, accepted = TRUE WHERE id = ?",
			kind, referent, alias_of, c.integer("p_mx_pref"), id);
		locked(c, id);
		Audit.log(c, record_type(type), id, fullname, action);
	}

	/** Ends the reservation of p_name_id, or of the p_type name p_fullname. */
	public static void cancel(Call c) throws SQLException {
		Map<String, Object> name = name(c, false);
		Audit.log(c, record_type((String) name.get("dns_type")), (Integer) name.get("id"), (String) name.get("fullname"), Audit.DELETE);
		c.update("DELETE FROM dns_name WHERE id = ?", name.get("id"));
	}

	/** Deletes the name in use p_name_id, or the p_type name p_fullname (and the aliases and MXes of it). */
	public static void del(Call c) throws SQLException {
		Map<String, Object> name = name(c, true);
		locked(c, (Integer) name.get("id"));
		Audit.log(c, record_type((String) name.get("dns_type")), (Integer) name.get("id"), (String) name.get("fullname"), Audit.DELETE);
		c.update("DELETE FROM dns_name WHERE id = ?", name.get("id"));
	}

	/**
	 * The id of the name p_name_id and/or p_fullname of the DNS type p_label ('%' or none: any, an
	 * SOA or A name first), in use, or with check_reserved also only reserved.
	 */
	public static Object verify_or_die(Call c) throws SQLException {
		Integer id = c.integer("p_name_id");
		String fullname = c.str("p_fullname"), label = (c.str("p_label") == null) ? "%" : c.str("p_label").toUpperCase();
		if (id == null && fullname == null)
			throw Ora.error(Ora.INVALID, "Name: no id or name was given.");
		return c.one("Name '" + ((fullname == null) ? id : fullname) + "'", "SELECT id FROM dns_name_v"
			+ " WHERE (CAST(? AS INTEGER) IS NULL OR id = ?) AND (CAST(? AS VARCHAR) IS NULL OR lower(fullname) = lower(?))"
			+ " AND dns_type LIKE ? AND (accepted OR ?) ORDER BY CASE dns_type WHEN 'SOA' THEN 0 WHEN 'A' THEN 1 ELSE 2 END, id",
			id, id, fullname, fullname, label, Boolean.TRUE.equals(c.bool("check_reserved"))).get("id");
	}

	/** The full name of p_name_id. */
	public static Object fullname(Call c) throws SQLException {
		Integer id = c.integer("p_name_id");
		return c.one("Name " + id, "SELECT fullname FROM dns_name_v WHERE id = ?", id).get("fullname");
	}

	/** The node that p_name_id names (through its interface or address, or the A name of an alias), or NULL. */
	public static Object related_node(Call c) throws SQLException {
		String[] referent = referent(c, c.integer("p_name_id"));
		return "node".equals(referent[0]) ? Integer.valueOf(referent[1]) : null;
	}

	/** The network that p_name_id names (or one of its addresses), or NULL. */
	public static Object related_network(Call c) throws SQLException {
		String[] referent = referent(c, c.integer("p_name_id"));
		return "network".equals(referent[0]) ? Integer.valueOf(referent[1]) : null;
	}

	/** Renames (the first label of) p_name_id to p_name_new. */
	public static void update_domain_name(Call c) throws SQLException {
		Integer id = c.integer("p_name_id");
		locked(c, id);
		c.update_row("dns_name", id, c.present("name", "p_name_new"));
		Audit.log(c, "name", id, (String) fullname(c), Audit.UPDATE);
	}

	/** {name id → {A_Name}}: the A names in use of a record (referent type and id). */
	static Map<String, Object> names(Call c, String referent_type, Integer referent_id) throws SQLException {
		Map<String, Object> names = c.hash("SELECT id, name, domain FROM dns_name_v WHERE referent_type = ? AND referent_id = ?"
			+ " AND dns_type = 'A' AND accepted ORDER BY id", referent_type, referent_id);
		for (Map.Entry<String, Object> e : names.entrySet()) {
			@SuppressWarnings("unchecked")
			Map<String, Object> name = (Map<String, Object>) e.getValue();
			name.put("aliases", c.hash("SELECT id, name, domain FROM dns_name_v WHERE alias_of = ? AND dns_type = 'CNAME'"
				+ " AND accepted ORDER BY id", Integer.valueOf(e.getKey())));
			name.put("mxs", c.hash("SELECT id, name, domain, CAST(mx_pref AS VARCHAR) pref FROM dns_name_v WHERE alias_of = ?"
				+ " AND dns_type = 'MX' AND accepted ORDER BY id", Integer.valueOf(e.getKey())));
		}
		return names;
	}

	/** Deletes the names of a record (referent type and id). */
	static void delete_names(Call c, String referent_type, Integer referent_id) throws SQLException {
		for (Map<String, Object> name : c.rows("SELECT id, dns_type, fullname FROM dns_name_v WHERE referent_type = ?"
				+ " AND referent_id = ?", referent_type, referent_id)) {
			Audit.log(c, record_type((String) name.get("dns_type")), (Integer) name.get("id"), (String) name.get("fullname"), Audit.DELETE);
			c.update("DELETE FROM dns_name WHERE id = ?", name.get("id"));
		}
	}

	/**
	 * The record a name names, as {type, id}, with an alias or MX followed to its A name, an
	 * interface to its node, and an address to its record.
	 */
	static String[] referent(Call c, Integer name_id) throws SQLException {
		Map<String, Object> name = c.one("Name " + name_id, "SELECT referent_type, referent_id, alias_of FROM dns_name WHERE id = ?", name_id);
		if (name.get("alias_of") != null)
			return referent(c, (Integer) name.get("alias_of"));
		String type = (String) name.get("referent_type");
		Object id = name.get("referent_id");
		if ("address".equals(type)) {
			Map<String, Object> address = c.row("SELECT referent_type, referent_id FROM ip_address WHERE id = ?", id);
			type = (address == null) ? null : (String) address.get("referent_type");
			id = (address == null) ? null : address.get("referent_id");
		}
		if ("interface".equals(type)) {
			type = "node";
			id = c.value("SELECT node_id FROM interface WHERE id = ?", id);
		}
		return new String[] { type, (id == null) ? null : id.toString() };
	}

	/** When the call has p_lock: dies unless it is the lock of the record (node, network, domain) the name is of. */
	static void locked(Call c, Integer name_id) throws SQLException {
		String[] referent = referent(c, name_id);
		if ("domain".equals(referent[0]))
			Lock.check(c, "domain", Integer.valueOf(referent[1]));
		else if (referent[1] != null)
			NetDB_Network.locked(c, referent[0], Integer.valueOf(referent[1]));
	}

	/** A new name of that DNS type; dies for a domain that is not there (but for an SOA name) or a name in use. */
	private static Integer create(Call c, String name, String domain, String type) throws SQLException {
		Object domain_id = c.value("SELECT id FROM domain WHERE lower(name) = lower(?)", domain);
		if (domain_id == null && !type.equals("SOA"))
			throw Ora.not_found("Domain '" + domain + "'");
		if (!type.equals("MX") && c.value("SELECT id FROM dns_name_v WHERE lower(fullname) = lower(?) AND dns_type = ?",
				name + "." + domain, type) != null)
			throw Ora.error(Ora.INVALID, "The name " + name + "." + domain + " is already in use or reserved.");
		return c.insert("INSERT INTO dns_name (name, domain_id, zone, dns_type) VALUES (?, ?, ?, ?)",
			name, domain_id, (domain_id == null) ? domain : null, type);
	}

	/** The name p_name_id, or the p_type (any when none) name p_fullname, in use or only reserved: id, dns_type, fullname. */
	private static Map<String, Object> name(Call c, boolean accepted) throws SQLException {
		Integer id = c.integer("p_name_id");
		String fullname = c.str("p_fullname"), type = (c.str("p_type") == null) ? "%" : c.str("p_type").toUpperCase();
		return c.one((accepted ? "Name '" : "Reserved name '") + ((fullname == null) ? id : fullname) + "'",
			"SELECT id, dns_type, fullname FROM dns_name_v WHERE (id = ? OR lower(fullname) = lower(?) AND dns_type LIKE ?)"
			+ " AND accepted = ? ORDER BY id", id, fullname, type, accepted);
	}

	private static String host(String fullname) {
		return (fullname.indexOf('.') > 0) ? fullname.substring(0, fullname.indexOf('.')) : fullname;
	}

	/** The audit record type of a name of that DNS type. */
	private static String record_type(String type) {
		return type.equals("CNAME") ? "alias" : type.equals("MX") ? "mx" : "name";
	}
}
