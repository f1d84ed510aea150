package stanford.netdb;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * A pool holds an optional comment, a set of addresses and a set of DHCP settings. Only the
 * addresses are read by extract and written by commit.
 */
public class IP_Pool extends NetDB<IP_Pool> {
   public static String template_name = "templates/toString/ip_pool.tmpl";

   private static final long serialVersionUID = 0x0001;
   protected static final IP_Pool EMPTY = new IP_Pool();

   // Internal NetDB Id
   private Integer id = null;

   // Member Data
   private String comment = null;
   /**
    * A null field means nothing is set locally. The shared NetDB.unset_mva_* markers mean not yet
    * loaded. The accessors treat both as an empty set.
    */
   private Multi_Value_Attribute<IP_Address> addresses = null;
   private Multi_Value_Attribute<DHCP_Setting> settings = null;
    
   // Constructor - No datastore defined
   public IP_Pool () {
      init();
   }
   
   protected IP_Pool (String comment) {
      init (comment);
   }

   // Constructor - datastore defined
   public IP_Pool (NetDB_Datastore datastore) {
      super(datastore);
      init();
   }
   
   protected IP_Pool (NetDB_Datastore datastore, String comment) {
      super(datastore);
      init (comment);
   }
   
   // Pass in the instantiated members (no NPE's should be thrown)
   private void init () {
      init (null);
   }

   private void init (String comment) {
      if (comment != null) { comment(comment); }
   }
   
   // Accessors
   public Collection<IP_Address> addresses () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      // The check after completion means callers never get null or the shared unset marker, even
      // if completion leaves the field unchanged.
      internal_complete(addresses, NetDB.unset_mva_ip, "addresses");
      if (addresses == null || addresses == NetDB.unset_mva_ip) {
         // Return an empty collection rather than null
         return new Multi_Value_Attribute<IP_Address>().all_values();
      } else { return addresses.all_values(); }
   }

   protected Collection<DHCP_Setting> DHCP_settings () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      return dhcp_settings();
   }

   protected Collection<DHCP_Setting> dhcp_settings () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      internal_complete(settings, NetDB.unset_mva_dhcp_setting, "settings");
      if (settings == null || settings == NetDB.unset_mva_dhcp_setting) {
         // Return an empty collection rather than null
         return new Multi_Value_Attribute<DHCP_Setting>().all_values();
      } else { return settings.all_values(); }
   }

   protected String comment () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      internal_complete(comment, NetDB.unset_string, "comment");
      return comment;
   }

   // The first address if there is one, otherwise the internal id
   public String handle () {
      // This does not complete the field first, so an unloaded address set falls back to the id.
      // With no id either, the handle is null.
      if (addresses == null || addresses == NetDB.unset_mva_ip ||
         addresses.size() <= 0) {
         if (this.id != null) return this.id.toString();
         return null;
      }

      try {
         // This assumes all_values returns a Vector. Any failure here, including a cast or lookup
         // error, yields null instead of an exception.
         Vector <IP_Address> address = (Vector <IP_Address>)
               addresses.all_values();
         return address.firstElement().address().toString();
      } catch (Exception e) {
         return null;
      }
   }

   // Internal id mutator
   protected IP_Pool id(Integer i) {
      id = i;
      return this;
   }

   // Mutators
   public IP_Pool add_address (IP_Address val) {
      // The shared unset marker (compared by identity) is replaced rather than added to, so the
      // marker used by every pool is never filled.
      if (addresses == null || addresses == NetDB.unset_mva_ip) {
         addresses = new Multi_Value_Attribute<IP_Address>();
      }

      addresses.add (val);
      return this;
   }

   public IP_Pool add_addresses(Collection<IP_Address> vals) {
      // vals must not be null. Each element goes through add_address, so the marker is replaced at
      // most once.
      for (IP_Address addr : vals) { add_address(addr); }
      return this;
   }

   public IP_Pool remove_address(IP_Address val) {
      if (addresses != null) { addresses.remove(val, true); }
      return this;
   }

   public IP_Pool remove_addresses(Collection<IP_Address> vals) {
      for (IP_Address addr : vals) { remove_address(addr); }
      return this;
   }
   
   // Mutators - Add/Remove DHCP_Setting
   protected IP_Pool add_DHCP_setting (DHCP_Setting val) {
      return add_dhcp_setting (val);
   }

   protected IP_Pool add_dhcp_setting (DHCP_Setting val) {
      if (settings == null || settings == NetDB.unset_mva_dhcp_setting) {
         settings = new Multi_Value_Attribute<DHCP_Setting>();
      }

      settings.add (val);
      return this;
   }

   protected IP_Pool add_DHCP_settings(Collection<DHCP_Setting> vals) {
      return add_dhcp_settings(vals);
   }
   
   protected IP_Pool add_dhcp_settings(Collection<DHCP_Setting> vals) {
      for (DHCP_Setting s : vals) { add_dhcp_setting(s); }
      return this;
   }
   
   protected IP_Pool remove_DHCP_setting(DHCP_Setting val) {
      return remove_dhcp_setting(val);
   }

   protected IP_Pool remove_dhcp_setting(DHCP_Setting val) {
      if (settings != null) { settings.remove(val, true); }
      return this;
   }

   protected IP_Pool remove_DHCP_settings(Collection<DHCP_Setting> vals) {
      return remove_dhcp_settings(vals);
   }
   
   protected IP_Pool remove_dhcp_settings(Collection<DHCP_Setting> vals) {
      for (DHCP_Setting s : vals) { remove_dhcp_setting(s); }
      return this;
   }
   
   // comment mutator
   protected IP_Pool comment(String val) {
      comment = val;
      return this;
   }

   // Datastore passed in, assign it recursively
   public IP_Pool bind(NetDB_Datastore ds) throws No_Datastore_Defined {
      // Binding cascades to every address and setting, so children committed later use the same
      // datastore as the pool.
      super.bind(ds);

      // Bind addresses
      bind_children(addresses, ds);

      // Bind DHCP settings
      bind_children(settings, ds);
      
      return this;
   }

   public IP_Pool unbind() {
      super.unbind();

      // Unbind addresses
      unbind_children(addresses);

      // Unbind DHCP settings
      unbind_children(settings);

      return this;
   }

   public IP_Pool unlink () {
      super.unlink();

      // Unlink addresses
      unlink_children(addresses);

      // Unlink DHCP settings
      unlink_children(settings);

      // Clearing the id detaches the pool from any stored record. handle then falls back to the
      // first address or null.
      id = null;
      return this;
   }
   
   // Single value attributes
   public String single_value_attributes () {
      // Only the comment counts here; addresses and settings are multi-valued.
      return comment;
   }

   // Initialize the member data
   protected void initialize_member_data () {
      // Only null fields are marked as unloaded; values already set are kept. The two methods
      // below turn the markers back into null.
      if (comment == null) comment = NetDB.unset_string;
      if (addresses == null) addresses = NetDB.unset_mva_ip;
      if (settings == null) settings = NetDB.unset_mva_dhcp_setting;
   }

   protected void flag_field_as_defined(Field f) {
      if (f == Field.COMMENT) {
         // The comment is compared by value; the collections are compared by identity with their
         // shared markers.
         if (NetDB.unset_string.equals(comment)) { comment = null; } return;
      }
      if (f == Field.ADDRESS) {
         if (addresses == NetDB.unset_mva_ip) { addresses = null; } return;
      }
      if (f == Field.DHCP_SETTING) {
         if (settings == NetDB.unset_mva_dhcp_setting) {
            settings = null;
         }
         return;
      }
   }

   protected void clear_default_member_data() {
      if (NetDB.unset_string.equals(comment)) { comment = null; }
      if (addresses == NetDB.unset_mva_ip) { addresses = null; }
      if (settings == NetDB.unset_mva_dhcp_setting) { settings = null; }
   }

   protected NetDB flag_as_user_created () {
      super.flag_as_user_created();
      // Flags cascade to the addresses only; the DHCP settings are not flagged.
      if (addresses != null) {
         for (IP_Address addr :
            addresses.all_values(true)) { addr.flag_as_user_created(); };
      }
      return this;
   }

   protected NetDB flag_as_modified () {
      super.flag_as_modified();
      if (addresses != null) {
         for (IP_Address addr :
            addresses.all_values(true)) { addr.flag_as_modified(); };
      }
      return this;
   }

   protected IP_Pool flag_as_system_created () {
      super.flag_as_system_created();
      if (addresses != null) {
         for (IP_Address addr :
            addresses.all_values(true)) { addr.flag_as_system_created(); };
      }
      return this;
   }

   protected IP_Pool flag_as_loaded () {
      super.flag_as_loaded();
      if (addresses != null) {
         for (IP_Address addr :
            addresses.all_values(true)) { addr.flag_as_loaded(); };
      }
      return this;
   }

   // toString() method
   public String toString (FORMAT form, Boolean defaults) throws Exception {
      return NetDB.toString (form, template_name, "ip_pool", this, defaults);
   }
   
   // Provide a comparator
   public int compareTo(IP_Pool arg) { return compare(this, arg); }
   /**
    * Null sorts after non-null, and pools without addresses sort before pools with them.
    */
   public int compare(IP_Pool one, IP_Pool two) {

      // We can't do anything with null values
      if (one == null && two == null) { return 0; }
      if (one == null && two != null) { return 1; }
      if (one != null && two == null) { return -1; }

      // See if they have addresses (pools without addresses sort first)
      Boolean oneHasAddrs = false;
      Boolean twoHasAddrs = false;
      if (one.addresses != null && one.addresses.size() > 0) { oneHasAddrs = true; }
      if (two.addresses != null && two.addresses.size() > 0) { twoHasAddrs = true; }
      if (!oneHasAddrs && twoHasAddrs) { return -1; }
      if (oneHasAddrs && !twoHasAddrs) { return 1; }

      String oneKey = "";
      String twoKey = "";
      if (!oneHasAddrs || !twoHasAddrs) {
         // Neither has addresses, sort by id in descending order
         if (one.id != null) { twoKey = one.id.toString(); }
         // The keys are swapped to get descending order. Shorter keys sort first, so ids compare
         // by value: for ids 9 and 10, oneKey is "10" and twoKey is "9", so pool 10 sorts first.
         if (two.id != null) { oneKey = two.id.toString(); }
      } else {
         // they both have at least one address, get the first and sort
         try {
            Vector<IP_Address> oneAddrs =
               (Vector<IP_Address>) one.addresses();
            IP_Address oneAddr = oneAddrs.firstElement();
            // The first addresses are compared as hex strings, shorter strings first, which orders
            // them by value. A failed lookup leaves its key empty.
            oneKey = oneAddr.address().toString(16);
         } catch (Exception e) {}
         try {
            Vector<IP_Address> twoAddrs =
               (Vector<IP_Address>) two.addresses();
            IP_Address twoAddr = twoAddrs.firstElement();
            twoKey = twoAddr.address().toString(16);
         } catch (Exception e) {}
      }
      if (oneKey.length() != twoKey.length()) { return oneKey.length() - twoKey.length(); }
      return oneKey.compareTo(twoKey);
   }

   // Extract from a hashtable of hashtables
   protected static IP_Pool extract (
      NetDB_Datastore datastore, Hashtable ht) {
      // The new pool is flagged as system-created before the hashtable is read.
      IP_Pool val = new IP_Pool(datastore);
      val.flag_as_system_created();
      return val.extract(ht);
   }

   protected IP_Pool extract (Hashtable ht) {
      // A null table leaves the pool untouched, including any addresses it already has.
      if (ht == null) { return this; }

      // Populate the addresses
      addresses = new Multi_Value_Attribute<IP_Address>();

      // Populate the DHCP settings
      settings = new Multi_Value_Attribute<DHCP_Setting>();

      // Loop through the addresses list
      Enumeration enumeration = ht.keys();
      // Every key is taken as an address entry whose value is a nested Hashtable, and keys must be
      // Strings. The settings stay empty.
      while(enumeration.hasMoreElements()) {
         String key = (String) enumeration.nextElement();

         // Create an address to populate
         IP_Address addr = IP_Address.extract(
            datastore, (Hashtable) ht.get(key));

         add_address (addr);
         // Each consumed key is removed from the caller's table, so unhandled_keys sees only the
         // leftovers.
         ht.remove(key);
      }
      
      unhandled_keys(ht, "IP_Pool.extract");
      return this;
   }

   /**
    * No extra loading is done; the pool is returned as it is.
    */
   protected IP_Pool complete_object ()
      throws Exception, No_Datastore_Defined, Insufficient_Information {
      return this;
   }

   protected void delete (String tid, Timestamp timestamp)
         throws Exception, No_Datastore_Defined, 
         Insufficient_Information, Record_Not_Found {
      // This uses the datastore the pool is bound to.
      delete(tid, get_datastore(), timestamp);
   }

   /**
    * Each address is deleted under the same transaction id and timestamp. The pool itself is only
    * flagged, not removed.
    */
   protected void delete (String tid, NetDB_Datastore ds, Timestamp timestamp)
         throws Exception, No_Datastore_Defined, 
         Insufficient_Information, Record_Not_Found {
      
      // A datastore is mandatory
      NetDB_Datastore.defined_or_die(ds);

      // Treat missing addresses as an empty set
      if (addresses == null) { addresses = new Multi_Value_Attribute
         <IP_Address>(); }

      // We can actually just flag the children
      Vector <IP_Address> addrs =
         (Vector <IP_Address>) addresses.all_values();
      for (int i = 0; i < addrs.size(); i++) { 
         addrs.get(i).delete(tid, timestamp);
      }

      // Both flags cascade to the addresses as well.
      flag_as_modified().flag_as_user_created();
   }

   protected void delete_children (String tid, IP_Pool alternate, Timestamp timestamp)
      throws Exception, No_Datastore_Defined, Insufficient_Information {

      // Addresses
      Comparison_Result result = Multi_Value_Attribute.compare_for_commit
         (addresses, alternate.addresses);
      // only_in_set2 holds addresses present only on the alternate; both_sets holds addresses
      // present on both sides. Shared addresses recurse first, then the alternate-only ones are
      // deleted. alternate must not be null.
      Vector delete_only = result.only_in_set2();
      Vector both = result.both_sets();

      // First update any address that exist in both cases
      for (int i = 0; i < both.size(); ++i) { 
         ((IP_Address)both.get(i)).delete_children
            (tid, (IP_Address)result.both_sets_alternate(i), timestamp);
      }

      // Second delete the addresses that only exist on the alternate
      for (int i = 0; i < delete_only.size(); ++i) { 
         ((IP_Address)delete_only.get(i)).delete(tid, timestamp);
      }
   }

   /**
    * The comment and settings are only reported on stderr and are not written. alternate must not
    * be null, because its addresses are read.
    */
   protected void commit (String tid, NetDB_Datastore ds, 
      IP_Pool alternate, Integer parent_id, Timestamp timestamp)
      throws Exception, No_Datastore_Defined, 
      Insufficient_Information, Record_Not_Found {

      // A datastore is required before we can commit
      bind(ds);

      // Comment
      if (comment != null) { 
         System.err.println("IP_Pools are not fully implemented.  Unable to commit comment.");

      }

      // DHCP Setting
      if (settings != null && settings.size() > 0) {
         System.err.println("IP_Pools are not fully implemented.  Unable to commit DHCP Settings.");
      }

      // Addresses
      
      Comparison_Result result = Multi_Value_Attribute.compare_for_commit
         (addresses, alternate.addresses);
      // Addresses only on the alternate are left alone here; delete_children handles those.
      Vector add_only = result.only_in_set1();
      Vector both = result.both_sets();

      // First, add the addresses that only exist on this pool
      for (int i = 0; i < add_only.size(); ++i) { 
          ((IP_Address)add_only.get(i)).commit (tid, ds, IP_Address.EMPTY, id, timestamp, Record_Type.ADDRESS_SPACE);
      }

      // Second, update any address that exists in both cases
      for (int i = 0; i < both.size(); ++i) { 
         ((IP_Address)both.get(i)).commit
             (tid, ds, (IP_Address)result.both_sets_alternate(i), id, timestamp, Record_Type.ADDRESS_SPACE);
      }
   }
}
