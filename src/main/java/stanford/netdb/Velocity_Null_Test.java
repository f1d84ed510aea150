/*
 * Static null and non-null tests, exposed to Velocity templates under the context key "null".
 */
package stanford.netdb;

public class Velocity_Null_Test {

    public static Boolean is_null(Object o) {
        if (o == null) return true;
        return false;
    }

    public static Boolean is_not_null(Object o) {
        if (o != null) return true;
        return false;
    }

}
