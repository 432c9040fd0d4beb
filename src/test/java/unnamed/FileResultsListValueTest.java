/*
 * Checks FileResultsListValue over 10000 file rows. updateFrom keeps real rows only in windows
 * around the start, the end and rows already read, hands out cached placeholders elsewhere, and
 * reports added and changed ranges to observers. A reload merges a newly read row and gives it a
 * window of its own.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FileResultsListValueTest {
   /**
    * A minimal ScanEntry whose record components supply the getters the interface calls.
    */
   private record Entry(FileEntry getFile, String getLabel, EntryKind getKind, long getSize) implements ScanEntry {
   }

   /**
    * Pairs a row index with its loaded item, in the form passed to updateFrom on reload.
    */
   private record Loaded(int getIndex, Object getItem) implements IndexedItem {
   }

   @Test
   void keepsWindowsAroundReadRowsAndHandsOutPlaceholdersForTheRest() {
      final List<FileResult> rows = new ArrayList<>();
      for (int i = 0; i < 10000; i++)
         rows.add(FileResultFactory.create(FileResultType.FILES, new Entry(FileEntry.fromPath("/takes/Take " + i), "", EntryKind.FILE, i), i));
      final SortContext byName = new SortContext(SortContext.Column.NAME, false);
      final int[] requests = {0};
      final List<String> events = new ArrayList<>();
      // The supplier counts each call in requests[0].
      final FileResultsListValue list = new FileResultsListValue(() -> requests[0]++, byName, FileResultType.FILES);
      list.addObserver(new ListObserver() {
         @Override
         protected void itemsAdded(ListValue value, int start, int count) {
            events.add("added " + start + "+" + count);
         }

         @Override
         protected void itemsChanged(ListValue value, int start, int count) {
            events.add("changed " + start + "+" + count);
         }
      });

      // row 1200 was read before: windows stay around the start, row 1200 and the end
      assertTrue(list.updateFrom(rows, 10000, List.of(), List.of(1200), byName, false));
      assertEquals(List.of("added 0+10000"), events);
      assertSame(rows.get(1200), list.getItem(1200));
      assertSame(rows.get(9999), list.getItem(9999));
      // Row 5000 lies outside every window, so a placeholder comes back, and the same object
      // returns on a second call. By this point one request has been made.
      final FileResult placeholder = list.getItem(5000);
      assertTrue(placeholder.isPlaceholder());
      assertSame(placeholder, list.getItem(5000));
      assertEquals(1, requests[0]);
      assertEquals(5000, list.indexOf(placeholder));
      // Index 10000 is one past the end and throws InvalidParameterException.
      assertThrows(InvalidParameterException.class, () -> list.getItem(10000));

      // the owner's reload merges: the read row 5000 now gets a window of its own
      assertFalse(list.updateFrom(rows, 10000, List.of(new Loaded(5000, rows.get(5000))), null, byName, true));
      assertSame(rows.get(5000), list.getItem(5000));
      assertSame(rows.get(4600), list.getItem(4600));
      assertEquals(1, requests[0]);
      // Windows reach 500 rows each side: 0+500 at the start, 700+1000 around 1200, 4500+1000
      // around 5000, and 9499+501 running to the end.
      assertEquals(List.of("added 0+10000", "changed 0+500", "changed 700+1000", "changed 4500+1000", "changed 9499+501"), events);
   }
}
