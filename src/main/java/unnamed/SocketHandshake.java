/*
 * Sends the service name and the token that open a connection, before any other bytes on it.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The first bytes on a connection to the application: they say which of its services the
 * connection is for (for example "test-runner") and carry the token the application was started
 * with, so that it can refuse strangers. Both are written as modified UTF-8 strings; a null token
 * is sent as the empty string.
 */
public final class SocketHandshake
{
   private SocketHandshake()
   {
   }

   public static void perform(final Socket socket, final String service, final String token) throws IOException
   {
      // The wrapper is not closed, because closing it would close the socket's stream too.
      final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      out.writeUTF(service);
      // writeUTF puts a two-byte length before each string, so a string over 65535 encoded bytes
      // throws.
      out.writeUTF(token == null ? "" : token);
      // Flushed so both strings are sent before the caller goes on.
      out.flush();
   }
}
