/*
 * Prepares calls to the NodeType routines in the same way as the other builders: each method
 * resolves a call type and routine name from PACKAGE_ID and a function code, fills values and
 * parameter_name side by side with the result slot first, and returns itself for get_SQL.
 */
package stanford.netdb.middleware;

public class DB_NodeType extends DB_Statement
{
  public static final long serialVersionUID    = 1L;
  private static final int  PACKAGE_ID         = 19;
  private String            sql_call           = "";

  @Override
  public String get_SQL(String app_str_field)
  {
    return proc_call_sql(app_str_field, sql_call);
  }

  // FUNCTION Sysdba.NodeType.Exists(p_type) RETURN boolean;
  public DB_Statement exists(String type)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 14);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 14);

    if (type != null) type = type.trim();

    values = new Object[2];
    // A BOOLEAN OutParam receives the result. The type string is trimmed first, so ' switch ' is
    // checked as 'switch'.
    values[0] = new OutParam(java.sql.Types.BOOLEAN);
    values[1] = Null.or_object(type, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_type";

    return this;
  }

  // FUNCTION Sysdba.NodeType.List(p_user_id) RETURN sys_refcursor;
  public DB_Statement list(Integer user_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    values = new Object[2];
    values[0] = ref_cursor;
    values[1] = Null.or_object(user_id, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_user_id";

    return this;
  }

  // FUNCTION Sysdba.NodeType.List() RETURN sys_refcursor;
  public DB_Statement list()
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    // Only the cursor slot is filled, and no p_user_id is sent, unlike list(Integer).
    values = new Object[1];
    values[0] = ref_cursor;

    parameter_name = new String[1];
    parameter_name[0] = "return_value";

    return this;
  }

  // FUNCTION Sysdba.NodeType.Verify_Or_Die(p_type) RETURN VARCHAR2;
  public DB_Statement verify_or_die(String type)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    if (type != null) type = type.trim();

    values = new Object[2];
    // The result comes back as VARCHAR here, whereas the Network verify_or_die result slot is
    // NUMERIC.
    values[0] = new OutParam(java.sql.Types.VARCHAR);
    values[1] = Null.or_object(type, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_type";

    return this;
  }

}
