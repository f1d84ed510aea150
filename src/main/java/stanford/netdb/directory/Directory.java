package stanford.netdb.directory;

import java.util.Vector;

import stanford.netdb.exceptions.Record_Not_Found;
import stanford.netdb.exceptions.Too_Many_Records;

/**
 * A directory of people. The class named by the directory.class property implements it, with a
 * public no-argument constructor.
 */
public interface Directory {

	/**
	 * What a lookup matches: a person's name, the registry key, or the user id (NetID).
	 */
	enum SEARCH_TYPE { NAME, KEY, UID };

	Boolean init();

	Boolean connect(String url);

	Boolean disconnect();

	Vector<Directory_Record> lookup_by_name(String name) throws Exception;

	Vector<Directory_Record> lookup_by_key(String key) throws Exception;

	Vector<Directory_Record> lookup_by_UID(String uid) throws Exception;

	/**
	 * @return the one record with this registry key
	 */
	Directory_Record lookup_exact(String key) throws Exception, Record_Not_Found, Too_Many_Records;
}
