/*
 * Prepares calls to the OS routines. Each builder looks up a call type and routine name from
 * PACKAGE_ID plus a function code, trims every String argument, and fills values and
 * parameter_name in parallel before returning itself for get_SQL. Only the list and verify_or_die
 * builders are functions with a result in slot 0. delete, both insert overloads, supplant and both
 * update overloads are procedures whose first slot is op_uid. The list filter is additionally
 * rewritten from * and ? wildcards to % and _.
 */
package stanford.netdb.middleware;

public class DB_OS extends DB_Statement
{
  public static final long serialVersionUID    = 1L;
  /**
   * Codes 13, 34, 40, 60 and 69 are also used in the other builder classes, so this id is what
   * makes each lookup here resolve to an OS routine.
   */
  private static final int  PACKAGE_ID         = 20;
  private String            sql_call           = "";

  @Override
  public String get_SQL(String app_str_field)
  {
    return proc_call_sql(app_str_field, sql_call);
  }

  // PROCEDURE Sysdba.OS.Delete(p_op_uid, p_os);
  public DB_Statement delete(Integer op_uid, String os)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

    if (os != null) os = os.trim();

    values = new Object[2];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os";

    return this;
  }

  // PROCEDURE Sysdba.OS.Insert(p_op_uid, p_os, p_description);
  public DB_Statement insert(Integer op_uid, String os, String description)
  {
    // Unlike the Network insert, this insert is a procedure: it has no cursor slot, so op_uid sits
    // at index 0.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    if (os          != null) os          = os.trim();
    if (description != null) description = description.trim();

    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);
    values[2] = Null.or_object(description, java.sql.Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os";
    parameter_name[2] = "p_description";

    return this;
  }

  // PROCEDURE Sysdba.OS.Insert(p_op_uid, p_os);
  public DB_Statement insert(Integer op_uid, String os)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    if (os != null) os = os.trim();

    values = new Object[2];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os";

    return this;
  }

  // FUNCTION Sysdba.OS.List(p_filter) RETURN sys_refcursor;
  public DB_Statement list(String filter)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    // Translate shell-style wildcards into SQL LIKE wildcards.
    if (filter != null) filter = filter.trim().replace('*', '%').replace('?', '_');

    // For example, ' win*2? ' reaches this point as 'win%2_'. A literal % or _ typed by the caller
    // is passed on unchanged, so it also acts as a wildcard.
    values = new Object[2];
    values[0] = ref_cursor;
    values[1] = Null.or_object(filter, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_filter";

    return this;
  }

  // FUNCTION Sysdba.OS.List() RETURN sys_refcursor;
  public DB_Statement list()
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    // No p_filter is sent at all, rather than a null one.
    values = new Object[1];
    values[0] = ref_cursor;

    parameter_name = new String[1];
    parameter_name[0] = "return_value";

    return this;
  }

  // PROCEDURE Sysdba.OS.Supplant(p_op_uid, p_os_old, p_os_new);
  public DB_Statement supplant(Integer op_uid, String os_old, String os_new)
  {
    // Code 56 appears only in this builder. The old name must stay at index 1 and the new name at
    // index 2 in both arrays, and each is trimmed on its own.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 56);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 56);

    if (os_old != null) os_old = os_old.trim();
    if (os_new != null) os_new = os_new.trim();

    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os_old, java.sql.Types.VARCHAR);
    values[2] = Null.or_object(os_new, java.sql.Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os_old";
    parameter_name[2] = "p_os_new";

    return this;
  }

  // PROCEDURE Sysdba.OS.Update(p_op_uid, p_os, p_os_new, p_description);
  public DB_Statement update(Integer op_uid, String os, String os_new, String description)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    // Each of the three strings is trimmed independently, and a null one stays null.
    if (os          != null) os          = os.trim();
    if (os_new      != null) os_new      = os_new.trim();
    if (description != null) description = description.trim();

    values = new Object[4];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);
    values[2] = Null.or_object(os_new, java.sql.Types.VARCHAR);
    values[3] = Null.or_object(description, java.sql.Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os";
    parameter_name[2] = "p_os_new";
    parameter_name[3] = "p_description";

    return this;
  }

  // PROCEDURE Sysdba.OS.Update(p_op_uid, p_os, p_os_new);
  public DB_Statement update(Integer op_uid, String os, String os_new)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    if (os     != null) os     = os.trim();
    if (os_new != null) os_new = os_new.trim();

    // Same as the four-argument update without p_description, which is left out of both arrays
    // rather than sent as null.
    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);
    values[2] = Null.or_object(os_new, java.sql.Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_os";
    parameter_name[2] = "p_os_new";

    return this;
  }

  // FUNCTION Sysdba.OS.Verify_Or_Die(p_os) RETURN VARCHAR2;
  public DB_Statement verify_or_die(String os)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    if (os != null) os = os.trim();

    values = new Object[2];
    // The VARCHAR result slot comes first, then the trimmed os name.
    values[0] = new OutParam(java.sql.Types.VARCHAR);
    values[1] = Null.or_object(os, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_os";

    return this;
  }

}
