package stanford.netdb.logging;

import java.text.SimpleDateFormat;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**************************************************************************************************
 * A Formatter For Use In Logging In Middleware, logging only the time + message
 */
public class NetDB_Formatter extends Formatter {

    /**
     * Gives month abbreviation, day, year, 12-hour time and AM/PM marker, in the default locale
     * and time zone. One instance is shared by all formatters.
     */
    protected static SimpleDateFormat date_formatter = new SimpleDateFormat("MMM dd yyyy hh:mm:ss aa");

    /**********************************************************************************************
     * CONSTRUCTOR
     */
    protected NetDB_Formatter() {
        //does nothing
    }

    /**********************************************************************************************
     * Method for formatting the logged messages
     * @param record - Java LogRecord for formatting
     * @return - string containing the logged information
     */
    @Override
    public String format(LogRecord record) {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, hence Long.valueOf.
        // The raw message is used, so record parameters are not substituted. Lines end with "\n",
        // not the platform line separator.
        String formatted_date;
        synchronized (date_formatter) {
            formatted_date = date_formatter.format(Long.valueOf(record.getMillis()));
        }
        return formatted_date + " " + record.getMessage() + "\n";
    }
}
