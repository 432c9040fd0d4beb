/*
 * Crash marker built either from the wait point and the error, or read back from a
 * DataInputReader; getKind returns LOST_RESPONSE.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;

/**
 * Marks that the connection to the application broke while a test ran, so its reply never came.
 */
public class LostResponse extends CrashMarker
{
   /**
    * @param where what the runner was waiting for
    * @param cause the error that broke the connection
    */
   public LostResponse(final String where, final Exception cause)
   {
      // The message joins the wait point with DebugUtil's description of the cause; the location
      // is empty and no stack frames are kept.
      super("Lost the connection to the application while waiting for " + where + ": " + DebugUtil.describe(cause), "",
         List.of());
   }

   LostResponse(final DataInputReader in) throws IOException
   {
      super(in);
   }

   @Override
   int getKind()
   {
      return LOST_RESPONSE;
   }
}
