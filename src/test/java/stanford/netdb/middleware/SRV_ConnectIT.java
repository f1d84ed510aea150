package stanford.netdb.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import stanford.netdb.Local_Hosts;

/**
 * A client that names the server by a DNS SRV record (new NetDB_Datastore(srv_record, keytab,
 * principal)), served by dnsmasq on 127.0.0.1:15353, against the real RMI server.
 */
public class SRV_ConnectIT {

	static final String PORT = "41231";
	static final String SRV = "_netdb._tcp.netdb.test";

	@Test
	public void a_client_reaches_the_server_past_a_better_srv_target_that_is_down() throws Exception {
		Path dir = MCP_ServerIT.work_dir("it-srv");
		Process server = MCP_ServerIT.start(MCP_ServerIT.server_config(dir, PORT, "SRV_IT", ""));
		try {
			int down;
			try (ServerSocket socket = new ServerSocket(0)) {
				down = socket.getLocalPort();
			}
			// priority 5 is tried before 10
			Local_Hosts.Result dns = Local_Hosts.run(Local_Hosts.PROJECT.resolve("scripts/hosts.sh").toString(), "dns",
				Local_Hosts.DIR.toString(), SRV, "rmi-down.netdb.test:" + down + ":5:0", "rmi-up.netdb.test:" + PORT + ":10:0");
			assertEquals(dns.toString(), 0, dns.code);

			// the client JVM finds the targets, named as DNS gives them (with the final dot), in a
			// hosts file: resolv.conf stays as it is
			Files.write(dir.resolve("hosts"), ("127.0.0.1 localhost " + InetAddress.getLocalHost().getHostName() + "\n"
				+ "127.0.0.1 rmi-down.netdb.test.\n127.0.0.1 rmi-up.netdb.test.\n").getBytes(StandardCharsets.UTF_8));
			Map<String, String> properties = new LinkedHashMap<String, String>();
			properties.put("jdk.net.hosts.file", dir.resolve("hosts").toString());
			properties.put("logging.class", "stanford.netdb.logging.Console_Logger");

			String output = MCP_ServerIT.client_at("/127.0.0.1:15353/" + SRV, "srv", properties, null, "alice", "who");
			assertTrue(output, output.contains("rmi-down.netdb.test:" + down + " reported error:"));
			assertTrue(output, output.contains("user alice on rmi-up.netdb.test.:" + PORT));
		} finally {
			server.destroy();
		}
	}
}
