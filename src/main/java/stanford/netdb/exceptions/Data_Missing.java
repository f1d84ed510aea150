package stanford.netdb.exceptions;

/**
 * An exception thrown when a value was not delivered with the record, so it is not available.
 */
public class Data_Missing extends Exception {
	private static final long serialVersionUID = 1L;

	public Data_Missing() {
		super();
	}

	public Data_Missing(String message) {
		super(message);
	}

	public Data_Missing(String message, Throwable cause) {
		super(message, cause);
	}

	public Data_Missing(Throwable cause) {
		super(cause);
	}
}
