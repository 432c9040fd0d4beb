/*
 * TestMessage kind for logged assertions: it can be built from its fields or read back from a
 * DataInputReader, and getKind returns LOG_ASSERTION.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;

/**
 * An assertion that the application logged from its Nitro code while a test ran. It fails the test
 * when its severity is ERROR or higher.
 */
public class LogAssertion extends TestMessage
{
   public LogAssertion(final String message, final String location, final Severity severity, final List<String> frames)
   {
      super(message, location, severity, frames);
   }

   LogAssertion(final DataInputReader in) throws IOException
   {
      super(in);
   }

   @Override
   int getKind()
   {
      return LOG_ASSERTION;
   }
}
