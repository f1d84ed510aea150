/*
 * A DNS name record of type CNAME built on Name. Every constructor passes its arguments straight
 * to Name. extract fills an alias from a Hashtable of raw data. reserve and unreserve pass the
 * CNAME type to Name's versions.
 */
package stanford.netdb;

import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class Alias extends stanford.netdb.Name<Alias> {

    public static String template_name = "templates/toString/alias.tmpl";
    private static final long serialVersionUID = 1L;
    /**
     * A shared empty instance built with the no-argument constructor.
     */
    protected static final Alias EMPTY = new Alias();
    private static final String DNS_TYPE = "CNAME";

    protected Alias() { super(); }
    public Alias(String alias) { super(alias); }
    public Alias(String alias, String hostname) { super(alias, hostname); }
    protected Alias(NetDB_Datastore ds) { super(ds); }
    public Alias(NetDB_Datastore ds, String alias) { super(ds, alias); }
    public Alias(NetDB_Datastore ds, String alias, String hostname) { super(ds, alias, hostname); }

    /**
     * Gives Name the record type it works with for this subclass.
     */
    protected String dns_type() {
        return DNS_TYPE;
    }

    //Overridden initialize_member_data() method.
    protected void initialize_member_data() {
        super.initialize_member_data();
    }

    //Overridden flag_field_as_defined() method.
    protected void flag_field_as_defined(Field field) {
        super.flag_field_as_defined(field);
    }

    //Overridden clear_default_member_data() method.
    protected void clear_default_member_data() {
        super.clear_default_member_data();
    }

    public String toString(NetDB.FORMAT format, Boolean header) throws Exception { return Name.toString(format, template_name, "alias", this, header); }

    /**
     * The alias is flagged as system-created before its fields are filled from the data.
     */
    protected static Alias extract(NetDB_Datastore ds, Hashtable data) {
        Alias alias = new Alias(ds);
        alias.flag_as_system_created();
        alias.extract(data);
        return alias;
    }

    /**
     * Null data leaves the alias unchanged. super.extract takes the keys it knows, and any key
     * still left is reported under the label "Alias.extract".
     */
    protected Alias extract(Hashtable data) {
        if ( data == null ) return this;
        super.extract(data);
        NetDB.unhandled_keys(data, "Alias.extract");
        return this;
    }

    /**
     * Both reserve and unreserve pass CNAME so Name acts on this record type.
     */
    public Alias reserve(NetDB_Datastore ds) throws Exception, No_Datastore_Defined, Insufficient_Information { return super.reserve(ds, DNS_TYPE); }
    public Alias unreserve(NetDB_Datastore ds) throws Exception, No_Datastore_Defined, Insufficient_Information { return super.unreserve(ds, DNS_TYPE); }
}
