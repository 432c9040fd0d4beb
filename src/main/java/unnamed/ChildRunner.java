/*
 * Reads a child process's name and process id from a stream, and prints them as text.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataInputReader;

/**
 * A process that a test server runs on its behalf (an engine or a helper), as the server reports
 * it: a name and a process id.
 */
public final class ChildRunner
{
   private final String name;
   private final long processId;

   private ChildRunner(final String name, final long processId)
   {
      this.name = name;
      this.processId = processId;
   }

   public static ChildRunner read(final DataInputReader in) throws IOException
   {
      // The stream must hold the string before the long, and the name is read first so that order
      // is explicit.
      final String name = in.readString();
      return new ChildRunner(name, in.readLong());
   }

   @Override
   public String toString()
   {
      // For example, a process named "engine" with id 4242 prints as "engine (process 4242)".
      return name + " (process " + processId + ")";
   }
}
