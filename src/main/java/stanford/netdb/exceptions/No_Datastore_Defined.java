package stanford.netdb.exceptions;

/**
 * An exception thrown when no datastore has been defined for the operation.
 */
public class No_Datastore_Defined extends Exception {
	private static final long serialVersionUID = 1L;

	public No_Datastore_Defined() {
		super();
	}

	public No_Datastore_Defined(String message) {
		super(message);
	}

	public No_Datastore_Defined(String message, Throwable cause) {
		super(message, cause);
	}

	public No_Datastore_Defined(Throwable cause) {
		super(cause);
	}
}
