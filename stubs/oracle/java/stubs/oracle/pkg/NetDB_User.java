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
 * NetDB_User: the users, each a person (same id), with their privileges, departments, groups
 * (record_owner, type "user") and settings.
 */
public final class NetDB_User {

	static final String FROM = "netdb_user u JOIN person p ON p.id = u.id";

	private NetDB_User() { }

	/** The id of the user p_user_id and/or p_netid; with both, they must be the same user. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("User", FROM, "u.id", "u.id", "p_user_id", "p.netid", "p_netid");
	}

	/** The netid of the user p_user_id. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		return c.one("User " + id, "SELECT p.netid FROM " + FROM + " WHERE u.id = ?", id).get("netid");
	}

	/** The User hash of p_user_id (see user). */
	public static Object info(Call c) throws SQLException {
		return user(c, c.integer("p_user_id"));
	}

	/** The User hash of the user p_user_id and/or p_netid, who logs in now (last_login). */
	public static Object login(Call c) throws SQLException {
		Integer id = (Integer) verify_or_die(c);
		c.update("UPDATE netdb_user SET last_login = ? WHERE id = ?", new Timestamp(System.currentTimeMillis()), id);
		return user(c, id);
	}

	/** {id, locked}: makes the person p_person_id a user, locked by p_op_uid. */
	public static Object ins(Call c) throws SQLException {
		Integer id = c.integer("p_person_id");
		c.one("Person " + id, "SELECT id FROM person WHERE id = ?", id);
		c.update("INSERT INTO netdb_user (id, created_by, modified_by) VALUES (?, ?, ?)", id, c.op_uid(), c.op_uid());
		c.update_row("netdb_user", id, settings(c));
		Audit.log(c, "user", id, name(c, id), Audit.INSERT);
		return Map.of("id", id.toString(), "locked", Lock.take(c, "netdb_user", id));
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		Lock.check(c, "netdb_user", id);
		Map<String, Object> set = settings(c);
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("netdb_user", id, set);
		Audit.log(c, "user", id, name(c, id), Audit.UPDATE);
	}

	/** Deletes the user (the person stays), with its groups, privileges and departments. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		Lock.check(c, "netdb_user", id);
		Audit.log(c, "user", id, name(c, id), Audit.DELETE);
		NetDB_Owner.drop(c, "user", id);
		c.update("DELETE FROM netdb_user WHERE id = ?", id);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "netdb_user", c.integer("p_user_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "netdb_user", c.integer("p_user_id"));
	}

	/** Dies unless p_user_id is a user; logs a change to it (after its child calls). */
	public static void verify_and_log(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		Audit.log(c, "user", id, name(c, id), Audit.UPDATE);
	}

	/** p_action insert or delete: the department p_org_id of the user p_user_id. */
	public static void org(Call c) throws SQLException {
		Integer id = c.integer("p_user_id"), org = c.integer("p_org_id");
		Lock.check(c, "netdb_user", id);
		c.one("Department " + org, "SELECT id FROM organization WHERE id = ?", org);
		c.update("DELETE FROM user_org WHERE user_id = ? AND org_id = ?", id, org);
		if (NetDB_Owner.adds(c, "insert", "delete"))
			c.update("INSERT INTO user_org (user_id, org_id) VALUES (?, ?)", id, org);
	}

	/** p_action add or remove: the privilege p_access_name (or p_access_id) of the user p_user_id. */
	public static void users_access(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		Lock.check(c, "netdb_user", id);
		Integer privilege = c.id_or_die("Privilege", "privilege", "id", "id", "p_access_id", "label", "p_access_name");
		c.update("DELETE FROM user_privilege WHERE user_id = ? AND privilege_id = ?", id, privilege);
		if (NetDB_Owner.adds(c, "add", "remove"))
			c.update("INSERT INTO user_privilege (user_id, privilege_id) VALUES (?, ?)", id, privilege);
	}

	/** The columns of netdb_user that the call gives: a NULL flag leaves its flag alone. */
	private static Map<String, Object> settings(Call c) throws SQLException {
		Map<String, Object> set = c.present("default_group", "p_def_group", "default_domain", "p_def_domain",
			"starting_address", "p_starting_address", "comments", "p_comment");
		for (String flag : new String[] { "active", "all_records", "all_groups" })
			if (c.get("p_" + flag) != null)
				set.put(flag, c.bool("p_" + flag));
		return set;
	}

	/** "netid" of the user with that id; dies when there is none. */
	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("User " + id, "SELECT p.netid FROM " + FROM + " WHERE u.id = ?", id).get("netid");
	}

	/**
	 * The User hash (info, login): the {Person} keys of the user, the user's own active? (beside
	 * the person's dirActive?), flags and settings, the Lockable keys, groups, records
	 * {privilege → display name} and departments {name → {Department}}.
	 */
	static Map<String, Object> user(Call c, Integer id) throws SQLException {
		Map<String, Object> own = c.one("User " + id, "SELECT active \"active?\", all_groups \"all_groups?\","
			+ " all_records \"all_objects?\", last_login \"last_login\", comments \"comment\","
			+ " COALESCE(default_domain, ' ') \"default_domain\", default_group \"default_group\","
			+ " starting_address \"starting_address\" FROM netdb_user WHERE id = ?", id);
		Map<String, Object> user = Shapes.person(c, id);
		user.putAll(own);
		user.putAll(Shapes.stamps(c, "netdb_user", id));
		user.put("groups", Shapes.groups(c, "user", id));
		user.put("records", c.hash("SELECT p.label, p.display_name FROM user_privilege up"
			+ " JOIN privilege p ON p.id = up.privilege_id WHERE up.user_id = ? ORDER BY p.label", id));
		Map<String, Object> departments = new LinkedHashMap<String, Object>();
		for (Map<String, Object> org : c.rows("SELECT g.id, g.name FROM user_org u JOIN organization g ON g.id = u.org_id"
				+ " WHERE u.user_id = ? ORDER BY g.name", id))
			departments.put((String) org.get("name"), Shapes.department(c, (Integer) org.get("id")));
		user.put("departments", departments);
		return user;
	}
}
