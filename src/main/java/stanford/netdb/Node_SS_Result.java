package stanford.netdb;

import java.util.Collection;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;
import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Record_Not_Found;

/**
 * This class holds the returns from a simple (name or IP) search to NetDB.
 */
public class Node_SS_Result extends Simple_Search_Result<Node_SS_Result> {
   //=============
   // Constants
   //=============
   private static final long serialVersionUID = 1L;
   /**
    * Which name of the node matched a simple search, with a human-readable label.
    */
   public enum NAME_TYPE {
      /**
       * toString() returns these labels, not the constant names. valueOf() still expects the
       * constant name, for example "NODE_NAME", not "Node".
       */
      ADDRESS_NAME("IP Addr."),
      IPC_ADDRESS_NAME("IPC Addr."),
      NODE_NAME("Node"),
      INTERFACE_NAME("Interface"),
      ALIAS("Alias"),
      MX("MX");

      private String value = null;

      private NAME_TYPE(String value) {
         this.value = value;
      }

      @Override
      public String toString() {
         return this.value;
      }
   }

   /**
    * Which IP address of the node matched a simple search, with a human-readable label.
    */
   public enum IP_TYPE {
      INTERFACE_ADDRESS("Interface"),
      IPC_ADDRESS("IPC");

      private String value = null;

      private IP_TYPE(String value) {
         this.value = value;
      }

      @Override
      public String toString() {
         return this.value;
      }
   }

   //===========================
   // Persistent members.
   //===========================
   private Integer node_id = null;
   private String closest_name = null;
   private String display_name = null;
   private String ip = null;
   private String department = null;
   private String make_and_model = null;
   private String os = null;
   private String received_by = null;
   private String received_by_fullname = null;
   private Integer preference = null;
   private NAME_TYPE closest_name_type = null;
   private IP_TYPE ip_type = null;
   private SEARCH_TYPE search_type = null;
   // A node can have multiple types:
   private Multi_Value_Attribute<Node_Type> types = new Multi_Value_Attribute<Node_Type>();
   /**
    * Transient, so after deserialization this is null, and add_type() with a non-null type throws
    * No_Datastore_Defined.
    */
   private transient NetDB_Datastore datastore = null;

   //==============
   // Constructors
   //==============
   protected Node_SS_Result() {
   }
   
   /**
    * Create a new instance of Node_SS_Result.
    * @param datastore The datastore used to load node types.
    * @param node The name of the node.
    */
   protected Node_SS_Result(NetDB_Datastore datastore, String node) {
      super(node);
      this.datastore = datastore;
   }

   //================
   // Public Methods
   //================
   /**
    * Get the name of the node in this search result.
    * @return The name.
    */
   public String node_name() {
      return super.handle();
   }

   /**
    * Get the ID of the node in this search result.
    * @return The node's ID.
    */
   public Integer node_id() {
      return this.node_id;
   }

   /**
    * Get the name that matched the search.
    * @return The name.
    */
   public String name() {
      return this.closest_name;
   }

   /**
    * Get the name type for the name in name().
    * @return The name type.
    */
   public NAME_TYPE name_type() {
      return this.closest_name_type;
   }

   /**
    * Get the displayed name for this node.
    * @return The displayed name.
    */
   public String display_name() {
      return this.display_name;
   }

   /**
    * Get the IP or prefix that matched the search. Same as ip().
    * @return The IP when appropriate.
    */
   public String IP() {
      return this.ip();
   }

   /**
    * Get the IP or prefix that matched the search.
    * @return The IP when appropriate.
    */
   public String ip() {
      return this.ip;
   }

   /**
    * Get the IP type for the IP in ip(). Same as ip_type().
    * @return The IP type.
    */
   public IP_TYPE IP_type() {
      return this.ip_type();
   }

   /**
    * Get the IP type for the IP in ip().
    * @return The IP type.
    */
   public IP_TYPE ip_type() {
      return this.ip_type;
   }

   /**
    * Get the node's department, if any.
    * @return The department.
    */
   public String department() {
      return this.department;
   }

   /**
    * Get the make and model of the node.
    * @return The make and model of the node.
    */
   public String make_and_model() {
      return this.make_and_model;
   }

   /**
    * Get the OS of the node. Same as os().
    * @return The node's OS.
    */
   public String OS() {
      return this.os();
   }

   /**
    * Get the OS of the node.
    * @return The node's OS.
    */
   public String os() {
      return this.os;
   }

   /**
    * Get who received the node.
    * @return The receiver.
    */
   public String received_by() {
      return this.received_by;
   }

   /**
    * Get the full name of the person who received the node.
    * @return The receiver's full name.
    */
   public String received_by_fullname() {
      return this.received_by_fullname;
   }

   /**
    * Get the node's preference level.
    * @return The node's preference.
    */
   public Integer preference() {
      return this.preference;
   }

   /**
    * Get all node types associated with the node.
    * @return All the node's types.
    */
   public Collection<Node_Type> types() {
      if (this.types == null) {
         // Never returns null; a missing set yields an empty collection.
         return (new Multi_Value_Attribute<Node_Type>()).all_values();
      }
      return this.types.all_values();
   }

   /**
    * Get the type of match that matched the search.
    * @return The search type.
    */
   public SEARCH_TYPE search_type() {
      return this.search_type;
   }

   //===================
   // Protected Methods
   //===================
   protected void node_id(String node_id) {
      // A null string leaves the previous ID unchanged. A non-numeric string throws
      // NumberFormatException.
      if (node_id == null) {
         return;
      }
      this.node_id = new Integer(node_id);
   }

   protected void name(String name) {
      this.closest_name = name;
   }

   protected void name_type(String name, String alias) 
      throws Exception {
      // A null name leaves the type unchanged, even when an alias is given.
      if (name == null) {
         return;
      }
      else if (alias != null) {
         this.closest_name_type = NAME_TYPE.ALIAS;
      }
      else if (name.equals("node_name")) {
         this.closest_name_type = NAME_TYPE.NODE_NAME;
      }
      else if (name.equals("ip_addr_name")) {
         this.closest_name_type = NAME_TYPE.ADDRESS_NAME;
      }
      else if (name.equals("intfc_name")) {
         this.closest_name_type = NAME_TYPE.INTERFACE_NAME;
      }
      else if (name.equals("ipc_addr_name")) {
         this.closest_name_type = NAME_TYPE.IPC_ADDRESS_NAME;
      }
      else if (name.equals("MX")) {
         this.closest_name_type = NAME_TYPE.MX;
      }
      else {
         // Any other column name is rejected with a plain Exception, and the previous type is
         // kept.
         throw new Exception("Unknown name type '" + name + "'.");
      }
   }

   protected void display_name(String name) {
      this.display_name = name;
   }

   protected void ip(String ip) {
      this.ip = ip;
   }

   protected void ip_type(String type)
      throws Exception {
      if (type == null) {
         // A null type leaves the previous IP type unchanged.
         return;
      }
      else if (type.equals("intfc_ip")) {
         this.ip_type = IP_TYPE.INTERFACE_ADDRESS;
      }
      else if (type.equals("ipc_ip")) {
         this.ip_type = IP_TYPE.IPC_ADDRESS;
      }
      else {
         throw new Exception("Unknown IP type '" + type + "'.");
      }
   }

   protected void department(String department) {
      this.department = department;
   }

   protected void make_and_model(String make_and_model) {
      this.make_and_model = make_and_model;
   }

   protected void os(String os) {
      this.os = os;
   }

   protected void received_by(String received_by) {
      this.received_by = received_by;
   }

   protected void received_by_fullname(String fullname) {
      this.received_by_fullname = fullname;
   }

   protected void preference(String preference) {
      // Same rule as node_id(): null is ignored, and a non-numeric value throws
      // NumberFormatException.
      if (preference == null) {
         return;
      }
      this.preference = new Integer(preference);
   }

   protected void add_type(String type)
      throws Exception, No_Datastore_Defined, Insufficient_Information,
             Record_Not_Found {
      if (type == null) {
         return;
      }
      // The datastore is checked only once a non-null type arrives, so results with no types never
      // need one.
      NetDB_Datastore.defined_or_die(this.datastore);
      if (this.types == null) {
         this.types = new Multi_Value_Attribute<Node_Type>();
      }
      // Each call loads the type from the datastore, so every add costs one lookup.
      this.types.add(Node_Type.load(this.datastore, type));
   }

   protected void search_type(SEARCH_TYPE search_type) {
      this.search_type = search_type;
   }

   //==============================
   // Methods for two interfaces:
   //    Comparable<T>
   //    (from Simple_Search_Result)
   //==============================
   /**
    * Compare two results ignoring case.
    * @param rhs The result to compare with.
    * @return 0 when the strings are equal lexically ignoring case; a negative value
    *      for less than and a positive value for greater than, just as with
    *      String.compareTo(String).
    */
   @Override
   public int compareTo(Node_SS_Result rhs) {
      String lhs_compare = "";
      String rhs_compare = "";

      if (rhs == null) {
         // A null argument becomes a blank result with no datastore.
         rhs = new Node_SS_Result(null, "");
      }
      // The search_type should be the same in this and rhs, but maybe we should test that.
      if (this.search_type == SEARCH_TYPE.IP) {
         // Compare addresses by their hexadecimal form; fall back to the raw
         // string when it can't be parsed.
         try {
            if (this.ip.contains("/")) {
               // A prefix is keyed by its address alone, so prefix length does not affect the
               // order.
               lhs_compare = (new Prefix(this.ip)).address().toString(16);
            }
            else {
               lhs_compare = (new IPaddress(this.ip)).toString(16);
            }
         }
         catch (Exception e) {
            // An unparseable value is compared as raw text against the other side's key.
            lhs_compare = (this.ip == null) ? "" : this.ip;
         }
         try {
            if (rhs.ip.contains("/")) {
               rhs_compare = (new Prefix(rhs.ip)).address().toString(16);
            }
            else {
               rhs_compare = (new IPaddress(rhs.ip)).toString(16);
            }
         }
         catch (Exception e) {
            rhs_compare = (rhs.ip == null) ? "" : rhs.ip;
         }
      }
      else {
         // The closest matching name is the key. When it is empty or null, the node's handle is
         // used instead.
         lhs_compare = this.closest_name;
         rhs_compare = rhs.closest_name;
         if (lhs_compare == null || lhs_compare.equals("")) {
            lhs_compare = super.handle();
         }
         if (rhs_compare == null || rhs_compare.equals("")) {
            rhs_compare = rhs.handle();
         }
      }
      // Both keys are lowercased, so the ordering ignores case.
      return lhs_compare.toLowerCase().compareTo(rhs_compare.toLowerCase());
   }

} // end public class Node_SS_Result extends Simple_Search_Result
