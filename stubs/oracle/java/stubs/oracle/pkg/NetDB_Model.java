// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle.pkg;

import java.sql.SQLException;
import java.util.Map;

import stubs.oracle.Audit;
import stubs.oracle.Call;

/** NetDB_Model: a make's models, each of a model type or none. */
public final class NetDB_Model {

	private static final String FROM = "model m JOIN make k ON k.id = m.make_id";

	private NetDB_Model() { }

	/** The id of the model p_model_id and/or p_make p_model. */
	public static Object verify_or_die(Call c) throws SQLException {
		return c.id_or_die("Model", FROM, "m.id", "m.id", "p_model_id", "k.name", "p_make", "m.name", "p_model");
	}

	/** {id → {id, model, make, type}}, of the makes like p_filter when it is given */
	public static Object list(Call c) throws SQLException {
		String filter = c.str("p_filter");
		return c.hash("SELECT m.id, CAST(m.id AS VARCHAR) \"id\", m.name \"model\", k.name \"make\", t.name \"type\" FROM " + FROM
			+ " LEFT JOIN model_type t ON t.id = m.model_type_id WHERE CAST(? AS VARCHAR) IS NULL OR lower(k.name) LIKE lower(?)"
			+ " ORDER BY k.name, m.name", filter, filter);
	}

	/** {id} */
	public static Object ins(Call c) throws SQLException {
		String name = c.str("p_modelname");
		Integer id = c.insert("INSERT INTO model (make_id, name, model_type_id) VALUES (?, ?, ?)",
			NetDB_Make.make(c, c.str("p_make")).get("id"), name, NetDB_ModelType.id(c, c.str("p_modeltype")));
		Audit.log(c, "model", id, c.str("p_make") + " " + name, Audit.INSERT);
		return Map.of("id", id.toString());
	}

	public static void upd(Call c) throws SQLException {
		Integer id = c.integer("p_model_id");
		Map<String, Object> set = c.present("name", "p_modelname_new");
		if (c.has("p_make_new"))
			set.put("make_id", NetDB_Make.make(c, c.str("p_make_new")).get("id"));
		if (c.has("p_modeltype_new"))
			set.put("model_type_id", NetDB_ModelType.id(c, c.str("p_modeltype_new")));
		c.update_row("model", id, set);
		Audit.log(c, "model", id, name(c, id), Audit.UPDATE);
	}

	public static void del(Call c) throws SQLException {
		Integer id = c.integer("p_model_id");
		Audit.log(c, "model", id, name(c, id), Audit.DELETE);
		c.update("DELETE FROM model WHERE id = ?", id);
	}

	/** Puts the model p_make_new p_modelname_new wherever p_model_id_old is, and deletes that. */
	public static void supplant(Call c) throws SQLException {
		Integer old_id = c.integer("p_model_id_old");
		String old_name = name(c, old_id);
		Integer new_id = c.id_or_die("Model", FROM, "m.id", "k.name", "p_make_new", "m.name", "p_modelname_new");
		c.repoint("model", old_id, new_id);
		Audit.log(c, "model", old_id, old_name, Audit.DELETE);
		c.update("DELETE FROM model WHERE id = ?", old_id);
	}

	/** "make model" of the model with that id. */
	private static String name(Call c, Integer id) throws SQLException {
		return (String) c.one("Model " + id, "SELECT k.name || ' ' || m.name name FROM " + FROM + " WHERE m.id = ?", id).get("name");
	}
}
