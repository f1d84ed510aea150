package stanford.netdb.middleware;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import stanford.netdb.util.Property;
import stanford.netdb.util.Server;

/**
 * Starts the RMI server: reads the configuration named by -Dconfig, creates the registry on
 * rmi.port and binds the MCP, exported on rmi.mcp_port, under the name "MCP".
 */
public final class MCP_Server extends Server {

	/**
	 * The registry and the MCP, kept so that they stay exported while the server runs.
	 */
	private static Object[] exported = null;

	public static void main(String[] args) throws Exception {
		init();

		Registry registry = LocateRegistry.createRegistry(Property.fetch_as_int(Property.RMI_PORT));
		MCP mcp = new MCP(Property.fetch_as_int(Property.RMI_MCP_PORT), datastore(), directory(), acl());
		registry.rebind("MCP", mcp);
		exported = new Object[] { registry, mcp };

		logger.info("The MCP is bound in the registry on port " + Property.fetch_as_int(Property.RMI_PORT) + ".");
	}
}
