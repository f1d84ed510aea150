/*
 * Builds calls to the DB_ACCESS database package. Each public builder looks up db_call_type and
 * sql_call in Function_Map_Controller by PACKAGE_ID and a routine index. It then refills the
 * inherited values and parameter_name arrays and returns this as a DB_Statement, and get_SQL hands
 * sql_call to proc_call_sql. Function builders put a result slot first, the has_access_or_die
 * builders have none, and list uses ref_cursor. Every builder overwrites the same fields, so an
 * instance describes only the most recent call, and get_SQL reflects whichever builder ran last.
 */
package stanford.netdb.middleware;

import java.sql.Types;

/**************************************************************************************************
 * A class for executing DB calls to the DB_ACCESS Package
 */
public class DB_Access extends DB_Statement {

    public static final long serialVersionUID = 1L;
    /**
     * First key for every Function_Map_Controller lookup in this class. The second key picks the
     * routine: 8 for check_access, 29 for handle, 30 for has_access_or_die, 40 for list and 69 for
     * verify_or_die. Changing this value moves all of them at once.
     */
    private static final int PACKAGE_ID = 0;
    /**
     * The routine name set by the latest builder. It stays empty until a builder runs, so calling
     * get_SQL first passes an empty name on.
     */
    private String sql_call = "";

    /**********************************************************************************************
     * Method for getting a SQL call string
     * @param string - ignored here, just need to match the super class signature
     * @return - SQL call string
     */
    @Override
    public String get_SQL(String string) {
        // The argument is passed on to proc_call_sql together with sql_call, the routine name
        // chosen by the last builder call.
        return this.proc_call_sql(string,this.sql_call);
    }
    
    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_ACCESS.check_access
	 * Type          : Function
     * Parameters    :  Integer user_id, String access_type, Integer record_id, Boolean check_all_records (p_check_all_record_flag)
     * Returns       : Boolean
     * </pre>
     * Function name: check_access
     */
    public DB_Statement check_access(Integer user_id, String access_type, Integer record_id, Boolean check_all_records) {
        // Type and name come from the same key pair. All four check_access overloads use index 8,
        // so they name one routine and differ only in which values follow.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 8);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 8);
        // Only surrounding whitespace is removed; for example, "  view " becomes "view". A null
        // stays null and still goes through Null.or_object below.
        if (access_type != null) access_type = access_type.trim();
        // Five slots: the function result plus four inputs. values and parameter_name are filled
        // in the same order, so slot i of one pairs with name i of the other. When adding a
        // parameter, keep both lengths equal.
        this.values = new Object[5];
        // Slot 0 holds the returned Boolean as an OutParam of type BOOLEAN, not an input value.
        this.values[0] = new OutParam(Types.BOOLEAN);
        // Each input is wrapped by Null.or_object with its java.sql.Types code, and the code is
        // given even when the value is null.
        this.values[1] = Null.or_object(user_id, Types.NUMERIC);
        this.values[2] = Null.or_object(access_type, Types.VARCHAR);
        this.values[3] = Null.or_object(record_id, Types.NUMERIC);
        this.values[4] = Null.or_object(check_all_records, Types.BOOLEAN);
        this.parameter_name = new String[5];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_user_id";
        this.parameter_name[2] = "p_access_type";
        this.parameter_name[3] = "p_record_id";
        // The database name is p_check_all_record_flag, not the Java name check_all_records.
        this.parameter_name[4] = "p_check_all_record_flag";
        // Returning this lets a caller build the statement and hand it on in one expression.
        return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_ACCESS.check_access
	 * Type          : Function
     * Parameters    :  Integer user_id, String access_type, Boolean check_all_records (p_check_all_record_flag)
     * Returns       : Boolean
     * </pre>
     * Function name: check_access
     */
    public DB_Statement check_access(Integer user_id, String access_type, Boolean check_all_records) {
        // Same routine as above with record_id left out, so check_all_records moves up to slot 3.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 8);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 8);
        if (access_type != null) access_type = access_type.trim();
        this.values = new Object[4];
        this.values[0] = new OutParam(Types.BOOLEAN);
        this.values[1] = Null.or_object(user_id, Types.NUMERIC);
        this.values[2] = Null.or_object(access_type, Types.VARCHAR);
        // Slot 3 is BOOLEAN here but NUMERIC in the record_id overload. The names in
        // parameter_name tell these two four-slot calls apart.
        this.values[3] = Null.or_object(check_all_records, Types.BOOLEAN);
        this.parameter_name = new String[4];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_user_id";
        this.parameter_name[2] = "p_access_type";
        this.parameter_name[3] = "p_check_all_record_flag";
        return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_ACCESS.check_access
	 * Type          : Function
     * Parameters    :  Integer user_id, String access_type
     * Returns       : Boolean
     * </pre>
     * Function name: check_access
     */
    public DB_Statement check_access(Integer user_id, String access_type) {
        // Shortest form: only user_id and access_type after the result slot, three slots in all.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 8);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 8);
        if (access_type != null) access_type = access_type.trim();
        this.values = new Object[3];
        this.values[0] = new OutParam(Types.BOOLEAN);
        this.values[1] = Null.or_object(user_id, Types.NUMERIC);
        this.values[2] = Null.or_object(access_type, Types.VARCHAR);
        this.parameter_name = new String[3];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_user_id";
        this.parameter_name[2] = "p_access_type";
        return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_ACCESS.check_access
	 * Type          : Function
     * Parameters    :  Integer user_id, String access_type, Integer record_id
     * Returns       : Boolean
     * </pre>
     * Function name: check_access
     */
    public DB_Statement check_access(Integer user_id, String access_type, Integer record_id) {
        // This overload and the Boolean one both take three arguments. A call with a literal null
        // third argument matches both and does not compile without a cast.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 8);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 8);
        if (access_type != null) access_type = access_type.trim();
        this.values = new Object[4];
        this.values[0] = new OutParam(Types.BOOLEAN);
        this.values[1] = Null.or_object(user_id, Types.NUMERIC);
        this.values[2] = Null.or_object(access_type, Types.VARCHAR);
        this.values[3] = Null.or_object(record_id, Types.NUMERIC);
        this.parameter_name = new String[4];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_user_id";
        this.parameter_name[2] = "p_access_type";
        this.parameter_name[3] = "p_record_id";
        return this;
    }

   /********************************************************************************************
    *<pre>
    * Source_Name   : DB_Access.handle
    * Type          : Function
    * Parameters    : Integer access_id
    * Returns       : String
    * </pre>
    * Function name: handle
    */
    public DB_Statement handle(Integer access_id) {
       // Index 29 names handle. Its only input is access_id, so there is no string to trim.
       this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
       this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
       this.values = new Object[2];
       // The result comes back as a VARCHAR OutParam in slot 0.
       this.values[0] = new OutParam(Types.VARCHAR);
       this.values[1] = Null.or_object(access_id, Types.NUMERIC);
       this.parameter_name = new String[2];
       this.parameter_name[0] = "return_value";
       this.parameter_name[1] = "p_access_id";
     return this;
    }

   /********************************************************************************************
    *<pre>
    * Source_Name   : DB_Access.has_access_or_die
    * Type          : Procedure
    * Parameters    : Integer user_id, String record_type, Integer record_id, Boolean check_all_records
    * Returns       : void
    * </pre>
    * Procedure name: has_access_or_die
    */
    public DB_Statement has_access_or_die(Integer user_id, String record_type, Integer record_id, Boolean check_all_records) {
       // Index 30 is shared by all four has_access_or_die overloads. Unlike the function builders,
       // these add no OutParam, so user_id sits in slot 0 and each array's length equals the
       // argument count.
       this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 30);
       this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 30);
       // record_type is trimmed the same way access_type is in check_access; a null passes through
       // untouched.
       if (record_type != null) record_type = record_type.trim();
       this.values = new Object[4];
       this.values[0] = Null.or_object(user_id, Types.NUMERIC);
       this.values[1] = Null.or_object(record_type, Types.VARCHAR);
       this.values[2] = Null.or_object(record_id, Types.NUMERIC);
       this.values[3] = Null.or_object(check_all_records, Types.BOOLEAN);
       this.parameter_name = new String[4];
       this.parameter_name[0] = "p_user_id";
       this.parameter_name[1] = "p_record_type";
       this.parameter_name[2] = "p_record_id";
       this.parameter_name[3] = "p_check_all_record_flag";
     return this;
    }

   /*******************************************************************************************
    * Source_Name   : DB_Access.has_access_or_die
    * Type          : Procedure
    * Parameters    : Integer user_id, String record_type, Boolean check_all_records
    * Returns       : void
    * Procedure name: has_access_or_die
    */
    public DB_Statement has_access_or_die(Integer user_id, String record_type, Boolean check_all_records) {
       // Drops record_id, leaving check_all_records in slot 2 under p_check_all_record_flag.
       this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 30);
       this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 30);
        if (record_type != null) record_type = record_type.trim();
       this.values = new Object[3];
       this.values[0] = Null.or_object(user_id, Types.NUMERIC);
       this.values[1] = Null.or_object(record_type, Types.VARCHAR);
       this.values[2] = Null.or_object(check_all_records, Types.BOOLEAN);
       this.parameter_name = new String[3];
       this.parameter_name[0] = "p_user_id";
       this.parameter_name[1] = "p_record_type";
       this.parameter_name[2] = "p_check_all_record_flag";
     return this;
    }

    /*******************************************************************************************
     *<pre>
     * Source_Name   : DB_Access.has_access_or_die
     * Type          : Procedure
     * Parameters    : Integer user_id, String record_type
     * Returns       : void
     * </pre>
     * Procedure name: has_access_or_die
     */
    public DB_Statement has_access_or_die(Integer user_id, String record_type) {
        // Two-input form: user_id and record_type only, no result slot.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 30);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 30);
        if (record_type != null) record_type = record_type.trim();
        this.values = new Object[2];
        this.values[0] = Null.or_object(user_id, Types.NUMERIC);
        this.values[1] = Null.or_object(record_type, Types.VARCHAR);
        this.parameter_name = new String[2];
        this.parameter_name[0] = "p_user_id";
        this.parameter_name[1] = "p_record_type";
        return this;
    }

   /*******************************************************************************************
    *<pre>
    * Source_Name   : DB_Access.has_access_or_die
    * Type          : Procedure
    * Parameters    : Integer user_id, String record_type, Integer record_id
    * Returns       : void
    * </pre>
    * Procedure name: has_access_or_die
    */
    public DB_Statement has_access_or_die(Integer user_id, String record_type, Integer record_id) {
       // As with check_access, this Integer overload and the Boolean one above are ambiguous for a
       // literal null third argument.
       this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 30);
       this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 30);
       if (record_type != null) record_type = record_type.trim();
        this.values = new Object[3];
       this.values[0] = Null.or_object(user_id, Types.NUMERIC);
       this.values[1] = Null.or_object(record_type, Types.VARCHAR);
       this.values[2] = Null.or_object(record_id, Types.NUMERIC);
       this.parameter_name = new String[3];
       this.parameter_name[0] = "p_user_id";
       this.parameter_name[1] = "p_record_type";
       this.parameter_name[2] = "p_record_id";
     return this;
    }

    /****************************************************************************************
     *<pre>
     * Source_Name   : DB_Access.list
	 * Type          : Procedure
     * Parameters    :
     * Returns       : PIPE
     * </pre>
     * Procedure name: list
     */
    public DB_Statement list() {
        // Index 40 names list, which takes no inputs.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);
        this.values = new Object[1];
        // The inherited ref_cursor, not an OutParam, fills the single slot under the name
        // return_value.
        this.values[0] = this.ref_cursor;
        this.parameter_name = new String[1];
        this.parameter_name[0] = "return_value";
        return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_Access.verify_or_die
	 * Type          :  Function
     * Parameters    :  Integer access_id, String label
     * Returns       :  Integer
     * </pre>
     * Function name: verify_or_die
     */
    public DB_Statement verify_or_die(Integer access_id, String label) {
        // Index 69 is shared by all three verify_or_die overloads, and each puts a NUMERIC result
        // in slot 0.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        // Only label is trimmed; access_id is passed as given.
        if (label != null) label = label.trim();
        this.values = new Object[3];
        this.values[0] = new OutParam(Types.NUMERIC);
        this.values[1] = Null.or_object(access_id, Types.NUMERIC);
        this.values[2] = Null.or_object(label, Types.VARCHAR);
        this.parameter_name = new String[3];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_access_id";
        // The Java label is bound as p_label, after p_access_id.
        this.parameter_name[2] = "p_label";
     return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_Access.verify_or_die
	 * Type          :  Function
     * Parameters    :  String label
     * Returns       :  Integer
     * </pre>
     * Function name: verify_or_die
     */
    public DB_Statement verify_or_die(String label) {
        // Label-only form: the result slot plus p_label.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        if (label != null) label = label.trim();
        this.values = new Object[2];
        this.values[0] = new OutParam(Types.NUMERIC);
        this.values[1] = Null.or_object(label, Types.VARCHAR);
        this.parameter_name = new String[2];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_label";
     return this;
    }

    /********************************************************************************************
     *<pre>
     * Source_Name   : DB_Access.verify_or_die
	 * Type          :  Function
     * Parameters    :  Integer access_id
     * Returns       :  Integer
     * </pre>
     * Function name: verify_or_die
     */
    public DB_Statement verify_or_die(Integer access_id) {
        // Id-only form. verify_or_die(String) and verify_or_die(Integer) both accept a literal
        // null, so such a call needs a cast to pick one.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        this.values = new Object[2];
        this.values[0] = new OutParam(Types.NUMERIC);
        this.values[1] = Null.or_object(access_id, Types.NUMERIC);
        this.parameter_name = new String[2];
        this.parameter_name[0] = "return_value";
        this.parameter_name[1] = "p_access_id";
     return this;
    }
}
