// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_ModelType: the kinds of model (site data). */
public final class NetDB_ModelType {

	private NetDB_ModelType() { }

	/** {name → comment} (a comment of " " when there is none: the caller drops a null) */
	public static Object list(Call c) throws SQLException {
		return c.hash("SELECT name, COALESCE(comments, ' ') FROM model_type ORDER BY name");
	}

	/** The id of the model type of that name (ignoring case), or null for no name. */
	static Integer id(Call c, String name) throws SQLException {
		return (name == null) ? null : (Integer) c.one("Model type '" + name + "'",
			"SELECT id FROM model_type WHERE lower(name) = lower(?)", name).get("id");
	}
}
