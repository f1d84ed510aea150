/*
 * Builds calls to stored database routines that work on organization records. Each public builder
 * looks up a routine under PACKAGE_ID in Function_Map_Controller, stores its call type and name,
 * and fills the inherited values and parameter_name arrays in matching order. String arguments are
 * trimmed first, and every argument goes through Null.or_object with its java.sql.Types code.
 * Builders that read a result put an OutParam or ref_cursor in slot 0, named return_value, ahead
 * of the inputs; consultant and delete have no such slot. Each builder returns this, so a caller
 * chooses one builder and then gets the call text from get_SQL, which reflects only the builder
 * called last.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_Organization extends DB_Statement {
  /**
   * Fixes the serialization version ID so it stays the same when members are added or changed.
   */
  public static final long serialVersionUID = 1L;

    /**
     * Every builder here passes this key, together with its own function index, to
     * Function_Map_Controller, so all lookups resolve within one group of routines.
     */
    private final static int PACKAGE_ID = 21 ;

  /**
   * Holds the routine name chosen by the most recent builder. It starts empty, so get_SQL called
   * before any builder passes an empty name to proc_call_sql.
   */
  private String sql_call = "";

  /**
   * Passes the namespace and the stored routine name to the inherited proc_call_sql. The result
   * therefore depends on which builder ran last on this object.
   */
  @Override public String get_SQL( String ns ) {
    return proc_call_sql( ns, sql_call );
  }

  /**
   * Full form of consultant; all seven overloads use function index 10. They always send p_action,
   * p_op_uid and p_person_id first, then whichever of p_org_id, p_org_name and p_primary they
   * take, in that order, with a name for each.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , Integer p_org_id
                                , String  p_org_name
                                , Integer p_primary
                                ) {
    // The call type and the routine name are looked up with the same key and index pair. Both
    // lines must change together, or the statement would carry one routine's type with another's
    // name.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    // Trimming is skipped for null, so a null action stays null instead of throwing. For example,
    // " add " becomes "add" before binding.
    p_action         = null == p_action   ? p_action   : p_action.trim();
    p_org_name       = null == p_org_name ? p_org_name : p_org_name.trim();
    // values and parameter_name are parallel arrays: the name at index i labels the value at index
    // i, so their lengths and order must match. Both are replaced with new arrays, so nothing from
    // an earlier builder call remains.
    values = new Object[6];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_org_id, Types.NUMERIC);
    values[4] = Null.or_object( p_org_name, Types.VARCHAR);
    values[5] = Null.or_object( p_primary, Types.NUMERIC);

    parameter_name = new String[6];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_org_id" ;
    parameter_name[4] = "p_org_name" ;
    parameter_name[5] = "p_primary" ;

    return this;
  }


  /**
   * Omits p_org_id, so only five values are sent. A call with literal nulls in the last two
   * positions matches this overload and the two other five-argument ones, so it will not compile
   * unless the nulls are cast to pick one.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , String  p_org_name
                                , Integer p_primary
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    p_org_name       = null == p_org_name ? p_org_name : p_org_name.trim();
    values = new Object[5];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_org_name, Types.VARCHAR);
    values[4] = Null.or_object( p_primary, Types.NUMERIC);

    parameter_name = new String[5];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_org_name" ;
    parameter_name[4] = "p_primary" ;

    return this;
  }


  /**
   * The fourth argument here is p_primary, not p_org_id. Java chooses between this overload and
   * the one ending in String p_org_name by the type of that argument, so an Integer lands in
   * p_primary.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , Integer p_primary
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    values = new Object[4];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_primary, Types.NUMERIC);

    parameter_name = new String[4];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_primary" ;

    return this;
  }


  /**
   * Smallest consultant form: only the action, operator and person are sent, and the routine
   * receives no organization or primary argument.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    values = new Object[3];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);

    parameter_name = new String[3];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;

    return this;
  }


  /**
   * Sends the organization by name rather than by id; the name is trimmed the same way as the
   * action.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , String  p_org_name
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    p_org_name       = null == p_org_name ? p_org_name : p_org_name.trim();
    values = new Object[4];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_org_name, Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_org_name" ;

    return this;
  }


  /**
   * Sends the organization by id together with the primary flag. It shares its arity with two
   * other overloads and is chosen only when both trailing arguments are typed as Integer.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , Integer p_org_id
                                , Integer p_primary
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    values = new Object[5];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_org_id, Types.NUMERIC);
    values[4] = Null.or_object( p_primary, Types.NUMERIC);

    parameter_name = new String[5];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_org_id" ;
    parameter_name[4] = "p_primary" ;

    return this;
  }


  /**
   * Sends both the organization id and its trimmed name, and no primary value.
   */
  public DB_Statement consultant( String  p_action
                                , Integer p_op_uid
                                , Integer p_person_id
                                , Integer p_org_id
                                , String  p_org_name
                                ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 10);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 10);

    p_action         = null == p_action   ? p_action   : p_action.trim();
    p_org_name       = null == p_org_name ? p_org_name : p_org_name.trim();
    values = new Object[5];
    values[0] = Null.or_object( p_action, Types.VARCHAR);
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_person_id, Types.NUMERIC);
    values[3] = Null.or_object( p_org_id, Types.NUMERIC);
    values[4] = Null.or_object( p_org_name, Types.VARCHAR);

    parameter_name = new String[5];
    parameter_name[0] = "p_action" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_person_id" ;
    parameter_name[3] = "p_org_id" ;
    parameter_name[4] = "p_org_name" ;

    return this;
  }


  /**
   * Uses function index 13 and has no return slot, so only the two inputs are bound. Neither
   * argument is a string, so nothing is trimmed.
   */
  public DB_Statement delete( Integer p_op_uid
                            , Integer p_org_id
                            ) {
    // delete an organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

    values = new Object[2];
    values[0] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[1] = Null.or_object( p_org_id, Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "p_op_uid" ;
    parameter_name[1] = "p_org_id" ;

    return this;
  }


  /**
   * Uses function index 29. The result comes back through an OutParam of type VARCHAR, so the
   * routine returns a single string value rather than a cursor.
   */
  public DB_Statement handle( Integer p_org_id
                            ) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);

    values = new Object[2];
    // The output slot must come first and be named return_value, ahead of the organization id,
    // matching the order used by every other builder that reads a result.
    values[0] = new OutParam( Types.VARCHAR );
    values[1] = Null.or_object( p_org_id, Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_org_id" ;

    return this;
  }


  /**
   * The result slot holds the inherited ref_cursor object rather than a new OutParam, so the rows
   * come back as a cursor.
   */
  public DB_Statement info( Integer p_org_id
                          ) {
    // returns detailed information for a selected organization
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);

    values = new Object[2];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_org_id, Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_org_id" ;

    return this;
  }


  /**
   * Sends the trimmed name and registration id, with a cursor in slot 0 for the result. It shares
   * function index 34 with the two-argument insert.
   */
  public DB_Statement insert( Integer p_op_uid
                            , String  p_name
                            , String  p_reg_id
                            ) {
    // Attempt to insert a new organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    p_name           = null == p_name     ? p_name     : p_name.trim();
    p_reg_id         = null == p_reg_id   ? p_reg_id   : p_reg_id.trim();
    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_name, Types.VARCHAR);
    values[3] = Null.or_object( p_reg_id, Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_name" ;
    parameter_name[3] = "p_reg_id" ;

    return this;
  }


  /**
   * Same routine as the three-argument insert, but p_reg_id is left out entirely, so only three
   * values and three names are sent.
   */
  public DB_Statement insert( Integer p_op_uid
                            , String  p_name
                            ) {
    // Attempt to insert a new organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

    p_name           = null == p_name     ? p_name     : p_name.trim();
    values = new Object[3];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_name, Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_name" ;

    return this;
  }


  /**
   * Uses function index 40, the same as the no-argument list, but also sends a filter.
   */
  public DB_Statement list( String p_filter
                          ) {
    // Returns organizations as an oracle cursor
    //   one row for each organization entry
    // '*' and '?' in the filter become SQL wildcards '%' and '_'
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    // Trims the filter first, then rewrites the wildcards, so " Med*Cen?er " becomes "Med%Cen_er".
    // A null filter skips all three steps and is sent as null.
    p_filter         = null == p_filter   ? p_filter   : p_filter.trim().replace('*','%').replace('?','_');
    values = new Object[2];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_filter, Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_filter" ;

    return this;
  }


  /**
   * Sends only the cursor slot, with no filter parameter named, so the routine is called with its
   * single result slot.
   */
  public DB_Statement list( ) {
    // Returns organizations as an oracle cursor
    //   one row for each organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

    values = new Object[1];
    values[0] = ref_cursor;

    parameter_name = new String[1];
    parameter_name[0] = "return_value" ;

    return this;
  }


  /**
   * Uses function index 56 with three numeric inputs and a cursor result. Because p_id_old and
   * p_id_new are both Integer, swapping them compiles without error, so argument order must be
   * checked by hand.
   */
  public DB_Statement supplant( Integer p_op_uid
                              , Integer p_id_old
                              , Integer p_id_new
                              ) {
    // Attempt to replace an old id with a new one
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 56);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 56);

    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_id_old, Types.NUMERIC);
    values[3] = Null.or_object( p_id_new, Types.NUMERIC);

    parameter_name = new String[4];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_id_old" ;
    parameter_name[3] = "p_id_new" ;

    return this;
  }


  /**
   * Uses function index 60 and sends the trimmed new name and registration id. A null p_reg_id is
   * still bound here, unlike the three-argument form, which sends no p_reg_id at all.
   */
  public DB_Statement update( Integer p_op_uid
                            , Integer p_org_id
                            , String  p_name_new
                            , String  p_reg_id
                            ) {
    // Attempt to update a organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    p_name_new       = null == p_name_new ? p_name_new : p_name_new.trim();
    p_reg_id         = null == p_reg_id   ? p_reg_id   : p_reg_id.trim();
    values = new Object[5];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_org_id, Types.NUMERIC);
    values[3] = Null.or_object( p_name_new, Types.VARCHAR);
    values[4] = Null.or_object( p_reg_id, Types.VARCHAR);

    parameter_name = new String[5];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_org_id" ;
    parameter_name[3] = "p_name_new" ;
    parameter_name[4] = "p_reg_id" ;

    return this;
  }


  /**
   * Leaves out p_reg_id entirely, so the routine is called with four values instead of five.
   */
  public DB_Statement update( Integer p_op_uid
                            , Integer p_org_id
                            , String  p_name_new
                            ) {
    // Attempt to update a organization entry
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

    p_name_new       = null == p_name_new ? p_name_new : p_name_new.trim();
    values = new Object[4];
    values[0] = ref_cursor;
    values[1] = Null.or_object( p_op_uid, Types.NUMERIC);
    values[2] = Null.or_object( p_org_id, Types.NUMERIC);
    values[3] = Null.or_object( p_name_new, Types.VARCHAR);

    parameter_name = new String[4];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_op_uid" ;
    parameter_name[2] = "p_org_id" ;
    parameter_name[3] = "p_name_new" ;

    return this;
  }


  /**
   * Uses function index 69, and the result is a NUMERIC OutParam. This form sends both the id and
   * the trimmed name.
   */
  public DB_Statement verify_or_die( Integer p_org_id
                                   , String  p_name
                                   ) {
    // Verifies existance of organization or dies
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    p_name           = null == p_name     ? p_name     : p_name.trim();
    values = new Object[3];
    values[0] = new OutParam( Types.NUMERIC );
    values[1] = Null.or_object( p_org_id, Types.NUMERIC);
    values[2] = Null.or_object( p_name, Types.VARCHAR);

    parameter_name = new String[3];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_org_id" ;
    parameter_name[2] = "p_name" ;

    return this;
  }


  /**
   * Calling verify_or_die with a bare null does not compile, because both this overload and the
   * Integer one match; cast the null to pick one.
   */
  public DB_Statement verify_or_die( String p_name
                                   ) {
    // Verifies existance of organization or dies
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    p_name           = null == p_name     ? p_name     : p_name.trim();
    values = new Object[2];
    values[0] = new OutParam( Types.NUMERIC );
    values[1] = Null.or_object( p_name, Types.VARCHAR);

    parameter_name = new String[2];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_name" ;

    return this;
  }


  /**
   * Sends only the id. Nothing is trimmed here, since the only input is numeric.
   */
  public DB_Statement verify_or_die( Integer p_org_id
                                   ) {
    // Verifies existance of organization or dies
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

    values = new Object[2];
    values[0] = new OutParam( Types.NUMERIC );
    values[1] = Null.or_object( p_org_id, Types.NUMERIC);

    parameter_name = new String[2];
    parameter_name[0] = "return_value" ;
    parameter_name[1] = "p_org_id" ;

    return this;
  }


}
