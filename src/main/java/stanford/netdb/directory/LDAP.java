/*
 * Looks up people in an LDAP directory over a Kerberos-authenticated GSSAPI bind and turns the
 * matching entries into Directory_Record objects. The class is also its own JAAS Configuration:
 * generate_context passes this to a LoginContext, which asks getAppConfigurationEntry for a
 * Krb5LoginModule entry built from the keytab and principal system properties. Each lookup builds
 * an LDAP filter for its search type. Under a shared lock it makes sure the login context holds an
 * unexpired Kerberos ticket, logging in again when it does not. It then runs the search as that
 * Subject through JndiSearchAction.
 */
package stanford.netdb.directory;

import com.sun.security.auth.callback.TextCallbackHandler;

import java.net.InetAddress;
import java.security.PrivilegedExceptionAction;
import java.security.Security;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.exceptions.Too_Many_Records;
import stanford.netdb.logging.NetDB_Logger;

/**
 * Class used to search student records, faculty records, and other personnel records in an LDAP directory.
 * Uses the LDAP server information set from system properties 'directory.url', 'directory.kerberos.keytab',
 * and 'directory.kerberos.principal'. If those values are not set it is expected that they
 * will be set using the appropriate commandline arguments.
 * 
 * For example to connect to the LDAP server the application must be started with something like:
 * $ java -Ddirectory.kerberos.keytab=KEYTABFILE
 *        -Ddirectory.kerberos.principal=PRINCIPAL
 *        -Ddirectory.url=ldaps://HOST:636
 *
 */
public class LDAP extends Configuration implements Directory{
	// the svUID for any Serializable object this is added to
	private static final long serialVersionUID = 1L;
	/**
	 * JAAS entry name given to LoginContext; getAppConfigurationEntry answers only for this name.
	 */
	private static final String CONTEXT_NAME = "LDAP";
	/**
	 * Base DN under which every search runs.
	 */
	private static final String DN = "cn=People,dc=Stanford,dc=edu";
	/**
	 * Static, so every instance synchronizes on the same object while checking or replacing its
	 * login context.
	 */
	private static String lock = "";
	
	/**
	 * Replaced by relogin; read and refreshed only inside the lock in lookup.
	 */
	private LoginContext context = null;
	/**
	 * Holds the last login failure so the exception thrown after three failed attempts can carry
	 * it as its cause.
	 */
	private Exception saved_ex = null;
	/**
	 * Read once at construction; empty when the property is unset. JndiSearchAction uses it as the
	 * provider URL.
	 */
	private String url = System.getProperty("directory.url", "");
	private String keytab = System.getProperty("directory.kerberos.keytab", "");
	private String principal = System.getProperty("directory.kerberos.principal", "");
	
	/**
	 * Looks up directory entries from the command line.
	 * 
	 * @param args the array of string command line arguments to parse
	 */
	public static void main(String[] args) throws Exception {
		String url_property = System.getProperty("directory.url");
		String keytab_property = System.getProperty("directory.kerberos.keytab");
		String principal_property = System.getProperty("directory.kerberos.principal");
		
		// Only null is checked, so a property set to an empty value passes these guards.
		if (url_property == null)
			throw new Insufficient_Information("The property 'directory.url' has not been set.");
		if (keytab_property == null)
			throw new Insufficient_Information("The property 'directory.kerberos.keytab' has not been set.");
		if (principal_property == null)
			throw new Insufficient_Information("The property 'directory.kerberos.principal' has not been set.");
		
		try {
			// args[0] picks the search type and args[1] the value; any further arguments are
			// ignored.
			if (args.length < 2) {
				System.out.println("Usage: $ LDAP (-n NetID|-r RegID|-l Lookup)");
			} else {
				LDAP lookup = new LDAP();
				
				lookup.init();
				
				// -n searches by NetID, -r by registration id and -l by free-form name; each
				// prints the resulting Vector.
				if ("-n".equals(args[0])) {
					System.out.println(lookup.lookup_by_UID(args[1]));
				} else if ("-r".equals(args[0])) {
					System.out.println(lookup.lookup_by_key(args[1]));
				} else if ("-l".equals(args[0])) {
					System.out.println(lookup.lookup_by_name(args[1]));
				} else {
					System.out.println("Usage: $ LDAP (-n NetID|-r RegID|-l Lookup)");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Boolean init() {
		// A TTL of 0 turns off the JVM's DNS caching, so the directory host is resolved afresh
		// each time a search converts its hostname to an address.
		Security.setProperty("networkaddress.cache.ttl", "0");
		Security.setProperty("networkaddress.cache.negative.ttl", "0");
		
		try {
			// Only builds the LoginContext without calling login, so getSubject returns null and
			// the first lookup logs in through relogin.
			this.context = this.generate_context();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	@Override
	public Boolean connect(String url) {
		// Nothing to do here, because each search opens and closes its own JNDI context.
		return true;
	}
	
	@Override
	public Boolean disconnect() {
		return true;
	}

	@Override
	public Vector<Directory_Record> lookup_by_name(String name) throws Exception {
		return this.lookup(name, Directory.SEARCH_TYPE.NAME);
	}

	@Override
	public Vector<Directory_Record> lookup_by_key(String key) throws Exception {
		return this.lookup(key, Directory.SEARCH_TYPE.KEY);
	}

	@Override
	public Vector<Directory_Record> lookup_by_UID(String uid) throws Exception {
		return this.lookup(uid, Directory.SEARCH_TYPE.UID);
	}

	@Override
	public Directory_Record lookup_exact(String key) throws Exception, Record_Not_Found, Too_Many_Records {
		// Requires exactly one match on registration id: zero results give Record_Not_Found and
		// two give Too_Many_Records.
		Vector vector = this.lookup(key, Directory.SEARCH_TYPE.KEY);
		
		if (vector == null || vector.size() == 0)
			throw new Record_Not_Found("'" + key + "' was not found in the directory.");
		
		if (vector.size() > 1)
			throw new Too_Many_Records("'" + key + "' matched more than one entry in the directory.");
		
		return (Directory_Record) vector.get(0);
	}
	
	private Vector<Directory_Record> lookup(String value, Directory.SEARCH_TYPE search_type) throws Exception {
		String filter = null;
 		
		// Trimming first means " jdoe " and "jdoe" build the same filter.
		value = value.trim();
		
		// A UID matches either suSUNetID or uid, and each value is escaped, so "ab(c" becomes
		// "ab\28c".
		if (search_type == Directory.SEARCH_TYPE.UID)
			filter = "(|(suSUNetID=" + this.escape_filter_value(value) + ")(uid=" + this.escape_filter_value(value) + "))";
		else if (search_type == Directory.SEARCH_TYPE.KEY)
			filter = "(suRegID=" + this.escape_filter_value(value) + ")";
		else if (search_type == Directory.SEARCH_TYPE.NAME)
			filter = this.make_lookup_filter(value);		
		
		Subject subject = null;
		// The credential check and relogin are serialized so that concurrent lookups do not each
		// replace the shared context.
		synchronized (lock) {
			// relogin either succeeds or throws IllegalStateException, so past these checks the
			// context has a logged-in Subject.
			if (this.context == null)
				this.relogin("LoginContext is null");
			
			if (this.context.getSubject() == null)
				this.relogin("Subject is null");
				
			// Takes the first KerberosTicket found among the Subject's private credentials.
			Set set = this.context.getSubject().getPrivateCredentials();
			Iterator itor = set.iterator();
			KerberosTicket ticket = null;
			
			while (itor.hasNext()) {
				Object object = itor.next();
				
				if (object instanceof KerberosTicket){
					ticket = (KerberosTicket) object;
					break;
				}
			}
			
			// A ticket whose end time has passed forces a fresh login before searching.
			if (ticket.getEndTime().before(new Date()) == true)
				this.relogin("Ticked expired");
			
			// The Subject is captured inside the lock, and the search runs outside it, so network
			// I/O does not hold the lock.
			subject = this.context.getSubject();
		}
		
		// doAs makes the Subject's Kerberos credentials available to the GSSAPI bind inside the
		// action.
		NamingEnumeration enumeration = Subject.doAs(subject, new JndiSearchAction(filter));
		Vector<Directory_Record> results = new Vector<Directory_Record>();
		
		try {
			while (enumeration != null && enumeration.hasMore() == true) {
				Directory_Record record = new Directory_Record();
				Attributes attrs = ((SearchResult) enumeration.next()).getAttributes();
				
				// attribute_value returns "" for a missing attribute and only the first value of a
				// multi-valued one.
				record.name(this.attribute_value(attrs.get("displayName")));
				record.reg_id(this.attribute_value(attrs.get("suRegID")));
				record.phone(this.attribute_value(attrs.get("telephoneNumber")));
				record.email(this.attribute_value(attrs.get("mail")));
				record.net_id(this.attribute_value(attrs.get("uid")));
				record.department(this.attribute_value(attrs.get("ou")));
				
				String last_name = this.attribute_value(attrs.get("sn"));
				
				// Upper-cases only the first letter, so "smith" becomes "Smith"; an empty surname
				// is left empty.
				record.last_name(last_name.isEmpty() ? last_name : last_name.substring(0, 1).toUpperCase().concat(last_name.substring(1)));
				
				Attribute privilege_group = attrs.get("suPrivilegeGroup");
				
				// Active when the privilege group attribute holds either of the two listed values;
				// otherwise inactive, including when it is missing.
				if ((privilege_group != null) && ((privilege_group.contains("stanford:stanford") == true) || (privilege_group.contains("stanford:administrative") == true)))
					record.active(true);
				else
					record.active(false);
				
				Attribute visIdAttr = attrs.get("suVisibIdentity");
				// directory_id is set only when the visibility attribute includes world or
				// stanford; otherwise it keeps the record's default.
				if ((visIdAttr != null) && ((visIdAttr.contains("world") == true) || (visIdAttr.contains("stanford") == true)))
					record.directory_id(this.attribute_value(attrs.get("suUniqueIdentifier")));
				
				// only want records that have a registration id
				if (record.reg_id() != null && !record.reg_id().isEmpty())
					results.add(record);
			}
		} finally {
			// The enumeration is closed on every exit path, and a failure to close is ignored.
			if (enumeration != null) {
				try {
					enumeration.close();
				} catch (NamingException e) {
					// if closing fails we just want to continue.
				}
			}
		}
		
		return results;
	}
	
	// escapes the characters that would change the structure of an LDAP filter
	private String escape_filter_value(String value) {
		// Each filter metacharacter is replaced by a backslash and two hex digits, so "a*b"
		// becomes "a\2ab" and cannot act as a wildcard.
		StringBuilder escaped = new StringBuilder();
		
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': escaped.append("\\5c"); break;
				case '(': escaped.append("\\28"); break;
				case ')': escaped.append("\\29"); break;
				case '*': escaped.append("\\2a"); break;
				case '\0': escaped.append("\\00"); break;
				default: escaped.append(c);
			}
		}
		
		return escaped.toString();
	}
	
	private String make_lookup_filter(String name) {
		String first_name = null;
		String last_name = null;
		
		String temp_name = name;
	
		// A name containing a parenthesis yields an empty filter string instead of a built one.
		if (temp_name.indexOf("(") != -1 || temp_name.indexOf(")") != -1) 
			return "";
				
		// Only the first comma counts: "Smith, John" becomes " John Smith", which the trim below
		// turns into "John Smith".
		if (temp_name.indexOf(",") != -1)
			temp_name = temp_name.substring(temp_name.indexOf(",") + 1, 
					temp_name.length()) + " " + temp_name.substring(0, temp_name.indexOf(","));
		
		temp_name = temp_name.trim();
		
		// Splits at the first space: "Mary Ann Lee" gives first "Mary" and last "Ann Lee". It then
		// matches the sn/gn pair, displayName or suOtherName.
		if (temp_name.indexOf(" ") != -1) { // if there is a space in the name 
			first_name = temp_name.substring(0, temp_name.indexOf(" "));
			
			// drops the spaces that follow the first name
			last_name = temp_name.substring(temp_name.indexOf(" "), 
					temp_name.length()).trim();
			
			first_name = this.escape_filter_value(first_name);
			last_name = this.escape_filter_value(last_name);
			
			return "(|(&(sn=" + last_name + ")(gn=" + first_name + "))" +
					"(displayName=" + first_name + " " + last_name + ")" +
					"(suOtherName=" + first_name + " " + last_name + "))";
		} else { 													// no space in the name
			// A single token is tried as uid, suSUNetID, suGeneralID or surname.
			temp_name = this.escape_filter_value(temp_name);
			
			return "(|(uid=" + temp_name + ")" +
					"(suSUNetID=" + temp_name + ")" +
					"(suGeneralID=" + temp_name + ")" +
					"(sn=" + temp_name + "))";
		}
	}
	
	/**
	 * Builds a new LoginContext and logs in, up to three attempts; success breaks out with inc
	 * below 3.
	 */
	private void relogin(String why) {
		int inc = 0;
		
		while (inc < 3) {
			try {
				this.context = this.generate_context();
				this.context.login();
				break;
			} catch (Exception exception) {
				this.saved_ex = exception;
				inc++;
			}
		}
		
		if (inc == 3)
			throw new IllegalStateException("Kerberos login failed: " + why, this.saved_ex);
	}
	
	private String attribute_value(Attribute attribute) throws NamingException {
		String value = "";
		
		// Missing attributes map to "" rather than null, which lets callers call isEmpty directly.
		if (attribute != null)
			value = (String)attribute.get();
		
		return value;
	}

	/**
	 * Carries the filter into Subject.doAs; run only delegates to the search.
	 */
	private class JndiSearchAction implements PrivilegedExceptionAction<NamingEnumeration> {
		private String filter;
		
		/**
		 * Creates a new JndiSearchAction object specific to the given search filter
		 * @param filter the filter to use to search the Directory
		 */
		public JndiSearchAction(String filter){
			this.filter = filter;
		}
		
		@Override
		public NamingEnumeration run() throws Exception {
			return this.performJndiOperation();
		}
		
		/**
		 * Performs a search against the JNDI server using the given filter
		 * @return the result of the search
		 * @throws Exception 
		 */
		private synchronized NamingEnumeration performJndiOperation() throws Exception {
			// Each call opens a new DirContext, searches and closes it. A NamingException is
			// logged at finer level and rethrown.
			NamingEnumeration result = null;
			DirContext ctx = null;
			
			// Opens a new context, searches, closes the context and returns the result. A
			// NamingException is logged and rethrown.
			try {
				Hashtable env = new Hashtable();
		       
				env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
				// The hostname in the URL is replaced by its resolved address before connecting.
				env.put(Context.PROVIDER_URL, this.convert_hostname_to_address(url));
				// GSSAPI binds with the Subject's Kerberos credentials, and the auth-conf quality
				// of protection asks for integrity and confidentiality on the connection.
				env.put(Context.SECURITY_AUTHENTICATION, "GSSAPI");
				env.put("javax.security.sasl.qop", "auth-conf");
				
				NetDB_Logger.default_logger().finer("dir search = [" + this.filter + "]");
				
				ctx = new InitialDirContext(env);
				// Default SearchControls mean one-level scope under DN, no limits and all
				// attributes returned.
				result = ctx.search(DN, this.filter, new SearchControls());
				
				ctx.close();
			} catch (NamingException ex) {
				NetDB_Logger.default_logger().finer(ex.toString());
				throw ex;
			} finally {
				if (ctx != null) {
					try {
						ctx.close();
					} catch (Exception e) {
						// if closing fails we just want to continue.
					}
				}
			}
			
			return result;
		}
		
		private String convert_hostname_to_address(String url) {
			Pattern pattern = Pattern.compile("(^.*://)(.*)(:.*)");
			Matcher matcher = pattern.matcher(url);
			
			if (matcher.matches() == false)
				return url;
			
			try {
				// If the name cannot be resolved, the exception is swallowed and the original URL
				// is used.
				return matcher.group(1) + InetAddress.getByName(matcher.group(2)).getHostAddress() + matcher.group(3);
			} catch (Exception e) {
				// do nothing.
			}
	
			return url;
	
		}
	}
	
	private LoginContext generate_context() throws Exception {
		// The null Subject lets login create one, and passing this as the Configuration routes
		// module lookup to getAppConfigurationEntry.
		return new LoginContext(
			CONTEXT_NAME,
			null,
			new TextCallbackHandler(),
			this
		);
	}

	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(String string) {
		// Any other entry name, or null, gets no login modules.
		if (string == null || string.equals(CONTEXT_NAME) != true)
			return null;
							
		String module_name = "com.sun.security.auth.module.Krb5LoginModule";
		AppConfigurationEntry.LoginModuleControlFlag flag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
		Hashtable options = new Hashtable();
		
		// doNotPrompt allows non-interactive authentication using the keytab prepared previously. 
		options.put("debug", "false");
		// Together these options make Krb5LoginModule use the ticket cache and keytab without
		// prompting, and keep no key in the Subject.
		options.put("doNotPrompt", "true");
		options.put("useTicketCache", "true");
		options.put("useKeyTab", "true");
		options.put("storeKey", "false");
		// The keytab and principal are read from system properties at each call, not from the
		// instance fields.
		options.put("keyTab", System.getProperty("directory.kerberos.keytab"));
		options.put("principal", System.getProperty("directory.kerberos.principal"));
		
		AppConfigurationEntry[] entrys = new AppConfigurationEntry[1];
		entrys[0] = new AppConfigurationEntry(module_name, flag, options);
		
		return entrys;
	}
}
