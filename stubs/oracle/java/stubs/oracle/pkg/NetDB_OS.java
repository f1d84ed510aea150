// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_OS: the operating systems of nodes, known by name. */
public final class NetDB_OS {

	private NetDB_OS() { }

	/** p_os as it is stored. */
	public static Object verify_or_die(Call c) throws SQLException {
		return os(c, c.str("p_os")).get("name");
	}

	/** {name → description} (" " when there is none: the caller drops a null), like p_filter when given */
	public static Object list(Call c) throws SQLException {
		String filter = c.str("p_filter");
		return c.hash("SELECT name, COALESCE(description, ' ') FROM os"
			+ " WHERE CAST(? AS VARCHAR) IS NULL OR lower(name) LIKE lower(?) ORDER BY name", filter, filter);
	}

	public static void ins(Call c) throws SQLException {
		String name = c.str("p_os");
		Integer id = c.insert("INSERT INTO os (name, description) VALUES (?, ?)", name, c.str("p_description"));
		Audit.log(c, "os", id, name, Audit.INSERT);
	}

	public static void upd(Call c) throws SQLException {
		Integer id = (Integer) os(c, c.str("p_os")).get("id");
		c.update_row("os", id, c.present("name", "p_os_new", "description", "p_description"));
		Audit.log(c, "os", id, c.str("p_os_new"), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Map<String, Object> os = os(c, c.str("p_os"));
		Audit.log(c, "os", (Integer) os.get("id"), (String) os.get("name"), Audit.DELETE);
		c.update("DELETE FROM os WHERE id = ?", os.get("id"));
	}

	/** Puts p_os_new wherever p_os_old is, and deletes p_os_old. */
	public static void supplant(Call c) throws SQLException {
		Map<String, Object> old = os(c, c.str("p_os_old"));
		c.repoint("os", (Integer) old.get("id"), (Integer) os(c, c.str("p_os_new")).get("id"));
		Audit.log(c, "os", (Integer) old.get("id"), (String) old.get("name"), Audit.DELETE);
		c.update("DELETE FROM os WHERE id = ?", old.get("id"));
	}

	/** The OS of that name (ignoring case): its id and name. */
	static Map<String, Object> os(Call c, String name) throws SQLException {
		return c.one("OS '" + name + "'", "SELECT id, name FROM os WHERE lower(name) = lower(?)", name);
	}
}
