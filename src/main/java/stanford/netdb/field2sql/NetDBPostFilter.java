package stanford.netdb.field2sql;

import java.util.regex.Pattern;

/**
 * Adjusts each search value just before Field2SQL binds it.  Subclass it and override
 * field_filter to treat a column specially (Full_Search does so for custom fields and DHCP options).
 */
public class NetDBPostFilter {

    /** Columns compared in lower case because they are wrapped in lower(...), e.g. "lower(owner)". */
    protected static final Pattern column1_p = Pattern.compile("^\\s*lower\\s*\\(.*\\)\\s*$", Pattern.CASE_INSENSITIVE);

    /** Columns that hold lower-case text already, named "..._lc", e.g. "fullname_lc". */
    protected static final Pattern column2_p = Pattern.compile("^.*_lc\\s*$", Pattern.CASE_INSENSITIVE);

    public NetDBPostFilter() {
    }

    /**
     * Returns the value to bind for one search value.  This lower-cases the value for lower-case
     * columns (column1_p, column2_p), except for a regular expression, which would change meaning
     * ("\S" is not "\s").  Wildcards and escapes are still in their user form ("*", "?", "\*")
     * and '=' is passed unchanged.
     *
     * @param op     Field2SQL.EQUALS, Field2SQL.LIKE or Field2SQL.REGEXP_LIKE
     * @param type   the field type, e.g. Field2SQL.STRING
     * @param column the column searched, e.g. "lower(owner)"
     * @param value  the search value, trimmed
     */
    public String field_filter(String op, String type, String column, String value) {
        if (!op.equals(Field2SQL.REGEXP_LIKE) && (column1_p.matcher(column).matches() || column2_p.matcher(column).matches())) {
            value = value.toLowerCase();
        }
        return value;
    }
}
