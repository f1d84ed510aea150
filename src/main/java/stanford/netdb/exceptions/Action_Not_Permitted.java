package stanford.netdb.exceptions;

/**
 * An exception thrown when the caller asks for an action that this connection does not allow.
 */
public class Action_Not_Permitted extends Exception {
	private static final long serialVersionUID = 1L;

	public Action_Not_Permitted() {
		super();
	}

	public Action_Not_Permitted(String message) {
		super(message);
	}

	public Action_Not_Permitted(String message, Throwable cause) {
		super(message, cause);
	}

	public Action_Not_Permitted(Throwable cause) {
		super(cause);
	}
}
