package stanford.netdb.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import stanford.netdb.logging.NetDB_Logger;

/**
 * Turns exceptions, local or wrapped by RMI, into the messages that are shown to users.
 */
public final class Exception_Formatter {

	private Exception_Formatter() { }

	/**
	 * Unwraps the RMI wrappers and causes of an exception down to the one that tells what went
	 * wrong, logs the whole stack trace and returns that exception's message. A failure to reach
	 * the remote service gives a message that names the source ("database" or "directory").
	 *
	 * @return the message, never null
	 */
	public static String clean_remote_exception(Throwable e, Logger logger, String source) {
		if (logger == null)
			logger = NetDB_Logger.default_logger();

		logger.log(Level.FINE, "Exception from the " + source + ": " + stack_trace(e));

		if (e == null)
			return "Unknown error from the " + source + ".";

		Throwable inner = e;

		while (true) {
			if (inner instanceof ConnectException || inner instanceof ConnectIOException
					|| inner instanceof UnknownHostException || inner instanceof NoSuchObjectException)
				return "Unable to contact the " + source + " service: " + inner.getMessage();

			// RemoteException keeps its wrapped exception in detail, which getCause also returns.
			Throwable next = (inner instanceof RemoteException) ? ((RemoteException) inner).detail : inner.getCause();

			if (next == null || next == inner)
				break;

			inner = next;
		}

		String message = inner.getMessage();

		if (message == null || message.trim().equals(""))
			return inner.toString();

		return message.replaceFirst("^ORA-\\d+: ", "");
	}

	/**
	 * @return the printed stack trace of the throwable, with its causes
	 */
	public static String stack_trace(Throwable t) {
		if (t == null)
			return "null";

		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
