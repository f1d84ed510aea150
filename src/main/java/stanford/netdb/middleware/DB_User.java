/*
 * Builds calls to the stored functions and procedures of database package 26 that deal with user
 * records. Each public builder looks up a call type and a routine name from
 * Function_Map_Controller, keyed by package and procedure number. It then fills the inherited
 * values array and the parallel parameter_name array, and returns this. get_SQL afterwards hands
 * the stored routine name and the caller's parameter text to proc_call_sql. Every builder
 * overwrites the same fields, so an instance describes only the last call built, and a builder
 * must run before get_SQL. Function builders put a return_value slot at index 0, either an
 * OutParam or the inherited ref_cursor; procedure builders start directly with their inputs.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;

/**
* Middleware for the stored procedures of DB package 26.
*/
public class DB_User extends DB_Statement {

    public static final long serialVersionUID = 0x0000000000000001L;
    /**
     * First half of every Function_Map_Controller lookup in this class. Each builder pairs it with
     * its own procedure number, so def_domain asks for the entry (26, 12) and verify_or_die for
     * (26, 69). Changing this constant redirects every builder at once.
     */
    private static final int PACKAGE_ID = 26;
    /**
     * Holds the routine name set by the most recent builder, and get_SQL reads it. Until a builder
     * runs it keeps its initial value, so get_SQL on a fresh instance passes that value to
     * proc_call_sql instead of a looked-up routine name.
     */
    private String sql_call = "";



    /**
     * No call is prepared here. The routine name, call type and argument arrays are set only by
     * one of the builder methods below.
     */
    public DB_User() {
    }



    /**
     * Combines the caller's parameter text with the name left in sql_call by the last builder.
     * Because every builder replaces that name, get_SQL must follow the builder for the intended
     * call: info(5) then get_SQL uses the name looked up for entry 33, but a handle(5) in between
     * switches it to entry 29.
     */
    @Override
    public String get_SQL(String call_parameters) {
        return proc_call_sql(call_parameters, sql_call);
    }



    /**
     * Function builder for one user id. Slot 0 is a fresh NUMERIC OutParam for the result and slot
     * 1 is the id. values[i] and parameter_name[i] describe the same argument, so both arrays are
     * two long and ordered alike.
     */
    public DB_Statement def_domain(Integer p_user_id) {
        //Proc Number = 12
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 12);
        // The type and the name come from the same (PACKAGE_ID, number) pair, so db_call_type and
        // sql_call always describe the same routine. Every builder below repeats this pair of
        // lookups with its own number.
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 12);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.NUMERIC);
        // Each input is passed to Null.or_object with the JDBC type of its parameter, here NUMERIC
        // for the Integer id. The code does not branch on null, so callers need no null check of
        // their own.
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        // The name array is rebuilt together with values on every call, so its length and order
        // match the array set just above.
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        // Returning this lets a caller chain the builder directly into get_SQL or into any code
        // that takes the prepared DB_Statement.
        return this;
    }



    /**
     * Procedure builder with three inputs and no result slot, so p_op_uid sits at index 0 rather
     * than 1. locked_or_die and unlock_record take the same p_op_uid, p_lock, p_user_id trio in
     * the same order, with p_lock sent as TIMESTAMP.
     */
    public DB_Statement delete(Integer p_op_uid, Timestamp p_lock, Integer p_user_id) {
        //Proc Number = 13
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);
        values = new Object[3];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        return this;
    }



    /**
     * Same layout as def_domain, but the result slot is a VARCHAR OutParam, so the function's
     * value comes back as text rather than as a number.
     */
    public DB_Statement handle(Integer p_user_id) {
        //Proc Number = 29
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * The result slot is a BOOLEAN OutParam. has_all_records and is_active build the identical
     * two-entry layout and differ only in the entry number looked up.
     */
    public DB_Statement has_all_groups(Integer p_user_id) {
        //Proc Number = 31
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 31);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 31);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.BOOLEAN);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * Layout matches has_all_groups exactly. Keeping the two apart depends only on the number
     * passed to the two lookups.
     */
    public DB_Statement has_all_records(Integer p_user_id) {
        //Proc Number = 32
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 32);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 32);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.BOOLEAN);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * Slot 0 holds the inherited ref_cursor object rather than a fresh OutParam. info, every
     * insert overload, lock_record and every login overload put that same object in slot 0.
     */
    public DB_Statement info(Integer p_user_id) {
        //Proc Number = 33
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 33);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 33);
        values = new Object[2];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * Fullest insert overload, with nine inputs plus the ref_cursor result slot, so each array has
     * ten entries. The other insert overloads call the same routine with subsets of these inputs,
     * and the array length tells which inputs are present.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_records, Integer p_all_groups, String p_comment) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        // Each string is trimmed only when non-null, because trim on null throws a
        // NullPointerException. For example, "  ab12 " is sent as "ab12", an all-blank string
        // becomes empty rather than null, and null passes through unchanged to Null.or_object.
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        // Index 0 is the result slot, so each input sits at the same index as its position in the
        // parameter list: p_op_uid is argument 1 at index 1, and p_comment is argument 9 at index
        // 9.
        values = new Object[10];
        // The shared ref_cursor reference is placed here, not a new object, so every
        // cursor-returning builder on this instance puts the same object in slot 0.
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_records, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);
        values[9] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        // Names must stay in the same order as values. Swapping two entries here without swapping
        // the matching values would label p_all_records as p_all_groups and the reverse.
        parameter_name = new String[10];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_records";
        parameter_name[8] = "p_all_groups";
        parameter_name[9] = "p_comment";
        return this;
    }



    /**
     * Drops p_all_records, so p_all_groups moves from index 8 to 7 and p_comment from 9 to 8, and
     * both arrays shrink to nine. A bare null as the last argument is ambiguous with the overload
     * ending in p_all_records, p_all_groups, so callers must cast it to String or Integer for the
     * call to compile.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_groups, String p_comment) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_groups";
        parameter_name[8] = "p_comment";
        return this;
    }



    /**
     * Keeps only p_active among the flags and ends with p_comment at index 7. A literal null last
     * argument matches both this overload and the one ending in p_active, p_all_groups, so it
     * needs a cast to pick one.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, String p_comment) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_comment";
        return this;
    }



    /**
     * Shortest insert, with six inputs and no flag after p_active and no comment. Only four
     * strings are trimmed and the arrays hold seven entries.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[7];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);

        parameter_name = new String[7];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        return this;
    }



    /**
     * Adds p_all_groups after p_active at index 7 but leaves out p_all_records. Passing an Integer
     * rather than a String as the seventh argument selects this overload over the comment one.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_groups) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[8];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);

        parameter_name = new String[8];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_groups";
        return this;
    }



    /**
     * Carries both p_all_records and p_all_groups and no comment, giving nine entries. It has the
     * same length as the overload ending in p_all_groups, p_comment, so the type of the last
     * argument decides which one runs.
     */
    public DB_Statement insert(Integer p_op_uid, String p_person_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_records, Integer p_all_groups) {
        //Proc Number = 34
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);
        if (p_person_id != null) {
            p_person_id = p_person_id.trim();
        }
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[9];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_person_id, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_records, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);

        parameter_name = new String[9];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_person_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_records";
        parameter_name[8] = "p_all_groups";
        return this;
    }





    /**
     * The result slot is a BOOLEAN OutParam followed by one NUMERIC input, the same two-entry
     * layout as has_all_groups.
     */
    public DB_Statement is_active(Integer p_user_id) {
        //Proc Number = 36
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 36);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 36);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.BOOLEAN);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }


    /**
     * Function taking the operator id and the target user id and returning through ref_cursor in
     * slot 0. Unlike delete and unlock_record it takes no p_lock input, so the arrays hold three
     * entries, not four.
     */
    public DB_Statement lock_record(Integer p_op_uid, Integer p_user_id) {
        //Proc Number = 42
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 42);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 42);
        values = new Object[3];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_user_id";
        return this;
    }



    /**
     * Procedure with the same three inputs, order and JDBC types as delete and unlock_record. Only
     * the looked-up entry selects a different routine.
     */
    public DB_Statement locked_or_die(Integer p_op_uid, Timestamp p_lock, Integer p_user_id) {
        //Proc Number = 43
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);
        values = new Object[3];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        return this;
    }



    /**
     * Three login overloads share one routine and the ref_cursor result slot. This one sends both
     * the user id and the netid, and the others send one of them. The inputs present decide the
     * layout, so index 1 holds p_user_id here but p_netid in login(String).
     */
    public DB_Statement login(Integer p_user_id, String p_netid) {
        //Proc Number = 44
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 44);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 44);
        if (p_netid != null) {
            p_netid = p_netid.trim();
        }
        values = new Object[3];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_netid, java.sql.Types.VARCHAR);
        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        parameter_name[2] = "p_netid";
        return this;
    }



    /**
     * A call login(null) does not compile without a cast, because null fits both this String
     * overload and login(Integer). The cast chooses whether index 1 goes out as VARCHAR p_netid or
     * NUMERIC p_user_id.
     */
    public DB_Statement login(String p_netid) {
        //Proc Number = 44
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 44);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 44);
        if (p_netid != null) {
            p_netid = p_netid.trim();
        }
        values = new Object[2];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_netid, java.sql.Types.VARCHAR);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_netid";
        return this;
    }



    /**
     * No string inputs, so nothing is trimmed, and index 1 is the NUMERIC user id.
     */
    public DB_Statement login(Integer p_user_id) {
        //Proc Number = 44
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 44);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 44);
        values = new Object[2];
        values[0] = ref_cursor;
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * Procedure taking an action string first, then the op id, p_lock and user id, then p_org_id,
     * five entries in all. Only p_action is trimmed, so " x " is sent as "x".
     */
    public DB_Statement org(String p_action, Integer p_op_uid, Timestamp p_lock, Integer p_user_id, Integer p_org_id) {
        //Proc Number = 49
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 49);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 49);
        if (p_action != null) {
            p_action = p_action.trim();
        }
        values = new Object[5];
        values[0] = Null.or_object(p_action, java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[3] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[4] = Null.or_object(p_org_id, java.sql.Types.NUMERIC);
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_user_id";
        parameter_name[4] = "p_org_id";
        return this;
    }


    /**
     * Same inputs, order and types as delete and locked_or_die. Only the looked-up entry differs.
     */
    public DB_Statement unlock_record(Integer p_op_uid, Timestamp p_lock, Integer p_user_id) {
        //Proc Number = 59
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 59);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 59);
        values = new Object[3];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        return this;
    }



    /**
     * Fullest update overload: the op id, p_lock and user id, then the profile strings, flags and
     * comment. It has ten inputs and no result slot, so p_op_uid is index 0 and p_comment index 9.
     * Unlike insert it takes no p_person_id, and p_user_id sits at index 2.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_records, Integer p_all_groups, String p_comment) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        // Only the string inputs are trimmed. p_lock and the Integer inputs go to Null.or_object
        // unchanged.
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        values = new Object[10];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_records, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);
        values[9] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        parameter_name = new String[10];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_records";
        parameter_name[8] = "p_all_groups";
        parameter_name[9] = "p_comment";
        return this;
    }



    /**
     * Drops p_all_records, so p_all_groups shifts to index 7 and p_comment to 8. A literal null
     * last argument is ambiguous with the overload ending in p_all_records, p_all_groups and needs
     * a cast.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_groups, String p_comment) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        values = new Object[9];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        parameter_name = new String[9];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_groups";
        parameter_name[8] = "p_comment";
        return this;
    }



    /**
     * Ends with p_comment at index 7. It pairs with the p_all_groups overload of the same length,
     * and a String or Integer last argument tells the two apart.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, String p_comment) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        if (p_comment != null) {
            p_comment = p_comment.trim();
        }
        values = new Object[8];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_comment, java.sql.Types.VARCHAR);

        parameter_name = new String[8];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_comment";
        return this;
    }



    /**
     * Seven inputs, with nothing after p_active and no comment, so only three strings are trimmed.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[7];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);

        parameter_name = new String[7];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        return this;
    }



    /**
     * Adds p_all_groups at index 7 without p_all_records. Each array is eight entries long,
     * matching the comment overload, which a String last argument selects instead.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_groups) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[8];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);

        parameter_name = new String[8];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_groups";
        return this;
    }




    /**
     * Nine inputs, with both flags and no comment. p_all_records is at index 7 and p_all_groups at
     * 8, the same indices they have in the fullest update.
     */
    public DB_Statement update(Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_def_group, String p_def_domain, String p_starting_address, Integer p_active, Integer p_all_records, Integer p_all_groups) {
        //Proc Number = 60
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[9];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[2] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[3] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[4] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[5] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        values[6] = Null.or_object(p_active, java.sql.Types.NUMERIC);
        values[7] = Null.or_object(p_all_records, java.sql.Types.NUMERIC);
        values[8] = Null.or_object(p_all_groups, java.sql.Types.NUMERIC);

        parameter_name = new String[9];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_user_id";
        parameter_name[3] = "p_def_group";
        parameter_name[4] = "p_def_domain";
        parameter_name[5] = "p_starting_address";
        parameter_name[6] = "p_active";
        parameter_name[7] = "p_all_records";
        parameter_name[8] = "p_all_groups";
        return this;
    }



    /**
     * Takes the operator id and three profile strings. Unlike update it takes no p_lock or
     * p_user_id, so index 0 is p_op_uid and the strings follow at indices 1 to 3.
     */
    public DB_Statement upd_profile(Integer p_op_uid, String p_def_group, String p_def_domain, String p_starting_address) {
        //Proc Number = 61
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 61);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 61);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        if (p_starting_address != null) {
            p_starting_address = p_starting_address.trim();
        }
        values = new Object[4];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[2] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        values[3] = Null.or_object(p_starting_address, java.sql.Types.VARCHAR);
        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_def_group";
        parameter_name[2] = "p_def_domain";
        parameter_name[3] = "p_starting_address";
        return this;
    }



    /**
     * Omits p_starting_address, leaving three entries in each array, and only the group and domain
     * are trimmed.
     */
    public DB_Statement upd_profile(Integer p_op_uid, String p_def_group, String p_def_domain) {
        //Proc Number = 61
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 61);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 61);
        if (p_def_group != null) {
            p_def_group = p_def_group.trim();
        }
        if (p_def_domain != null) {
            p_def_domain = p_def_domain.trim();
        }
        values = new Object[3];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_def_group, java.sql.Types.VARCHAR);
        values[2] = Null.or_object(p_def_domain, java.sql.Types.VARCHAR);
        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_def_group";
        parameter_name[2] = "p_def_domain";
        return this;
    }



    /**
     * Takes no arguments and has no result slot.
     */
    public DB_Statement update_starting_address() {
        //Proc Number = 63
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 63);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 63);
        // Both arrays are set to length zero, so no values or names from an earlier builder on the
        // same instance are carried into this call.
        values = new Object[0];
        parameter_name = new String[0];
        return this;
    }



    /**
     * Four users_access overloads call one routine and start with p_action, p_op_uid, p_lock and
     * p_user_id. This fullest one adds p_access_id and p_access_name for six entries, and trims
     * the action and the access name when non-null.
     */
    public DB_Statement users_access(String p_action, Integer p_op_uid, Timestamp p_lock, Integer p_user_id, Integer p_access_id, String p_access_name) {
        //Proc Number = 65
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 65);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 65);
        if (p_action != null) {
            p_action = p_action.trim();
        }
        if (p_access_name != null) {
            p_access_name = p_access_name.trim();
        }
        values = new Object[6];
        values[0] = Null.or_object(p_action, java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[3] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[4] = Null.or_object(p_access_id, java.sql.Types.NUMERIC);
        values[5] = Null.or_object(p_access_name, java.sql.Types.VARCHAR);

        parameter_name = new String[6];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_user_id";
        parameter_name[4] = "p_access_id";
        parameter_name[5] = "p_access_name";
        return this;
    }



    /**
     * Sends the access name at index 4 instead of the id. A five-argument call ending in a bare
     * null matches both this overload and the p_access_id one, so the null must be cast to String
     * or Integer.
     */
    public DB_Statement users_access(String p_action, Integer p_op_uid, Timestamp p_lock, Integer p_user_id, String p_access_name) {
        //Proc Number = 65
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 65);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 65);
        if (p_action != null) {
            p_action = p_action.trim();
        }
        if (p_access_name != null) {
            p_access_name = p_access_name.trim();
        }
        values = new Object[5];
        values[0] = Null.or_object(p_action, java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[3] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[4] = Null.or_object(p_access_name, java.sql.Types.VARCHAR);

        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_user_id";
        parameter_name[4] = "p_access_name";
        return this;
    }



    /**
     * Only the action and the three shared inputs, giving four entries, with just p_action
     * trimmed.
     */
    public DB_Statement users_access(String p_action, Integer p_op_uid, Timestamp p_lock, Integer p_user_id) {
        //Proc Number = 65
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 65);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 65);
        if (p_action != null) {
            p_action = p_action.trim();
        }
        values = new Object[4];
        values[0] = Null.or_object(p_action, java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[3] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[4];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_user_id";
        return this;
    }



    /**
     * Index 4 is the NUMERIC access id. The access name has no entry at all in either array,
     * rather than being sent as null.
     */
    public DB_Statement users_access(String p_action, Integer p_op_uid, Timestamp p_lock, Integer p_user_id, Integer p_access_id) {
        //Proc Number = 65
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 65);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 65);
        if (p_action != null) {
            p_action = p_action.trim();
        }
        values = new Object[5];
        values[0] = Null.or_object(p_action, java.sql.Types.VARCHAR);
        values[1] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_lock, java.sql.Types.TIMESTAMP);
        values[3] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[4] = Null.or_object(p_access_id, java.sql.Types.NUMERIC);
        parameter_name = new String[5];
        parameter_name[0] = "p_action";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_lock";
        parameter_name[3] = "p_user_id";
        parameter_name[4] = "p_access_id";
        return this;
    }


    /**
     * Procedure with two NUMERIC inputs, operator id then user id, and no result slot, so index 0
     * is p_op_uid.
     */
    public DB_Statement verify_and_log(Integer p_op_uid, Integer p_user_id) {
        //Proc Number = 68
        //return type Procedures
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 68);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 68);
        values = new Object[2];
        values[0] = Null.or_object(p_op_uid, java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_user_id";
        return this;
    }



    /**
     * Function with a NUMERIC OutParam at index 0. This overload sends both the user id and the
     * trimmed netid, in that order, so the arrays hold three entries.
     */
    public DB_Statement verify_or_die(Integer p_user_id, String p_netid) {
        //Proc Number = 69
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        if (p_netid != null) {
            p_netid = p_netid.trim();
        }
        values = new Object[3];
        values[0] = new OutParam(java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        values[2] = Null.or_object(p_netid, java.sql.Types.VARCHAR);
        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        parameter_name[2] = "p_netid";
        return this;
    }



    /**
     * Sends the netid only, at index 1. A call verify_or_die(null) needs a cast to choose between
     * this overload and verify_or_die(Integer).
     */
    public DB_Statement verify_or_die(String p_netid) {
        //Proc Number = 69
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        if (p_netid != null) {
            p_netid = p_netid.trim();
        }
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_netid, java.sql.Types.VARCHAR);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_netid";
        return this;
    }



    /**
     * Sends the user id only, and nothing is trimmed because the single input is an Integer.
     */
    public DB_Statement verify_or_die(Integer p_user_id) {
        //Proc Number = 69
        //return type Functions
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        values = new Object[2];
        values[0] = new OutParam(java.sql.Types.NUMERIC);
        values[1] = Null.or_object(p_user_id, java.sql.Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_user_id";
        return this;
    }

}
