package stanford.netdb.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import stanford.netdb.directory.Directory;
import stanford.netdb.logging.NetDB_Logger;
import stanford.netdb.middleware.Datastore;

/**
 * This class encapsulates self-contained server startup and operation to
 * decrease the size of stand-alone Java servers.
 */
public class Server implements sun.misc.SignalHandler {

	// protected: package and sub-class access
	// static: available without instance creation

	// keep handles for anonymous logging
	protected static java.util.logging.Logger logger=null;

	protected static String host=null;
	protected static int    port=0;
	protected static String user=null;
	protected static String pass=null;
	protected static String s_user=null;
	protected static String s_pass=null;

	/**
	 * Prevent instance creation.
	 * This class provides only static shared objects.
	 */
	protected Server() {}


	/**
	 * Initializes the server framework and sets up reloadable
	 * properties configuration files.
	 * @throws Exception if the configuration files or the logger could not be loaded
	 */
	public static void init() throws Exception {

		// receive signals and pass them to the handle method
		final Server server = new Server();
		sun.misc.Signal.handle(new sun.misc.Signal("HUP"), server);


		// load configuration files into System.properties
		Config_Loader.load_all();


		// load the logger
		logger = (Logger)Class.forName(System.getProperty(
			Property.LOGGING_CLASS,
			Property.DEFAULT_LOGGING_CLASS
		)).newInstance();

		// register the logger with the NetDB library
		NetDB_Logger.default_logger(logger);

		// if a logging level was given, assign it.
		// setLevel has to be run on java.util.logging.Logger
		// instead of stanford.netdb.logging.NetDB_Logger
		String l = System.getProperty(Property.LOGGING_LEVEL, Property.DEFAULT_LOGGING_LEVEL);
		if (l.equals("")) l = Property.DEFAULT_LOGGING_LEVEL;
		logger.setLevel(Level.parse(l.toUpperCase()));


		// save the database credentials
		// we can create datastore instances when needed
		host = System.getProperty(Property.DATABASE_HOST);
		port = Property.fetch_as_int(Property.DATABASE_PORT);
		user = System.getProperty(Property.DATABASE_USER);
		pass = System.getProperty(Property.DATABASE_PASSWORD);

		s_user = System.getProperty(Property.DATABASE_SEARCH_USER);
		s_pass = System.getProperty(Property.DATABASE_SEARCH_PASSWORD);
	}

	/**
	 * Creates a datastore instance.
	 * Currently, no pool exists so it just creates a datastore object in a static way.
	 * @return a new datastore object
	 */
	protected static Datastore datastore() throws Exception {

		// set up db connections with the saved credentials
		return new Datastore(host, port, user, pass, s_user, s_pass);
	}


	/**
	 * Returns a new directory instance loaded from the <tt>directory.class</tt>
	 * property.
	 *
	 * @return stanford.netdb.directory.Directory the configured directory instance
	 */
	protected static Directory directory() throws Exception {

		Directory d = (Directory) Class.forName(System.getProperty(
			Property.DIRECTORY_CLASS
		)).newInstance();

		d.init();

		return d;
	}

	/**
	 * Returns a new ACL instance with the given properties from configuration.
	 *
	 * @return stanford.netdb.util.ACL
	 */
	protected static ACL acl() {

		String path = System.getProperty(Property.ACL_PATH, "");
		ACL acl = new ACL(path, "rmi acl");

		long a = Property.fetch_as_long(Property.ACL_AGE);

		if (a > 0) acl.age(a);

		return acl;
	}



	/**
	 * Handler for signals sent to this process
	 */
	public void handle(sun.misc.Signal sig) {

		if (sig == null) return;

		if ("HUP".equals(sig.getName())) {

			sighup();
		}
	}


	/**
	 * Handler for SIGHUP signals.  HUP is to be used to tell a server that it
	 * should reload it's configuration files.
	 */
	private void sighup() {

		// reload the configuration and tell the admin if we had a problem.
		try {

			logger.config("SIGHUP received. Reloading config files.");

			// reload configuration file(s)
			Config_Loader.load_all();

		// if there was an error, tell the admin
		} catch (Exception ex) {

			logger.config("An error occurred while processing a 'HUP' signal: " + ex.getMessage());
		}
	}
}
