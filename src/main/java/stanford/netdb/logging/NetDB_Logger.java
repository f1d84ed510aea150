package stanford.netdb.logging;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.logging.Logger;

/**************************************************************************************************
 * Base of the classes that log: each instance logs to its own logger, or to the default logger
 * that the running program registers (a Silent_Logger until then).
 */
public class NetDB_Logger implements Serializable {

    private static final long serialVersionUID = 1L;

    private static volatile Logger default_logger = new Silent_Logger();

    /**
     * java.util.logging.Logger does not serialize, so a deserialized instance takes the default.
     */
    protected transient Logger logger = default_logger();

    public NetDB_Logger() { }

    /**********************************************************************************************
     * @return the logger registered for the whole library
     */
    public static Logger default_logger() {
        return default_logger;
    }

    /**********************************************************************************************
     * Registers the logger for the whole library. Null reinstates a Silent_Logger.
     */
    public static void default_logger(Logger logger) {
        default_logger = (logger == null) ? new Silent_Logger() : logger;
    }

    /**********************************************************************************************
     * @return this instance's logger, or the default one
     */
    public Logger logger() {
        return (logger == null) ? default_logger() : logger;
    }

    /**********************************************************************************************
     * Sets this instance's logger. Null goes back to the default one.
     */
    public void logger(Logger logger) {
        this.logger = (logger == null) ? default_logger() : logger;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        logger = default_logger();
    }
}
