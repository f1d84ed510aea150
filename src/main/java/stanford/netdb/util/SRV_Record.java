package stanford.netdb.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One answer of a DNS SRV lookup, "priority weight port target". As a Comparator it orders
 * records by ascending priority, then descending weight, then target name.
 */
public class SRV_Record implements Comparator<SRV_Record>, Serializable {

	private static final long serialVersionUID = 1L;

	private int priority = 0;
	private int weight = 0;
	private int port = 0;
	private String host = null;

	/**
	 * An empty record, used as the comparator.
	 */
	public SRV_Record() { }

	/**
	 * @param record one SRV answer, e.g. "10 100 1099 rmi1.example.edu."
	 * @throws IllegalArgumentException if the answer does not have the four fields
	 */
	public SRV_Record(String record) {
		String[] fields = (record == null) ? new String[0] : record.trim().split("\\s+");

		if (fields.length != 4)
			throw new IllegalArgumentException("'" + record + "' is not a SRV record.");

		priority = Integer.parseInt(fields[0]);
		weight = Integer.parseInt(fields[1]);
		port = Integer.parseInt(fields[2]);
		host = fields[3];
	}

	public String host() { return host; }
	public int port() { return port; }

	public int compare(SRV_Record a, SRV_Record b) {
		if (a.priority != b.priority)
			return (a.priority < b.priority) ? -1 : 1;

		if (a.weight != b.weight)
			return (a.weight > b.weight) ? -1 : 1;

		return String.valueOf(a.host).compareToIgnoreCase(String.valueOf(b.host));
	}

	public String toString() {
		return priority + " " + weight + " " + port + " " + host;
	}
}
