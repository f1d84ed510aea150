package stanford.netdb.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

public class Config_Loader
{
   /** Hide the default constructor. */
   protected Config_Loader ( ) { }
   
   public static void read_file (String file_name) throws Exception
   {
      read_file(file_name, false);
   }
   
   public static void read_file (String file_name, Boolean overwrite) throws Exception
   {
      Properties p = new Properties( );
      FileInputStream input_stream = new FileInputStream(file_name);
      try
      {
         p.load(input_stream);
      }
      finally
      {
         input_stream.close( );
      }
      
      // load the properties.
      Enumeration<?> names = p.propertyNames();
      while (names.hasMoreElements( ))
      {
         String property = (String) names.nextElement( );
         if (overwrite || System.getProperty(property) == null)
            System.setProperty(property, p.getProperty(property));
      }
   }
   
   public static void read_directory (String dir_name) throws Exception
   {
      read_directory(new File(dir_name));
   }
   
   private static void read_directory (File dir) throws Exception
   {
      // ignore files.
      if (!dir.isDirectory( ))
         return;
      
      // read all the files.
      File[] files = dir.listFiles( );
      for (int i = 0; i < files.length; ++i)
      {
         File file = files[i];
         if (file.getName( ).endsWith(System.getProperty("config.suffix", ".config")))
            read_file(file.getAbsolutePath( ));
      }
   }
   
   /**
    * Read the local config files named by the config properties.
    */
   public static void load_all ( ) throws Exception
   {
      //
      // Try to load all possilbe config files.  Expect that a subset will not be loaded.
      //

      // load up to 10 config files
      load_config("config");
      for (int i = 1; i < 10; ++i)
         load_config("config." + i);

      check_loaded_configs( );
   }

   /**
    * Load the config file, or all config files in the directory, named by the property.
    * 
    * @param name  The property holding the config path.
    */
   private static void load_config (String name) throws Exception
   {
      String path = System.getProperty(name);
      if (path == null)
         return;

      File file = new File(path);
      if (file.isDirectory( ))
         read_directory(file);
      else
         read_file(file.getAbsolutePath( ));
   }


   /**
    * Ensure all the required loaded configuration properties are found.
    * 
    * @exception Exception  If an error occurs
    */
   public static void check_loaded_configs ( ) throws Exception
   {
      // check for required info.
      check_connection( );
      check_directory( );
   }

   
   /**
    * Ensure connection information has been defined.
    * 
    * @exception Exception if not defined.
    */
   private static void check_connection ( ) throws Exception
   {
      if (!database_connection_defined( ) && !rmi_connection_defined( ))
         throw new Exception("No connection information has been defined.");
   }

   /**
    * Return TRUE if all database connection properties are defined.
    */
   private static Boolean database_connection_defined ( )
   {
      if (System.getProperty("database.type") == null ||
            System.getProperty("database.host") == null ||
            System.getProperty("database.port") == null ||
            System.getProperty("database.user") == null ||
            System.getProperty("database.password") == null ||
            System.getProperty("database.schema") == null)
         return false;

      return true;
   }

   /**
    * Return TRUE if the minimum rmi connection properties are defined.
    */
   private static Boolean rmi_connection_defined ( )
   {
      if (System.getProperty("rmi.host") == null ||
            System.getProperty("rmi.port") == null)
         return false;

      return true;
   }

   
   /**
    * Check the coniguraiton for all properties required by enabled 
    * directory systems.
    * 
    * @exception Exception if not defined
    */
   private static void check_directory ( ) throws Exception
   {
      // get the directory that is being used.
      String directory = System.getProperty("directory.class", "No Class Defined");

      String properties = "";
      String type = "";

      // LDAP Directory connection.
      if (directory.endsWith("LDAP"))
      {
         type = "LDAP";
         if (System.getProperty("directory.url") == null)
            properties += "   Property.DIRECTORY_URL\n";
         if (System.getProperty("directory.kerberos.keytab") == null)
            properties += "   Property.DIRECTORY_KERBEROS_KEYTAB\n";
         if (System.getProperty("directory.kerberos.principal") == null)
            properties += "   Property.DIRECTORY_KERBEROS_PRINCIPAL\n";
      }

      // Flat File Directory system.
      else if (directory.endsWith("Flat_File"))
      {
         type = "Flat_File";
         if (System.getProperty("directory.file") == null)
            properties += "   Property.DIRECTORY_FILE\n";
      }

      // Unknown Directory system.
      else if (directory.endsWith("No Class Defined"))
         throw new Exception("No Directory class was specified.");
      else
         System.err.println("Unknown directory class '" + directory 
               + "'.  Update Config_Loader.check_directory ().");

      if (!properties.equals(""))
         throw new Exception("The '" + type + "' directory requires the following properties:\n"
               + properties);
   }
}
