/*
 * Prepares one database call. list() looks up the call type and routine name for entry 40 of
 * package 3, and passes only the inherited ref_cursor as the return slot.
 */
package stanford.netdb.middleware;

public class DB_DHCPservice extends DB_Statement{
	
	 public DB_DHCPservice (){};
	 
	 public static final long serialVersionUID=1L;
	 private static final int PACKAGE_ID = 3;
	 
	 private String sql_call = "";

	 /**
	  * Builds the SQL text from the routine name stored by the last builder call, so list() must
	  * run first.
	  */
	 public String get_SQL(String sql_name) {
	    return proc_call_sql(sql_name,sql_call);
	 }

	 public DB_Statement list() {
		db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
		sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);

		values     = new Object[]{ref_cursor};
		
		parameter_name = new String[]{"return_value"};	    	 
		return this;
	 }	 
}
