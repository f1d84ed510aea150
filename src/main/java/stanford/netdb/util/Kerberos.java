package stanford.netdb.util;

import com.sun.security.auth.callback.TextCallbackHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.login.AccountExpiredException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import stanford.netdb.exceptions.Exception_Formatter;

/**
 * The Kerberos class is used to authenticate a user by dynamically generating a JAAS 
 * configuration and using the kerberos JAAS module to complete the authentication.
 * 
 */
public class Kerberos extends Configuration implements Serializable
{
   /** The unique id to identify serializable vertions of this class. */
   private static final long serialVersionUID = 1L;

   /** A unique name. */
   private static final String CONTEXT_NAME = "Kerberos";
   
   /** The name of the java property used to define the KRB5 configuration file location. */
   private static final String KRB5_CONF_PROP = "java.security.krb5.conf";
   
   /** The default location of the krb5.conf file. */
   private static final String DEFAULT_KRB5_PATH = "/etc/krb5.conf";

   /** 
    * The location of the krb5.conf file.  Used at class initialization when the Java 
    * property for the KRB5 conf file is not defined.
    */
   private static String KRB5_CONF = null;
   
   /** The value of the config file before Kerberos changed it period. */
   private static String ORIGINAL_KRB5_CONF = null;
   

   /** The logger for any errors. */
   private transient Logger logger = null;
   
   /** The current subject.  Set it to null to force re-authentication. */
   private Subject sub = null;
   
   /** The kerberos ticket.  NULL if no valid ticket exists. */
   private KerberosTicket ticket = null;
   
   /** The keytab to use when synchronizing. */
   private String keytab = null;
   
   /** The principal to use when synchronizing. */
   private String principal = null;
   
   /** Boolean used to indicate if we need to reauthenticate.  Avoid using the NULL subject inside the LoginContext.  */
   private Boolean modified = false;
   
   /** The rmi client kerberos configuration file. */
   private File temp_conf = null;
   
   
   /**
    * Initialize future configuration files.
    */
   static
   {
      // use /etc/krb5.conf if one isn't defined.
      if (System.getProperty(KRB5_CONF_PROP) == null)
      {
         if (KRB5_CONF != null && new File(KRB5_CONF).exists( ))
            System.setProperty(KRB5_CONF_PROP, KRB5_CONF);
         else if (new File(DEFAULT_KRB5_PATH).exists( ))
            System.setProperty(KRB5_CONF_PROP, DEFAULT_KRB5_PATH);
      }
   }
   

   //
   // public methods
   //
     
   /**
    * Default constructor
    * @throws Exception
    */
	public Kerberos ( ) throws Exception
   {

   }    
      
   
   /**
    * Constructor.
    * 
    * @param keytab        The keytab to use when authenticating.  Null to use the kerbers ticket cache or force the user to enter their username and password to obtain a valid ticket.
    * @param principal     The principal to use when using the keytab.   
    * @throws Exception
    */
	public Kerberos ( String keytab, String principal ) throws Exception
   {
      keytab (keytab);
      principal (principal);
   }    
   
   /**
    * Set the location of the KRB5 configuration file.
    * 
    * @param location  The location of the config file.
    */
   public static void krb5_conf (String location)
   {
      KRB5_CONF = location;
      String current = System.getProperty(KRB5_CONF_PROP);
      if ((current == null || current.equals(DEFAULT_KRB5_PATH)) && location != null && new File(location).exists( ))
         System.setProperty(KRB5_CONF_PROP, location);
   }

   
   /**
    * Set the logger that should receive any errors/messages.
    */
   public Kerberos logger (Logger logger)
   {
      this.logger = logger;
      return this;
   }
   
   
   /**
    * Update the keytab to use when authenticating.  If the keytab changes then we 
    * have to force a re-authentication.
    * 
    * @param name  The keytab.
    */
   public Kerberos keytab (String name)
   {
      if (keytab == null ? name != null : !keytab.equals(name))
         modified = true;
      keytab = name;
      return this;
   }

   
   /**
    * Update the principal to use when authenticating.  If the principal changes then we 
    * have to force a re-authentication.
    * 
    * @param name  The principal.
    */
   public Kerberos principal (String name)
   {
      if (principal != null && !principal.equals(name))
         modified = true;
      principal = name;
      return this;
   }
   
   
   /** @return The krb5.conf file location. */
   public static String krb5_conf ( )
   {
      return KRB5_CONF;
   }
   
   
   /** @return The logger */
   public Logger logger ( )
   {
      return logger;
   }


   /** @return The keytab name. */
   public String keytab ( )
   {
      return keytab;
   }

   
   /** @return The principal name. */
   public String principal ( )
   {
      return principal;
   }

   
   /** Create a custom config file when using udp_preference_limit. */
   public void modify_conf ( )
   {
      try
      {
         // If the modified config file no longer exists then restore the original 
         // setting and recreate the modified version.
         if (temp_conf != null && !new File(System.getProperty(KRB5_CONF_PROP)).exists( ))
         {
            temp_conf = null;
            System.setProperty(KRB5_CONF_PROP, ORIGINAL_KRB5_CONF);
         }
         
         // if this path has already been calculated then skip it.
         if (temp_conf != null)
            return;

         // see if we will be force kerberos to use TCP instead of the default, UDP.
         Boolean force_tcp = Property.fetch_as_Boolean("rmi.kerberos.force_tcp", "false");

         // open the current config file.
         File conf = new File(System.getProperty(KRB5_CONF_PROP));
         if (!conf.exists( ) || !conf.canRead( ))
            return;

         // create the replacement file and ensure only the current user can read/write it.
         temp_conf = File.createTempFile("rmi_krb5_", ".conf");
         temp_conf.deleteOnExit( );
         temp_conf.setReadable(true, true);
         temp_conf.setWritable(true);
         
         // create a reader/writer to translate the file.
         try (FileReader in = new FileReader(conf);
              FileWriter out = new FileWriter(temp_conf);
              BufferedReader reader = new BufferedReader(in);
              BufferedWriter writer = new BufferedWriter(out))
         {
         
         // read each line and replace values as needed.
         String line = "";
         while (line != null)
         {
            // make a copy for case-insensitive tests.
            String copy = line.toLowerCase( );
            
            Boolean write_line = true;

            // set the udp preference limit to 1 so requests use TCP.
            if (force_tcp)
            {
               // ignore the existing definition.
               if (copy.matches("^\\s*udp_preference_limit\\s*=.+"))
                  write_line = false;
               
               // add the define after [libdefaults]
               else if (copy.matches("^\\s*.libdefaults.*"))
                  line += "\n    udp_preference_limit = 1";
            }
            
            // do not forward kerberos tickets
            if (copy.matches("^\\s*forwardable\\s*=.+"))
               line = "    forwardable = false";

            // write the modified line and get the next one.
            if (write_line)
            {
               writer.write(line);
               writer.newLine( );
            }
            
            // make sure it shows up in the file immediately.
            writer.flush( );

            line = reader.readLine( );
         }
         reader.close( );
         in.close( );
         writer.close( );
         out.close( );
         }

         // set the current configuration file.
         if (ORIGINAL_KRB5_CONF == null)
            ORIGINAL_KRB5_CONF = System.getProperty(KRB5_CONF_PROP);
         System.setProperty(KRB5_CONF_PROP, temp_conf.getAbsolutePath( ));
      }
      catch (Exception e)
      {
         if (logger != null)
            logger.severe("Failed to copy kerberos configuration:\n" + Exception_Formatter.stack_trace(e));
      }
   }
	
	
	/**
	 * Authenticate using a JAAS module to create a subject.
	 * 
	 * If this method is called after authenticating then it is best to avoid 
	 * authenticating again since a lot of outside libraries are using the NULL subject 
	 * inside the LoginContext which can cause NullPointerException errors.
	 * 
	 * @return                                The authenticated subject.
	 * @exception Exception                   if the authentication fails or an error occurs
	 */
	public Subject certify ( ) throws Exception
	{
	   // see if we have already authenticated.
	   if (still_valid( ))
	   {
          debug ("Skipping authentication.  Client has already authenticated.");
          return sub;
	   }
		
		LoginContext context = null;
		
		try
		{
			// populate only the needed data.  i.e. a custom module and our initialized configuration.
			context = new LoginContext(CONTEXT_NAME, null, new
				TextCallbackHandler( ), this);
		}
		catch (Exception e)
		{
			error("Cannot create LoginContext. " + e.getMessage( ));
		}
		try
		{
		   // modify the kerberos conf (if needed) before authenticating.
		   modify_conf( );
		   
			debug("Attempting to authenticate");
			debug(System.getProperty(KRB5_CONF_PROP));
			
			// pass in the username and password.
			context.login( );
										
			debug("Authentication complete");
		}
		catch (AccountExpiredException e)
		{
		   error("Your account has expired.  Please notify your administrator.");
		}
		catch (CredentialExpiredException e)
		{
		   error("Your credentials have expired.");
		}
		catch (FailedLoginException e)
		{
			error("Authentication Failed");
		}
		catch (Exception e)
		{
		   if (logger != null)
		      logger.severe(Exception_Formatter.stack_trace(e));
         throw e;
		}
		
		// save the current subject.
		sub = context.getSubject( );
		
		// store off the kerberos ticket.
      for (Object credential : sub.getPrivateCredentials( ))
          if (credential instanceof KerberosTicket)
              ticket = (KerberosTicket) credential;
		
		modified = false;
		
		return sub;
	}
	

   /**
    * Return TRUE if we have already authenticated and we are still using the same 
    * configuration settings.
    */
   public Boolean still_valid ( )
   {
      // can't be valid without a ticket and can't be valid if modified since certifying 
      // (re-certifying fixes NullPointerExceptions inside other libraries accessing the
      // NULL subject inside the LoginContext.
      if (ticket == null || modified)
         return false;

      // check the ticket's vailidity.
      return ticket.isCurrent( );
   }

   
   /**
    * Return the principal we have a valid certificate for.  This may return NULL if no 
    * valid certificate exists.
    */
   public String certified_principal ( )
   {
      if (ticket == null)
         return null;
      
      KerberosPrincipal principal = ticket.getClient( );
      if (principal == null)
         return null;
      
      return principal.getName( );
   }
   

   /**
    * Attempt to return the base user name from a full user name.  If the expected names 
    * are provided they will be used during the translation.
    * 
    * @param full_name       The full user name to try and extract the center portion.
    * @param expected_host   Null if no specific host is expected.
    * @param expected_realm  Null if no specific realm is expected.
    * @return                The center (or as many portions as it can recognize).
    */
   public static String clean_principal (String full_name, String expected_host, String expected_realm)
   {
      // an example: service/host@REALM
      Matcher matcher = Pattern.compile("(.*?)(/.*?)?(@.*?)?").matcher(full_name);
      if (matcher.matches( ))
      {
         String base_name = matcher.group(1);
         
         // clean the host name
         if (expected_host != null)
         {
            expected_host = (expected_host.startsWith("/") ? "" : "/") + expected_host;
            if (matcher.group(2) != null && !expected_host.equals(matcher.group(2)))
               base_name += matcher.group(2);
         }
         
         // clean the domain name name
         if (expected_realm != null)
         {
            expected_realm = (expected_realm.startsWith("@") ? "" : "@") + expected_realm;
            if (matcher.group(3) != null && !expected_realm.equals(matcher.group(3)))
               base_name += matcher.group(3);
         }
         
         return base_name;
      }
      else
         return full_name;
   }


   /** @return TRUE if the ticket is forwardable. */
   public Boolean isForwardable ()
   {
	   if (ticket == null)
	     return false;
	   return ticket.isForwardable( );
   }

   //
   // helper methods
   //
   
   /**
    * Log data as debugging info.
    * @param info   The info
    */
   private void debug (String info)
   {
      if (logger != null)
         logger.fine("DEBUG: " + info);
   }
   
   /**
    * Log data as an error and throw the error.
    * @param info   The error.
    * @throws Exception
    */
   private void error (String info) throws Exception
   {
      if (logger != null)
         logger.severe("ERROR: " + info);
      throw new Exception(info);
   }
   

	//
	//set up our own configuration so that we can provide the keytab name to use in authenticated
	//applications
	//
	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry( 
			String name)
	{
		AppConfigurationEntry[] entries = null;

		if (name != null && name.equals("Kerberos"))
		{
			String LOGIN_MODULE_NAME = 
				"com.sun.security.auth.module.Krb5LoginModule";

			AppConfigurationEntry.LoginModuleControlFlag FLAG = 
				AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;

			Hashtable<String, String> opts = new Hashtable<String,String>();

			// we do not want any debugging info in the JAAS module.
			//    Turn to yes in order to figure out why Kerberos blows up.
			opts.put("debug", "false");

			opts.put("doNotPrompt", "true");
			opts.put("useTicketCache", "true");

         // define the location of the ticket cache, if one has been set.
         String cache = System.getProperty("KRB5CCNAME", "");
         if (cache.length( ) > 0)
            opts.put("ticketCache", cache);
         else
         {
            String env_cache = System.getenv("KRB5CCNAME");
            if (env_cache != null && env_cache.length( ) > 0)
               opts.put("ticketCache", env_cache);
         }
			
			//bypass keytab if it is null
			if (keytab != null && !keytab.equals("") &&
				principal != null && !principal.equals(""))
			{
				opts.put("useKeyTab", "true");
				opts.put("storeKey", "true");

				// the keytab to use
				opts.put("keyTab", keytab);

				// the principal to use
				opts.put("principal", principal);
			}

			entries = new AppConfigurationEntry[1];

			entries[0] = new AppConfigurationEntry(LOGIN_MODULE_NAME, FLAG, 
					opts);
		}		
		return entries;
	}
	
	@Override
	public void refresh ( ) 
	{
		/*do nothing for now*/
	}
}
