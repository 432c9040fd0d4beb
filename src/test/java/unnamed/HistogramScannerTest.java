/*
 * Feeds a HistogramScanner 20 shuffled entries with a name sort and a cache capacity of 3, plus
 * one sort key. After visitAll the scanner has counted every entry, its cache holds the first
 * three rows in natural name order with the folder first, and for the key it knows how many
 * entries sort before it and at which index the key was seen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HistogramScannerTest {
   /**
    * The record's component names double as ScanEntry's getters, so each one implements an
    * interface method directly.
    */
   private record Entry(FileEntry getFile, String getLabel, EntryKind getKind, long getSize) implements ScanEntry {
   }

   @Test
   void keepsTheFirstEntriesInNaturalOrderAndFindsWhereAKeyFalls() {
      // 20 entries in a shuffled order, one folder among them; capacity 3 flushes every 6 visits
      final List<String> names = List.of("Take 12", "take 3", "Take 20", "Take 1", "Take 7", "Take 15", "Take 2",
         "Take 9", "Take 18", "Take 4", "Take 11", "Take 6", "Take 19", "Take 14", "Take 5", "Take 17", "Take 8",
         "Take 10", "Take 16", "Loops");
      final ScanOwner owner = new ScanOwner() {
         @Override
         public int getEntryCount() {
            return names.size();
         }

         @Override
         public ScanEntry getEntry(int index) {
            final String name = names.get(index);
            // Only "Loops" is a folder; every entry reports size 100.
            return new Entry(FileEntry.fromPath("/music/" + name), name, name.equals("Loops") ? EntryKind.FOLDER : EntryKind.FILE, 100);
         }
      };
      // The last argument is the cache capacity of 3.
      final HistogramScanner scanner = new HistogramScanner(owner, new SortContext(SortContext.Column.NAME, false), 3);
      // "take 3" is visited second (index 1)
      scanner.setup(new SortKey[]{new SortKey("take 3", "take 3", 1, EntryKind.FILE, 100)});
      scanner.visitAll();

      assertEquals(20, scanner.getCount());
      // Among the kept rows the folder comes first, followed by Take 1 and Take 2.
      assertEquals(List.of("Loops", "Take 1", "Take 2"), scanner.getCache().rows.stream().map(SortableEntryBuffer.Row::name).toList());
      // the folder, take 1 and take 2 sort before take 3
      assertEquals(3, scanner.getMisses(0));
      assertEquals(1, scanner.getCollector(0).size());
      // The collector for key 0 holds exactly one index, 1, where "take 3" sits in the owner's
      // list.
      assertEquals(1, scanner.getCollector(0).get(0));
   }
}
