package stanford.netdb.middleware;

import java.io.Serializable;

/**
 * A null parameter value, with the SQL type (java.sql.Types) that binding a null needs.
 */
public class Null implements Serializable {

    private static final long serialVersionUID = 1L;

    private int sql_type;

    public Null(int sql_type) {
        this.sql_type = sql_type;
    }

    public int getType() {
        return sql_type;
    }

    /**
     * @return the value itself, or a Null of the given SQL type when the value is null
     */
    public static Object or_object(Object value, int sql_type) {
        return (value != null) ? value : new Null(sql_type);
    }
}
