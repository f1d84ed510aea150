package stanford.netdb.field2sql;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Builds the one-field clauses of a full search, each of the form
 * " ( SELECT id FROM <table> WHERE <predicate> ) ".
 *
 * Search values never appear in the SQL text.  Each one becomes a '?' and is appended to the bind
 * values of the current thread, in the order of the '?' in the clause.  A caller starts a fresh
 * list with startValues() before building a clause and reads it back with getValues().
 *
 * A text value is matched with "=", or with LIKE ... ESCAPE '\' when it holds the wildcards '*'
 * (any text) or '?' (one character).  "\*", "\?" and "\\" stand for the literal characters.  A value
 * written as /regex/ is matched with REGEXP_LIKE, ignoring case.
 */
public class Field2SQL {

    /** Plain text field. */
    public static final String STRING = "string";

    /** Domain name field: letters, digits, '-', '_' and '.', plus wildcards; one trailing '.' is dropped. */
    public static final String DOMAIN_NAME = "domain_name";

    /** Record name in the log, a dotted name; one trailing '.' is dropped. */
    public static final String LOG_NAME = "log_name";

    /** The operators passed to NetDBPostFilter.field_filter. */
    public static final String EQUALS = "=";
    public static final String LIKE = "LIKE";
    public static final String REGEXP_LIKE = "REGEXP_LIKE";

    // the bind values of the clauses built in this thread since the last startValues()
    private static final ThreadLocal<List<Object>> bound = ThreadLocal.withInitial(ArrayList::new);

    private static final Pattern domain_p = Pattern.compile("^[-a-zA-Z0-9_.*?\\\\]+$");
    private static final Pattern number_p = Pattern.compile("^[0-9]+$");

    /** Starts a fresh, empty list of bind values for the current thread. */
    public static void startValues() {
        bound.set(new ArrayList<Object>());
    }

    /** The bind values of the clauses built in the current thread since startValues(), in order. */
    public static List<Object> getValues() {
        return Collections.unmodifiableList(bound.get());
    }

    /**
     * Builds the clause for a text field.
     *
     * @param type         STRING, DOMAIN_NAME or LOG_NAME
     * @param table        the table or view to select ids from
     * @param column       the column (or expression, e.g. "lower(owner)") to compare
     * @param expression   the search value as the user typed it
     * @param display_name the field name used in error messages
     * @param filter       adjusts the value before it is bound
     * @throws Exception if the value is empty or not valid for the type
     */
    public static String parseField(String type, String table, String column, String expression,
                                    String display_name, NetDBPostFilter filter) throws Exception {
        String value = (expression == null) ? "" : expression.trim();
        if (value.length() == 0) {
            throw new Exception(label(display_name, column) + ": no search value given.");
        }

        if (value.length() > 2 && value.startsWith("/") && value.endsWith("/")) {
            value = filter.field_filter(REGEXP_LIKE, type, column, value.substring(1, value.length() - 1));
            return clause(table, "REGEXP_LIKE(" + column + ", ?, 'i')", value);
        }

        if (DOMAIN_NAME.equals(type) && !domain_p.matcher(value).matches()) {
            throw new Exception(label(display_name, column) + ": \"" + value + "\" is not a domain name.");
        }
        if ((DOMAIN_NAME.equals(type) || LOG_NAME.equals(type)) && value.endsWith(".")) {
            value = value.substring(0, value.length() - 1); // "host.edu." is "host.edu"; ".." is "."
        }

        boolean like = has_wildcard(value);
        value = filter.field_filter(like ? LIKE : EQUALS, type, column, value);
        if (like) {
            return clause(table, column + " LIKE ? ESCAPE '\\'", sql_value(value, true));
        }
        return clause(table, column + " = ?", sql_value(value, false));
    }

    /**
     * Builds the clause for an IP address field; the builder turns the value into the predicate.
     *
     * @param type the field type (unused; callers pass STRING)
     * @throws Exception naming display_name if the value is not an address, prefix, range or pattern
     */
    public static String buildField(String type, String table, String column, String expression,
                                    String display_name, IPAddressSQLBuilder builder) throws Exception {
        String value = (expression == null) ? "" : expression.trim();
        List<Object> values = new ArrayList<Object>();
        String predicate;
        try {
            predicate = builder.predicate(column, value, values);
        } catch (Exception e) {
            throw new Exception(label(display_name, column) + ": \"" + value + "\": " + e.getMessage());
        }
        return clause(table, predicate, values.toArray());
    }

    /**
     * Builds the clause "column = ?" for a whole, non-negative number.
     *
     * @throws Exception naming display_name if the value is not a number
     */
    public static String parseIntField(String table, String column, String expression, String display_name)
            throws Exception {
        String value = (expression == null) ? "" : expression.trim();
        if (!number_p.matcher(value).matches()) {
            throw new Exception(label(display_name, column) + ": \"" + value + "\" is not a number.");
        }
        BigInteger n = new BigInteger(value);
        return clause(table, column + " = ?", (n.bitLength() < 32) ? (Object) Integer.valueOf(n.intValue()) : n);
    }

    // the sub-query around a predicate; its values are added to the thread's list
    private static String clause(String table, String predicate, Object... values) {
        Collections.addAll(bound.get(), values);
        return " ( SELECT id FROM " + table + " WHERE " + predicate + " ) ";
    }

    private static String label(String display_name, String column) {
        return (display_name != null) ? display_name : column;
    }

    // true if the value holds a '*' or '?' that is not escaped
    private static boolean has_wildcard(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (escapes(value, i)) {
                i++;
            } else if (c == '*' || c == '?') {
                return true;
            }
        }
        return false;
    }

    // true if the character at i is a '\' that escapes the next character
    private static boolean escapes(String value, int i) {
        return value.charAt(i) == '\\' && i + 1 < value.length() && "*?\\".indexOf(value.charAt(i + 1)) >= 0;
    }

    /**
     * The value to bind: escapes resolved, and for LIKE '*' and '?' turned into '%' and '_' while
     * the literal '%', '_' and '\' are escaped with '\'.  E.g. "a_b*" gives "a\_b%".
     */
    private static String sql_value(String value, boolean like) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            boolean escaped = escapes(value, i);
            char c = escaped ? value.charAt(++i) : value.charAt(i);
            if (like && !escaped && c == '*') {
                sb.append('%');
            } else if (like && !escaped && c == '?') {
                sb.append('_');
            } else if (like && "%_\\".indexOf(c) >= 0) {
                sb.append('\\').append(c);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
