package stanford.netdb;

import java.util.Collection;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;

/**
 * A class to simplify searching the logs
 */
public class Log
    extends NetDB
{
    /**
     * A search-only entry point. The record hooks below are empty or refuse to run.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Does a complete log search on the default datastore
     * 
     * @param spec Log_Search_Parameters
     * @return Collection<Log_Entry>
     * @throws Exception
     */
    public static Collection<Log_Entry> full_search(Log_Search_Parameters spec) throws Exception {
        return full_search(default_datastore(), spec);
    }

    /**
     * Does a complete log search on the given datastore
     * 
     * @param spec Log_Search_Parameters
     * @return Collection<Log_Entry>
     * @throws Exception
     */
    public static Collection<Log_Entry> full_search(NetDB_Datastore datastore, Log_Search_Parameters spec) throws Exception {
        // The search itself lives in the parameter object. A null spec throws here.
        return spec.search(datastore);
    }
    
    //********************************************************************
    
    @Override
    protected void initialize_member_data() {
    }

    @Override
    protected void clear_default_member_data() {
    }

    @Override
    protected void flag_field_as_defined(Field tag) {
    }

    @Override
    protected Log complete_object() throws Exception, No_Datastore_Defined, Insufficient_Information {
        // Always throws, because a log search result has no single record to complete.
        throw new Not_Implemented("This class cannot be completed.");
    }

    @Override
    public String handle() {
        // There is no handle, so the empty string is returned for every instance.
        return "";
    }

    @Override
    public String single_value_attributes() {
        return "";
    }

    @Override
    public String toString(FORMAT format, Boolean pretty_print) throws Exception {
        return "";
    }

}
