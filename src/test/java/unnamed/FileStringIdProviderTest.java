/*
 * Checks FileStringIdProvider, which numbers strings in order of first use and stores them in a
 * file. Ids survive a reload; findId is exact while prefix and word lookups ignore case. A file
 * the provider cannot read is deleted, so numbering restarts at 0. The first test adds enough
 * strings that the reload builds a sorted index, then one more to reach the tail scan.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FileStringIdProviderTest {
   /**
    * Collects a lookup's matched ids and sorts them, so comparisons do not depend on the order the
    * provider returns.
    */
   private static List<Integer> matches(StringIdProvider provider, String prefix) {
      final IntValueList ids = provider.lookupEntry(prefix).matches;
      final List<Integer> list = new ArrayList<>();
      for (int i = 0; i < ids.size(); i++)
         list.add(ids.get(i));
      list.sort(null);
      return list;
   }

   @Test
   void idsSurviveReloadAndPrefixSearchUsesTheSortedIndexAndWordStarts() throws IOException {
      final File file = new File(Files.createTempDirectory("string-ids").toFile(), "tags/dictionary");
      final FileStringIdProvider provider = new FileStringIdProvider(file, true, true);
      // 300 strings, so a reload builds the sorted index (above 256)
      for (int i = 0; i < 300; i++)
         assertEquals(i, provider.getOrAddId("Sample" + i));
      // Sample0..Sample299 took ids 0..299, so Kick-Drum gets 300; asking again for a known string
      // returns its old id.
      assertEquals(300, provider.getOrAddId("Kick-Drum"));
      assertEquals(301, provider.getOrAddId(""));   // the default string
      assertEquals(17, provider.getOrAddId("Sample17"));

      final FileStringIdProvider reloaded = new FileStringIdProvider(file, true, true);
      assertEquals(42, reloaded.findId("Sample42"));
      assertEquals("Kick-Drum", reloaded.getString(300));
      // After reload, the empty string reads back as Unknown.
      assertEquals("Unknown", reloaded.getString(301));
      // findId is exact, so the lower-case form is not found.
      assertEquals(-1, reloaded.findId("sample42"));
      // The prefix sample29 matches Sample29 and Sample290..Sample299, 11 ids, despite the
      // different case.
      assertEquals(List.of(29, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299), matches(reloaded, "sample29"));
      // a string added after the index was built is found by the linear tail scan
      assertEquals(302, reloaded.getOrAddId("Sample29b"));
      // With Sample29b added the count becomes 12, and an upper-case prefix matches as well.
      assertEquals(12, matches(reloaded, "SAMPLE29").size());
      // a word after a non-alphanumeric character matches too
      assertEquals(List.of(300), matches(reloaded, "drum"));
      assertTrue(reloaded.lookupEntry("snare").isEmpty());
      assertEquals(null, reloaded.lookupAll(List.of("snare")));
      // Of three terms only kick and drum match, at positions 1 and 2, whereas a list with no
      // matching term makes lookupAll return null.
      final MultiLookupResult result = (MultiLookupResult) reloaded.lookupAll(List.of("snare", "kick", "drum"));
      assertEquals(2, result.entries.size());
      assertEquals(1, result.positions.get(0));
      assertEquals(2, result.positions.get(1));
   }

   @Test
   void anUnreadableFileIsDeletedAndIdsStartAgain() throws IOException {
      final File file = Files.createTempFile("string-ids", ".bin").toFile();
      final FileStringIdProvider provider = new FileStringIdProvider(file, false, false);
      assertEquals(0, provider.getOrAddId("hi-hat"));
      // a string that is not lower case makes a case-insensitive file unreadable
      try (FileOutputStream out = new FileOutputStream(file, true)) {
         out.write(new byte[]{0, 0, 0, 2, 'U', 'p'});
      }
      final FileStringIdProvider reloaded = new FileStringIdProvider(file, false, false);
      // Reading the bad file deletes it, so the old string is gone and the next new string gets id
      // 0 again.
      assertFalse(file.exists());
      assertEquals(-1, reloaded.findId("hi-hat"));
      assertTrue(reloaded.lookupEntry("hat").isEmpty());
      assertEquals(0, reloaded.getOrAddId("snare"));
   }
}
