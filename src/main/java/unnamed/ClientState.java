/*
 * Holds a single protocol version, either read as one int from a DataInputReader or given
 * directly. It never changes after construction, so everything read against one instance uses the
 * same version.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataInputReader;

/**
 * What a test server told the runner about the form of its results: the protocol version it
 * writes them in. Results read from that server, and results stored in a file, are read with it.
 */
public final class ClientState
{
   private final int protocolVersion;

   /** Reads the server's result protocol version. */
   public ClientState(final DataInputReader in) throws IOException
   {
      this(in.readInt());
   }

   public ClientState(final int protocolVersion)
   {
      this.protocolVersion = protocolVersion;
   }

   public int getProtocolVersion()
   {
      return protocolVersion;
   }
}
