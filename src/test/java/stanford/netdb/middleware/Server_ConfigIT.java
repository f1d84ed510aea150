package stanford.netdb.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stanford.netdb.middleware.MCP_ServerIT.bound;
import static stanford.netdb.middleware.MCP_ServerIT.client_at;
import static stanford.netdb.middleware.MCP_ServerIT.read;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stanford.netdb.Local_Hosts;

/**
 * The server's configuration files (Config_Loader.load_all at the start and on SIGHUP): -Dconfig
 * and -Dconfig.1, each a file or a directory of *.config files.
 */
public class Server_ConfigIT {

	static final String PORT = "41221";
	static Path dir, config, conf_d;
	static Process server;

	/**
	 * The example configuration in two parts: dir/server.config (database, RMI, ACL and
	 * directory.class) and the directory dir/conf.d with directory.config (the directory's URL and
	 * Kerberos settings) and logging.config (Console_Logger at CONFIG).
	 */
	@BeforeClass
	public static void start_server() throws Exception {
		dir = MCP_ServerIT.work_dir("it-config");
		conf_d = Files.createDirectories(dir.resolve("conf.d"));
		Files.deleteIfExists(conf_d.resolve("root.config"));
		config = MCP_ServerIT.server_config(dir, PORT, "CONFIG_IT", "");
		List<String> lines = Files.readAllLines(config, StandardCharsets.UTF_8);
		write(conf_d.resolve("directory.config"), lines.stream()
			.filter(line -> line.matches("directory\\.(url|kerberos\\..*)=.*")).collect(Collectors.joining("\n", "", "\n")));
		write(conf_d.resolve("logging.config"), "logging.class=stanford.netdb.logging.Console_Logger\nlogging.level=CONFIG\n");
		write(config, lines.stream().filter(line -> !line.matches("(directory\\.(url|kerberos\\..*)|logging\\..*)=.*"))
			.collect(Collectors.joining("\n", "", "\n")));

		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("config", config.toString());
		properties.put("config.1", conf_d.toString());
		Path log = dir.resolve("server.log");
		server = MCP_ServerIT.start(properties, log, () -> read(log).contains("The MCP is bound"));
	}

	@AfterClass
	public static void stop_server() {
		if (server != null)
			server.destroy();
	}

	static void write(Path file, String text) throws Exception {
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void a_start_reads_the_config_file_and_the_directory_of_config_files() throws Exception {
		assertTrue(server.isAlive() && bound(PORT));
		// the logger and its level from conf.d/logging.config: Console_Logger, lines through NetDB_Formatter
		String log = read(dir.resolve("server.log"));
		assertTrue(log, log.matches("(?s)\\w+ \\d\\d \\d{4} \\d\\d:\\d\\d:\\d\\d \\S+ The MCP is bound in the registry on port "
			+ PORT + "\\.\n.*"));
	}

	@Test
	public void a_start_without_the_directory_settings_fails_with_the_message() throws Exception {
		Path log = dir.resolve("no-directory.log");
		Process process = MCP_ServerIT.start(Collections.singletonMap("config", config.toString()), log, () -> false);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(read(log), 1, process.exitValue());
		assertTrue(read(log), read(log).contains("java.lang.Exception: The 'LDAP' directory requires the following properties:\n"
			+ "   Property.DIRECTORY_URL\n   Property.DIRECTORY_KERBEROS_KEYTAB\n   Property.DIRECTORY_KERBEROS_PRINCIPAL\n"));
	}

	/**
	 * A file added to conf.d after the start, read on SIGHUP: the root instance requirement for
	 * the group "roots", which the server reads at each login.
	 */
	@Test
	public void on_sighup_the_server_reads_a_key_added_to_its_config_files() throws Exception {
		String output = client_at("127.0.0.1", PORT, new LinkedHashMap<String, String>(), null, "alice", "group", "roots", "bob");
		assertTrue(output, output.contains("group roots: bob"));
		output = client_at("127.0.0.1", PORT, new LinkedHashMap<String, String>(), null, "bob", "who");
		assertTrue(output, output.contains("user bob"));

		write(conf_d.resolve("root.config"), "rmi.kerberos.require_root=true\nrmi.kerberos.require_root.group_name=roots\n");
		Local_Hosts.Result hup = Local_Hosts.run("kill", "-HUP", String.valueOf(server.pid()));
		assertEquals(hup.toString(), 0, hup.code);
		Path log = dir.resolve("server.log");
		for (int i = 0; i < 50 && !read(log).contains("SIGHUP received. Reloading config files."); i++)
			Thread.sleep(100);
		// a CONFIG line: logging.level=CONFIG lets it through
		assertTrue(read(log), read(log).contains("SIGHUP received. Reloading config files."));

		output = client_at("127.0.0.1", PORT, new LinkedHashMap<String, String>(), null, "bob", "who");
		assertTrue(output, output.contains("'bob' is required to use root instances for authentication."));
		output = client_at("127.0.0.1", PORT, new LinkedHashMap<String, String>(), null, "bob/root", "who");
		assertTrue(output, output.contains("user bob"));
	}
}
