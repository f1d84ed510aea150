/*
 * A named interface type record that can be built locally or loaded by checking a name against the
 * datastore; commit and delete are refused with Not_Implemented. Loading opens a transaction,
 * stores the name returned by verify_or_die, flags the object as system-created and loaded, and
 * always rolls the transaction back. Access checks go to Privilege for Record_Type.INTERFACE_TYPE,
 * with overloads for a default or explicit datastore and user. Name and comment use the
 * unset-sentinel scheme: initialize_member_data fills nulls with NetDB.unset_string, and
 * flag_field_as_defined or clear_default_member_data turn the sentinel back into null.
 */
package stanford.netdb;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;
import stanford.netdb.exceptions.Record_Not_Found;

public class Interface_Type extends Record<Interface_Type> {
   public static String template_name = "templates/toString/interface_type.tmpl";

   private static final long serialVersionUID = 0x0001;
   protected static final String DEFAULT = "Ethernet";
   
   // Single Value Member Data
   private String name = null;
   /**
    * Starts as "" rather than null, so initialize_member_data does not replace a comment that was
    * never assigned with the unset sentinel.
    */
   private String comment = "";
   
   // Constructor - No datastore defined
   public Interface_Type () {
      init();
   }

   public Interface_Type (String name) {
      init(name);
   }

   // Constructor - datastore defined
   public Interface_Type (NetDB_Datastore datastore) {
      super(datastore);
      init();
   }
   
   public Interface_Type (NetDB_Datastore datastore, String name) {
      super(datastore);
      init(name);
   }

   // Pass in the instantiated members (no NPE's should be thrown)
   private void init () {
      init(null, null);
   }

   private void init (String name) {
      init(name, null);
   }

   private void init (String name, String comment) {
      if (name != null) { name(name); }
      if (comment != null) { comment(comment); }
   }
   
   // Accessors
   public String name () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      internal_complete(name, NetDB.unset_string, "name");
      return name;
   }

   private String comment () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      internal_complete(comment, NetDB.unset_string, "comment");
      return comment;
   }

   /**
    * Returns the raw field without completing it. It can be null, or the unset sentinel after
    * initialize_member_data has run.
    */
   public String handle () { return name; }

   // Mutators
   public Interface_Type name (String name) {
      this.name = name;
      return this;
   }

   private Interface_Type comment (String comment) {
      this.comment = comment;
      return this;
   }

   // Single value attributes
   public String single_value_attributes () {
      return name;
   }

   // Initialize the member data
   protected void initialize_member_data () {
      super.initialize_member_data();
      if (name == null) name = NetDB.unset_string;
      if (comment == null) comment = NetDB.unset_string;
   }

   protected void flag_field_as_defined(Field f) {
      super.flag_field_as_defined(f);
      // Each branch returns once its field is handled. Only the sentinel is cleared, so a real
      // name or comment is kept.
      if (f == Field.NAME) {
         if (NetDB.unset_string.equals(name)) { name = null; } return;
      }
      if (f == Field.COMMENT) {
         if (NetDB.unset_string.equals(comment)) { comment = null; } return;
      }
   }
   
   protected void clear_default_member_data() {
      super.clear_default_member_data();
      if (NetDB.unset_string.equals(name)) { name = null; }
      if (NetDB.unset_string.equals(comment)) { comment = null; }
   }

   // toString() method
   public String toString (FORMAT form, Boolean defaults) throws Exception {
      return super.toString(form, template_name, "interface_type", this, defaults);
   }
  
   // Access checks for interface types
   public static Boolean has_access () throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      return Privilege.has_access(Record_Type.INTERFACE_TYPE);
   }

   public static Boolean has_access (User user) throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      return Privilege.has_access(user, Record_Type.INTERFACE_TYPE);
   }
   
   public static Boolean has_access (NetDB_Datastore ds) throws Exception,
      No_Datastore_Defined, Insufficient_Information {
      return Privilege.has_access(ds, Record_Type.INTERFACE_TYPE);
   }

   public static Boolean has_access (NetDB_Datastore ds, User user) 
      throws Exception, No_Datastore_Defined, Insufficient_Information {
      return Privilege.has_access(ds, user, Record_Type.INTERFACE_TYPE);
   }

   public static Interface_Type load (String name) throws Exception,
      No_Datastore_Defined, Insufficient_Information, Record_Not_Found {
      return load(NetDB.default_datastore(), name);
   }
   
   public static Interface_Type load (NetDB_Datastore ds, String name)
      throws Exception, No_Datastore_Defined, Insufficient_Information,
      Record_Not_Found {
      Interface_Type interface_type = new Interface_Type(ds);
      interface_type.load_object(name);
      return interface_type;
   }
   
   // Verify the name against the datastore and flag it as loaded
   protected void load_object (String name) throws Exception,
      No_Datastore_Defined, Insufficient_Information, Record_Not_Found {

      // Falls back to the default datastore, then defined_or_die stops the load if neither one is
      // available.
      if (datastore == null) datastore = NetDB.default_datastore();
      NetDB_Datastore.defined_or_die(datastore);
      // Null, empty and whitespace-only names are rejected before any transaction is opened.
      if (name == null || name.trim().equals("")) { 
         throw Insufficient_Information.missing_handle();
      }

      // If start_transaction throws, the finally block still calls rollback_transaction with this
      // empty tid.
      String tid = "";
      try {
         tid = datastore.start_transaction(NetDB.current_method_name());
         // The stored name is the value verify_or_die returns, not the caller's argument, so the
         // record keeps the datastore's form of the name.
         this.name = datastore.interface_type().verify_or_die(tid, name);
         flag_as_system_created().flag_as_loaded();
      } finally {
         // The rollback runs on success as well as failure, so a load never commits its
         // transaction.
         datastore.rollback_transaction(tid);
      }
   }

   // Deletion is not supported
   public void delete (NetDB_Datastore datastore) throws Not_Implemented {
      throw new Not_Implemented("This class cannot currently be deleted.");
   }

   public static void delete (String name) throws Not_Implemented {
      // Resolves the default datastore and then calls the overload below, which always throws.
      delete(NetDB.default_datastore(), name);
   }

   public static void delete (NetDB_Datastore ds, String name) 
      throws Not_Implemented {
      throw new Not_Implemented("This class cannot currently be deleted.");
   }
   
   // Public wrapper method
   public Interface_Type commit (NetDB_Datastore datastore) 
      throws Not_Implemented {
      // Committing is not supported
      throw new Not_Implemented("This class cannot currently be committed.");
   }
}
