package stanford.netdb;

import org.apache.velocity.app.event.MethodExceptionEventHandler;

/**
 * Makes a template fail when a method it calls throws, so the caller of the render sees the
 * exception.
 */
public class Velocity_Method_Exception_Event implements MethodExceptionEventHandler {

    public Object methodException(Class claz, String method, Exception e) throws Exception {
        throw e;
    }
}
