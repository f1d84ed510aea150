/*
 * Provides a java.util.logging Logger that sends records at every level down to FINEST to the
 * console. It does this through its own ConsoleHandler, formatted by NetDB_Formatter. Both
 * constructors call init after the superclass constructor, so each instance adds exactly one such
 * handler.
 */
package stanford.netdb.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**************************************************************************************************
 * A class for logging to the console
 */
public class Console_Logger extends Logger {

    /**********************************************************************************************
     * CONSTRUCTOR
     */
    public Console_Logger() {
        // A fixed name with a null resource bundle, so messages are logged as given, without
        // localization.
        super("Console_Logger", null);
        init();
    }

    /**********************************************************************************************
     * CONSTRUCTOR
     * @parm name - name of the logger
     */
    protected Console_Logger(String name, String resourceBundleName) {
        super(name, resourceBundleName);
        init();
    }

    /**********************************************************************************************
     * Method for initializing the logger
     */
    private void init() {
        ConsoleHandler console_handler = new ConsoleHandler();
        // The handler and the logger are both set to FINEST, because a record must pass both level
        // checks to be printed; raising either one filters output.
        console_handler.setLevel(Level.FINEST);
        console_handler.setFormatter(new NetDB_Formatter());
        setLevel(Level.FINEST);
        this.addHandler(console_handler);
    }

}
