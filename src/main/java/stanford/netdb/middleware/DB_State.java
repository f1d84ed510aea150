/*
 * Builds the parameter list for one database routine call at a time. Each builder method first
 * asks Function_Map_Controller for a call type and a routine name, keyed by PACKAGE_ID and an
 * operation number. It then trims its string arguments and fills the inherited values and
 * parameter_name arrays in matching order, and returns this so calls can be chained. get_SQL later
 * hands the stored routine name to proc_call_sql. db_call_type, sql_call, values and
 * parameter_name are shared fields, and each builder call replaces all four, so only the most
 * recent builder's setup reaches get_SQL.
 */
package stanford.netdb.middleware;

import java.sql.Types;

public class DB_State extends DB_Statement {
    public static final long serialVersionUID = 1L;
    /**
     * First key of every Function_Map_Controller lookup in this class. It is paired with the
     * operation numbers 8, 13, 30, 34, 40, 60 and 69 used by the builders below.
     */
    private final static int PACKAGE_ID = 25;
    /**
     * Routine name from the most recent builder call. It keeps its initial value until some
     * builder has run, so get_SQL should be called only after a builder.
     */
    private String sql_call = "";

    /**
     * Passes type through unchanged and adds the routine name stored by the last builder. The text
     * itself comes from the inherited proc_call_sql.
     */
    @Override
    public String get_SQL(String type) {
	return (proc_call_sql(type, sql_call));
    }


 /**
  * Operation 8. Unlike delete and has_access_or_die, slot 0 here is an OutParam typed BOOLEAN and
  * is named return_value, so the caller's two inputs sit at positions 1 and 2.
  */
 public DB_Statement check_access(Integer p_user_id,String p_state) {
    // The type and name lookups must use the same operation number. If one is changed alone, the
    // call type and the routine name describe different routines.
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,8);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,8);
 // Trimming removes leading and trailing whitespace before the value is sent, so " lab " goes out
 // as "lab". A null state skips the trim and is still handed to Null.or_object with the VARCHAR
 // type code.
 if (p_state!=null) p_state = p_state.trim();
 // values and parameter_name are rebuilt with the same length, and index i in both arrays
 // describes the same parameter. Any added parameter must go into both arrays at the same index.
 values = new Object[3];
 values[0] = new OutParam(Types.BOOLEAN);
 values[1] = Null.or_object(p_user_id,Types.NUMERIC);
 values[2] = Null.or_object(p_state, Types.VARCHAR);

 parameter_name=new String[3];
 parameter_name[0]="return_value"; 
 parameter_name[1]="p_user_id"; 
 parameter_name[2]="p_state"; 
 return(this);
}


/**
 * Operation 13, with no return slot. Both arrays hold exactly two entries, p_op_uid then p_state.
 */
public DB_Statement delete(Integer p_op_uid,String p_state) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,13);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,13);
 if (p_state!=null) p_state = p_state.trim();
 values = new Object[2];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);

 parameter_name=new String[2];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 return(this);
}


/**
 * Operation 30. It takes the same two inputs as check_access but reserves no return_value slot, so
 * values[0] is the user id rather than an OutParam.
 */
public DB_Statement has_access_or_die(Integer p_user_id,String p_state) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,30);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,30);
 if (p_state!=null) p_state = p_state.trim();
 values = new Object[2];
 values[0] = Null.or_object(p_user_id,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);

 parameter_name=new String[2];
 parameter_name[0]="p_user_id"; 
 parameter_name[1]="p_state"; 
 return(this);
}


/**
 * Operation 34 backs every insert overload, and this is the widest one, with seven inputs. The
 * narrower overloads drop optional arguments entirely: an omitted argument gets no entry in values
 * or parameter_name, which is not the same as sending it as null.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDHCP,
     Integer p_denyDNS,String p_description,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 // Description and access group are trimmed like the state; a null one stays null.
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[7];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[5] = Null.or_object(p_description, Types.VARCHAR);
 values[6] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[7];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDHCP"; 
 parameter_name[4]="p_denyDNS"; 
 parameter_name[5]="p_description"; 
 parameter_name[6]="p_access_group"; 
 return(this);
}


/**
 * Six inputs: this overload has no p_denyDHCP entry, so p_denyDNS moves up to index 3 and
 * everything after it shifts down one place.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDNS,
     String p_description,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[6];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[4] = Null.or_object(p_description, Types.VARCHAR);
 values[5] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[6];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDNS"; 
 parameter_name[4]="p_description"; 
 parameter_name[5]="p_access_group"; 
 return(this);
}


/**
 * Five inputs with neither deny flag. This overload and
 * insert(Integer,String,Integer,Integer,String) differ only in the fourth parameter type, so a
 * literal null there needs a cast for Java to pick one.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,String p_description,
     String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[5];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_description, Types.VARCHAR);
 values[4] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[5];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_description"; 
 parameter_name[4]="p_access_group"; 
 return(this);
}


/**
 * Four inputs: operator id, state, rank and access group. The description is not sent at all.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[4];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[4];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_access_group"; 
 return(this);
}


/**
 * Smallest insert: operator id, state and rank only. For example, insert(5, " lab ", 1) leaves
 * values holding 5, "lab" and 1 at indexes 0 to 2.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 values = new Object[3];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);

 parameter_name=new String[3];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 return(this);
}


/**
 * Five inputs: p_denyDNS at index 3 and p_access_group at index 4, with no description or DHCP
 * flag.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDNS,
     String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[5];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[4] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[5];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDNS"; 
 parameter_name[4]="p_access_group"; 
 return(this);
}


/**
 * Four inputs ending with p_denyDNS. It has the same arity as the access-group variant, so the
 * Java type of the fourth argument decides which one runs.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDNS) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 values = new Object[4];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDNS,Types.NUMERIC);

 parameter_name=new String[4];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDNS"; 
 return(this);
}


/**
 * Six inputs: both deny flags followed by the access group, with no description.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDHCP,
     Integer p_denyDNS,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[6];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[5] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[6];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDHCP"; 
 parameter_name[4]="p_denyDNS"; 
 parameter_name[5]="p_access_group"; 
 return(this);
}


/**
 * Five inputs: both deny flags and no string fields after the state, so only p_state is trimmed.
 */
public DB_Statement insert(Integer p_op_uid,String p_state,Integer p_rank,Integer p_denyDHCP,
     Integer p_denyDNS) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,34);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,34);
 if (p_state!=null) p_state = p_state.trim();
 values = new Object[5];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_rank,Types.NUMERIC);
 values[3] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);

 parameter_name=new String[5];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_rank"; 
 parameter_name[3]="p_denyDHCP"; 
 parameter_name[4]="p_denyDNS"; 
 return(this);
}


/**
 * Operation 40 backs every list overload. Slot 0 is always the inherited ref_cursor under the name
 * return_value, and the filter and user id follow only when passed.
 */
public DB_Statement list(String p_filter,Integer p_user_id) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);
// Trimming happens before the wildcard swap, so " ab*c? " becomes "ab%c_": '*' maps to the SQL
// multi-character wildcard and '?' to the single-character one. A null filter skips both steps.
if (p_filter!=null) p_filter = p_filter.trim().replace('*', '%').replace('?', '_');
 values = new Object[3];
 values[0] = ref_cursor;
 values[1] = Null.or_object(p_filter, Types.VARCHAR);
 values[2] = Null.or_object(p_user_id,Types.NUMERIC);

 parameter_name=new String[3];
 parameter_name[0]="return_value"; 
 parameter_name[1]="p_filter"; 
 parameter_name[2]="p_user_id"; 
 return(this);
}


/**
 * User id only, placed at index 1 after the cursor slot. No filter entry is sent.
 */
public DB_Statement list(Integer p_user_id) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);
 values = new Object[2];
 values[0] = ref_cursor;
 values[1] = Null.or_object(p_user_id,Types.NUMERIC);

 parameter_name=new String[2];
 parameter_name[0]="return_value"; 
 parameter_name[1]="p_user_id"; 
 return(this);
}


/**
 * Sends only the cursor slot, so the routine receives no filter or user id by name.
 */
public DB_Statement list() {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);
 values = new Object[1];
 values[0] = ref_cursor;

 parameter_name=new String[1];
 parameter_name[0]="return_value"; 
 return(this);
}


/**
 * Filter only. It uses the same trim and wildcard translation as the two-argument list, so "a*" is
 * sent as "a%".
 */
public DB_Statement list(String p_filter) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,40);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,40);
if (p_filter!=null) p_filter = p_filter.trim().replace('*', '%').replace('?', '_');
 values = new Object[2];
 values[0] = ref_cursor;
 values[1] = Null.or_object(p_filter, Types.VARCHAR);

 parameter_name=new String[2];
 parameter_name[0]="return_value"; 
 parameter_name[1]="p_filter"; 
 return(this);
}


/**
 * Operation 60 backs every update overload, and this is the widest one, with eight inputs. p_state
 * and p_state_new are two separate VARCHAR slots at indexes 1 and 2, and both are trimmed on their
 * own.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDHCP,Integer p_denyDNS,String p_description,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 // Description and access group get the same null-guarded trim as the two state strings.
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[8];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[5] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[6] = Null.or_object(p_description, Types.VARCHAR);
 values[7] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[8];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDHCP"; 
 parameter_name[5]="p_denyDNS"; 
 parameter_name[6]="p_description"; 
 parameter_name[7]="p_access_group"; 
 return(this);
}


/**
 * Seven inputs: no p_denyDHCP, so p_denyDNS sits at index 4 and description and access group
 * follow at 5 and 6.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDNS,String p_description,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[7];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[5] = Null.or_object(p_description, Types.VARCHAR);
 values[6] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[7];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDNS"; 
 parameter_name[5]="p_description"; 
 parameter_name[6]="p_access_group"; 
 return(this);
}


/**
 * Six inputs with no deny flags. A literal null in the fifth position is ambiguous against
 * update(Integer,String,String,Integer,Integer,String) unless it is cast.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     String p_description,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 if (p_description!=null) p_description = p_description.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[6];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_description, Types.VARCHAR);
 values[5] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[6];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_description"; 
 parameter_name[5]="p_access_group"; 
 return(this);
}


/**
 * Five inputs: the two states, rank and access group. No description or deny flags are sent.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[5];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[5];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_access_group"; 
 return(this);
}


/**
 * Smallest update: operator id, both state strings and rank, at indexes 0 to 3.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 values = new Object[4];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);

 parameter_name=new String[4];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 return(this);
}


/**
 * Six inputs: p_denyDNS at index 4 and the access group at index 5. The Java type of the fifth
 * argument separates this from the description variant.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDNS,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[6];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[5] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[6];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDNS"; 
 parameter_name[5]="p_access_group"; 
 return(this);
}


/**
 * Five inputs ending with p_denyDNS. Only the two state strings need trimming here.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDNS) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 values = new Object[5];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDNS,Types.NUMERIC);

 parameter_name=new String[5];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDNS"; 
 return(this);
}


/**
 * Seven inputs: both deny flags at indexes 4 and 5, then the access group, with no description.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDHCP,Integer p_denyDNS,String p_access_group) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 if (p_access_group!=null) p_access_group = p_access_group.trim();
 values = new Object[7];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[5] = Null.or_object(p_denyDNS,Types.NUMERIC);
 values[6] = Null.or_object(p_access_group, Types.VARCHAR);

 parameter_name=new String[7];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDHCP"; 
 parameter_name[5]="p_denyDNS"; 
 parameter_name[6]="p_access_group"; 
 return(this);
}


/**
 * Six inputs: both deny flags and no trailing strings. The two state strings are the only values
 * trimmed.
 */
public DB_Statement update(Integer p_op_uid,String p_state,String p_state_new,Integer p_rank,
     Integer p_denyDHCP,Integer p_denyDNS) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,60);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,60);
 if (p_state!=null) p_state = p_state.trim();
 if (p_state_new!=null) p_state_new = p_state_new.trim();
 values = new Object[6];
 values[0] = Null.or_object(p_op_uid,Types.NUMERIC);
 values[1] = Null.or_object(p_state, Types.VARCHAR);
 values[2] = Null.or_object(p_state_new, Types.VARCHAR);
 values[3] = Null.or_object(p_rank,Types.NUMERIC);
 values[4] = Null.or_object(p_denyDHCP,Types.NUMERIC);
 values[5] = Null.or_object(p_denyDNS,Types.NUMERIC);

 parameter_name=new String[6];
 parameter_name[0]="p_op_uid"; 
 parameter_name[1]="p_state"; 
 parameter_name[2]="p_state_new"; 
 parameter_name[3]="p_rank"; 
 parameter_name[4]="p_denyDHCP"; 
 parameter_name[5]="p_denyDNS"; 
 return(this);
}


/**
 * Operation 69. Slot 0 is an OutParam typed VARCHAR, unlike the BOOLEAN used by check_access, so
 * whatever is read back for return_value is a string.
 */
public DB_Statement verify_or_die(String p_state) {
    db_call_type = Function_Map_Controller.get_function_type(PACKAGE_ID,69);
    sql_call = Function_Map_Controller.get_function_name(PACKAGE_ID,69);
// A null state passes through untrimmed; otherwise surrounding whitespace is removed before the
// value goes into slot 1.
if (p_state!=null) p_state = p_state.trim();
 values = new Object[2];
 values[0] = new OutParam(Types.VARCHAR);
 values[1] = Null.or_object(p_state, Types.VARCHAR);

 parameter_name=new String[2];
 parameter_name[0]="return_value"; 
 parameter_name[1]="p_state"; 
 return(this);
}

}
