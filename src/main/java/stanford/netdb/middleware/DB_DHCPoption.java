/*
 * Builds calls to stored routines for DHCP options, using the same pattern as the other statement
 * classes. Each builder reads a call type and routine name from Function_Map_Controller under
 * package key 2 and a per-operation index. It fills parallel values and parameter_name arrays,
 * trimming non-null text first, and returns this. get_SQL then passes the stored name to
 * proc_call_sql, so it depends on a builder having run. Overloads share an index but bind
 * different subsets of parameters: an argument an overload lacks is omitted from the arrays, not
 * bound as null.
 */
package stanford.netdb.middleware;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Keeps only the last-built call, because every builder reassigns db_call_type, sql_call, values
 * and parameter_name.
 */
public class DB_DHCPoption extends DB_Statement {

    public static final long serialVersionUID = 1L;
    /**
     * Package key paired with each method's index for lookups, e.g. (2, 2) for add and (2, 53) for
     * remove.
     */
    private static final int PACKAGE_ID = 2;
    /**
     * Empty until a builder runs; afterwards it holds the name from the most recent lookup.
     */
    private String sql_call = "";

    @Override
    public String get_SQL(String old_sql) {

        return proc_call_sql(old_sql, sql_call);
    }



    /**
     * Identifies the option both by option_id and by option_label; the option value binds under
     * p_value. The three text arguments are trimmed when non-null, e.g. " on " becomes "on".
     */
    public DB_Statement add(Integer op_uid, Timestamp lock, Integer record_id, String record_type, Integer option_id, String option_label, String dhcpoption_value){

        // Type and name must come from the same (2, 2) entry, or the call type would not match the
        // routine.
        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 2);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 2);

        if(record_type != null){
            record_type = record_type.trim();
        }

        if(option_label != null){
            option_label = option_label.trim();
        }

        if(dhcpoption_value != null){
            dhcpoption_value = dhcpoption_value.trim();
        }

        values = new Object[7];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_id, Types.NUMERIC);
        values[5] = Null.or_object(option_label, Types.VARCHAR);
        values[6] = Null.or_object(dhcpoption_value, Types.VARCHAR);
        parameter_name = new String[7];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_id";
        parameter_name[5] = "p_option_label";
        parameter_name[6] = "p_value";
        return this;
    }




    /**
     * Identifies the option by label only, so p_option_id is absent. A bare null literal as the
     * fifth argument matches both this overload and the Integer one below, so it does not compile.
     */
    public DB_Statement add(Integer op_uid, Timestamp lock, Integer record_id, String record_type, String option_label, String dhcpoption_value){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 2);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 2);

        if(record_type != null){
            record_type = record_type.trim();
        }

        if(option_label != null){
            option_label = option_label.trim();
        }

        if(dhcpoption_value != null){
            dhcpoption_value = dhcpoption_value.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_label, Types.VARCHAR);
        values[5] = Null.or_object(dhcpoption_value, Types.VARCHAR);
        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_label";
        parameter_name[5] = "p_value";
        return this;
    }




    /**
     * Identifies the option by id only, so p_option_label is absent; the slot order otherwise
     * matches the seven-argument add.
     */
    public DB_Statement add(Integer op_uid, Timestamp lock, Integer record_id, String record_type, Integer option_id, String dhcpoption_value){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 2);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 2);

        if(record_type != null){
            record_type = record_type.trim();
        }

        if(dhcpoption_value != null){
            dhcpoption_value = dhcpoption_value.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_id, Types.NUMERIC);
        values[5] = Null.or_object(dhcpoption_value, Types.VARCHAR);
        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_id";
        parameter_name[5] = "p_value";
        return this;
    }




    /**
     * Takes no lock timestamp and no record, only op_uid and the option id, unlike remove.
     */
    public DB_Statement delete(Integer op_uid, Integer dhcpoption_id){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 13);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 13);
        
        values = new Object[2];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(dhcpoption_id, Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_option_id";
        return this;
    }




    /**
     * Returns text through a VARCHAR OutParam in slot 0, with the option id as the only input.
     */
    public DB_Statement handle(Integer dhcpoption_id){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 29);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 29);
        
        values = new Object[2];
        values[0] = new OutParam(Types.VARCHAR);
        values[1] = Null.or_object(dhcpoption_id, Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_option_id";
        return this;
    }




    /**
     * Slot 0 is ref_cursor, so the result is a cursor. metatype binds under p_type, not under a
     * name matching the argument.
     */
    public DB_Statement insert(Integer op_uid, String label, String datatype, String metatype){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        if(label != null){
            label = label.trim();
        }

        if(datatype != null){
            datatype = datatype.trim();
        }

        if(metatype != null){
            metatype = metatype.trim();
        }

        values = new Object[5];
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(datatype, Types.VARCHAR);
        values[4] = Null.or_object(metatype, Types.VARCHAR);
        parameter_name = new String[5];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_label";
        parameter_name[3] = "p_datatype";
        parameter_name[4] = "p_type";
        return this;
    }




    /**
     * Same entry (2, 34) as the four-argument insert, but p_type is not bound at all.
     */
    public DB_Statement insert(Integer op_uid, String label, String datatype){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 34);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 34);

        if(label != null){
            label = label.trim();
        }

        if(datatype != null){
            datatype = datatype.trim();
        }

        values = new Object[4];
        values[0] = ref_cursor;
        values[1] = Null.or_object(op_uid, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(datatype, Types.VARCHAR);
        parameter_name = new String[4];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_op_uid";
        parameter_name[2] = "p_label";
        parameter_name[3] = "p_datatype";
        return this;
    }




    /**
     * Binds a cursor slot and no inputs, so the arrays have length 1.
     */
    public DB_Statement list(){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 40);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 40);

        values = new Object[1];
        values[0] = ref_cursor;
        parameter_name = new String[1];
        parameter_name[0] = "return_value";
        return this;
    }




    /**
     * Entry 53 with both option_id and option_label bound; record_type and option_label are
     * trimmed when non-null.
     */
    public DB_Statement remove(Integer op_uid, Timestamp lock, Integer record_id, String record_type, Integer option_id, String option_label){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 53);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 53);

        if(record_type != null){
            record_type = record_type.trim();
        }

        if(option_label != null){
            option_label = option_label.trim();
        }

        values = new Object[6];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_id, Types.NUMERIC);
        values[5] = Null.or_object(option_label, Types.VARCHAR);
        parameter_name = new String[6];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_id";
        parameter_name[5] = "p_option_label";
        return this;
    }




    /**
     * Removes by label only; with a bare null literal as the fifth argument, this and the Integer
     * overload below are both applicable, so the call does not compile.
     */
    public DB_Statement remove(Integer op_uid, Timestamp lock, Integer record_id, String record_type, String option_label){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 53);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 53);

        if(record_type != null){
            record_type = record_type.trim();
        }

        if(option_label != null){
            option_label = option_label.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_label, Types.VARCHAR);
        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_label";
        return this;
    }




    /**
     * Removes by id only; only record_type needs trimming because option_id is numeric.
     */
    public DB_Statement remove(Integer op_uid, Timestamp lock, Integer record_id, String record_type, Integer option_id){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 53);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 53);

        if(record_type != null){
            record_type = record_type.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(lock, Types.TIMESTAMP);
        values[2] = Null.or_object(record_id, Types.NUMERIC);
        values[3] = Null.or_object(record_type, Types.VARCHAR);
        values[4] = Null.or_object(option_id, Types.NUMERIC);
        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_lock";
        parameter_name[2] = "p_record_id";
        parameter_name[3] = "p_record_type";
        parameter_name[4] = "p_option_id";
        return this;
    }




    /**
     * Takes no lock, unlike add and remove. The new label binds under p_label_new and metatype
     * under p_type, after op_uid and the option id.
     */
    public DB_Statement update(Integer op_uid, Integer dhcpoption_id, String label, String datatype, String metatype){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        if(label != null){
            label = label.trim();
        }

        if(datatype != null){
            datatype = datatype.trim();
        }

        if(metatype != null){
            metatype = metatype.trim();
        }

        values = new Object[5];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(dhcpoption_id, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(datatype, Types.VARCHAR);
        values[4] = Null.or_object(metatype, Types.VARCHAR);
        parameter_name = new String[5];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_option_id";
        parameter_name[2] = "p_label_new";
        parameter_name[3] = "p_datatype";
        parameter_name[4] = "p_type";
        return this;
    }




    /**
     * Same as the five-argument update without p_type, leaving four slots.
     */
    public DB_Statement update(Integer op_uid, Integer dhcpoption_id, String label, String datatype){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 60);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 60);

        if(label != null){
            label = label.trim();
        }

        if(datatype != null){
            datatype = datatype.trim();
        }

        values = new Object[4];
        values[0] = Null.or_object(op_uid, Types.NUMERIC);
        values[1] = Null.or_object(dhcpoption_id, Types.NUMERIC);
        values[2] = Null.or_object(label, Types.VARCHAR);
        values[3] = Null.or_object(datatype, Types.VARCHAR);
        parameter_name = new String[4];
        parameter_name[0] = "p_op_uid";
        parameter_name[1] = "p_option_id";
        parameter_name[2] = "p_label_new";
        parameter_name[3] = "p_datatype";
        return this;
    }




    /**
     * All three verify_or_die overloads use entry 69 with a NUMERIC OutParam in slot 0; this one
     * binds both the option id and the trimmed label.
     */
    public DB_Statement verify_or_die(Integer option_id, String option_label){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        if(option_label != null){
            option_label = option_label.trim();
        }

        values = new Object[3];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(option_id, Types.NUMERIC);
        values[2] = Null.or_object(option_label, Types.VARCHAR);
        parameter_name = new String[3];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_option_id";
        parameter_name[2] = "p_label";
        return this;
    }




    /**
     * Binds only the trimmed label under p_label; a bare null literal argument matches both this
     * and the Integer overload, so it does not compile.
     */
    public DB_Statement verify_or_die(String option_label){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);

        if(option_label != null){
            option_label = option_label.trim();
        }

        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(option_label, Types.VARCHAR);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_label";
        return this;
    }




    /**
     * Binds only the option id under p_option_id after the NUMERIC return slot.
     */
    public DB_Statement verify_or_die(Integer option_id){

        db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID, 69);
        sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID, 69);
        
        values = new Object[2];
        values[0] = new OutParam(Types.NUMERIC);
        values[1] = Null.or_object(option_id, Types.NUMERIC);
        parameter_name = new String[2];
        parameter_name[0] = "return_value";
        parameter_name[1] = "p_option_id";
        return this;
    }


}
