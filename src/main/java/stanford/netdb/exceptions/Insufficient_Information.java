package stanford.netdb.exceptions;

/**
 * An exception that occurs when there is not sufficient information
 * to do what the caller asked. 	
 *
 */
public class Insufficient_Information extends Exception {
	private static final long serialVersionUID = 1L;

	public Insufficient_Information() {
		super();
	}
	
	public Insufficient_Information(String message) {
		super(message);
	}
	
	public Insufficient_Information(String message, Throwable cause) {
		super(message, cause);
	}
	
	public Insufficient_Information(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Convenience method used to build an Insufficient_Information exception when
	 * a handle is missing.
	 * 
	 * @return the exception describing the missing handle
	 */
	public static Insufficient_Information missing_handle() {
		// Gives "A handle must be specified."
		return Insufficient_Information.missing_information("handle");
	}
	
	/**
	 * Convenience method used to build an Insufficient_Information exception when
	 * an object is null.
	 * 
	 * @param what the object that is missing
	 * @return the exception describing the missing object
	 */
	public static Insufficient_Information missing_information(String what) {
		String a = "A";
		
		// A vowel followed by at least one more character takes "An". "address" gives "An address
		// must be specified.", while a lone "a" keeps "A".
		if (what.matches("[AaEeIiOoUu].+") == true) 
			a = a + "n";
		
		return new Insufficient_Information(a + " " + what + " must be specified.");
	}
	
	/**
	 * Convenience method for checking whether something is non-null.
	 * 
	 * @param something the thing to check
	 * @param message the message to use to describe the thing in question
	 * @throws Insufficient_Information if the thing doesn't exist
	 */
	public static void defined_or_die(Object something, String message) throws Insufficient_Information {
		// Only null fails, and empty strings pass. The message names the missing item, e.g. "IP"
		// gives "An IP must be specified."
		if (something == null)
			throw missing_information(message);
	}
}
