/*
 * Holds one entry's sort values, with the case-folded name computed once here; compareWith reads
 * the folded name, label, index, kind and size, but not name.
 */
package unnamed;

/**
 * The sort values of one entry, to find where that entry falls in a sorted scan.
 */
public final class SortKey {
   public SortKey( String name, String label, int index, EntryKind kind, long size ) {
      this.name = name;
      this.foldedName = NaturalOrder.lowerCaseFolded(name);
      this.label = label;
      this.index = index;
      this.kind = kind;
      this.size = size;
   }

   final String name;
   final String foldedName;
   final String label;
   final int index;
   final EntryKind kind;
   final long size;
}
