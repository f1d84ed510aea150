/*
 * Supplies RMI client sockets as SSL sockets. The static block registers a security provider and
 * then takes the default SSLSocketFactory once per class load. Each createSocket call opens a
 * socket through that factory and limits it to the ciphers array.
 */
package stanford.netdb.util;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.Security;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Returns SSL sockets restricted to the configured cipher suites.
 */

public class ClientSocketFactory implements RMIClientSocketFactory, Serializable
{
   private static final long serialVersionUID = 1L;

   static String ciphers[] = {
      "SSL_DH_anon_WITH_RC4_128_MD5"
   };

   static SSLSocketFactory socketFactory;
   
   private static final String hash_code ="NetDB Socket Factory";

   static
   {
      Security.addProvider(new Provider());
      // This runs after addProvider, so the provider is already registered when the default
      // factory is looked up; every instance shares the result.
      socketFactory = (SSLSocketFactory)SSLSocketFactory.getDefault();
   }

   @Override
   public Socket createSocket(String host, int port)
      throws IOException
   {
      SSLSocket sock = (SSLSocket)socketFactory.createSocket(host, port);
      // The socket is restricted before it is returned, ahead of any I/O that would start the
      // handshake.
      sock.setEnabledCipherSuites(ciphers);
      return sock;  
     
   }
   /**
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      // Returns a constant hash, which matches equals treating any two instances of this class as
      // equal.
      return hash_code.hashCode();
   }
   
   /**
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      boolean equal = false;
      
      if(obj != null && this.getClass() == obj.getClass())
      {
         int our_code = hash_code.hashCode();
         ClientSocketFactory other = (ClientSocketFactory)obj;
         int their_code = hash_code.hashCode();
         equal = our_code == their_code;
      }
      
      return equal;
   }
   
   
}
