/*
 * Adds a PTR preference (ALL or CLOSEST) to the inherited IP address behavior. The preference can
 * come from the constructors, from the ptr_pref mutator, or from a "PTRpref" value of "0" or "1"
 * read during hashtable extraction. Its numeric value is appended to the inherited single-value
 * attribute string. The static reserve methods create a temporary instance and hand off to the
 * inherited reserve_addresses, using NetDB.default_datastore() when no datastore is given.
 */
package stanford.netdb;

import java.util.Collection;
import java.util.Hashtable;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class Interface_IP_Address extends IP_Address {
   public static String template_name = "templates/toString/ip_address.tmpl";

   private static final long serialVersionUID = 0x0001;
   
   /**
    * Each constant carries a numeric value, a long display name and a one-letter short form. The
    * numeric value is what single_value_attributes appends, and extract maps "0" to ALL and "1" to
    * CLOSEST.
    */
   public enum PTR_PREF {
      ALL (0, "All", "A"),
      CLOSEST (1, "Closest", "C");

      private Integer value = null;
      private String display = "";
      private String short_display = "";
      PTR_PREF (int value, String display, String short_display) {
          this.value = new Integer(value);
          this.display = display;
          this.short_display = short_display;
      }
      public Integer value() { return this.value; }
      public String short_display() { return this.short_display; }
      public String display() { return this.display; }
      public String toString() { return this.display; }
      /**
       * Matches either form case-insensitively, so "all", "A", "Closest" and "c" all resolve. Any
       * other string returns null, and a null argument fails on toLowerCase with a
       * NullPointerException.
       */
      public static PTR_PREF fetch (String pref) {
         String lowerPref = pref.toLowerCase();
         if (lowerPref.equals(ALL.display.toLowerCase()) || 
             lowerPref.equals(ALL.short_display.toLowerCase())) {
            return ALL;
         }
         else if (lowerPref.equals(CLOSEST.display.toLowerCase()) || 
             lowerPref.equals(CLOSEST.short_display.toLowerCase())) {
            return CLOSEST;
         }
         else { return null; }
      }
   }
   public static final PTR_PREF DEFAULT_PREF = PTR_PREF.ALL;
   /**
    * Stays null until a constructor, mutator or extract sets it. init skips null, so passing a
    * null pref to the four-argument constructors leaves it unset.
    */
   protected PTR_PREF pref = null;
   
   // Implicit constructor
   protected Interface_IP_Address () { super(); init(); }

   // No datastore defined
   public Interface_IP_Address (String address) throws Exception {
      this(new IPaddress(address));
   }

   public Interface_IP_Address (IPaddress address) {
      super(address);
      init();
   }

   public Interface_IP_Address (
      IPaddress address, Boolean active, PTR_PREF pref) {
      super(address, active);
      init(pref);
   }

   // datastore defined
   protected Interface_IP_Address (NetDB_Datastore ds) {
      super(ds);
      init();
   }
   
   public Interface_IP_Address (
     NetDB_Datastore ds, String address) throws Exception {
      this(ds, new IPaddress(address));
   }

   public Interface_IP_Address (NetDB_Datastore ds, IPaddress address) {
      super(ds, address);
      init();
   }

   public Interface_IP_Address (NetDB_Datastore ds,
      IPaddress address, Boolean active, PTR_PREF pref) {
      super(ds, address, active);
      init(pref);
   }
   
   private void init () {
      init(null);
   }

   private void init (PTR_PREF pref) {
      if (pref != null) { ptr_pref(pref); }
   }
   
   // Initialize a new instance of the current class
   protected Interface_IP_Address new_instance(NetDB_Datastore ds, 
      String address) throws Exception {
      return new Interface_IP_Address(ds, address);
   }

   // Accessor
   public PTR_PREF PTRpref () throws Exception,
      No_Datastore_Defined, Insufficient_Information { 
      return this.ptr_pref();
   }
   
   public PTR_PREF ptr_pref () throws Exception,
      No_Datastore_Defined, Insufficient_Information { 
      // null is passed as the unset marker here, since the field starts out null rather than
      // holding a sentinel.
      internal_complete(pref, null, "pref");
      return pref;
   }

   // Mutator
   public Interface_IP_Address PTRpref (PTR_PREF pref) { 
      return this.ptr_pref(pref);
   }
   
   public Interface_IP_Address ptr_pref (PTR_PREF pref) {
      this.pref = pref;
      return this;
   }

   // Returns the super class attributes with this class's
   // PTR preference value appended.
   // Note: This is a method and not a variable so that it can
   // be called from the super class.
   public String single_value_attributes() {
      // With pref CLOSEST and a parent string of "x", the result is "x 1". With pref unset it is
      // "x " with a trailing space, so the separator is always present.
      String val = "";
      if (pref != null) { val = pref.value().toString(); }
      return super.single_value_attributes() + " " + val;
   }

   // Initialize the member data
   protected void initialize_member_data () {
      super.initialize_member_data();
   }

   protected void flag_field_as_defined(Field f) {
      super.flag_field_as_defined(f);
   }
   
   protected void clear_default_member_data() {
      super.clear_default_member_data();
   }

   // toString() method
   public String toString (FORMAT form, Boolean defaults) throws Exception {
      return super.toString(form, template_name, "ip_address", this, defaults);
   }
  
   // Extract from a hashtable of hashtables
   protected static Interface_IP_Address extract (
      NetDB_Datastore ds, Hashtable ht) {
      Interface_IP_Address val = new Interface_IP_Address(ds);
      val.extract(ht);
      // The system-created flag is set only after extraction has filled in the fields.
      val.flag_as_system_created();
      return val;
   }

   protected Interface_IP_Address extract (Hashtable ht) {
      if (ht == null) { return this; }

      // Whatever keys are left after the parent's extraction and the removal of PTRpref are passed
      // to unhandled_keys below.
      super.extract(ht);
      
      String key = "PTRpref";
      String val = (String) ht.get(key);
      // Any value other than "0" or "1", including a missing key, leaves pref unchanged.
      if ("0".equals(val)) { ptr_pref(PTR_PREF.ALL); }
      else if ("1".equals(val)) { ptr_pref(PTR_PREF.CLOSEST); }
      ht.remove(key);
      
      NetDB.unhandled_keys (ht, "Interface_IP_Address.extract"); 

      return this;
   }
   
   // Reserve addresses
   public static Collection reserve(
      String ip, int num, Boolean network, Boolean reverse_include_zone_name)
      throws Exception, No_Datastore_Defined, Insufficient_Information {
      return reserve(NetDB.default_datastore(), ip, num, network, reverse_include_zone_name);
   }

   public static Collection reserve(
      NetDB_Datastore ds, String ip, 
      int num, Boolean network, Boolean reverse_include_zone_name)
      throws Exception, No_Datastore_Defined, 
      Insufficient_Information {
      // The new instance has no datastore of its own; it only gives access to the inherited
      // reserve_addresses, and ds is passed in explicitly.
      return new Interface_IP_Address().reserve_addresses(ds, ip, num, network, reverse_include_zone_name);
   }
}
