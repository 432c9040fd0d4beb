/*
 * Extends a test message with three string fields and an error flag. The stream constructor reads
 * them after the superclass has read its own, in the order writeFields writes them, so the two
 * must change together. The flag can be set after construction and changes only the reported
 * severity, never the stored one.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

/**
 * A failed check of the application's state while a test ran. Whether it fails the test is decided
 * by the runner's assertion policy when it is read. Its own fields are the check's code, the
 * culprit, the component and whether it is treated as an error.
 */
public class Violation extends TestMessage
{
   private final String code;
   private final String culprit;
   private final String component;
   /**
    * Volatile, so a flag set on one thread is seen by another thread calling getReportedSeverity.
    */
   private volatile boolean treatedAsError;

   public Violation(final String message, final String location, final Severity severity, final List<String> frames,
                    final String code, final String culprit, final String component)
   {
      super(message, location, severity, frames);
      // Nulls become empty strings, so writeFields never has to write null.
      this.code = code == null ? "" : code;
      this.culprit = culprit == null ? "" : culprit;
      this.component = component == null ? "" : component;
   }

   Violation(final DataInputReader in) throws IOException
   {
      super(in);
      code = in.readString();
      culprit = in.readString();
      component = in.readString();
      treatedAsError = in.readBoolean();
   }

   @Override
   int getKind()
   {
      return VIOLATION;
   }

   @Override
   protected void writeFields(final DataOutputWriter out) throws IOException
   {
      out.writeString(code);
      out.writeString(culprit);
      out.writeString(component);
      out.writeBoolean(treatedAsError);
   }

   public String getCode()
   {
      return code;
   }

   public String getCulprit()
   {
      return culprit;
   }

   public String getComponent()
   {
      return component;
   }

   public void setTreatedAsError(final boolean treatedAsError)
   {
      this.treatedAsError = treatedAsError;
   }

   /** ERROR when treated as an error, otherwise at most MAJOR, which only warns. */
   @Override
   public Severity getReportedSeverity()
   {
      if (treatedAsError)
         return getSeverity().compareTo(Severity.ERROR) >= 0 ? getSeverity() : Severity.ERROR;
      // For a stored ERROR this returns MAJOR unless setTreatedAsError(true) was called, in which
      // case it returns ERROR.
      return getSeverity().compareTo(Severity.ERROR) >= 0 ? Severity.MAJOR : getSeverity();
   }
}
