package stanford.netdb;

/**
 * An enumeration to represent those objects that are wrappers around a record in NetDB.
 * 
 *   ADDRESS
 *   ADDRESS_SPACE
 *   ADMIN_TEAM
 *   ALIAS
 *   DEPARTMENT
 *   DHCP_OPTION
 *   DHCP_SERVICE
 *   DOMAIN
 *   GROUP
 *   INTERFACE
 *   INTERFACE_TYPE
 *   LOG
 *   LOCATION
 *   MAKE
 *   MODEL
 *   MODEL_TYPE
 *   MX
 *   NAME
 *   NETWORK
 *   NODE
 *   OS
 *   STATE
 *   USER
 * 
 */
public enum Record_Type {
    /**
     * has_access() uses these strings as privilege names, so changing one changes which privilege
     * is checked.
     */
    ADDRESS( "address" ),
    ADDRESS_SPACE( "addressspace" ),
    ADMIN_TEAM( "adminteam" ),
    ALIAS( "alias" ),
    DEPARTMENT( "department" ),
    DHCP_OPTION( "dhcpoption" ),
    DHCP_SERVICE( "dhcpservice" ),
    DOMAIN( "domain" ),
    /**
     * The value is "owner", not "group", so access checks for GROUP use the "owner" privilege.
     */
    GROUP( "owner" ),
    INTERFACE( "interface" ),
    INTERFACE_TYPE( "interfacetype" ),
    LOG( "log" ),
    LOCATION( "location" ),
    MAKE( "make" ),
    MODEL( "model" ),
    /**
     * This is the only value that keeps an underscore. It must match the stored privilege name
     * exactly.
     */
    MODEL_TYPE( "model_type" ),
    MX( "mx" ),
    NAME( "name" ),
    NETWORK( "network" ),
    NODE( "node" ),
    OS( "os" ),
    STATE( "state" ),
    USER( "user" );

    private String value = "";

    Record_Type( String name ) {
        value = name;
    }

    /**
     * Returns a String representation of the value associated with this particular enum
     *
     * @return a String representation of the value associated with this particular enum
     */
    @Override
    public String toString() {
        // This returns the lowercase value, not the constant name. For example, ADMIN_TEAM gives
        // "adminteam".
        return value;
    }

}
