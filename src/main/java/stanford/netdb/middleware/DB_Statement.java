/*
 * Describes one database call and turns it into SQL. Subclasses supply the statement text through
 * get_SQL and fill values and parameter_name, with positions kept in step between the two arrays.
 * This class scans values for OutParam placeholders, builds a JDBC escape call string for stored
 * functions and procedures, and renders a readable SQL string with the values substituted. For any
 * call type other than ORA_PROC_CALL, position 0 holds the return value. Both proc_call_sql and
 * the out-parameter scan treat that slot specially. get_first_out_param and get_next_out_param
 * share last_out_param_found as a cursor.
 */
package stanford.netdb.middleware;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;

import stanford.netdb.logging.NetDB_Logger;

public abstract class DB_Statement extends NetDB_Logger implements Serializable {
	private static final long serialVersionUID = 1L;

    protected Object ref_cursor = new OutParam(-10);

    /**
     * Cursor for the out-parameter scan: the index of the OutParam last returned. At -1 the next
     * scan starts at index 0.
     */
    protected int last_out_param_found = -1;
    protected Object[] values = null;
    protected String[] parameter_name = null;

    // Database calls types
    public static final int SELECT = 1;
    public static final int ORA_FUN_CALL = 2;
    public static final int ORA_PROC_CALL = 3;
    /**
     * 0 matches none of the constants above, and proc_call_sql treats it, like SELECT, as a call
     * with a return value in position 0.
     */
    protected int db_call_type = 0;

    protected abstract String get_SQL(String default_schema) throws Exception;

    public int get_type() { return db_call_type; }
    public Object[] get_values() { return values; }
    /**
     * Indexes the same positions as values, with no bounds check, so for a function call position
     * 0 names the return slot.
     */
    public String get_parameter_name(int position) {
        return parameter_name[position];
    }

    public Object get_first_out_param() {
        // We have to start at position 1 if this is function call, and
        // position 0 if it is a procedure call.
        if (db_call_type == ORA_FUN_CALL) {
            // Starting the cursor at 0 makes the scan begin at index 1, which skips the function's
            // return slot.
            last_out_param_found = 0;
        } else {
            last_out_param_found = -1;
        }
        return get_next_out_param();
    }

    // Can only be called after get_first_out_param
    public Object get_next_out_param() {
        // Once get_first_out_param has set the cursor to 0 this condition is false, so the two
        // methods call each other at most once.
        if (last_out_param_found == -1 && db_call_type == ORA_FUN_CALL) {
            get_first_out_param();
        }
        // Example for a procedure with values [OutParam, "x", OutParam]: the first call returns
        // index 0, the next returns index 2, and a third returns null. A null values array throws
        // NullPointerException here.
        for (int i = last_out_param_found + 1; i < values.length; i++) {
            if (values[i] instanceof OutParam) {
                last_out_param_found = i;
                return values[i];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String escaped_sql = "";
        try {
            // The default schema is passed as null. Any exception from get_SQL or the substitution
            // is swallowed, and whatever text was built so far is returned, which is an empty
            // string if get_SQL failed.
            escaped_sql = get_SQL(null);

            // Replaces a null field with an empty array, so later calls also see an empty array.
            if (values == null) values = new Object[0];

            for (int i = 0; i < values.length; i++) {
                Object value = values[i];

                if (value instanceof String) {
                    value = "'" + values[i] + "'";
                } else if (value instanceof Null) {
                    value = "Null";
                } else if (value == null) {
                    value = "null";
                }
                // Each value fills the leftmost remaining '?', so values match placeholders by
                // order. For example, "f(?, ?)" with ["a", 3] gives "f('a', 3)". quoteReplacement
                // keeps '$' and '\' in a value from being read as replacement syntax.
                escaped_sql = escaped_sql.replaceFirst("\\?", Matcher.quoteReplacement(value.toString()));
            }
        } catch (Exception ex) {}

        return escaped_sql;
    }

    /**
     * Uses every value as an argument, so values must be set and non-null.
     */
    protected String proc_call_sql(String proc_schema, String proc_name) {
        return proc_call_sql(proc_schema, proc_name, values.length);
    }

    protected String proc_call_sql(String proc_schema, String proc_name, int value_count) {
        String sql = "";

        if (proc_schema != null) {
            // A schema gets a trailing dot so it can stand in for "$(SCHEMA)." later; a null
            // schema becomes "", which removes the token.
            if (proc_schema.length() > 0 && !proc_schema.endsWith(".")) {
                proc_schema += ".";
            }
        } else {
            proc_schema = "";
        }

        int value_start = 0;
        sql += "{call ";

        // Every type except ORA_PROC_CALL takes values[0] as the return slot, and it must be an
        // OutParam or the cast throws ClassCastException.
        if (db_call_type != ORA_PROC_CALL) {
            // the return value occupies the first position
            sql += "? := ";
            if (((OutParam)values[0]).get_true_type() == Types.BOOLEAN) {
                // The extra "(" opened by this wrapper is closed by the parenthesis-counting loop
                // below.
                proc_name = "Util.to_int (" + proc_name;
            }
            // The return value is not a named argument, so there is one fewer argument, and naming
            // starts at index 1.
            value_count--;
            value_start++;
        }

        // With no arguments no "(" is added, giving for example "{call ? := pkg.fn}".
        if (value_count > 0) {
            proc_name = proc_name + " (";
        }

        sql += proc_name;

        for (int i = 0; i < value_count; i++) {
            // parameters have the same position number as the values, so
            // we need offset shift
            sql += parameter_name[i + value_start] + " => ";
            // This wrapper brings its own closing parenthesis and is appended to sql, not to
            // proc_name, so the count below does not include it.
            if (values[i + value_start] instanceof Boolean) {
                sql += "Util.to_boolean (?)";
            } else {
                sql += "?";
            }

            if (i + 1 < value_count) {
                sql += ", ";
            }
        }

        // Only parentheses in proc_name are counted, with the "$(SCHEMA)" token removed so its own
        // parenthesis is not counted; each "(" from the name, the Util.to_int wrapper or the
        // argument list gets one ")".
        String sql_without_schema = proc_name.replaceAll("\\$\\(SCHEMA\\)", "");

        // close every parenthesis opened in the procedure name
        int index = 0;
        while ((index = sql_without_schema.indexOf('(', index)) != -1) {
            sql += ")";
            index += 1;
        }

        // Example: a function with schema "netdb", name "$(SCHEMA).pkg.fn" and values [OutParam,
        // 5] named [_, "p_id"] gives "{call ? := $(SCHEMA).pkg.fn (p_id => ?)", then
        // "$(SCHEMA)pkg.fn", then "{call ? := netdb.pkg.fn (p_id => ?)}".
        sql = sql.replaceAll("\\$\\(SCHEMA\\)\\.", "\\$\\(SCHEMA\\)");
        sql = sql.replaceAll("\\$\\(SCHEMA\\)", proc_schema);
        return sql + "}";
    }
    /**
     * Expects "data" to be a Vector of row Vectors and "meta_data" to be the ResultSetMetaData. It
     * prints the column names in angle brackets, then one bracketed, trimmed line per row, to
     * standard output. A null cell throws NullPointerException.
     */
    protected static void print_raw_data (Hashtable result_table) throws SQLException{
        Vector result_vector = (Vector) result_table.get("data");
        ResultSetMetaData meta_data = (ResultSetMetaData) result_table.get("meta_data");

        for (int column_index = 1; column_index <= meta_data.getColumnCount(); column_index++){
            System.out.print("<" + meta_data.getColumnName(column_index) + "> ");
        }System.out.println("");

        Vector row;
        for (int row_index = 0; row_index < result_vector.size(); row_index++){
            row = (Vector) result_vector.elementAt(row_index);
            for (int value_index = 0; value_index < row.size(); value_index++){
                System.out.print("[" + row.elementAt(value_index).toString().trim() + "] ");
            }System.out.println("");
        }
    }
}
