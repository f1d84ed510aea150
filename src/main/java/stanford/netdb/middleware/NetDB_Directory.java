/*
 * Looks up directory records by exact value, by key, by name or by UID. Each call first requires a
 * datastore, then picks its path from the datastore's connection type. On the direct path it
 * connects dir to the datastore's directory connection, runs the lookup and disconnects in a
 * finally block. On the remote path it takes the directory object from the MCP and closes the
 * remote connection afterwards under a fixed label naming the method. Remote exceptions reach the
 * caller unchanged, because no catch rewraps them here.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import stanford.netdb.directory.Directory;
import stanford.netdb.directory.Directory_Record;
import stanford.netdb.exceptions.No_Datastore_Defined;

public class NetDB_Directory extends NetDB_Record implements Directory_i {

	private static final long serialVersionUID = 1L;
	private Directory_i remote_object = null;
	/**
	 * Used only on the direct path, and connected only for the span of a single lookup.
	 */
	private Directory dir = null;	

	public NetDB_Directory(Datastore default_datastore, Directory dir) {

		// No record command is supplied, since direct lookups here go through dir instead.
		super(default_datastore, null);
		this.dir = dir;

	}

	protected Directory_i open_remote_connection()
			throws Exception, NotBoundException, MalformedURLException, RemoteException {
		// Takes the MCP's directory object with no retry, so a failure to open goes straight to
		// the caller and no close is attempted.
		return ((MCP_i) datastore.open_remote_connection()).directory();
	}

	@Override
	public Directory_Record lookup_exact(String search_value) 
			throws Exception, IllegalArgumentException {

		if (datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		Directory_Record return_value = null;

		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// The connect sits before the try, so if connect itself throws, disconnect is not
			// reached.
			dir.connect(this.datastore.directory_connection());
			try {
				return_value = dir.lookup_exact(search_value);
			} finally {
				dir.disconnect();
			}
		} else {
			// remote_object is replaced on every remote call and holds only the latest handle.
			remote_object = open_remote_connection();
			try {
				return_value = remote_object.lookup_exact(search_value);
			} finally {
				// The label passed to close names this method rather than any caller-supplied
				// name; the other lookups follow the same pattern with their own labels.
				datastore.close_remote_connection("NetDB_Directory.lookup_exact");
			}
		}
		// This is null only when the underlying lookup returned null.
		return return_value;
	}

	@Override
	public Vector<Directory_Record> lookup_by_key(String search_value)
			throws Exception {

		if (datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		Vector<Directory_Record> return_value = null;
		
		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			dir.connect(datastore.directory_connection());
			try {
				return_value = dir.lookup_by_key(search_value);
			} finally {
				dir.disconnect();
			}
		} else {
			remote_object = open_remote_connection();
			try {
				return_value = remote_object.lookup_by_key(search_value);
			} finally {
				datastore.close_remote_connection("NetDB_Directory.lookup_by_key");
			}
		}
		return return_value;
	}

	@Override
	public Vector<Directory_Record> lookup_by_name(String search_value)
			throws Exception {

		if (datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");
		
		Vector<Directory_Record> return_value = null;

		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			dir.connect(datastore.directory_connection());
			try {
				return_value = dir.lookup_by_name(search_value);
			} finally {
				dir.disconnect();
			}
		} else {
			remote_object = open_remote_connection();
			try {
				return_value = remote_object.lookup_by_name(search_value);
			} finally {
				datastore.close_remote_connection("NetDB_Directory.lookup_by_name");
			}
		}
		return return_value;
	}

	@Override
	public Vector<Directory_Record> lookup_by_UID(String search_value)
			throws Exception {

		if (datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		Vector<Directory_Record> return_value = null;

		if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
			dir.connect(datastore.directory_connection());
			try {
				return_value = dir.lookup_by_UID(search_value);
			} finally {
				dir.disconnect();
			}
		} else {
			remote_object = open_remote_connection();
			try {
				return_value = remote_object.lookup_by_UID(search_value);
			} finally {
				datastore.close_remote_connection("NetDB_Directory.lookup_by_UID");
			}
		}
		return return_value;
	}

}
