/*
 * Builds the description of one stored database routine call at a time: which routine to run, how
 * it is run, and the ordered argument values with their parameter names. Each public builder looks
 * up the call type and routine name in Function_Map_Controller, using this class's fixed package
 * key and a per-routine index. It then fills the inherited values and parameter_name arrays in
 * matching order and returns this, so the configured statement can be handed on for execution.
 * Functions reserve slot 0 for the result, either an OutParam or the inherited ref_cursor, while
 * procedures start their inputs at slot 0. Every builder overwrites the shared state, so an
 * instance describes only the most recent call, and get_SQL reflects that same call.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Each builder method here replaces, never appends to, the inherited fields db_call_type, values
 * and parameter_name, plus the local sql_call. A caller that configures insert and then update on
 * the same instance ends up with only the update call described. Reuse the instance one call at a
 * time, and read get_SQL or execute before calling another builder.
 */
public class DB_Interface extends DB_Statement
{
	/**
	 * Fixed serialization version id for this class, declared public rather than the usual
	 * private.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Package key passed to every Function_Map_Controller lookup in this class. Together with the
	 * per-routine index, it selects which entry supplies the call type and the routine name.
	 */
	private static final int PACKAGE_ID = 8;
    /**
     * Routine name of the most recently configured call, written by every builder and read only by
     * get_SQL. Until a builder has run it holds its initial value, so get_SQL is meaningful only
     * after one of the builder methods has been called.
     */
    private String sql_call = "";
    
	/**
	 * Returns the SQL text produced by the inherited proc_call_sql for the routine chosen by the
	 * last builder call, combined with the caller's where_clause. The result depends on which
	 * builder ran last, because sql_call is overwritten on each call.
	 */
	public String get_SQL( String where_clause )
    {
        // Passes where_clause first and the stored routine name second; the formatting itself is
        // done entirely in proc_call_sql.
        return( proc_call_sql( where_clause, sql_call ) );
    }
    
	// % PROCEDURE delete(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER);
                  
    public DB_Statement delete( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id )
    {
        // Index 13 under this package key selects both the call type and the routine name for
        // delete. The two lookups must use the same index so that the call type and the name
        // describe the same routine.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);
 	    
 	    // Three slots for a procedure: there is no return slot, so the count equals the number of
 	    // inputs and the first input sits at index 0.
 	    int number_of_params = 3;
 	    values = new Object[number_of_params];
 	    
                    // Each argument goes through Null.or_object together with its java.sql.Types
                    // code, so a null Integer or Timestamp is still handed over with a declared
                    // SQL type. Slot order must match the procedure signature above: op uid, lock,
                    // then interface id.
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    // parameter_name is built as an array parallel to values. Entry i names the value in
 	    // values[i], so both arrays must have the same length and order. Reordering one without
 	    // the other would bind an argument under the wrong name.
 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
 	    // Returns the same object so the caller can chain straight into execution or get_SQL; no
 	    // copy of the state is made.
 	    return this;
    }

	// % FUNCTION get_parent_id(p_intfc_id NUMBER)
	                         // RETURN INTEGER;
                  
    public DB_Statement get_parent_id( Integer p_intfc_id )
    {
        // Index 26 selects the scalar function get_parent_id. Its count of 2 is one return slot
        // plus the single input.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 26);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 26);
 	    
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    // Slot 0 holds an OutParam typed NUMERIC to receive the function's integer
                    // result. It is named return_value below, and the real input shifts to index
                    // 1.
                    values[0] = new OutParam( Types.NUMERIC );
                    values[1] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    // return_value is the name every scalar or cursor function in this class gives
                    // its slot 0, keeping the result slot in a fixed position regardless of how
                    // many inputs follow.
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_intfc_id";
 	    return this;
    }

	// % FUNCTION handle(p_intfc_id NUMBER)
	                  // RETURN VARCHAR2;
                  
    public DB_Statement handle( Integer p_intfc_id )
    {
        // Index 29 selects handle, a function whose text result comes back through a VARCHAR
        // OutParam in slot 0.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
 	    
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    // The result is typed VARCHAR here rather than NUMERIC because the routine
                    // returns text. The OutParam type is the only difference from get_parent_id's
                    // layout.
                    values[0] = new OutParam( Types.VARCHAR );
                    values[1] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_intfc_id";
 	    return this;
    }

	// % FUNCTION info(p_intfc_id NUMBER)
	               // RETURN ref cursor;
                  
    public DB_Statement info( Integer p_intfc_id )
    {
        // Index 33 selects info, a function that returns a cursor rather than a scalar value.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);
 	    
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    // For cursor-returning functions, slot 0 holds the inherited ref_cursor
                    // instead of a new OutParam, and is still named return_value. Every insert
                    // overload below uses the same layout.
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_intfc_id";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_roam,
                                        Integer p_dhcp,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Every insert overload uses index 34, so they all resolve to the same routine name and
        // call type. They differ only in how many arguments they send and under which names.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    // Non-null strings are trimmed before binding, so a p_type of "  abc " is sent as "abc".
 	    // Null strings are left null and still pass through Null.or_object. A string of only
 	    // blanks becomes an empty string, not null. Integer and Timestamp arguments are not
 	    // altered.
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Nine slots: one ref_cursor result plus eight inputs. This is the longest insert form,
 	    // carrying both p_roam and p_dhcp as well as a hardware address and a comment.
 	    int number_of_params = 9;
 	    values = new Object[number_of_params];
 	    
                    // Slot 0 receives the cursor result; the inputs occupy slots 1 to 8 in the
                    // order of the signature above.
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_roam, Types.NUMERIC );
                    values[6] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[7] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[8] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_roam";
                    parameter_name[6] = "p_dhcp";
                    parameter_name[7] = "p_HW_address";
                    parameter_name[8] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_dhcp,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Same routine as the other insert overloads; this form leaves out p_roam.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Eight slots: the result plus seven inputs. Dropping p_roam shifts p_dhcp to index 5 and
 	    // the hardware address to index 6, and the names below shift with them.
 	    int number_of_params = 8;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[6] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[7] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_dhcp";
                    parameter_name[6] = "p_HW_address";
                    parameter_name[7] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Same routine as the other insert overloads; this form sends neither p_roam nor p_dhcp.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Seven slots: the result plus six inputs. This form has the same argument count as the
 	    // roam-and-dhcp form further down, but Java selects between them by argument types.
 	    // Integer, Timestamp, String, Integer, String, String lands here, binding p_HW_address and
 	    // p_comment.
 	    int number_of_params = 7;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[6] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_HW_address";
                    parameter_name[6] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        String p_comment )
    {
        // Same routine; this form adds only a comment after the node id.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Six slots: the result plus five inputs. A five-argument call whose last argument is a
 	    // String comes here and binds p_comment. If the last argument is an Integer, the call goes
 	    // to the dhcp-only overload instead.
 	    int number_of_params = 6;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id )
    {
        // Same routine; the shortest insert form, with only the four leading inputs.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Five slots: the result plus op uid, lock, type and node id. No optional name such as
 	    // p_dhcp or p_comment is sent at all.
 	    int number_of_params = 5;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_dhcp,
                                        String p_comment )
    {
        // Same routine; this form sends a dhcp value and a comment but no hardware address or roam
        // value.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Seven slots. With six arguments typed Integer, Timestamp, String, Integer, Integer,
 	    // String, Java picks this overload, so the fifth value is named p_dhcp and the sixth
 	    // p_comment.
 	    int number_of_params = 7;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[6] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_dhcp";
                    parameter_name[6] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_dhcp NUMBER)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_dhcp )
    {
        // Same routine; this form ends with p_dhcp and sends nothing after it.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Six slots. A five-argument call ending in an Integer resolves here, so that Integer is
 	    // bound as p_dhcp rather than as any other parameter.
 	    int number_of_params = 6;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_dhcp";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_comment VARCHAR2)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_roam,
                                        Integer p_dhcp,
                                        String p_comment )
    {
        // Same routine; this form carries roam, dhcp and a comment but no hardware address.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Eight slots. It has the same count as the no-roam form above, which sends a hardware
 	    // address. Java decides by type at the fifth and sixth arguments: two Integers followed by
 	    // a String land here, binding p_roam, p_dhcp and p_comment.
 	    int number_of_params = 8;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_roam, Types.NUMERIC );
                    values[6] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[7] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_roam";
                    parameter_name[6] = "p_dhcp";
                    parameter_name[7] = "p_comment";
 	    return this;
    }

	// % FUNCTION insert (p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_type VARCHAR2,
	                   // p_node_id NUMBER,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER)
	                 // RETURN ref cursor;
                  
    public DB_Statement insert( Integer p_op_uid,
                                        Timestamp p_lock,
                                        String p_type,
                                        Integer p_node_id,
                                        Integer p_roam,
                                        Integer p_dhcp )
    {
        // Same routine; this form ends with p_roam and p_dhcp.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Seven slots. With six arguments ending in two Integers, Java picks this overload, so the
 	    // fifth value is named p_roam and the sixth p_dhcp. An Integer followed by a String would
 	    // instead go to the dhcp-and-comment form.
 	    int number_of_params = 7;
 	    values = new Object[number_of_params];
 	    
                    values[0] = ref_cursor;
                    values[1] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[2] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_node_id, Types.NUMERIC );
                    values[5] = Null.or_object( p_roam, Types.NUMERIC );
                    values[6] = Null.or_object( p_dhcp, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_op_uid";
                    parameter_name[2] = "p_lock";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_node_id";
                    parameter_name[5] = "p_roam";
                    parameter_name[6] = "p_dhcp";
 	    return this;
    }

	// % PROCEDURE locked_or_die (p_op_uid NUMBER,
	                           // p_lock TIMESTAMP,
	                           // p_intfc_id NUMBER);
                  
    public DB_Statement locked_or_die( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id )
    {
        // Index 43 selects locked_or_die, a procedure with the same three inputs as delete. Its
        // argument layout matches delete exactly, and only the looked-up routine differs.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);
 	    
 	    int number_of_params = 3;
 	    values = new Object[number_of_params];
 	    
                    // No return slot, so the arguments begin at index 0 in the order op uid, lock,
                    // interface id.
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
 	    return this;
    }

	// % FUNCTION pretty_handle(hw_address VARCHAR2)
	                         // RETURN VARCHAR2;
                  
    public DB_Statement pretty_handle( String hw_address )
    {
        // Index 50 selects pretty_handle, a function with a text result.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 50);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 50);
 	    
 	    // The hardware address is trimmed when non-null, as in the other builders that take string
 	    // inputs. A null address stays null.
 	    if (hw_address != null) hw_address = hw_address.trim();
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    // A VARCHAR OutParam in slot 0 receives the function's text result, and the
                    // trimmed address follows in slot 1 under the name hw_address. Unlike most
                    // names in this class, that name has no p_ prefix.
                    values[0] = new OutParam( Types.VARCHAR );
                    values[1] = Null.or_object( hw_address, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "hw_address";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_roam,
                                        Integer p_dhcp,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Every update overload uses index 60, so each one targets the same procedure and differs
        // only in which optional arguments it sends.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    // Non-null strings are trimmed before binding; null strings stay null. Numeric and
 	    // timestamp arguments are passed unchanged.
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Eight slots and no return slot, because update is a procedure. Unlike insert, update
 	    // identifies its row by p_intfc_id at index 2 and sends no p_node_id.
 	    int number_of_params = 8;
 	    values = new Object[number_of_params];
 	    
                    // The order after the three leading values follows the signature above: type,
                    // roam, dhcp, hardware address, comment.
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_roam, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[6] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[7] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_roam";
                    parameter_name[5] = "p_dhcp";
                    parameter_name[6] = "p_HW_address";
                    parameter_name[7] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_dhcp NUMBER,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_dhcp,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Same procedure as the other update overloads; this form sends no p_roam.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Seven slots. Without p_roam, p_dhcp moves to index 4 and the hardware address to index
 	    // 5. Seven arguments typed Integer, Timestamp, Integer, String, Integer, String, String
 	    // select this overload.
 	    int number_of_params = 7;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[5] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[6] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_dhcp";
                    parameter_name[5] = "p_HW_address";
                    parameter_name[6] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_HW_address VARCHAR2,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        String p_HW_address,
                                        String p_comment )
    {
        // Same procedure; this form sends a hardware address and a comment but no roam or dhcp
        // value.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Six slots. It has the same count as the dhcp-and-comment and roam-and-dhcp forms; Java
 	    // chooses by type. A String at the fifth position lands here and binds p_HW_address.
 	    int number_of_params = 6;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_HW_address, Types.VARCHAR );
                    values[5] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_HW_address";
                    parameter_name[5] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        String p_comment )
    {
        // Same procedure; this form adds only a comment after the type.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Five slots. A five-argument call ending in a String binds p_comment here, while one
 	    // ending in an Integer goes to the dhcp-only overload.
 	    int number_of_params = 5;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type )
    {
        // Same procedure; the shortest update form, sending only the identifying values and the
        // type.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Four slots: op uid, lock, interface id and type, with no optional name sent at all.
 	    int number_of_params = 4;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_dhcp NUMBER,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_dhcp,
                                        String p_comment )
    {
        // Same procedure; this form sends a dhcp value and a comment.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Six slots. Six arguments with an Integer at the fifth position and a String at the sixth
 	    // resolve here, binding p_dhcp and p_comment.
 	    int number_of_params = 6;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[5] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_dhcp";
                    parameter_name[5] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_dhcp NUMBER);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_dhcp )
    {
        // Same procedure; this form ends with p_dhcp.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Five slots. A five-argument call whose last argument is an Integer lands here and binds
 	    // it as p_dhcp.
 	    int number_of_params = 5;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_dhcp, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_dhcp";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER,
	                   // p_comment VARCHAR2);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_roam,
                                        Integer p_dhcp,
                                        String p_comment )
    {
        // Same procedure; this form carries roam, dhcp and a comment but no hardware address.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    if (p_comment != null) p_comment = p_comment.trim();
 	    // Seven slots. It has the same count as the no-roam form, which sends a hardware address.
 	    // Two Integers followed by a String at positions five to seven select this overload and
 	    // bind p_roam, p_dhcp and p_comment.
 	    int number_of_params = 7;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_roam, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );
                    values[6] = Null.or_object( p_comment, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_roam";
                    parameter_name[5] = "p_dhcp";
                    parameter_name[6] = "p_comment";
 	    return this;
    }

	// % PROCEDURE update(p_op_uid NUMBER,
	                   // p_lock TIMESTAMP,
	                   // p_intfc_id NUMBER,
	                   // p_type VARCHAR2,
	                   // p_roam NUMBER,
	                   // p_dhcp NUMBER);
                  
    public DB_Statement update( Integer p_op_uid,
                                        Timestamp p_lock,
                                        Integer p_intfc_id,
                                        String p_type,
                                        Integer p_roam,
                                        Integer p_dhcp )
    {
        // Same procedure; this form ends with p_roam and p_dhcp.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
 	    
 	    if (p_type != null) p_type = p_type.trim();
 	    // Six slots. Six arguments ending in two Integers resolve here, so the fifth is bound as
 	    // p_roam and the sixth as p_dhcp.
 	    int number_of_params = 6;
 	    values = new Object[number_of_params];
 	    
                    values[0] = Null.or_object( p_op_uid, Types.NUMERIC );
                    values[1] = Null.or_object( p_lock, Types.TIMESTAMP );
                    values[2] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[3] = Null.or_object( p_type, Types.VARCHAR );
                    values[4] = Null.or_object( p_roam, Types.NUMERIC );
                    values[5] = Null.or_object( p_dhcp, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "p_op_uid";
                    parameter_name[1] = "p_lock";
                    parameter_name[2] = "p_intfc_id";
                    parameter_name[3] = "p_type";
                    parameter_name[4] = "p_roam";
                    parameter_name[5] = "p_dhcp";
 	    return this;
    }

	// % FUNCTION verify_or_die(p_intfc_id NUMBER,
	                         // p_HW_address VARCHAR2)
	                       // RETURN integer;
                  
    public DB_Statement verify_or_die( Integer p_intfc_id,
                                        String p_HW_address )
    {
        // All three verify_or_die overloads use index 69, so they reach the same function. This
        // form supplies both the interface id and the hardware address.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
 	    
 	    // The hardware address is trimmed when non-null, so surrounding blanks are not sent.
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    int number_of_params = 3;
 	    values = new Object[number_of_params];
 	    
                    // A NUMERIC OutParam in slot 0 receives the integer result, followed by the
                    // interface id and the address in slots 1 and 2.
                    values[0] = new OutParam( Types.NUMERIC );
                    values[1] = Null.or_object( p_intfc_id, Types.NUMERIC );
                    values[2] = Null.or_object( p_HW_address, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_intfc_id";
                    parameter_name[2] = "p_HW_address";
 	    return this;
    }

	// % FUNCTION verify_or_die(p_HW_address VARCHAR2)
	                       // RETURN integer;
                  
    public DB_Statement verify_or_die( String p_HW_address )
    {
        // Same function as the other verify_or_die overloads; this form sends only the hardware
        // address, under the name p_HW_address.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
 	    
 	    // Trimming applies here as in the two-argument form, so both overloads send the same text
 	    // for the same padded input.
 	    if (p_HW_address != null) p_HW_address = p_HW_address.trim();
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    values[0] = new OutParam( Types.NUMERIC );
                    values[1] = Null.or_object( p_HW_address, Types.VARCHAR );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_HW_address";
 	    return this;
    }

	// % FUNCTION verify_or_die(p_intfc_id NUMBER)
	                       // RETURN integer;
                  
    public DB_Statement verify_or_die( Integer p_intfc_id )
    {
        // Same function; this form sends only the interface id. Java separates it from the
        // String-only overload by the argument's type, Integer versus String.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
 	    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
 	    
 	    int number_of_params = 2;
 	    values = new Object[number_of_params];
 	    
                    // Result slot first, then the interface id at index 1. No hardware address
                    // name is sent, so only p_intfc_id is bound.
                    values[0] = new OutParam( Types.NUMERIC );
                    values[1] = Null.or_object( p_intfc_id, Types.NUMERIC );

 	    parameter_name = new String[number_of_params];
                    parameter_name[0] = "return_value";
                    parameter_name[1] = "p_intfc_id";
 	    return this;
    }


}
