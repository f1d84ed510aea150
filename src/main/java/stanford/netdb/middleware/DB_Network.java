/*
 * Prepares calls to the database's Network routines. Each builder method resolves a call type and
 * a routine name through Function_Map_Controller, keyed by PACKAGE_ID and a per-routine code. It
 * then fills the inherited values and parameter_name arrays with one bound argument per named
 * parameter. Functions reserve slot 0 for their result, either the inherited ref_cursor or a typed
 * OutParam, while procedures start directly with their inputs. Every builder overwrites this
 * shared state and returns the same object, so a caller runs one builder and then reads the
 * statement through get_SQL, which hands sql_call to the inherited proc_call_sql. One instance
 * therefore holds one pending call at a time, and building a second replaces the first.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;

public class DB_Network extends DB_Statement
{
  public static final long serialVersionUID    = 1L;
  /**
   * Every Function_Map_Controller lookup below combines this id with a per-method code, so
   * changing it redirects the type and name lookups of all builders in this class at once.
   */
  private static final int  PACKAGE_ID         = 17;
  /**
   * Holds the routine name set by the most recent builder, and get_SQL reads it from here. Until a
   * builder has run, it still holds its initial value, so get_SQL is only meaningful after a
   * builder call.
   */
  private String            sql_call           = "";

  /**
   * Passes app_str_field through unchanged, together with the routine name the last builder
   * stored, to the inherited proc_call_sql, which produces the returned text.
   */
  @Override
  public String get_SQL(String app_str_field)
  {
    return proc_call_sql(app_str_field, sql_call);
  }

  // PROCEDURE Sysdba.Network.Delete(p_op_uid, p_lock, p_net_id);
  public DB_Statement delete(Integer op_uid, Timestamp lock, Integer net_id)
  {
    // Type and name come from two separate lookups with the same key (PACKAGE_ID, 13). Both must
    // use the same code, or the call type would describe a different routine than the name.
    // DB_OS.delete uses code 13 as well, and only the package id tells the two apart.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

    // This is a procedure, so there is no result slot. The three inputs take indexes 0 to 2 in the
    // routine's parameter order, and each passes through Null.or_object with the java.sql.Types
    // code it is to be bound as.
    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    // parameter_name must line up index by index with values and have the same length. Swapping
    // two names without swapping the values would bind each value under the other's name.
    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Handle(p_network_id) RETURN VARCHAR2;
  public DB_Statement handle(Integer network_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);

    values = new Object[2];
    // A function returning a scalar reserves slot 0 with an OutParam of the result's SQL type,
    // here VARCHAR, named return_value. The input therefore moves to slot 1.
    values[0] = new OutParam(java.sql.Types.VARCHAR);
    values[1] = Null.or_object(network_id, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_network_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Info(p_net_id) RETURN sys_refcursor;
  public DB_Statement info(Integer net_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);

    values = new Object[2];
    // A function returning a cursor puts the inherited ref_cursor field into slot 0 instead of a
    // new OutParam, and the net id follows at index 1.
    values[0] = ref_cursor;
    values[1] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_net_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid, p_service_id, p_vlan, p_comment) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid, Integer service_id, Integer vlan, String comment)
  {
    // All six insert overloads share code 34 and differ only in which optional parameters they
    // send. An omitted parameter is absent from both arrays rather than bound as null.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    // Surrounding whitespace is stripped before binding, so '  uplink  ' becomes 'uplink'. A
    // whitespace-only comment becomes an empty string rather than null, and a null comment skips
    // the trim.
    if (comment != null) comment = comment.trim();

    // Five slots: the cursor result first, then op_uid, service_id, vlan and comment in the
    // routine's parameter order.
    values = new Object[5];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(service_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(vlan, java.sql.Types.NUMERIC);
    values[4] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[5];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_service_id";
    parameter_name[3] = "p_vlan";
    parameter_name[4] = "p_comment";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid, p_vlan, p_comment) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid, Integer vlan, String comment)
  {
    // Uses the same code 34 as the full insert, but p_service_id is left out of both arrays, so
    // the comment moves from index 4 to index 3.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    if (comment != null) comment = comment.trim();

    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(vlan, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_vlan";
    parameter_name[3] = "p_comment";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid, p_comment) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid, String comment)
  {
    // Java picks this overload for a String second argument. A bare null in that position matches
    // both this and insert(Integer, Integer), which the compiler rejects as ambiguous, so callers
    // must cast it.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    if (comment != null) comment = comment.trim();

    values = new Object[3];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_comment";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid)
  {
    // Only the cursor slot and op_uid are bound, and every other insert parameter is left out.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    values = new Object[2];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid, p_vlan) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid, Integer vlan)
  {
    // With two Integer arguments the second is bound as p_vlan. To send p_service_id, use a three-
    // or four-argument overload.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    values = new Object[3];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(vlan, java.sql.Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_vlan";

    return this;
  }

  // FUNCTION Sysdba.Network.Insert(p_op_uid, p_service_id, p_vlan) RETURN sys_refcursor;
  public DB_Statement insert(Integer op_uid, Integer service_id, Integer vlan)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    // Four slots: the three Integer inputs follow the cursor, with service_id before vlan as in
    // the routine's parameter list.
    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(service_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(vlan, java.sql.Types.NUMERIC);

    parameter_name = new String[4];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_service_id";
    parameter_name[3] = "p_vlan";

    return this;
  }

  // FUNCTION Sysdba.Network.List(p_user_id) RETURN sys_refcursor;
  public DB_Statement list(Integer user_id)
  {
    // The NodeType and OS list builders use code 40 too, and only PACKAGE_ID makes this lookup
    // resolve to the Network routine.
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

  // PROCEDURE Sysdba.Network.Location(p_action, p_op_uid, p_lock, p_network_id, p_location_id);
  public DB_Statement location(String action, Integer op_uid, Timestamp lock, Integer network_id, Integer location_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 41);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 41);

    // The action string is trimmed like the comment in insert, so ' add ' is bound as 'add'.
    if (action != null) action = action.trim();

    values = new Object[5];
    // Unlike the function builders, index 0 here holds an input: p_action comes first because this
    // routine has no result to receive.
    values[0] = Null.or_object(action, java.sql.Types.VARCHAR);
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[3] = Null.or_object(network_id, java.sql.Types.NUMERIC);
    values[4] = Null.or_object(location_id, java.sql.Types.NUMERIC);

    parameter_name = new String[5];
    parameter_name[0] = "p_action";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_lock";
    parameter_name[3] = "p_network_id";
    parameter_name[4] = "p_location_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Lock(p_op_uid, p_net_id) RETURN sys_refcursor;
  public DB_Statement lock_record(Integer op_uid, Integer net_id)
  {
    // This routine returns a cursor, so slot 0 is ref_cursor. It takes no lock timestamp, whereas
    // delete, location, locked_or_die, unlock_record and the update overloads pass one in as
    // p_lock.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 42);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 42);

    values = new Object[3];
    values[0] = ref_cursor;
    values[1] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_op_uid";
    parameter_name[2] = "p_net_id";

    return this;
  }

  // PROCEDURE Sysdba.Network.Locked_Or_Die(p_op_uid, p_lock, p_network_id);
  public DB_Statement locked_or_die(Integer op_uid, Timestamp lock, Integer network_id)
  {
    // Binds the same three inputs in the same order as delete and unlock_record, but under code
    // 43. The last name here is p_network_id, while delete and unlock_record use p_net_id, so
    // names cannot be copied between these builders.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);

    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(network_id, java.sql.Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_network_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Next_Available_Vlan(starting_vlan) RETURN INTEGER;
  public DB_Statement next_available_vlan(Integer starting_vlan)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 48);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 48);

    values = new Object[2];
    // A NUMERIC OutParam receives the integer result. The starting value is bound under the name
    // starting_vlan, without the p_ prefix the other parameters carry.
    values[0] = new OutParam(java.sql.Types.NUMERIC);
    values[1] = Null.or_object(starting_vlan, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "starting_vlan";

    return this;
  }

  // FUNCTION Sysdba.Network.Next_Available_Vlan() RETURN INTEGER;
  public DB_Statement next_available_vlan()
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 48);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 48);

    // Only the result slot is filled, and starting_vlan is not sent at all.
    values = new Object[1];
    values[0] = new OutParam(java.sql.Types.NUMERIC);

    parameter_name = new String[1];
    parameter_name[0] = "return_value";

    return this;
  }

  // PROCEDURE Sysdba.Network.Unlock(p_op_uid, p_lock, p_net_id);
  public DB_Statement unlock_record(Integer op_uid, Timestamp lock, Integer net_id)
  {
    // Code 59 with the same three inputs as delete: op_uid, the lock timestamp and the net id
    // under p_net_id.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 59);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 59);

    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id, p_service_id, p_vlan, p_comment);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id, Integer service_id, Integer vlan, String comment)
  {
    // All six update overloads share code 60 and always send op_uid, lock and net_id at indexes 0
    // to 2. The optional service_id, vlan and comment follow only when the overload takes them.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    // The comment is the only String among the update arguments, so it is the only one trimmed.
    if (comment != null) comment = comment.trim();

    values = new Object[6];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(service_id, java.sql.Types.NUMERIC);
    values[4] = Null.or_object(vlan, java.sql.Types.NUMERIC);
    values[5] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[6];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";
    parameter_name[3] = "p_service_id";
    parameter_name[4] = "p_vlan";
    parameter_name[5] = "p_comment";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id, p_vlan, p_comment);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id, Integer vlan, String comment)
  {
    // Without service_id, vlan moves to index 3 and comment to index 4. This overload and
    // update(op_uid, lock, net_id, service_id, vlan) both take five arguments, so a literal null
    // as the last argument is ambiguous between them and needs a cast.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    if (comment != null) comment = comment.trim();

    values = new Object[5];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(vlan, java.sql.Types.NUMERIC);
    values[4] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[5];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";
    parameter_name[3] = "p_vlan";
    parameter_name[4] = "p_comment";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id, p_comment);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id, String comment)
  {
    // A String fourth argument is bound as p_comment. A bare null there also fits the Integer vlan
    // overload, so it must be cast.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    if (comment != null) comment = comment.trim();

    values = new Object[4];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(comment, java.sql.Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";
    parameter_name[3] = "p_comment";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    // Only the three inputs that every update sends are bound here, and no optional field is
    // included.
    values = new Object[3];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id, p_vlan);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id, Integer vlan)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    // An Integer fourth argument is always bound as p_vlan, never as p_service_id; sending
    // service_id needs the five- or six-argument form.
    values = new Object[4];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(vlan, java.sql.Types.NUMERIC);

    parameter_name = new String[4];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";
    parameter_name[3] = "p_vlan";

    return this;
  }

  // PROCEDURE Sysdba.Network.Update(p_op_uid, p_lock, p_net_id, p_service_id, p_vlan);
  public DB_Statement update(Integer op_uid, Timestamp lock, Integer net_id, Integer service_id, Integer vlan)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    // Two Integers after net_id are read as service_id and then vlan. For example, update(uid,
    // lock, 5, 12, 300) binds p_net_id=5, p_service_id=12 and p_vlan=300.
    values = new Object[5];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(lock, java.sql.Types.TIMESTAMP);
    values[2] = Null.or_object(net_id, java.sql.Types.NUMERIC);
    values[3] = Null.or_object(service_id, java.sql.Types.NUMERIC);
    values[4] = Null.or_object(vlan, java.sql.Types.NUMERIC);

    parameter_name = new String[5];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_lock";
    parameter_name[2] = "p_net_id";
    parameter_name[3] = "p_service_id";
    parameter_name[4] = "p_vlan";

    return this;
  }

  // PROCEDURE Sysdba.Network.Verify_And_Log(p_op_uid, p_net_id);
  public DB_Statement verify_and_log(Integer op_uid, Integer net_id)
  {
    // This is a procedure under code 68, so values carries no result slot; only op_uid and net_id
    // are bound, at indexes 0 and 1.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 68);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 68);

    values = new Object[2];
    values[0] = Null.or_object(op_uid, java.sql.Types.NUMERIC);
    values[1] = Null.or_object(net_id, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "p_op_uid";
    parameter_name[1] = "p_net_id";

    return this;
  }

  // FUNCTION Sysdba.Network.Verify_Or_Die(p_network_id, p_network) RETURN       INTEGER;
  public DB_Statement verify_or_die(Integer network_id, String network)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    // The network string is trimmed before binding, so ' core ' is sent as 'core'. The Integer id
    // is bound as given.
    if (network != null) network = network.trim();

    values = new Object[3];
    // All three verify_or_die overloads use code 69 with a NUMERIC result in slot 0. This form
    // sends both identifiers, and the one-argument forms below send only the one whose static type
    // matches.
    values[0] = new OutParam(java.sql.Types.NUMERIC);
    values[1] = Null.or_object(network_id, java.sql.Types.NUMERIC);
    values[2] = Null.or_object(network, java.sql.Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_network_id";
    parameter_name[2] = "p_network";

    return this;
  }

  // FUNCTION Sysdba.Network.Verify_Or_Die(p_network ) RETURN       INTEGER;
  public DB_Statement verify_or_die(String network)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    // With a String argument only p_network is bound. verify_or_die(null) matches both this and
    // the Integer overload, so the compiler rejects it without a cast.
    if (network != null) network = network.trim();

    values = new Object[2];
    values[0] = new OutParam(java.sql.Types.NUMERIC);
    values[1] = Null.or_object(network, java.sql.Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_network";

    return this;
  }

  // FUNCTION Sysdba.Network.Verify_Or_Die(p_network_id ) RETURN       INTEGER;
  public DB_Statement verify_or_die(Integer network_id)
  {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    // With an Integer argument only p_network_id is bound after the NUMERIC result slot, and no
    // trimming applies.
    values = new Object[2];
    values[0] = new OutParam(java.sql.Types.NUMERIC);
    values[1] = Null.or_object(network_id, java.sql.Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value";
    parameter_name[1] = "p_network_id";

    return this;
  }
}
