package stanford.netdb.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**************************************************************************************************
 * A logger that drops everything: the default when no logging.class is given.
 */
public class Silent_Logger extends Logger {

    /**********************************************************************************************
     * CONSTRUCTOR
     */
    public Silent_Logger() {
        super("Silent_Logger", null);
        init();
    }

    /**********************************************************************************************
     * CONSTRUCTOR
     * @parm name - name of the logger
     */
    protected Silent_Logger(String name, String resourceBundleName) {
        super(name, resourceBundleName);
        init();
    }

    /**********************************************************************************************
     * Method for initializing the logger
     */
    private void init() {
        setUseParentHandlers(false);
        setLevel(Level.OFF);
    }

    /**********************************************************************************************
     * Drops the record, whatever level was set later.
     */
    @Override
    public void log(LogRecord record) { }
}
