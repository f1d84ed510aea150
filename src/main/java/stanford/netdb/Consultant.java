/*
 * A Person extended with a primary flag for the consultant role. The copy constructors copy the
 * person's fields and id, then set primary. An unset primary moves between null and
 * NetDB.unset_boolean as member data is initialized, flagged or cleared. Loading and committing
 * always throw Not_Implemented.
 */
package stanford.netdb;

import java.util.Hashtable;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;

//!!! We might want to move the Admin_Pair information to Person.
public class Consultant extends Person {

    public static String template_name = "templates/toString/consultant.tmpl";
    private static final long serialVersionUID = 1L;
    /**
     * null means not set. initialize_member_data swaps null for NetDB.unset_boolean, and the flag
     * and clear methods swap that back to null.
     */
    private Boolean primary = null;

    public Consultant() { super(); init(); }
    public Consultant(Person person, Boolean primary) {
        super(person.reg_id, person.dir_id, person.name, person.last_name, person.phone, person.email, person.netid, person.active);
        id = person.id;
        init(primary);
    }
    public Consultant(NetDB_Datastore ds) { super(ds); init(); }
    public Consultant(NetDB_Datastore ds, Person person, Boolean primary) {
        super(ds, person.reg_id, person.dir_id, person.name, person.last_name, person.phone, person.email, person.netid, person.active);
        id = person.id;
        init(primary);
    }
    /**
     * The no-argument and datastore constructors start with primary FALSE. The copy constructors
     * pass the caller's value, and a null there leaves primary null.
     */
    protected void init() { init(false); } 
    private void init(Boolean primary) { if ( primary != null ) primary(primary); }

    /**
     * primary is run through internal_complete with the unset marker and its field name before
     * being returned.
     */
    public Boolean is_primary() throws Exception, No_Datastore_Defined, Insufficient_Information { internal_complete(primary, NetDB.unset_boolean, "primary"); return primary; }
    public String handle() { return super.handle(); }

    public Consultant primary(Boolean bool_primary) {
        primary = bool_primary;
        return this;
    }

    public Consultant set_primary() { return primary(true); }
    public Consultant clear_primary() { return primary(false); }


    public String single_value_attributes() {
        return super.single_value_attributes() + " " + primary;
    }


    //Overridden initialize_member_data() method.
    protected void initialize_member_data() {
        super.initialize_member_data();
        if ( primary == null ) primary = NetDB.unset_boolean;
    }

    //Overridden flag_field_as_defined() method.
    protected void flag_field_as_defined(Field field) {
        super.flag_field_as_defined(field);
        // The test is by reference, so only the unset_boolean instance itself is turned back into
        // null.
        if ( field == Field.PRIMARY ) if ( primary == NetDB.unset_boolean ) primary = null;
    }

    //Overridden clear_default_member_data() method.
    protected void clear_default_member_data() {
        super.clear_default_member_data();
        if ( primary == NetDB.unset_boolean ) primary = null;
    }

    public String toString(NetDB.FORMAT format, Boolean header) throws Exception { return Person.toString(format, template_name, "consultant", this, header); }

    /**
     * Example: a consultant named "Ops" who is primary gives "Ops*".
     */
    public String name_and_primary_string() throws Exception { String output = name(); if ( is_primary() ) output += "*"; return output; }

    /**
     * Unlike Alias.extract, the system-created flag is set after the data is read.
     */
    protected static Consultant extract(NetDB_Datastore ds, Hashtable data) {
        Consultant consultant = new Consultant(ds);
        consultant.extract(data);
        consultant.flag_as_system_created();
        return consultant;
    }

    /**
     * "primary?" is removed after it is read, so unhandled_keys reports only keys that neither
     * this class nor Person used.
     */
    protected Consultant extract(Hashtable data) {
        if ( data == null ) return this;
        super.extract(data);
        primary( (Boolean) data.get("primary?") );
        data.remove("primary?");
        NetDB.unhandled_keys(data, "Consultant.extract");
        return this;
    }

    protected void load_object(NetDB_Datastore ds, String search_parameter) throws Not_Implemented { throw new Not_Implemented("This class cannot currently be loaded."); }

    public Person commit(NetDB_Datastore ds) throws Not_Implemented { throw new Not_Implemented("This class cannot currently be committed."); }
}
