package stanford.netdb.util;

import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stanford.netdb.logging.NetDB_Logger;

/**
 * Access Control List.
 */
public class ACL extends NetDB_Logger
{
   private static final long serialVersionUID = 1L;

   /**
    * The name used when storing the data in the cache (the actual cache name is append 
    * with the ACL's configured name).
    */
   private static final String CACHE_NAME = "ACL cache";
   
   /**
    * The regular expression used to parse ACL lines.
    */
   private static final Pattern ACL_PATTERN =  Pattern.compile("^(.+?) +(.+)$");

   /**
    * The group that represents an access group name (e.g. deny, allow, write, etc).
    */
   private static final int ACCESS_GROUP = 1;

   /**
    * The group that represents an ACL entry (e.g. a username or a string).
    */
   private static final int NAME_GROUP = 2;

   /** The location of the ACL file. */
   private String path = "";
   
   /** The name of the ACL. */
   private String name = "";
   
   /** The number of seconds to cache the ACL results. */
   private long age = 300;

   //
   // public methods.
   //
   
   /**
    * Constructor.
    */
   public ACL (String path, String name)
   {
      this.path = path;
      this.name = name;
   }

   /**
    * Constructor.
    */
   public ACL (String path, String name, long age)
   {
      this.path = path;
      this.name = name;
      this.age = age;
   }

   
   /**
    * Return the ACL entry used to describe the user.
    * 
    * @param user  The username.
    * 
    * @return the ACL entry used to describe the user.
    * 
    * @exception Exception
    *    if an error occurs.
    */
   public synchronized String access (String user) throws Exception
   {
      // cache the acl.
      Cache<Hashtable<String,String>> cache = 
            Cache.fetch_hashtable_cache(CACHE_NAME + name, age);
      if (cache.is_old())
         cache.data(read_acl( ));

      // lookup the entry for the user.
      Hashtable<String,String> hashtable = cache.data( );
      String access = hashtable.get(user);
      if (access == null)
      {
         access = hashtable.get("all");
         logger( ).finer("Using the default ACL access '" + access + "' for user '" 
               + user + "'.");
      }
      else
         logger( ).finer("Found ACL access '" + access + "' for user '" 
               + user + "'.");
      
      return access;
   }


   /**
    * Return TRUE if the user has access.
    * @param user  The username.
    * @return TRUE if the user has access.
    * @exception Exception  An error occurred.
    */
   public Boolean has_access (String user) throws Exception
   {
      // get the access
      String access = access(user);

      // only allow and stat grant access.
      if (access.equals("allow") || access.equals("stat"))
         return true;
      return false;
   }


   /**
    * Read in and parse the ACL file.
    */
   @SuppressWarnings("unchecked")
   private Hashtable<String,String> read_acl ( ) throws Exception
   {
      logger( ).finer("Loading ACL");

      // create a hash for the acl.
      Hashtable<String,String> acl = new Hashtable<String,String>( );

      // by default allow access to all
      acl.put("all", "allow");

      File file = new File(path);
      if (!file.exists( ))
      {
         logger( ).severe("The ACL file '" + path + "' does not exist.");
         return acl;
      }

      FileReader reader = new FileReader(file);

      String line = "";
      try
      {
         for (int i = reader.read( ); i > 0; i = reader.read( ))
         {
            char character = (char) i;
            if (character == '\n')
            {
               process_line(line, acl);
               line = "";
            }
            else
               line += character;
         }
      }
      finally
      {
         reader.close( );
      }
      process_line(line, acl);

      return acl;
   }
   
   
   /**
    * Process a line read from the acl file.
    * 
    * @param line  The line.
    * @param acl   The acl hashtable to add any entries.
    */
   private void process_line (String line, Hashtable<String,String> acl)
   {
      // remove comments
      line = line.replaceAll("#.+", "").trim( );

      //blank line
      if (line.equals(""))
         return;

      // create a matcher to parse the line.
      Matcher matcher = ACL_PATTERN.matcher(line);
      if (matcher.matches( ))
         acl.put(matcher.group(NAME_GROUP), matcher.group(ACCESS_GROUP).toLowerCase( ));
      else
         logger( ).finest("ACL class cannot parse the line '" + line + "'.");
   }


   /** @return age in seconds */
   public long age ( )
   {
      return age;
   }

   /**
    * Set the cache age in seconds.
    */
   public synchronized ACL age (long seconds)
   {
      age = seconds;
      Cache<?> cache = Cache.shared(CACHE_NAME + name);
      // the cache stores its age in milliseconds.
      if (cache != null)
         cache.age(seconds * 1000);

      return this;
   }
}
