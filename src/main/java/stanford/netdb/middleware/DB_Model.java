/*
 * Builds calls to the model operations of database package 14 in the same way as the make builder.
 * Each method fetches the call type and routine name for its operation number, trims strings,
 * fills values and parameter_name in step, and returns this. The overloads of insert, list, update
 * and verify_or_die share one operation number each and differ only in which parameters they bind.
 * Each call replaces the previously built statement, so get_SQL reflects the last builder used.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Model extends DB_Statement {

	public static final long serialVersionUID = 1L;
	/**
	 * Package number 14 selects the model routines in the Function_Map_Controller lookups.
	 */
	private static final int PACKAGE_ID = 14;
	/**
	 * Empty until a builder runs; holds the routine name that get_SQL renders.
	 */
	private String sql_call = "";

	public String get_SQL(String report_type) {
		return (proc_call_sql(report_type, sql_call));
	}

	/**
	 * The model is addressed by id here rather than by make and name, so there are no strings to
	 * trim.
	 */
	public DB_Statement delete(Integer op_uid, Integer model_id) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				13);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				13);
		values = new Object[2];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(model_id, Types.NUMERIC);

		parameter_name = new String[2];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_model_id";

		return this;
	}

	public DB_Statement insert(Integer op_uid, String make/* VARCHAR2 */,
			String modelname/* VARCHAR2 */,
			String modeltype/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				34);
		if (make != null)
			make = make.trim();
		if (modelname != null)
			modelname = modelname.trim();
		if (modeltype != null)
			modeltype = modeltype.trim();

		// Unlike the make insert, slot 0 is the inherited ref_cursor named return_value, placed
		// ahead of the four inputs.
		values = new Object[5];
		values[0] = ref_cursor;
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(make, Types.VARCHAR);
		values[3] = Null.or_object(modelname, Types.VARCHAR);
		values[4] = Null.or_object(modeltype, Types.VARCHAR);

		parameter_name = new String[5];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_make";
		parameter_name[3] = "p_modelname";
		parameter_name[4] = "p_modeltype";

		return this;
	}

	/**
	 * Uses the same operation 34 as the four-argument insert but leaves out p_modeltype, so only
	 * three inputs follow the cursor slot.
	 */
	public DB_Statement insert(Integer op_uid, String make/* VARCHAR2 */,
			String modelname/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				34);
		if (make != null)
			make = make.trim();
		if (modelname != null)
			modelname = modelname.trim();

		values = new Object[4];
		values[0] = ref_cursor;
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(make, Types.VARCHAR);
		values[3] = Null.or_object(modelname, Types.VARCHAR);

		parameter_name = new String[4];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_make";
		parameter_name[3] = "p_modelname";

		return this;
	}

	//returns result set ref_cursor
	public DB_Statement list(String filter/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				40);
		// A null filter passes through unchanged; otherwise it is trimmed first, then '*' becomes
		// '%' and '?' becomes '_', the SQL LIKE wildcards. For example, " ab*c? " trims to "ab*c?"
		// and becomes "ab%c_".
		if (filter != null) {
			filter = filter.trim();
			// String.replace(char, char) swaps every occurrence, so "a**b" becomes "a%%b".
			filter = filter.replace('*', '%');
			filter = filter.replace('?', '_');
		}

		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(filter, Types.VARCHAR);

		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_filter";

		return this;
	}

	//returns result set ref_cursor
	public DB_Statement list() {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				40);

		// Leaves p_filter out entirely instead of binding a null filter.
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

	/**
	 * Names the old model by id and binds the replacement's make and name; operation 56 is used
	 * only by this method in this class.
	 */
	public DB_Statement supplant(Integer op_uid, Integer model_id_old,
			String make_new/* VARCHAR2 */,
			String modelname_new/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				56);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				56);
		if (make_new != null)
			make_new = make_new.trim();
		if (modelname_new != null)
			modelname_new = modelname_new.trim();
		values = new Object[4];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(model_id_old, Types.NUMERIC);
		values[2] = Null.or_object(make_new, Types.VARCHAR);
		values[3] = Null.or_object(modelname_new, Types.VARCHAR);

		parameter_name = new String[4];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_model_id_old";
		parameter_name[2] = "p_make_new";
		parameter_name[3] = "p_modelname_new";

		return this;
	}

	public DB_Statement update(Integer op_uid, Integer model_id,
			String make_new/* VARCHAR2 */,
			String modelname_new/* VARCHAR2 */,
			String modeltype_new) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				60);
		if (make_new != null)
			make_new = make_new.trim();
		if (modelname_new != null)
			modelname_new = modelname_new.trim();
		if (modeltype_new != null)
			modeltype_new = modeltype_new.trim();

		// The five-argument update also binds p_modeltype_new; neither update binds a return slot,
		// unlike insert.
		values = new Object[5];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(model_id, Types.NUMERIC);
		values[2] = Null.or_object(make_new, Types.VARCHAR);
		values[3] = Null.or_object(modelname_new, Types.VARCHAR);
		values[4] = Null.or_object(modeltype_new, Types.VARCHAR);

		parameter_name = new String[5];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_model_id";
		parameter_name[2] = "p_make_new";
		parameter_name[3] = "p_modelname_new";
		parameter_name[4] = "p_modeltype_new";

		return this;
	}

	/**
	 * Shares operation 60 with the five-argument form but does not bind a model type.
	 */
	public DB_Statement update(Integer op_uid, Integer model_id,
			String make_new/* VARCHAR2 */,
			String modelname_new/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				60);
		if (make_new != null)
			make_new = make_new.trim();
		if (modelname_new != null)
			modelname_new = modelname_new.trim();

		values = new Object[4];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(model_id, Types.NUMERIC);
		values[2] = Null.or_object(make_new, Types.VARCHAR);
		values[3] = Null.or_object(modelname_new, Types.VARCHAR);

		parameter_name = new String[4];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_model_id";
		parameter_name[2] = "p_make_new";
		parameter_name[3] = "p_modelname_new";

		return this;
	}

	//returns model_id
	public DB_Statement verify_or_die(Integer model_id, String make/* VARCHAR2 */,
			String model/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				69);
		if (make != null)
			make = make.trim();
		if (model != null)
			model = model.trim();
		values = new Object[4];
		// Slot 0 is a NUMERIC out parameter for the returned model_id; every verify_or_die
		// overload puts it first, then binds whichever of id, make and model name it takes.
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(model_id, Types.NUMERIC);
		values[2] = Null.or_object(make, Types.VARCHAR);
		values[3] = Null.or_object(model, Types.VARCHAR);

		parameter_name = new String[4];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_model_id";
		parameter_name[2] = "p_make";
		parameter_name[3] = "p_model";

		return this;
	}


	//returns model_id
	public DB_Statement verify_or_die(String make/* VARCHAR2 */,
			String model/* VARCHAR2 */) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				69);
		if (make != null)
			make = make.trim();
		if (model != null)
			model = model.trim();
		values = new Object[3];
		values[0] = new OutParam(Types.NUMERIC);
		// With no id, the model is identified only by its trimmed make and model strings.
		values[1] = Null.or_object(make, Types.VARCHAR);
		values[2] = Null.or_object(model, Types.VARCHAR);

		parameter_name = new String[3];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_make";
		parameter_name[2] = "p_model";

		return this;
	}

	//returns model_id
	public DB_Statement verify_or_die(Integer model_id) {

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
				69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
				69);
		// Id-only form: there is nothing to trim, just the out slot and p_model_id.
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(model_id, Types.NUMERIC);

		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_model_id";

		return this;
	}
}
