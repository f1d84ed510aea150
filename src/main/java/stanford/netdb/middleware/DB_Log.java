/*
 * Prepares calls to database logging routines: reading and setting the current user action, and
 * adding a log entry. Each method fetches the routine name and kind from Function_Map_Controller
 * under PACKAGE_ID, binds its arguments in the parallel values and parameter_name arrays, and
 * returns this for get_SQL to turn into SQL. Each call replaces the previous one on the same
 * instance.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Log extends DB_Statement {

	public static final long serialVersionUID = 1L;
	private static final int PACKAGE_ID = 11;
	private String sql_call = "";
	
	@Override
	public String get_SQL(String connection) {
		return proc_call_sql ( connection, sql_call );
	}


//	Get the current logger user action.
	public DB_Statement get_action ( 
		 ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 17 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 17 );
		
		
		
		this.values = new Object[1];
		// get_action binds nothing but a VARCHAR out slot, which receives the action.
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.VARCHAR );	
		
		this.parameter_name = new String[1];
		this.parameter_name[0]="return_value";	
		
		return this;
	}


//	Add a log entry.
	public DB_Statement insert ( 
		Integer p_user_id, 
		String p_action, 
		Integer p_record_id, 
		String p_record_type ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 34 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 34 );
		
		if ( p_action != null ) { p_action = p_action.trim();}	
		if ( p_record_type != null ) { p_record_type = p_record_type.trim();}	
		
		// No out slot here; the four arguments go in fixed order, with p_action and p_record_type
		// already trimmed.
		this.values = new Object[4];
		this.values[0] = Null.or_object( p_user_id, Types.NUMERIC);		
		this.values[1] = Null.or_object( p_action, Types.VARCHAR);	
		this.values[2] = Null.or_object( p_record_id, Types.NUMERIC);		
		this.values[3] = Null.or_object( p_record_type, Types.VARCHAR);	
		
		this.parameter_name = new String[4];
		this.parameter_name[0]="p_user_id";	
		this.parameter_name[1]="p_action";	
		this.parameter_name[2]="p_record_id";	
		this.parameter_name[3]="p_record_type";	
		
		return this;
	}


//	Set the logger user action.	
	public DB_Statement set_action ( 
		String p_action ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 55 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 55 );
		
		if ( p_action != null ) { p_action = p_action.trim();}	
		
		this.values = new Object[1];
		// set_action binds only the trimmed p_action and expects no result.
		this.values[0] = Null.or_object( p_action, Types.VARCHAR);	
		
		this.parameter_name = new String[1];
		this.parameter_name[0]="p_action";	
		
		return this;
	}

}
