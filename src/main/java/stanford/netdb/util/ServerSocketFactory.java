/*
 * Supplies RMI with SSL server sockets. A static block registers a security provider before the
 * default SSL server socket factory is fetched, and each createServerSocket call opens a listener
 * limited to the suites in ciphers. All instances hash and compare equal.
 */
package stanford.netdb.util;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.security.Security;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * This is an SSL RMI ServerSocketFactory.
 */
public class ServerSocketFactory implements RMIServerSocketFactory, Serializable {


	private static final long serialVersionUID = 1L;
// class variables ---------------------------------------------------------
  
  static String[] ciphers = {
        "SSL_DH_anon_WITH_RC4_128_MD5",
  };
  
// static -----------------------------------------------------------------
  
  static {
    Security.addProvider(new Provider());
  }
  
  /**
   * Declared after the static block, so by textual initialization order the provider is already
   * registered when getDefault runs.
   */
  static SSLServerSocketFactory socketFactory =
    (SSLServerSocketFactory) SSLServerSocketFactory.getDefault();
  
  /**
   * Its string hash serves as the hashCode of every instance.
   */
  private static final String hash_code="NetDB Socket Factory";
  
// Constructors ---------------------------------------------------------
  
  public ServerSocketFactory () {}
  
// methods -------------------------------------------------------------
  
  public ServerSocket createServerSocket (int port) throws IOException {
    // A port of 0 lets the system pick a free port.
    SSLServerSocket socket = (SSLServerSocket) socketFactory.createServerSocket(port);
    socket.setEnabledCipherSuites(ciphers);
    // Lets new handshakes start fresh sessions instead of only resuming existing ones.
    socket.setEnableSessionCreation(true);
    return socket;
  }
  public int hashCode() {
  	return hash_code.hashCode();
  }
  
  // all instances of this factory are equal
  public boolean equals (Object other) {
  	// hashCode is the same for every instance, so this reduces to a non-null, same-class check.
  	if ( other != null && ( getClass() == other.getClass() ) &&
  				(hash_code.hashCode() == ((ServerSocketFactory)other).hashCode()) ) return true;
  	return false;
  }
}
