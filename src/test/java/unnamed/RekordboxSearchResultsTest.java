/*
 * Checks RekordboxSearchResults over the sample library file read by RekordboxSDK. A SearchQuery
 * combines facet selections, a keyword and the facet kind being shown, and the results give the
 * matching song titles and a count per artist, genre and playlist.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxPlaylist;
import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession.FilterKind;
import com.drarovan.base.rekordbox.library.RekordboxSong;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Searches over samples/rekordbox-library.txt, read through RekordboxSDK and the native-library stand-in. */
class RekordboxSearchResultsTest {
  private static RekordboxLibrary library;

  @BeforeAll
  static void init() {
    // The path is relative, so the test must run from the directory that holds samples.
    System.setProperty("drarovan.rekordbox.library", "samples/rekordbox-library.txt");
    final RekordboxSDK sdk = new RekordboxSDK();
    assertTrue(sdk.init());
    final RekordboxSong[] songs = sdk.getSongs();
    // The library is built once from the songs and the playlists the SDK reads for them, and all
    // tests share it.
    library = new RekordboxLibrary(songs, sdk.getPlaylists(songs));
  }

  private static List<String> titles(final RekordboxSearchResults results) {
    return results.getSongs().stream().map(RekordboxSong::getTitle).toList();
  }

  /**
   * Keys the counts by playlist name so they can be compared with a Map of strings.
   */
  private static Map<String, Integer> playlistCounts(final RekordboxSearchResults results) {
    final Map<String, Integer> counts = new java.util.TreeMap<>();
    results.getPlaylistCounts().forEach((playlist, count) -> counts.put(playlist.getName(), count));
    return counts;
  }

  @Test
  void keywordMatchesArtistOrTitleAndCountsEachFacet() {
    final RekordboxSearchResults results =
        new RekordboxSearchResults(library, new SearchQuery(null, null, null, null, null, "ANA", null));
    // The upper-case keyword ANA matches by artist here, so matching ignores case.
    assertEquals(List.of("Low Tide", "Night Drive"), titles(results));
    assertEquals(Map.of("Ana Vey", 2), results.getArtistCounts());
    assertEquals(Map.of("Deep House", 1, "House", 1), results.getGenreCounts());
    // Each facet counts only the matching songs, so one playlist can hold both of them and another
    // just one.
    assertEquals(Map.of("Peak", 1, "Sets", 2, "Warm-up", 2), playlistCounts(results));

    assertEquals(List.of("Paper Planes"),
        titles(new RekordboxSearchResults(library, new SearchQuery(null, null, null, null, null, "plan", null))));
  }

  @Test
  void facetsFilterExceptTheShownKindWhichStillCountsAll() {
    // Takes the third playlist in the library's order; the titles expected below depend on that
    // order.
    final RekordboxPlaylist peak = library.getPlaylists().get(2);
    assertEquals(List.of("Night Drive", "Paper Planes"), titles(new RekordboxSearchResults(library,
        new SearchQuery(null, null, null, null, List.of(peak), "", null))));
    assertEquals(List.of("Night Drive", "Morning"), titles(new RekordboxSearchResults(library,
        new SearchQuery(null, null, List.of("MP3"), null, null, "", null))));

    // With the artist column shown, its own selection does not narrow the counts.
    final RekordboxSearchResults shown = new RekordboxSearchResults(library,
        new SearchQuery(List.of("Orla Finch"), List.of("Lights", "Skylines"), null, null, null, "", FilterKind.ARTIST));
    // Both artists are counted although only one is selected; the selection in the second list
    // still narrows the counts.
    assertEquals(Map.of("Ana Vey", 2, "Orla Finch", 1), shown.getArtistCounts());
  }
}
