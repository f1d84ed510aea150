/*
 * Fixes the integer codes for packages (0 to 26) and functions (0 to 69), and declares the two
 * lookups that map a package and function pair to a name and to an int type. The class holds no
 * state, so the constants are usable without an instance. Function_Map_Controller creates the one
 * implementation in use and forwards both lookups to it. Both code sets start at 0 and overlap, so
 * a bare int carries no kind; every lookup takes the package code first and the function code
 * second.
 */
package stanford.netdb.middleware;

/**
 * Abstract: subclasses such as Oracle_Function_Map supply the two lookups, while the codes stay
 * here so every subclass numbers packages and functions the same way.
 */
public abstract class Function_Map {
  // Package ids
  public static final int PACKAGE_ACCESS                     = 0;
  /**
   * Package codes run consecutively from PACKAGE_ACCESS at 0 with no gaps or repeats. Inserting a
   * new one mid-list would shift every later value and change which package an existing number
   * names, whereas appending after PACKAGE_USER keeps existing values.
   */
  public static final int PACKAGE_ADMINTEAM                  = 1;
  public static final int PACKAGE_DHCPOPTION                 = 2;
  public static final int PACKAGE_DHCPSERVICE                = 3;
  public static final int PACKAGE_DEFAULT                    = 4;
  public static final int PACKAGE_DOMAIN                     = 5;
  public static final int PACKAGE_IPADDRESS                  = 6;
  public static final int PACKAGE_IPADDRESSSPACE             = 7;
  public static final int PACKAGE_INTERFACE                  = 8;
  public static final int PACKAGE_INTERFACETYPE              = 9;
  public static final int PACKAGE_LOCATION                   = 10;
  public static final int PACKAGE_LOG                        = 11;
  public static final int PACKAGE_MXRECORD                   = 12;
  public static final int PACKAGE_MAKE                       = 13;
  public static final int PACKAGE_MODEL                      = 14;
  public static final int PACKAGE_MODELTYPE                  = 15;
  public static final int PACKAGE_NAME                       = 16;
  public static final int PACKAGE_NETWORK                    = 17;
  public static final int PACKAGE_NODE                       = 18;
  public static final int PACKAGE_NODETYPE                   = 19;
  public static final int PACKAGE_OS                         = 20;
  public static final int PACKAGE_ORGANIZATION               = 21;
  public static final int PACKAGE_OWNER                      = 22;
  public static final int PACKAGE_PERSON                     = 23;
  public static final int PACKAGE_SS                         = 24;
  public static final int PACKAGE_STATE                      = 25;
  /**
   * PACKAGE_USER at 26 is the highest package code, giving 27 packages in all.
   */
  public static final int PACKAGE_USER                       = 26;


  // Function ids
  public static final int OS                                 = 0;
  /**
   * Function codes restart at 0 with OS, which is unrelated to PACKAGE_OS at 20: OS names a
   * function and PACKAGE_OS a package, so the pair (PACKAGE_OS, OS) is (20, 0).
   */
  public static final int ACCEPT                             = 1;
  public static final int ADD                                = 2;
  public static final int ADMIN                              = 3;
  public static final int AFTER_MIDRES                       = 4;
  public static final int CAN_USE                            = 5;
  public static final int CAN_USE_AS_NAME                    = 6;
  public static final int CANCEL                             = 7;
  public static final int CHECK_ACCESS                       = 8;
  public static final int CLOSEST_NAME                       = 9;
  public static final int CONSULTANT                         = 10;
  public static final int CONTAINING                         = 11;
  public static final int DEF_DOMAIN                         = 12;
  public static final int DELETE                             = 13;
  public static final int EXISTS                             = 14;
  public static final int FULLNAME                           = 15;
  public static final int GENERATE_FULLNAME                  = 16;
  public static final int GET_ACTION                         = 17;
  public static final int GET_ALIAS_TERMINAL_PARENT          = 18;
  public static final int GET_ATEAMS                         = 19;
  public static final int GET_DOMAINS                        = 20;
  public static final int GET_GROUPS                         = 21;
  public static final int GET_ID                             = 22;
  public static final int GET_INT                            = 23;
  public static final int GET_NETWORKS                       = 24;
  public static final int GET_NODES                          = 25;
  public static final int GET_PARENT_ID                      = 26;
  public static final int GET_STR                            = 27;
  public static final int GET_USERS                          = 28;
  public static final int HANDLE                             = 29;
  public static final int HAS_ACCESS_OR_DIE                  = 30;
  public static final int HAS_ALL_GROUPS                     = 31;
  public static final int HAS_ALL_RECORDS                    = 32;
  public static final int INFO                               = 33;
  public static final int INSERT                             = 34;
  public static final int IS_MIDRES                          = 35;
  public static final int IS_ACTIVE                          = 36;
  public static final int IS_DELEGATED                       = 37;
  public static final int IS_LIMITED                         = 38;
  public static final int IS_MEMBER_OF_GROUP                 = 39;
  public static final int LIST                               = 40;
  public static final int LOCATION                           = 41;
  public static final int LOCK_RECORD                        = 42;
  public static final int LOCKED_OR_DIE                      = 43;
  public static final int LOGIN                              = 44;
  public static final int MEMBER                             = 45;
  public static final int MOVE                               = 46;
  public static final int NAME                               = 47;
  public static final int NEXT_AVAILABLE_VLAN                = 48;
  public static final int ORG                                = 49;
  public static final int PRETTY_HANDLE                      = 50;
  public static final int RELATED_NETWORK                    = 51;
  public static final int RELATED_NODE                       = 52;
  public static final int REMOVE                             = 53;
  public static final int RESERVE                            = 54;
  public static final int SET_ACTION                         = 55;
  public static final int SUPPLANT                           = 56;
  public static final int TAG                                = 57;
  public static final int TYPE                               = 58;
  public static final int UNLOCK_RECORD                      = 59;
  public static final int UPDATE                             = 60;
  public static final int UPD_PROFILE                        = 61;
  public static final int UPDATE_DOMAIN_NAME                 = 62;
  public static final int UPDATE_STARTING_ADDRESS            = 63;
  public static final int USER                               = 64;
  public static final int USERS_ACCESS                       = 65;
  public static final int VALIDATE_JOIN                      = 66;
  public static final int VALIDATE_SPLIT                     = 67;
  public static final int VERIFY_AND_LOG                     = 68;
  /**
   * VERIFY_OR_DIE at 69 is the highest function code, giving 70 in all. Like the package codes
   * these run consecutively, so a new one keeps existing values only if added at the end.
   */
  public static final int VERIFY_OR_DIE                      = 69;

  /**
   * Both parameters are plain ints, so swapped arguments still compile: get_function_type(INSERT,
   * PACKAGE_DOMAIN) passes 34 as the package and 5 as the function, and 34 is no package code.
   */
  public abstract int get_function_type (int _package, int _function);
  /**
   * Takes the same (package, function) order as get_function_type;
   * Function_Map_Controller.get_function_name forwards its arguments unchanged.
   */
  public abstract String get_function_name (int _package, int _function);

}
