/*
 * Prepares calls to database routines for locations: delete, handle lookup, insert, listing,
 * update and existence checks. Each method looks up the call name and kind in
 * Function_Map_Controller under PACKAGE_ID and a per-routine index, trims string arguments, fills
 * the parallel values and parameter_name arrays, and returns this so the caller can go on to
 * get_SQL. Every method overwrites the same fields, so one instance holds only the call prepared
 * last. Calling get_SQL before any method builds from an empty sql_call.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Location extends DB_Statement {

	public static final long serialVersionUID = 1L;
	private static final int PACKAGE_ID = 10;
	/**
	 * Name of the routine chosen by the last builder method; stays empty until one runs.
	 */
	private String sql_call = "";
	
	@Override
	public String get_SQL(String connection) {
		return proc_call_sql ( connection, sql_call );
	}


//	Delete a location.
	public DB_Statement delete ( 
		Integer p_op_uid, 
		Integer p_location_id ) {
		
		// db_call_type and sql_call are read with the same package id and index, so the call kind
		// and name stay matched.
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 13 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 13 );
		
		
		// No out slot: values start with the operator id, and index i of values pairs with index i
		// of parameter_name.
		this.values = new Object[2];
		this.values[0] = Null.or_object( p_op_uid, Types.NUMERIC);		
		this.values[1] = Null.or_object( p_location_id, Types.NUMERIC);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="p_op_uid";	
		this.parameter_name[1]="p_location_id";	
		
		return this;
	}


//	Look up the handle of the location with the given p_location_id.
//	Returns the handle as a VARCHAR out parameter.
	public DB_Statement handle ( 
		Integer p_location_id ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 29 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 29 );
		
		
		this.values = new Object[2];
		// Slot 0 is an out parameter that will receive the VARCHAR handle; the name return_value
		// marks it as the function result.
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.VARCHAR );		
		this.values[1] = Null.or_object( p_location_id, Types.NUMERIC);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_location_id";	
		
		return this;
	}

//	Adds a new location. Returns a cursor.	
	public DB_Statement insert ( 
		Integer p_op_uid, 
		String p_location, 
		String p_site, 
		String p_code ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 34 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 34 );
		
		// Trimming happens before wrapping, so " Lab " is sent as "Lab"; a null argument skips the
		// trim and still goes to Null.or_object with its SQL type.
		if ( p_location != null ) { p_location = p_location.trim();}	
		if ( p_site != null ) { p_site = p_site.trim();}	
		if ( p_code != null ) { p_code = p_code.trim();}	
		
		this.values = new Object[5];
		// The inherited ref_cursor takes slot 0, so the result comes back as a cursor.
		this.values[0] = ref_cursor;	
		this.values[1] = Null.or_object( p_op_uid, Types.NUMERIC);		
		this.values[2] = Null.or_object( p_location, Types.VARCHAR);	
		this.values[3] = Null.or_object( p_site, Types.VARCHAR);	
		this.values[4] = Null.or_object( p_code, Types.VARCHAR);	
		
		this.parameter_name = new String[5];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_op_uid";	
		this.parameter_name[2]="p_location";	
		this.parameter_name[3]="p_site";	
		this.parameter_name[4]="p_code";	
		
		return this;
	}

//	List locations.
//	filter - turned into a `like` filter; the wildcards * and ? become % and _.
	public DB_Statement list ( 
		String filter ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 40 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 40 );
		
		// The trim runs first, then * becomes % and ? becomes _, so " bldg*1? " is sent as
		// "bldg%1_".
		if ( filter != null ) { filter = filter.trim().replace('*', '%').replace('?', '_');}	
		
		this.values = new Object[2];
		this.values[0] = ref_cursor;	
		this.values[1] = Null.or_object( filter, Types.VARCHAR);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_filter";	
		
		return this;
	}

//	List locations.
	public DB_Statement list ( 
		 ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 40 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 40 );
		
		
		
		// Same routine index 40 as the filtered list, but only the cursor slot is bound, so no
		// p_filter argument is sent.
		this.values = new Object[1];
		this.values[0] = ref_cursor;	
		
		
		this.parameter_name = new String[1];
		this.parameter_name[0]="return_value";	
		
		return this;
	}

//	Update identified location.
	public DB_Statement update ( 
		Integer p_op_uid, 
		Integer p_location_id, 
		String p_location_new, 
		String p_site, 
		String p_code ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 60 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 60 );
		
		if ( p_location_new != null ) { p_location_new = p_location_new.trim();}	
		if ( p_site != null ) { p_site = p_site.trim();}	
		if ( p_code != null ) { p_code = p_code.trim();}	
		
		// Like delete, update binds no result slot; p_location_new carries the new value for the
		// location picked by p_location_id.
		this.values = new Object[5];
		this.values[0] = Null.or_object( p_op_uid, Types.NUMERIC);		
		this.values[1] = Null.or_object( p_location_id, Types.NUMERIC);		
		this.values[2] = Null.or_object( p_location_new, Types.VARCHAR);	
		this.values[3] = Null.or_object( p_site, Types.VARCHAR);	
		this.values[4] = Null.or_object( p_code, Types.VARCHAR);	
		
		this.parameter_name = new String[5];
		this.parameter_name[0]="p_op_uid";	
		this.parameter_name[1]="p_location_id";	
		this.parameter_name[2]="p_location_new";	
		this.parameter_name[3]="p_site";	
		this.parameter_name[4]="p_code";	
		
		return this;
	}

//	Verify that p_location_id and p_location exist. If not, die.
	public DB_Statement verify_or_die ( 
		Integer p_location_id, 
		String p_location ) {
		
		// All three verify_or_die overloads share index 69 and differ only in which arguments they
		// bind.
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 69 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 69 );
		
		if ( p_location != null ) { p_location = p_location.trim();}	
		
		this.values = new Object[3];
		// Here the result slot is NUMERIC, whereas the interface type check binds VARCHAR.
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.NUMERIC );	
		this.values[1] = Null.or_object( p_location_id, Types.NUMERIC);	
		this.values[2] = Null.or_object( p_location, Types.VARCHAR);	
		
		this.parameter_name = new String[3];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_location_id";	
		this.parameter_name[2]="p_location";	
		
		return this;
	}

//	Verify that p_location exists. If not, die.
	public DB_Statement verify_or_die ( 
		String p_location ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 69 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 69 );
		
		if ( p_location != null ) { p_location = p_location.trim();}	
		
		// Only the name is bound; p_location_id is left out of the call entirely rather than sent
		// as an empty value.
		this.values = new Object[2];
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.NUMERIC );	
		this.values[1] = Null.or_object( p_location, Types.VARCHAR);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_location";	
		
		return this;
	}

//	Verify that p_location_id exists. If not, die.
	public DB_Statement verify_or_die ( 
		Integer p_location_id ) {
		
		this.db_call_type = Function_Map_Controller.get_function_type ( PACKAGE_ID, 69 );
		this.sql_call = Function_Map_Controller.get_function_name ( PACKAGE_ID, 69 );
		
		
		// Only the id is bound, and numeric arguments get no trimming.
		this.values = new Object[2];
		this.values[0] = new stanford.netdb.middleware.OutParam ( Types.NUMERIC );	
		this.values[1] = Null.or_object( p_location_id, Types.NUMERIC);	
		
		this.parameter_name = new String[2];
		this.parameter_name[0]="return_value";	
		this.parameter_name[1]="p_location_id";	
		
		return this;
	}

}
