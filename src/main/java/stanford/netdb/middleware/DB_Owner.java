/*
 * Builds calls to one database package that manages owners and their links to records; it does not
 * run them. Each public builder looks up a routine by PACKAGE_ID and a selector number, then fills
 * the inherited db_call_type, values and parameter_name fields plus the private sql_call, and
 * returns this. get_SQL later turns sql_call into call text for a given object name. Each builder
 * replaces the fields from the previous one, so an instance holds only the most recent call, and a
 * builder must run before get_SQL produces a routine call.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Overloads that share a name always share a selector and differ only in which optional parameters
 * they send. Shorter overloads drop the unused entries from both arrays rather than padding them,
 * so the routine must tolerate the missing parameters.
 */
public class DB_Owner
extends DB_Statement
{
    public static final long serialVersionUID = 1L;
	// package id in the function map; the second argument selects the routine within it
	private static final int PACKAGE_ID = 22;
	/**
	 * Starts as the empty string and is overwritten by every builder; until one runs, get_SQL
	 * passes "" to proc_call_sql.
	 */
	private String sql_call = "";

	/**
	 * Combines the caller's object name with the routine name chosen by the last builder; reflects
	 * only that one call, whatever builders ran before it.
	 */
	@Override
	public String get_SQL( String object_name )
	{
		return proc_call_sql( object_name, sql_call );
	}

	/**
	 * Sends every argument, including owner_id and name. Its arity matches none of the other add
	 * overloads, so it is the one to use when both are known.
	 */
	public DB_Statement add( Integer op_uid, Timestamp lock, Integer owner_id, String name, Integer record_id, String record_type )
	{
		// db_call_type and sql_call must come from the same (PACKAGE_ID, selector) pair; changing
		// the selector in one line but not the other would pair one routine's name with another's
		// call type.
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 2 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 2 );
		// Trimming keeps surrounding blanks out of the stored value: "  lab  " becomes "lab". An
		// all-blank string becomes "" rather than null, and a null stays null.
		if( name != null ) name = name.trim();
		if( record_type != null ) record_type = record_type.trim();
		// values and parameter_name are parallel arrays: slot i of one is bound under the name in
		// slot i of the other, so both must have the same length and order. Each value is paired
		// with its java.sql.Types code through Null.or_object.
		values = new Object[ 6 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( name, Types.VARCHAR );
		values[ 4 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 5 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 6 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_name";
		parameter_name[ 4 ] = "p_record_id";
		parameter_name[ 5 ] = "p_record_type";
		return this;
	}

	/**
	 * Omits owner_id. This overload and the next one both take five arguments and differ only in
	 * the third parameter's type (String name or Integer owner_id), so a bare null literal there
	 * is ambiguous and will not compile without a cast.
	 */
	public DB_Statement add( Integer op_uid, Timestamp lock, String name, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 2 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 2 );
		if( name != null ) name = name.trim();
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( name, Types.VARCHAR );
		values[ 3 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 4 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_name";
		parameter_name[ 3 ] = "p_record_id";
		parameter_name[ 4 ] = "p_record_type";
		return this;
	}

	/**
	 * Identifies the link only by record_id and record_type. Indexes shift by one or two against
	 * the longer overloads, but each value still sits beside its own p_ name.
	 */
	public DB_Statement add( Integer op_uid, Timestamp lock, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 2 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 2 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 4 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_record_id";
		parameter_name[ 3 ] = "p_record_type";
		return this;
	}

	/**
	 * Omits name. A third argument typed Integer selects this overload over the one taking a
	 * String name.
	 */
	public DB_Statement add( Integer op_uid, Timestamp lock, Integer owner_id, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 2 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 2 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 4 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_record_id";
		parameter_name[ 4 ] = "p_record_type";
		return this;
	}

	/**
	 * Uses a function routine, so slot 0 is an OUT slot named return_value holding a BOOLEAN
	 * result. The inputs therefore start at index 1, one place later than in has_access_or_die.
	 */
	public DB_Statement check_access( Integer user_id, Integer record_id, String record_type, Boolean check_all_group_flag, Boolean check_active_state )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 8 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 8 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 6 ];
		// The OUT slot must stay at index 0 and keep the name return_value; moving it would shift
		// every input to the wrong name.
		values[ 0 ] = new OutParam( Types.BOOLEAN );
		values[ 1 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_type, Types.VARCHAR );
		values[ 4 ] = Null.or_object( check_all_group_flag, Types.BOOLEAN );
		values[ 5 ] = Null.or_object( check_active_state, Types.BOOLEAN );
		parameter_name = new String[ 6 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_user_id";
		parameter_name[ 2 ] = "p_record_id";
		parameter_name[ 3 ] = "p_record_type";
		parameter_name[ 4 ] = "p_check_all_group_flag";
		parameter_name[ 5 ] = "p_check_active_state";
		return this;
	}

	/**
	 * Same routine without p_check_all_group_flag; the active-state flag moves from index 5 to
	 * index 4.
	 */
	public DB_Statement check_access( Integer user_id, Integer record_id, String record_type, Boolean check_active_state )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 8 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 8 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 5 ];
		values[ 0 ] = new OutParam( Types.BOOLEAN );
		values[ 1 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_type, Types.VARCHAR );
		values[ 4 ] = Null.or_object( check_active_state, Types.BOOLEAN );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_user_id";
		parameter_name[ 2 ] = "p_record_id";
		parameter_name[ 3 ] = "p_record_type";
		parameter_name[ 4 ] = "p_check_active_state";
		return this;
	}

	/**
	 * Sends neither flag, only the user, record and record type.
	 */
	public DB_Statement check_access( Integer user_id, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 8 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 8 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 4 ];
		values[ 0 ] = new OutParam( Types.BOOLEAN );
		values[ 1 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_user_id";
		parameter_name[ 2 ] = "p_record_id";
		parameter_name[ 3 ] = "p_record_type";
		return this;
	}

	/**
	 * Sends only identifiers and the lock timestamp, so no string is trimmed here.
	 */
	public DB_Statement delete( Integer op_uid, Timestamp lock, Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 13 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 13 );
		values = new Object[ 3 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		return this;
	}

	/**
	 * Expects a VARCHAR result in the return_value slot, for the given owner.
	 */
	public DB_Statement handle( Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 29 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 29 );
		values = new Object[ 2 ];
		values[ 0 ] = new OutParam( Types.VARCHAR );
		values[ 1 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 2 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_owner_id";
		return this;
	}

	/**
	 * Unlike check_access, it reserves no return_value slot, so the user id sits at index 0. It
	 * sets up a call with no return value rather than one that yields a boolean.
	 */
	public DB_Statement has_access_or_die( Integer user_id, Integer record_id, String record_type, Boolean check_all_group_flag, Boolean check_active_state )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 30 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 30 );
		if( record_type != null ) record_type = record_type.trim();
		// Five slots, one fewer than the matching check_access overload, because the OUT slot is
		// missing.
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 1 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_type, Types.VARCHAR );
		values[ 3 ] = Null.or_object( check_all_group_flag, Types.BOOLEAN );
		values[ 4 ] = Null.or_object( check_active_state, Types.BOOLEAN );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_user_id";
		parameter_name[ 1 ] = "p_record_id";
		parameter_name[ 2 ] = "p_record_type";
		parameter_name[ 3 ] = "p_check_all_group_flag";
		parameter_name[ 4 ] = "p_check_active_state";
		return this;
	}

	/**
	 * Drops p_check_all_group_flag; the active-state flag moves from index 4 to index 3.
	 */
	public DB_Statement has_access_or_die( Integer user_id, Integer record_id, String record_type, Boolean check_active_state )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 30 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 30 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 4 ];
		values[ 0 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 1 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_type, Types.VARCHAR );
		values[ 3 ] = Null.or_object( check_active_state, Types.BOOLEAN );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "p_user_id";
		parameter_name[ 1 ] = "p_record_id";
		parameter_name[ 2 ] = "p_record_type";
		parameter_name[ 3 ] = "p_check_active_state";
		return this;
	}

	/**
	 * Three inputs only: user, record and record type.
	 */
	public DB_Statement has_access_or_die( Integer user_id, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 30 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 30 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 3 ];
		values[ 0 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 1 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "p_user_id";
		parameter_name[ 1 ] = "p_record_id";
		parameter_name[ 2 ] = "p_record_type";
		return this;
	}

	/**
	 * Slot 0 holds the inherited ref_cursor rather than a new OutParam, so the result comes back
	 * through that cursor object.
	 */
	public DB_Statement info( Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 33 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 33 );
		values = new Object[ 2 ];
		// The same inherited ref_cursor object is placed in slot 0 by every cursor-returning
		// builder in this class (info, insert, list, lock_record).
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 2 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_owner_id";
		return this;
	}

	/**
	 * Returns its result through ref_cursor. Both name and description are trimmed; an all-blank
	 * description is sent as "".
	 */
	public DB_Statement insert( Integer op_uid, String name, String description )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );
		if( name != null ) name = name.trim();
		if( description != null ) description = description.trim();
		values = new Object[ 4 ];
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 2 ] = Null.or_object( name, Types.VARCHAR );
		values[ 3 ] = Null.or_object( description, Types.VARCHAR );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_op_uid";
		parameter_name[ 2 ] = "p_name";
		parameter_name[ 3 ] = "p_description";
		return this;
	}

	/**
	 * Same routine without p_description; the array lengths shrink from 4 to 3.
	 */
	public DB_Statement insert( Integer op_uid, String name )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 34 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 34 );
		if( name != null ) name = name.trim();
		values = new Object[ 3 ];
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 2 ] = Null.or_object( name, Types.VARCHAR );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_op_uid";
		parameter_name[ 2 ] = "p_name";
		return this;
	}

	/**
	 * Boolean OUT slot first, then user_id and owner_id in that order.
	 */
	public DB_Statement is_member_of_group( Integer user_id, Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 39 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 39 );
		values = new Object[ 3 ];
		values[ 0 ] = new OutParam( Types.BOOLEAN );
		values[ 1 ] = Null.or_object( user_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_user_id";
		parameter_name[ 2 ] = "p_owner_id";
		return this;
	}

	/**
	 * Filter conversion example: "  lab*-?x " is trimmed and then becomes "lab%-_x".
	 * String.replace swaps every occurrence, not just the first. A null filter skips conversion
	 * entirely.
	 */
	public DB_Statement list( String filter, Integer user_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 40 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 40 );
		// shell-style wildcards become SQL LIKE wildcards
		if( filter != null ) filter = filter.trim().replace( '*', '%' ).replace( '?', '_' );
		values = new Object[ 3 ];
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( filter, Types.VARCHAR );
		values[ 2 ] = Null.or_object( user_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_filter";
		parameter_name[ 2 ] = "p_user_id";
		return this;
	}

	/**
	 * Sends no p_filter entry at all, rather than a null one, so the routine receives only
	 * p_user_id.
	 */
	public DB_Statement list( Integer user_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 40 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 40 );
		values = new Object[ 2 ];
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( user_id, Types.NUMERIC );
		parameter_name = new String[ 2 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_user_id";
		return this;
	}

	/**
	 * Unlike the other calls taking op_uid, this one takes no lock timestamp. Its result arrives
	 * through ref_cursor.
	 */
	public DB_Statement lock_record( Integer op_uid, Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 42 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 42 );
		values = new Object[ 3 ];
		values[ 0 ] = ref_cursor;
		values[ 1 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_op_uid";
		parameter_name[ 2 ] = "p_owner_id";
		return this;
	}

	/**
	 * Same three parameters in the same order as delete and unlock_record; only the selector (43)
	 * differs.
	 */
	public DB_Statement locked_or_die( Integer op_uid, Timestamp lock, Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 43 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 43 );
		values = new Object[ 3 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		return this;
	}

	/**
	 * Same parameter layout as the six-argument add, sent to selector 53 instead of 2.
	 */
	public DB_Statement remove( Integer op_uid, Timestamp lock, Integer owner_id, String name, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 53 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 53 );
		if( name != null ) name = name.trim();
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 6 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( name, Types.VARCHAR );
		values[ 4 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 5 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 6 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_name";
		parameter_name[ 4 ] = "p_record_id";
		parameter_name[ 5 ] = "p_record_type";
		return this;
	}

	/**
	 * Omits owner_id. As with add, it shares its arity with the Integer-owner overload below, so a
	 * null third argument needs a cast.
	 */
	public DB_Statement remove( Integer op_uid, Timestamp lock, String name, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 53 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 53 );
		if( name != null ) name = name.trim();
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( name, Types.VARCHAR );
		values[ 3 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 4 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_name";
		parameter_name[ 3 ] = "p_record_id";
		parameter_name[ 4 ] = "p_record_type";
		return this;
	}

	/**
	 * Identifies the link by record_id and record_type only.
	 */
	public DB_Statement remove( Integer op_uid, Timestamp lock, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 53 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 53 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 4 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_record_id";
		parameter_name[ 3 ] = "p_record_type";
		return this;
	}

	/**
	 * Omits name; an Integer third argument picks this overload.
	 */
	public DB_Statement remove( Integer op_uid, Timestamp lock, Integer owner_id, Integer record_id, String record_type )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 53 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 53 );
		if( record_type != null ) record_type = record_type.trim();
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( record_id, Types.NUMERIC );
		values[ 4 ] = Null.or_object( record_type, Types.VARCHAR );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_record_id";
		parameter_name[ 4 ] = "p_record_type";
		return this;
	}

	/**
	 * Takes the same inputs as locked_or_die but uses selector 59.
	 */
	public DB_Statement unlock_record( Integer op_uid, Timestamp lock, Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 59 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 59 );
		values = new Object[ 3 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		return this;
	}

	/**
	 * The new name goes under p_name_new, not p_name, so it must not be confused with the name
	 * fields in add and remove.
	 */
	public DB_Statement update( Integer op_uid, Timestamp lock, Integer owner_id, String name_new, String description )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );
		if( name_new != null ) name_new = name_new.trim();
		if( description != null ) description = description.trim();
		values = new Object[ 5 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( name_new, Types.VARCHAR );
		values[ 4 ] = Null.or_object( description, Types.VARCHAR );
		parameter_name = new String[ 5 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_name_new";
		parameter_name[ 4 ] = "p_description";
		return this;
	}

	/**
	 * Same routine without p_description; the trimmed new name stays at index 3.
	 */
	public DB_Statement update( Integer op_uid, Timestamp lock, Integer owner_id, String name_new )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 60 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 60 );
		if( name_new != null ) name_new = name_new.trim();
		values = new Object[ 4 ];
		values[ 0 ] = Null.or_object( op_uid, Types.NUMERIC );
		values[ 1 ] = Null.or_object( lock, Types.TIMESTAMP );
		values[ 2 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 3 ] = Null.or_object( name_new, Types.VARCHAR );
		parameter_name = new String[ 4 ];
		parameter_name[ 0 ] = "p_op_uid";
		parameter_name[ 1 ] = "p_lock";
		parameter_name[ 2 ] = "p_owner_id";
		parameter_name[ 3 ] = "p_name_new";
		return this;
	}

	/**
	 * NUMERIC OUT slot at index 0, then owner_id and the trimmed name.
	 */
	public DB_Statement verify_or_die( Integer owner_id, String name )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );
		if( name != null ) name = name.trim();
		values = new Object[ 3 ];
		values[ 0 ] = new OutParam( Types.NUMERIC );
		values[ 1 ] = Null.or_object( owner_id, Types.NUMERIC );
		values[ 2 ] = Null.or_object( name, Types.VARCHAR );
		parameter_name = new String[ 3 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_owner_id";
		parameter_name[ 2 ] = "p_name";
		return this;
	}

	/**
	 * Sends only the name, so p_name sits at index 1 here but at index 2 in the two-argument
	 * overload.
	 */
	public DB_Statement verify_or_die( String name )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );
		if( name != null ) name = name.trim();
		values = new Object[ 2 ];
		values[ 0 ] = new OutParam( Types.NUMERIC );
		values[ 1 ] = Null.or_object( name, Types.VARCHAR );
		parameter_name = new String[ 2 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_name";
		return this;
	}

	/**
	 * Sends only owner_id, at index 1, and trims nothing because no string is passed.
	 */
	public DB_Statement verify_or_die( Integer owner_id )
	{
		db_call_type = Function_Map_Controller.get_function_type( PACKAGE_ID, 69 );
		sql_call = Function_Map_Controller.get_function_name( PACKAGE_ID, 69 );
		values = new Object[ 2 ];
		values[ 0 ] = new OutParam( Types.NUMERIC );
		values[ 1 ] = Null.or_object( owner_id, Types.NUMERIC );
		parameter_name = new String[ 2 ];
		parameter_name[ 0 ] = "return_value";
		parameter_name[ 1 ] = "p_owner_id";
		return this;
	}
}
