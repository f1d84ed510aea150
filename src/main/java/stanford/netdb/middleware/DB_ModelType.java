/*
 * Builds the two model-type calls of database package 15: list returns types through the inherited
 * ref_cursor, and verify_or_die checks one type name. Both follow the same lookup, trim and bind
 * steps as the other statement classes and return this so the call can be rendered with get_SQL.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_ModelType extends DB_Statement {

	public static final long serialVersionUID = 1L;
	private static final int PACKAGE_ID = 15;
	private String sql_call = "";

	public String get_SQL(String report_type) {
		return (proc_call_sql(report_type, sql_call));
	}

	//returns result set ref_cursor
	public DB_Statement list() {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				40);
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

	//returns modeltype
	public DB_Statement verify_or_die(String modeltype/* VARCHAR2 */) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				69);
		if (modeltype != null)
			modeltype = modeltype.trim();
		values = new Object[2];
		// A VARCHAR out slot comes first to receive the verified model type, followed by the
		// trimmed input.
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(modeltype, Types.VARCHAR);

		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_modeltype";

		return this;
	}
}
