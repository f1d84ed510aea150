package stanford.netdb;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * This is a base class for any class that will be found in a datastore
 * <p>
 * <b>Note on Comparisons:</b>
 * All public methods that take as a parameter an instance of a <b>Record</b>
 * class or subclass <u>should</u> check to see that the <b>handle()</b>
 * method returns a non-<b>null</b> and non-<b>__unset__</b> value.  This
 * value should then be used for comparison
 * purposes.  If <b>handle()</b> returns a <b>null</b> or <b>__unset__</b>
 * value, and the class is unable to determine an <b>id</b> for the record,
 * then method should throw the <b>Insufficient_Information</b> exception.
 *
 */
public abstract class Record<T extends Record> extends NetDB<T> {

    /**
     * The constructor that will initialize the Record with the default datastore
     */
    protected Record() {
        super();
    }

    /**
     * The constructor that will initialize the Record with a user-provided datastore
     *
     * @param nd the specified NetDB_Datastore object
     */
    protected Record( NetDB_Datastore nd ) {
        super( nd );
    }

    /**
     * A stub which will be implemented by sub-classes
     *
     * @param handle the value that can be used to retrieve this object from the datastore
     * (this can be an id, a name, or some other handle value).
     * @throws Exception if there is an issue retrieving the object from the database
     * @throws Not_Implemented if the subclass does not support loading
     * @throws No_Datastore_Defined if no datatstore has been defined to load this
     * object
     * @throws Insufficient_Information if there is insufficient information
     * to determine what object should be retrieved.
     */
    protected abstract void load_object( String handle ) throws Exception, Not_Implemented, No_Datastore_Defined, Insufficient_Information;

    /**
     * @see NetDB#complete_object
     */
    @Override
    protected T complete_object() throws Exception, Not_Implemented, No_Datastore_Defined, Insufficient_Information {
        // loading by handle fills in the missing data
        load_object( handle() );

        // This cast is unchecked. It holds because each subclass passes itself as T, for example
        // Privilege extends Record<Privilege>.
        return (T) this;
    }

    /**
     * Commits this Record to this object's datastore
     *
     * @return if successful, this object. null otherwise.
     *
     * @throws Insufficient_Information if this object does not have enough information to commit itself to the proper datastore
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined
     * @throws Not_Implemented If the Backend class does not support inserting of this class
     * @throws Exception
     */
    public T commit() throws Exception, Not_Implemented, No_Datastore_Defined, Insufficient_Information {
        // This uses whatever datastore the object holds, so the overload taking a datastore
        // decides how to handle a missing one.
        return commit( this.get_datastore() );
    }

    /**
     * An abstract method which will be implemented by sub-classes.
     * 
     * @param datastore the specified NetDB_Datastore object
     *
     * @return if successful, this object. null otherwise.
     *
     * @throws Insufficient_Information if this object does not have enough information to commit itself to the proper datastore
     * @throws No_Datastore_Defined if no NetDB_Datastore has been defined
     * @throws Not_Implemented If the Backend class does not support inserting of this class
     * @throws Exception
     */
    public abstract T commit( NetDB_Datastore datastore ) throws Exception, Not_Implemented, No_Datastore_Defined, Insufficient_Information;

    /**
     * The default method for deleting a record from this object's datastore
     *
     * @throws Exception
     * @throws No_Datastore_Defined if the datastore variable is null.
     * @throws Insufficient_Information if the object does not have sufficient information to determine which record it represents.
     * @throws Record_Not_Found if this object cannot be found in the specified datastore
     */
    public void delete() throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
        // Same as commit(): the object's own datastore is passed through unchanged.
        delete( this.get_datastore() );
    }

    /**
     * The default delete method that will be implemented by sub-classes
     *
     * @param datastore the specified NetDB_Datastore object
     * 
     * @throws Exception
     * @throws No_Datastore_Defined if the datastore variable is null.
     * @throws Insufficient_Information if the object does not have sufficient information to determine which record it represents.
     * @throws Record_Not_Found if this object cannot be found in the specified datastore
     */
    public abstract void delete( NetDB_Datastore datastore ) throws Exception, No_Datastore_Defined, Insufficient_Information, Record_Not_Found;

    /**
     * @see NetDB#initialize_member_data()
     */
    @Override
    protected void initialize_member_data() {
        // this is a stub -- sub-classes will override it
    }

    /**
     * @see NetDB#flag_field_as_defined(Field field)
     */
    @Override
    protected void flag_field_as_defined( Field field ) {
        // this is a stub -- sub-classes will override it
    }

    /**
     * @see NetDB#clear_default_member_data()
     */
    @Override
    protected void clear_default_member_data() {
        // this is a stub -- sub-classes will override it
    }
}
