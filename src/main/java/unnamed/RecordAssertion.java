/*
 * A TestMessage of kind RECORD_ASSERTION, built from its fields or read back from a
 * DataInputReader. Both constructors pass straight to TestMessage.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;

/**
 * An assertion that the application's native code (the audio engine) recorded while a test ran.
 * It fails the test when its severity is ERROR or higher.
 */
public class RecordAssertion extends TestMessage
{
   public RecordAssertion(final String message, final String location, final Severity severity, final List<String> frames)
   {
      super(message, location, severity, frames);
   }

   /**
    * Package-private; any read error from the superclass reaches the caller as IOException.
    */
   RecordAssertion(final DataInputReader in) throws IOException
   {
      super(in);
   }

   @Override
   int getKind()
   {
      return RECORD_ASSERTION;
   }
}
