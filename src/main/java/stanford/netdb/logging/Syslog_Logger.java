package stanford.netdb.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**************************************************************************************************
 * A class for logging to a syslog server.  This class depends on the Syslog_Handler class in
 * this package to handle connecting to a syslog server and delivering properly formatted messages.
 */
public class Syslog_Logger extends Logger {

    /**********************************************************************************************
     * CONSTRUCTOR
     */
    public Syslog_Logger() {
        // Built directly, so not registered with the LogManager.
        super("Syslog_Logger", null);
        init();
    }

    /**********************************************************************************************
     * CONSTRUCTOR
     * @parm name - name of the logger
     */
    protected Syslog_Logger(String name, String resourceBundleName) {
        super(name, resourceBundleName);
        init();
    }

    /**********************************************************************************************
     * Method for initializing the logger
     */
    private void init() {
        // A new Syslog_Handler takes its host, port, ID string, facility and priority from system
        // properties when it is created. Its publish sends the raw message, so this formatter's
        // timestamp does not reach syslog.
        Syslog_Handler syslog_handler = new Syslog_Handler();
        syslog_handler.setLevel(Level.FINEST);
        syslog_handler.setFormatter(new NetDB_Formatter());
        // FINEST on both logger and handler lets every record through.
        this.setLevel(Level.FINEST);
        this.addHandler(syslog_handler);
    }

}
