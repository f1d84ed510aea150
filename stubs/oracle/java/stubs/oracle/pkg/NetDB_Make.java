// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_Make: the makes of nodes, known by name. */
public final class NetDB_Make {

	private NetDB_Make() { }

	/** p_make as it is stored. */
	public static Object verify_or_die(Call c) throws SQLException {
		return make(c, c.str("p_make")).get("name");
	}

	/** {name → id} */
	public static Object list(Call c) throws SQLException {
		return c.hash("SELECT name, CAST(id AS VARCHAR) FROM make ORDER BY name");
	}

	public static void ins(Call c) throws SQLException {
		String name = c.str("p_make");
		Audit.log(c, "make", c.insert("INSERT INTO make (name) VALUES (?)", name), name, Audit.INSERT);
	}

	public static void upd(Call c) throws SQLException {
		Integer id = (Integer) make(c, c.str("p_make")).get("id");
		c.update_row("make", id, c.present("name", "p_make_new"));
		Audit.log(c, "make", id, c.str("p_make_new"), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Map<String, Object> make = make(c, c.str("p_make"));
		Audit.log(c, "make", (Integer) make.get("id"), (String) make.get("name"), Audit.DELETE);
		c.update("DELETE FROM make WHERE id = ?", make.get("id"));
	}

	/** The make of that name (ignoring case): its id and name. */
	static Map<String, Object> make(Call c, String name) throws SQLException {
		return c.one("Make '" + name + "'", "SELECT id, name FROM make WHERE lower(name) = lower(?)", name);
	}
}
