/*
 * Builds a test message at CRITICAL severity from a message, location and stack frames, or reads
 * one back from a data input; getKind reports CRASH.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;

/**
 * Marks that the application crashed while running a test. It always fails the test.
 */
public class CrashMarker extends TestMessage
{
   public CrashMarker(final String message, final String location, final List<String> frames)
   {
      super(message, location, Severity.CRITICAL, frames);
   }

   CrashMarker(final DataInputReader in) throws IOException
   {
      super(in);
   }

   @Override
   int getKind()
   {
      return CRASH;
   }
}
