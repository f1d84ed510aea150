// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;

/**
 * NetDB_Domain: the DNS domains, known by their full name. Groups have access to a domain through
 * record_owner (NetDB_Owner.add): record type domain (modify it), domain_assign (create names in
 * it) and domain_use (use it as a name).
 */
public final class NetDB_Domain {

	private NetDB_Domain() { }

	/** The id of the domain p_domain_id and/or p_domain. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Domain", "domain", "id", "id", "p_domain_id", "name", "p_domain");
	}

	/** The full name of p_domain_id. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_domain_id");
		return c.one("Domain " + id, "SELECT name FROM domain WHERE id = ?", id).get("name");
	}

	/**
	 * The Domain hash: the Lockable keys, name and domain (the first label and the rest), comment,
	 * delegated?, limited?, and the groups with each access: groups, assign, useAsName.
	 */
	public static Object info(Call c) throws SQLException {
		Integer id = c.integer("p_domain_id");
		Map<String, Object> domain = c.one("Domain " + id, "SELECT CAST(id AS VARCHAR) \"id\", name, comments \"comment\","
			+ " delegated \"delegated?\", limited \"limited?\" FROM domain WHERE id = ?", id);
		String fullname = (String) domain.remove("name");
		int dot = fullname.indexOf('.');
		domain.put("name", (dot > 0) ? fullname.substring(0, dot) : fullname);
		domain.put("domain", (dot > 0) ? fullname.substring(dot + 1) : null);
		domain.putAll(Shapes.stamps(c, "domain", id));
		domain.put("groups", Shapes.groups(c, "domain", id));
		domain.put("assign", Shapes.groups(c, "domain_assign", id));
		domain.put("useAsName", Shapes.groups(c, "domain_use", id));
		return domain;
	}

	/** {full name → id}: all domains, or those p_user_id may use (see can_use). */
	public static Object list(Call c) throws SQLException {
		Integer user = c.integer("p_user_id");
		return c.hash("SELECT name, CAST(id AS VARCHAR) FROM domain d WHERE CAST(? AS INTEGER) IS NULL OR "
			+ may("d.id", "'domain', 'domain_assign'") + " ORDER BY name", user, user, user);
	}

	/** {id, locked} */
	public static Object ins(Call c) throws SQLException {
		String name = c.str("p_domain");
		Integer id = c.insert("INSERT INTO domain (name, limited, delegated, comments, created_by, modified_by) VALUES (?, ?, ?, ?, ?, ?)",
			name, c.bool("p_limited"), c.bool("p_delegated"), c.str("p_comment"), c.op_uid(), c.op_uid());
		Timestamp lock = Lock.take(c, "domain", id);
		Audit.log(c, "domain", id, name, Audit.INSERT);
		Map<String, Object> inserted = new LinkedHashMap<String, Object>();
		inserted.put("id", id.toString());
		inserted.put("locked", lock);
		return inserted;
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_domain_id");
		Lock.check(c, "domain", id);
		Map<String, Object> set = c.present("name", "p_domain_new", "limited", "p_limited", "delegated", "p_delegated",
			"comments", "p_comment");
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("domain", id, set);
		Audit.log(c, "domain", id, (String) handle(c), Audit.UPDATE);
	}

	/** Deletes the domain, its SOA name and its group access; dies while names are in it. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_domain_id");
		Lock.check(c, "domain", id);
		Audit.log(c, "domain", id, (String) handle(c), Audit.DELETE);
		NetDB_Name.delete_names(c, "domain", id);
		c.update("DELETE FROM record_owner WHERE record_type IN ('domain', 'domain_assign', 'domain_use') AND record_id = ?", id);
		c.update("DELETE FROM domain WHERE id = ?", id);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "domain", c.integer("p_domain_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "domain", c.integer("p_domain_id"));
	}

	/** Dies for an unknown p_domain_id; else notes p_op_uid's change of it. */
	public static void verify_and_log(Call c) throws SQLException {
		Integer id = c.integer("p_domain_id");
		c.update_row("domain", id, Map.of("modified", new Timestamp(System.currentTimeMillis()), "modified_by", c.op_uid()));
	}

	/** Whether p_user_id may create names in p_domain_id: all records, or in a group with that (or modify) access. */
	public static Object can_use(Call c) throws SQLException {
		return c.value("SELECT id FROM domain WHERE id = ? AND " + may("id", "'domain', 'domain_assign'"),
			c.integer("p_domain_id"), c.integer("p_user_id"), c.integer("p_user_id")) != null;
	}

	/** Whether p_user_id may use p_domain_id as a name: all records, or in a group with that (or modify) access. */
	public static Object can_use_as_name(Call c) throws SQLException {
		return c.value("SELECT id FROM domain WHERE id = ? AND " + may("id", "'domain', 'domain_use'"),
			c.integer("p_domain_id"), c.integer("p_user_id"), c.integer("p_user_id")) != null;
	}

	/**
	 * An SQL condition: the user in the next two bind parameters has all records, or is in a group
	 * with one of those access kinds (SQL text) on the domain whose id is in that column.
	 */
	private static String may(String column, String kinds) {
		return "(EXISTS (SELECT id FROM netdb_user WHERE id = ? AND all_records) OR EXISTS (SELECT r.owner_id FROM record_owner r"
			+ " JOIN owner_member m ON m.owner_id = r.owner_id WHERE m.user_id = ? AND r.record_id = " + column
			+ " AND r.record_type IN (" + kinds + ")))";
	}
}
