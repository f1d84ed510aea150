// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_Access: the privileges (site data in 00_core.sql) and the users' access through them. */
public final class NetDB_Access {

	private NetDB_Access() { }

	/** {label → display name} */
	public static Object list(Call c) throws SQLException {
		return c.hash("SELECT label, display_name FROM privilege ORDER BY label");
	}

	/** The label of the privilege p_access_id. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_access_id");
		return c.one("Privilege " + id, "SELECT label FROM privilege WHERE id = ?", id).get("label");
	}

	/** The id of the privilege p_access_id and/or p_label. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Privilege", "privilege", "id", "id", "p_access_id", "label", "p_label");
	}

	/**
	 * Whether p_user_id holds the privilege p_access_type; a node type's name stands for the
	 * privilege needed to use it, when it needs one.
	 */
	public static Object check_access(Call c) throws SQLException {
		String type = c.str("p_access_type");
		Integer user = c.integer("p_user_id");
		return c.value("SELECT id FROM privilege WHERE lower(label) = lower(?) AND " + usable("id"), type, user) != null
			|| c.value("SELECT id FROM node_type WHERE lower(name) = lower(?) AND " + usable("access_id"), type, user) != null;
	}

	/**
	 * An SQL condition: the privilege whose id is in that column is none, or one that the user in
	 * the next bind parameter holds.
	 */
	static String usable(String column) {
		return "(" + column + " IS NULL OR " + column + " IN (SELECT privilege_id FROM user_privilege WHERE user_id = ?))";
	}

	/** The id of the privilege with that label, or null for no label. */
	static Integer id(Call c, String label) throws SQLException {
		return (label == null) ? null
			: (Integer) c.one("Privilege '" + label + "'", "SELECT id FROM privilege WHERE lower(label) = lower(?)", label).get("id");
	}
}
