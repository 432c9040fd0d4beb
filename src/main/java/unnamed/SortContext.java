/*
 * compare orders two entries field by field, and matches uses it to check whether a list of file
 * results, with placeholders skipped, is already sorted.
 */
package unnamed;

import java.util.List;

/**
 * The order of a file list: folders first, then by one column, ascending or descending; ties go by
 * natural name order and then by the entry's index, so no two entries compare equal.
 */
public final class SortContext {
   public enum Column {
      NAME, LABEL, SIZE
   }

   public SortContext( Column column, boolean descending ) {
      this.column = column;
      this.descending = descending;
   }

   int compare( String foldedName, String label, int index, EntryKind kind, long size,
                String otherFoldedName, String otherLabel, int otherIndex, EntryKind otherKind, long otherSize ) {
      // Kind is compared first and returned before the descending flip, so the kind order is the
      // same in both directions.
      int result = kind.compareTo(otherKind);
      if (result != 0) {
         return result;
      }
      result = switch (column) {
         // Sorting by NAME leaves the column step at 0, so the folded name decides.
         case NAME -> 0;
         case LABEL -> NaturalOrder.compareNaturalIgnoreCase(label, otherLabel);
         case SIZE -> Long.compare(size, otherSize);
      };
      if (result == 0) {
         result = NaturalOrder.compareNaturalFolded(foldedName, otherFoldedName);
      }
      if (result == 0) {
         // Index comes last, so only an entry compared with itself ties.
         result = Integer.compare(index, otherIndex);
      }
      // Descending negates the rest: sizes 10 and 20 give -1 ascending and 1 descending.
      return descending ? -result : result;
   }

   /** Whether the results, placeholders left aside, stand in this order. */
   public boolean matches( List items ) {
      FileResult previous = null;
      for (Object item : items) {
         FileResult result = (FileResult)item;
         // Placeholders are skipped without becoming previous, so each result is compared with the
         // last real one; an empty list matches.
         if (result.isPlaceholder()) {
            continue;
         }
         if (previous != null && compare(previous, result) > 0) {
            return false;
         }
         previous = result;
      }
      return true;
   }

   private int compare( FileResult first, FileResult second ) {
      ScanEntry a = first.getEntry();
      ScanEntry b = second.getEntry();
      // Names are lower-case folded at every comparison.
      return compare(NaturalOrder.lowerCaseFolded(a.getFile().getName()), a.getLabel(), first.getIndex(), a.getKind(), a.getSize(),
         NaturalOrder.lowerCaseFolded(b.getFile().getName()), b.getLabel(), second.getIndex(), b.getKind(), b.getSize());
   }

   private final Column column;
   private final boolean descending;
}
