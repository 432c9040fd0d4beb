/*
 * A test message that carries one extra flag, which is written and read after TestMessage's own
 * fields.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

/**
 * Something that went wrong around a test rather than in it, such as a hang. A failure incident
 * (a hang) fails the test; any other only warns. Its own field is the failure flag.
 */
public class Incident extends TestMessage
{
   private final boolean failure;

   public Incident(final String message, final boolean failure)
   {
      // The flag picks the severity: ERROR for a failure, MAJOR otherwise. The second text is
      // empty and the list has no entries.
      super(message, "", failure ? Severity.ERROR : Severity.MAJOR, List.of());
      this.failure = failure;
   }

   Incident(final DataInputReader in) throws IOException
   {
      super(in);
      // Must read the flag at the point where writeFields writes it, after the fields that super
      // reads.
      failure = in.readBoolean();
   }

   /** The hang of a test that did not end within the given number of seconds. */
   public static Incident forTimeout(final double seconds)
   {
      // The number goes through double-to-string conversion: 30 gives "within 30.0 secs", and 2.5
      // gives "within 2.5 secs".
      return new Incident("The test did not complete within " + seconds + " secs", true);
   }

   @Override
   int getKind()
   {
      return INCIDENT;
   }

   @Override
   protected void writeFields(final DataOutputWriter out) throws IOException
   {
      out.writeBoolean(failure);
   }

   public boolean isFailure()
   {
      return failure;
   }
}
