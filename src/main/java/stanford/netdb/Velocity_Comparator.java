package stanford.netdb;

/**
 * Exposed to templates under the name "cmp" by Velocity_Parser, for ordering values inside
 * templates.
 */
public class Velocity_Comparator {

    /**
     * Null sorts first; comparable values of one class use their own order, others their text.
     *
     * @return a negative number, zero or a positive number as a is less, equal or greater than b
     */
    public int compare(Object a, Object b) {
        if (a == null || b == null) return (a == b) ? 0 : (a == null ? -1 : 1);
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }
}
