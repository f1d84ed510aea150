// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;
import stubs.oracle.Ora;

/**
 * NetDB_Owner: the groups, and the groups of any record (record_owner). A user's groups are the
 * groups it is a member of (owner_member).
 */
public final class NetDB_Owner {

	/** The table of a record type, where it is not the type's own name. */
	private static final Map<String, String> TABLES = Map.of("user", "netdb_user", "adminteam", "admin_team");

	private NetDB_Owner() { }

	/** The id of the group p_owner_id and/or p_name. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Group", "owner", "id", "id", "p_owner_id", "name", "p_name");
	}

	/** {Group}: the Lockable keys, name, comment, id */
	public static Object info(Call c) throws SQLException {
		Integer id = c.integer("p_owner_id");
		Map<String, Object> group = c.one("Group " + id,
			"SELECT name \"name\", description \"comment\", CAST(id AS VARCHAR) \"id\" FROM owner WHERE id = ?", id);
		group.putAll(Shapes.stamps(c, "owner", id));
		return group;
	}

	/** {name → comment}: the groups of the user p_user_id, or all groups for a user with all_groups. */
	public static Object list(Call c) throws SQLException {
		Integer user = c.integer("p_user_id");
		return c.hash("SELECT name, COALESCE(description, ' ') FROM owner WHERE id IN (SELECT owner_id FROM owner_member"
			+ " WHERE user_id = ?) OR EXISTS (SELECT id FROM netdb_user WHERE id = ? AND all_groups) ORDER BY name", user, user);
	}

	/** {id, locked} */
	public static Object ins(Call c) throws SQLException {
		Integer id = c.insert("INSERT INTO owner (name, description, created_by, modified_by) VALUES (?, ?, ?, ?)",
			c.str("p_name"), c.str("p_description"), c.op_uid(), c.op_uid());
		Audit.log(c, "owner", id, c.str("p_name"), Audit.INSERT);
		return Map.of("id", id.toString(), "locked", Lock.take(c, "owner", id));
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_owner_id");
		Lock.check(c, "owner", id);
		Map<String, Object> set = c.present("name", "p_name_new", "description", "p_description");
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("owner", id, set);
		Audit.log(c, "owner", id, name(c, id), Audit.UPDATE);
	}

	/** Deletes the group, and with it its place in the groups of every record. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_owner_id");
		Lock.check(c, "owner", id);
		Audit.log(c, "owner", id, name(c, id), Audit.DELETE);
		c.update("DELETE FROM owner WHERE id = ?", id);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "owner", c.integer("p_owner_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "owner", c.integer("p_owner_id"));
	}

	/** Adds the group p_name (or p_owner_id) to the groups of the record p_record_type p_record_id. */
	public static void add(Call c) throws SQLException {
		Integer owner = link(c);
		c.update("INSERT INTO record_owner (owner_id, record_type, record_id) VALUES (?, ?, ?)",
			owner, type(c), c.integer("p_record_id"));
	}

	/** Removes the group p_name (or p_owner_id) from the groups of the record. */
	public static void remove(Call c) throws SQLException {
		c.update("DELETE FROM record_owner WHERE owner_id = ? AND record_type = ? AND record_id = ?",
			link(c), type(c), c.integer("p_record_id"));
	}

	/**
	 * Whether the user p_user_id may change the record p_record_type p_record_id: a user with
	 * all_records may change any; else it must be a member of one of the record's groups (of the
	 * group itself, for a group). An interface has the groups of its node, an address those of
	 * the record it belongs to.
	 */
	public static Object check_access(Call c) throws SQLException {
		Integer user = c.integer("p_user_id"), id = c.integer("p_record_id");
		String type = type(c);
		if (c.value("SELECT id FROM netdb_user WHERE id = ? AND all_records", user) != null)
			return true;
		for (int up = 0; up < 2 && ("interface".equals(type) || "address".equals(type)); up++) {
			Map<String, Object> parent = "interface".equals(type)
				? c.row("SELECT CAST('node' AS VARCHAR) t, node_id i FROM interface WHERE id = ?", id)
				: c.row("SELECT referent_type t, referent_id i FROM ip_address WHERE id = ?", id);
			if (parent == null)
				return false;
			type = (String) parent.get("t");
			id = (Integer) parent.get("i");
		}
		if ("owner".equals(type))
			return c.value("SELECT owner_id FROM owner_member WHERE owner_id = ? AND user_id = ?", id, user) != null;
		return c.value("SELECT r.owner_id FROM record_owner r JOIN owner_member m ON m.owner_id = r.owner_id"
			+ " WHERE r.record_type = ? AND r.record_id = ? AND m.user_id = ?", type, id, user) != null;
	}

	/** For a record's del: forgets the record's groups. */
	static void drop(Call c, String record_type, Integer id) throws SQLException {
		c.update("DELETE FROM record_owner WHERE record_type = ? AND record_id = ?", record_type, id);
	}

	/** Whether p_action is the adding word (true) or the removing one (false); dies on any other. */
	static boolean adds(Call c, String adding, String removing) throws SQLException {
		String action = String.valueOf(c.str("p_action")).toLowerCase(Locale.ROOT);
		if (!action.equals(adding) && !action.equals(removing))
			throw Ora.error(Ora.INVALID, "p_action must be " + adding + " or " + removing + ", not '" + c.str("p_action") + "'");
		return action.equals(adding);
	}

	/**
	 * For add and remove: checks p_lock against the record's own table when that table is lockable
	 * (a user, admin team, node, ...), and gives the group's id.
	 */
	private static Integer link(Call c) throws SQLException {
		String table = TABLES.getOrDefault(type(c), type(c));
		if (c.value("SELECT column_name FROM information_schema.columns WHERE table_name = ? AND column_name = 'LOCKED'",
				table.toUpperCase(Locale.ROOT)) != null)
			Lock.check(c, table, c.integer("p_record_id"));
		return c.id_or_die("Group", "owner", "id", "id", "p_owner_id", "name", "p_name");
	}

	private static String type(Call c) throws SQLException {
		String type = c.str("p_record_type");
		if (type == null)
			throw Ora.error(Ora.INVALID, "p_record_type must be given.");
		return type.toLowerCase(Locale.ROOT);
	}

	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("Group " + id, "SELECT name FROM owner WHERE id = ?", id).get("name");
	}
}
