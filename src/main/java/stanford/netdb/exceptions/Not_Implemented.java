package stanford.netdb.exceptions;

/**
 * An exception thrown when a class does not support the requested operation.
 */
public class Not_Implemented extends Exception {
	private static final long serialVersionUID = 1L;

	public Not_Implemented() {
		super();
	}

	public Not_Implemented(String message) {
		super(message);
	}

	public Not_Implemented(String message, Throwable cause) {
		super(message, cause);
	}

	public Not_Implemented(Throwable cause) {
		super(cause);
	}
}
