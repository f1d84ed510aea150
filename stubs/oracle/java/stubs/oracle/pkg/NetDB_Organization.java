// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.oracle.Audit;
import stubs.oracle.Call;
import stubs.oracle.Ora;

/** NetDB_Organization: the departments, and their consultants. */
public final class NetDB_Organization {

	private NetDB_Organization() { }

	/** The id of the department p_org_id and/or p_name. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Department", "organization", "id", "id", "p_org_id", "name", "p_name");
	}

	/** The name of the department p_org_id. */
	public static Object handle(Call c) throws SQLException {
		return name(c, c.integer("p_org_id"));
	}

	/** {Department} */
	public static Object info(Call c) throws SQLException {
		return Shapes.department(c, c.integer("p_org_id"));
	}

	/** {id → {Department}}, of the departments whose names are like p_filter when it is given */
	public static Object list(Call c) throws SQLException {
		String filter = c.str("p_filter");
		Map<String, Object> list = new LinkedHashMap<String, Object>();
		for (Map<String, Object> row : c.rows("SELECT id FROM organization WHERE CAST(? AS VARCHAR) IS NULL"
				+ " OR lower(name) LIKE lower(?) ORDER BY name", filter, filter))
			list.put(row.get("id").toString(), Shapes.department(c, (Integer) row.get("id")));
		return list;
	}

	/** {id} */
	public static Object ins(Call c) throws SQLException {
		Integer id = c.insert("INSERT INTO organization (name, regid) VALUES (?, ?)", c.str("p_name"), c.str("p_reg_id"));
		Audit.log(c, "department", id, c.str("p_name"), Audit.INSERT);
		return Map.of("id", id.toString());
	}

	/** Renames the department p_org_id and/or sets its RegID; the caller reads no cursor. */
	public static Object upd(Call c) throws SQLException {
		Integer id = c.integer("p_org_id");
		c.update_row("organization", id, c.present("name", "p_name_new", "regid", "p_reg_id"));
		Audit.log(c, "department", id, name(c, id), Audit.UPDATE);
		return null;
	}

	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_org_id");
		Audit.log(c, "department", id, name(c, id), Audit.DELETE);
		c.update("DELETE FROM organization WHERE id = ?", id);
	}

	/**
	 * Puts the department p_id_new wherever p_id_old is (its consultants, users, admin teams, ...),
	 * and deletes p_id_old; the caller reads no cursor.
	 */
	public static Object supplant(Call c) throws SQLException {
		Integer old_id = c.integer("p_id_old"), new_id = c.integer("p_id_new");
		String old_name = name(c, old_id);
		name(c, new_id);
		for (String[] link : new String[][] { { "consultant", "person_id" }, { "user_org", "user_id" }, { "admin_team_org", "ateam_id" } })
			c.update("DELETE FROM " + link[0] + " WHERE org_id = ? AND " + link[1] + " IN (SELECT " + link[1] + " FROM " + link[0]
				+ " WHERE org_id = ?)", old_id, new_id);
		c.repoint("organization", old_id, new_id);
		Audit.log(c, "department", old_id, old_name, Audit.DELETE);
		c.update("DELETE FROM organization WHERE id = ?", old_id);
		return null;
	}

	/** p_action insert, update or delete: the person p_person_id as a consultant (p_primary) of p_org_name. */
	public static void consultant(Call c) throws SQLException {
		Integer org = c.id_or_die("Department", "organization", "id", "id", "p_org_id", "name", "p_org_name");
		Integer person = c.integer("p_person_id");
		c.one("Person " + person, "SELECT id FROM person WHERE id = ?", person);
		String action = String.valueOf(c.str("p_action")).toLowerCase(Locale.ROOT);
		if (!Set.of("insert", "update", "delete").contains(action))
			throw Ora.error(Ora.INVALID, "p_action must be insert, update or delete, not '" + c.str("p_action") + "'");
		if (c.update("DELETE FROM consultant WHERE org_id = ? AND person_id = ?", org, person) == 0 && !action.equals("insert"))
			throw Ora.not_found("Consultant " + person + " of department " + org);
		if (!action.equals("delete"))
			c.update("INSERT INTO consultant (org_id, person_id, is_primary) VALUES (?, ?, ?)", org, person,
				Boolean.TRUE.equals(c.bool("p_primary")));
	}

	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("Department " + id, "SELECT name FROM organization WHERE id = ?", id).get("name");
	}
}
