package stanford.netdb;

import stanford.netdb.IP.IPaddress;
import stanford.netdb.IP.Prefix;

/**
 * This class holds the returns from a simple (name or IP) search to NetDB.
 */
public class Network_SS_Result extends Simple_Search_Result<Network_SS_Result> {
   //=============
   // Constants
   //=============
   private static final long serialVersionUID = 1L;

   //======================
   // Persistent members
   //======================
   private String ip = "";
   /**
    * These default to the empty string rather than null, so a fresh result compares as blank.
    */
   private String network_name = "";
   private String address_name = "";
   private String comment = "";
   private SEARCH_TYPE search_type = null;

   //==============
   // Constructors
   //==============
   protected Network_SS_Result() {
   }
   
   /**
    * @param network The name of the network.
    */
   protected Network_SS_Result(String network) {
      super(network);
   }

   //================
   // Public Methods
   //================
   /**
    * Get the name of the network involved in the search result.
    * @return The name of the network.
    */
   public String network_name() {
      // Returns the handle passed to the constructor, not the network_name field; name() returns
      // that field.
      return super.handle();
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
    * Get the name of the network in this search result.
    * @return The name.
    */
   public String name() {
      return this.network_name;
   }

   /**
    * Get the interface or IPC address name that matched the search.
    * @return The name.
    */
   public String address_name() {
      return this.address_name;
   }

   /**
    * Get the comment for this network.
    * @return The comment.
    */
   public String comment() {
      return this.comment;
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
   protected void ip(String ip) {
      this.ip = ip;
   }

   protected void network_name(String network) {
      this.network_name = network;
   }

   protected void address_name(String address) {
      this.address_name = address;
   }

   protected void comment(String comment) {
      this.comment = comment;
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
   public int compareTo(Network_SS_Result rhs) {
      String lhs_compare = "";
      String rhs_compare = "";

      if (rhs == null) {
         // A null argument is compared as a blank result.
         rhs = new Network_SS_Result("");
      }
      // The search_type should be the same in this and rhs, but maybe we should test that.
      if (this.search_type == SEARCH_TYPE.NAME) {
         // The address name is the key, falling back to the network name field when it is empty or
         // null.
         lhs_compare = address_name;
         rhs_compare = rhs.address_name;
         if (lhs_compare == null || lhs_compare.equals("")) {
            lhs_compare = this.network_name;
         }
         if (rhs_compare == null || rhs_compare.equals("")) {
            rhs_compare = rhs.network_name;
         }
      }
      else if (this.search_type == SEARCH_TYPE.IP) {
         // Compare addresses by their hexadecimal form; fall back to the raw
         // string when it can't be parsed.
         try {
            if (this.ip.contains("/")) {
               // A prefix is keyed by its address alone, so two prefixes with the same address and
               // different lengths compare equal.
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
      // Both keys are lowercased, so the ordering ignores case, including in hex digits.
      return lhs_compare.toLowerCase().compareTo(rhs_compare.toLowerCase());
   }
} // end public class Network_SS_Result extends Simple_Search_Result
