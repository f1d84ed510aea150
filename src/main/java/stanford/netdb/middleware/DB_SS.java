/*
 * Prepares calls to stored database functions: each builder method looks up the call type and
 * function name by PACKAGE_ID and a fixed function index, fills the inherited values and
 * parameter_name arrays in matching order, and returns this. A builder must run before get_SQL,
 * since get_SQL reads the sql_call the builder stored. Each builder call overwrites the previous
 * one, so an instance holds only the most recently built call.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_SS extends DB_Statement {

	public static final long serialVersionUID = 1L;
	/**
	 * Package key passed with each function index to Function_Map_Controller to find the
	 * function's type and name.
	 */
	private static final int PACKAGE_ID = 24;
	/**
	 * Set by every builder method; get_SQL reads it.
	 */
	private String sql_call = "";

	@Override
	public String get_SQL(String user_id) {
		return proc_call_sql(user_id, sql_call);
	}


	/**
	 * Slot 0 of values and parameter_name is always the ref_cursor return value; the filter
	 * follows in slot 1, so the two arrays stay index-aligned.
	 */
	public DB_Statement get_ateams(String filter) {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 19);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 19);
		// Trims the filter and swaps '*' for '%' and '?' for '_', the SQL LIKE wildcard
		// characters, so " ab*c? " becomes "ab%c_"; a null filter is left null.
		if (filter != null) filter = filter.trim().replace('*', '%').replace('?', '_');
		values = new Object[2];
		values[0] = ref_cursor;
		// The filter goes through Null.or_object with its JDBC type VARCHAR.
		values[1] = Null.or_object(filter, Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_filter";
		return this;
	}

	/**
	 * Uses the same function index as get_ateams(String) but binds only the return cursor, with no
	 * p_filter parameter.
	 */
	public DB_Statement get_ateams() {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 19);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 19);
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}


	public DB_Statement get_domains(String filter) {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 20);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 20);
		if (filter != null) filter = filter.trim().replace('*', '%').replace('?', '_');
		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(filter, Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_filter";
		return this;
	}

	/**
	 * Same filter handling and slot layout as get_ateams(String), for function index 21.
	 */
	public DB_Statement get_groups(String filter) {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 21);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 21);
		if (filter != null) filter = filter.trim().replace('*', '%').replace('?', '_');
		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(filter, Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_filter";
		return this;
	}

	/**
	 * Returns only the cursor slot for function index 21.
	 */
	public DB_Statement get_groups() {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 21);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 21);
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

	/**
	 * Binds the cursor plus four search inputs in positions 1 to 4, which must match the p_ names
	 * set below.
	 */
	public DB_Statement get_networks(String search_param1, String search_param2,  String search_type, Integer op_uid) {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 24);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 24);
		// The search strings are only trimmed; unlike the filters, '*' and '?' are not translated.
		if (search_param1 != null) search_param1 = search_param1.trim();
		if (search_param2 != null) search_param2 = search_param2.trim();
		if (search_type != null) search_type = search_type.trim();
		values = new Object[5];
		values[0] = ref_cursor;
		values[1] = Null.or_object(search_param1, Types.VARCHAR);
		values[2] = Null.or_object(search_param2, Types.VARCHAR);
		values[3] = Null.or_object(search_type, Types.VARCHAR);
		// op_uid is bound as NUMERIC and is not trimmed or changed.
		values[4] = Null.or_object(op_uid, Types.NUMERIC);
		parameter_name = new String[5];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_search_param1";
		parameter_name[2] = "p_search_param2";
		parameter_name[3] = "p_search_type";
		parameter_name[4] = "p_op_uid";
		return this;
	}

	/**
	 * Same layout and trimming as get_networks, for function index 25.
	 */
	public DB_Statement get_nodes(String search_param1, String search_param2,  String search_type, Integer op_uid) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 25);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 25);
		if (search_param1 != null) search_param1 = search_param1.trim();
		if (search_param2 != null) search_param2 = search_param2.trim();
		if (search_type != null) search_type = search_type.trim();
		values = new Object[5];
		values[0] = ref_cursor;
		values[1] = Null.or_object(search_param1, Types.VARCHAR);
		values[2] = Null.or_object(search_param2, Types.VARCHAR);
		values[3] = Null.or_object(search_type, Types.VARCHAR);
		values[4] = Null.or_object(op_uid, Types.NUMERIC);
		parameter_name = new String[5];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_search_param1";
		parameter_name[2] = "p_search_param2";
		parameter_name[3] = "p_search_type";
		parameter_name[4] = "p_op_uid";
		return this;
	}

	/**
	 * Filter version for function index 28, with the same wildcard mapping as the other filters.
	 */
	public DB_Statement get_users(String filter) {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 28);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 28);
		if (filter != null) filter = filter.trim().replace('*', '%').replace('?', '_');
		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(filter, Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_filter";
		return this;
	}

	/**
	 * Cursor-only version of get_users.
	 */
	public DB_Statement get_users() {
        	db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 28);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 28);
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

}
