/*
 * Builds the parameter lists for calls into one database package. Each public builder asks
 * Function_Map_Controller for a call type and routine name using PACKAGE_ID and its own second
 * key. It then trims any non-null string arguments and fills the inherited values and
 * parameter_name arrays in matching order, returning this so a caller can chain get_SQL right
 * after. Every builder overwrites db_call_type, sql_call, values and parameter_name, so an
 * instance describes only the last call configured. Overloads of one routine share a key and
 * simply leave out the slots for arguments they don't take.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * values, parameter_name, db_call_type and ref_cursor come from DB_Statement. In every builder
 * here, values[i] and parameter_name[i] describe the same argument, so an edit must change both
 * arrays at the same index and keep their lengths equal.
 */
public class DB_IPaddressSpace extends DB_Statement {
	public static final long serialVersionUID = 1L;
	/**
	 * Package key passed to every lookup in this class. Each builder pairs it with its own second
	 * key, and overloads reuse that key: all eight move variants use 46, and all four
	 * validate_join variants use 66.
	 */
	private final static int PACKAGE_ID = 7;
	/**
	 * Routine name chosen by the most recent builder. It stays empty until some builder runs, so
	 * get_SQL must be called after one of them.
	 */
	private String sql_call = "";
	// This method will return the SQL string for this class.
	public String get_SQL(String sql_user) {
		// Hands the caller's database user and the stored routine name to the inherited
		// proc_call_sql. The result reflects whichever builder ran last on this instance, not any
		// earlier one.
		return proc_call_sql(sql_user,sql_call);
	}

	// call-back methods to set parameter list;
	public DB_Statement after_MidRes(String p_address) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 4);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 4);
		// The null check avoids a NullPointerException from trim. A null address is passed on to
		// Null.or_object unchanged, while text such as " a " becomes "a" before binding.
		if (p_address != null) {
			p_address = p_address.trim();
		}
		values = new Object[2];
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(p_address,Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_address";
		return this;
	}

	/**
	 * Same shape as after_MidRes, but the OutParam is NUMERIC, so slot 0 yields a number rather
	 * than text. The address is passed under the name p_ip instead of p_address.
	 */
	public DB_Statement containing(String p_ip) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 11);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 11);
		if (p_ip != null) {
			p_ip = p_ip.trim();
		}
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(p_ip,Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ip";
		return this;
	}

	/**
	 * Reserves no return slot: values[0] is p_op_uid, not an OutParam or cursor, so nothing
	 * result-shaped should be read from index 0. The lock timestamp is bound as TIMESTAMP between
	 * the two numeric ids.
	 */
	public DB_Statement delete(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);
		values = new Object[3];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		return this;
	}

	/**
	 * Both ends are numeric: a NUMERIC OutParam for the result and the id as a NUMERIC input.
	 * There are no strings, so nothing is trimmed.
	 */
	public DB_Statement get_parent_id(Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 26);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 26);
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		return this;
	}

	/**
	 * Three-slot form that adds user_readable as a BOOLEAN input after the id. The one-argument
	 * overload below shares key 29 but leaves this slot out of the arrays entirely instead of
	 * sending it as null.
	 */
	public DB_Statement handle(Integer p_ias_id, Boolean user_readable) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
		values = new Object[3];
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[2] = Null.or_object(user_readable,Types.BOOLEAN);
		parameter_name = new String[3];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		parameter_name[2] = "user_readable";
		return this;
	}

	/**
	 * Two-slot form of handle: the routine receives only p_ias_id, with the VARCHAR OutParam still
	 * in slot 0.
	 */
	public DB_Statement handle(Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
		values = new Object[2];
		values[0] = new OutParam(Types.VARCHAR);
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		return this;
	}

	/**
	 * Slot 0 holds the inherited ref_cursor rather than an OutParam, so the result comes back
	 * through the cursor object DB_Statement supplies, not as a scalar.
	 */
	public DB_Statement info(Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);
		values = new Object[2];
		// info, insert, list and update all place this same ref_cursor field in slot 0. The cursor
		// slot is still named return_value, like the scalar OutParam slots.
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		return this;
	}

	/**
	 * Eight-slot form that takes a comment: the cursor, then seven inputs. Prefix and comment are
	 * each trimmed only when non-null; the numeric and timestamp arguments pass through as given.
	 */
	public DB_Statement insert(Integer p_op_uid, java.sql.Timestamp p_lock,
			String p_prefix, Integer p_network_id, String p_comment,
			Integer p_lowres, Integer p_highres) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_comment != null) {
			p_comment = p_comment.trim();
		}
		// Sized as one cursor slot plus seven inputs. Adding or removing an argument means
		// changing this size, every index below, and the parameter_name block together.
		values = new Object[8];
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[2] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[3] = Null.or_object(p_prefix,Types.VARCHAR);
		values[4] = Null.or_object(p_network_id,Types.NUMERIC);
		values[5] = Null.or_object(p_comment,Types.VARCHAR);
		values[6] = Null.or_object(p_lowres,Types.NUMERIC);
		values[7] = Null.or_object(p_highres,Types.NUMERIC);
		parameter_name = new String[8];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_prefix";
		parameter_name[4] = "p_network_id";
		parameter_name[5] = "p_comment";
		parameter_name[6] = "p_lowres";
		parameter_name[7] = "p_highres";
		return this;
	}

	/**
	 * Seven-slot variant without p_comment. The comment is absent from both arrays, not bound as
	 * null. For example, p_lowres sits at index 5 here but index 6 in the eight-slot form, and
	 * p_highres at 6 instead of 7.
	 */
	public DB_Statement insert(Integer p_op_uid, java.sql.Timestamp p_lock,
			String p_prefix, Integer p_network_id, Integer p_lowres,
			Integer p_highres) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[7];
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[2] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[3] = Null.or_object(p_prefix,Types.VARCHAR);
		values[4] = Null.or_object(p_network_id,Types.NUMERIC);
		values[5] = Null.or_object(p_lowres,Types.NUMERIC);
		values[6] = Null.or_object(p_highres,Types.NUMERIC);
		parameter_name = new String[7];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_prefix";
		parameter_name[4] = "p_network_id";
		parameter_name[5] = "p_lowres";
		parameter_name[6] = "p_highres";
		return this;
	}

	/**
	 * The only builder in this class whose OutParam is BOOLEAN. The trimmed address is the single
	 * input, as in after_MidRes.
	 */
	public DB_Statement is_MidRes(String p_address) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 35);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 35);
		if (p_address != null) {
			p_address = p_address.trim();
		}
		values = new Object[2];
		values[0] = new OutParam(Types.BOOLEAN);
		values[1] = Null.or_object(p_address,Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_address";
		return this;
	}

	/**
	 * Cursor-returning call with p_user_id as its only input. It shares key 40 with the
	 * no-argument overload below.
	 */
	public DB_Statement list(Integer p_user_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);
		values = new Object[2];
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_user_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_user_id";
		return this;
	}

	/**
	 * One-slot form: values holds just ref_cursor, so the routine is called with no inputs at all.
	 */
	public DB_Statement list() {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);
		values = new Object[1];
		values[0] = ref_cursor;
		parameter_name = new String[1];
		parameter_name[0] = "return_value";
		return this;
	}

	/**
	 * Same three inputs in the same order and types as delete, but under key 43. Like delete, it
	 * reserves no return slot, so values[0] is the operator id.
	 */
	public DB_Statement locked_or_die(Integer p_op_uid,
			java.sql.Timestamp p_lock, Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);
		values = new Object[3];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[3];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		return this;
	}

	/**
	 * Full seven-input form of move. The seven shorter overloads below keep this relative order
	 * (op uid, lock, ias id, prefix, network id, network name, net lock) and drop the slots they
	 * don't take. None of them has a return slot.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, String p_prefix, Integer p_network_id,
			String p_network_name, java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		// Both strings are trimmed independently; either may be null and is then passed to
		// Null.or_object untrimmed.
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network_name != null) {
			p_network_name = p_network_name.trim();
		}
		// values[0] is p_op_uid here, as in delete, since move has no OutParam or cursor.
		values = new Object[7];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[3] = Null.or_object(p_prefix,Types.VARCHAR);
		values[4] = Null.or_object(p_network_id,Types.NUMERIC);
		values[5] = Null.or_object(p_network_name,Types.VARCHAR);
		values[6] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[7];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		parameter_name[3] = "p_prefix";
		parameter_name[4] = "p_network_id";
		parameter_name[5] = "p_network_name";
		parameter_name[6] = "p_net_lock";
		return this;
	}

	/**
	 * Six inputs without p_ias_id. The arrays shrink to six and every later argument shifts down
	 * one index; for example, p_prefix moves from index 3 in the full form to index 2.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			String p_prefix, Integer p_network_id, String p_network_name,
			java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network_name != null) {
			p_network_name = p_network_name.trim();
		}
		values = new Object[6];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_prefix,Types.VARCHAR);
		values[3] = Null.or_object(p_network_id,Types.NUMERIC);
		values[4] = Null.or_object(p_network_name,Types.VARCHAR);
		values[5] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[6];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_prefix";
		parameter_name[3] = "p_network_id";
		parameter_name[4] = "p_network_name";
		parameter_name[5] = "p_net_lock";
		return this;
	}

	/**
	 * Five-input form with prefix and network name but no ids beyond the operator. Two other
	 * five-input overloads put a String/Integer or Integer/Integer pair in the third and fourth
	 * positions, so literal nulls there need a cast to choose this one.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			String p_prefix, String p_network_name, java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network_name != null) {
			p_network_name = p_network_name.trim();
		}
		values = new Object[5];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_prefix,Types.VARCHAR);
		values[3] = Null.or_object(p_network_name,Types.VARCHAR);
		values[4] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[5];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_prefix";
		parameter_name[3] = "p_network_name";
		parameter_name[4] = "p_net_lock";
		return this;
	}

	/**
	 * Identifies the network by id alone; no network-name slot is sent, and only prefix needs
	 * trimming.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			String p_prefix, Integer p_network_id, java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[5];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_prefix,Types.VARCHAR);
		values[3] = Null.or_object(p_network_id,Types.NUMERIC);
		values[4] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[5];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_prefix";
		parameter_name[3] = "p_network_id";
		parameter_name[4] = "p_net_lock";
		return this;
	}

	/**
	 * Takes p_ias_id and both network identifiers but no prefix. Only the network name is a
	 * string, so only it is trimmed.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, Integer p_network_id, String p_network_name,
			java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_network_name != null) {
			p_network_name = p_network_name.trim();
		}
		values = new Object[6];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[3] = Null.or_object(p_network_id,Types.NUMERIC);
		values[4] = Null.or_object(p_network_name,Types.VARCHAR);
		values[5] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[6];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		parameter_name[3] = "p_network_id";
		parameter_name[4] = "p_network_name";
		parameter_name[5] = "p_net_lock";
		return this;
	}

	/**
	 * No string arguments, so nothing is trimmed. The five slots follow the shared order with
	 * prefix and network name left out.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, Integer p_network_id,
			java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		values = new Object[5];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[3] = Null.or_object(p_network_id,Types.NUMERIC);
		values[4] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[5];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		parameter_name[3] = "p_network_id";
		parameter_name[4] = "p_net_lock";
		return this;
	}

	/**
	 * Id, prefix and network name, without the network id. Both strings are trimmed when present.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, String p_prefix, String p_network_name,
			java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network_name != null) {
			p_network_name = p_network_name.trim();
		}
		values = new Object[6];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[3] = Null.or_object(p_prefix,Types.VARCHAR);
		values[4] = Null.or_object(p_network_name,Types.VARCHAR);
		values[5] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[6];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		parameter_name[3] = "p_prefix";
		parameter_name[4] = "p_network_name";
		parameter_name[5] = "p_net_lock";
		return this;
	}

	/**
	 * Id, prefix and network id, without the network name. Only prefix is trimmed.
	 */
	public DB_Statement move(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, String p_prefix, Integer p_network_id,
			java.sql.Timestamp p_net_lock) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 46);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 46);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[6];
		values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[1] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[2] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[3] = Null.or_object(p_prefix,Types.VARCHAR);
		values[4] = Null.or_object(p_network_id,Types.NUMERIC);
		values[5] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		parameter_name = new String[6];
		parameter_name[0] = "p_op_uid";
		parameter_name[1] = "p_lock";
		parameter_name[2] = "p_ias_id";
		parameter_name[3] = "p_prefix";
		parameter_name[4] = "p_network_id";
		parameter_name[5] = "p_net_lock";
		return this;
	}

	/**
	 * Ten slots: the cursor, then nine inputs. The prefix is bound as p_new_prefix, a name no
	 * other builder here uses, and both a row lock and a network lock timestamp are sent.
	 */
	public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, String p_new_prefix, Integer p_network_id,
			java.sql.Timestamp p_net_lock, String p_comment, Integer p_lowres,
			Integer p_highres) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
		if (p_new_prefix != null) {
			p_new_prefix = p_new_prefix.trim();
		}
		if (p_comment != null) {
			p_comment = p_comment.trim();
		}
		// Compared with the nine-slot overload below, p_comment occupies index 7 here, which
		// pushes p_lowres to 8 and p_highres to 9 instead of 7 and 8.
		values = new Object[10];
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[2] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[3] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[4] = Null.or_object(p_new_prefix,Types.VARCHAR);
		values[5] = Null.or_object(p_network_id,Types.NUMERIC);
		values[6] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		values[7] = Null.or_object(p_comment,Types.VARCHAR);
		values[8] = Null.or_object(p_lowres,Types.NUMERIC);
		values[9] = Null.or_object(p_highres,Types.NUMERIC);
		parameter_name = new String[10];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_ias_id";
		parameter_name[4] = "p_new_prefix";
		parameter_name[5] = "p_network_id";
		parameter_name[6] = "p_net_lock";
		parameter_name[7] = "p_comment";
		parameter_name[8] = "p_lowres";
		parameter_name[9] = "p_highres";
		return this;
	}

	/**
	 * Nine-slot update without a comment. The comment slot is omitted from both arrays rather than
	 * bound as null, and only the new prefix is trimmed.
	 */
	public DB_Statement update(Integer p_op_uid, java.sql.Timestamp p_lock,
			Integer p_ias_id, String p_new_prefix, Integer p_network_id,
			java.sql.Timestamp p_net_lock, Integer p_lowres, Integer p_highres) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
		if (p_new_prefix != null) {
			p_new_prefix = p_new_prefix.trim();
		}
		values = new Object[9];
		values[0] = ref_cursor;
		values[1] = Null.or_object(p_op_uid,Types.NUMERIC);
		values[2] = Null.or_object(p_lock,Types.TIMESTAMP);
		values[3] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[4] = Null.or_object(p_new_prefix,Types.VARCHAR);
		values[5] = Null.or_object(p_network_id,Types.NUMERIC);
		values[6] = Null.or_object(p_net_lock,Types.TIMESTAMP);
		values[7] = Null.or_object(p_lowres,Types.NUMERIC);
		values[8] = Null.or_object(p_highres,Types.NUMERIC);
		parameter_name = new String[9];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_op_uid";
		parameter_name[2] = "p_lock";
		parameter_name[3] = "p_ias_id";
		parameter_name[4] = "p_new_prefix";
		parameter_name[5] = "p_network_id";
		parameter_name[6] = "p_net_lock";
		parameter_name[7] = "p_lowres";
		parameter_name[8] = "p_highres";
		return this;
	}

	/**
	 * Three inputs and no return slot, so values[0] is the prefix. This form sends both the
	 * numeric network id and the network text.
	 */
	public DB_Statement validate_join(String p_prefix, Integer p_network_id,
			String p_network) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 66);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 66);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network != null) {
			p_network = p_network.trim();
		}
		values = new Object[3];
		values[0] = Null.or_object(p_prefix,Types.VARCHAR);
		values[1] = Null.or_object(p_network_id,Types.NUMERIC);
		values[2] = Null.or_object(p_network,Types.VARCHAR);
		parameter_name = new String[3];
		parameter_name[0] = "p_prefix";
		parameter_name[1] = "p_network_id";
		parameter_name[2] = "p_network";
		return this;
	}

	/**
	 * Prefix plus network text. The two-argument overload further below takes an Integer second
	 * argument, so a literal null there must be cast to String or Integer to pick one.
	 */
	public DB_Statement validate_join(String p_prefix, String p_network) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 66);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 66);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		if (p_network != null) {
			p_network = p_network.trim();
		}
		values = new Object[2];
		values[0] = Null.or_object(p_prefix,Types.VARCHAR);
		values[1] = Null.or_object(p_network,Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "p_prefix";
		parameter_name[1] = "p_network";
		return this;
	}

	/**
	 * Prefix-only form: one slot, which is also the whole parameter list.
	 */
	public DB_Statement validate_join(String p_prefix) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 66);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 66);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[1];
		values[0] = Null.or_object(p_prefix,Types.VARCHAR);
		parameter_name = new String[1];
		parameter_name[0] = "p_prefix";
		return this;
	}

	/**
	 * Prefix plus numeric network id; the network text slot is left out entirely.
	 */
	public DB_Statement validate_join(String p_prefix, Integer p_network_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 66);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 66);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[2];
		values[0] = Null.or_object(p_prefix,Types.VARCHAR);
		values[1] = Null.or_object(p_network_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "p_prefix";
		parameter_name[1] = "p_network_id";
		return this;
	}

	/**
	 * Single trimmed prefix input under key 67, with no return slot or cursor.
	 */
	public DB_Statement validate_split(String p_prefix) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 67);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 67);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[1];
		values[0] = Null.or_object(p_prefix,Types.VARCHAR);
		parameter_name = new String[1];
		parameter_name[0] = "p_prefix";
		return this;
	}

	/**
	 * Three slots: a NUMERIC OutParam, then the id and the trimmed prefix. The two one-argument
	 * overloads below send only one of these under the same key 69.
	 */
	public DB_Statement verify_or_die(Integer p_ias_id, String p_prefix) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[3];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		values[2] = Null.or_object(p_prefix,Types.VARCHAR);
		parameter_name = new String[3];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		parameter_name[2] = "p_prefix";
		return this;
	}

	/**
	 * Prefix-only form. Since the next overload takes an Integer, a bare verify_or_die(null) is
	 * ambiguous and needs a cast to choose between them.
	 */
	public DB_Statement verify_or_die(String p_prefix) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
		if (p_prefix != null) {
			p_prefix = p_prefix.trim();
		}
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(p_prefix,Types.VARCHAR);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_prefix";
		return this;
	}

	/**
	 * Id-only form: the NUMERIC OutParam followed by p_ias_id, with nothing to trim.
	 */
	public DB_Statement verify_or_die(Integer p_ias_id) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
		values = new Object[2];
		values[0] = new OutParam(Types.NUMERIC);
		values[1] = Null.or_object(p_ias_id,Types.NUMERIC);
		parameter_name = new String[2];
		parameter_name[0] = "return_value";
		parameter_name[1] = "p_ias_id";
		return this;
	}

}
