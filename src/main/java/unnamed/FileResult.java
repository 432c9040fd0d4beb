/*
 * A row of a file results list, built through FileResultFactory, which gives a placeholder a null
 * entry and index -1; toString names the loading type or the index and file name.
 */
package unnamed;

/**
 * One row of a file results list: a scanned entry and its index in the scan. A placeholder stands
 * for a row not loaded yet and has no entry.
 */
public final class FileResult {
   FileResult( FileResultType type, ScanEntry entry, int index ) {
      this.type = type;
      this.entry = entry;
      this.index = index;
   }

   public ScanEntry getEntry() {
      return entry;
   }

   public int getIndex() {
      return index;
   }

   /**
    * Only the entry is checked, so any row made with a null entry counts as a placeholder,
    * whatever its index.
    */
   public boolean isPlaceholder() {
      return entry == null;
   }

   @Override
   public String toString() {
      return isPlaceholder() ? "FileResult[loading " + type + "]" : "FileResult[" + index + " " + entry.getFile().getName() + "]";
   }

   private final FileResultType type;
   private final ScanEntry entry;
   private final int index;
}
