package stanford.netdb.util;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

/**
 * Finds arbitrary resource files anywhere in Java's classpath.
 */
public class Resource_Reader {

	private Resource_Reader() {}

	/**
	 * Locates a resource file and returns the file contents as a string.
	 * Can read files in the jar.
	 * 
	 * @param name the -resource- name which could be the file name or
	 *		relative path to the resource.
	 * @returns the contents of the file or null if not found
	 */
	public static String string_data(String name) throws Exception {
		return string_data(name, false);
	}

	/**
	 * Locates a resource file and returns the file contents as a string.
	 * 
	 * @param name the -resource- name which could be the file name or
	 *		relative path to the resource.
	 * @param jar_only if true, only finds files in jar files, helpful if
	 *		running locally during development
	 * @returns the contents of the file or null if not found
	 */
	public static String string_data(String name, Boolean jar_only)
			throws Exception {

		InputStream in=null;
		byte b[];

		// gather all the resources for the given name
		Enumeration en = ClassLoader.getSystemResources(name);

		// walk the list of resources and read the first one
		// if jar_only, then ensure it comes from the jar

		URL url = null;
		while (en.hasMoreElements()) {
			url = (URL)en.nextElement();

			// if not jar_only, use any resource
			if (!jar_only || (jar_only && url.toString().startsWith("jar:file:"))) {
				in = url.openStream();
				break;
			}
		}

		// if it wasn't found elsewhere, look locally
		if (in == null) {
			url = new Resource_Reader().relative_resource_location(name);
			if (url == null) return null;
			// if not jar_only, use any resource
			if (!jar_only || (jar_only && url.toString().startsWith("jar:file:"))) {
				in = url.openStream();
			}
		}

		// avoid dereferencing null pointers
		if (in == null) {
			return null;
		}

		// found a resource, convert it to a String
		b = in.readAllBytes();
		in.close();

		// return the byte data
		return new String(b);
	}

	/**
	 * Gets the relative resource location.
	 * When running in a bundled jar, we want to be able to locate resources,
	 *	files, relative to the package of whatever class we are currently running.
	 * @returns null if resource could not be found
	 */
	private URL relative_resource_location(String name) {

		// chop the part of the original url that is unique to this class
		String format_name = null;

		Class cls = this.getClass();
		URL u = cls.getResource(cls.getSimpleName() + ".class");

		if (u == null) return null;

		String location = u.toString();

		// class name as a path, e.g. 'stanford/netdb/util/Resource_Reader'
		format_name = cls.getName();
		format_name = format_name.replaceAll("\\.", "/");

		// remove the last part of the path which is the class file
		// instead of the sheet name or whatever resource path requested
		Integer scrub_end = location.lastIndexOf(format_name);
		location = location.substring(0, scrub_end);

		// attach path to the requested resource (the relative location)
		location = location + name;

		try {

			// creating a new url for the requested resource
			return new URL(location);

		// problem creating url
		} catch (Exception e) {}

		return null;
	}
}
