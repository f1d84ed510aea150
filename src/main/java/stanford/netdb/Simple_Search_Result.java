package stanford.netdb;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A class representing a search result encountered when conducting simple searches. 
 *
 * @param <T>
 * This class is generic. If you want to subclass this class, then create a class declaration that resembles the following --
 *     public class A extends Simple_Search_Result<A>
 */
public class Simple_Search_Result<T extends Simple_Search_Result> implements Comparable<T>, Comparator<T>, Serializable  {
    private static final long serialVersionUID = 1L;

    /**
     * An enum which can be used to communicate the type of query being performed
     */
    public enum SEARCH_TYPE {
        NAME("name"),
        IP("ip"),
        HARDWARE_ADDRESS("hw");

        private String value = null;

        SEARCH_TYPE( String value ) {
            this.value = value;
        }

        @Override
        public String toString() {
            // This returns the short query value, for example HARDWARE_ADDRESS gives "hw".
            return value;
        }
    }

    // name of attribute which can be used to define a uniqueness constraint among these results
    private String handle = "";

    /**
     * The Simple_Search_Result object cannot be directly instantiated, because it provides
     * no way of initializing the handle.
     */
    protected Simple_Search_Result() {
        // do nothing, stub
    }

    /**
     * Only sub-classes have access to this constructor, which takes as an argument
     * the raw handle string (id, name), which can be used to retrieve the object
     * from the database.
     *
     * @param handle
     */
    protected Simple_Search_Result(String handle)  {
        handle(handle);
    }


    /**
     * The handle -- i.e. the set of primary keys -- which uniquely identifies this object
     * in the database
     *
     * @return
     * the unique result_handle (concatenated primary key)
     *
     */
    public String handle()  {
        return this.handle;
    }

    /**
     * A null handle is accepted. compareTo() treats a null handle on this object as "".
     */
    protected void handle(String handle)  {
        this.handle = handle;
    }

    /**
     * Compares the handles of this result and the given result, ignoring case
     *
     * @param result
     * the object to which this object will be compared
     *
     * @return the integer representing the comparison
     */
    @Override
    public int compareTo(T result) {
        String own_handle = "";
        String other_handle = "";

        // A null handle on this object compares as "", so it sorts before any non-empty handle.
        if ( this.handle() != null) {
            own_handle =  this.handle();
        }

        // A null argument counts as an empty handle. For example, a result with handle "a"
        // compared to null is positive.
        if ( result != null && result.handle() != null ) {
            other_handle = result.handle();
        }

        // Both handles are lowercased first, so "ABC" and "abc" compare as 0 and "Abc" sorts
        // before "abd".
        return ( own_handle.toLowerCase().compareTo( other_handle.toLowerCase()) );
    }

    /**
     * Compares two results by their handles, ignoring case.
     *
     * @param result_a the result to which result_b will be compared
     * @param result_b the result that will be compared to result_a
     *
     * @return an integer indicating the lexical order of these two queries, ignoring case.
     */
    @SuppressWarnings("unused")
    @Override
    public int compare(T result_a, T result_b ) {
        if ( result_a != null ) {
            return result_a.compareTo( result_b );
        }
        else if ( result_b != null ) {
            // The reversed comparison is negated so the order stays consistent. With a null and b
            // = "x", b.compareTo(null) is positive, so compare(null, b) is negative.
            return -result_b.compareTo( result_a );
        }
        else {
            // Two nulls compare as equal.
            return 0;
        }
    }
}
