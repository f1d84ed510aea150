package stanford.netdb;

import org.apache.velocity.app.event.MethodExceptionEventHandler;

import stanford.netdb.logging.NetDB_Logger;

/**
 * Lets a template go on when a method it calls throws: the call gives null.
 */
public class Velocity_Method_Exception_Ignored_Event implements MethodExceptionEventHandler {

    public Object methodException(Class claz, String method, Exception e) {
        NetDB_Logger.default_logger().fine("Ignored exception from " + claz.getName() + "." + method + ": " + e.getMessage());
        return null;
    }
}
