package stanford.netdb;

import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.event.EventCartridge;
import org.apache.velocity.app.event.implement.IncludeRelativePath;

import stanford.netdb.util.Date_Formatter;

public class Velocity_Parser {

    public static final String CSS_LABEL = "css_label";
    public static final String CSS_DATA = "css_data";
    public static final String ESCAPE_HTML = "escape_html";
    public static final String INCLUDE_TYPE = "include_type";
    public static final String DISPLAY_CUSTOM_FIELDS = "display_custom_fields";
    public static final String DISPLAY_ROOM = "display_room";
    public static final String DISPLAY_STATE = "display_state";
    public static final String DISPLAY_USERS = "display_users";
    public static final String DISPLAY_CREATED = "display_created";

    // Initialize Velocity.
    static {
        // Runs once when the class loads. Templates are found on the classpath, so template paths
        // are classpath-relative, and loaded templates are checked for changes every 300 seconds.
        Properties p = new Properties();
        p.put("resource.loader", "class");
        p.put("class.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        p.put("class.resource.loader.modificationCheckInterval", "300");
        p.put("velocimacro.permissions.allow.inline.local.scope", "true");
        Velocity.init(p);
    }

    /**
     * Calling this forces the class to load, which runs the static Velocity setup above.
     */
    public static void init() {
    }

    public static String parse(String template, String key, Object value)
        throws Exception
    {
        // Build the attribute lookup table
        Hashtable<String, Object> attributes = new Hashtable<String, Object>();
        attributes.put(key, value);
        // The single-attribute form enables relative includes and does not ignore method
        // exceptions.
        return(Velocity_Parser.parse(template, attributes, true, false));
    }


    public static String parse(String template, Hashtable<String, Object> attributes, Boolean include, Boolean ignore_method_exceptions)
        throws Exception
    {
        StringWriter w = new StringWriter();

        // Load the template
        Template t = Velocity.getTemplate(template);

        // Create a new context to hold the entries
        VelocityContext context = new VelocityContext();

        // Add the event handlers
        EventCartridge ec = new EventCartridge();
        // A new escape handler is created on every call, so activation and safe references never
        // carry over between calls. Escaping stays off unless ESCAPE_HTML turns it on.
        Velocity_Escape_Event escape_event = new Velocity_Escape_Event();
        ec.addEventHandler(escape_event);
        if (ignore_method_exceptions) {
            ec.addEventHandler(new Velocity_Method_Exception_Ignored_Event());
        } else {
            ec.addEventHandler(new Velocity_Method_Exception_Event());
        }
        if (include) ec.addEventHandler(new IncludeRelativePath());
        ec.attachToContext(context);

        // Add some core objects so that the templates have access to local
        // methods.
        context.put("String", new String());
        context.put("date", new Date_Formatter());
        context.put("null", new Velocity_Null_Test());
        context.put("cmp", new Velocity_Comparator());

        // Add some common constants that may be helpful
        context.put("PTR_PREF_ALL", Interface_IP_Address.PTR_PREF.ALL);
        context.put("PTR_PREF_CLOSEST", Interface_IP_Address.PTR_PREF.CLOSEST);
        context.put("CREATE_NAMES_IN", Domain.ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN);
        context.put("USE_AS_NAME", Domain.ACCESS_TYPE.USE_DOMAIN_AS_NAME);
	    context.put("MODIFY_DOMAIN", Domain.ACCESS_TYPE.MODIFY_DOMAIN);
        context.put("LOG_ACTION_INSERT", Log_Entry.ACTION.INSERT);
        context.put("LOG_ACTION_UPDATE", Log_Entry.ACTION.UPDATE);
        context.put("LOG_ACTION_DELETE", Log_Entry.ACTION.DELETE);

        // Add some event handlers
        context.put("html_escape_event", escape_event);

        // Add the velocity context for passing through to classes
        // we wish to make sure are HTML safe.
        context.put("context", context);

        // Loop through the attributes, identifying if there is a NetDB
        // object that can be used to determine access:
        NetDB db = null;

        // Populate the context
        if (attributes != null) {
            for (String a : attributes.keySet()) {
                Object obj = attributes.get(a);

                // The first NetDB encountered is used; if there are several, which one wins
                // depends on Hashtable order.
                if ((db == null) && (obj instanceof NetDB)) db = (NetDB) obj;

                // Attributes are added after the built-in entries, so an attribute named "date",
                // "context" or "null" replaces that entry.
                context.put(a, obj);

                // Determine if this is a special attribute that is to be handled
                // by the parser routines.
		if (a.equals(ESCAPE_HTML)) {

                    // Figure out if the escape html flag is set or not.  This
                    // conditional will not call active unless it is not null, so
                    // the basic configuration will not generate this.
                    Boolean active = null;
                    if (obj instanceof Boolean) {
                        active = (Boolean) obj;
                    } else if (obj instanceof String) {
                        String s = ((String) obj).toLowerCase();
                        // Strings are matched case-insensitively. Any other string or type leaves
                        // escaping as it was.
                        if ( (s.equals("true")) || (s.equals("yes")) || (s.equals("1")) ) active = true;
                        else if ( (s.equals("false")) || ( s.equals("no")) || (s.equals("0")) ) active = false;
                    }
                    if (active != null) escape_event.active(active);
                }
            }
        }

        // Identify the operating user whether that be from the specified
        // datastore or the default datastore.
        User operating_user = null;
        if ( (db != null) && (db.datastore() != null) && (db.datastore().operating_user() != null) ) operating_user = db.datastore().operating_user();
        // Falls back to the default datastore's user, so the template may receive null.
        if ( (operating_user == null) && (NetDB.default_datastore() != null) && (NetDB.default_datastore().operating_user() != null) ) operating_user = NetDB.default_datastore().operating_user();
        context.put("operating_user", operating_user);

        // Populate the template with content.
        t.merge( context, w );

        // Grab the unclean output
        String output = w.toString();

        // If we have CSS labels defined, clean up the potential white space
        // space before an after any labels.
        String open_label = "<" + (String) context.get(CSS_LABEL) + ">";
        String close_label = "</" + (String) context.get(CSS_LABEL) + ">";
        String open_data = "<" + (String) context.get(CSS_DATA) + ">";
        String close_data = "</" + (String) context.get(CSS_DATA) + ">";

        // With label netdb_title, "<netdb_title> Name </netdb_title>" becomes "
        // <netdb_title>Name</netdb_title> ": whitespace moves outside the tags, and tag pairs left
        // empty are removed. Tag names go into the regex unquoted. If CSS_LABEL is not set, the
        // tags read "<null>" and "</null>".
        if (!open_label.equals("<>") && !close_label.equals("</>")) {
            output = output.replaceAll("(" + open_label + ")(\\s+)", "$2$1");
            output = output.replaceAll("(\\s+)(" + close_label + ")", "$2$1");
            output = output.replaceAll(open_label+close_label, "");
        }

        // Same cleanup for the data tag.
        if (!open_data.equals("<>") && !close_data.equals("</>")) {
            output = output.replaceAll("(" + open_data + ")(\\s+)", "$2$1");
            output = output.replaceAll("(\\s+)(" + close_data + ")", "$2$1");
            output = output.replaceAll(open_data+close_data, "");
        }

        return(output);
    }

    public static void html_safe(Hashtable<String, Object> attributes) {
        // Set some HTML-Safe code
        attributes.put(Velocity_Parser.CSS_LABEL, System.getProperty("css.title.tag", "netdb_title"));
        attributes.put(Velocity_Parser.CSS_DATA, System.getProperty("css.data.tag", "netdb_data"));
        // The tag names can be overridden through the css.title.tag and css.data.tag system
        // properties, and escaping is switched on as a Boolean.
        attributes.put(Velocity_Parser.ESCAPE_HTML, true);
    }
}
