package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.ssparser.SSparser;

/**
 * A network interface record with single-valued fields and three multi-valued child collections
 * (DHCP settings, names, addresses). Each field is null when never set, or holds a shared unset
 * sentinel after initialize_member_data; most getters treat the sentinel as "not yet known".
 */
public class Interface extends NetDB<Interface> {
  /*******************/
  /* enum definition */
  public static enum COMPARISON_TYPE {
    NAME,
    HARDWARE_ADDRESS,
    IP,
  }

  /*************************/
  /* static data definture */
  public static String template_name = "templates/toString/interface.tmpl";
  /**
   * Passed as the existing interface when nothing is stored yet; commit tests for it by identity,
   * so an empty Interface built elsewhere would be updated instead of inserted.
   */
  protected static final Interface EMPTY = new Interface();
  private static final long serialVersionUID = 1L;

  private Integer id = null;
  private Interface_Type type = null;
  private Integer node = null;
  private Boolean roam = null;
  private Boolean dhcp = null;
  private String hardware_address = null;
  private String comment = null;
  private Multi_Value_Attribute<DHCP_Setting> settings = null;
  private Multi_Value_Attribute<A_Name> names = null;
  private Multi_Value_Attribute<Interface_IP_Address> addresses = null;

  /*****************/
  /* constructors  */
  public Interface() {
    init();
  }

  /** 
    * @param type valid Interface_Type
    * @param roam does this interface get to have fun in the outside world?
    * @param dhcp_enabled should this interface get an IP address via DHCP
    **/
  public Interface(Interface_Type type, Boolean roam, Boolean dhcp_enabled) {
    init(type, roam, dhcp_enabled);
  }

  /**
    * @param type valid Interface_Type
    * @param roam does this interface get to play in public
    * @param dhcp_enabled should this interface get an IP address via DHCP
    * @param hardware_address the MAC address
    * @param comment any non-semantic information we need to tack onto this interface
    **/
  public Interface(Interface_Type type, Boolean roam, Boolean dhcp_enabled, String hardware_address, String comment) throws Exception {
    init(type, roam, dhcp_enabled, hardware_address, comment);
  }

  /**************************/
  /* connected constructors */
  public Interface(NetDB_Datastore datastore) {
    super(datastore);
    init();
  }

  public Interface(NetDB_Datastore datastore, Interface_Type type, Boolean roam, Boolean dhcp_enabled) {
    super(datastore);
    init(type, roam, dhcp_enabled);
  }

  public Interface(NetDB_Datastore datastore, Interface_Type type, Boolean roam, Boolean dhcp_enabled, String hardware_address, String comment) throws Exception {
    super(datastore);
    init(type, roam, dhcp_enabled, hardware_address, comment);
  }

  /******************/
  /* initialization */
  private void init() {
    try {
      // With every argument null no setter runs, so the catch is not reached through init itself.
      init(null, null, null, null, null);
    } catch (Exception e) {
      //this should NEVER happen
      logger().info("Ignoring exception: " + e.getMessage());
    }
  }

  private void init(Interface_Type type, Boolean roam, Boolean dhcp_enabled) {
    try {
      init(type, roam, dhcp_enabled, null, null);
    } catch (Exception e) {
      //this should NEVER happen
      logger().info("Ignoring exception: " + e.getMessage());
    }
  }

  /**
   * Null arguments leave their fields as they are rather than clearing them. A null hardware
   * address therefore never reaches the setter, which is the only step here that can throw.
   */
  private void init(Interface_Type type, Boolean roam, Boolean dhcp_enabled, String hardware_address, String comment) throws Exception {
    if (null != type) {
      this.type(type);
    }

    if (null != roam) {
      this.roaming(roam);
    }
    if (null != dhcp_enabled) {
      this.dhcp(dhcp_enabled);
    }
    if (null != hardware_address) {
      this.hardware_address(hardware_address);
    }
    if (null != comment) {
      this.comment(comment);
    }
  }

  /*********************/
  /* get accessors     */
  protected Integer id() {
    return id;
  }

  public Interface_Type type() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(type, unset_interface_type, "type");
    return type;
  }

  public Integer node() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(node, unset_integer, "node");
    return node;
  }

  public Boolean can_roam() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return roam();
  }

  public Boolean roam() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(roam, unset_boolean, "roam");
    return roam;
  }

  public boolean is_DHCP_enabled() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return dhcp();
  }

  public Boolean is_dhcp_enabled() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return dhcp();
  }

  public boolean DHCP() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return dhcp();
  }

  public boolean dhcp() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(dhcp, unset_boolean, "dhcp");
    return dhcp;
  }

  /**
    * Returns the unformatted MAC address
    **/
  public String hardware_address() throws Exception, No_Datastore_Defined, Insufficient_Information{
    internal_complete(hardware_address, unset_string, "hardware_address");
    return hardware_address;
  }

  /**
    * Return the MAC string formatted so that every 4 characters 
    * is grouped and seperated by a '.'
    **/
  public String pretty_hardware_address() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return pretty_hardware_address(4, ".");
  }

  /**
   * Returns "" when the address is null, empty or unset, and returns the raw address when
   * group_size is 0 or negative. For example, "0011223344aa" with 4 and "." gives
   * "0011.2233.44aa", and a shorter last group is kept as it is: "aaaabbbbcc" gives
   * "aaaa.bbbb.cc".
   */
  public String pretty_hardware_address(int group_size, String seperator) throws Exception, No_Datastore_Defined, Insufficient_Information{
    String hw_address = this.hardware_address();
    String result = "";

    if ((null != hw_address) && (!"".equals(hw_address)) && (!unset_string.equals(hw_address))) {
      if (group_size <= 0) {
        return hw_address;
      } else {
        for (int i = 0; i < hw_address.length(); i = i + group_size) {
          String term = "";
          if (i + group_size < hw_address.length()) {
            term = hw_address.substring(i, i + group_size);
          } else {
            term = hw_address.substring(i);
          }

          // The separator goes before every group except the first, so the result never starts or
          // ends with it.
          if (i > 0) {
            term = seperator + term;
          }

          result += term;
        }
      }
    }

    return result;
  }

  public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(comment, unset_string, "comment");
    return comment;
  }

  public Collection<DHCP_Setting> DHCP_settings() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return dhcp_settings();
  }

  public Collection<DHCP_Setting> dhcp_settings() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(settings, unset_mva_dhcp_setting, "settings");

    // Never returns null. An unset or missing collection yields an empty one.
    if ((null != settings) && (settings != unset_mva_dhcp_setting)) {
      return settings.all_values();
    }

    return new Multi_Value_Attribute<DHCP_Setting>().all_values();
  }

  public Collection<A_Name> names() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(names, unset_mva_a_name, "names");

    if ((null != names) && (names != unset_mva_a_name)){
      return names.all_values();
    }

    return new Multi_Value_Attribute<A_Name>().all_values();
  }

  public Collection<Interface_IP_Address> addresses() throws Exception, No_Datastore_Defined, Insufficient_Information {
    internal_complete(addresses, unset_mva_interface_ip, "addresses");

    if ((null != addresses) && (addresses != unset_mva_interface_ip)) {
      return addresses.all_values();
    }

    return new Multi_Value_Attribute<Interface_IP_Address>().all_values();
  }

  /**
   * Prefers the hardware address, then the first address, then the id, and returns null if none is
   * available. It reads the fields directly and does not trigger completion. It relies on
   * all_values returning a Vector, and any exception while reading the address also yields null.
   */
  public String handle() {
    if ((null != hardware_address) && (!hardware_address.equals(unset_string))) {
      return hardware_address;
    } else if ((null != addresses) && (addresses != unset_mva_interface_ip) && (addresses.size() > 0)) {
      try {
        return ((Interface_IP_Address)((Vector)addresses.all_values()).firstElement()).address().toString();
      } catch (Exception e) {
        return null;
      }
    } else if (null != id) {
      return id.toString();
    }

    return null;
  }

  /**
   * Only the datastore id counts. This is null before the first insert and again after unlink.
   */
  public String unique_identifier() {
    if (null != id) {
      return id.toString();
    }

    return null;
  }

  /*********************/
  /* set accessors     */
  protected Interface id(Integer id) {
    this.id = id;

    return this;
  }

  public Interface type(Interface_Type type) {
    this.type = type;

    return this;
  }

  protected Interface node(Integer node) {
    this.node = node;

    return this;
  }

  public Interface roaming(Boolean can_roam) {
    this.roam = can_roam;

    return this;
  }

  /**
    * Uppercase alias of dhcp(Boolean dhcp_enabled)
    **/
  public Interface DHCP(Boolean dhcp_enabled) {
    return dhcp(dhcp_enabled);
  }

  public Interface dhcp(Boolean dhcp_enabled) {
    this.dhcp = dhcp_enabled;

    return this;
  }

  /**
    * @param hardware_address the MAC address, normalized through SSparser
    **/
  public Interface hardware_address(String hardware_address) throws Exception {
    //make sure we have something to set
    if ((null != hardware_address) && (!hardware_address.trim().equals(""))) {
      if (null != hardware_address) {
        //run the hwaddr through a sanity-check
        String parsed = null;
        try {
          // SSparser returns its parts in a map, and only the "hw" entry is taken. A null there is
          // rejected just below.
          parsed = (String) SSparser.parse(hardware_address).get("hw");
        } catch (Exception e) {
          //a 'bad IP address' failure is ignored here, a missing result is reported below
          if (!e.getMessage().contains("bad IP address")) {
            throw e;
          }
        }

        //see if we found anything to actually use.
        if (null == parsed) {
          throw new Exception("Hardware address '"+hardware_address+"' is malformed.");
        }
        this.hardware_address = parsed;
      }
    } else {
      this.hardware_address = null;
    }

    return this;
  }

  public Interface comment(String comment) {
    this.comment = comment;

    return this;
  }

  /**
    * This is a singular add function, there is
    * Interface.add_dhcp_settings for batch adds
    **/
  public Interface add_DHCP_setting(DHCP_Setting setting) {
    return add_dhcp_setting(setting);
  }

  /**
    * This is a singular add function, there is
    * Interface.add_dhcp_settings for batch adds
    **/
  public Interface add_dhcp_setting(DHCP_Setting setting) {
    if ((null == settings) || (settings == unset_mva_dhcp_setting)) {
      settings = new Multi_Value_Attribute<DHCP_Setting>();
    }

    settings.add(setting);

    return this;
  }

  /**
    * This is a batch add function, there is
    * Interface.add_dhcp_setting for singular adds
    **/
  public Interface add_DHCP_settings(Collection<DHCP_Setting> settings) {
    return add_dhcp_settings(settings);
  }

  /**
    * This is a batch add function, there is
    * Interface.add_dhcp_setting for singular adds
    **/
  public Interface add_dhcp_settings(Collection<DHCP_Setting> settings) {
    // A null collection throws; each element goes through the single add, so sentinel replacement
    // happens once.
    Iterator<DHCP_Setting> itr = settings.iterator();
    while (itr.hasNext()) {
      add_dhcp_setting(itr.next());
    }

    return this;
  }

  /**
    * This is a singular remove function, there is
    * Interface.remove_dhcp_settings for batch removes
    **/
  public Interface remove_DHCP_setting(DHCP_Setting setting) {
    return remove_dhcp_setting(setting);
  }

  /**
    * This is a singular remove function, there is
    * Interface.remove_dhcp_settings for batch removes
    **/
  public Interface remove_dhcp_setting(DHCP_Setting setting) {
    // Removal goes straight to the field without completion, so nothing is removed from a
    // collection that is still null.
    if (null != settings) {
      settings.remove(setting, true);
    }

    return this;
  }

  /**
    * This is a batch remove function, there is
    * Interface.remove_dhcp_setting for singular removes
    **/
  public Interface remove_DHCP_settings(Collection<DHCP_Setting> settings) {
    return remove_dhcp_settings(settings);
  }

  /**
    * This is a batch remove function, there is
    * Interface.remove_dhcp_setting for singular removes
    **/
  public Interface remove_dhcp_settings(Collection<DHCP_Setting> settings) {
    Iterator<DHCP_Setting> itr = settings.iterator();
    while (itr.hasNext()) {
      remove_dhcp_setting(itr.next());
    }

    return this;
  }

  /**
    * This is a singular add function, there is
    * Interface.add_names for batch adds
    **/
  public Interface add_name(A_Name name) {
    if ((null == names) || (names == unset_mva_a_name)) {
      names = new Multi_Value_Attribute<A_Name>();
    }

    // Every name added here is flagged user created, including names added by extract on an
    // interface flagged system created.
    name.flag_as_user_created();
    names.add(name);

    return this;
  }

  /**
    * This is a batch add function, there is
    * Interface.add_name for singular adds
    **/
  public Interface add_names(Collection<A_Name> names) {
    Iterator<A_Name> itr = names.iterator();
    while (itr.hasNext()) {
      this.add_name(itr.next());
    }

    return this;
  }

  /**
    * This is a singular remove function, there is
    * Interface.remove_names for batch removes
    **/
  public Interface remove_name(A_Name name) {
    if (null != names) {
      names.remove(name, true);
    }

    return this;
  }

  /**
    * This is a batch remove function, there is
    * Interface.remove_name for singular removes
    **/
  public Interface remove_names(Collection<A_Name> names) {
    Iterator<A_Name> itr = names.iterator();

    while (itr.hasNext()) {
      this.remove_name(itr.next());
    }

    return this;
  }

  /**
    * This is a singular add function, there is
    * Interface.add_addresses for batch adds
    **/
  public Interface add_address(Interface_IP_Address address) {
    if ((null == addresses) || (addresses == unset_mva_interface_ip)) {
      addresses = new Multi_Value_Attribute<Interface_IP_Address>();
    }

    addresses.add(address);

    return this;
  }

  /**
    * This is a batch add function, there is
    * Interface.add_address for singular adds
    **/
  public Interface add_addresses(Collection<Interface_IP_Address> addresses) {
    Iterator<Interface_IP_Address> itr = addresses.iterator();
    while (itr.hasNext()) {
      this.add_address(itr.next());
    }

    return this;
  }

  /**
    * This is a singular remove function, there is
    * Interface.remove_addresses for batch removes
    **/
  public Interface remove_address(Interface_IP_Address address) {
    if (null != addresses) {
      addresses.remove(address, true);
    }

    return this;
  }

  /**
    * This is a batch remove function, there is
    * Interface.remove_address for singular removes
    **/
  public Interface remove_addresses(Collection<Interface_IP_Address> addresses) {
    Iterator<Interface_IP_Address> itr = addresses.iterator();

    while (itr.hasNext()) {
      this.remove_address(itr.next());
    }

    return this;
  }

  /************************/
  /* convenience wrappers */
  public Interface enable_DHCP() {
    return enable_dhcp();
  }

  public Interface enable_dhcp() {
    return dhcp(true);
  }

  public Interface disable_DHCP() {
    return disable_dhcp();
  }

  public Interface disable_dhcp() {
    return dhcp(false);
  }

  public Interface enable_roaming() {
    return roaming(true);
  }

  public Interface disable_roaming() {
    return roaming(false);
  }


  /*******************************/
  /* composite object operations */
  public Interface bind(NetDB_Datastore the_datastore) throws No_Datastore_Defined {
    // Children are bound to the same datastore so that they can commit through it.
    super.bind(the_datastore);
    /*bind the childrens' datastore too*/
    bind_children(settings, the_datastore);
    bind_children(names, the_datastore);
    bind_children(addresses, the_datastore);

    return this;
  }

  public Interface unbind() {
    super.unbind();
    /*unbind the childrens' datastore too*/
    unbind_children(settings);
    unbind_children(names);
    unbind_children(addresses);

    return this;
  }

  /**
    * Interface has additional semantics for unlinking
    **/
  public Interface unlink() {
    // Clearing the id makes unique_identifier return null, and handle then falls back to the
    // hardware address or the first IP.
    super.unlink();
    /*unlink the datastore on child objects*/
    unlink_children(settings);
    unlink_children(names);
    unlink_children(addresses);

    //forget the datastore id
    this.id = null;

    return this;
  }

  public String single_value_attributes() {
    String type = "";
    if (null != this.type) {
      type = this.type.single_value_attributes();
    }

    return id + " " + type + " " + roam + " " + dhcp + " " + hardware_address + " " + comment;
  }
  
  /**
   * Replaces every null field with its unset sentinel. The getters hand the same sentinel to
   * internal_complete, so a field still holding it counts as not yet filled. Strings are matched
   * with equals and all other fields by identity, so only the shared sentinel instance counts as
   * unset.
   */
  protected void initialize_member_data() {
    if (null == type) {
      type = unset_interface_type;
    }
    if (null == node) {
      node = unset_integer;
    }
    if (null == roam) {
      roam = unset_boolean;
    }
    if (null == dhcp) {
      dhcp = unset_boolean;
    }
    if (null == hardware_address) {
      hardware_address = unset_string;
    }
    if (null == comment) {
      comment = unset_string;
    }
    if (null == settings) {
      settings = unset_mva_dhcp_setting;
    }
    if (null == names) {
      names = unset_mva_a_name;
    }
    if (null == addresses) {
      addresses = unset_mva_interface_ip;
    }
  }

  /**
   * Turns a single field from the sentinel back to null, marking it as known but empty. Fields
   * holding real values are left alone.
   */
  protected void flag_field_as_defined(Field f) {
    if (f == Field.INTERFACE_TYPE) {
      if (type == unset_interface_type) {
        type = null;
      } 
    } else if (f == Field.NODE) {
      if (node== unset_integer) {
        node = null;
      } 
    } else if (f == Field.ROAM) {
      if (roam == unset_boolean) {
        roam = null;
      } 
    } else if (f == Field.DHCP) {
      if (dhcp == unset_boolean) {
        dhcp = null;
      } 
    } else if (f == Field.HW_ADDRESS) {
      // Strings use equals here, so any string equal to unset_string is cleared, not only the
      // shared instance.
      if (unset_string.equals(hardware_address)) {
        hardware_address = null;
      } 
    } else if (f == Field.COMMENT) {
      if (unset_string.equals(comment)) {
        comment = null;
      } 
    } else if (f == Field.DHCP_SETTING) {
      if (settings == unset_mva_dhcp_setting) {
        settings = null;
      } 
    } else if (f == Field.NAME) {
      if (names == unset_mva_a_name) {
        names = null;
      } 
    } else if (f == Field.ADDRESS) {
      if (addresses == unset_mva_interface_ip) {
        addresses = null;
      } 
    }
  }

  /**
   * The reverse of initialize_member_data: every field that still holds its sentinel goes back to
   * null.
   */
  protected void clear_default_member_data() {
    if (type == unset_interface_type) {
      type = null;
    }
    if (node== unset_integer) {
      node = null;
    }
    if (roam== unset_boolean) {
      roam= null;
    }
    if (dhcp== unset_boolean) {
      dhcp = null;
    }
    if (unset_string.equals(hardware_address)) {
      hardware_address = null;
    }
    if (unset_string.equals(comment)) {
      comment = null;
    }
    if (settings== unset_mva_dhcp_setting) {
      settings = null;
    }
    if (names== unset_mva_a_name) {
      names = null;
    }
    if (addresses== unset_mva_interface_ip) {
      addresses = null;
    }
  }

  /**
   * The flag is passed on to names and addresses but not to DHCP settings.
   */
  protected NetDB flag_as_user_created() {
    super.flag_as_user_created();

    if (null != names) {
      Iterator<A_Name> itr = names.all_values(true).iterator();
      while (itr.hasNext()) {
        itr.next().flag_as_user_created();
      }
    }

    if (null != addresses) {
      Iterator<Interface_IP_Address> itr = addresses.all_values(true).iterator();

      while (itr.hasNext()) {
        itr.next().flag_as_user_created();
      }
    }

    return this;
  }

  protected NetDB flag_as_modified() {
    super.flag_as_modified();

    if (null != names) {
      Iterator<A_Name> itr = names.all_values(true).iterator();
      while (itr.hasNext()) {
        itr.next().flag_as_modified();
      }
    }

    if (null != addresses) {
      Iterator<Interface_IP_Address> itr = addresses.all_values(true).iterator();

      while (itr.hasNext()) {
        itr.next().flag_as_modified();
      }
    }

    return this;
  }

  protected Interface flag_as_system_created() {
    super.flag_as_system_created();

    if (null != names) {
      Iterator<A_Name> itr = names.all_values(true).iterator();
      while (itr.hasNext()) {
        itr.next().flag_as_system_created();
      }
    }

    if (null != addresses) {
      Iterator<Interface_IP_Address> itr = addresses.all_values(true).iterator();

      while (itr.hasNext()) {
        itr.next().flag_as_system_created();
      }
    }

    return this;
  }

  protected Interface flag_as_loaded() {
    super.flag_as_loaded();

    if (null != names) {
      Iterator<A_Name> itr = names.all_values(true).iterator();
      while (itr.hasNext()) {
        itr.next().flag_as_loaded();
      }
    }

    if (null != addresses) {
      Iterator<Interface_IP_Address> itr = addresses.all_values(true).iterator();

      while (itr.hasNext()) {
        itr.next().flag_as_loaded();
      }
    }

    return this;
  }

  /******************************/
  /* operatations on this class */
  public String toString(FORMAT format, Boolean deep) throws Exception {
    return NetDB.toString(format, template_name, "interface", this, deep);
  }

  public int compareTo(Interface other_object) {
    return compare(this, other_object);
  }

  /**
   * Null sorts after any interface. An interface without addresses sorts before one with
   * addresses. When both have addresses they are ordered by their first address, and otherwise by
   * their ids, highest first. Shorter keys sort first, so both orders are by value.
   */
  public int compare(Interface object_1, Interface object_2) {
    if ((null == object_1) && (null == object_2)) {
      return 0;
    } else if ((null == object_1) && (null != object_2)) {
      return 1;
    } else if ((null != object_1) && (null == object_2)) {
      return -1;
    }

    Boolean iface_1_has_ips = false;
    Boolean iface_2_has_ips = false;
    if((null != object_1.addresses) && (object_1.addresses.size() > 0)) {
      iface_1_has_ips = true;
    }
    if((null != object_2.addresses) && (object_2.addresses.size() > 0)) {
      iface_2_has_ips = true;
    }

    //all coming along nicely, now do the real compare.
    if ((!iface_1_has_ips) && (iface_2_has_ips)) {
      return -1;
    } else if ((iface_1_has_ips) && (!iface_2_has_ips)) {
      return 1;
    }

    String name_1 = "";
    String name_2 = "";
    if ((iface_1_has_ips) && (iface_2_has_ips)) {
      try {
        name_1 = ((Interface_IP_Address) ((Vector) object_1.addresses()).firstElement()).address().toString(16);
      } catch (Exception e) {
        //leave the name empty
      }
      try {
        name_2 = ((Interface_IP_Address) ((Vector) object_2.addresses()).firstElement()).address().toString(16);
      } catch (Exception e) {
        //leave the name empty
      }
    } else {
      if (null != object_1.id) {
        name_2 = object_1.id.toString();
      }
      if (null != object_2.id) {
        name_1 = object_2.id.toString();
      }
    }

    if (name_1.length() != name_2.length()) {
      return name_1.length() - name_2.length();
    }
    return name_1.compareTo(name_2);
  }

  /**
   * The interface is flagged system created before its contents are read, so every child added
   * from the hash picks up that flag during extract.
   */
  protected static Interface extract(NetDB_Datastore datastore, Hashtable param_hash) throws Exception {
    Interface the_iface = new Interface(datastore);

    the_iface.flag_as_system_created();
    the_iface.extract(param_hash);

    return the_iface;
  }

  /**
   * A null hash leaves the object unchanged. Otherwise all three collections are replaced, so
   * anything added earlier is discarded.
   */
  protected Interface extract(Hashtable param_hash) throws Exception {
    if (null == param_hash) {
      return this;
    }

    this.settings = new Multi_Value_Attribute<DHCP_Setting>();
    this.names = new Multi_Value_Attribute<A_Name>();
    this.addresses = new Multi_Value_Attribute<Interface_IP_Address>();

    // Each consumed key is removed so that unhandled_keys sees only the leftovers. An absent
    // boolean key stores null.
    this.dhcp((Boolean)param_hash.get("use-dhcp?"));
    param_hash.remove("use-dhcp?");

    this.roaming((Boolean)param_hash.get("roaming?"));
    param_hash.remove("roaming?");

    // A null or blank "hw" clears the address, while a malformed one throws.
    this.hardware_address((String)param_hash.get("hw"));
    param_hash.remove("hw");

    // "names" and "ips" must be present, since keys() is called on them directly; "dhcp-options"
    // may be absent.
    Hashtable name_hash = (Hashtable)param_hash.get("names");
    Enumeration<String> keys = name_hash.keys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      this.add_name(A_Name.extract(this.datastore, (Hashtable)name_hash.get(key)));
    }
    param_hash.remove("names");

    Hashtable ip_hash = (Hashtable)param_hash.get("ips");
    Enumeration<String> ip_keys = ip_hash.keys();
    while (ip_keys.hasMoreElements()) {
      String key = ip_keys.nextElement();
      this.add_address(Interface_IP_Address.extract(this.datastore, (Hashtable)ip_hash.get(key)));
    }
    param_hash.remove("ips");

    Hashtable dhcp_hash = (Hashtable)param_hash.get("dhcp-options");
    if (null != dhcp_hash) {
      Enumeration<String> dhcp_keys = dhcp_hash.keys();
      while (dhcp_keys.hasMoreElements()) {
        String key = dhcp_keys.nextElement();
        this.add_dhcp_setting(DHCP_Setting.extract(this.datastore, (Hashtable)dhcp_hash.get(key)));
      }
    }
    param_hash.remove("dhcp-options");

    NetDB.unhandled_keys(param_hash, "Interface.extract");

    return this;
  }

  public static Boolean has_access(String interface_name) throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access((NetDB_Datastore)null, (User)null, interface_name);
  }

  public static Boolean has_access(User user, String interface_name) throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access((NetDB_Datastore)null, user, interface_name);
  }

  public static Boolean has_access(NetDB_Datastore nd, String interface_name) throws Exception, No_Datastore_Defined, Insufficient_Information {
    return has_access(nd, (User)null, interface_name);
  }
  
  /**
   * A null datastore falls back to the default one, and a null user falls back to the operating
   * user; if there is neither, Insufficient_Information is thrown.
   */
  public static Boolean has_access(NetDB_Datastore nd, User user, String interface_name) throws Exception, No_Datastore_Defined, Insufficient_Information {
    //establish a datastore
    if (null == nd) {
      nd = default_datastore();
    }
    NetDB_Datastore.defined_or_die(nd);

    //make sure we have a user
    if (null == user) {
      user = nd.operating_user();
      if (null == user) {
        throw new Insufficient_Information("A user must be specified, or an " +
        "operating user must be set.");
      }
    }

    Integer ifaceid;
    String transaction = "";
    try {
      // The transaction exists only to verify the name and is always rolled back in finally. Any
      // failure while verifying returns false instead of throwing.
      transaction = nd.start_transaction(current_method_name());

      //verify this interface name
      ifaceid = nd.iface().verify_or_die(transaction, interface_name);
    } catch (Exception e) {
      //an unknown interface grants no access
      return false;
    } finally {
      nd.rollback_transaction(transaction);
    }

    // Access needs both the node-level check and the group check for this interface id.
    if (Node.has_access(nd, user) && Group.has_access(nd, user.id(), Record_Type.INTERFACE.toString(), ifaceid)) {
      return true;
    }

    return false;  
  }
  
  /**********************************/
  /* non-interface abstract methods */
  protected Interface complete_object() throws Exception, No_Datastore_Defined, Insufficient_Information {
    return this;
  }
  
  /**
   * The interface must already be loaded and have an id. After the row is removed, the object is
   * flagged modified and user created.
   */
  protected void delete(String method_id, Timestamp mod_date) throws Exception, No_Datastore_Defined, Insufficient_Information {
    //check the datastore
    NetDB_Datastore nd = get_datastore();
    NetDB_Datastore.defined_or_die(nd);

    //make sure we've been loaded
    if (!has_been_loaded()) {
      throw new Exception("Unable to delete the interface: The Interface must be loaded.");
    } else if (null != id()) {
      nd.iface().delete(method_id, mod_date, id());
      this.flag_as_modified().flag_as_user_created();
    } else {
      throw new Exception("Unable to delete the interface: The ID is null.");
    }

    return;
  }

  /**
   * Deletes the stored names and addresses that no longer appear on this object, matching them by
   * unique identifier. Stored entries are set 2, so only_in_set2 holds what must go.
   */
  protected void delete_children(String method_id, Interface existing, Timestamp mod_date) throws Exception, No_Datastore_Defined, Insufficient_Information {
    //check the names and addresses
     
    //names
    Comparison_Result results;
    Vector values;
    Vector both_sets;
    
    results = Multi_Value_Attribute.compare_for_commit(this.names, existing.names, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
    values = results.only_in_set2();
    
    for (int i = 0; i < values.size(); i++) {
      ((A_Name)values.get(i)).delete(method_id, mod_date);
    }
    
    //addresses
    results = Multi_Value_Attribute.compare_for_commit(this.addresses, existing.addresses, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
    values = results.only_in_set2();
    both_sets = results.both_sets();

    //children of the IPs
    for (int i = 0; i < both_sets.size();i++) {
      ((Interface_IP_Address)both_sets.get(i)).delete_children(method_id, (IP_Address)results.both_sets_alternate(i), mod_date); 
    }
    //delete the IPs after their children
    for (int i = 0; i < values.size();i++) {
      ((Interface_IP_Address)values.get(i)).delete(method_id, mod_date);
    }

   return;
  }

  /**
   * Binding first gives every child the datastore before its own commit. When type is null it is
   * stored as "Ethernet".
   */
  protected void commit(String method_id, NetDB_Datastore datastore, Interface existing_iface, Integer parent_node, Timestamp mod_date) throws Exception, No_Datastore_Defined, Insufficient_Information {
    //bind this object
    bind(datastore);

    //convert the type
    String type = "Ethernet";
    if (null != this.type) {
      type = this.type.handle();
    }
    
    // Identity test against the EMPTY sentinel: only then is a new row inserted. Otherwise the row
    // is updated, and only when compare reports a difference.
    if (existing_iface == EMPTY) {
      // The insert returns the new row id as a String under "id". It has to be stored before
      // commit_children runs, because every child is committed against this.id.
      Hashtable result = datastore.iface().insert(method_id, mod_date, type, parent_node, boolean_to_integer(roam), boolean_to_integer(dhcp), hardware_address, comment);

      //set it's id
      this.id = new Integer((String)result.get("id"));
    } else {
      if (compare(existing_iface) != 0) {
        datastore.iface().update(method_id, mod_date, this.id, type, boolean_to_integer(roam), boolean_to_integer(dhcp), hardware_address, comment);
      }
    }

    /*******************/
    /* check children  */
    /*******************/
    this.commit_children(method_id, datastore, existing_iface, parent_node, mod_date);
  }
  
  /**
   * Set 1 is this object (the target) and set 2 is the stored copy. Names and addresses are
   * matched by unique identifier: those only in set 1 are committed as new against their EMPTY
   * sentinel, and matched ones are committed against their stored counterpart.
   */
  protected void commit_children(String method_id, NetDB_Datastore datastore, Interface existing, Integer parent_node, Timestamp mod_date) throws Exception, No_Datastore_Defined, Insufficient_Information {
    //sets and loop variables
    Comparison_Result results;
    Vector first_set;
    Vector second_set;
    Vector both_sets;
 
    /**********/
    /* names  */
    results = Multi_Value_Attribute.compare_for_commit(this.names, existing.names, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);
    first_set = results.only_in_set1();
    both_sets = results.both_sets();
    
    //names in set 1 are the target, so we need to commit each of these.
    for (int i = 0; i < first_set.size(); i++) {
      ((A_Name)first_set.get(i)).commit(method_id, datastore, A_Name.EMPTY, this.id, mod_date, Record_Type.INTERFACE);
    }
    //commit children of common names
    for (int i = 0; i < both_sets.size(); i++) {
      ((A_Name)both_sets.get(i)).commit_children(method_id, datastore, (A_Name)results.both_sets_alternate(i), this.id, mod_date, Record_Type.INTERFACE);
    }
    
    /**************/
    /* addresses  */
    results = Multi_Value_Attribute.compare_for_commit(this.addresses, existing.addresses, Attribute.COMPARISON_TYPE.UNIQUE_IDENTIFER);

    first_set = results.only_in_set1();
    both_sets = results.both_sets();
    for (int i = 0; i < first_set.size(); i++) {
      ((Interface_IP_Address)first_set.get(i)).commit(method_id, datastore, Interface_IP_Address.EMPTY, this.id, mod_date, Record_Type.INTERFACE);
    }
    //commit children
    for (int i = 0; i < both_sets.size(); i++) {
      ((Interface_IP_Address)both_sets.get(i)).commit(method_id, datastore, (IP_Address)results.both_sets_alternate(i), this.id, mod_date, Record_Type.INTERFACE);
    }

    /************/
    /* settings */
    results = Multi_Value_Attribute.compare_for_commit(this.settings, existing.settings);
    // Settings use the default comparison rather than the unique-identifier one used for names and
    // addresses.
    first_set = results.only_in_set1();
    second_set = results.only_in_set2();
    both_sets = results.both_sets();

    //remove the settings that are only in set2 (which is the existing set)
    //that don't match what is in set1, it's a delete operation for those
    //guys amongst us.
    for (int i = 0; i < second_set.size(); i++) {
      // Stale options are removed before new ones are added, so an option handle that moves
      // between the sets is never added twice.
      datastore.dhcp_option().remove(method_id, mod_date, this.id, Record_Type.INTERFACE.toString(), ((DHCP_Setting)second_set.get(i)).handle()); 
    }
    
    //add the ones from the first set (target set) that aren't in
    //set two.
    for (int i = 0; i < first_set.size(); i++) {
      datastore.dhcp_option().add(method_id, mod_date, this.id, Record_Type.INTERFACE.toString(), ((DHCP_Setting)first_set.get(i)).handle(), ((DHCP_Setting)first_set.get(i)).value());
    }
    
    //for the settings that we are targeting (both set), we need to UPDATE those values if
    //they differ from the existing ones.
    for (int i = 0; i < both_sets.size(); i++) {
      DHCP_Setting target_setting = (DHCP_Setting)both_sets.get(i); 
      DHCP_Setting existing_setting = (DHCP_Setting)results.both_sets_alternate(i);

      //avoid potential NPEs, if one or the other is null, DON'T UPDATE
      String cval = target_setting.value();
      String eval = existing_setting.value();
      // A matched setting is rewritten only when both values are non-null and differ. A null on
      // either side leaves the stored option untouched.
      if ((null != cval) && (null != eval)) {
        if (!cval.equals(eval)) {
          //delete the setting and add it again with the target value.
          datastore.dhcp_option().remove(method_id, mod_date, this.id, Record_Type.INTERFACE.toString(), target_setting.handle());
          datastore.dhcp_option().add(method_id, mod_date, this.id, Record_Type.INTERFACE.toString(), target_setting.handle(), cval);
        }
      }
    }

    return;
  }
}
