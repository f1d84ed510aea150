package stanford.netdb.exceptions;

/**
 * An exception thrown when the calling code passes something it never should.
 */
public class Idiot_Programmer extends Exception {
	private static final long serialVersionUID = 1L;

	public Idiot_Programmer() {
		super();
	}

	public Idiot_Programmer(String message) {
		super(message);
	}

	public Idiot_Programmer(String message, Throwable cause) {
		super(message, cause);
	}

	public Idiot_Programmer(Throwable cause) {
		super(cause);
	}
}
