package stanford.netdb.middleware;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.Local_Hosts;

/**
 * The RMI server started as the README says (MCP_Server with a config file), on the local KDC
 * and the database stand-in, and used from separate client JVMs.
 */
public class MCP_ServerIT {

	static final String PORT = "41199";
	static Path dir;
	static Process server;

	@BeforeClass
	public static void start_server() throws Exception {
		dir = work_dir("it-mcp");
		server = start(server_config(dir, PORT, "MCP_IT",
			"rmi.kerberos.require_root=true\nrmi.kerberos.require_root.group_name=roots\n"));
	}

	/** target/name, created if need be. */
	static Path work_dir(String name) throws Exception {
		Local_Hosts.start();
		return Files.createDirectories(Local_Hosts.PROJECT.resolve("target").resolve(name));
	}

	/**
	 * Writes dir/server.config: config/server.config with the registry on port (the MCP on any
	 * free port), the database instance, the ACL dir/rmi.acl (alice, bob, carol) and the extra
	 * lines at the end. Writes the ACL too.
	 */
	static Path server_config(Path dir, String port, String instance, String extra) throws Exception {
		Files.write(dir.resolve("rmi.acl"), "deny all\nallow alice\nallow bob\nallow carol\n".getBytes(StandardCharsets.UTF_8));
		String config = new String(Files.readAllBytes(Local_Hosts.PROJECT.resolve("config/server.config")), StandardCharsets.UTF_8)
			.replace("rmi.port=41099", "rmi.port=" + port).replace("rmi.mcp_port=41100", "rmi.mcp_port=0")
			.replace("database.instance=NETDB", "database.instance=" + instance)
			.replace("acl.path=config/rmi.acl", "acl.path=" + dir.resolve("rmi.acl"))
			+ extra;
		Files.write(dir.resolve("server.config"), config.getBytes(StandardCharsets.UTF_8));
		return dir.resolve("server.config");
	}

	/** Starts MCP_Server in its own JVM from the config file, output to dir/server.log, and waits until it is bound. */
	static Process start(Path config) throws Exception {
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("config", config.toString());
		Path log = config.resolveSibling("server.log");
		Process process = start(properties, log, () -> read(log).contains("The MCP is bound"));
		assertTrue(read(log), process.isAlive() && read(log).contains("The MCP is bound"));
		return process;
	}

	/**
	 * Starts MCP_Server in its own JVM with these system properties (config, config.1, …) and
	 * the TLS security file, output to log. Returns when ready says so or the JVM has ended
	 * (after at most 20 s).
	 */
	static Process start(Map<String, String> properties, Path log, Callable<Boolean> ready) throws Exception {
		properties = new LinkedHashMap<String, String>(properties);
		properties.put("java.security.properties", "config/netdb-tls.security");
		properties.put("java.rmi.server.hostname", "127.0.0.1");
		Process process = new ProcessBuilder(Local_Hosts.java_command(properties, MCP_Server.class.getName()))
			.directory(Local_Hosts.PROJECT.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
		for (int i = 0; i < 100 && process.isAlive() && !ready.call(); i++)
			Thread.sleep(200);
		return process;
	}

	/** @return whether the registry on 127.0.0.1:port has the MCP bound */
	static boolean bound(String port) {
		try {
			return Arrays.asList(LocateRegistry.getRegistry("127.0.0.1", Integer.parseInt(port)).list()).contains("MCP");
		} catch (Exception e) {
			return false;
		}
	}

	static String read(Path file) throws Exception {
		return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
	}

	@AfterClass
	public static void stop_server() {
		if (server != null)
			server.destroy();
	}

	/**
	 * Runs Remote_Client as the principal against host and port (port "srv" takes host as an
	 * SRV name), with extra JVM properties and class path in front.
	 */
	static String client_at(String host, String port, Map<String, String> properties, String extra_class_path,
		String principal, String... job) throws Exception
	{
		List<String> args = new ArrayList<String>();
		args.add(host);
		args.add(port);
		args.add(Local_Hosts.keytab(principal));
		args.add(Local_Hosts.principal(principal));
		for (String word : job)
			args.add(word);
		properties.put("java.security.properties", "config/netdb-tls.security");
		List<String> command = Local_Hosts.java_command(properties, Remote_Client.class.getName(), args.toArray(new String[0]));
		if (extra_class_path != null)
			command.set(command.indexOf("-cp") + 1, extra_class_path + File.pathSeparator + command.get(command.indexOf("-cp") + 1));
		return Local_Hosts.run(command).output;
	}

	/** Runs Remote_Client as the principal, with extra JVM properties and class path in front. */
	static String client(Map<String, String> properties, String extra_class_path, String principal, String... job) throws Exception {
		return client_at("127.0.0.1", PORT, properties, extra_class_path, principal, job);
	}

	static String client(String principal, String... job) throws Exception {
		return client(new LinkedHashMap<String, String>(), null, principal, job);
	}

	@Test
	public void a_client_logs_in_and_learns_who_it_is() throws Exception {
		String alice = client("alice", "who");
		assertTrue(alice, alice.contains("user alice"));
		String carol = client("carol", "who");
		assertTrue(carol, carol.contains("user carol"));
	}

	@Test
	public void a_catalog_record_and_a_node_are_committed_loaded_and_deleted_through_the_server() throws Exception {
		String output = client("alice", "make", "Remote Make");
		assertTrue(output, output.contains("loaded Remote Make"));
		assertTrue(output, output.contains("deleted "));
		String node = client("alice", "node", "remote-ws");
		assertTrue(node, node.contains("loaded remote-ws.example.edu in Remote Lab"));
		assertTrue(node, node.contains("deleted "));
	}

	@Test
	public void a_client_finds_people_in_the_directory_through_the_server() throws Exception {
		Local_Hosts.ldif("/ldap/people.ldif");
		String output = client("carol", "people", "smith");
		assertTrue(output, output.contains("person alice Alice Smith"));
		assertTrue(output, output.contains("person bob Bob Smith"));
	}

	@Test
	public void a_client_is_authenticated_as_itself_when_another_logs_in_during_its_handshake() throws Exception {
		String output = client("alice", "login-while", "carol");
		assertTrue(output, output.contains("user carol"));
		String log = read(dir.resolve("server.log"));
		assertTrue(log, log.substring(log.lastIndexOf(" authenticated as ")).startsWith(" authenticated as " + Local_Hosts.principal("alice")));
	}

	@Test
	public void an_unknown_principal_is_refused_by_the_acl() throws Exception {
		String output = client("mallory", "who");
		assertTrue(output, output.contains("'mallory' is not permitted access to the RMI server."));
	}

	@Test
	public void a_client_version_outside_the_compatible_ones_is_refused() throws Exception {
		File jar = dir.resolve("old-client.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("old_client_version"));
			out.write("1.9.0\n".getBytes(StandardCharsets.UTF_8));
		}
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("resource.client_version", "old_client_version");
		String output = client(properties, jar.toString(), "alice", "who");
		assertTrue(output, output.contains("Your client (1.9.0) is not compatible with the RMI server."));
	}
}
