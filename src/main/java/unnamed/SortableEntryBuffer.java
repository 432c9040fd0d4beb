/*
 * Collects scanned entries as rows tagged with their visit number, sorts them with the shared
 * SortContext, and cuts the sorted list to a capacity. compareWith uses the same comparison as
 * sort, so an entry's place against a SortKey agrees with the sorted order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanned entries with their visit numbers, sorted and cut back on demand.
 */
public final class SortableEntryBuffer {
   record Row(int visit, String name, String foldedName, String label, int index, EntryKind kind, long size) {
   }

   public SortableEntryBuffer( SortContext context, int initialCapacity ) {
      this.context = context;
      this.rows = new ArrayList<>(initialCapacity);
   }

   public void put( int visit, String name, String foldedName, String label, int index, EntryKind kind, long size ) {
      rows.add(new Row(visit, name, foldedName, label, index, kind, size));
   }

   public int size() {
      return rows.size();
   }

   public void sort() {
      // ArrayList.sort is stable, so rows the context ranks equal keep the order they were put in.
      rows.sort((a, b) -> context.compare(a.foldedName, a.label, a.index, a.kind, a.size,
         b.foldedName, b.label, b.index, b.kind, b.size));
   }

   /** Keeps the first capacity rows. */
   public void truncate( int capacity ) {
      // Drops every row past capacity: with 5 rows and capacity 3 the last 2 go, and with capacity
      // 5 or more nothing changes.
      if (rows.size() > capacity) {
         rows.subList(capacity, rows.size()).clear();
      }
   }

   /** Where the entry falls against the key: negative before it, 0 when it is the key's entry. */
   public int compareWith( String name, String foldedName, String label, int index, EntryKind kind, long size, SortKey key ) {
      return context.compare(foldedName, label, index, kind, size, key.foldedName, key.label, key.index, key.kind, key.size);
   }

   private final SortContext context;
   final List<Row> rows;
}
