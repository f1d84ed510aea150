package stanford.netdb;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The real test hosts of scripts/hosts.sh (MIT KDC for TEST.NETDB, slapd with SASL GSSAPI), shared by
 * the integration tests.
 *
 * start() runs "scripts/hosts.sh start target/hosts" once per JVM (the script reuses hosts that are
 * already running; a file lock keeps test JVMs from starting them at the same time), reads
 * target/hosts/env and sets java.security.krb5.conf for this JVM, so call it before any Kerberos
 * use. The hosts are left running; "scripts/hosts.sh stop target/hosts" stops them.
 */
public final class Local_Hosts {

	public static final Path PROJECT =
		Paths.get(System.getProperty("basedir", System.getProperty("user.dir"))).toAbsolutePath();
	public static final Path DIR = PROJECT.resolve("target").resolve("hosts");

	private static Map<String, String> env = null;
	private static final Set<String> loaded = new HashSet<String>();

	private Local_Hosts() { }

	/** Output (stdout and stderr together) and exit code of a finished command. */
	public static final class Result {
		public final int code;
		public final String output;

		Result(int code, String output) { this.code = code; this.output = output; }

		public String toString() { return "exit " + code + ":\n" + output; }
	}

	/**
	 * Starts the hosts once per JVM.
	 *
	 * @return the variables of target/hosts/env (NETDB_REALM, NETDB_LDAP_URL, NETDB_KEYTAB_ALICE, …)
	 */
	public static synchronized Map<String, String> start() throws Exception {
		if (env != null)
			return env;

		Files.createDirectories(DIR);
		try (FileChannel channel = FileChannel.open(PROJECT.resolve("target").resolve("hosts.lock"),
				StandardOpenOption.CREATE, StandardOpenOption.WRITE);
			FileLock lock = channel.lock()) {
			Result result = run(PROJECT.resolve("scripts").resolve("hosts.sh").toString(), "start", DIR.toString());
			if (result.code != 0)
				throw new IllegalStateException("scripts/hosts.sh start failed, " + result);
		}

		Map<String, String> values = new LinkedHashMap<String, String>();
		// lines like: export A=x B=y   # comment
		for (String line : Files.readAllLines(DIR.resolve("env"), StandardCharsets.UTF_8)) {
			line = line.replaceFirst("#.*", "").trim().replaceFirst("^export\\s+", "");
			for (String word : line.split("\\s+"))
				if (word.indexOf('=') > 0)
					values.put(word.substring(0, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
		}
		env = Collections.unmodifiableMap(values);
		System.setProperty("java.security.krb5.conf", get("NETDB_KRB5_CONF"));
		return env;
	}

	/** @return the value of a variable of target/hosts/env; fails if it is not there */
	public static String get(String name) throws Exception {
		String value = start().get(name);
		if (value == null)
			throw new IllegalStateException(name + " is not set in " + DIR.resolve("env"));
		return value;
	}

	public static String realm() throws Exception { return get("NETDB_REALM"); }
	public static String krb5_conf() throws Exception { return get("NETDB_KRB5_CONF"); }
	public static String ldap_url() throws Exception { return get("NETDB_LDAP_URL"); }

	/**
	 * @param name "server", "directory", "ldap", or a user principal such as "alice" or "bob/root"
	 * @return its keytab path
	 */
	public static String keytab(String name) throws Exception {
		String key = name.replace('/', '_').toUpperCase(Locale.ROOT);
		return start().containsKey("NETDB_KEYTAB_" + key) ? get("NETDB_KEYTAB_" + key) : get("NETDB_" + key + "_KEYTAB");
	}

	/**
	 * @param name as for keytab(String)
	 * @return the full principal, e.g. "netdbdir@TEST.NETDB" for "directory", "bob/root@TEST.NETDB" for "bob/root"
	 */
	public static String principal(String name) throws Exception {
		String key = "NETDB_" + name.replace('/', '_').toUpperCase(Locale.ROOT) + "_PRINCIPAL";
		return start().containsKey(key) ? get(key) : name + "@" + realm();
	}

	/**
	 * @return the system properties stanford.netdb.directory.LDAP reads (directory.url,
	 *         directory.kerberos.keytab, directory.kerberos.principal), in that order
	 */
	public static Map<String, String> directory_properties() throws Exception {
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("directory.url", ldap_url());
		properties.put("directory.kerberos.keytab", keytab("directory"));
		properties.put("directory.kerberos.principal", principal("directory"));
		return properties;
	}

	/**
	 * Adds the entries of an LDIF file on the test class path (e.g. "/ldap/people.ldif") as the
	 * rootdn, once per JVM. Entries that already exist are left as they are.
	 */
	public static synchronized void ldif(String resource) throws Exception {
		if (loaded.contains(resource))
			return;
		if (Local_Hosts.class.getResource(resource) == null)
			throw new IllegalArgumentException("no resource " + resource);

		String file = Paths.get(Local_Hosts.class.getResource(resource).toURI()).toString();
		// -c: go on after an error, so one existing entry does not stop the others
		Result result = run("ldapadd", "-c", "-x", "-H", ldap_url(), "-D", get("NETDB_LDAP_ROOTDN"),
			"-w", get("NETDB_LDAP_ROOTPW"), "-f", file);
		// every error line (ldap_add: <error> (<code>)) must be about an entry that exists
		Matcher error = Pattern.compile("ldap_\\w+: [^\n]*").matcher(result.output);
		while (error.find())
			if (!error.group().equals("ldap_add: Already exists (68)"))
				throw new IllegalStateException("ldapadd " + file + ", " + result);
		if (result.code != 0 && result.code != 68)
			throw new IllegalStateException("ldapadd " + file + ", " + result);
		loaded.add(resource);
	}

	/**
	 * @return a command that runs main_class in a new JVM on this JVM's class path, with
	 *         -Djava.security.krb5.conf and then the given system properties
	 */
	public static List<String> java_command(Map<String, String> properties, String main_class, String... args)
		throws Exception
	{
		List<String> command = new ArrayList<String>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		command.add("-Djava.security.krb5.conf=" + krb5_conf());
		for (Map.Entry<String, String> property : properties.entrySet())
			command.add("-D" + property.getKey() + "=" + property.getValue());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(main_class);
		command.addAll(Arrays.asList(args));
		return command;
	}

	public static Result run(String... command) throws Exception {
		return run(Arrays.asList(command));
	}

	/** Runs a command in the project directory and waits for it (at most 2 minutes). */
	public static Result run(List<String> command) throws Exception {
		// output goes to a file, not a pipe: a daemon the command leaves behind may keep a pipe open
		File output = File.createTempFile("local-hosts", ".out");
		try {
			Process process = new ProcessBuilder(command).directory(PROJECT.toFile())
				.redirectErrorStream(true).redirectOutput(output).start();
			if (!process.waitFor(120, TimeUnit.SECONDS)) {
				process.destroyForcibly();
				throw new IllegalStateException("timed out: " + command + "\n" + read(output));
			}
			return new Result(process.exitValue(), read(output));
		} finally {
			output.delete();
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
