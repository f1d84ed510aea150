// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_State: the states of nodes, known by name, each usable with a privilege or by anyone. */
public final class NetDB_State {

	private NetDB_State() { }

	/** p_state as it is stored. */
	public static Object verify_or_die(Call c) throws SQLException {
		return state(c, c.str("p_state")).get("name");
	}

	/**
	 * {name → {name, rank, description, denyDHCP, denyDNS, access (privilege)}}: those like
	 * p_filter and that p_user_id may use, of the two that are given.
	 */
	public static Object list(Call c) throws SQLException {
		String filter = c.str("p_filter");
		Integer user = c.integer("p_user_id");
		return c.hash("SELECT s.name, s.name \"name\", s.rank \"rank\", s.description \"description\","
			+ " s.deny_dhcp \"denyDHCP\", s.deny_dns \"denyDNS\", p.label \"access\""
			+ " FROM state s LEFT JOIN privilege p ON p.id = s.access_id"
			+ " WHERE (CAST(? AS VARCHAR) IS NULL OR lower(s.name) LIKE lower(?))"
			+ " AND (CAST(? AS INTEGER) IS NULL OR " + NetDB_Access.usable("s.access_id") + ")"
			+ " ORDER BY s.rank, s.name", filter, filter, user, user);
	}

	public static void ins(Call c) throws SQLException {
		String name = c.str("p_state");
		Integer id = c.insert("INSERT INTO state (name, rank, deny_dhcp, deny_dns, description, access_id)"
			+ " VALUES (?, ?, ?, ?, ?, ?)", name, c.integer("p_rank"), c.bool("p_denyDHCP"), c.bool("p_denyDNS"),
			c.str("p_description"), NetDB_Access.id(c, c.str("p_access_group")));
		Audit.log(c, "state", id, name, Audit.INSERT);
	}

	public static void upd(Call c) throws SQLException {
		Integer id = (Integer) state(c, c.str("p_state")).get("id");
		Map<String, Object> set = c.present("name", "p_state_new", "rank", "p_rank", "description", "p_description");
		for (String[] flag : new String[][] { { "deny_dhcp", "p_denyDHCP" }, { "deny_dns", "p_denyDNS" } })
			if (c.has(flag[1]))
				set.put(flag[0], c.bool(flag[1]));
		if (c.has("p_access_group"))
			set.put("access_id", NetDB_Access.id(c, c.str("p_access_group")));
		c.update_row("state", id, set);
		Audit.log(c, "state", id, (String) c.value("SELECT name FROM state WHERE id = ?", id), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Map<String, Object> state = state(c, c.str("p_state"));
		Audit.log(c, "state", (Integer) state.get("id"), (String) state.get("name"), Audit.DELETE);
		c.update("DELETE FROM state WHERE id = ?", state.get("id"));
	}

	/** The state of that name (ignoring case): its id and name. */
	static Map<String, Object> state(Call c, String name) throws SQLException {
		return c.one("State '" + name + "'", "SELECT id, name FROM state WHERE lower(name) = lower(?)", name);
	}
}
