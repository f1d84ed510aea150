/*
 * Prepares calls against package 4 of the function map, where each entry is a single text label.
 * Each builder looks up the call type and routine name for its entry number and stores them on the
 * instance. It then fills the parallel values and parameter_name arrays, with the return slot
 * first, and returns this so get_SQL or the inherited execution can follow. A later builder call
 * overwrites all of that state.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Default extends DB_Statement{
	
	 public DB_Default (){};
	 
	 public static final long serialVersionUID=1L;
	 private static final int PACKAGE_ID = 4;
	 
	 private String sql_call = "";

	 /**
	  * Uses whichever routine name the most recent builder stored; before any builder runs this is
	  * the empty initial sql_call.
	  */
	 public String get_SQL(String sql_name) {
	    return proc_call_sql(sql_name,sql_call);
	 }
	 
	 /**
	  * Entry 22 returns a NUMERIC out value. Trimming means " x " and "x" reach the database as
	  * the same label; a null label stays null and goes to Null.or_object untrimmed.
	  */
	 public DB_Statement get_id(String p_label) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,22);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,22);

		if ((p_label != null)) {
			p_label = p_label.trim();
		}
		
		values = new Object[]{new OutParam(Types.NUMERIC),Null.or_object(p_label,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_label"};	    	 
		return this;
	 }
	 
	 /**
	  * Same shape as get_id but mapped to entry 23; both slots and names line up index for index.
	  */
	 public DB_Statement get_int(String p_label) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,23);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,23);

		if ((p_label != null)) {
			p_label = p_label.trim();
		}
		
		values = new Object[]{new OutParam(Types.NUMERIC),Null.or_object(p_label,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_label"};	    	 
		return this;
	 }

	 /**
	  * Only the out type differs from get_int: VARCHAR, so the result comes back as text.
	  */
	 public DB_Statement get_str(String p_label) {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,27);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,27);

		if ((p_label != null)) {
			p_label = p_label.trim();
		}
		
		values = new Object[]{new OutParam(Types.VARCHAR),Null.or_object(p_label,Types.VARCHAR)};
		
		parameter_name = new String[]{"return_value","p_label"};	    	 
		return this;
	 }

	 /**
	  * Takes no arguments; the single inherited ref_cursor slot carries back the whole result set.
	  */
	 public DB_Statement list() {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);

		values = new Object[]{ref_cursor};
		
		parameter_name = new String[]{"return_value"};	    	 
		return this;
	 }
}
