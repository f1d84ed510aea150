package stanford.netdb.middleware;

import java.io.Serializable;
import java.sql.Types;

/**
 * An out parameter of a stored call: the SQL type it is registered with, and an optional value
 * for an IN OUT parameter. Type -10 is Oracle's REF CURSOR.
 */
public class OutParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private int sql_type;
    private Object initial_value = null;

    public OutParam(int sql_type) {
        this.sql_type = sql_type;
    }

    public OutParam(int sql_type, Object initial_value) {
        this.sql_type = sql_type;
        this.initial_value = initial_value;
    }

    /**
     * A BOOLEAN result comes back as a number, since the call wraps it in Util.to_int.
     *
     * @return the type registered for the parameter and read back after the call
     */
    public int get_type() {
        return (sql_type == Types.BOOLEAN) ? Types.NUMERIC : sql_type;
    }

    /**
     * @return the type as constructed
     */
    public int get_true_type() {
        return sql_type;
    }

    public boolean has_initial_value() {
        return initial_value != null;
    }

    public Object initial_value() {
        return initial_value;
    }
}
