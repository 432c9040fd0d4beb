/*
 * Builds FileResult rows for a list type; a placeholder gets a null entry and index -1, so its
 * index never names a scan position.
 */
package unnamed;

/**
 * Makes the rows of file results lists.
 */
public final class FileResultFactory {
   private FileResultFactory() {
   }

   public static FileResult create( FileResultType type, ScanEntry entry, int index ) {
      return new FileResult(type, entry, index);
   }

   /** A new row that stands for one not loaded yet; each placeholder is a distinct object. */
   public static FileResult createPlaceholder( FileResultType type ) {
      return new FileResult(type, null, -1);
   }
}
