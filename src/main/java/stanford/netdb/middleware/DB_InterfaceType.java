/*
 * Prepares one database call that checks an interface type. verify_or_die stores the call name and
 * kind from Function_Map_Controller under PACKAGE_ID and fills the parallel value and name arrays.
 * get_SQL builds SQL from the stored name.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_InterfaceType extends DB_Statement {

	public static final long serialVersionUID = 1L;
	private static final int PACKAGE_ID = 9;
	private String sql_call = "";
	
	@Override
	public String get_SQL(String connection) {
		return proc_call_sql ( connection, sql_call );
	}

//	Verify that p_type is valid. If not, die.
	public DB_Statement verify_or_die ( 
		String p_type ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 69 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 69 );
		
		if ( p_type != null ) { p_type = p_type.trim();}	
		
		this.values = new Object[2];
		// Slot 0 receives the VARCHAR result, named return_value; the trimmed p_type follows.
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.VARCHAR );	
		this.values[1] = Null.or_object( p_type, Types.VARCHAR);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_type";	
		
		return this;
	}
}
