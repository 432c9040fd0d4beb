/*
 * A test message recording why the runner failed or skipped a test. Its severity is chosen from
 * two flags, and the runner's stack is stored as text lines. A second constructor reads a record
 * back from a data stream.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.DataInputReader;

/**
 * Records why the runner failed a test or did not run it, with the runner's stack at that point.
 */
public class FailureRecord extends TestMessage
{
   /**
    * @param message why
    * @param error whether it fails the test (ERROR), or only warns (MAJOR)
    * @param critical whether it is CRITICAL, which also fails the test
    * @param stack the stack where it was recorded
    */
   public FailureRecord(final String message, final boolean error, final boolean critical, final StackTraceElement[] stack)
   {
      // critical wins over error: critical gives CRITICAL whatever error is, error alone gives
      // ERROR, and neither gives MAJOR. The second text is always empty.
      super(message, "", critical ? Severity.CRITICAL : error ? Severity.ERROR : Severity.MAJOR, frames(stack));
   }

   FailureRecord(final DataInputReader in) throws IOException
   {
      super(in);
   }

   private static List<String> frames(final StackTraceElement[] stack)
   {
      // Each frame becomes one string through toString, in the array's order.
      final List<String> frames = new ArrayList<>(stack.length);
      for (final StackTraceElement frame : stack)
         frames.add(frame.toString());
      return frames;
   }

   @Override
   int getKind()
   {
      // Marks this message as the FAILURE kind for TestMessage.
      return FAILURE;
   }
}
