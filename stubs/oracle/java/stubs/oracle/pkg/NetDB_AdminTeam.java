// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Lock;

/** NetDB_AdminTeam: the admin teams, with their members (people), departments and groups. */
public final class NetDB_AdminTeam {

	private NetDB_AdminTeam() { }

	/** The id of the admin team p_ateam_id and/or p_name. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Admin team", "admin_team", "id", "id", "p_ateam_id", "name", "p_name");
	}

	/** The name of the admin team p_ateam_id. */
	public static Object handle(Call c) throws SQLException {
		return name(c, c.integer("p_ateam_id"));
	}

	/** {Admin_Team} */
	public static Object info(Call c) throws SQLException {
		return Shapes.admin_team(c, c.integer("p_ateam_id"));
	}

	/** {id, locked} */
	public static Object ins(Call c) throws SQLException {
		Integer id = c.insert("INSERT INTO admin_team (name, email, phone, comments, created_by, modified_by)"
			+ " VALUES (?, ?, ?, ?, ?, ?)", c.str("p_name"), c.str("p_email"), c.str("p_phone"), c.str("p_comments"),
			c.op_uid(), c.op_uid());
		Audit.log(c, "adminteam", id, c.str("p_name"), Audit.INSERT);
		return Map.of("id", id.toString(), "locked", Lock.take(c, "admin_team", id));
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_ateam_id");
		Lock.check(c, "admin_team", id);
		Map<String, Object> set = c.present("name", "p_name_new", "email", "p_email", "phone", "p_phone", "comments", "p_comments");
		set.put("modified", new Timestamp(System.currentTimeMillis()));
		set.put("modified_by", c.op_uid());
		c.update_row("admin_team", id, set);
		Audit.log(c, "adminteam", id, name(c, id), Audit.UPDATE);
	}

	/** Deletes the admin team, with its members, departments and groups. */
	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_ateam_id");
		Lock.check(c, "admin_team", id);
		Audit.log(c, "adminteam", id, name(c, id), Audit.DELETE);
		NetDB_Owner.drop(c, "adminteam", id);
		c.update("DELETE FROM admin_team WHERE id = ?", id);
	}

	/** {locked} */
	public static Object lock_record(Call c) throws SQLException {
		return Map.of("locked", Lock.take(c, "admin_team", c.integer("p_ateam_id")));
	}

	public static void unlock_record(Call c) throws SQLException {
		Lock.release(c, "admin_team", c.integer("p_ateam_id"));
	}

	/** Dies unless p_ateam_id is an admin team; logs a change to it (after its child calls). */
	public static void verify_and_log(Call c) throws SQLException {
		Integer id = c.integer("p_ateam_id");
		Audit.log(c, "adminteam", id, name(c, id), Audit.UPDATE);
	}

	/** p_action add or remove: the person p_person_id as a member of the team p_ateam_id. */
	public static void member(Call c) throws SQLException {
		Integer id = c.integer("p_ateam_id"), person = c.integer("p_person_id");
		Lock.check(c, "admin_team", id);
		c.one("Person " + person, "SELECT id FROM person WHERE id = ?", person);
		c.update("DELETE FROM admin_team_member WHERE ateam_id = ? AND person_id = ?", id, person);
		if (NetDB_Owner.adds(c, "add", "remove"))
			c.update("INSERT INTO admin_team_member (ateam_id, person_id) VALUES (?, ?)", id, person);
	}

	/** p_action add or remove: the department p_org_id of the team p_ateam_id. */
	public static void org(Call c) throws SQLException {
		Integer id = c.integer("p_ateam_id"), org = c.integer("p_org_id");
		Lock.check(c, "admin_team", id);
		c.one("Department " + org, "SELECT id FROM organization WHERE id = ?", org);
		c.update("DELETE FROM admin_team_org WHERE ateam_id = ? AND org_id = ?", id, org);
		if (NetDB_Owner.adds(c, "add", "remove"))
			c.update("INSERT INTO admin_team_org (ateam_id, org_id) VALUES (?, ?)", id, org);
	}

	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("Admin team " + id, "SELECT name FROM admin_team WHERE id = ?", id).get("name");
	}
}
