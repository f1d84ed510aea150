// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Call;

/** NetDB_Person: the people (from the directory or entered by hand); a person's handle is its RegID. */
public final class NetDB_Person {

	private NetDB_Person() { }

	/** The id of the person p_person_id and/or p_handle (a RegID). */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Person", "person", "id", "id", "p_person_id", "regid", "p_handle");
	}

	/** {Person} */
	public static Object info(Call c) throws SQLException {
		return Shapes.person(c, c.integer("p_person_id"));
	}

	/**
	 * {id}: stores the person p_person_id, else the one with the RegID p_person_regid, else a new
	 * one; the parameters that are NULL leave what is stored.
	 */
	public static Object ins(Call c) throws SQLException {
		Integer id = c.integer("p_person_id");
		if (id == null && c.get("p_person_regid") != null)
			id = (Integer) c.value("SELECT id FROM person WHERE lower(regid) = lower(?)", c.str("p_person_regid"));
		if (id == null)
			id = c.insert("INSERT INTO person (regid) VALUES (?)", c.str("p_person_regid"));
		Map<String, Object> set = c.present("regid", "p_person_regid", "name", "p_name", "netid", "p_netid",
			"email", "p_email", "phone", "p_phone", "active", "p_active", "lastname", "p_lastname", "dirid", "p_directoryid");
		set.values().removeIf(v -> v == null);
		if (set.containsKey("active"))
			set.put("active", c.bool("p_active"));
		c.update_row("person", id, set);
		return Map.of("id", id.toString());
	}
}
