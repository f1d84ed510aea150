package stanford.netdb.logging;

import java.util.Hashtable;
import java.util.logging.Level;

import org.eclipse.jetty.util.log.Logger;

/**************************************************************************************************
 * A class allowing for Jetty to leverage an underlying java.util.logging.Logger of our choosing.
 * It is the responsability of the running code to set the underlying java.util.logging.Logger.
 */
public class Jetty_Logger implements Logger {

    private String name = "unnamed logger";
    private boolean debug = false;
    /**
     * Until logger(...) is called, output goes to a Silent_Logger. Debug output starts off.
     */
    private java.util.logging.Logger logger = new Silent_Logger();
    /**
     * Registry shared by every instance. A later logger with the same name replaces the earlier
     * entry, and Hashtable rejects a null name with a NullPointerException.
     */
    private static Hashtable<String, Jetty_Logger> named_loggers = new Hashtable<>();

    /**********************************************************************************************
     * CONSTRUCTOR
     * @param name - name of the logger, registered among the named loggers
     */
    public Jetty_Logger(String name) {
        this.name = name;
        // Any construction registers the instance, not just getLogger, so the newest one becomes
        // the instance returned for this name.
        Jetty_Logger.named_loggers.put(name, this);
    }

    /**********************************************************************************************
     * Method returning an org.eclipse.jetty.util.log.Logger
     * @param name - name of the logger
     * @param logger - underlying use to use when logging
     * @return - a Jetty_Logger set to our logger
     */
    public org.eclipse.jetty.util.log.Logger getLogger(String name, java.util.logging.Logger logger) {
        if (logger == null) {
            logger = new Silent_Logger();
        }
        // An existing logger for the name is reused and re-pointed at the given target. That
        // changes the output of every holder of that instance.
        Jetty_Logger named_logger = Jetty_Logger.named_loggers.get(name);
        if (named_logger == null) {
            named_logger = new Jetty_Logger(name);
        }
        named_logger.logger(logger);
        return named_logger;
    }

    /**********************************************************************************************
     * Method returning an org.eclipse.jetty.util.log.Logger
     * @param name - name of the logger
     * @return - a Jetty_Logger set to our logger
     */
    public org.eclipse.jetty.util.log.Logger getLogger(String name) {
        // The class named by the logging.class property must be a java.util.logging.Logger with a
        // public no-argument constructor, and a new one is built on every call. Any failure
        // (missing class, wrong type, no usable constructor) leaves null, which the two-argument
        // getLogger turns into a Silent_Logger.
        java.util.logging.Logger logger = null;
        try {
            logger = (java.util.logging.Logger) Class.forName(System.getProperty("logging.class", "stanford.netdb.logging.Silent_Logger")).newInstance();
        } catch (Exception e) {
        }
        return this.getLogger(name, logger);
    }

    /**********************************************************************************************
     * Method returning the name of this logger, not the default jetty logger
     * @return - name of the jetty logger
     */
    public String getName() {
        return name;
    }

    /**********************************************************************************************
     * Method for returning the logger being used
     * @return - the Logger we are wrapping
     */
    public java.util.logging.Logger logger() {
        return logger;
    }

    /**********************************************************************************************
     * Method for setting the underlying logger that does the actual logging
     * @param logger - the java.util.logging.Logger we are wrapping
     */
    public void logger(java.util.logging.Logger logger) {
        if (logger == null) {
            logger = new Silent_Logger();
        }
        this.logger = logger;
    }

    /**********************************************************************************************
     * Method for logging stuff
     * @param level - level of the thing to be logged
     * @param message - the message to be logged
     */
    protected void log(Level level, String message) {
        // Every message goes out at the given level with this prefix. Filtering by level is left
        // to the wrapped logger.
        this.logger.log(level, "Jetty_Logger: " + message);
    }

    /**********************************************************************************************
     * Method filling Jetty's message: each {} takes the next argument, the rest stays as it is
     * @param format - the message, with a {} for each argument
     * @param args - substitutions in message
     * @return - the message filled in
     */
    private static String fill(String format, Object... args) {
        StringBuilder message = new StringBuilder();
        int start = 0;
        for (int i = 0, at; args != null && i < args.length && (at = format.indexOf("{}", start)) >= 0; i++) {
            message.append(format, start, at).append(args[i]);
            start = at + 2;
        }
        return message.append(format.substring(start)).toString();
    }

    /**********************************************************************************************
     * Method called by jetty for stuff it wants us to know is mildly important
     * @param format - format of the message
     * @param args - substitutions in message
     */
    public void warn(String format, Object... args) {
        this.log(Level.WARNING, fill(format, args));
    }

    /**********************************************************************************************
     * Method called by jetty for stuff it wants us to know is mildly important
     * @param message - the message to be delivered
     * @param thrown - to to produce the messge (this is the whole point of this method)
     */
    public void warn(String message, Throwable e) {
        // Only the throwable's message is logged, not its stack trace. A throwable without a
        // message shows as "null", and e itself must not be null.
        this.log(Level.WARNING, message + " " + e.getMessage());
    }

    /**********************************************************************************************
     * Method called by jetty when it wants us to know that it hit an error
     * @param thrown - to to log
     */
    public void warn(Throwable e) {
        this.log(Level.WARNING, e.getMessage());
    }

    /**********************************************************************************************
     * Method called by jetty to send info messages
     * @param format - format of the message
     * @param args - substitutions in message
     */
    public void info(String format, Object... args) {
        this.log(Level.INFO, fill(format, args));
    }

    /**********************************************************************************************
     * Method called by jetty to send info messages
     * @param message - the message to be delivered
     * @param thrown - to to produce the messge (this is the whole point of this method)
     */
    public void info(String message, Throwable e) {
        this.log(Level.INFO, message + " " + e.getMessage());
    }

    /**********************************************************************************************
     * Method called by jetty to send info messages
     * @param thrown - to to report
     */
    public void info(Throwable e) {
        this.log(Level.INFO, e.getMessage());
    }

    /**********************************************************************************************
     * Method called by jetty for debugging type messages
     * @param format - format of the message
     * @param args - substitutions in message
     */
    public void debug(String format, Object... args) {
        // Dropped while debug is off, whatever level the wrapped logger allows.
        if (this.debug) {
            this.log(Level.FINE, fill(format, args));
        }
    }

    /**********************************************************************************************
     * Method called by jetty for debugging messages
     * @param message - the message to be delivered
     * @param thrown - to to produce the messge (this is the whole point of this method)
     */
    public void debug(String message, Throwable e) {
        if (this.debug) {
            this.log(Level.FINE, message + " " + e.getMessage());
        }
    }

    /**********************************************************************************************
     * Method called by jetty for debugging messages
     * @param thrown - to to report
     */
    public void debug(Throwable e) {
        if (this.debug) {
            this.log(Level.FINE, e.getMessage());
        }
    }

    /**********************************************************************************************
     * Method called by jetty when it wants use to put a throwable on a shelf
     * @param thrown - to report
     */
    public void ignore(Throwable e) {
        // Logged at FINER even with debug off. The wrapped logger's level decides whether it
        // appears.
        this.log(Level.FINER, e.getMessage());
    }

    /**********************************************************************************************
     * Method called by jetty to see if it should put some stuff on the debug stack or not
     * @return true if we are currently logging at debug levels
     */
    public boolean isDebugEnabled() {
        return this.debug;
    }

    /**********************************************************************************************
     * Method called by jetty to set debug mode
     * @param if debug is enable or not
     */
    public void setDebugEnabled(boolean debug) {
        // Only the debug methods read this flag. warn, info and ignore always log.
        this.debug = debug;
    }
}
