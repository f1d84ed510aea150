package stanford.netdb.exceptions;

/**
 * An exception thrown when an autocomplete is attempted when
 * autocompletion has been disabled.
 *
 */
public class Autocomplete_Disabled extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception, so any caller on an autocompletion path must catch or declare it.
	 */
	public Autocomplete_Disabled() {
		super();
	}
	
	public Autocomplete_Disabled(String message) {
		super(message);
	}
	
	public Autocomplete_Disabled(String message, Throwable cause) {
		super(message, cause);
	}
	
	public Autocomplete_Disabled(Throwable cause) {
		super(cause);
	}
}
