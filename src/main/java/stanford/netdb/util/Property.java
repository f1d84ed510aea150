package stanford.netdb.util;

/**
 * Defines property names and fetches properties from the Java system
 * properties namespace ( System.getProperty ).
 */
public class Property {

  public final static String DEFAULT_CONFIG_SUFFIX = ".config";
  public final static String DEFAULT_LOGGING_CLASS = "stanford.netdb.logging.Silent_Logger";
  public final static String DEFAULT_LOGGING_FORMATTER_CLASS = "stanford.netdb.logging.NetDB_Formatter";
  public final static String DEFAULT_LOGGING_LEVEL = "INFO";
  public final static String DEFAULT_DATABASE_TYPE = "oracle";
  public final static String DEFAULT_RESOURCE_CLIENT_VERSION = "client_version";
  public final static String DEFAULT_RESOURCE_SERVER_VERSIONS = "compatible_versions";
  public final static String DEFAULT_RESOURCE_RMI_KERBEROS_PRINCIPAL ="rmi_kerberos_principal";
  /**
   * Disable displaying custom field values in the node pages by default.
   */
  public final static String DEFAULT_DISPLAY_NODE_CUSTOM_FIELDS = "false";
  /**
   * Disable displaying room fields in the node pages by default.
   */
  public final static String DEFAULT_DISPLAY_NODE_ROOM = "false";
  /**
   * Enable displaying ACTIVE / REACTIVATED state in the node pages by default.
   */
  public final static String DEFAULT_DISPLAY_NODE_STATE = "true";
  /**
   * Disable displaying user fields in the node pages by default.
   */
  public final static String DEFAULT_DISPLAY_NODE_USERS = "false";
  /**
   * default database schema
   */
  public final static String DEFAULT_DATABASE_SCHEMA = "netdb";
  /**
   * maximum query run time property default
   */
  public final static String DEFAULT_DATABASE_MAX_QUERY_RUN_TIME = "600";
  /**
   * maximum transaction idle time property default
   */
  public final static String DEFAULT_DATABASE_MAX_TRANSACTION_IDLE = "30";
  /**
   * default maximum number of concurrently running RMI tasks
   */
  public final static String DEFAULT_RMI_MAX_CONCURRENT_TASKS ="10";
  /**
   * default css title tag
   */
  public final static String DEFAULT_CSS_TITLE_TAG = "netdb_title";
  /**
   * default css data tag
   */
  public final static String DEFAULT_CSS_DATA_TAG = "netdb_data";
  /**
   * default HTTP port
   */
  public final static String DEFAULT_HTTP_PORT = "8080";
  /**
   * default authenticated user request property key
   */
  public final static String DEFAULT_HTTP_AUTH_USER_KEY = "Webauthproxy";

  public final static String CONFIG_SUFFIX = "config.suffix";
  public final static String CONFIG = "config";
  public final static String CONFIG_01 = "config.1";
  public final static String CONFIG_02 = "config.2";
  public final static String CONFIG_03 = "config.3";
  public final static String CONFIG_04 = "config.4";
  public final static String CONFIG_05 = "config.5";
  public final static String CONFIG_06 = "config.6";
  public final static String CONFIG_07 = "config.7";
  public final static String CONFIG_08 = "config.8";
  public final static String CONFIG_09 = "config.9";
  public final static String DATABASE_TYPE = "database.type";
  public final static String DATABASE_HOST = "database.host";
  public final static String DATABASE_PORT = "database.port";
  public final static String DATABASE_INSTANCE = "database.instance";
  public final static String DATABASE_SCHEMA = "database.schema";
  public final static String DATABASE_USER = "database.user";
  public final static String DATABASE_PASSWORD = "database.password";
  public final static String DATABASE_SEARCH_USER = "database.search_user";
  public final static String DATABASE_SEARCH_PASSWORD = "database.search_password";
  /**
   * maximum query run time
   * <p>
   * default value: DEFAULT_DATABASE_MAX_QUERY_RUN_TIME
   */
  public final static String DATABASE_MAX_QUERY_RUN_TIME = "database.max_query_run_time";
  /**
   * maximum transaction idle time
   * <p>
   * default value: DEFAULT_DATABASE_MAX_TRANSACTION_IDLE
   */
  public final static String DATABASE_MAX_TRANSACTION_IDLE = "database.max_transaction_idle";
  public final static String RMI_HOST = "rmi.host";
  public final static String RMI_PORT = "rmi.port";
  public final static String RMI_MCP_PORT = "rmi.mcp_port";
  public final static String RMI_KERBEROS_FORCE_TCP = "rmi.kerberos.force_tcp";
  public final static String RMI_KERBEROS_KEYTAB = "rmi.kerberos.keytab";
  public final static String RMI_KERBEROS_PRINCIPAL = "rmi.kerberos.principal";
  public final static String RMI_KERBEROS_REQUIRE_ROOT = "rmi.kerberos.require_root";
  public final static String RMI_KERBEROS_REQUIRE_ROOT_GROUP_NAME = "rmi.kerberos.require_root.group_name";
  /**
   * maximum number of concurrently running RMI tasks
   * <p>
   * default: 10 concurrently running tasks
   */
  public final static String RMI_MAX_CONCURRENT_TASKS ="rmi.max_concurrent_tasks";
  public final static String HTTP_HOST = "http.host";
  public final static String HTTP_PORT = "http.port";
  public final static String HTTP_BYPASS_USER_AUTH = "http.bypass_user_authentication";
  public final static String HTTP_DEFAULT_NETID = "http.default_netid";
  public final static String HTTP_AUTH_USER_KEY = "http.authenticated_user_key";
  public final static String DIRECTORY_CLASS = "directory.class";
  public final static String DIRECTORY_FILE = "directory.file";
  public final static String DIRECTORY_URL = "directory.url";
  public final static String DIRECTORY_KERBEROS_KEYTAB = "directory.kerberos.keytab";
  public final static String DIRECTORY_KERBEROS_PRINCIPAL = "directory.kerberos.principal";
  public final static String LOGGING_CLASS = "logging.class";
  public final static String LOGGING_FORMATTER_CLASS = "logging.formatter.class";
  public final static String LOGGING_LEVEL = "logging.level";
  public final static String SYSLOG_FACILITY = "logging.syslog.facility";
  public final static String SYSLOG_PRIORITY = "logging.syslog.priority";
  public final static String SYSLOG_HOST = "logging.syslog.host";
  public final static String SYSLOG_PORT = "logging.syslog.port";
  public final static String SYSLOG_LOCAL_PORT = "logging.syslog.local_port";
  public final static String SYSLOG_CONNECTION_AGE = "logging.syslog.connection_age";
  public final static String SYSLOG_ID_STRING = "logging.syslog.ID_string";
  public final static String RESOURCE_CLIENT_VERSION = "resource.client_version";
  public final static String RESOURCE_SERVER_VERSIONS = "resource.server_versions";
  /**
   * resource name holding the RMI kerberos principal
   * <p>
   * default value: DEFAULT_RESOURCE_RMI_KERBEROS_PRINCIPAL
   */
  public final static String RESOURCE_RMI_KERBEROS_PRINCIPAL ="resource.rmi_kerberos_principal";
  /**
   * path to the ACL access file for RMI use
   * <p>
   * default value: null, no ACL access file configured
   */
  public final static String ACL_PATH = "acl.path";
  /**
   * age between ACL file checks
   * <p>
   * default value: 0, no age set
   */
  public final static String ACL_AGE = "acl.age";
  /**
   * display custom field values in the node pages
   * <p>
   * default value: DEFAULT_DISPLAY_NODE_CUSTOM_FIELDS
   */
  public final static String DISPLAY_NODE_CUSTOM_FIELDS = "display.node.custom_fields";
  /**
   * display room fields in the node pages
   * <p>
   * default value: DEFAULT_DISPLAY_NODE_ROOM
   */
  public final static String DISPLAY_NODE_ROOM = "display.node.room";
  /**
   * display ACTIVE / REACTIVATED / etc. state in the node pages
   * <p>
   * default value: DEFAULT_DISPLAY_NODE_STATE
   */
  public final static String DISPLAY_NODE_STATE = "display.node.state";
  /**
   * display user fields in the node pages
   * <p>
   * default value: DEFAULT_DISPLAY_NODE_USERS
   */
  public final static String DISPLAY_NODE_USERS = "display.node.users";
  /**
   * html tag marking the form headers and footers
   * <p>
   * default value: DEFAULT_CSS_TITLE_TAG
   */
  public final static String CSS_TITLE_TAG = "css.title.tag";
  /**
   * html tag marking standard form text
   * <p>
   * default value: DEFAULT_CSS_DATA_TAG
   */
  public final static String CSS_DATA_TAG = "css.data.tag";

  //---------------------------------------------------------------

  /**
   * attempts to fetch the given property, if defined as a boolean
   *
   * @return true if the property is non-null and equals, ignoring case, <pre>yes, on, true</pre>
   */
  public static Boolean fetch_as_Boolean(String name) {
    return fetch_as_Boolean(name, null);
  }

  /**
   * attempts to fetch the given property, if defined as a boolean
   *
   * @return true if the property is non-null and equals, ignoring case, <pre>yes, on, true</pre>
   */
  public static Boolean fetch_as_Boolean(String name, String default_value) {
    String tmp = System.getProperty(name, default_value);
    Boolean b = false;

    if (tmp != null) {

      tmp = tmp.toLowerCase();

      if (tmp.equals("yes") || tmp.equals("on") || tmp.equals("true")) {

        b = true;
      }
    }

    return b;
  }

  /**
   * attempts to fetch the given property
   */
  public static int fetch_as_int(String name) {
    return fetch_as_int(name, null);
  }

  /**
   * attempts to fetch the given property
   */
  public static int fetch_as_int(String name, String default_value) {
    String tmp = System.getProperty(name, default_value);
    if (tmp == null || tmp.trim().equals("")) {
      tmp = default_value;
    }
    if (tmp != null && !tmp.trim().equals("")) {
      return Integer.parseInt(tmp);
    }
    else {
      return 0;
    }
  }

  /**
   * attempts to fetch the given property
   */
  public static long fetch_as_long(String name) {
    return fetch_as_long(name, null);
  }

  /**
   * attempts to fetch the given property
   */
  public static long fetch_as_long(String name, String default_value) {
    String tmp = System.getProperty(name, default_value);
    if (tmp == null || tmp.trim().equals("")) {
      tmp = default_value;
    }
    if (tmp != null && !tmp.trim().equals("")) {
      return Long.parseLong(tmp);
    }
    else {
      return 0;
    }
  }

  /**
   * attempts to fetch the given property
   */
  public static Integer fetch_as_Integer(String name) {
    return fetch_as_Integer(name, null);
  }

  /**
   * attempts to fetch the given property
   */
  public static Integer fetch_as_Integer(String name, String default_value) {
    String tmp = System.getProperty(name, default_value);
    if (tmp != null) {
      return new Integer(tmp);
    }
    else {
      return null;
    }
  }

  /**
   * attempts to fetch the given property
   */
  public static Long fetch_as_Long(String name) {
    return fetch_as_Long(name, null);
  }

  /**
   * attempts to fetch the given property
   */
  public static Long fetch_as_Long(String name, String default_value) {
    String tmp = System.getProperty(name, default_value);
    if (tmp != null) {
      return new Long(tmp);
    }
    else {
      return null;
    }
  }

}
