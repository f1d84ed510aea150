package stanford.netdb.middleware;

import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import stanford.netdb.util.Kerberos;
import stanford.netdb.util.Resource_Reader;

/**
 * Simple class to wrap the handshake steps
**/

public class Handshake 
{
  public final static long serialVersionUID = 1;

  /** the inquisitive principal who attempted a handshake **/
  public String accepted_principal = "";

  /** default constructor **/
  public Handshake () {}


  /**
   * initiate the handshake from the client side against the given MCP_i
   * and return the authenticated MCP_i
  **/

  // One login at a time in this JVM: the server keeps a handshake with the connection it came
  // over, and another login's calls could take that connection in between.
  public static synchronized MCP_i initiate (Kerberos kerberos, MCP_i server_mcp) 
  throws Exception {

    Subject my_subject = kerberos.certify();
    String qualified_principal = kerberos.certified_principal();
    // Keeps the text before the first "@", e.g. "a/b@C" gives "a/b". A principal with no "@" makes
    // indexOf return -1, and substring then throws.
    String principal_without_realm = qualified_principal.substring (0, qualified_principal.indexOf ("@"));

    Handshake_Initiator hi = new Handshake_Initiator (server_mcp);
    // doAsPrivileged with a null context runs the action with only my_subject's credentials, which
    // is where GSS finds the Kerberos tickets. An exception from run arrives wrapped in
    // PrivilegedActionException.
    Subject.doAsPrivileged (my_subject, hi, null);

    // This is the authenticated MCP_i; if mutual authentication did not succeed, an exception is
    // thrown instead.
    return hi.mcp ();
  }


  /**
   * flag as to whether or not the handshake was successfully completed
  **/
  private Boolean completed = false;
  public Boolean completed () { return completed; }


  /**
   * accept is called by the server to facilitate the handshake process
   * @param token the token received from the client
   * @return the response token as a byte array
  **/
  public byte[] accept (Kerberos kerberos, byte[] token)
  throws Exception 
  {

    Handshake_Acceptor ha = new Handshake_Acceptor (token);
    Subject my_subject = kerberos.certify();
    Subject.doAsPrivileged (my_subject, ha, null);

    // if we have a principal, return it
    if (ha.principal != null && ! ha.principal.equals (""))
      accepted_principal = ha.principal;

    return ha.ret_token;
  }



  
/**
 * private class used by client to step through the handshake process
**/
private static class Handshake_Initiator
implements PrivilegedExceptionAction<Handshake_Initiator> 
{
  public MCP_i mcp = null;

  public Handshake_Initiator (MCP_i _mcp) { 
    mcp = _mcp;
  }

  public MCP_i mcp () { return mcp; }

  @Override public Handshake_Initiator run ()
  throws Exception {
    GSSContext context = null;
    GSSManager manager = null;

    try {
      if (context == null) {
        if (manager == null) manager = GSSManager.getInstance();

        /** 
         * Get the service principal from -Drmi.kerberos.principal,
         * falling back to the rmi_kerberos_principal resource
        **/
        String my_name = System.getProperty ("rmi.kerberos.principal");
        if (my_name == null || my_name.equals (""))
          my_name = Resource_Reader.string_data 
            (System.getProperty ("resource.rmi_kerberos_principal", "rmi_kerberos_principal"));

        GSSName gss_name = manager.createName (my_name, null);
        // A lifetime of 0 is GSSContext.DEFAULT_LIFETIME. If the OID failed to build,
        // krb5Mechanism is null and GSS falls back to its default mechanism.
        context = manager.createContext (gss_name, krb5Mechanism, null, 0);
      }

      // client wants everything....
      context.requestMutualAuth (true);
      context.requestConf       (true);
      context.requestInteg      (true);

      // exchange tokens with the server until the context is established
      byte[] initTk = new byte[0];
      while (!context.isEstablished ()) {
        initTk = context.initSecContext (initTk, 0, initTk.length);
  
        if (initTk != null)
          initTk = mcp.handshake (initTk);
      }

      // The version check and authenticate run only after the server has proved its identity.
      if (context.getMutualAuthState ()) {
        mcp.check_client_version (Handshake.client_version ());
        mcp = mcp.authenticate ();
      } else {
        throw new Exception ("Mutual authentication with the server was not established");
      }

    } finally {
      try { context.dispose (); 
            context = null;
            manager = null;
      } catch (Exception ignore) { }
    }

    return this;
  }

}



/**
 * private class used by server to step through the handshake process
**/
private class Handshake_Acceptor
implements PrivilegedExceptionAction<Handshake_Acceptor> 
{

  private byte[] token = null;

  public byte[] ret_token = null;
  public String principal = "";

  public Handshake_Acceptor (byte[] _token) {
    this.token = _token;
  }
  
  @Override public Handshake_Acceptor run ()
  throws Exception {

    GSSContext context = null;
    GSSManager manager = null;
    if (manager == null) manager = GSSManager.getInstance();


    if (context == null)
      context = manager.createContext ((GSSCredential)null);

    if (! context.isEstablished())
      ret_token = context.acceptSecContext(token, 0, token.length);

    if (context.isEstablished ()) {
      // completed is set only when mutual authentication was negotiated. An established context
      // without it still records the principal below.
      if (context.getMutualAuthState()) // trust but verify
        completed = true;  // we're good

      principal = context.getSrcName().toString();
      context.dispose ();
      context = null;
      manager = null;
    }

    return null;
  }
}


  /**
   * Kerberos 5 mechanism OID and the cached client version
   */
  private static Oid krb5Mechanism = null;
  private static String client_version = "";
  static {
    try { krb5Mechanism = new Oid ("1.2.840.113554.1.2.2");
    } catch (Exception e) {
      System.err.println ("There was a problem creating the Kerberos 5 mechanism OID: " + e.getMessage());
    }
  }

  /**
   * returns the client version, read once from the client_version resource
   */
  public static String client_version () throws Exception {
      synchronized (Handshake.class) {
        // The resource is read only while the cached value is empty, so later calls reuse the
        // first read.
        if (client_version == null || client_version.equals("")) {
          client_version = Resource_Reader.string_data 
            (System.getProperty ("resource.client_version", "client_version"), true);
  
          client_version = client_version.replaceAll ("\n", "");
        }
      }
    
    return client_version.trim();
  }

}
