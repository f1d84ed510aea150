/*
 * Builds calls to stored database routines that work on name records. Each builder method looks up
 * a routine's call type and name through Function_Map_Controller, using package key 16 and a
 * routine index of its own, and trims any string arguments. It then fills the inherited values and
 * parameter_name arrays slot by slot and returns this, so the call can be chained. get_SQL later
 * turns the stored sql_call into call text through proc_call_sql. All of this state sits on the
 * instance, so each builder overwrites what an earlier one set, and a caller has to read a call's
 * SQL and arrays before running another builder on the same object.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * The only state declared here is sql_call; db_call_type, values, parameter_name and ref_cursor
 * are inherited from DB_Statement and are reassigned by every builder.
 */
public class DB_Name extends DB_Statement {

    /**
     * Fixed serialization version; changing it makes Java refuse to deserialize instances written
     * under the old value, with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    /**
     * First key of every Function_Map_Controller lookup in this class; each builder pairs it with
     * its own routine index, so changing it redirects every call here at once.
     */
    private static final int PACKAGE_ID = 16;
    /**
     * Routine name chosen by the most recent builder; it keeps its initial value until a builder
     * runs, and each later builder replaces it.
     */
    private String sql_call = "";

    /**
     * Builds the call text from the routine name stored by the last builder, passing op_name
     * through to proc_call_sql unchanged; called before any builder, it still sees sql_call's
     * initial value.
     */
    @Override
    public String get_SQL(String op_name) {

        return proc_call_sql(op_name, sql_call);
    }

    // <editor-fold desc="accept()">
    public DB_Statement accept(Integer username_id, Integer name_id, String fullname, String name_type, Integer referent_id, String referent_name, Timestamp lock, Integer mx_pref) {
        // Widest accept form, sending all eight parameter names that any accept form uses. All ten
        // accept overloads look up routine index 1 and differ only in which parameters they
        // include. A parameter an overload lacks is left out of both arrays, not sent as a null
        // value.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        // Both lookups use the same (16, 1) key, so db_call_type and sql_call describe the same
        // routine.
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            // Trimming changes only the local copy and sits behind a null check, because calling
            // trim on null would throw; e.g. "  lab  " is sent as "lab", and an all-blank string
            // is sent as an empty string.
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[8];
        // values and parameter_name are paired by index, so both arrays must keep the same length
        // and order. In every builder here, username_id is sent under the name p_op_uid.
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(name_type, Types.VARCHAR);
        values[4] = Null.or_object(referent_id, Types.NUMERIC);
        values[5] = Null.or_object(referent_name, Types.VARCHAR);
        // lock is sent as a SQL TIMESTAMP; in the accept forms it comes after the referent fields,
        // whereas delete, locked_or_die and update_domain_name put it second.
        values[6] = Null.or_object(lock, Types.TIMESTAMP);
        values[7] = Null.or_object(mx_pref, Types.NUMERIC);

        parameter_name = new String[8];
        // Names are listed in the same order as the values above; e.g. parameter_name[2]
        // "p_fullname" labels values[2], the trimmed fullname.
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_name_type";
        parameter_name[4] = "p_referent_id";
        parameter_name[5] = "p_referent_name";
        parameter_name[6] = "p_lock";
        parameter_name[7] = "p_mx_pref";

        return this;
    }

    /**
     * Six-argument form that identifies the record by fullname and the referent by referent_name,
     * sending neither p_name_id nor p_referent_id. Four six-argument accept forms differ only in
     * whether the second and fourth arguments are Integer or String. A bare null in either
     * position is therefore ambiguous to the compiler and needs a cast.
     */
    public DB_Statement accept(Integer username_id, String fullname, String name_type, String referent_name, Timestamp lock, Integer mx_pref) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[6];
        // Five of the six slots are inputs; mx_pref in values[5] is the last, matching "p_mx_pref"
        // at parameter_name[5].
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_name, Types.VARCHAR);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);
        values[5] = Null.or_object(mx_pref, Types.NUMERIC);

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_name";
        parameter_name[4] = "p_lock";
        parameter_name[5] = "p_mx_pref";

        return this;
    }

    /**
     * Same as the fullname and referent_name form above but without mx_pref, so p_mx_pref does not
     * appear in either array. Its five-argument siblings clash with it the same way on a bare null
     * second or fourth argument.
     */
    public DB_Statement accept(Integer username_id, String fullname, String name_type, String referent_name, Timestamp lock) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[5];
        // Only five slots are allocated here, so values[4] holding lock is the last one; adding a
        // parameter means growing both arrays together.
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_name, Types.VARCHAR);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_name";
        parameter_name[4] = "p_lock";

        return this;
    }

    /**
     * Referent given by referent_id instead of referent_name. Only fullname and name_type are
     * trimmed, since the other arguments are not strings.
     */
    public DB_Statement accept(Integer username_id, String fullname, String name_type, Integer referent_id, Timestamp lock, Integer mx_pref) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        // </editor-fold>

        values = new Object[6];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        // referent_id takes slot 3, the slot that referent_name fills in the String-referent form,
        // and is typed NUMERIC instead of VARCHAR.
        values[3] = Null.or_object(referent_id, Types.NUMERIC);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);
        values[5] = Null.or_object(mx_pref, Types.NUMERIC);

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_id";
        parameter_name[4] = "p_lock";
        parameter_name[5] = "p_mx_pref";

        return this;
    }

    /**
     * Five-argument referent_id form; p_mx_pref is not sent at all.
     */
    public DB_Statement accept(Integer username_id, String fullname, String name_type, Integer referent_id, Timestamp lock) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        // </editor-fold>

        values = new Object[5];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_id, Types.NUMERIC);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_id";
        parameter_name[4] = "p_lock";

        return this;
    }

    /**
     * Identifies the record by name_id instead of fullname, so fullname is neither accepted nor
     * sent; the referent is still given by name.
     */
    public DB_Statement accept(Integer username_id, Integer name_id, String name_type, String referent_name, Timestamp lock, Integer mx_pref) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[6];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        // name_id occupies slot 1 here, where the fullname forms place p_fullname.
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_name, Types.VARCHAR);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);
        values[5] = Null.or_object(mx_pref, Types.NUMERIC);

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_name";
        parameter_name[4] = "p_lock";
        parameter_name[5] = "p_mx_pref";

        return this;
    }

    /**
     * name_id and referent_name form without mx_pref; name_type and referent_name are the only
     * strings trimmed.
     */
    public DB_Statement accept(Integer username_id, Integer name_id, String name_type, String referent_name, Timestamp lock) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[5];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_name, Types.VARCHAR);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_name";
        parameter_name[4] = "p_lock";

        return this;
    }

    /**
     * Record and referent are both given by id. name_type is the only string argument, so it alone
     * is trimmed.
     */
    public DB_Statement accept(Integer username_id, Integer name_id, String name_type, Integer referent_id, Timestamp lock, Integer mx_pref) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (name_type != null) {
            name_type = name_type.trim();
        }
        // </editor-fold>

        values = new Object[6];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_id, Types.NUMERIC);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);
        values[5] = Null.or_object(mx_pref, Types.NUMERIC);

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_id";
        parameter_name[4] = "p_lock";
        parameter_name[5] = "p_mx_pref";

        return this;
    }

    /**
     * Same all-id form without mx_pref: five slots, ending with p_lock.
     */
    public DB_Statement accept(Integer username_id, Integer name_id, String name_type, Integer referent_id, Timestamp lock) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (name_type != null) {
            name_type = name_type.trim();
        }
        // </editor-fold>

        values = new Object[5];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(name_type, Types.VARCHAR);
        values[3] = Null.or_object(referent_id, Types.NUMERIC);
        values[4] = Null.or_object(lock, Types.TIMESTAMP);

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_name_type";
        parameter_name[3] = "p_referent_id";
        parameter_name[4] = "p_lock";

        return this;
    }

    /**
     * Seven-argument form, equal to the widest form minus mx_pref. It is the only accept overload
     * with seven arguments, so bare nulls passed here need no casts.
     */
    public DB_Statement accept(Integer username_id, Integer name_id, String fullname, String name_type, Integer referent_id, String referent_name, Timestamp lock) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 1);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 1);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (name_type != null) {
            name_type = name_type.trim();
        }
        if (referent_name != null) {
            referent_name = referent_name.trim();
        }
        // </editor-fold>

        values = new Object[7];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(name_type, Types.VARCHAR);
        values[4] = Null.or_object(referent_id, Types.NUMERIC);
        values[5] = Null.or_object(referent_name, Types.VARCHAR);
        values[6] = Null.or_object(lock, Types.TIMESTAMP);

        parameter_name = new String[7];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_name_type";
        parameter_name[4] = "p_referent_id";
        parameter_name[5] = "p_referent_name";
        parameter_name[6] = "p_lock";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="cancel()">
    public DB_Statement cancel(Integer username_id, Integer name_id, String fullname, String type) {
        // All three cancel forms look up routine index 7 and send their last argument as p_type,
        // unlike accept's p_name_type. This four-argument form sends both name_id and fullname.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 7);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 7);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            // Both strings are trimmed behind null checks, so a null fullname or type reaches
            // Null.or_object unchanged.
            fullname = fullname.trim();
        }
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_type";

        return this;
    }

    /**
     * Identifies the record by fullname only. cancel(Integer, String, String) and cancel(Integer,
     * Integer, String) clash on a bare null second argument, which then needs a cast.
     */
    public DB_Statement cancel(Integer username_id, String fullname, String type) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 7);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 7);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_type";

        return this;
    }

    /**
     * Identifies the record by name_id only; type is the single string, so it alone is trimmed.
     */
    public DB_Statement cancel(Integer username_id, Integer name_id, String type) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 7);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 7);

        // <editor-fold desc="process parameter value(s)">
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_type";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="delete()">
    public DB_Statement delete(Integer username_id, Timestamp lock, Integer name_id, String fullname, String type) {
        // Every delete form looks up routine index 13 and, unlike accept, places p_lock right
        // after p_op_uid. This widest form sends name_id, fullname and type.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[5];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        // lock sits at slot 1 in every delete form, so any reordering must be matched in
        // parameter_name at index 1.
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(name_id, Types.NUMERIC);
        values[3] = Null.or_object(fullname, Types.VARCHAR);
        values[4] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_name_id";
        parameter_name[3] = "p_fullname";
        parameter_name[4] = "p_type";

        return this;
    }

    /**
     * Identifies the record by fullname instead of name_id. It shares its arity with the name_id
     * form and differs only in the third parameter's type, so a bare null there needs a cast.
     */
    public DB_Statement delete(Integer username_id, Timestamp lock, String fullname, String type) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_type";

        return this;
    }

    /**
     * Sends only operator, lock and type; neither p_name_id nor p_fullname appears in the arrays.
     */
    public DB_Statement delete(Integer username_id, Timestamp lock, String type) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

        // <editor-fold desc="process parameter value(s)">
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_type";

        return this;
    }

    /**
     * name_id and type form. Its three inputs after lock match the widest form with p_fullname
     * removed, so values[2] is name_id and values[3] is type.
     */
    public DB_Statement delete(Integer username_id, Timestamp lock, Integer name_id, String type) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);

        // <editor-fold desc="process parameter value(s)">
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(name_id, Types.NUMERIC);
        values[3] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_name_id";
        parameter_name[3] = "p_type";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="fullname()">
    public DB_Statement fullname(Integer name_id) {
        // Routine index 15. Slot 0 is an OutParam typed VARCHAR under the name return_value,
        // placed ahead of the only input, p_name_id.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 15);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 15);

        values = new Object[2];
        // The output slot is built fresh on each call, so no OutParam is reused between calls.
        values[0] = new OutParam(Types.VARCHAR);
        values[1] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="generate_fullname()">
    public DB_Statement generate_fullname(Integer name_id) {
        // Same two-slot layout as fullname(), a VARCHAR return_value followed by p_name_id, but
        // looked up with routine index 16.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 16);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 16);

        values = new Object[2];
        values[0] = new OutParam(Types.VARCHAR);
        values[1] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="get_alias_terminal_parent()">
    public DB_Statement get_alias_terminal_parent(Integer name_id) {
        // Routine index 18. Unlike the other lookups, the outputs follow the input: p_name_id is
        // slot 0, and two OutParams, NUMERIC p_parent_id then VARCHAR p_parent_type, fill slots 1
        // and 2. No return_value slot is declared.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 18);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 18);

        values = new Object[3];
        values[0] = Null.or_object(name_id, Types.NUMERIC);
        values[1] = new OutParam(Types.NUMERIC);
        values[2] = new OutParam(Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "p_name_id";
        parameter_name[1] = "p_parent_id";
        parameter_name[2] = "p_parent_type";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="locked_or_die()">
    public DB_Statement locked_or_die(Integer username_id, Timestamp lock, Integer name_id) {
        // Routine index 43. It sends only inputs and no OutParam, in the same operator, lock,
        // name_id order that delete and update_domain_name use.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 43);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 43);

        values = new Object[3];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[3];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_name_id";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="related_network()">
    public DB_Statement related_network(Integer name_id) {
        // Routine index 51, with a NUMERIC OutParam as return_value in slot 0 and the name id as
        // the only input.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 51);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 51);

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="related_node()">
    public DB_Statement related_node(Integer name_id) {
        // Routine index 52, with the same layout as related_network: a NUMERIC return_value, then
        // p_name_id.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 52);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 52);

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="reserve()">
    public DB_Statement reserve(Integer username_id, String name, String domain, String type) {
        // Routine index 54. Its result slot holds the inherited ref_cursor rather than an
        // OutParam, and name, domain and type are each trimmed when present.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 54);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 54);

        // <editor-fold desc="process parameter value(s)">
        if (name != null) {
            name = name.trim();
        }
        if (domain != null) {
            domain = domain.trim();
        }
        if (type != null) {
            type = type.trim();
        }
        // </editor-fold>

        values = new Object[5];
        // Slot 0 takes the instance's ref_cursor object itself, paired with "return_value", so the
        // element is the same object as the inherited field.
        values[0] = ref_cursor;
        values[1] = Null.or_object(username_id, Types.NUMERIC);
        values[2] = Null.or_object(name, Types.VARCHAR);
        values[3] = Null.or_object(domain, Types.VARCHAR);
        values[4] = Null.or_object(type, Types.VARCHAR);

        parameter_name = new String[5];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_name";
        parameter_name[3] = "p_domain";
        parameter_name[4] = "p_type";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="update_domain_name()">
    public DB_Statement update_domain_name(Integer username_id, Timestamp lock, Integer name_id, String name_new) {
        // Routine index 62. name_new is the only string and is trimmed before it is sent as
        // p_name_new, after operator, lock and name_id.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 62);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 62);

        // <editor-fold desc="process parameter value(s)">
        if (name_new != null) {
            name_new = name_new.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = Null.or_object(username_id, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(name_id, Types.NUMERIC);
        values[3] = Null.or_object(name_new, Types.VARCHAR);

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_name_id";
        parameter_name[3] = "p_name_new";

        return this;
    }
    // </editor-fold>

    // <editor-fold desc="verify_or_die()">
    public DB_Statement verify_or_die(Integer name_id, String fullname, String label, Boolean check_reserved) {
        // All eleven verify_or_die forms look up routine index 69 and start with a NUMERIC
        // OutParam named return_value. They differ only in which of p_name_id, p_fullname, p_label
        // and check_reserved follow, which always appear in that relative order. This form sends
        // all four.
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[5];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(label, Types.VARCHAR);
        // check_reserved is typed BOOLEAN and sent under that exact name, without the p_ prefix
        // the other names carry; the name string must match as written.
        values[4] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[5];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_label";
        parameter_name[4] = "check_reserved";

        return this;
    }

    /**
     * Without name_id, so the record is given by fullname. verify_or_die(Integer, String, Boolean)
     * shares this arity, so a bare null first argument needs a cast.
     */
    public DB_Statement verify_or_die(String fullname, String label, Boolean check_reserved) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[4];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_label";
        parameter_name[3] = "check_reserved";

        return this;
    }

    /**
     * Sends label and check_reserved only. A bare null first argument is ambiguous with the
     * (Integer, Boolean) form.
     */
    public DB_Statement verify_or_die(String label, Boolean check_reserved) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(label, Types.VARCHAR);
        values[2] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_label";
        parameter_name[2] = "check_reserved";

        return this;
    }

    /**
     * Sends only check_reserved after the result slot. A bare null argument leaves the compiler
     * unable to choose between this form and the String and Integer single-argument forms.
     */
    public DB_Statement verify_or_die(Boolean check_reserved) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "check_reserved";

        return this;
    }

    /**
     * Sends only p_label, trimmed when present, after the result slot.
     */
    public DB_Statement verify_or_die(String label) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(label, Types.VARCHAR);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_label";

        return this;
    }

    /**
     * Sends fullname and label, with no check_reserved. verify_or_die(Integer, String) shares this
     * arity, so a bare null first argument needs a cast.
     */
    public DB_Statement verify_or_die(String fullname, String label) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(fullname, Types.VARCHAR);
        values[2] = Null.or_object(label, Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_fullname";
        parameter_name[2] = "p_label";

        return this;
    }

    /**
     * Sends name_id, label and check_reserved; label is the only string, so only it is trimmed.
     */
    public DB_Statement verify_or_die(Integer name_id, String label, Boolean check_reserved) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[4];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_label";
        parameter_name[3] = "check_reserved";

        return this;
    }

    /**
     * Sends name_id and check_reserved. There are no string arguments, so nothing is trimmed.
     */
    public DB_Statement verify_or_die(Integer name_id, Boolean check_reserved) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        values = new Object[3];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(check_reserved, Types.BOOLEAN);

        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "check_reserved";

        return this;
    }

    /**
     * Sends only name_id after the result slot, giving the two-slot shape also used by fullname()
     * and related_node().
     */
    public DB_Statement verify_or_die(Integer name_id) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);

        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";

        return this;
    }

    /**
     * Sends name_id and label, with no check_reserved and no fullname.
     */
    public DB_Statement verify_or_die(Integer name_id, String label) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[3];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);

        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_label";

        return this;
    }

    /**
     * Sends name_id, fullname and label, with no check_reserved. It clashes with
     * verify_or_die(Integer, String, Boolean) on a bare null third argument, which then needs a
     * cast.
     */
    public DB_Statement verify_or_die(Integer name_id, String fullname, String label) {
        this.db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        this.sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        // <editor-fold desc="process parameter value(s)">
        if (fullname != null) {
            fullname = fullname.trim();
        }
        if (label != null) {
            label = label.trim();
        }
        // </editor-fold>

        values = new Object[4];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(name_id, Types.NUMERIC);
        values[2] = Null.or_object(fullname, Types.VARCHAR);
        values[3] = Null.or_object(label, Types.VARCHAR);

        parameter_name = new String[4];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_name_id";
        parameter_name[2] = "p_fullname";
        parameter_name[3] = "p_label";

        return this;
    }
    // </editor-fold>
}
