/*
 * An immutable holder of one File, fixed at construction and returned as it is.
 */
package unnamed;

import java.io.File;

/** A folder the in-app tests use, registered under a name ("test-data", "test-output"...) in their TestRegistry. */
public final class TestDataDirectory {
   private final File file;

   public TestDataDirectory(final File file) {
      this.file = file;
   }

   public File getFile() {
      return file;
   }
}
