package stanford.netdb.middleware;

import java.rmi.Remote;
import java.util.Vector;

import stanford.netdb.directory.Directory_Record;

/**
 * Directory lookups, served by the server's directory for a remote client.
 */
public interface Directory_i extends Remote {

	public Directory_Record lookup_exact(String key) throws Exception;

	public Vector<Directory_Record> lookup_by_key(String key) throws Exception;

	public Vector<Directory_Record> lookup_by_name(String name) throws Exception;

	public Vector<Directory_Record> lookup_by_UID(String uid) throws Exception;
}
