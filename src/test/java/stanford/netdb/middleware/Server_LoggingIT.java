package stanford.netdb.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stanford.netdb.middleware.MCP_ServerIT.bound;
import static stanford.netdb.middleware.MCP_ServerIT.read;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;

/**
 * The server's logger, chosen with logging.class at its start, with logging.level honoured:
 * Syslog_Logger sends datagrams to logging.syslog.host:port, Console_Logger writes lines through
 * NetDB_Formatter. (The extra config lines come after the example's logging lines, and the last
 * value of a key in a file wins.)
 */
public class Server_LoggingIT {

	@Test
	public void the_syslog_logger_sends_the_info_line_of_the_start_to_the_syslog_host() throws Exception {
		Path dir = MCP_ServerIT.work_dir("it-syslog");
		try (DatagramSocket syslog = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			syslog.setSoTimeout(30000);
			Path config = MCP_ServerIT.server_config(dir, "41211", "SYSLOG_IT", "logging.class=stanford.netdb.logging.Syslog_Logger\n"
				+ "logging.syslog.host=127.0.0.1\nlogging.syslog.port=" + syslog.getLocalPort() + "\n"
				+ "logging.syslog.ID_string=netdb-it\nlogging.syslog.facility=local4\nlogging.level=INFO\n");
			Process server = MCP_ServerIT.start(Collections.singletonMap("config", config.toString()), dir.resolve("server.log"), () -> bound("41211"));
			try {
				DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
				syslog.receive(packet);
				// <facility local4 (20) * 8 + priority info (6)>, the ID string, the message
				assertEquals("<166>netdb-it: The MCP is bound in the registry on port 41211.",
					new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
			} finally {
				server.destroy();
			}
		}
	}

	@Test
	public void the_console_logger_writes_the_lines_at_or_above_logging_level() throws Exception {
		Path dir = MCP_ServerIT.work_dir("it-console");
		// an ACL file that is not there: the server logs it as SEVERE when a client authenticates
		Path config = MCP_ServerIT.server_config(dir, "41212", "CONSOLE_IT",
			"logging.level=WARNING\nacl.path=" + dir.resolve("missing.acl") + "\n");
		Path log = dir.resolve("server.log");
		Process server = MCP_ServerIT.start(Collections.singletonMap("config", config.toString()), log, () -> bound("41212"));
		try {
			assertTrue(read(log), bound("41212"));
			MCP_ServerIT.client_at("127.0.0.1", "41212", new LinkedHashMap<String, String>(), null, "alice", "who");
			String output = read(log);
			// date and time, then the message (NetDB_Formatter)
			assertTrue(output, output.matches("(?s).*\\w+ \\d\\d \\d{4} \\d\\d:\\d\\d:\\d\\d \\S+ The ACL file '"
				+ dir.resolve("missing.acl") + "' does not exist\\.\n.*"));
			// the INFO lines of the start and of the login
			assertFalse(output, output.contains("The MCP is bound"));
			assertFalse(output, output.contains("authenticated as"));
		} finally {
			server.destroy();
		}
	}
}
