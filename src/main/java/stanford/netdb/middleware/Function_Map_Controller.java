/*
 * Chooses the function map once, when the class loads, from the database.type system property
 * (default oracle, any letter case) and forwards both lookups to it; any other value prints an
 * error and exits the JVM with status 1.
 */
package stanford.netdb.middleware;

public class Function_Map_Controller {

  static Function_Map fun_map = null;

  static {
    String db_type = System.getProperty ("database.type", "oracle"); 
    if (db_type.equalsIgnoreCase ("oracle"))
      fun_map = new Oracle_Function_Map ();
    else {
      System.err.println ("Unknown database '" + db_type + "'.  Exiting process.");
      System.exit (1);
    }
  }

  public static String get_function_name (int _package, int _function) {
    return (fun_map.get_function_name (_package, _function));
  }

  public static int get_function_type(int _package, int _function) {
    return (fun_map.get_function_type (_package, _function));
  }

}
