package stanford.netdb.middleware;

import java.lang.reflect.Proxy;
import java.rmi.Naming;
import java.util.logging.Logger;

import stanford.netdb.A_Name;
import stanford.netdb.Department;
import stanford.netdb.Directory_Person;
import stanford.netdb.Group;
import stanford.netdb.Location;
import stanford.netdb.Make;
import stanford.netdb.Model;
import stanford.netdb.NetDB_Datastore;
import stanford.netdb.Node;
import stanford.netdb.State;
import stanford.netdb.User;
import stanford.netdb.logging.NetDB_Logger;
import stanford.netdb.util.Kerberos;

/**
 * A client JVM of the RMI server, for MCP_ServerIT: logs in with a keytab and runs one job,
 * printing what it sees. Arguments: host port keytab principal job [job arguments]; with the
 * port "srv", host is an SRV name (e.g. /127.0.0.1:15353/_netdb._tcp.netdb.test). With
 * -Dlogging.class the library logs to an instance of that class.
 */
public class Remote_Client {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("logging.class") != null)
			NetDB_Logger.default_logger((Logger) Class.forName(System.getProperty("logging.class")).getConstructor().newInstance());

		NetDB_Datastore datastore = args[1].equals("srv")
			? new NetDB_Datastore(args[0], args[2], args[3])
			: new NetDB_Datastore(args[0], Integer.parseInt(args[1]), args[2], args[3]);

		if (args[4].equals("who")) {
			System.out.println("user " + User.login(datastore).netid() + " on " + datastore.host() + ":" + datastore.port());
		} else if (args[4].equals("make")) {
			new Make(datastore, args[5]).commit();
			System.out.println("loaded " + Make.load(datastore, args[5]).name());
			Make.delete(datastore, args[5]);
			try {
				Make.load(datastore, args[5]);
			} catch (Exception e) {
				System.out.println("deleted " + e.getMessage());
			}
		} else if (args[4].equals("node")) {
			// the node args[5].example.edu, in a department, location and model made for it
			new Department(datastore, "Remote Lab", "D900").commit();
			new Location(datastore, "Remote Bldg", "Main", "RB").commit();
			new Make(datastore, "Remote Dell").commit();
			new Model(datastore, "Remote Optiplex", "Remote Dell", "computer").commit();
			new Node(datastore, Department.load(datastore, "Remote Lab"), Location.load(datastore, "Remote Bldg"), "1",
				State.load(datastore, "active"), Model.load(datastore, "Remote Dell", "Remote Optiplex"))
				.add_name(new A_Name(datastore, args[5], "example.edu")).commit();
			Node node = Node.load(datastore, args[5] + ".example.edu");
			System.out.println("loaded " + node.handle() + " in " + node.department().name());
			Node.delete(datastore, args[5] + ".example.edu");
			try {
				Node.load(datastore, args[5] + ".example.edu");
			} catch (Exception e) {
				System.out.println("deleted " + e.getMessage());
			}
		} else if (args[4].equals("people")) {
			for (Directory_Person person : Directory_Person.search(datastore, args[5]))
				System.out.println("person " + person.netid() + " " + person.name());
		} else if (args[4].equals("login-while")) {
			// logs in, and between the handshake and authenticate the principal args[5] logs in from its own JVM
			MCP_i server = (MCP_i) Naming.lookup("//" + args[0] + ":" + args[1] + "/MCP");
			Handshake.initiate(new Kerberos(args[2], args[3]), (MCP_i) Proxy.newProxyInstance(MCP_i.class.getClassLoader(),
				new Class<?>[] { MCP_i.class }, (proxy, method, arguments) -> {
					if (method.getName().equals("authenticate"))
						System.out.print(MCP_ServerIT.client(args[5], "who"));
					return method.invoke(server, arguments);
				}));
		} else if (args[4].equals("group")) {
			// the group args[5], with the user args[6] in it
			new Group(datastore, args[5]).commit();
			User user = User.load(datastore, true, args[6]);
			user.add_owner(Group.load(datastore, args[5]));
			user.commit();
			for (Group group : User.load(datastore, args[6]).owners())
				System.out.println("group " + group.name() + ": " + args[6]);
		}
	}
}
