/*
 * Builds calls to stored routines for admin teams. Every builder method looks up a call type and a
 * routine name from Function_Map_Controller, keyed by package 1 and a per-operation index. It then
 * fills the inherited values and parameter_name arrays in matching order and returns this for
 * chaining. get_SQL later hands the stored name to proc_call_sql, so a builder must run before
 * get_SQL. The object describes one call at a time, because every builder replaces db_call_type,
 * sql_call and both arrays, and any earlier call is lost.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Relies on fields it does not declare (values, parameter_name, db_call_type, ref_cursor), which
 * the builders below overwrite on each call.
 */
public class DB_AdminTeam extends DB_Statement {

	public static final long serialVersionUID = 1L;
	/**
	 * Selects this class's group of entries in Function_Map_Controller; combined with each
	 * method's index, e.g. (1, 13) for delete or (1, 69) for every verify_or_die overload.
	 */
	private static final int PACKAGE_ID = 1;
	/**
	 * Routine name set by the most recent builder; it stays empty until one runs, so get_SQL
	 * called first hands proc_call_sql an empty name.
	 */
	private String sql_call = "";

	@Override
	public String get_SQL(String old_sql) {

		return proc_call_sql(old_sql, sql_call);
	}



	/**
	 * Binds three inputs in the order op_uid, lock, team_id with no return slot; values[i] pairs
	 * with parameter_name[i], so editing one array without the other misbinds a parameter.
	 */
	public DB_Statement delete(Integer op_uid, Timestamp lock, Integer team_id){

		// Both lookups use the same key pair; changing the index in only one would pair one
		// routine's call type with another routine's name.
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);
		
		values = new Object[3];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(lock, Types.TIMESTAMP);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ateam_id";
		return this;
	}




	/**
	 * Slot 0 is a VARCHAR OutParam named return_value, so this call yields a text value; the team
	 * id is its only input.
	 */
	public DB_Statement handle(Integer a_team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
		
		values = new Object[2];
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(a_team_id, Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ateam_id";
		return this;
	}




	/**
	 * Slot 0 holds the inherited ref_cursor rather than an OutParam, so the result comes back as a
	 * cursor, unlike handle's VARCHAR out value.
	 */
	public DB_Statement info(Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);
		
		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ateam_id";
		return this;
	}




	/**
	 * Non-null text arguments are trimmed first, e.g. "  x  " becomes "x"; a null skips the trim
	 * and reaches Null.or_object as null. Six slots: cursor result, op_uid, then four text fields.
	 */
	public DB_Statement insert(Integer op_uid, String name, String email, String phone, String comments){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

		if(name != null){
			name = name.trim();
		}

		if(email != null){
			email = email.trim();
		}

		if(phone != null){
			phone = phone.trim();
		}

		if(comments != null){
			comments = comments.trim();
		}

		values = new Object[6];
		values[0] = ref_cursor;
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(name, Types.VARCHAR);
		values[3] = Null.or_object(email, Types.VARCHAR);
		values[4] = Null.or_object(phone, Types.VARCHAR);
		values[5] = Null.or_object(comments, Types.VARCHAR);
		parameter_name = new String[6];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_name";
		parameter_name[3] = "p_email";
		parameter_name[4] = "p_phone";
		parameter_name[5] = "p_comments";
		return this;
	}




	/**
	 * Same entry (1, 34) as the longer insert, but with five slots: p_comments is left out of the
	 * binding entirely instead of being bound as null.
	 */
	public DB_Statement insert(Integer op_uid, String name, String email, String phone){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

		if(name != null){
			name = name.trim();
		}

		if(email != null){
			email = email.trim();
		}

		if(phone != null){
			phone = phone.trim();
		}

		values = new Object[5];
		values[0] = ref_cursor;
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(name, Types.VARCHAR);
		values[3] = Null.or_object(email, Types.VARCHAR);
		values[4] = Null.or_object(phone, Types.VARCHAR);
		parameter_name = new String[5];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_name";
		parameter_name[3] = "p_email";
		parameter_name[4] = "p_phone";
		return this;
	}




	/**
	 * Returns a cursor and takes no lock timestamp, whereas locked_or_die and unlock_record take
	 * one as input.
	 */
	public DB_Statement lock_record(Integer op_uid, Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 42);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 42);
		
		values = new Object[3];
		values[0] = ref_cursor;
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_ateam_id";
		return this;
	}




	/**
	 * Binds op_uid, lock and team id with no return slot; uses entry 43, separate from
	 * lock_record's 42.
	 */
	public DB_Statement locked_or_die(Integer op_uid, Timestamp lock, Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);
		
		values = new Object[3];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(lock, Types.TIMESTAMP);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ateam_id";
		return this;
	}




	/**
	 * Only action is trimmed; the other four slots keep the op_uid, lock, team id order used by
	 * delete, with person_id added last.
	 */
	public DB_Statement member(String action, Integer op_uid, Timestamp lock, Integer team_id, Integer person_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 45);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 45);

		if(action != null){
			action = action.trim();
		}

		values = new Object[5];
		values[0] = Null.or_object(action, Types.VARCHAR);
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(lock, Types.TIMESTAMP);
		values[3] = Null.or_object(team_id, Types.NUMERIC);
		values[4] = Null.or_object(person_id, Types.NUMERIC);
		parameter_name = new String[5];
		parameter_name[0] = "p_action";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_ateam_id";
		parameter_name[4] = "p_person_id";
		return this;
	}




	/**
	 * Same shape as member, but the fifth slot binds organization_id under p_org_id and the lookup
	 * uses entry 49.
	 */
	public DB_Statement org(String action, Integer op_uid, Timestamp lock, Integer team_id, Integer organization_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 49);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 49);

		if(action != null){
			action = action.trim();
		}

		values = new Object[5];
		values[0] = Null.or_object(action, Types.VARCHAR);
		values[1] = Null.or_object(op_uid, Types.NUMERIC);
		values[2] = Null.or_object(lock, Types.TIMESTAMP);
		values[3] = Null.or_object(team_id, Types.NUMERIC);
		values[4] = Null.or_object(organization_id, Types.NUMERIC);
		parameter_name = new String[5];
		parameter_name[0] = "p_action";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_ateam_id";
		parameter_name[4] = "p_org_id";
		return this;
	}




	/**
	 * Same three inputs and order as delete and locked_or_die, routed to entry 59.
	 */
	public DB_Statement unlock_record(Integer op_uid, Timestamp lock, Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 59);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 59);
		
		values = new Object[3];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(lock, Types.TIMESTAMP);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ateam_id";
		return this;
	}




	/**
	 * The name binds under p_name_new, not p_name as in insert, and lock and team id come before
	 * the text fields; all four strings are trimmed when non-null.
	 */
	public DB_Statement update(Integer op_uid, Timestamp lock, Integer team_id, String name, String email, String phone, String comments){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

		if(name != null){
			name = name.trim();
		}

		if(email != null){
			email = email.trim();
		}

		if(phone != null){
			phone = phone.trim();
		}

		if(comments != null){
			comments = comments.trim();
		}

		values = new Object[7];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(lock, Types.TIMESTAMP);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		values[3] = Null.or_object(name, Types.VARCHAR);
		values[4] = Null.or_object(email, Types.VARCHAR);
		values[5] = Null.or_object(phone, Types.VARCHAR);
		values[6] = Null.or_object(comments, Types.VARCHAR);
		parameter_name = new String[7];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ateam_id";
		parameter_name[3] = "p_name_new";
		parameter_name[4] = "p_email";
		parameter_name[5] = "p_phone";
		parameter_name[6] = "p_comments";
		return this;
	}




	/**
	 * Same as the seven-argument update minus p_comments, which is not bound at all.
	 */
	public DB_Statement update(Integer op_uid, Timestamp lock, Integer team_id, String name, String email, String phone){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

		if(name != null){
			name = name.trim();
		}

		if(email != null){
			email = email.trim();
		}

		if(phone != null){
			phone = phone.trim();
		}

		values = new Object[6];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(lock, Types.TIMESTAMP);
		values[2] = Null.or_object(team_id, Types.NUMERIC);
		values[3] = Null.or_object(name, Types.VARCHAR);
		values[4] = Null.or_object(email, Types.VARCHAR);
		values[5] = Null.or_object(phone, Types.VARCHAR);
		parameter_name = new String[6];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ateam_id";
		parameter_name[3] = "p_name_new";
		parameter_name[4] = "p_email";
		parameter_name[5] = "p_phone";
		return this;
	}




	/**
	 * Two inputs, op_uid then team id, and no return slot.
	 */
	public DB_Statement verify_and_log(Integer op_uid, Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 68);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 68);
		
		values = new Object[2];
		values[0] = Null.or_object(op_uid, Types.NUMERIC);
		values[1] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_ateam_id";
		return this;
	}




	/**
	 * All three verify_or_die overloads use entry 69 with a NUMERIC OutParam in slot 0. They
	 * differ only in which of p_ateam_id and p_name are bound; this one binds both.
	 */
	public DB_Statement verify_or_die(Integer team_id, String team_name){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

		if(team_name != null){
			team_name = team_name.trim();
		}

		values = new Object[3];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(team_id, Types.NUMERIC);
		values[2] = Null.or_object(team_name, Types.VARCHAR);
		parameter_name = new String[3];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ateam_id";
		parameter_name[2] = "p_name";
		return this;
	}




	/**
	 * Binds the trimmed name alone; calling verify_or_die(null) with a bare null literal does not
	 * compile, since both the String and Integer overloads match.
	 */
	public DB_Statement verify_or_die(String team_name){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

		if(team_name != null){
			team_name = team_name.trim();
		}

		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(team_name, Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_name";
		return this;
	}




	/**
	 * Binds the team id alone after the NUMERIC return slot.
	 */
	public DB_Statement verify_or_die(Integer team_id){

		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
		
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(team_id, Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ateam_id";
		return this;
	}


}
