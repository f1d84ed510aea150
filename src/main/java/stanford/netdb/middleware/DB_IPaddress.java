/*
 * Builds calls to one database package's stored procedures for IP address records, one accessor
 * method per procedure or overload. Each accessor looks up the call type and procedure name from
 * Function_Map_Controller using PACKAGE_ID and a fixed function number. It then fills the
 * inherited values and parameter_name arrays in parallel and returns this. get_SQL later turns the
 * stored procedure name into the call text. An instance keeps only the most recent accessor's
 * setup, so an accessor must run before get_SQL, and a second accessor replaces everything the
 * first one set.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;

/** DB_Statement for stored procedures that operate on the IPaddress table **/
public class DB_IPaddress extends DB_Statement
{
   public static final long serialVersionUID = 1L;   // Version number of this class

/**
 * The accessors pair this id with the function numbers 1, 7, 9, 13, 29, 33, 43, 54, 60 and 69.
 * Overloads of the same procedure share one number.
 */
private static final int PACKAGE_ID = 6;   // Numeric identifier of this stored procedure

  /**
   * Starts empty and is reassigned by every accessor. If get_SQL runs before any accessor,
   * proc_call_sql receives the empty string as the procedure name.
   */
  private String sql_call = "";            // String containing fully qualified call to this stored procedure.

  //-----------------------------------------------------------------------------------------------
  // get_SQL - retrieve stored procedure definition
  //
  // Purpose: Return the string representing the stored procedure along with any masking arguments.
  //          If any modifiers are attached to this stored procedure call, the modified form should
  //          be used. Please note that modifiers are not checked for correctness nor functionality.
  //          If a bad combination of modifiers are supplied, this function will fail to identify them.
  //
  // Parameters: String - null or empty string indicate no modifiers, otherwise valid modifiers
  //
  @Override
  public String get_SQL(String modifiers)
  {
    // Only reads sql_call and does not touch values or parameter_name, so the text it returns
    // reflects whichever accessor ran last on this instance.
    return proc_call_sql(modifiers, sql_call);
  }

  /******************************************************************************************************************************/
  /* IPaddress Stored Procedure Accessor functions */
  public DB_Statement accept(Integer op_uid,
                             String address,
                             Integer active,
                             Integer PTRpref,
                             Integer referent_id,
                             Timestamp lock,
                             String referent_type)
  {
    // Function 1 is shared by all three accept overloads. The type and the name are looked up with
    // the same (PACKAGE_ID, 1) pair so that db_call_type and sql_call always describe the same
    // procedure.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

    //IPaddress.accept()
    if (address != null){address=address.trim();}
    // Strings are trimmed only when non-null, so a null argument stays null. A padded value such
    // as " abc " becomes "abc" before it is bound.
    if (referent_type != null){referent_type=referent_type.trim();}
    // values and parameter_name must have the same length and order: the value at index i is bound
    // under the name at index i. Each value is passed to Null.or_object together with the
    // java.sql.Types code of its parameter.
    values = new Object[7];
    values[0] = Null.or_object(op_uid,         java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address,        java.sql.Types.VARCHAR); 
    values[2] = Null.or_object(active,         java.sql.Types.NUMERIC); 
    values[3] = Null.or_object(PTRpref,        java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(referent_id,    java.sql.Types.NUMERIC); 
    values[5] = Null.or_object(lock,           java.sql.Types.TIMESTAMP); 
    values[6] = Null.or_object(referent_type,  java.sql.Types.VARCHAR);
    // These names must match the procedure's parameter names exactly, because each entry is
    // matched by position with the values array above.
    parameter_name = new String[7];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_address"; 
    parameter_name[2] = "p_active"; 
    parameter_name[3] = "p_PTRpref"; 
    parameter_name[4] = "p_referent_id"; 
    parameter_name[5] = "p_lock"; 
    parameter_name[6] = "p_referent_type";

    // Returning this lets a caller configure and use the statement in one chained expression.
    return this;
  }

  /**
   * This accept omits active. The parameter is left out of both arrays, not bound as null, so
   * every later entry shifts down one slot. For example, PTRpref moves from index 3 to index 2,
   * and both arrays have length 6.
   */
  public DB_Statement accept(Integer op_uid,
                             String address,
                             Integer PTRpref,
                             Integer referent_id,
                             Timestamp lock,
                             String referent_type)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

    //IPaddress.accept()
    if (address != null){address=address.trim();}
    if (referent_type != null){referent_type=referent_type.trim();}
    // Six slots here, against seven in the full accept. The arrays are built fresh, so nothing
    // from a previous call survives.
    values = new Object[6];
    values[0] = Null.or_object(op_uid,         java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address,        java.sql.Types.VARCHAR); 
    values[2] = Null.or_object(PTRpref,        java.sql.Types.NUMERIC); 
    values[3] = Null.or_object(referent_id,    java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(lock,           java.sql.Types.TIMESTAMP); 
    values[5] = Null.or_object(referent_type,  java.sql.Types.VARCHAR);
    parameter_name = new String[6];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_address"; 
    parameter_name[2] = "p_PTRpref"; 
    parameter_name[3] = "p_referent_id"; 
    parameter_name[4] = "p_lock"; 
    parameter_name[5] = "p_referent_type";

    return this;
  }

  /**
   * This accept omits both active and PTRpref. The remaining five parameters keep their relative
   * order, with referent_id moving to index 2.
   */
  public DB_Statement accept(Integer op_uid,
                             String address,
                             Integer referent_id,
                             Timestamp lock,
                             String referent_type)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

    //IPaddress.accept()
    if (address != null){address=address.trim();}
    if (referent_type != null){referent_type=referent_type.trim();}
    values = new Object[5];
    values[0] = Null.or_object(op_uid,         java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address,        java.sql.Types.VARCHAR); 
    values[2] = Null.or_object(referent_id,    java.sql.Types.NUMERIC); 
    values[3] = Null.or_object(lock,           java.sql.Types.TIMESTAMP); 
    values[4] = Null.or_object(referent_type,  java.sql.Types.VARCHAR);
    parameter_name = new String[5];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_address"; 
    parameter_name[2] = "p_referent_id"; 
    parameter_name[3] = "p_lock"; 
    parameter_name[4] = "p_referent_type";

    return this;
  }

  /**
   * Function 7 takes only an operator uid and the trimmed address. No lock timestamp or id is
   * bound.
   */
  public DB_Statement cancel(Integer op_uid,
                             String address)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 7);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 7);

    //IPaddress.cancel()
    if (address != null){address=address.trim();}
    values = new Object[2];
    values[0] = Null.or_object(op_uid,  java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address, java.sql.Types.VARCHAR);
    parameter_name = new String[2];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_address";

    return this;
  }

  /**
   * Function 9 returns a value. Index 0 holds an OutParam of type VARCHAR named return_value, so
   * the input ipaddress sits at index 1.
   */
  public DB_Statement closest_name(String ipaddress)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 9);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 9);

    //IPaddress.closest_name()
    if (ipaddress != null){ipaddress=ipaddress.trim();}
    values = new Object[2];
    // A fresh OutParam is created per call, so a result slot is never reused between calls.
    values[0] = new OutParam(java.sql.Types.VARCHAR); 
    values[1] = Null.or_object(ipaddress,  java.sql.Types.VARCHAR);
    parameter_name = new String[2];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_ipaddress";

    return this;
  }

  /**
   * Function 13 has no string inputs, so there is no trimming. Delete, locked_or_die and update
   * all bind op_uid, lock and address_id in the same order.
   */
  public DB_Statement delete(Integer op_uid,
                             Timestamp lock,
                             Integer address_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

    //IPaddress.delete()
    values = new Object[3];
    values[0] = Null.or_object(op_uid,      java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(lock,        java.sql.Types.TIMESTAMP); 
    values[2] = Null.or_object(address_id,  java.sql.Types.NUMERIC);
    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_lock"; 
    parameter_name[2] = "p_address_id";

    return this;
  }

  /**
   * Function 29 returns a VARCHAR through slot 0. The Boolean argument is paired with
   * java.sql.Types.BOOLEAN, unlike the numeric flags elsewhere, which are Integers paired with
   * NUMERIC.
   */
  public DB_Statement handle(Integer address_id,
                             Boolean user_readable)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);

    //IPaddress.handle()
    values = new Object[3];
    values[0] = new OutParam(java.sql.Types.VARCHAR); 
    values[1] = Null.or_object(address_id,      java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(user_readable,   java.sql.Types.BOOLEAN);
    parameter_name = new String[3];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address_id"; 
    // This name is bound exactly as written, and it must match the procedure's parameter name for
    // the position-by-position pairing to work.
    parameter_name[2] = "user_readable";

    return this;
  }

  /**
   * This handle binds only address_id, with user_readable left out of both arrays entirely, so the
   * arrays have length 2.
   */
  public DB_Statement handle(Integer address_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);

    //IPaddress.handle()
    values = new Object[2];
    values[0] = new OutParam(java.sql.Types.VARCHAR); 
    values[1] = Null.or_object(address_id,  java.sql.Types.NUMERIC);
    parameter_name = new String[2];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address_id";

    return this;
  }

  /**
   * Function 33 returns rows rather than a scalar. Slot 0 holds the inherited ref_cursor instead
   * of an OutParam, and the four ids follow at indexes 1 to 4.
   */
  public DB_Statement info(Integer address_id,
                           Integer node_id,
                           Integer interface_id,
                           Integer address_space_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);

    //IPaddress.info()
    values = new Object[5];
    // The same inherited ref_cursor object is placed here by info and every reserve overload, not
    // a new instance per call.
    values[0] = ref_cursor;
    values[1] = Null.or_object(address_id,       java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(node_id,          java.sql.Types.NUMERIC); 
    values[3] = Null.or_object(interface_id,     java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(address_space_id, java.sql.Types.NUMERIC);
    parameter_name = new String[5];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address_id"; 
    parameter_name[2] = "p_node_id"; 
    parameter_name[3] = "p_interface_id"; 
    parameter_name[4] = "p_address_space_id";

    return this;
  }

  /**
   * Function 43 binds exactly the same three parameters in the same order as delete. Only the
   * function number differs, so swapping the two numbers would silently call the other procedure.
   */
  public DB_Statement locked_or_die(Integer op_uid,
                                    Timestamp lock,
                                    Integer address_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);

    //IPaddress.locked_or_die()
    values = new Object[3];
    values[0] = Null.or_object(op_uid,      java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(lock,        java.sql.Types.TIMESTAMP); 
    values[2] = Null.or_object(address_id,  java.sql.Types.NUMERIC);
    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_lock"; 
    parameter_name[2] = "p_address_id";

    return this;
  }

  /**
   * Function 54 returns rows through ref_cursor in slot 0. The four reserve overloads drop
   * parameters from the middle, not only the tail. This one binds all of op_uid, start, count,
   * exact and contiguous, at indexes 1 to 5.
   */
  public DB_Statement reserve(Integer op_uid,
                              String start,
                              Integer count,
                              Integer exact,
                              Integer contiguous)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 54);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 54);

    //IPaddress.reserve()
    if (start != null){start=start.trim();}
    values = new Object[6];
    // The cursor must stay at index 0 because parameter_name[0] is return_value in every reserve
    // overload.
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid,       java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(start,        java.sql.Types.VARCHAR); 
    values[3] = Null.or_object(count,        java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(exact,        java.sql.Types.NUMERIC); 
    values[5] = Null.or_object(contiguous,   java.sql.Types.NUMERIC);
    parameter_name = new String[6];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_op_uid"; 
    parameter_name[2] = "p_start"; 
    parameter_name[3] = "p_count"; 
    parameter_name[4] = "p_exact"; 
    parameter_name[5] = "p_contiguous";

    return this;
  }

  /**
   * This reserve omits count, so exact moves to index 3 and contiguous to index 4.
   */
  public DB_Statement reserve(Integer op_uid,
                              String start,
                              Integer exact,
                              Integer contiguous)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 54);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 54);

    //IPaddress.reserve()
    if (start != null){start=start.trim();}
    values = new Object[5];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid,       java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(start,        java.sql.Types.VARCHAR); 
    values[3] = Null.or_object(exact,        java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(contiguous,   java.sql.Types.NUMERIC);
    parameter_name = new String[5];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_op_uid"; 
    parameter_name[2] = "p_start"; 
    parameter_name[3] = "p_exact"; 
    parameter_name[4] = "p_contiguous";

    return this;
  }

  /**
   * This reserve omits count and exact, leaving contiguous at index 3 directly after start.
   */
  public DB_Statement reserve(Integer op_uid,
                              String start,
                              Integer contiguous)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 54);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 54);

    //IPaddress.reserve()
    if (start != null){start=start.trim();}
    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid,       java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(start,        java.sql.Types.VARCHAR); 
    values[3] = Null.or_object(contiguous,   java.sql.Types.NUMERIC);
    parameter_name = new String[4];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_op_uid"; 
    parameter_name[2] = "p_start"; 
    parameter_name[3] = "p_contiguous";

    return this;
  }

  /**
   * This reserve omits count, exact and contiguous, binding only the cursor, op_uid and the
   * trimmed start.
   */
  public DB_Statement reserve(Integer op_uid,
                              String start)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 54);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 54);

    //IPaddress.reserve()
    if (start != null){start=start.trim();}
    values = new Object[3];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid,       java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(start,        java.sql.Types.VARCHAR);
    parameter_name = new String[3];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_op_uid"; 
    parameter_name[2] = "p_start";

    return this;
  }

  /**
   * Function 60 binds active and PTRpref after the lock and id. Unlike accept, update has no
   * overload that leaves them out, so both are always bound, even when null.
   */
  public DB_Statement update(Integer op_uid,
                             Timestamp lock,
                             Integer address_id,
                             Integer active,
                             Integer PTRpref)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    //IPaddress.update()
    values = new Object[5];
    values[0] = Null.or_object(op_uid,      java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(lock,        java.sql.Types.TIMESTAMP); 
    values[2] = Null.or_object(address_id,  java.sql.Types.NUMERIC); 
    values[3] = Null.or_object(active,      java.sql.Types.NUMERIC); 
    values[4] = Null.or_object(PTRpref,     java.sql.Types.NUMERIC);
    parameter_name = new String[5];
    parameter_name[0] = "p_op_uid";  
    parameter_name[1] = "p_lock"; 
    parameter_name[2] = "p_address_id"; 
    parameter_name[3] = "p_active"; 
    parameter_name[4] = "p_PTRpref";

    return this;
  }

  /**
   * Function 69 returns a NUMERIC through slot 0. This overload binds both address_id and the
   * trimmed address.
   */
  public DB_Statement verify_or_die(Integer address_id,
                                    String address)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    //IPaddress.verify_or_die()
    if (address != null){address=address.trim();}
    values = new Object[3];
    values[0] = new OutParam(java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address_id,  java.sql.Types.NUMERIC); 
    values[2] = Null.or_object(address,     java.sql.Types.VARCHAR);
    parameter_name = new String[3];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address_id"; 
    parameter_name[2] = "p_address";

    return this;
  }

  /**
   * This verify_or_die binds only the address. It has the same array length of 2 as the id-only
   * overload, but under a different name, p_address.
   */
  public DB_Statement verify_or_die(String address)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    //IPaddress.verify_or_die()
    if (address != null){address=address.trim();}
    values = new Object[2];
    values[0] = new OutParam(java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address, java.sql.Types.VARCHAR);
    parameter_name = new String[2];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address";

    return this;
  }

  /**
   * This verify_or_die binds only address_id. Because the String and Integer overloads differ only
   * in argument type, a literal null argument would be ambiguous at compile time unless it is
   * cast.
   */
  public DB_Statement verify_or_die(Integer address_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    //IPaddress.verify_or_die()
    values = new Object[2];
    values[0] = new OutParam(java.sql.Types.NUMERIC); 
    values[1] = Null.or_object(address_id,  java.sql.Types.NUMERIC);
    parameter_name = new String[2];
    parameter_name[0] = "return_value";  
    parameter_name[1] = "p_address_id";

    return this;
  }

}
