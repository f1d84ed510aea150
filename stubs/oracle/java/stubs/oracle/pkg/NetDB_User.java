// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Call;

/**
 * NetDB_User: the users, each a person (same id). So far the part every direct-mode session
 * needs first (Datastore.operating_user, User.load): verify_or_die, handle and info.
 */
public final class NetDB_User {

	static final String FROM = "netdb_user u JOIN person p ON p.id = u.id";

	private NetDB_User() { }

	/** The id of the user p_user_id and/or p_netid; with both, they must be the same user. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("User", FROM, "u.id", "u.id", "p_user_id", "p.netid", "p_netid");
	}

	/** The netid of the user p_user_id. */
	public static Object handle(Call c) throws SQLException {
		Integer id = c.integer("p_user_id");
		return c.one("User " + id, "SELECT p.netid FROM " + FROM + " WHERE u.id = ?", id).get("netid");
	}

	/** The User hash of p_user_id (see user). */
	public static Object info(Call c) throws SQLException {
		return user(c, c.integer("p_user_id"));
	}

	/**
	 * The User hash (info, login): the {Person} keys of the user, the user's own active? (beside
	 * the person's dirActive?), flags and settings, created and modified and by whom, and
	 * records {privilege → display name}.
	 */
	static Map<String, Object> user(Call c, Integer id) throws SQLException {
		Map<String, Object> own = c.one("User " + id, "SELECT active \"active?\", all_groups \"all_groups?\","
			+ " all_records \"all_objects?\", last_login \"last_login\", comments \"comment\","
			+ " COALESCE(default_domain, ' ') \"default_domain\", default_group \"default_group\","
			+ " starting_address \"starting_address\", created \"created\", modified \"modified\", created_by, modified_by"
			+ " FROM netdb_user WHERE id = ?", id);
		Object created_by = own.remove("created_by"), modified_by = own.remove("modified_by");
		Map<String, Object> user = Shapes.person(c, id);
		user.putAll(own);
		if (created_by != null)
			user.put("created.by", Shapes.person(c, (Integer) created_by));
		if (modified_by != null)
			user.put("mod.by", Shapes.person(c, (Integer) modified_by));
		user.put("records", c.hash("SELECT p.label, p.display_name FROM user_privilege up"
			+ " JOIN privilege p ON p.id = up.privilege_id WHERE up.user_id = ? ORDER BY p.label", id));
		return user;
	}
}
