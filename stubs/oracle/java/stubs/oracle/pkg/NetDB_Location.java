// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_Location: places (a location, its site and code), known by the location's name. */
public final class NetDB_Location {

	private NetDB_Location() { }

	/** The id of the location p_location_id and/or p_location. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Location", "location", "id", "id", "p_location_id", "name", "p_location");
	}

	/** The name of the location p_location_id. */
	public static Object handle(Call c) throws SQLException {
		return name(c, c.integer("p_location_id"));
	}

	/** {name → {location, site, code}}, like p_filter when it is given */
	public static Object list(Call c) throws SQLException {
		String filter = c.str("p_filter");
		return c.hash("SELECT name, name \"location\", site \"site\", code \"code\" FROM location"
			+ " WHERE CAST(? AS VARCHAR) IS NULL OR lower(name) LIKE lower(?) ORDER BY name", filter, filter);
	}

	/** {id} */
	public static Object ins(Call c) throws SQLException {
		String name = c.str("p_location");
		Integer id = c.insert("INSERT INTO location (name, site, code) VALUES (?, ?, ?)", name, c.str("p_site"), c.str("p_code"));
		Audit.log(c, "location", id, name, Audit.INSERT);
		return Map.of("id", id.toString());
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_location_id");
		c.update_row("location", id, c.present("name", "p_location_new", "site", "p_site", "code", "p_code"));
		Audit.log(c, "location", id, name(c, id), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_location_id");
		Audit.log(c, "location", id, name(c, id), Audit.DELETE);
		c.update("DELETE FROM location WHERE id = ?", id);
	}

	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("Location " + id, "SELECT name FROM location WHERE id = ?", id).get("name");
	}
}
