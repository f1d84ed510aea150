package stanford.netdb.middleware;

import stanford.netdb.Make;
import stanford.netdb.NetDB_Datastore;
import stanford.netdb.User;

/**
 * A client JVM of the RMI server, for MCP_ServerIT: logs in with a keytab and runs one job,
 * printing what it sees. Arguments: host port keytab principal job [job arguments].
 */
public class Remote_Client {

	public static void main(String[] args) throws Exception {
		NetDB_Datastore datastore = new NetDB_Datastore(args[0], Integer.parseInt(args[1]), args[2], args[3]);

		if (args[4].equals("who")) {
			System.out.println("user " + User.login(datastore).netid());
		} else if (args[4].equals("make")) {
			new Make(datastore, args[5]).commit();
			System.out.println("loaded " + Make.load(datastore, args[5]).name());
			Make.delete(datastore, args[5]);
			try {
				Make.load(datastore, args[5]);
			} catch (Exception e) {
				System.out.println("deleted " + e.getMessage());
			}
		}
	}
}
