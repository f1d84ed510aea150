package stanford.netdb.middleware;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
		Local_Hosts.start();
		dir = Local_Hosts.PROJECT.resolve("target").resolve("it-mcp");
		Files.createDirectories(dir);
		Files.write(dir.resolve("rmi.acl"), "deny all\nallow alice\nallow bob\nallow carol\n".getBytes(StandardCharsets.UTF_8));
		String config = new String(Files.readAllBytes(Local_Hosts.PROJECT.resolve("config/server.config")), StandardCharsets.UTF_8)
			.replace("rmi.port=41099", "rmi.port=" + PORT).replace("rmi.mcp_port=41100", "rmi.mcp_port=0")
			.replace("database.instance=NETDB", "database.instance=MCP_IT")
			.replace("acl.path=config/rmi.acl", "acl.path=" + dir.resolve("rmi.acl"))
			+ "rmi.kerberos.require_root=true\nrmi.kerberos.require_root.group_name=roots\n";
		Files.write(dir.resolve("server.config"), config.getBytes(StandardCharsets.UTF_8));
		server = start(dir.resolve("server.config"));
	}

	/** Starts MCP_Server in its own JVM and waits until its registry answers. */
	static Process start(Path config) throws Exception {
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("config", config.toString());
		properties.put("java.security.properties", "config/netdb-tls.security");
		properties.put("java.rmi.server.hostname", "127.0.0.1");
		File log = dir.resolve("server.log").toFile();
		Process process = new ProcessBuilder(Local_Hosts.java_command(properties, MCP_Server.class.getName()))
			.directory(Local_Hosts.PROJECT.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		for (int i = 0; i < 100 && !new String(Files.readAllBytes(log.toPath())).contains("The MCP is bound"); i++) {
			assertTrue(new String(Files.readAllBytes(log.toPath())), process.isAlive());
			Thread.sleep(200);
		}
		return process;
	}

	@AfterClass
	public static void stop_server() {
		if (server != null)
			server.destroy();
	}

	/** Runs Remote_Client as the principal, with extra JVM properties and class path in front. */
	static String client(Map<String, String> properties, String extra_class_path, String principal, String... job) throws Exception {
		List<String> args = new ArrayList<String>();
		args.add("127.0.0.1");
		args.add(PORT);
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
	public void a_catalog_record_is_committed_loaded_and_deleted_through_the_server() throws Exception {
		String output = client("alice", "make", "Remote Make");
		assertTrue(output, output.contains("loaded Remote Make"));
		assertTrue(output, output.contains("deleted "));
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
