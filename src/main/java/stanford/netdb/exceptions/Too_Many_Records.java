package stanford.netdb.exceptions;

/**
 * An exception thrown when a lookup that must match one record matches several.
 */
public class Too_Many_Records extends Exception {
	private static final long serialVersionUID = 1L;

	public Too_Many_Records() {
		super();
	}

	public Too_Many_Records(String message) {
		super(message);
	}

	public Too_Many_Records(String message, Throwable cause) {
		super(message, cause);
	}

	public Too_Many_Records(Throwable cause) {
		super(cause);
	}
}
