/*
 * Records one logged change to a database record: when it happened, which action, the type and id
 * of the affected record, its names and addresses, a node state and the acting user. The protected
 * setters return this so calls can chain, and the public getters throw Data_Missing while a field
 * still holds a NetDB "unset" sentinel. initialize_member_data installs those sentinels,
 * flag_field_as_defined turns one field's sentinel into null, and clear_default_member_data turns
 * all of them into null. An entry cannot complete itself from the datastore, but load_record can
 * build the record the entry refers to.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.exceptions.Data_Missing;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;

public class Log_Entry extends NetDB {

  /**
   * Template path handed to NetDB.toString when an entry is formatted.
   */
  public static String template_name = "templates/toString/log_entry.tmpl";

  //Log Entry Records
  ////////////////////////////////////
  public enum ACTION {
      INSERT("cb.i.Add","insert"), 
      DELETE("cb.i.Delete", "delete"), 
      UPDATE("cb.i.Update","update");

    //Field variables
    //////////////////
    String fs_field = "";
    String fs_value = "";


    //Functions
    /////////////
    ACTION(String f, String v) { this.fs_field = f; this.fs_value = v; }

    //Accessors
    /////////////
    protected String fs_field() { return fs_field; }
    protected String fs_value() { return fs_value; }


    //Print
    /////////////
    public String toString() { return fs_value; }


    //Factory
    /////////////
    public static ACTION find(String a) {
      ACTION action = null;

      if ( (ACTION.INSERT.fs_value().equals(a)) ||
           (ACTION.INSERT.fs_field().equals(a)) ) { action = INSERT; }
      else if ( (ACTION.DELETE.fs_value().equals(a)) ||
           (ACTION.DELETE.fs_field().equals(a)) ) { action = DELETE; }
      else if ( (ACTION.UPDATE.fs_value().equals(a)) ||
           (ACTION.UPDATE.fs_field().equals(a)) ) { action = UPDATE; }

      return action;
    }

  }


  /**
   * The kind of record a log entry points to; each constant has a lowercase stored form and a
   * capitalized display form that toString prints. GROUP is stored as "owner".
   */
  public enum RECORD_TYPE {
      ADMIN_TEAM("admin_team","Admin Team"), 
      DOMAIN("domain","Domain"), 
      NETWORK("network","Network"),
      NODE("node","Node"),
      GROUP("owner","Owner"),
      USER("user","User");

    //Field variables
    //////////////////
    String fs_value = "";
    String display_value = "";


    //Functions
    /////////////
    RECORD_TYPE(String v, String d) { this.fs_value = v; this.display_value = d; }

    //Accessors
    /////////////
    public String fs_value() { return fs_value; }
    protected String display_value() { return display_value; }


    //Print
    /////////////
    public String toString() { return display_value; }


    //Factory
    /////////////
    public static RECORD_TYPE find(String r) {
      RECORD_TYPE rt = null;

      if ( (ADMIN_TEAM.fs_value().equals(r)) ||
           (ADMIN_TEAM.display_value().equals(r)) ) { rt = ADMIN_TEAM; }
      else if ( (DOMAIN.fs_value().equals(r)) ||
                (DOMAIN.display_value().equals(r)) ) { rt = DOMAIN; }
      else if ( (NETWORK.fs_value().equals(r)) ||
                (NETWORK.display_value().equals(r)) ) { rt = NETWORK; }
      else if ( (NODE.fs_value().equals(r)) ||
                (NODE.display_value().equals(r)) ) { rt = NODE; }
      else if ( (GROUP.fs_value().equals(r)) ||
                (GROUP.display_value().equals(r)) ) { rt = GROUP; }
      else if ( (USER.fs_value().equals(r)) ||
                (USER.display_value().equals(r)) ) { rt = USER; }

      return rt;
    }

  }

  private static final long serialVersionUID = 1L;


  //Member data
  //////////////////////////////////////////
  private Integer internal_id = null;
  private NetDB_Datastore datastore = null;


  /**
   * These fields hold a real value, null, or a NetDB sentinel meaning not loaded; getters tell the
   * sentinel apart by reference.
   */
  private Timestamp date_of_action = null;
  private Integer record_id = null;
  private State node_state = null;
  private Person user = null;

  private RECORD_TYPE record_type = null;
  private ACTION action = null;
  /**
   * These start as empty vectors; initialize_member_data swaps in sentinels only when they are
   * null.
   */
  private Vector<String> record_names = new Vector<String>();
  private Vector<IPaddress> ip_addresses = new Vector<IPaddress>();



  //Functions
  //////////////////////////////////////////
  protected Log_Entry(NetDB_Datastore ds, Integer i) {
    datastore = ds;
    internal_id = i;
  }

  /**
   * Null when the entry was constructed without an id.
   */
  public String handle() {
    if (internal_id != null) { return internal_id.toString(); }
    return null;
  }

  //Get a log entries data
  public Timestamp date() throws Data_Missing {
    has_data(date_of_action, NetDB.unset_timestamp, "date_of_action");
    return date_of_action;
  }

  /**
   * Returns the stored vector itself, so callers see later additions.
   */
  public Collection<String> record_name() throws Data_Missing {
    has_data(record_names, NetDB.unset_string_vector, "record_names");
    return record_names;
  }

  public Integer recordID() throws Data_Missing { return record_id(); }
  public Integer record_id() throws Data_Missing {
    has_data(record_id, NetDB.unset_integer, "record_id");
    return record_id;
  }

  /**
   * Unlike the sentinel-checked getters, this getter and action() throw when the field is null.
   */
  public RECORD_TYPE record_type() throws Data_Missing {
    has_data(record_type, null, "record_type");
    return record_type;
  }

  public Collection<IPaddress> IP_address() throws Data_Missing { return ip_address(); }
  /**
   * Sorts the stored vector in place with the IPaddress.ZERO comparator on every call, so the
   * returned collection and later reads keep that order.
   */
  public Collection<IPaddress> ip_address() throws Data_Missing {
      has_data(ip_addresses, NetDB.unset_ip_vector, "ip_addresses");
      Collections.sort(ip_addresses, IPaddress.ZERO);
      return ip_addresses;
  }

  public State node_state() throws Data_Missing {
    has_data(node_state, NetDB.unset_state, "node_state");
    return node_state;
  }

  public Person user() throws Data_Missing {
    has_data(user, NetDB.unset_person, "user");
    return user;
  }

  /**
   * Any exception from the lookup, including a NullPointerException when user is null, is logged
   * at finest level and yields an empty string instead of propagating.
   */
  public String user_name() {
    String name = "";
    try { name = user.name(); }
    catch (Exception e) { datastore.logger().finest(
      "An exception was ignored while fetching the user name:\n" + 
      Exception_Formatter.stack_trace(e)); }
    return name;
  }

  public String user_netID() { return user_netid(); }
  /**
   * Follows the same rule as user_name and returns "" on any failure.
   */
  public String user_netid() {
    String netid = "";
    try { netid = user.netid(); }
    catch (Exception e) { datastore.logger().finest(
      "An exception was ignored while fetching the user netid: \n" + 
      Exception_Formatter.stack_trace(e)); }
    return netid;
  }

  public ACTION action() throws Data_Missing {
    has_data(action, null, "action");
    return action;
  }

  //Verifies the necessary data is available (or throws an exception)
  private void has_data(Object o, Object current_value, String name) throws Data_Missing {
    if (o == current_value) { throw new Data_Missing("'" + name + "' is not available."); }
  }


  //Set a log entries data
  protected Log_Entry date(Timestamp d) { date_of_action = d; return this; }

  protected Log_Entry add_record_name(String a) {
    // The sentinel is a static shared object, so it is replaced with a fresh vector rather than
    // added to.
    if (record_names == NetDB.unset_string_vector) { record_names = new Vector<String>(); }
    // Duplicate names are dropped, compared with equals.
    if (!record_names.contains(a)) { record_names.add(a); }
    return this;
  }

  protected Log_Entry record_id(Integer r_id) { record_id = r_id; return this; }
  protected Log_Entry record_type(RECORD_TYPE rec_type) { record_type = rec_type; return this; }

  //Adds an address to an address collection
  protected Log_Entry add_ip_address(IPaddress a) {
    // Replaces the sentinel for the same reason as add_record_name.
    if (ip_addresses == NetDB.unset_ip_vector) { ip_addresses = new Vector<IPaddress>(); }

    // Linear search with equals; an address already present is not added again.
    Boolean found = false;
    for (IPaddress item : ip_addresses) {
      if (item.equals(a)) { found = true; break; }
    }

    if (!found) { ip_addresses.add(a); }
    return this;
  }


  protected Log_Entry node_state(State s) { node_state = s; return this; }
  /**
   * Builds the Person from the given name against this entry's datastore.
   */
  protected Log_Entry user(String n) { user = new Person(datastore, n); return this; }
  protected Log_Entry action(ACTION a) { action = a; return this; }

  //Fetches a cascadeable record from the database
  private Lockable load_record() throws Exception { return load_record(false); }
  /**
   * Builds an empty object of the class matching record_type, gives it record_id, locks it only
   * when lock is true, then completes it. If record_type is null no branch matches, record stays
   * null, and the id call throws NullPointerException.
   */
  private Lockable load_record(Boolean lock) throws Exception {
    Lockable record = null;

    if (record_type == RECORD_TYPE.ADMIN_TEAM) {
        record = new Admin_Team(datastore);
    }
    else if (record_type == RECORD_TYPE.DOMAIN) {
        record = new Domain(datastore);
    }
    else if (record_type == RECORD_TYPE.NETWORK) {
        record = new Network(datastore);
    }
    else if (record_type == RECORD_TYPE.NODE) {
        record = new Node(datastore);
    }
    else if (record_type == RECORD_TYPE.GROUP) {
        record = new Group(datastore);
    }
    else if (record_type == RECORD_TYPE.USER) {
        record = new User(datastore);
    }

    record.id(record_id);
    if (lock) { record.lock_record(); }
    record.complete_object();

    return record;
  }


  //Prints a log entry
  public String toString(NetDB.FORMAT format, Boolean brief) throws Exception {
    // Renders through the shared template under the name "log_entry"; brief is passed straight
    // through to NetDB.toString.
    return NetDB.toString(format, Log_Entry.template_name, "log_entry", this, brief);
  }

  //No Database Interaction Required
  protected Log_Entry complete_object() throws Exception, No_Datastore_Defined, Insufficient_Information {
    // Always throws Not_Implemented, so an entry's fields must be filled through the setters.
    throw new Not_Implemented("This class cannot be completed.");
  }

  //Initialize Member Data with NetDB-Specific member-data
  protected void initialize_member_data() {
    // Each sentinel is installed only where the field is null, so values already set survive.
    if (date_of_action == null) { date_of_action = NetDB.unset_timestamp; }
    if (record_id == null) { record_id = NetDB.unset_integer; }
    if (node_state == null) { node_state = NetDB.unset_state; }
    if (user == null) { user = NetDB.unset_person; }

    if (record_names == null) { record_names = NetDB.unset_string_vector; }
    if (ip_addresses == null) { ip_addresses = NetDB.unset_ip_vector; }
  }

  //Transition a member data from an undefined state to a known state
  protected void flag_field_as_defined(Field field) {
    // Only the named field is touched, and only if it still holds its sentinel; record_type and
    // action have no sentinel and no case here.
    if (field == Field.DATE_OF_ACTION) {
      if (date_of_action == NetDB.unset_timestamp) { date_of_action = null; }
    }
    else if (field == Field.ID) {
      if (record_id == NetDB.unset_integer) { record_id = null; }
    }
    else if (field == Field.STATE) {
      if (node_state == NetDB.unset_state) { node_state = null; }
    }
    else if (field == Field.USER) {
      if (user == NetDB.unset_person) { user = null; }
    }
    else if (field == Field.NAME) {
      if (record_names == NetDB.unset_string_vector) { record_names = null; }
    }
    else if (field == Field.ADDRESS) {
      if (ip_addresses == NetDB.unset_ip_vector) { ip_addresses = null; }
    }
  }

  //Return any default values to an empty value
  protected void clear_default_member_data() {
    // Unlike initialize_member_data, this only turns sentinels into null and never overwrites a
    // real value.
    if (date_of_action == NetDB.unset_timestamp) { date_of_action = null; }
    if (record_id == NetDB.unset_integer) { record_id = null; }
    if (node_state == NetDB.unset_state) { node_state = null; }
    if (user == NetDB.unset_person) { user = null; }

    if (record_names == NetDB.unset_string_vector) { record_names = null; }
    if (ip_addresses == NetDB.unset_ip_vector) { ip_addresses = null; }
  }

  /**
   * Log entries report no single-value attributes.
   */
  public String single_value_attributes() { return ""; }
}
