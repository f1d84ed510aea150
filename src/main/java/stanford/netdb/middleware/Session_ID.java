/*
 * Serializable session identifier drawn from a synchronized static counter. next advances the
 * counter before building an ID, so the first ID is 1000000001.
 */
package stanford.netdb.middleware;

import java.io.Serializable;

/**
 * Unique ID for a session
 *
 */
public class Session_ID implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static long sequence = 1000000000L;
	
	private long id = 0;
	
	private Session_ID(long id) { super(); this.id = id; }

	public static synchronized Session_ID next() {
		if (sequence++ < 0) sequence = 0;
		return new Session_ID(sequence);
	}
	
	@Override
	public String toString() { return Session_ID.this.toString(true); }
	
	/**
	 * true pads to width 20 with leading spaces, so 1000000001 gets ten spaces in front. A null
	 * padding throws NullPointerException on unboxing.
	 */
	public String toString(Boolean padding) { 
		if (padding) 
			return String.format("%20d", id);
		else
			return String.format("%d", id);
	}

}
