/*
 * Builds calls to the make operations of database package 13. Each public method looks up the call
 * type and routine name for one operation number through Function_Map_Controller, trims its string
 * arguments, fills the inherited parallel arrays values and parameter_name, and returns this. The
 * object holds only one pending call, so each builder overwrites the last one, and get_SQL renders
 * whichever builder ran most recently.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Make extends DB_Statement {

	public static final long serialVersionUID = 1L;
	private static final int PACKAGE_ID = 13;
	/**
	 * Starts empty, so calling get_SQL before any builder hands proc_call_sql an empty routine
	 * name.
	 */
	private String sql_call = "";

	public String get_SQL(String report_type) {
		return (proc_call_sql(report_type, sql_call));
	}

	public DB_Statement delete(Integer op_uid, String make/* VARCHAR2 */) {

		// The number picks the operation within PACKAGE_ID: delete, insert, list, update and
		// verify_or_die use 13, 34, 40, 60 and 69, the same numbers the other statement classes
		// use for those operations.
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				13);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				13);
		// Trimming only strips padding; a blank string becomes empty, not null.
		if (make != null)
			make = make.trim();
		// values[i] is bound under parameter_name[i], so both arrays must keep the same length and
		// order.
		values = new Object[2];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(make, Types.VARCHAR);

		parameter_name = new String[2];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_make";

		return this;
	}

	public DB_Statement insert(Integer op_uid, String make/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				34);
		if (make != null)
			make = make.trim();
		values = new Object[2];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(make, Types.VARCHAR);

		parameter_name = new String[2];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_make";

		return this;
	}

	//returns result set ref_cursor
	public DB_Statement list() {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				40);
		values = new Object[1];
		// list takes no input; its single slot is the inherited ref_cursor, named return_value.
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

	public DB_Statement update(Integer op_uid, String make/* VARCHAR2 */,
			String make_new/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				60);
		if (make != null)
			make = make.trim();
		if (make_new != null)
			make_new = make_new.trim();
		values = new Object[3];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(make, Types.VARCHAR);
		values[2] = Null.or_object(make_new, Types.VARCHAR);

		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_make";
		parameter_name[2] = "p_make_new";

		return this;
	}

	public DB_Statement verify_or_die(String make/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				69);
		if (make != null)
			make = make.trim();
		values = new Object[2];
		// Slot 0 receives the routine's VARCHAR return value and comes ahead of the input.
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(make, Types.VARCHAR);

		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_make";

		return this;
	}

}
