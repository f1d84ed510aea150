/*
 * Models a NetDB user record (a Person identity plus defaults, flags, privileges, departments and
 * owning groups) and moves it between Java objects and a NetDB_Datastore. Static load, login,
 * search and delete entry points, and instance commit, lock_record and unlock, each wrap their
 * datastore calls in a transaction: reads are rolled back, and writes are ended only after the
 * whole sequence succeeds. Incoming Hashtables flow through extract, which consumes the keys it
 * knows and leaves the rest for Person.extract and the superclass. Fields start null,
 * initialize_member_data can swap them for NetDB unset sentinels, and getters pass those sentinels
 * to internal_complete before returning. Updates and deletes send the held lock timestamp, so they
 * follow lock_record, while commit's insert branch stores the lock the insert returns.
 */
package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;
import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * The User class represents user records in the NetDB. The User represents
 * a manager of NetDB records.
 */
public class User extends Lockable<User> {

  /**
   * Template path handed to Lockable.toString for rendering; it is public and non-final, so
   * assigning it changes rendering for every User.
   */
  public static String template_name = "templates/toString/user.tmpl";
  private static final long serialVersionUID = 1L;

  /**
   * Numeric record id: null until it is verified, loaded or inserted; verify_or_die fills it from
   * the netid when it is null or NetDB.unset_integer.
   */
  private Integer id = null;

  /**
   * Person carrying the netid and name; handle and netid both read through it, so a User with
   * neither an identity nor an id cannot be resolved.
   */
  private Person identity = null;
  private Domain default_domain = null;
  private Group default_group = null;
  private IPaddress starting_address = null;
  /**
   * Privileges and departments stay null or hold the shared NetDB unset sentinel until the first
   * grant or add; grant_privilege and add_department replace either with a fresh collection before
   * adding.
   */
  private Multi_Value_Attribute<Privilege> privileges = null;
  private Multi_Value_Attribute<Department> departments = null;
  /**
   * The three flags are sent to the datastore as integers through NetDB.boolean_to_integer in
   * commit.
   */
  private Boolean active = null;
  private Boolean all_groups = null;
  private Boolean all_records = null;
  private String comment = null;
  /**
   * Filled only from extracted data or the protected setter; commit never sends it.
   */
  private Timestamp last_login = null;

  /**
   * Default constructor.
   */
  public User () {
    // init with all nulls applies no setter, so the object starts with every field unset.
    init(); }

  /**
   * Constructor.
   * @param identity Necessary identity information like netID.
   * @param active Whether or not this user is active.
   * @param default_domain Default domain for this user.
   */
  public User(Person identity, Boolean active,
	      Domain default_domain){
    init(identity,default_domain,active,all_groups,all_records); }

  /**
   * Constructor.
   * @param identity Necessary identity information like netID.
   * @param active Whether or not this user is active.
   * @param default_domain Default domain for this user.
   * @param default_group Default group for this user.
   * @param starting_address Default starting address for this user.
   * @param all_groups Whether or not this user has access to every group.
   * @param all_records Whether or not this user has access to every record.
   * @param comment Comments about this user record.
   */
  public User(Person identity, Boolean active,
	      Domain default_domain, Group default_group,
	      IPaddress starting_address, Boolean all_groups, Boolean all_records,
	      String comment){
    // Only non-null arguments are applied; a null argument leaves that field as it was.
    init(identity,default_domain,default_group,starting_address,
	 active,all_groups,all_records,comment); }

  // Pseudo datastore constructors.
  public User (NetDB_Datastore ds){
    // The superclass records the datastore; init then applies nothing, leaving the object ready
    // for extract or load_object.
    super(ds);
    init(); }

  public User(NetDB_Datastore ds, Person identity,
	      Boolean active, Domain default_domain){
    super(ds); init(identity,default_domain,active,all_groups,
		    all_records); }

  public User(NetDB_Datastore ds, Person identity, Boolean active,
	      Domain default_domain, Group default_group,
	      IPaddress starting_address, Boolean all_groups, Boolean all_records,
	      String comment){
    super(ds); init(identity,default_domain,default_group,starting_address,
		    active,all_groups,all_records,comment); }

  protected User(NetDB_Datastore ds, int id) 
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found { 
    // The Person is given the same numeric id and then loaded with an empty handle, so the id is
    // what identifies it; any load failure propagates out of this constructor.
    super(ds); this.id = new Integer(id);
    identity = new Person(ds); identity.id(Integer.valueOf(id));
    identity.load_object("");
    flag_as_system_created(); }

  protected User(NetDB_Datastore ds, int id, String netid){
    super(ds);
    Person ident = new Person(ds); ident.netid(netid);
    ident.flag_as_system_created();
    // A negative id builds the Person but discards it, leaving both id and identity unset; an id
    // of zero or more attaches both without a datastore lookup.
    if ( id >= 0 ){
      // Use it in a pseudo object.
      this.id = Integer.valueOf(id); identity(ident); }
    flag_as_system_created(); }

  private void init(){
    init(null,null,null,null,null,null,null,null); }

  private void init(Person identity, Domain default_domain,
		    Boolean active, Boolean all_groups,
		    Boolean all_records){
    init(identity,default_domain,null,null, active, all_groups,
	 all_records, null); }

  private void init(Person identity, Domain default_domain,
		    Group default_group, IPaddress starting_address,
		    Boolean active, Boolean all_groups,
		    Boolean all_records, String comment){
    // Each setter runs only for a non-null argument, so init never clears a field that is already
    // set.
    if ( identity != null ){
      identity(identity); }
    if ( default_domain != null ){
      default_domain(default_domain); }
    if ( default_group != null ){
      default_group(default_group); }
    if ( starting_address != null ){
      starting_address(starting_address); }
    if ( active != null ){
      active(active); }
    if ( all_groups != null ){
      all_groups(all_groups); }
    if ( all_records != null ){
      all_records(all_records); }
    if ( comment != null ){
      comment(comment); } }

  /***************************************************************************
   * Gets.                                                                   *
   ***************************************************************************/
  public Integer id() throws Exception, No_Datastore_Defined,
                             Insufficient_Information {
    // Resolves the netid through handle() first; an id already held is returned unchanged,
    // otherwise the datastore verifies the netid and supplies the id.
    verify_or_die(); return id; }

  public Person identity() throws Exception, No_Datastore_Defined,
                                  Insufficient_Information {
    // Each getter passes its field, that field's unset sentinel and a name to internal_complete,
    // and reads the field only after that call.
    internal_complete(identity,NetDB.unset_person,"identity");
    return identity;
  }

  public String name() throws Exception, No_Datastore_Defined,
                              Insufficient_Information {
    // name and netid complete the identity field first, then delegate to the Person.
    internal_complete(identity,NetDB.unset_person,"identity.name");
    return identity.name(); }

  public String netID() throws Exception, No_Datastore_Defined,
			       Insufficient_Information {
    return netid(); }

  public String netid() throws Exception, No_Datastore_Defined,
			       Insufficient_Information {
    internal_complete(identity,NetDB.unset_person,"identity.netid");
    return identity.netid();
  }

  public Domain default_domain() throws Exception, No_Datastore_Defined,
					Insufficient_Information {
    internal_complete(default_domain,NetDB.unset_domain,"default_domain");
    return default_domain; }

  public Group default_group() throws Exception, No_Datastore_Defined,
				      Insufficient_Information {
    internal_complete(default_group,NetDB.unset_group,"default_group");
    return default_group; }

  public IPaddress starting_address() throws Exception, No_Datastore_Defined,
					    Insufficient_Information {
    internal_complete(starting_address,NetDB.unset_address,"starting_address");
    return starting_address; }

  public Boolean active() throws Exception, No_Datastore_Defined,
				 Insufficient_Information {
    internal_complete(active,NetDB.unset_boolean,"active");
    return active; }

  public Boolean all_groups() throws Exception, No_Datastore_Defined,
				     Insufficient_Information {
    internal_complete(all_groups,NetDB.unset_boolean,"all_groups");
    return all_groups; }

  public Boolean all_records() throws Exception, No_Datastore_Defined,
				      Insufficient_Information {
    internal_complete(all_records,NetDB.unset_boolean,"all_records");
    return all_records; }

  public String comment() throws Exception, No_Datastore_Defined,
                                 Insufficient_Information {
    internal_complete(comment,NetDB.unset_string,"comment");
    return comment; }

  public Timestamp last_login() throws Exception, No_Datastore_Defined,
                                       Insufficient_Information {
    internal_complete(last_login,NetDB.unset_timestamp,"last_login");
    return last_login; }

  public Collection<Privilege> privileges()
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(privileges,NetDB.unset_mva_privilege,"privileges");
    // After completion the field may still be null or the sentinel; an empty collection is
    // returned in that case, so callers never receive null here.
    if ( privileges == null || privileges == NetDB.unset_mva_privilege ){
      return new Multi_Value_Attribute<Privilege>().all_values(); }
    return privileges.all_values(); }

  public Collection<Department> departments()
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(departments,NetDB.unset_mva_department,"departments");
    // Same fallback as privileges(): a null or sentinel field yields an empty collection.
    if ( departments == null || departments ==NetDB.unset_mva_department ){
      return new Multi_Value_Attribute<Department>().all_values(); }
    return departments.all_values(); }

  /**
   * Recovers the netid for a record known only by id. When the identity is absent or the sentinel,
   * the id is real, and autocomplete allows it, the datastore maps the id to a netid, and a
   * system-created Person holding that id and netid becomes the identity.
   */
  public String handle() throws Exception {
    String transaction = "";
    try {
      // The transaction only reads, so the finally block always rolls it back, even on success.
      transaction = datastore.start_transaction(NetDB.current_method_name());
      if ( (identity == null || identity == NetDB.unset_person) && id != null && id != NetDB.unset_integer &&
	   autocomplete() ){
	String netid = datastore.user().handle(transaction,id);
	identity = new Person(datastore); identity.id(id);
	identity.netid(netid);
	identity.flag_as_system_created(); } }
    finally { datastore.rollback_transaction(transaction); }
    // Falls through to netid(), so with no identity and no resolvable id this ends in
    // internal_complete on the identity field.
    return netid(); }

  /***************************************************************************
   * Sets.                                                                   *
   ***************************************************************************/
  protected User id(Integer id){ this.id = id; return this; }

  /**
   * Setters store the value as given, including null, and return this for chaining.
   */
  public User identity(Person identity){
    this.identity = identity; return this; }

  public User default_domain(Domain default_domain){
    this.default_domain = default_domain; return this; }

  public User default_group(Group default_group){
    this.default_group = default_group; return this; }

  public User starting_address(IPaddress starting_address){
    this.starting_address = starting_address; return this; }

  public User active(Boolean active){ this.active = active; return this; }
  protected User last_login(Timestamp last_login){
    this.last_login = last_login; return this; }

  public User all_groups(Boolean all_groups){
    this.all_groups = all_groups; return this; }

  public User all_records(Boolean all_records){
    this.all_records = all_records; return this; }

  public User comment(String comment){ this.comment = comment; return this; }

  /**
   * Adding goes through Multi_Value_Attribute.add, which decides how a second, equal privilege is
   * handled.
   */
  public User grant_privilege(Privilege privilege){
    if ( privileges == null || privileges == NetDB.unset_mva_privilege ){
      privileges = new Multi_Value_Attribute<Privilege>(); }
    privileges.add(privilege); return this; }

  public User grant_privileges(Collection<Privilege> privileges){
    // Each element goes through grant_privilege, so the lazy creation happens once; a null
    // collection argument throws NullPointerException from the loop.
    for (Privilege pi: privileges){ grant_privilege(pi); }
    return this; }

  public User revoke_privilege(Privilege privilege){
    if ( privileges != null ){ privileges.remove(privilege,true); }
    return this; }

  public User revoke_privileges(Collection<Privilege> privileges){
    for (Privilege pi: privileges){ revoke_privilege(pi); }
    return this; }

  /**
   * Works like grant_privilege: a null or sentinel collection is replaced with a fresh one before
   * the add.
   */
  public User add_department(Department department){
    if ( departments == null || departments == NetDB.unset_mva_department ){
      departments = new Multi_Value_Attribute<Department>(); }
    departments.add(department); return this; }

  public User add_departments(Collection<Department> departments){
    for (Department d: departments){ add_department(d); }
    return this; }

  public User remove_department(Department department){
    if ( departments != null ){ departments.remove(department,true); }
    return this; }

  public User remove_departments(Collection<Department> departments){
    for (Department d: departments){ remove_department(d); }
    return this; }

  public User bind (NetDB_Datastore datastore) throws No_Datastore_Defined {
    // The superclass binds this object, then the privilege and department children are bound to
    // the same datastore.
    super.bind(datastore); bind_children(privileges,datastore);
    bind_children(departments,datastore); return this; }

  public User unbind (){ super.unbind(); unbind_children(privileges);
			 unbind_children(departments); return this; }

  public User unlink () { super.unlink(); unlink_children(privileges);
			  // unlink also forgets the id, so a later verify_or_die must find the record again
			  // through the netid.
			  unlink_children(departments); this.id = null;
			  return this; }

  /***************************************************************************
   * Utilities.                                                              *
   ***************************************************************************/

  public String single_value_attributes(){
    // Joins each nested object's summary and the raw flags with single spaces. Missing objects add
    // empty strings, while null flags and comment print as null. For example, only active true set
    // gives four spaces followed by true null null null.
    String spec ="", dda="", dga="", str="";
    if ( identity != null ){ spec = identity.single_value_attributes(); }
    if ( default_domain != null ){
      dda = default_domain.single_value_attributes(); }
    if ( default_group != null ){
      dga = default_group.single_value_attributes(); }
    if ( starting_address != null ){ str = starting_address.toString(); }
    return spec + " " + dda + " " + dga + " " + str + " " +
      active + " " + all_groups + " " + all_records + " " + comment; }

  protected void initialize_member_data(){
    // After the superclass handles its own members, each field that is still null is replaced with
    // its shared NetDB unset sentinel.
    super.initialize_member_data();
    if ( identity == null ){ identity = NetDB.unset_person; }
    if ( default_domain == null ){ default_domain = NetDB.unset_domain; }
    if ( default_group == null ){ default_group = NetDB.unset_group; }
    if ( starting_address == null ){
      starting_address = NetDB.unset_address; }
    if ( active == null ){ active = NetDB.unset_boolean; }
    if ( all_groups == null ){ all_groups = NetDB.unset_boolean; }
    if ( all_records == null ){ all_records = NetDB.unset_boolean; }
    if ( comment == null ){ comment = NetDB.unset_string; }
    if ( last_login == null ){ last_login = NetDB.unset_timestamp; }
    if ( privileges == null ){ privileges = NetDB.unset_mva_privilege; }
    if ( departments == null ){ departments = NetDB.unset_mva_department; } }

  protected void flag_field_as_defined (Field field){
    // Turns one field's sentinel back into null and leaves any real value untouched. Fields are
    // compared by reference, except comment, which uses equals, so any string equal to the unset
    // string also counts.
    super.flag_field_as_defined(field);
    if ( field == Field.IDENTITY ){
      if ( identity == NetDB.unset_person ){ identity = null; } }
    else if ( field == Field.DEFAULT_DOMAIN ){
      if ( default_domain == NetDB.unset_domain ){ default_domain = null; } }
    else if ( field == Field.DEFAULT_GROUP ){
      if ( default_group == NetDB.unset_group ){ default_group = null; } }
    else if ( field == Field.STARTING_ADDRESS ){
      if ( starting_address == NetDB.unset_address ){
	starting_address = null; } }
    else if ( field == Field.ACTIVE ){
      if ( active == NetDB.unset_boolean ){ active = null; } }
    else if ( field == Field.ALL_GROUPS ){
      if ( all_groups == NetDB.unset_boolean ){ all_groups = null; } }
    else if ( field == Field.ALL_RECORDS ){
      if ( all_records == NetDB.unset_boolean ){ all_records = null; } }
    else if ( field == Field.COMMENT ){
      if ( NetDB.unset_string.equals(comment) ){ comment = null; } }
    else if ( field == Field.LAST_LOGIN ){
      if ( last_login == NetDB.unset_timestamp ){ last_login = null; } }
    else if ( field == Field.PRIVILEGE ){
      if ( privileges == NetDB.unset_mva_privilege ){ privileges = null; } }
    else if ( field == Field.DEPARTMENT ){
      if ( departments == NetDB.unset_mva_department ){ departments = null; } }
  }

  /**
   * The same swap as flag_field_as_defined, applied to every field at once.
   */
  protected void clear_default_member_data(){
    super.clear_default_member_data();
    if ( identity == NetDB.unset_person ){ identity = null; }
    if ( default_domain == NetDB.unset_domain ){ default_domain = null; }
    if ( default_group == NetDB.unset_group ){ default_group = null; }
    if ( starting_address == NetDB.unset_address ){ starting_address = null; }
    if ( active == NetDB.unset_boolean ){ active = null; }
    if ( all_groups == NetDB.unset_boolean ){ all_groups = null; }
    if ( all_records == NetDB.unset_boolean ){ all_records = null; }
    if ( NetDB.unset_string.equals(comment) ){ comment = null; }
    if ( last_login == NetDB.unset_timestamp ){ last_login = null; }
    if ( privileges == NetDB.unset_mva_privilege ){ privileges = null; }
    if ( departments == NetDB.unset_mva_department ){ departments = null; } }

  public String toString(NetDB.FORMAT format, Boolean trim)
    throws Exception {
    // Rendering is delegated to Lockable with this class's template and the key user.
    return Lockable.toString(format,template_name,"user",this,trim); }

  /***************************************************************************
   * Externally Invoked Housekeeping Methods                                 *
   ***************************************************************************/
  protected static User extract(NetDB_Datastore ds, Hashtable data)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // Static entry point: a system-created User bound to ds is filled from data, and data is
    // consumed in place.
    User user = new User(ds); user.flag_as_system_created();
    user.extract(data); return user; }

  protected User extract(Hashtable data)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // A null table leaves the object unchanged.
    if ( data == null ){ return this; }
    // The three multi-valued collections are reset to empty before extraction, so the result
    // reflects only the table's groups, records and departments, never earlier contents.
    groups = new Multi_Value_Attribute<Group>();
    privileges = new Multi_Value_Attribute<Privilege>();
    departments = new Multi_Value_Attribute<Department>();
    super.extract(data);
    // You have to do this here because these attributes can conflict with the
    // hashtable extraction used to generate a user by stripping elements from
    // the original hashtable.
    try {
      // The address comes from default_addr_space, or from starting_address when that key is
      // absent. A slash means prefix notation, so a value ending in /24 keeps only the address
      // part of the Prefix built from it.
      String default_address = (String)data.get("default_addr_space");
      if ( default_address == null ){
	default_address = (String)data.get("starting_address"); }
      if ( default_address != null && default_address.length() > 0 ){
	if ( default_address.contains("/") ){
	  starting_address = new Prefix(default_address).address(); }
	else { starting_address = new IPaddress(default_address); } } }
    catch ( Exception x ){
      // A value that fails to parse is only logged at fine level; starting_address keeps its
      // previous value and extraction goes on.
      logger().fine(Exception_Formatter.stack_trace(x)); }
    // Both address keys are removed whether or not they parsed, so neither reaches Person.extract
    // or unhandled_keys.
    data.remove("default_addr_space"); data.remove("starting_address");
    // Person.extract builds the identity from the remaining keys, and the user id is taken from
    // that Person.
    identity = Person.extract(datastore,data); id = identity.id();
    // Each key is removed right after it is read, so whatever remains at the end is what
    // unhandled_keys reports; a value of the wrong type fails with ClassCastException.
    active = (Boolean)data.get("active?"); data.remove("active?");
    all_groups = (Boolean)data.get("all_groups?");
    data.remove("all_groups?");
    all_records = (Boolean)data.get("all_objects?");
    data.remove("all_objects?");
    last_login = (Timestamp)data.get("last_login");
    data.remove("last_login");
    comment = (String)data.get("comment"); data.remove("comment");
    // The default domain is always replaced by a system-created Domain built from the
    // default_domain string.
    Domain_Name dn = new Domain_Name(datastore,(String)data.get("default_domain"));
    default_domain = new Domain(datastore,dn);
    default_domain.flag_as_system_created();
    data.remove("default_domain");
    // default_group is only a name here; the matching Group object is picked while walking the
    // groups table below.
    String dg = (String)data.get("default_group"); data.remove("default_group");
    Hashtable group_data = (Hashtable)data.get("groups");
    if ( group_data != null ){
      Enumeration keys = group_data.keys();
      while ( keys.hasMoreElements() ){
	String key = (String)keys.nextElement();
	Group group = new Group(datastore,key);
	group.flag_as_system_created();
	// A group whose key equals the default_group name becomes the default group; if no key
	// matches, default_group keeps its previous value. Every group, default or not, is added as an
	// owner.
	if ( dg != null && dg.equals(key) ){
	  default_group = group; }
	add_owner(group); } }
    data.remove("groups");
    Hashtable record_data = (Hashtable)data.get("records");
    if ( record_data != null ){
      Enumeration keys = record_data.keys();
      while ( keys.hasMoreElements() ){
	String key = (String)keys.nextElement();
	// Each records entry maps a key to a string, and both become one Privilege granted through
	// grant_privilege.
	Privilege p = new Privilege(datastore,key,(String)record_data.get(key));
	p.flag_as_system_created();
	grant_privilege(p); } }
    data.remove("records");
    Hashtable department_data = (Hashtable)data.get("departments");
    if ( department_data != null ){
      Enumeration keys = department_data.keys();
      while ( keys.hasMoreElements() ){
	String key = (String)keys.nextElement();
	Department d = new Department(datastore,key);
	d.flag_as_system_created();
	// Each department entry carries its own nested table, which the Department extracts before it
	// is added.
	d.extract((Hashtable)department_data.get(key));
	add_department(d); } }
    data.remove("departments");
    // Anything still in data was not consumed here, by the superclass or by Person.extract, and is
    // passed to NetDB.unhandled_keys.
    NetDB.unhandled_keys(data,"User.extract");
    return this; }

  private void verify_or_die()
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // Resolves the netid with handle() and keeps the id that verification returns.
    id = verify_or_die(handle());
  }

  private Integer verify_or_die(String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // Falls back to get_datastore when none is bound; an id that is set and is not the sentinel is
    // returned without contacting the datastore.
    if ( datastore == null ){ datastore = get_datastore(); }
    if ( id == null || id == NetDB.unset_integer ){
      return verify_or_die(datastore,handle); }
    return id; }

  private static Integer verify_or_die(NetDB_Datastore datastore,
				       String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // Read-only lookup from netid to id. The transaction is rolled back after the answer returns,
    // and the datastore's verify_or_die decides what happens for an unknown handle.
    NetDB_Datastore.defined_or_die(datastore); Hashtable h = null;
    String transaction = "";
    try {
      transaction = datastore.start_transaction(NetDB.current_method_name());
      return datastore.user().verify_or_die(transaction,handle); }
    finally { datastore.rollback_transaction(transaction); } }

  /***************************************************************************
   * access() methods.                                                       *
   ***************************************************************************/
  public static Boolean has_access()
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // The overloads without a handle check only the USER record type through Privilege; the handle
    // overloads below also check group ownership of one record.
    return Privilege.has_access(Record_Type.USER); }

  public static Boolean has_access(User operator)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return Privilege.has_access(operator,Record_Type.USER); }
  public static Boolean has_access(NetDB_Datastore dstore)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return Privilege.has_access(dstore,Record_Type.USER); }
  public static Boolean has_access(NetDB_Datastore dstore,User operator)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return Privilege.has_access(dstore,operator,Record_Type.USER); }

  public static Boolean has_access(String user_handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access(null,null,user_handle); }

  public static Boolean has_access(User operator, String user_handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access(null,operator,user_handle); }

  public static Boolean has_access(NetDB_Datastore dstore, String user_handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access(dstore,null,user_handle); }

  public static Boolean has_access(NetDB_Datastore datastore, User operator,
				   String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // A missing datastore falls back to the default, and a missing operator to the datastore's
    // operating user; Insufficient_Information is thrown when no operator exists.
    if ( datastore == null ){ datastore = NetDB.default_datastore(); }
    NetDB_Datastore.defined_or_die(datastore);
    if ( operator == null ){ operator = datastore.operating_user();
      if ( operator == null ){
	throw new Insufficient_Information("A user must be specified, or " +
					   "an operating user must be set."); } }
    Hashtable h = null;
    String transaction = "";
    Integer user_id = null;
    try {
      // If the handle cannot be verified, the method returns false instead of throwing, after the
      // finally block rolls back.
      transaction = datastore.start_transaction(NetDB.current_method_name());
      user_id = datastore.user().verify_or_die(transaction,handle); }
    catch ( Exception x ){ return false; }
    finally { datastore.rollback_transaction(transaction); }
    // Access needs both checks: the operator holds the USER record-type privilege, and
    // Group.has_access grants the operator's id access to this user id.
    if ( has_access(datastore,operator) &&
	 Group.has_access(datastore,operator.id(),Record_Type.USER.toString(),
			  user_id) ){
      return true; }
    return false; }

  /***************************************************************************
   * login() methods.                                                        *
   ***************************************************************************/
  /**
   * Gets the user record associated with the operating user.
   * @param ds The datastore to get the user from.
   * @return The user record associated with the operating user.
   */
  public static User login(NetDB_Datastore ds)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    return login(ds,null); }

  /**
   * Gets the user record associated with the operating user.
   * @param ds The datastore to get the user from.
   * @param user_netid The netid to use instead of the operating user (ignored
   * for remote datastores).
   * @return The user record associated with the operating user.
   */
  public static User login(NetDB_Datastore ds, String user_netid)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    // ds must be defined before anything else runs; a remote datastore ignores the netid argument.
    NetDB_Datastore.defined_or_die(ds);
    // Remote datastores always use the operating user's netid, and so does a call without one.
    if ( ds.is_remote() || user_netid == null ){ user_netid = ds.operating_user_netid(); }
    // good is null until the transaction starts, false once it has, and true only after the user
    // is built. If start_transaction throws, nothing is rolled back or ended; if login or extract
    // throws, the transaction is rolled back; otherwise it is ended.
    Hashtable h = null; Boolean good = null; String transaction = "";
    try {
      transaction = ds.start_transaction(NetDB.current_method_name());
      good = false; h = ds.user().login(transaction,user_netid);
      // The returned table goes through extract, which consumes it, and the user is flagged as
      // loaded.
      User user = extract(ds,h); user.flag_as_loaded();
      good = true; return user; }
    finally { if ( good != null ){ if ( ! good ){
	  ds.rollback_transaction(transaction); }
	else { ds.end_transaction(transaction); } } } }

  /***************************************************************************
   * Locking methods.                                                        *
   ***************************************************************************/
  protected Timestamp lock_record()
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    // verify_or_die needs an id, resolved from the netid when absent, before the datastore can
    // lock the record.
    if ( datastore == null ){ datastore = NetDB.default_datastore(); }
    verify_or_die(); // Checks for an associated datastore.
    Hashtable h = null; Boolean good = null; String transaction = "";
    try {
      transaction = datastore.start_transaction(NetDB.current_method_name());
      good = false;
      h = datastore.user().lock_record(transaction,id);
      // Update the lock status on records we're tracking.
      lock((Timestamp)h.get("locked"));
      locked_by(datastore.operating_user().id().intValue());
      good = true; }
    finally { if ( good != null ){ if ( ! good ){
	  datastore.rollback_transaction(transaction); }
	else { datastore.end_transaction(transaction); } } }
    // Returns the stored timestamp, which changes only when the lock call succeeded.
    return lock(); }

  public User unlock()
    throws Exception, No_Datastore_Defined {
    NetDB_Datastore.defined_or_die(datastore); Boolean good = null;
    String transaction = "";
    try {
      transaction = datastore.start_transaction(NetDB.current_method_name());
      good = false;
      // The held lock timestamp and the id identify what to release; if this throws, the exception
      // propagates and the local lock fields keep their values.
      datastore.user().unlock_record(transaction,lock(),id);
      good = true; }
    finally { if ( good != null ){ if ( ! good ){
	  datastore.rollback_transaction(transaction); }
	else { datastore.end_transaction(transaction); } } }
    // Local lock state is cleared only after the transaction has ended successfully.
    lock((Timestamp)null); locked_by((User)null); return this; }

  /***************************************************************************
   * load() methods.                                                         *
   ***************************************************************************/
  public static User load(Boolean lock_on_get, String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    return load(NetDB.default_datastore(),lock_on_get,handle); }

  public static User load(NetDB_Datastore ds, Boolean lock_on_get,
			  String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found { User u = new User(ds); Person p = new Person(ds);
      // A Person holding only the netid gives lock_record a handle to resolve the id from, so the
      // lock is taken before the record is loaded; lock_on_get must not be null, because it is
      // unboxed.
      p.netid(handle); p.flag_as_system_created(); u.identity(p);
      if ( lock_on_get ){ u.lock_record(); } u.load_object(handle); return u; }

  public static User load(String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    return load(NetDB.default_datastore(),handle); }

  public static User load(NetDB_Datastore ds, String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    // Without a lock, no identity is preset, so load_object resolves the id from the handle alone.
    User u = new User(ds); u.load_object(handle);
    return u; }

  protected void load_object(String handle) 
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    if ( datastore == null ){ datastore = NetDB.default_datastore(); }
    NetDB_Datastore.defined_or_die(datastore); Hashtable h = null;
    // A blank handle is accepted only when an id is already known; otherwise
    // Insufficient_Information.missing_handle is thrown.
    if ( handle == null || handle.trim().equals("") ){
      if ( id == null ){ throw Insufficient_Information.missing_handle(); } }
    // An existing id is kept; otherwise the handle is verified into one.
    id = verify_or_die(handle);
    String transaction = "";
    try {
      transaction = datastore.start_transaction(NetDB.current_method_name());
      // extract consumes the info table, and the read transaction is rolled back whether or not
      // loading succeeds.
      h = datastore.user().info(transaction,id);
      extract(h);
      flag_as_system_created().flag_as_loaded(); }
    finally { datastore.rollback_transaction(transaction); } }

  /***************************************************************************
   * delete() methods.                                                       *
   ***************************************************************************/
  public void delete(NetDB_Datastore ds)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    NetDB_Datastore.defined_or_die(ds);
    Boolean good = null; String transaction = "";
    try {
      transaction = ds.start_transaction(NetDB.current_method_name());
      // verify_or_die runs inside the transaction, so its failure rolls the transaction back; the
      // delete carries lock(), the timestamp that lock_record stored.
      good = false; verify_or_die();
      ds.user().delete(transaction,lock(),id);
      // After deletion the object is flagged modified and user-created, and its id is kept.
      flag_as_modified().flag_as_user_created();
      good = true; }
    finally { if ( good != null ){ if ( ! good ){
	  ds.rollback_transaction(transaction); }
	else { ds.end_transaction(transaction); } } } }

  public static void delete(String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    delete(NetDB.default_datastore(),handle); }

  public static void delete(NetDB_Datastore ds, String handle)
    throws Exception, No_Datastore_Defined, Insufficient_Information {
    NetDB_Datastore.defined_or_die(ds); Boolean good = null;
    String transaction = "";
    try {
      transaction = ds.start_transaction(NetDB.current_method_name());
      // The handle is resolved to an id and a User is built from that id, which loads its Person;
      // the record is then locked before delete() runs.
      good = false; Integer id = verify_or_die(ds,handle);
      User user = new User(ds,id.intValue()); user.lock_record(); user.delete();
      good = true; }
    finally { if ( good != null ){ if ( ! good ){
	  ds.rollback_transaction(transaction); }
	else { ds.end_transaction(transaction); } } } }

  /***************************************************************************
   * Commits.                                                                *
   ***************************************************************************/
  public User commit(NetDB_Datastore ds,Boolean unlock_when_done)
    throws Exception, No_Datastore_Defined, Insufficient_Information,
    Record_Not_Found {
    // Binding comes first; identity and default_domain must be defined, or
    // Insufficient_Information is thrown before any transaction starts.
    bind(ds); User current = null; Boolean good = null;
    String transaction = ""; Hashtable h = null;
    Insufficient_Information.defined_or_die(identity,"person");
    Insufficient_Information.defined_or_die(default_domain,"default domain");
    try {
      transaction = ds.start_transaction(NetDB.current_method_name());
      // A missing group, domain or address is sent as an empty string.
      good = false; String default_group_string = "", default_domain_string ="";
      String starting_address_string = "";
      if ( default_group != null ){
	default_group_string = default_group.handle(); }
      if ( default_domain != null ){
	default_domain_string = default_domain.handle(); }
      if ( starting_address != null ){
	starting_address_string = starting_address.toString(); }
      // The Person is written first so that identity.id() exists for the insert.
      identity.insert_or_update();
      // The insert branch diffs the collections against a freshly built User rather than a stored
      // record. The update branch loads the stored record as current, then updates the
      // single-valued fields using the held lock.
      if ( created_by_user() ){ current = new User();
	if ( identity == null ){
	  throw Insufficient_Information.missing_information("identity"); }
	// This is an insert, so we do not need to lock this.
	h = ds.user().insert(transaction,identity.id().toString(),
			     default_group_string,default_domain_string,
			     starting_address_string,
			     NetDB.boolean_to_integer(active),
			     NetDB.boolean_to_integer(all_records),
			     NetDB.boolean_to_integer(all_groups), comment);
	// The new id arrives as a string in the returned table. The insert also returns a lock, which
	// is kept with the operating user as locker, so the collection writes below can pass it.
	this.id = new Integer((String)h.get("id"));
	super.lock((Timestamp)h.get("locked"));
	super.locked_by(ds.operating_user().id().intValue()); }
      else {
	current = load(ds,ds.user().handle(transaction,id));
	ds.user().update(transaction,lock(),id,
			 default_group_string,default_domain_string,
			 starting_address_string,
			 NetDB.boolean_to_integer(active),
			 NetDB.boolean_to_integer(all_records),
			 NetDB.boolean_to_integer(all_groups), comment); }
      // handle() fills the identity from the id when needed; lock() is read once and reused for
      // every collection write.
      handle(); Timestamp locked_at = lock();
      Comparison_Result mvac =
	Multi_Value_Attribute.compare_for_commit(groups,current.groups,
						 Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
      Comparison_Result pmvac =
	Multi_Value_Attribute.compare_for_commit(privileges,current.privileges,
						 Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
      Comparison_Result dmvac =
	Multi_Value_Attribute.compare_for_commit(departments,current.departments,
						 Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
      // only_in_set1 holds entries that are here but not in current, to add; only_in_set2 holds
      // entries only in current, to remove. For example, privileges {A, B} here and {B, C} stored
      // give p_to_add {A} and p_to_remove {C}.
      Vector g_to_add = mvac.only_in_set1(), g_to_remove = mvac.only_in_set2();
      Vector p_to_add = pmvac.only_in_set1(), p_to_remove = pmvac.only_in_set2();
      Vector d_to_add = dmvac.only_in_set1(), d_to_remove =dmvac.only_in_set2();
      Group g_in_loop = null; Privilege p_in_loop = null;
      Department d_in_loop = null;
      for (int i=0; i<g_to_add.size(); i++){
	g_in_loop = (Group)g_to_add.get(i);
	ds.owner().add(transaction,locked_at,
		       g_in_loop.handle(),id,
		       Record_Type.USER.toString()); }
      for (int i=0; i<g_to_remove.size(); i++){
	g_in_loop = (Group)g_to_remove.get(i);
	ds.owner().remove(transaction,locked_at,
			  g_in_loop.handle(),id,
			  Record_Type.USER.toString()); }
      // Privileges and departments are removed before additions, while groups are added before
      // removals.
      for (int i=0; i<p_to_remove.size(); i++){
	p_in_loop = (Privilege)p_to_remove.get(i);
	ds.user().users_access(transaction,"remove",locked_at,
			       id,p_in_loop.handle()); }
      for (int i=0; i<p_to_add.size(); i++){
	p_in_loop = (Privilege)p_to_add.get(i);
	ds.user().users_access(transaction,"add",locked_at,
			       id,p_in_loop.handle()); }
      for (int i=0; i<d_to_remove.size(); i++){
	d_in_loop = (Department)d_to_remove.get(i);
	ds.user().org(transaction,"delete",locked_at,
			       id,d_in_loop.id()); }
      for (int i=0; i<d_to_add.size(); i++){
	d_in_loop = (Department)d_to_add.get(i);
	ds.user().org(transaction,"insert",locked_at,
		      id,d_in_loop.id()); }
      // verify_and_log runs last inside the same transaction, so a failure there rolls back every
      // write above.
      ds.user().verify_and_log(transaction,id);
      flag_as_system_created().flag_as_loaded();
      good = true; }
    finally { if ( good != null ){ if ( ! good ){
	  ds.rollback_transaction(transaction); } else {
	  ds.end_transaction(transaction); } } }
    // Unlocking happens after the transaction has closed; an unlock failure is logged as a warning
    // and does not undo the commit.
    if ( unlock_when_done ){
      try { unlock(); } catch (Exception x){ logger.warning(
        "Unlock exception: " + Exception_Formatter.stack_trace(x)); } }
    return this; }

  /***************************************************************************
   * Search methods.                                                         *
   ***************************************************************************/
  public static Collection<User_SS_Result> search()
    throws Exception, No_Datastore_Defined {
    return search(NetDB.default_datastore(),null); }

  public static Collection<User_SS_Result> search(String search_text)
    throws Exception, No_Datastore_Defined {
    return search(NetDB.default_datastore(),search_text); }

  public static Collection<User_SS_Result> search(NetDB_Datastore ds)
    throws Exception, No_Datastore_Defined {
    return search(ds,null); }

  public static Collection<User_SS_Result> search(NetDB_Datastore ds,
						  String search_text)
    throws Exception, No_Datastore_Defined {
    // Results are built only after the read transaction is rolled back; each entry's table
    // supplies NetID, name and RegID.
    if ( ds == null ){ ds = NetDB.default_datastore(); }
    NetDB_Datastore.defined_or_die(ds); Hashtable h = null;
    String transaction = "";
    try {
      transaction = ds.start_transaction(NetDB.current_method_name());
      if ( search_text != null ){
	h = ds.simple_search().get_users(transaction,search_text); }
      else { h = ds.simple_search().get_users(transaction); } }
    finally { ds.rollback_transaction(transaction); }
    Vector<User_SS_Result> results = new Vector<User_SS_Result>();
    for (String result_handle: (Set<String>)h.keySet()){
      Hashtable result_hashtable = (Hashtable)h.get(result_handle);
      User_SS_Result result = 
	new User_SS_Result((String)result_hashtable.get("NetID"));
      result.name((String)result_hashtable.get("name"));
      result.reg_id((String)result_hashtable.get("RegID"));
      results.add(result); }
    // A User_SS_Result with an empty netid serves as the comparator for sorting.
    Collections.sort(results,new User_SS_Result(""));
    return results; }

  // Full Search methods.
  public static Collection<User> full_search(User_FS_Parameters params)
    throws Exception {
    return full_search(NetDB.default_datastore(),params); }

  public static Collection<User> full_search(NetDB_Datastore ds,
					     User_FS_Parameters params)
    throws Exception {
    // Full search runs entirely in the parameter object against the given datastore.
    return params.search(ds); }
}
