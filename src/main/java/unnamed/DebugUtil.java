/*
 * Static helpers that build diagnostic text: a one-line chain of an exception and its causes, and
 * a dump of every live thread written to the caller's Writer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

/**
 * Texts for logs and reports about errors and threads.
 */
public final class DebugUtil
{
   private DebugUtil()
   {
   }

   /**
    * The exception's class name and message, then each cause's, for example
    * "IOException: lost (caused by SocketException: reset)".
    */
   public static String describe(final Throwable e)
   {
      String text = e.getClass().getSimpleName();
      if (e.getMessage() != null)
         text += ": " + e.getMessage();
      // A cause that is the exception itself adds nothing; each deeper cause is nested inside its
      // own parentheses.
      if (e.getCause() != null && e.getCause() != e)
         text += " (caused by " + describe(e.getCause()) + ")";
      return text;
   }

   /**
    * Writes the stack of every live thread, with the locks each holds and waits for.
    */
   public static void writeThreadDump(final Writer writer) throws IOException
   {
      // dumpAllThreads(true, true) asks for locked monitors and synchronizers; only the name,
      // state, awaited lock and stack are written, and the writer is neither flushed nor closed.
      for (final ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
         writer.write('"' + info.getThreadName() + "\" " + info.getThreadState());
         if (info.getLockName() != null)
            writer.write(" on " + info.getLockName());
         writer.write('\n');
         for (final StackTraceElement frame : info.getStackTrace())
            writer.write("    at " + frame + '\n');
         writer.write('\n');
      }
   }
}
