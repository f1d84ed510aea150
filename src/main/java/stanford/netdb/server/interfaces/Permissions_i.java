package stanford.netdb.server.interfaces;

import java.rmi.Remote;

/**
 * The type of the permissions handle that NetDB_Owner declares. Nothing uses it yet.
 */
public interface Permissions_i extends Remote {
}
