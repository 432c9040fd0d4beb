package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

/**
 * One result of a test or a test node: a line of output, a failed check, a crash, a hang or a
 * failure. Its form, in a test server's reply and in a results file, is an int kind, then the
 * message, the location, the severity's ordinal and the stack frames (a count, then each frame),
 * then the fields of the kind.
 */
public class TestMessage implements Deobfuscatable
{
   /**
    * These numbers are the stored form: read's switch and each class's getKind must agree, and
    * changing one makes results written with the old number unreadable.
    */
   static final int OUTPUT = 0;
   static final int VIOLATION = 1;
   static final int RECORD_ASSERTION = 2;
   static final int LOG_ASSERTION = 3;
   static final int CRASH = 4;
   static final int LOST_RESPONSE = 5;
   static final int INCIDENT = 6;
   static final int FAILURE = 7;

   private final String message;
   private final String location;
   private final Severity severity;
   private volatile List<String> frames;
   private volatile boolean deobfuscated;

   public TestMessage(final String message, final String location, final Severity severity, final List<String> frames)
   {
      // Null becomes empty, so writeTo never writes null and toString's isEmpty check holds.
      this.message = message == null ? "" : message;
      this.location = location == null ? "" : location;
      this.severity = severity;
      // List.copyOf keeps later changes to the caller's list out and throws on a null list or a
      // null frame.
      this.frames = List.copyOf(frames);
   }

   protected TestMessage(final DataInputReader in) throws IOException
   {
      message = in.readString();
      location = in.readString();
      final int ordinal = in.readInt();
      // An out-of-range ordinal would otherwise throw ArrayIndexOutOfBoundsException; here it
      // becomes a read failure.
      if (ordinal < 0 || ordinal >= Severity.values().length)
         throw new IOException("Invalid severity " + ordinal);
      severity = Severity.values()[ordinal];
      final int count = in.readInt();
      // A negative count yields no frames: capacity is clamped to 0 and the loop never runs.
      final List<String> read = new ArrayList<>(Math.max(count, 0));
      for (int i = 0; i < count; i++)
         read.add(in.readString());
      frames = List.copyOf(read);
   }

   /**
    * Reads one result in the form described above.
    *
    * @param state what the sending server said about its results
    * @param version the protocol version of the reader
    */
   public static TestMessage read(final DataInputReader in, final ClientState state, final int version) throws IOException
   {
      final int kind = in.readInt();
      return switch (kind) {
         case OUTPUT -> new TestMessage(in);
         case VIOLATION -> new Violation(in);
         case RECORD_ASSERTION -> new RecordAssertion(in);
         case LOG_ASSERTION -> new LogAssertion(in);
         case CRASH -> new CrashMarker(in);
         case LOST_RESPONSE -> new LostResponse(in);
         case INCIDENT -> new Incident(in);
         case FAILURE -> new FailureRecord(in);
         default -> throw new IOException("Unknown test result kind " + kind);
      };
   }

   public void writeTo(final DataOutputWriter out) throws IOException
   {
      out.writeInt(getKind());
      out.writeString(message);
      out.writeString(location);
      out.writeInt(severity.ordinal());
      final List<String> current = frames;
      out.writeInt(current.size());
      for (final String frame : current)
         out.writeString(frame);
      writeFields(out);
   }

   int getKind()
   {
      return OUTPUT;
   }

   /** Writes the fields of the kind, in the order its reading constructor reads them. */
   protected void writeFields(final DataOutputWriter out) throws IOException
   {
   }

   public String getMessage()
   {
      return message;
   }

   /** Where it happened, for example "com.example.Foo.bar(Foo.java:42)"; may be empty. */
   public String getLocation()
   {
      return location;
   }

   public Severity getSeverity()
   {
      return severity;
   }

   /** The severity with which this result counts for its test. */
   public Severity getReportedSeverity()
   {
      return severity;
   }

   /** Whether this result fails its test. */
   public boolean isError()
   {
      // ERROR and every severity declared after it fail the test, since enum compareTo follows
      // declaration order.
      return getReportedSeverity().compareTo(Severity.ERROR) >= 0;
   }

   public List<String> getFrames()
   {
      return frames;
   }

   @Override
   public List<String> getObfuscatedFrames()
   {
      return deobfuscated ? List.of() : frames;
   }

   @Override
   public void deobfuscate(final Deobfuscator deobfuscator)
   {
      final List<String> mapped = new ArrayList<>(frames.size());
      for (final String frame : frames)
         mapped.add(deobfuscator.deobfuscateFrame(frame));
      frames = List.copyOf(mapped);
      deobfuscated = true;
   }

   /** The message, then " at " and the location when there is one, then one line per frame. */
   @Override
   public String toString()
   {
      final StringBuilder sb = new StringBuilder(message);
      if (!location.isEmpty())
         sb.append(" at ").append(location);
      for (final String frame : frames)
         sb.append("\n    at ").append(frame);
      return sb.toString();
   }
}
