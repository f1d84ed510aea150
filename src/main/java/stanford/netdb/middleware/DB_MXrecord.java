/*
 * Prepares, without running it, a call to one of three routines: delete, insert or update.
 * Function_Map_Controller looks up each routine under package key 12 and a routine number. Each
 * builder overload stores the looked-up call type and routine name, trims any name strings, and
 * fills the inherited values and parameter_name arrays in parallel. It then returns this, so
 * get_SQL can pair the stored routine name with a caller's flag through proc_call_sql. A builder
 * must run before get_SQL, and each builder call overwrites everything the previous one stored.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Each instance holds one prepared call at a time, spread over sql_call and the inherited
 * db_call_type, values and parameter_name fields. The overloads of each operation differ only in
 * which identifiers the caller supplies for the sent-to and received-by sides: id, name or both.
 * Any identifier not supplied is left out of both arrays rather than bound as null.
 */
public class DB_MXrecord extends DB_Statement
{
    /**
     * Java serialization compares this value when reading a stored instance back, so changing it
     * makes previously serialized instances unreadable.
     */
    final public static long serialVersionUID = 1;
    /**
     * First key for every Function_Map_Controller lookup here; the second key is the routine
     * number (13, 34 or 60). All overloads of one operation therefore resolve to the same call
     * type and routine name.
     */
    private static final int PACKAGE_ID = 12;
    /**
     * Holds the routine name from the most recent builder call and is replaced on every call.
     * get_SQL passes it on unchanged, so calling get_SQL before any builder hands proc_call_sql
     * this initial empty value.
     */
    private String sql_call = "";

    /**
     * Builds no parameter list itself; it combines the caller's flag with the name stored by the
     * last delete, insert or update call. The bound values and names stay in the inherited fields
     * those builders filled.
     */
    @Override
    public String get_SQL(String flag)
    {
        return proc_call_sql(flag, sql_call);
    }

    /**
     * Fullest delete form, with id and name for both sides, giving six slots. The seven other
     * delete overloads use the same lookup and drop absent fields without reordering the rest.
     * With four arguments after lock, the types of the arguments decide which overload runs, so a
     * bare null literal can match several of them; cast it to pick one.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById, String receivedBy)
    {
        // Type and name both come from the pair (12, 13). Keep the two numbers in step, or the
        // stored call type and routine name would come from different entries.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        // Trimming must happen before the values array is filled, because values[3] captures the
        // current reference and later reassigning sentTo would not reach the array. The null check
        // lets an absent name pass through without a NullPointerException.
        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        // values and parameter_name are fresh arrays of equal length whose entries pair by index.
        // For example, slot 3 holds the trimmed sentTo and parameter_name[3] is "p_sent_to", so a
        // value and its name always share a position.
        values = new Object[6];
        // The second argument to Null.or_object is the java.sql.Types code for the value's type:
        // NUMERIC for the Integer fields, TIMESTAMP for lock, and VARCHAR for the name strings.
        // Each field keeps the same code in every overload.
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[5] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by

        // Names are written in the same order as values. When adding or removing a parameter,
        // resize both arrays and change both at the same index, or every later value would be
        // paired with the wrong name.
        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";
        parameter_name[5] = "p_received_by";

        // Returning this lets a caller chain straight into get_SQL. The state set above stays on
        // this instance until the next builder call replaces it.
        return this;
    } //  End Method: delete()

    /**
     * Same delete routine without p_sent_to_id: it is left out of both arrays, not bound as null,
     * so every later entry moves down one slot. For example, p_received_by_id moves from slot 4 in
     * the full form to slot 3 here, and p_received_by from 5 to 4.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById, String receivedBy)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";

        return this;
    } //  End Method: delete()

    /**
     * Names only for both sides, so neither id parameter appears and four slots remain. Both
     * strings are trimmed. A call with two bare null literals after lock does not compile, because
     * the four-argument overloads taking Integer in those positions match as well; cast the nulls
     * to String to select this one.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        String sentTo,
                        String receivedBy)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[4];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by";

        return this;
    } //  End Method: delete()

    /**
     * Mixed form: the sent-to side is given by name and the received-by side by id. Only sentTo
     * needs trimming, because receivedById is an Integer and goes through unchanged into slot 3,
     * bound as NUMERIC.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        // Trimmed for the same reason as in the full form: the value must be final before slot 2
        // captures it.
        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[4];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";

        return this;
    } //  End Method: delete()

    /**
     * Sent-to side by id only, received-by side by both id and name. With no sentTo argument only
     * receivedBy is trimmed, and p_sent_to_id keeps slot 2 while the two received-by entries take
     * slots 3 and 4.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById, String receivedBy)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        // receivedBy is the only string here, so it is the only argument trimmed before slot 4
        // takes it.
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";

        return this;
    } //  End Method: delete()

    /**
     * Ids only, so there is no string to trim. Every slot except p_lock is bound with
     * Types.NUMERIC, and the call carries four parameters: two ids after the operator id and lock.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        values = new Object[4];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id

        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";

        return this;
    } //  End Method: delete()

    /**
     * Both identifiers for the sent-to side but only the name for the received-by side.
     * p_received_by lands in slot 4 here, whereas it is slot 5 in the full form, because
     * p_received_by_id is absent and nothing sits between p_sent_to and p_received_by.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        String receivedBy)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by";

        return this;
    } //  End Method: delete()

    /**
     * Both identifiers for the sent-to side and only the id for the received-by side. Only sentTo
     * is trimmed, and the five slots end with p_received_by_id at index 4.
     */
    public DB_Statement delete(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                13);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";

        return this;
    } //  End Method: delete()

    /**
     * Fullest insert form: the six fields of the full delete in the same positions, plus pref
     * appended in slot 6. Every insert overload keeps pref last, so its index is always the array
     * length minus one, e.g. 6 of 7 here and 4 of 5 in the ids-only form.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById, String receivedBy,
                        Integer pref)
    {
        // Insert overloads use routine number 34 for both lookups. As with delete, the type and
        // name calls must use the same number.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[7];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[5] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[6] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[7];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";
        parameter_name[5] = "p_received_by";
        // This name is spelled "pref", without the p_ prefix the other names carry. The update
        // overloads put "p_new_pref" in their last slot instead.
        parameter_name[6] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert without p_sent_to_id: slots run operator id, lock, sentTo, receivedById, receivedBy,
     * pref. For example, a caller passing " relay " for sentTo gets "relay" stored in slot 2.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById, String receivedBy,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert by names only: four identifying slots collapse to two, so pref falls to slot 4 of
     * five. Both strings are trimmed before either is stored.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        String sentTo,
                        String receivedBy,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[4] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by";
        parameter_name[4] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert with the sent-to side by name and the received-by side by id. Only sentTo is trimmed,
     * and receivedById sits in slot 3 just before pref.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert with the sent-to side by id and the received-by side by both id and name. receivedBy
     * is trimmed before slot 4 captures it, and pref ends the six-slot list at index 5.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById,
                        String receivedBy,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert by ids only, with no string argument and so no trimming. All slots but p_lock are
     * NUMERIC, and pref is slot 4 of five.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert with both sent-to identifiers and only the received-by name. Both strings are
     * trimmed, p_received_by takes slot 4 because p_received_by_id is absent, and pref takes slot
     * 5.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        String receivedBy,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Insert with both sent-to identifiers and only the received-by id. Only sentTo is trimmed,
     * and the six slots end with receivedById at 4 and pref at 5.
     */
    public DB_Statement insert(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById,
                        Integer pref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                34);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[5] = Null.or_object(pref, Types.NUMERIC);  // pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";
        parameter_name[5] = "pref";

        return this;
    } //  End Method: insert()

    /**
     * Fullest update form: the same six identifying slots as the full insert, with the last slot
     * named p_new_pref and filled from newPref. The update overloads pass the identifiers in the
     * same order as insert, so each update overload's identifying slots match the insert overload
     * taking the same arguments.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById, String receivedBy,
                        Integer newPref)
    {
        // Update overloads use routine number 60 for both lookups, so every update overload
        // resolves to the same routine.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[7];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[5] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[6] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[7];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";
        parameter_name[5] = "p_received_by";
        parameter_name[6] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update without p_sent_to_id: the received-by entries move to slots 3 and 4, and p_new_pref
     * ends the list at slot 5 of six.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById, String receivedBy,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update by names only, giving five slots with p_new_pref at index 4. Both names are trimmed
     * before they are captured.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        String sentTo,
                        String receivedBy,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[4] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by";
        parameter_name[4] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update with the sent-to side by name and the received-by side by id. Only sentTo is trimmed;
     * receivedById goes unchanged into slot 3.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        String sentTo,
                        Integer receivedById,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update with the sent-to side by id and the received-by side by both id and name. Only
     * receivedBy is trimmed, and p_new_pref closes the list at slot 5.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById, String receivedBy,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update by ids only, so no trimming step exists. Four NUMERIC identifiers plus lock make five
     * slots, with newPref at index 4.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        Integer sentToId,
                        Integer receivedById,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        values = new Object[5];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[4] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_received_by_id";
        parameter_name[4] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update with both sent-to identifiers and only the received-by name. p_received_by is slot 4
     * and p_new_pref slot 5, because p_received_by_id is absent.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        String receivedBy,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }
        if (receivedBy != null) {
            receivedBy = receivedBy.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedBy, Types.VARCHAR);  // p_received_by
        values[5] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by";
        parameter_name[5] = "p_new_pref";

        return this;
    } //  End Method: update()

    /**
     * Update with both sent-to identifiers and only the received-by id. Only sentTo is trimmed,
     * and the list ends with receivedById at 4 and newPref at 5.
     */
    public DB_Statement update(Integer opUid, Timestamp lock,
                        Integer sentToId, String sentTo,
                        Integer receivedById,
                        Integer newPref)
    {
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,
                60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,
                60);

        if (sentTo != null) {
            sentTo = sentTo.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(opUid, Types.NUMERIC);  // p_op_uid 
        values[1] = Null.or_object(lock, Types.TIMESTAMP);  // p_lock
        values[2] = Null.or_object(sentToId, Types.NUMERIC);  // p_sent_to_id
        values[3] = Null.or_object(sentTo, Types.VARCHAR);  // p_sent_to
        values[4] = Null.or_object(receivedById, Types.NUMERIC);  // p_received_by_id
        values[5] = Null.or_object(newPref, Types.NUMERIC);  // p_new_pref

        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_sent_to_id";
        parameter_name[3] = "p_sent_to";
        parameter_name[4] = "p_received_by_id";
        parameter_name[5] = "p_new_pref";

        return this;
    } //  End Method: update()

} //  End Class: DB_MXrecord
