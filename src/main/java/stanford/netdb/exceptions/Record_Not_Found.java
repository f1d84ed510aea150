package stanford.netdb.exceptions;

/**
 * An exception thrown when the requested record cannot be found.
 */
public class Record_Not_Found extends Exception {
	private static final long serialVersionUID = 1L;

	public Record_Not_Found() {
		super();
	}

	public Record_Not_Found(String message) {
		super(message);
	}

	public Record_Not_Found(String message, Throwable cause) {
		super(message, cause);
	}

	public Record_Not_Found(Throwable cause) {
		super(cause);
	}
}
