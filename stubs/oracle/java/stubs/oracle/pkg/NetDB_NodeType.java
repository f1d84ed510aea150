// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;

import stubs.oracle.Call;

/** NetDB_NodeType: the kinds of node (site data), each usable with a privilege or by anyone. */
public final class NetDB_NodeType {

	private NetDB_NodeType() { }

	/** {name → {Node_Type}}: the types p_user_id may use when it is given, else all. */
	public static Object list(Call c) throws SQLException {
		Integer user = c.integer("p_user_id");
		return c.hash("SELECT name, name \"type\", rank \"rank\", plural \"plural\", extkey \"extkey\", abbrev \"abbrev\","
			+ " description \"description\", CAST(access_id AS VARCHAR) \"access\" FROM node_type"
			+ " WHERE CAST(? AS INTEGER) IS NULL OR " + NetDB_Access.usable("access_id") + " ORDER BY rank, name", user, user);
	}
}
