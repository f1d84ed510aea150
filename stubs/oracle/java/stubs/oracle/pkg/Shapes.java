// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.oracle.Call;

/** The hashes that several packages send in their cursors. */
public final class Shapes {

	private Shapes() { }

	/** {Person}: id, NetID, lastname, name, DirID, RegID, phone, email, dirActive? */
	public static Map<String, Object> person(Call c, Integer id) throws SQLException {
		return c.one("Person " + id, "SELECT CAST(id AS VARCHAR) \"id\", netid \"NetID\", lastname \"lastname\","
			+ " name \"name\", dirid \"DirID\", regid \"RegID\", phone \"phone\", email \"email\", active \"dirActive?\""
			+ " FROM person WHERE id = ?", id);
	}

	/** {k → {Person}} of the person ids a query gives (its first column), keyed by id. */
	public static Map<String, Object> people(Call c, String sql, Object... args) throws SQLException {
		Map<String, Object> people = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows(sql, args)) {
			Integer id = (Integer) row.values().iterator().next();
			people.put(id.toString(), person(c, id));
		}
		return people;
	}

	/**
	 * The Lockable keys of the row of table with that id: created, modified, created.by and
	 * mod.by, from its columns created, modified, created_by and modified_by.
	 */
	public static Map<String, Object> stamps(Call c, String table, Integer id) throws SQLException {
		Map<String, Object> row = c.one(table + " " + id,
			"SELECT created \"created\", modified \"modified\", created_by, modified_by FROM " + table + " WHERE id = ?", id);
		Object created_by = row.remove("created_by"), modified_by = row.remove("modified_by");
		if (created_by != null)
			row.put("created.by", person(c, (Integer) created_by));
		if (modified_by != null)
			row.put("mod.by", person(c, (Integer) modified_by));
		return row;
	}

	/** {groupName → groupName}: the groups of a record (record_owner), by record type and id. */
	public static Map<String, Object> groups(Call c, String record_type, Integer id) throws SQLException {
		return c.hash("SELECT o.name, o.name FROM record_owner r JOIN owner o ON o.id = r.owner_id"
			+ " WHERE r.record_type = ? AND r.record_id = ? ORDER BY o.name", record_type, id);
	}

	/** {Department}: name, id, RegID, consultants {person id → {Person} + primary?} */
	public static Map<String, Object> department(Call c, Integer id) throws SQLException {
		Map<String, Object> department = c.one("Department " + id,
			"SELECT name \"name\", CAST(id AS VARCHAR) \"id\", regid \"RegID\" FROM organization WHERE id = ?", id);
		Map<String, Object> consultants = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT person_id, is_primary FROM consultant WHERE org_id = ?", id)) {
			Map<String, Object> consultant = person(c, (Integer) row.get("person_id"));
			consultant.put("primary?", row.get("is_primary"));
			consultants.put(row.get("person_id").toString(), consultant);
		}
		department.put("consultants", consultants);
		return department;
	}

	/**
	 * {Admin_Team}: the Lockable keys, name, email, phone, comment, groups, departments
	 * {deptName → deptName}, members {k → {Person}}, id.
	 */
	public static Map<String, Object> admin_team(Call c, Integer id) throws SQLException {
		Map<String, Object> team = c.one("Admin team " + id, "SELECT name \"name\", email \"email\", phone \"phone\","
			+ " comments \"comment\", CAST(id AS VARCHAR) \"id\" FROM admin_team WHERE id = ?", id);
		team.putAll(stamps(c, "admin_team", id));
		team.put("groups", groups(c, "adminteam", id));
		team.put("departments", c.hash("SELECT g.name, g.name FROM admin_team_org a JOIN organization g ON g.id = a.org_id"
			+ " WHERE a.ateam_id = ? ORDER BY g.name", id));
		team.put("members", people(c, "SELECT person_id FROM admin_team_member WHERE ateam_id = ?", id));
		return team;
	}
}
