package stanford.netdb.logging;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import stanford.netdb.util.Property;

/**************************************************************************************************
 * A class for logging to a Syslog server (RFC 3164)
 * 
 * This class delivers log messages to a syslog server specified by the logging.syslog.host
 * property. The log messages may be customized using the following properties:
 * 
 *    logging.syslog.host - hostname of the syslog server defaulting to "localhost"
 *    logging.syslog.port - host port defaulting to 514
 *    logging.syslog.facility - codes defaulting to local3 that may be one of the following:
 *    
 *         KERN, USER, MAIL, DAEMON, AUTH, LPR, NEWS, UUCP, CRON, LOCAL0, LOCAL1, LOCAL2, LOCAL3,
 *         LOCAL4, LOCAL5, LOCAL6, LOCAL7
 *    
 *    logging.syslog.priority - code defaulting to INFO that may be one of the following:
 *    
 *         EMERG, ALERT, CRIT, ERR, WARNING, NOTICE, INFO, DEBUG
 */
public class Syslog_Handler extends Handler {

    /**********************************************************************************************
     * This enumeration is used to specify the facility that will be sent in the header
     */
    public enum FACILITY {
        /**
         * Facility codes as in RFC 3164, and code 5 has no constant. publish shifts the code left
         * three bits, so LOCAL7 (23) with DEBUG gives the largest header value, 191.
         */
        KERN(0),
        USER(1),
        MAIL(2),
        DAEMON(3),
        AUTH(4),
        LPR(6),
        NEWS(7),
        UUCP(8),
        CRON(9),
        LOCAL0(16),
        LOCAL1(17),
        LOCAL2(18),
        LOCAL3(19),
        LOCAL4(20),
        LOCAL5(21),
        LOCAL6(22),
        LOCAL7(23);
        private Integer value = null;

        private FACILITY(final int code) {
            value = new Integer(code);
        }

        /**
         * @return Integer value of facility
         */
        public Integer value() {
            return value;
        }
    }

    ;

    /**********************************************************************************************
     * This enumeration is used to specify the priority that will be sent in the header
     */
    public enum PRIORITY {
        /**
         * Severity codes 0-7 as in RFC 3164. They fill the low three bits of the header value, so
         * none may exceed 7.
         */
        EMERG(0),
        ALERT(1),
        CRIT(2),
        ERR(3),
        WARNING(4),
        NOTICE(5),
        INFO(6),
        DEBUG(7);
        private Integer value = null;

        private PRIORITY(final int code) {
            value = new Integer(code);
        }

        /**
         * @return Integer value of priority
         */
        public Integer value() {
            return value;
        }
    }

    ;
    /**
     * Shared by all handlers and used only by now().
     */
    private static Calendar calendar = null;
    public static final long serialVersionUID = 1L;
    
    //milliseconds of inactivity after which the socket is reopened
    private final static long connection_age = Property.fetch_as_long("logging.syslog.connection_age","30000"); 
    
    /**
     * Read once when the handler is constructed. Later changes to these properties do not affect
     * an existing handler.
     */
    private String id_string = System.getProperty("logging.syslog.ID_string", "netdb");
    private String host = System.getProperty("logging.syslog.host", "localhost");
    private InetAddress host_address = null;
    private int port = Property.fetch_as_int("logging.syslog.port", "514");
    /**
     * 0 lets the system pick a free local port each time the socket is opened. A fixed value binds
     * that port and fails while another socket holds it.
     */
    private int local_port = Property.fetch_as_int("logging.syslog.local_port", "0");
    /**
     * An unrecognised facility or priority name makes valueOf throw IllegalArgumentException here,
     * so construction fails.
     */
    private FACILITY facility = Syslog_Handler.fetch_facility_property("logging.syslog.facility", FACILITY.LOCAL3);
    private PRIORITY priority = Syslog_Handler.fetch_priority_property("logging.syslog.priority", PRIORITY.INFO);
    private DatagramSocket socket = null;
    /**
     * Starts at 0, so the first open() sees a long idle time. Its close() then does nothing, since
     * no socket exists yet.
     */
    private long last_call = 0; //time of last call

    /**********************************************************************************************
     * Method called on a flush of the logging information
     */
    @Override
    public void flush() {
        //does nothing
    }
    
    /**********************************************************************************************
     * Method called to open a connection to the syslog server
     * @throws Exception - on a connection error
     */
    private void open() throws java.lang.Exception {
        //close a connection that has been idle longer than the connection age
        if (((Syslog_Handler.now() - this.last_call) > (this.connection_age))) this.close();
        
        //perform early check to avoid opening new connections needlessly
        if (this.socket != null && this.socket.isConnected()) return;
        
        // The resolved address is cached. Only host(...) refreshes it, so otherwise the name is
        // looked up once.
        if (this.host_address == null) this.resolve_hostname();
        
        //bind to the local port and then connect to the host and remote port
        this.socket = new DatagramSocket(this.local_port);
        // Connecting makes isConnected() true, which lets the early return above skip reopening
        // until the socket is closed.
        this.socket.connect(this.host_address,this.port);
    }

    /**********************************************************************************************
     * Method for closing the connection to the host
     */
    @Override
    public synchronized void close() {
        // After the first call socket is null, so repeated calls do nothing, and the next open()
        // builds a new socket.
        if (this.socket != null) {
            this.socket.disconnect();
            this.socket.close();
            this.socket = null;
        }
    }

    /**********************************************************************************************
     * Method called for the logging of a syslog message
     * @param record - Java LogRecord for logging
     */
    @Override
    public synchronized void publish(LogRecord record) {
        // Lookup, socket and send failures are all printed to System.err and swallowed, so
        // publishing never throws to the caller.
        try {
            //the connection is only reopened if it has been idle too long
            this.open();
            
            // The header value is facility * 8 + priority. For example, LOCAL3 (19) and INFO (6)
            // give 19 << 3 | 6 = 158, sent as "<158>netdb: message". The record's own level is not
            // used, so every message carries the configured priority.
            Integer message_code = (this.facility.value() << 3) | (this.priority.value());
            // No timestamp or hostname is added, and the handler's formatter is not applied. The
            // raw record message follows the ID string.
            String message_string = "<" + message_code.toString() + ">"+this.id_string+": " + record.getMessage();
            // Encoded with the platform default charset.
            byte[] message_bytes = message_string.getBytes();
            DatagramPacket packet = new DatagramPacket(message_bytes,message_bytes.length,this.host_address,this.port);
            this.socket.send(packet);
            // Updated only after a successful send, so failed sends do not keep the socket from
            // aging out.
            this.last_call = Syslog_Handler.now();
        } catch (Exception e) {
            System.err.println(e);
        }

    }

    /******************************************************************************************************
     * Method for returning the facility of this handler
     * @return - facility of this log handler
     */
    public FACILITY facility() {
        return this.facility;
    }

    /******************************************************************************************************
     * Method for returning the priority of this handler
     * @return - priority of this log handler
     */
    public PRIORITY priority() {
        return this.priority;
    }

    /******************************************************************************************************
     * Method for returning the host of this handler
     * @return - host of this log handler
     */
    public String host() {
        return this.host;
    }

    /******************************************************************************************************
     * Method for returning the port of this log handler
     * @return - port of this log handler
     */
    public int port() {
        return this.port;
    }

    /******************************************************************************************************
     * Method for returning the ID string sent with each message
     * @return - id string of this log handler
     */
    public String ID_string() {
        return this.id_string;
    }
    
    /******************************************************************************************************
     * Method for setting the facility of this log handler
     * @param - facility of this log handler
     */
    public Syslog_Handler facility(FACILITY facility) {
        // Setters return this so calls can be chained.
        this.facility = facility;
        return this;
    }

    /******************************************************************************************************
     * Method for setting the priority of this log handler
     * @param - priority of this log handler
     */
    public Syslog_Handler priority(PRIORITY priority) {
        this.priority = priority;
        return this;
    }

    /******************************************************************************************************
     * Method for setting the port of this log handler
     * @param - port of this log handler
     */
    public synchronized Syslog_Handler port(int port) {
        this.port = port;
        this.close();
        return this;
    }

    /******************************************************************************************************
     * Method for setting the ID string of this log handler, which is sent along with each message
     * @param - id_string of this log handler
     */
    public Syslog_Handler ID_string(String id_string) {
        this.id_string = id_string;
        return this;
    }
    
    /******************************************************************************************************
     * Method for setting the host of this log handler
     * @param - host of this log handler
     */
    public synchronized Syslog_Handler host(String host) throws java.net.UnknownHostException {
        this.host = host;
        // Resolves at once, so an unknown host throws here rather than being lost in publish.
        this.resolve_hostname();
        this.close();
        return this;
    }

    /**********************************************************************************************
     * Method for resolving the host
     * @throws java.net.UnknownHostException - thrown by InetAddress.getByName
     */
    private void resolve_hostname() throws java.net.UnknownHostException {
        this.host_address = InetAddress.getByName(this.host);
    }

    /***************************************************************************************************
     * A method for returning the current system time
     * @return - current time in milliseconds
     */
    private static long now() {
        // Creates the shared Calendar on first use. The result equals System.currentTimeMillis().
        if (Syslog_Handler.calendar == null) Syslog_Handler.calendar = Calendar.getInstance();
        Syslog_Handler.calendar.setTimeInMillis(System.currentTimeMillis());
        return Syslog_Handler.calendar.getTime().getTime();
    }

    /**********************************************************************************************
     * Static method for creating a valid Facility object from system properties
     * @param property_name - name of the property used to find a facility
     * @param default_facility - facility defaulted to in the case property is note set
     * @return - facility
     */
    private static FACILITY fetch_facility_property(String property_name, FACILITY default_facility) {
        FACILITY facility = default_facility;
        String facility_property = System.getProperty(property_name);
        if (facility_property != null) {
            // Matching ignores case because the value is upper-cased first. A set but unrecognised
            // name throws IllegalArgumentException, while an unset property gives the default.
            facility_property = facility_property.toUpperCase();
            facility = FACILITY.valueOf(facility_property);
        }
        return facility;
    }

    /**********************************************************************************************
     * Static method for creating a valid Priority object from system properties
     * @param property_name - name of the property used to find a Priority
     * @param default_priority - priority defaulted to in the case property is note set
     * @return - priority
     */
    private static PRIORITY fetch_priority_property(String property_name, PRIORITY default_priority) {
        PRIORITY priority = default_priority;
        String priority_property = System.getProperty(property_name);
        if (priority_property != null) {
            // Same rules as fetch_facility_property.
            priority_property = priority_property.toUpperCase();
            priority = PRIORITY.valueOf(priority_property);
        }
        return priority;
    }
}
