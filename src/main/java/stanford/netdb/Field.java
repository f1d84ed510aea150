/*
 * Labels for record fields: each constant carries a short display name and optional plural, long
 * name and long plural forms. An empty string in any optional slot means "derive it": plural()
 * pluralizes the display name, long_name() falls back to the display name, and long_plural()
 * pluralizes the long name. lc() turns the display name into a lowercase key, and find() maps text
 * back to a constant, trying the exact constant name first and then those lowercase keys.
 */
package stanford.netdb;

public enum Field {
   ABBREV("Abbrev"),
   ACCESS_GROUP("Access Group"),
   ACTION("Action"),
   ACTIVE("Active"),
   ADDRESS("Address", "", "IP Address"),
   ADDRESS_NAME("Address Name", "", "IP Address Name"),
   ADDRESS_SPACE("Address Space", "", "IP Address Space"),
   ADDRESS_SPACE_DHCP_SETTING("AS DHCP Setting", "", "Address Space DHCP Setting"),
   ADDRESS_SPACE_OWNER("AS Owner", "", "Address Space Owner"),
   ADDRESS_SPACE_COMMENT("AS Comment", "", "Address Space Comment"),
   ADMIN("Admin", "", "Administrator"),
   ALIAS("Alias"),
   ALL_GROUPS("All Groups", "All Groups", "All Groups", "All Groups"),
   ALL_RECORDS("All Records", "All Records", "All Records", "All Records"),
   APPLICATION("Application"),
   CODE("Code"),
   COMMENT("Comment"),
   CONSULTANT("Consultant"),
   CREATED_AT("Created At"),
   CREATED_BY("Created By"),
   CREATE_NAMES("Create Names", "Create Names", "Create Names in Domain", "Create Names in Domain"),
   CUSTOM_TAG("Custom Tag"),
   DATE_OF_ACTION("Date of Action", "Dates of Action"),
   DEFAULT_ACCESS("Default Access"),
   DEFAULT_DOMAIN("Default Domain"),
   DEFAULT_GROUP("Default Group"),
   DELEGATED("Delegated", "Delegated", "Delegated", "Delegated"),
   DENY_DHCP("Deny DHCP", "Deny DHCP", "Deny DHCP", "Deny DHCP"),
   DENY_DNS("Deny DNS", "Deny DNS", "Deny DNS", "Deny DNS"),
   DEPARTMENT("Department"),
   DHCP("DHCP", "DHCP", "DHCP", "DHCP"),
   DHCP_SERVICE("DHCP Service"),
   DHCP_SETTING("DHCP Setting"),
   DIR_ID("Dir ID", "", "Directory ID"),
   DISPLAY_NAME("Display Name"),
   DOMAIN("Domain"),
   EMAIL("Email"),
   EXPIRATION("Expiration", "", "Expiration Date"),
   EXTKEY("Extkey", "", "External Key"),
   HIGH_RES("High Res", "", "High Reserve"),
   HW_ADDRESS("HW Address"),
   ID("ID"),
   IDENTITY("Identity"),
   INTERFACE("Interface"),
   INTERFACE_TYPE("Interface Type"),
   INTERFACE_NAME("Interface Name"),
   IPC_ADDRESS("IPC Address"),
   IPC_NAME("IPC Name"),
   LAST_LOGIN("Last Login"),
   LAST_NAME("Last Name"),
   LIMITED("Limited"),
   LOCATION("Location"),
   LOCK("Lock"),
   LOCKED_BY("Locked By"),
   LOW_RES("Low Res", "", "Low Reserve"),
   MAKE("Make"),
   MEMBER("Member"),
   MODEL("Model"),
   MODEL_TYPE("Model Type"),
   MODIFIED_AT("Modified At"),
   MODIFIED_BY("Modified By"),
   MX("MX", "", "Mail Exchanger"),
   NAME("Name"),
   NETID("NetID"),
   NODE("Node"),
   NODE_TYPE("Node Type"),
   OS("OS"),
   OWNER("Owner"),
   PHONE("Phone"),
   PLURAL("Plural"),
   POOL("Pool"),
   PREF("Pref", "", "Preference"),
   PREFIX("Prefix"),
   PRIMARY("Primary"),
   PRIVILEGE("Privilege"),
   RANK("Rank"),
   REG_ID("Reg ID"),
   RESERVED("Reserved"),
   RESERVED_BY("Reserved By"),
   ROAM("Roam"),
   ROOM("Room"),
   SERVICE("Service"),
   SITE("Site"),
   STARTING_ADDRESS("Starting Address"),
   STATE("State"),
   TYPE("Type"),
   USER("User"),
   USER_NAME("User Name"),
   USE_AS_NAME("Use as Name", "", "Use Domain as Name"),
   VLAN("VLAN");

   
   /**
    * Constructors never pass null here, so the null checks in the accessors only guard against
    * future callers; an empty value selects the derived form.
    */
   private String display = "";
   private String plural = "";
   private String long_name = "";
   private String long_plural = "";

   /**
    * Gives the short label, so concatenation prints "Address Space" rather than "ADDRESS_SPACE".
    */
   public String toString() {
      return display;
   }

   /**
    * The shorter constructors chain down to this one and fill each omitted part with "".
    */
   Field(String name, String plural, String long_name, String long_plural) {
      this.display = name; this.plural = plural;
      this.long_name = long_name; this.long_plural = long_plural;
   }

   Field(String name, String plural, String long_name) {
      this(name, plural, long_name, "");
   }

   Field(String name, String plural) {
      this(name, plural, "");
   }

   Field(String name) {
      this(name, "");
   }

   /**
    * Examples: "Alias" becomes "Aliases", "Identity" becomes "Identities", and "Name" becomes
    * "Names".
    */
   private String pluralize(String word) {
      if (word.endsWith("s")) {
         return word + "es";
      } else if (word.endsWith("y")) {
         return word.substring(0, word.length() - 1) + "ies";
      }
      return word + "s";
   }

   /**
    * DATE_OF_ACTION gives its plural explicitly because deriving it would yield "Date of Actions".
    */
   public String plural() {
      if (plural != null && !plural.isEmpty()) {
         return plural;
      }
      return pluralize(display);
   }
   public String long_name() {
      if (long_name != null && !long_name.isEmpty()) {
         return long_name;
      }
      return display;
   }
   /**
    * For ADDRESS the long plural slot is empty, so the result is pluralize("IP Address"), which is
    * "IP Addresses".
    */
   public String long_plural() {
      if (long_plural != null && !long_plural.isEmpty()) {
         return long_plural;
      }
      return pluralize(long_name());
   }
   public String lc() {
      return lc(true);
   }
   /**
    * For ADDRESS_SPACE, lc(false) gives "address space" and lc(true) gives "address_space"; each
    * run of spaces becomes a single underscore.
    */
   public String lc(Boolean toUnderscore) {
      String result = display.toLowerCase();
      if (toUnderscore) {
         result = result.replaceAll(" +", "_");
      }
      return result;
   }

   public static Field find(String search) {
      Field result = null;
      try {
         // valueOf matches constant names case-sensitively; any name it does not know throws, the
         // exception is swallowed, and the lookup moves on to the loop.
         result = valueOf(search);
      } catch (Exception e) { }
      if (result == null) {
         // The search is compared in lowercase with both key forms, so "Address_Space" and
         // "address space" both resolve to ADDRESS_SPACE. The first match in declaration order
         // wins, and null is returned when nothing matches.
         String search_lc = search.toLowerCase();
         for (Field item : Field.values()) {
            if (item.lc(false).equals(search_lc) 
            || item.lc(true).equals(search_lc)) {
               return item;
            }
         }
      }
      return result;
   }
}
