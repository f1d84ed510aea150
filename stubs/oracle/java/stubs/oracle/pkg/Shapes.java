// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Call;

/** The hashes that several packages send in their cursors (db-protocol.md §2.2). */
public final class Shapes {

	private Shapes() { }

	/** {Person}: id, NetID, lastname, name, DirID, RegID, phone, email, dirActive? */
	public static Map<String, Object> person(Call c, Integer id) throws SQLException {
		return c.one("Person " + id, "SELECT CAST(id AS VARCHAR) \"id\", netid \"NetID\", lastname \"lastname\","
			+ " name \"name\", dirid \"DirID\", regid \"RegID\", phone \"phone\", email \"email\", active \"dirActive?\""
			+ " FROM person WHERE id = ?", id);
	}
}
