/*
 * Prepares stored-procedure calls on one reusable statement object. Each public method looks up a
 * call type and a function name through Function_Map_Controller, using PACKAGE_ID plus an index
 * fixed for that method name. It then trims its String arguments and fills the inherited values
 * and parameter_name arrays in matching order, and returns this. get_SQL later builds the SQL text
 * from the stored function name through the inherited proc_call_sql, so a builder has to run
 * first. Overloads that share a name also share one index and one argument order; they differ only
 * in which optional arguments they include, so each fills arrays of a different length. The
 * result-returning methods reserve slot 0, named return_value, for either the inherited ref_cursor
 * or a new OutParam.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/********************************************************/
/*** This class provides access to the NETDB database ***/
/***   stored procedures for nodes.                   ***/
/********************************************************/
public class DB_Node  extends DB_Statement {

    /**
     * Serialization version stamp. If instances of this class are serialized, the writer and the
     * reader must agree on this value. It plays no part in building calls.
     */
    public static final long serialVersionUID = 1L;


    /**
     * First key passed to every Function_Map_Controller lookup in this class; the second key is
     * the per-name index. Changing this value would send every builder's lookups to a different
     * key at once, while leaving the argument arrays untouched.
     */
    private static final int PACKAGE_ID = 18;
    /**
     * Function name of the most recently prepared call, overwritten by every builder. It starts as
     * an empty string, so calling get_SQL before any builder passes that initial value to
     * proc_call_sql.
     */
    private String            sql_call         = "";


    /**
     * Supplies the SQL text for whichever builder ran last, because sql_call is the only per-call
     * state read here. Preparing a second call on the same object replaces the first call's name
     * before get_SQL can see it.
     */
    @Override
    public String get_SQL(String prefix) {
        // The prefix is forwarded unchanged together with sql_call; how the two are joined is up
        // to the inherited proc_call_sql.
        return proc_call_sql(prefix, sql_call);
    }


    /***********************************************/
    /*** Overloaded Functions for "OS" ***/
    /***********************************************/
    public DB_Statement OS(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, String os, String version) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 0);
        // Both lookups use index 0, which every OS overload shares, so all of them resolve to the
        // same mapped call. db_call_type and sql_call are fields of this object and each builder
        // overwrites them, so the object only ever describes the last call prepared.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 0);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // Each String is trimmed only when it is non-null. This keeps a null argument from
        // throwing NullPointerException and lets it reach Null.or_object unchanged. Integer and
        // Timestamp arguments are never trimmed.
        if (node != null)
            node = node.trim();
        if (os != null)
            os = os.trim();
        // Trimming never turns text into null: a version of "   " becomes the empty string, which
        // is then wrapped as VARCHAR like any other text.
        if (version != null)
            version = version.trim();

        // parameter values
        values = new Object[7];
        // Each value is wrapped after trimming, so "  abc " is sent as "abc". The second argument
        // is a type code that is fixed per kind of argument throughout this class: VARCHAR for
        // Strings, NUMERIC for Integer ids and TIMESTAMP for Timestamps.
        values[0] = Null.or_object(action, Types.VARCHAR);
        // Slot order fixes the argument order. p_action, p_op_uid and p_lock take slots 0 to 2 in
        // every builder here that takes an action, and the identifying and data fields follow from
        // slot 3.
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(os, Types.VARCHAR);
        values[6] = Null.or_object(version, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // The name array must keep the same length and order as values, since slot i of one names
        // slot i of the other. Here p_node_id is slot 3 and p_node is slot 4, exactly as in
        // values[3] and values[4]. Reordering only one of the two arrays would attach the wrong
        // value to each name.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_os";
        parameter_name[6] = "p_version";
        // Returns the same object, typed as DB_Statement, so preparation and SQL generation can be
        // chained, for example node.OS(...).get_SQL(prefix).
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "OS" ***/
    /***********************************************/
    public DB_Statement OS(String action, Integer op_uid, Timestamp lock, String node, String os, String version) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 0);
        // Java picks this six-argument form when the fourth argument is a String. OS(a, 1, t,
        // "n1", "o", "v") sets p_node to "n1", while OS(a, 1, t, 5, "o", "v") goes to the node_id
        // form instead.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 0);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (os != null)
            os = os.trim();
        if (version != null)
            version = version.trim();

        // parameter values
        values = new Object[6];
        // Without node_id, node moves down to slot 3 and the arrays shrink from seven entries to
        // six. p_node_id is therefore not in the arrays at all, rather than being present with a
        // null value.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(os, Types.VARCHAR);
        values[5] = Null.or_object(version, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // Six names for six values. p_node sits at 3 here, where the seven-argument form puts
        // p_node_id, so the two layouts cannot share index constants.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_os";
        parameter_name[5] = "p_version";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "OS" ***/
    /***********************************************/
    public DB_Statement OS(String action, Integer op_uid, Timestamp lock, String os, String version) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 0);
        // This is the only OS form with five parameters, so a call that passes literal nulls for
        // os or version still resolves here without a cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 0);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (os != null)
            os = os.trim();
        if (version != null)
            version = version.trim();

        // parameter values
        values = new Object[5];
        // Layout is action 0, op_uid 1, lock 2, os 3, version 4. Neither p_node_id nor p_node
        // appears, so this builder carries no node identifier.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(os, Types.VARCHAR);
        values[4] = Null.or_object(version, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        // p_os follows p_lock directly here. Any change to the values order above has to be
        // repeated on these names.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_os";
        parameter_name[4] = "p_version";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "OS" ***/
    /***********************************************/
    public DB_Statement OS(String action, Integer op_uid, Timestamp lock, Integer node_id, String os, String version) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 0);
        // This form differs from the String-node six-argument form only in the type of its fourth
        // parameter. A bare null in that position matches both, so the call will not compile; a
        // cast such as (Integer) null selects this one.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 0);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // os and version are the only Strings after action here. node_id is an Integer and passes
        // through untrimmed.
        if (os != null)
            os = os.trim();
        if (version != null)
            version = version.trim();

        // parameter values
        values = new Object[6];
        // node_id is sent as NUMERIC at slot 3, with os and version at 4 and 5. p_node is absent
        // from this layout.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(os, Types.VARCHAR);
        values[5] = Null.or_object(version, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_node_id at 3 matches values[3]. Putting p_node here, as the String-node form does,
        // would pair a number with a text name.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_os";
        parameter_name[5] = "p_version";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, 
                             String ateam_id, String ateam, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Every admin overload uses index 3 and keeps its arguments in one fixed sequence: action,
        // op_uid, lock, node_id, node, ateam_id, ateam, person_id, regid. Each overload leaves
        // some of these out but never reorders them. This form takes all nine.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // All five String arguments are trimmed: action, node, ateam_id, ateam and regid. node_id
        // and person_id are Integers and are left as they are.
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[9];
        // The two Integer ids sit apart, node_id at slot 3 and person_id at slot 7, each tagged
        // NUMERIC. The text fields between and after them are VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(ateam_id, Types.VARCHAR);
        values[6] = Null.or_object(ateam, Types.VARCHAR);
        values[7] = Null.or_object(person_id, Types.NUMERIC);
        values[8] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[9];
        // Nine names line up one to one with the nine values. This is the widest admin layout;
        // every other admin form is this list with some entries removed and the rest shifted down.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_ateam_id";
        parameter_name[6] = "p_ateam";
        parameter_name[7] = "p_person_id";
        parameter_name[8] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String node, String ateam_id, 
                             String ateam, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Eight-argument admin without node_id, chosen when the fourth argument is a String.
        // admin(a, 1, t, "n", "i", "m", 2, "r") binds "n" to p_node and 2 to p_person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[8];
        // With node_id gone, node takes slot 3; ateam_id and ateam follow at 4 and 5, person_id
        // moves to 6 and regid to 7.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(person_id, Types.NUMERIC);
        values[7] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[8];
        // p_node at 3 and p_regid at 7 mirror values[3] and values[7], one place lower than in the
        // nine-argument form.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_person_id";
        parameter_name[7] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam_id, String ateam, 
                             Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with no node fields. Its types after lock run String, String,
        // Integer, String, which is how Java tells it apart from the other seven-argument admin
        // forms.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[7];
        // ateam_id and ateam take slots 3 and 4, person_id slot 5 as NUMERIC, and regid slot 6.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam_id, Types.VARCHAR);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);
        values[6] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Names for slots 3 to 6 follow the same order as the values above, starting with
        // p_ateam_id.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_person_id";
        parameter_name[6] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Six-argument admin taking ateam, person_id and regid. admin(a, 1, t, "x", 2, "r") binds
        // "x" to p_ateam, not p_ateam_id, because this is the only six-argument admin form whose
        // types after lock are String, Integer, String.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // Besides action, only ateam and regid are text here, so only they are trimmed.
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // ateam at 3 is VARCHAR, person_id at 4 is NUMERIC, and regid follows at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam, Types.VARCHAR);
        values[4] = Null.or_object(person_id, Types.NUMERIC);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_ateam at 3 pairs with values[3]; p_ateam_id does not appear in this form.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam";
        parameter_name[4] = "p_person_id";
        parameter_name[5] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Five-argument admin with person_id then regid; admin(a, 1, t, 2, "r") lands here. By
        // contrast admin(a, 1, t, "x", "r") goes to the ateam-and-regid form and admin(a, 1, t, 3,
        // 2) goes to the node_id-and-person_id form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[5];
        // person_id occupies slot 3 here, the slot other forms use for node_id or ateam. Only the
        // parallel name array says which field a given slot carries.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(person_id, Types.NUMERIC);
        values[4] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        // p_person_id at 3 and p_regid at 4 must stay paired with values[3] and values[4].
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_person_id";
        parameter_name[4] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Four-argument admin whose fourth argument is a String, which binds it to regid. A
        // four-argument call with an Integer there reaches the person_id form instead.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[4];
        // regid is the only optional field and sits at slot 3, right after the three leading
        // values.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[4];
        // Four names: the three that open every admin form, plus p_regid.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Minimal admin call with only the three leading arguments. The arrays hold three entries,
        // so no optional field is sent with it.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[3];
        // Only action is text here, so it alone was trimmed above.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[3];
        // p_action, p_op_uid and p_lock are exactly the leading names that every admin overload
        // starts with.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Four-argument admin with an Integer fourth argument. admin(a, 1, t, 7) sends 7 as
        // p_person_id, not as p_node_id, because this form has no node_id parameter.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[4];
        // No text besides action, so nothing else was trimmed. person_id at slot 3 is tagged
        // NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[4];
        // p_person_id at 3 pairs with values[3].
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Five-argument admin with two Strings after lock, bound to ateam then regid. admin(a, 1,
        // t, "x", "r") sends "x" as p_ateam and "r" as p_regid.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[5];
        // ateam at 3 and regid at 4 are both VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam, Types.VARCHAR);
        values[4] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        // Names follow the values order, p_ateam then p_regid.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam";
        parameter_name[4] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Five-argument admin taking ateam then person_id. admin(a, 1, t, "x", 2) lands here
        // because its last argument is an Integer rather than a String.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // regid is not a parameter here, so ateam is the only field trimmed besides action.
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[5];
        // ateam at 3 is VARCHAR and person_id at 4 is NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam, Types.VARCHAR);
        values[4] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[5];
        // p_ateam and p_person_id close the list at 3 and 4.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam";
        parameter_name[4] = "p_person_id";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam_id, String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Six-argument admin with three Strings after lock, read as ateam_id, ateam and regid in
        // that order. admin(a, 1, t, "i", "m", "r") sends "i" as p_ateam_id and "m" as p_ateam.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // Slots 3 to 5 are all VARCHAR here; swapping two of these arguments in a call would still
        // compile and would simply swap the values sent.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam_id, Types.VARCHAR);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_ateam_id, p_ateam and p_regid at 3, 4 and 5 match the values order.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String ateam_id, String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Like the three-String six-argument form, but ending in an Integer, which binds the last
        // argument to person_id. A bare null as the last argument matches both forms and must be
        // cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[6];
        // ateam_id at 3 and ateam at 4 are VARCHAR; person_id at 5 is NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(ateam_id, Types.VARCHAR);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[6];
        // The last name is p_person_id, where the three-String form has p_regid.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_ateam_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String node, String ateam_id, 
                             String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with four Strings after lock, read as node, ateam_id, ateam and
        // regid. admin(a, 1, t, "n", "i", "m", "r") sends "n" as p_node.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[7];
        // node is at slot 3 because node_id is absent; the three following text fields take slots
        // 4 to 6.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Seven names, with p_node first after the three leading names.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, String node, String ateam_id, 
                             String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with node, ateam_id, ateam and an Integer person_id. It differs
        // from the four-String form only in its last parameter type, so a bare null there is
        // ambiguous and needs a cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[7];
        // node at 3, ateam_id at 4 and ateam at 5 are VARCHAR; person_id at 6 is NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[7];
        // Names mirror the values, ending with p_person_id at 6.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_person_id";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam_id, 
                             String ateam, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Eight-argument admin starting with node_id, then ateam_id, ateam, person_id and regid.
        // An Integer fourth argument picks this form over the String-node eight-argument form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // ateam_id, ateam and regid are the text fields trimmed besides action.
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[8];
        // Both Integer ids are present, node_id at 3 and person_id at 6, each tagged NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(person_id, Types.NUMERIC);
        values[7] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[8];
        // p_node_id at 3 and p_person_id at 6 pair with the NUMERIC slots above.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_person_id";
        parameter_name[7] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam, 
                             Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with node_id, ateam, person_id and regid. Its types after lock run
        // Integer, String, Integer, String, which sets it apart from the other seven-argument
        // forms.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[7];
        // node_id at 3, ateam at 4, person_id at 5 and regid at 6.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);
        values[6] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Seven names, with p_ateam at 4 and no p_ateam_id.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_person_id";
        parameter_name[6] = "p_regid";
        return this;
    }


    /*****************************************************/
    /*** Overloaded Functions for "admin" ***/
    /*****************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Six-argument admin with node_id, person_id and regid. admin(a, 1, t, 3, 2, "r") sends 3
        // as p_node_id and 2 as p_person_id, in that fixed order.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // Two NUMERIC ids sit side by side at 3 and 4. Swapping them in a call compiles and simply
        // swaps which id is sent under each name.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(person_id, Types.NUMERIC);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_node_id then p_person_id, matching the adjacent NUMERIC slots.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_person_id";
        parameter_name[5] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Five-argument admin with two Integers, read as node_id then person_id. Compare the
        // four-argument Integer form, where a lone Integer means person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[5];
        // No text field besides action, so nothing else was trimmed. Slots 3 and 4 are both
        // NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[5];
        // p_node_id at 3 and p_person_id at 4.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Six-argument admin with node_id, ateam and regid. admin(a, 1, t, 3, "m", "r") binds "m"
        // to p_ateam and "r" to p_regid.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3 as NUMERIC; ateam at 4 and regid at 5 as VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // Names mirror the values, with p_ateam at 4.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Six-argument admin with node_id, ateam and person_id, chosen when the last argument is
        // an Integer rather than a String.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[6];
        // ateam at 4 is the only VARCHAR after action; node_id at 3 and person_id at 5 are
        // NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[6];
        // p_node_id, p_ateam and p_person_id fill slots 3 to 5.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam";
        parameter_name[5] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam_id, 
                             String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with node_id followed by three Strings, bound to ateam_id, ateam
        // and regid in that order.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[7];
        // node_id at 3, then ateam_id at 4, ateam at 5 and regid at 6.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Seven names, following the fixed admin order without p_node and p_person_id.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String ateam_id, 
                             String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Seven-argument admin with node_id, ateam_id, ateam and person_id. It differs from the
        // node_id-and-three-Strings form only in its last parameter type.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[7];
        // node_id at 3 and person_id at 6 are NUMERIC; ateam_id and ateam at 4 and 5 are VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(ateam_id, Types.VARCHAR);
        values[5] = Null.or_object(ateam, Types.VARCHAR);
        values[6] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[7];
        // p_person_id closes the list at 6.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_ateam_id";
        parameter_name[5] = "p_ateam";
        parameter_name[6] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, 
                             String ateam_id, String ateam, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Eight-argument admin with both node_id and node, plus ateam_id, ateam and regid. Among
        // the eight-argument forms it is the one with an Integer followed by four Strings after
        // lock.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[8];
        // node_id at 3, node at 4, ateam_id at 5, ateam at 6 and regid at 7.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(ateam_id, Types.VARCHAR);
        values[6] = Null.or_object(ateam, Types.VARCHAR);
        values[7] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[8];
        // p_node_id and p_node sit next to each other at 3 and 4, as in the nine-argument form.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_ateam_id";
        parameter_name[6] = "p_ateam";
        parameter_name[7] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "admin" ***/
    /******************************************************/
    public DB_Statement admin(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, 
                             String ateam_id, String ateam, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 3);
        // Same as the previous form but ending in an Integer, which binds the last argument to
        // person_id instead of regid.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 3);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (ateam_id != null)
            ateam_id = ateam_id.trim();
        if (ateam != null)
            ateam = ateam.trim();

        // parameter values
        values = new Object[8];
        // Slot 7 here carries person_id as NUMERIC, where the previous form carries regid as
        // VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(ateam_id, Types.VARCHAR);
        values[6] = Null.or_object(ateam, Types.VARCHAR);
        values[7] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[8];
        // Eight names, ending with p_person_id.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_ateam_id";
        parameter_name[6] = "p_ateam";
        parameter_name[7] = "p_person_id";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "delete" ***/
    /***********************************************/
    public DB_Statement delete(Integer op_uid, Timestamp lock, Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        // delete uses index 13 and takes no action argument, so its arrays start with op_uid. It
        // has no String arguments, so nothing is trimmed.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

        // parameter values
        values = new Object[3];
        // op_uid at 0, lock at 1 and node_id at 2. There is no return_value slot in this call.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[3];
        // These three names appear in the same set and order in locked_or_die and unlock_record.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "handle" ***/
    /********************************************************/
    public DB_Statement handle(Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
        // handle uses index 29 and takes only node_id as input.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);

        // parameter values
        values = new Object[2];
        // Slot 0 holds a new OutParam tagged VARCHAR rather than an input value, and it is named
        // return_value below. A fresh OutParam is created on every call, so each prepared call
        // gets its own.
        values[0] = new OutParam(Types.VARCHAR);
        // node_id moves to slot 1 because slot 0 is taken by the result.
        values[1] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[2];
        // return_value must stay first so it lines up with the OutParam in values[0].
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_node_id";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "info" ***/
    /********************************************************/
    public DB_Statement info(Integer node_id, Integer user_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
        // Both info forms use index 33; this one adds user_id after node_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);

        // parameter values
        values = new Object[3];
        // Slot 0 is the inherited ref_cursor field itself, not a new object, so every call that
        // uses it places the same reference here. handle and verify_or_die create a new OutParam
        // instead.
        values[0] = ref_cursor;
        // node_id and user_id follow at slots 1 and 2, both NUMERIC.
        values[1] = Null.or_object(node_id, Types.NUMERIC);
        values[2] = Null.or_object(user_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[3];
        // return_value names the ref_cursor slot and must stay at index 0.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_node_id";
        parameter_name[2] = "p_user_id";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "info" ***/
    /********************************************************/
    public DB_Statement info(Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
        // One-argument info. info(5) sends only p_node_id, while info(5, 9) also sends p_user_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);

        // parameter values
        values = new Object[2];
        // The result slot is again ref_cursor at 0, so node_id moves to slot 1.
        values[0] = ref_cursor;
        values[1] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_node_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String comment, Timestamp expire_date, String dhcpservice, 
                             String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Every insert overload uses index 34 and takes no action, lock or node_id. Each keeps one
        // fixed order, leaving some arguments out: op_uid, org, location, room, state, make,
        // model, comment, expire_date, dhcpservice, ipadddressspace. This form takes all eleven.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        // All nine String arguments are trimmed; op_uid and expire_date are not.
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[12];
        // Slot 0 is the ref_cursor result, which pushes every argument one slot up. op_uid is at 1
        // and ipadddressspace ends at 11, so the arrays hold twelve entries for eleven arguments.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(comment, Types.VARCHAR);
        // expire_date is a Timestamp and is sent as TIMESTAMP, the same code used for lock
        // elsewhere.
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[10] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[11] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[12];
        // return_value comes first, then the eleven argument names in the same order as values.
        // The p_ipadddressspace string is spelled the same as the Java argument; changing it here
        // changes the name paired with that value.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_comment";
        parameter_name[9] = "p_expire_date";
        parameter_name[10] = "p_dhcpservice";
        parameter_name[11] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, Timestamp expire_date, String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Ten-argument insert without comment. After model come a Timestamp and two Strings, which
        // bind to expire_date, dhcpservice and ipadddressspace.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[11];
        // With comment absent, expire_date sits at slot 8 instead of 9, and the arrays hold eleven
        // entries.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[9] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[10] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[11];
        // p_expire_date at 8 matches values[8].
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_expire_date";
        parameter_name[9] = "p_dhcpservice";
        parameter_name[10] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Nine-argument insert with two Strings after model, bound to dhcpservice then
        // ipadddressspace, not to comment. insert(1, o, l, r, s, m, md, "d", "i") sends "d" as
        // p_dhcpservice.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[10];
        // There is no Timestamp argument here, so every slot after ref_cursor and op_uid is
        // VARCHAR.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[9] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[10];
        // p_dhcpservice at 8 and p_ipadddressspace at 9.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_dhcpservice";
        parameter_name[9] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Eight-argument insert ending in a String, bound to ipadddressspace. It differs from the
        // eight-argument form ending in expire_date only in that last type, so a bare null there
        // is ambiguous and must be cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[9];
        // ipadddressspace takes slot 8, directly after model.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[9];
        // Nine names: return_value plus the eight arguments.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Shortest insert: op_uid and the six text fields org through model only.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();

        // parameter values
        values = new Object[8];
        // Eight slots: ref_cursor at 0, op_uid at 1, and org through model at 2 to 7.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);

        // parameter names
        parameter_name = new String[8];
        // Names line up one to one with the eight values.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, Timestamp expire_date, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Nine-argument insert with expire_date then ipadddressspace after model. Its Timestamp in
        // that position sets it apart from the two-String and the comment-plus-expire_date
        // nine-argument forms.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[10];
        // expire_date at 8 as TIMESTAMP and ipadddressspace at 9 as VARCHAR.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[9] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[10];
        // p_expire_date at 8 matches values[8].
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_expire_date";
        parameter_name[9] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, Timestamp expire_date) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Eight-argument insert ending in expire_date. insert(1, o, l, r, s, m, md, ts), with ts a
        // Timestamp, lands here.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();

        // parameter values
        values = new Object[9];
        // Slots 0 to 7 match the shortest insert form; this form only adds expire_date.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        // expire_date takes the last slot, index 8, as TIMESTAMP.
        values[8] = Null.or_object(expire_date, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[9];
        // Nine names, ending with p_expire_date.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_expire_date";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String comment, String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Ten-argument insert with three Strings after model, bound to comment, dhcpservice and
        // ipadddressspace. This form has no expire_date.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[11];
        // Every argument slot except op_uid is VARCHAR here, with comment at 8.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(comment, Types.VARCHAR);
        values[9] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[10] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[11];
        // p_comment at 8, p_dhcpservice at 9 and p_ipadddressspace at 10.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_comment";
        parameter_name[9] = "p_dhcpservice";
        parameter_name[10] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String comment, Timestamp expire_date, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Ten-argument insert with comment, expire_date and ipadddressspace but no dhcpservice.
        // Its String, Timestamp, String tail tells it apart from the other ten-argument forms.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[11];
        // comment at 8, expire_date at 9 and ipadddressspace at 10.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(comment, Types.VARCHAR);
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[10] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[11];
        // Names mirror the value order, with p_expire_date at 9.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_comment";
        parameter_name[9] = "p_expire_date";
        parameter_name[10] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "insert" ***/
    /******************************************************/
    public DB_Statement insert(Integer op_uid, String org, String location, String room, String state, 
                             String make, String model, String comment, Timestamp expire_date) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        // Nine-argument insert with comment then expire_date; the String, Timestamp tail after
        // model selects this form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();

        // parameter values
        values = new Object[10];
        // comment at 8 and expire_date last at 9.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(org, Types.VARCHAR);
        values[3] = Null.or_object(location, Types.VARCHAR);
        values[4] = Null.or_object(room, Types.VARCHAR);
        values[5] = Null.or_object(state, Types.VARCHAR);
        values[6] = Null.or_object(make, Types.VARCHAR);
        values[7] = Null.or_object(model, Types.VARCHAR);
        values[8] = Null.or_object(comment, Types.VARCHAR);
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[10];
        // Ten names: return_value plus the nine arguments.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_org";
        parameter_name[3] = "p_location";
        parameter_name[4] = "p_room";
        parameter_name[5] = "p_state";
        parameter_name[6] = "p_make";
        parameter_name[7] = "p_model";
        parameter_name[8] = "p_comment";
        parameter_name[9] = "p_expire_date";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "lock_record" ***/
    /********************************************************/
    public DB_Statement lock_record(Integer op_uid, Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 42);
        // lock_record uses index 42 and takes op_uid and node_id but no lock Timestamp, unlike
        // delete, locked_or_die and unlock_record.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 42);

        // parameter values
        values = new Object[3];
        // Slot 0 is the ref_cursor result, as in info and insert, so op_uid and node_id take slots
        // 1 and 2.
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[3];
        // return_value stays first to match ref_cursor in values[0].
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_node_id";
        return this;
    }


    /***************************************************************/
    /*** Overloaded Functions for "locked_or_die" ***/
    /***************************************************************/
    public DB_Statement locked_or_die(Integer op_uid, Timestamp lock, Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
        // locked_or_die uses index 43. It takes the same three arguments in the same order as
        // delete and unlock_record, with no result slot.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);

        // parameter values
        values = new Object[3];
        // op_uid at 0, lock at 1 and node_id at 2.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "tag" ***/
    /******************************************************/
    public DB_Statement tag(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, 
                           String label, String value) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 57);
        // Every tag overload uses index 57 and keeps the order action, op_uid, lock, node_id,
        // node, label, value, leaving some out. This form takes all seven.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 57);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // node, label and value are trimmed along with action; node_id is not.
        if (node != null)
            node = node.trim();
        if (label != null)
            label = label.trim();
        if (value != null)
            value = value.trim();

        // parameter values
        values = new Object[7];
        // node_id at 3 is NUMERIC; node at 4, label at 5 and value at 6 are VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(label, Types.VARCHAR);
        values[6] = Null.or_object(value, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Seven names in the same order as the values.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_label";
        parameter_name[6] = "p_value";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "tag" ***/
    /******************************************************/
    public DB_Statement tag(String action, Integer op_uid, Timestamp lock, String node, String label, String value) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 57);
        // Six-argument tag with node as a String in the fourth position. tag(a, 1, t, "n", "k",
        // "v") lands here, while an Integer there selects the node_id form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 57);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (label != null)
            label = label.trim();
        if (value != null)
            value = value.trim();

        // parameter values
        values = new Object[6];
        // node is at slot 3 because node_id is absent; label is at 4 and value at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(label, Types.VARCHAR);
        values[5] = Null.or_object(value, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_node at 3 pairs with values[3].
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_label";
        parameter_name[5] = "p_value";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "tag" ***/
    /******************************************************/
    public DB_Statement tag(String action, Integer op_uid, Timestamp lock, String label, String value) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 57);
        // Five-argument tag with only label and value after lock. It is the only five-argument tag
        // form, so literal nulls still resolve here.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 57);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (label != null)
            label = label.trim();
        if (value != null)
            value = value.trim();

        // parameter values
        values = new Object[5];
        // label at slot 3 and value at slot 4.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(label, Types.VARCHAR);
        values[4] = Null.or_object(value, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        // Names mirror the values.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_label";
        parameter_name[4] = "p_value";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "tag" ***/
    /******************************************************/
    public DB_Statement tag(String action, Integer op_uid, Timestamp lock, Integer node_id, String label, String value) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 57);
        // Six-argument tag with node_id. It differs from the String-node form only in the type of
        // its fourth parameter, so a bare null there must be cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 57);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (label != null)
            label = label.trim();
        if (value != null)
            value = value.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3 as NUMERIC, then label and value.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(label, Types.VARCHAR);
        values[5] = Null.or_object(value, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_node_id at 3, then p_label and p_value.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_label";
        parameter_name[5] = "p_value";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "type" ***/
    /***********************************************/
    public DB_Statement type(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, String type) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 58);
        // Every type overload uses index 58 and keeps the order action, op_uid, lock, node_id,
        // node, type, leaving some out. This form takes all six.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 58);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (type != null)
            type = type.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3, node at 4 and type at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(type, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // Six names match the six values.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_type";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "type" ***/
    /***********************************************/
    public DB_Statement type(String action, Integer op_uid, Timestamp lock, String node, String type) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 58);
        // Five-argument type with node as a String in the fourth position; an Integer there picks
        // the node_id form instead.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 58);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (type != null)
            type = type.trim();

        // parameter values
        values = new Object[5];
        // node at 3 and type at 4.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(type, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_type";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "type" ***/
    /***********************************************/
    public DB_Statement type(String action, Integer op_uid, Timestamp lock, String type) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 58);
        // Four-argument type with only the type field; it is the only four-argument type form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 58);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (type != null)
            type = type.trim();

        // parameter values
        values = new Object[4];
        // type at slot 3 is the only optional value.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(type, Types.VARCHAR);

        // parameter names
        parameter_name = new String[4];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_type";
        return this;
    }


    /***********************************************/
    /*** Overloaded Functions for "type" ***/
    /***********************************************/
    public DB_Statement type(String action, Integer op_uid, Timestamp lock, Integer node_id, String type) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 58);
        // Five-argument type with node_id. A bare null as the fourth argument is ambiguous between
        // this and the String-node five-argument form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 58);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (type != null)
            type = type.trim();

        // parameter values
        values = new Object[5];
        // node_id at 3 as NUMERIC and type at 4.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(type, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_type";
        return this;
    }


    /**********************************************************/
    /*** Overloaded Functions for "unlock_record" ***/
    /**********************************************************/
    public DB_Statement unlock_record(Integer op_uid, Timestamp lock, Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 59);
        // unlock_record uses index 59. Like delete and locked_or_die, it takes op_uid, lock and
        // node_id, with no String to trim and no result slot.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 59);

        // parameter values
        values = new Object[3];
        // op_uid at 0, lock at 1 and node_id at 2.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[3];
        // The same three names in the same order as delete and locked_or_die.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String comment, 
                             Timestamp expire_date, String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Every update overload uses index 60 and keeps one order: op_uid, lock, node_id, org,
        // location, room, state, make, model, comment, expire_date, dhcpservice, ipadddressspace.
        // Only the last four are ever left out, and this form takes all thirteen.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        // Nine Strings are trimmed; op_uid, lock, node_id and expire_date are not.
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[13];
        // Unlike insert, update has no result slot, so op_uid is at 0, with lock and node_id at 1
        // and 2. The fields that the full insert puts at slots 2 to 11 sit at 3 to 12 here.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(comment, Types.VARCHAR);
        // expire_date is a Timestamp and is sent as TIMESTAMP, as lock is at index 1.
        values[10] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[11] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[12] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[13];
        // Thirteen names match the thirteen values. p_lock and p_node_id, at 1 and 2, are the two
        // names that insert lacks.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_comment";
        parameter_name[10] = "p_expire_date";
        parameter_name[11] = "p_dhcpservice";
        parameter_name[12] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, Timestamp expire_date, 
                             String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Twelve-argument update without comment. A Timestamp and two Strings after model bind to
        // expire_date, dhcpservice and ipadddressspace.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[12];
        // With comment absent, expire_date moves to slot 9.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[10] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[11] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[12];
        // p_expire_date at 9 matches values[9].
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_expire_date";
        parameter_name[10] = "p_dhcpservice";
        parameter_name[11] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Eleven-argument update with two Strings after model, bound to dhcpservice then
        // ipadddressspace. update(1, k, 5, o, l, r, s, m, md, "d", "i") sends "d" as
        // p_dhcpservice, not p_comment.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[11];
        // Only lock at slot 1 is TIMESTAMP here.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[10] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[11];
        // p_dhcpservice at 9 and p_ipadddressspace at 10.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_dhcpservice";
        parameter_name[10] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Ten-argument update ending in a String, bound to ipadddressspace. It differs from the
        // form ending in expire_date only in that last type, so a bare null there must be cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[10];
        // ipadddressspace sits at slot 9, straight after model.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[10];
        // Ten names, ending with p_ipadddressspace.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Shortest update: op_uid, lock, node_id and the six text fields org through model.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();

        // parameter values
        values = new Object[9];
        // Nine slots, with the text fields at 3 to 8.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);

        // parameter names
        parameter_name = new String[9];
        // Names mirror the value order.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, Timestamp expire_date, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Eleven-argument update with expire_date and ipadddressspace. Its Timestamp, String tail
        // after model separates it from the two-String and comment-plus-expire_date forms of the
        // same length.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[11];
        // expire_date at 9 and ipadddressspace at 10.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[10] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[11];
        // p_expire_date at 9 pairs with the TIMESTAMP slot.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_expire_date";
        parameter_name[10] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, Timestamp expire_date) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Ten-argument update ending in expire_date; a Timestamp as the tenth argument picks this
        // form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();

        // parameter values
        values = new Object[10];
        // expire_date is last, at slot 9, as TIMESTAMP.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(expire_date, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[10];
        // Ten names, ending with p_expire_date.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_expire_date";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String comment, 
                             String dhcpservice, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Twelve-argument update with comment, dhcpservice and ipadddressspace and no expire_date;
        // three Strings after model select it.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (dhcpservice != null)
            dhcpservice = dhcpservice.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[12];
        // comment at 9, dhcpservice at 10 and ipadddressspace at 11.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(comment, Types.VARCHAR);
        values[10] = Null.or_object(dhcpservice, Types.VARCHAR);
        values[11] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[12];
        // Names mirror the values.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_comment";
        parameter_name[10] = "p_dhcpservice";
        parameter_name[11] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String comment, 
                             Timestamp expire_date, String ipadddressspace) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Twelve-argument update with comment, expire_date and ipadddressspace. The String,
        // Timestamp, String tail after model picks it over the other twelve-argument forms.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();
        if (ipadddressspace != null)
            ipadddressspace = ipadddressspace.trim();

        // parameter values
        values = new Object[12];
        // comment at 9, expire_date at 10 and ipadddressspace at 11.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(comment, Types.VARCHAR);
        values[10] = Null.or_object(expire_date, Types.TIMESTAMP);
        values[11] = Null.or_object(ipadddressspace, Types.VARCHAR);

        // parameter names
        parameter_name = new String[12];
        // p_expire_date at 10 matches values[10].
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_comment";
        parameter_name[10] = "p_expire_date";
        parameter_name[11] = "p_ipadddressspace";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "update" ***/
    /******************************************************/
    public DB_Statement update(Integer op_uid, Timestamp lock, Integer node_id, String org, String location, 
                             String room, String state, String make, String model, String comment, Timestamp expire_date) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        // Eleven-argument update with comment then expire_date; the String, Timestamp tail selects
        // it.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        // trim whitespace from eligible arguments
        if (org != null)
            org = org.trim();
        if (location != null)
            location = location.trim();
        if (room != null)
            room = room.trim();
        if (state != null)
            state = state.trim();
        if (make != null)
            make = make.trim();
        if (model != null)
            model = model.trim();
        if (comment != null)
            comment = comment.trim();

        // parameter values
        values = new Object[11];
        // comment at 9 and expire_date at 10.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(node_id, Types.NUMERIC);
        values[3] = Null.or_object(org, Types.VARCHAR);
        values[4] = Null.or_object(location, Types.VARCHAR);
        values[5] = Null.or_object(room, Types.VARCHAR);
        values[6] = Null.or_object(state, Types.VARCHAR);
        values[7] = Null.or_object(make, Types.VARCHAR);
        values[8] = Null.or_object(model, Types.VARCHAR);
        values[9] = Null.or_object(comment, Types.VARCHAR);
        values[10] = Null.or_object(expire_date, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[11];
        // Eleven names, ending with p_expire_date.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_node_id";
        parameter_name[3] = "p_org";
        parameter_name[4] = "p_location";
        parameter_name[5] = "p_room";
        parameter_name[6] = "p_state";
        parameter_name[7] = "p_make";
        parameter_name[8] = "p_model";
        parameter_name[9] = "p_comment";
        parameter_name[10] = "p_expire_date";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, 
                             Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Every user overload uses index 64 and keeps the order action, op_uid, lock, node_id,
        // node, person_id, regid, leaving some out. This form takes all seven.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        // node and regid are trimmed along with action; node_id and person_id are Integers and are
        // not.
        if (node != null)
            node = node.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[7];
        // node_id at 3 and person_id at 5 are NUMERIC; node at 4 and regid at 6 are VARCHAR.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);
        values[6] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[7];
        // Seven names in the same order.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_person_id";
        parameter_name[6] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, String node, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Six-argument user with node, person_id and regid; a String fourth argument followed by
        // an Integer and a String picks this form.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // node is at 3 because node_id is absent.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(person_id, Types.NUMERIC);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        // p_node at 3, p_person_id at 4 and p_regid at 5.
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_person_id";
        parameter_name[5] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Five-argument user with person_id then regid; user(a, 1, t, 2, "r") lands here.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[5];
        // person_id at 3 and regid at 4.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(person_id, Types.NUMERIC);
        values[4] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_person_id";
        parameter_name[4] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Four-argument user whose fourth argument is a String, which binds it to regid, not node.
        // user(a, 1, t, "x") sends "x" as p_regid.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[4];
        // regid is the only optional slot.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[4];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Minimal user call with only the three leading arguments.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[3];
        // Three slots, so no optional field is sent.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);

        // parameter names
        parameter_name = new String[3];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Four-argument user with an Integer fourth argument, which binds it to person_id, not
        // node_id. user(a, 1, t, 7) sends 7 as p_person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[4];
        // person_id at 3 as NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[4];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, String node, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Five-argument user with two Strings, bound to node then regid.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[5];
        // node at 3 and regid at 4.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, String node, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Five-argument user with node then an Integer, which is bound to person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();

        // parameter values
        values = new Object[5];
        // node at 3 as VARCHAR and person_id at 4 as NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node, Types.VARCHAR);
        values[4] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node";
        parameter_name[4] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer node_id, Integer person_id, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Six-argument user with node_id, person_id and regid. In the user forms that take two
        // Integers in a row, the first goes to node_id and the second to person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3 and person_id at 4, both NUMERIC, then regid at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(person_id, Types.NUMERIC);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_person_id";
        parameter_name[5] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer node_id, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Five-argument user with two Integers, read as node_id then person_id. Compare the
        // four-argument form, where a single Integer means person_id.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();

        // parameter values
        values = new Object[5];
        // Slots 3 and 4 are both NUMERIC.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_person_id";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, String regid) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Six-argument user with node_id, node and regid; Integer, String, String after lock pick
        // it.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();
        if (regid != null)
            regid = regid.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3, node at 4 and regid at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(regid, Types.VARCHAR);

        // parameter names
        parameter_name = new String[6];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_regid";
        return this;
    }


    /******************************************************/
    /*** Overloaded Functions for "user" ***/
    /******************************************************/
    public DB_Statement user(String action, Integer op_uid, Timestamp lock, Integer node_id, String node, Integer person_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 64);
        // Six-argument user with node_id, node and person_id. It differs from the previous form
        // only in its last type, so a bare null there must be cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 64);

        // trim whitespace from eligible arguments
        if (action != null)
            action = action.trim();
        if (node != null)
            node = node.trim();

        // parameter values
        values = new Object[6];
        // node_id at 3, node at 4 and person_id at 5.
        values[0] = Null.or_object(action, Types.VARCHAR);
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(lock, Types.TIMESTAMP);
        values[3] = Null.or_object(node_id, Types.NUMERIC);
        values[4] = Null.or_object(node, Types.VARCHAR);
        values[5] = Null.or_object(person_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[6];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_node_id";
        parameter_name[4] = "p_node";
        parameter_name[5] = "p_person_id";
        return this;
    }


    /***********************************************************/
    /*** Overloaded Functions for "verify_and_log" ***/
    /***********************************************************/
    public DB_Statement verify_and_log(Integer op_uid, Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 68);
        // verify_and_log uses index 68 and takes two Integers, with no result slot and nothing to
        // trim.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 68);

        // parameter values
        values = new Object[2];
        // op_uid at 0 and node_id at 1.
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[2];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_node_id";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "verify_or_die" ***/
    /********************************************************/
    public DB_Statement verify_or_die(Integer node_id, String fullname) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        // All verify_or_die forms use index 69; this one takes both node_id and fullname.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // trim whitespace from eligible arguments
        if (fullname != null)
            fullname = fullname.trim();

        // parameter values
        values = new Object[3];
        // The result slot is a new OutParam of type NUMERIC, the code used here for Integer ids.
        values[0] = new OutParam(Types.NUMERIC);
        // Arguments start at slot 1, behind the result: node_id, then fullname.
        values[1] = Null.or_object(node_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);

        // parameter names
        parameter_name = new String[3];
        // return_value at 0 names the OutParam.
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_node_id";
        parameter_name[2] = "p_fullname";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "verify_or_die" ***/
    /********************************************************/
    public DB_Statement verify_or_die(String fullname) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        // fullname-only form. verify_or_die("x") resolves here and verify_or_die(5) goes to the
        // node_id form, but verify_or_die(null) matches both and will not compile without a cast.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // trim whitespace from eligible arguments
        if (fullname != null)
            fullname = fullname.trim();

        // parameter values
        values = new Object[2];
        // Each call creates its own NUMERIC OutParam for the result.
        values[0] = new OutParam(Types.NUMERIC);
        // fullname, trimmed above, sits at slot 1.
        values[1] = Null.or_object(fullname, Types.VARCHAR);

        // parameter names
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_fullname";
        return this;
    }


    /********************************************************/
    /*** Overloaded Functions for "verify_or_die" ***/
    /********************************************************/
    public DB_Statement verify_or_die(Integer node_id) {
        // set up the function call
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        // node_id-only form, with nothing to trim.
        sql_call     = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // parameter values
        values = new Object[2];
        // The result is at slot 0 and node_id at slot 1.
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(node_id, Types.NUMERIC);

        // parameter names
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_node_id";
        return this;
    }



}
