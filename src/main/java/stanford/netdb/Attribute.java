/*
 * An abstract base for values that compare either by a unique identifier or by a string of their
 * single-value attributes, chosen through COMPARISON_TYPE. sort_comparator returns null unless a
 * subclass overrides it.
 */
package stanford.netdb;

import java.io.Serializable;
import java.util.Comparator;

import stanford.netdb.logging.NetDB_Logger;

public abstract class Attribute <T> extends NetDB_Logger implements Comparable <T>, Comparator <T>, Serializable {

    public enum COMPARISON_TYPE { UNIQUE_IDENTIFER, SINGLE_VALUES };

    public abstract String unique_identifier();

    public Comparator<T> sort_comparator() { return null; }

    public abstract String single_value_attributes();

    public abstract int compare(Attribute<T> attribute);
    public abstract int compare(Attribute<T> attribute, COMPARISON_TYPE comparison_type);
}
