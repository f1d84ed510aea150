// Stand-in for the Oracle database schema (not the real thing): test code only.
package stubs.oracle;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

/**
 * The JDBC driver of the stand-in for the Oracle database: it answers "jdbc:oracle:thin:" URLs
 * before the real ojdbc driver does.
 *
 * Each database instance (host:port:sid of the URL) is one in-memory H2 database in Oracle mode,
 * created on its first connection from the schema files stubs/oracle/schema/*.sql on the class
 * path, run in name order (00_core.sql, 10_catalog.sql, ...). It lives as long as the JVM. Each
 * connection is one H2 connection of its own (see Session); user and password are not checked.
 */
public final class Driver implements java.sql.Driver {

	static final String PREFIX = "jdbc:oracle:thin:";
	static final String SCHEMA = "stubs/oracle/schema";
	/** Milliseconds a statement waits for a row another transaction has locked. */
	static final int LOCK_TIMEOUT = 5000;

	private static final Driver registered = new Driver();
	private static final Set<String> created = new HashSet<String>();

	static {
		try {
			DriverManager.registerDriver(registered);
			// ojdbc registers its driver when its class is loaded: Datastore loads it by name before
			// each connection. DriverManager asks drivers in the order they came, so one that came
			// first is put behind this one.
			for (java.sql.Driver d : Collections.list(DriverManager.getDrivers())) {
				if (!(d instanceof Driver) && d.acceptsURL(PREFIX + "@localhost:1521:x")) {
					DriverManager.deregisterDriver(d);
					DriverManager.registerDriver(d);
				}
			}
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// "@host:port:sid" (or "@//host:port/service") names the instance
		String name = url.substring(PREFIX.length()).replaceFirst("^@(//)?", "").replaceAll("[^A-Za-z0-9]+", "_");
		String h2 = "jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1;LOCK_TIMEOUT=" + LOCK_TIMEOUT;
		synchronized (created) {
			if (!created.contains(name)) {
				create(h2);
				created.add(name);
			}
		}
		return Session.open(new org.h2.Driver().connect(h2, new Properties()));
	}

	/** Runs the schema files into a new instance; a failed run leaves it empty again. */
	private static void create(String h2) throws SQLException {
		try (Connection c = new org.h2.Driver().connect(h2, new Properties())) {
			try {
				for (String file : schema_files()) {
					try (Reader sql = new InputStreamReader(
						Driver.class.getClassLoader().getResourceAsStream(SCHEMA + "/" + file), StandardCharsets.UTF_8)) {
						RunScript.execute(c, sql);
					} catch (SQLException e) {
						throw new SQLException(SCHEMA + "/" + file + ": " + e.getMessage(), e);
					}
				}
			} catch (Exception e) {
				c.createStatement().execute("DROP ALL OBJECTS");
				throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e);
			}
		}
	}

	/** The names of the schema files, from every class path directory that has stubs/oracle/schema. */
	private static Set<String> schema_files() throws Exception {
		Set<String> names = new TreeSet<String>();
		Enumeration<URL> dirs = Driver.class.getClassLoader().getResources(SCHEMA);
		while (dirs.hasMoreElements()) {
			URL dir = dirs.nextElement();
			if (!"file".equals(dir.getProtocol()))
				throw new SQLException(dir + ": the stand-in's schema files must be a directory on the class path");
			for (String file : new File(dir.toURI()).list())
				if (file.endsWith(".sql"))
					names.add(file);
		}
		if (names.isEmpty())
			throw new SQLException("no " + SCHEMA + "/*.sql on the class path");
		return names;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 0;
	}

	@Override
	public int getMinorVersion() {
		return 1;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("no logger");
	}
}
