/*
 * Tests RekordboxSDK and RekordboxLibrary against the sample library file named by a system
 * property. The SDK is initialised once for the class, and both tests share its songs array. They
 * compare against its fixed contents: five songs, four playlists including a folder, and the first
 * song's beat grid, cues, phrases and vocal points. A RekordboxLibrary built from those songs and
 * playlists is then checked for its sorted facet lists and for finding a song by its file path.
 */
package com.drarovan.base.rekordbox.library;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Through RekordboxSDK and the native-library stand-in, on samples/rekordbox-library.txt. */
class RekordboxLibraryTest {
  /**
   * Shared by both tests, so the SDK is set up once in init and both see the same song objects
   * that the assertSame checks rely on.
   */
  private static final RekordboxSDK SDK = new RekordboxSDK();
  private static RekordboxSong[] songs;

  @BeforeAll
  static void init() {
    System.setProperty("drarovan.rekordbox.library", "samples/rekordbox-library.txt");
    // init reports whether the library loaded, and every later call depends on that.
    assertTrue(SDK.init());
    songs = SDK.getSongs();
  }

  @Test
  void sdkGivesTheLibrarysSongsPlaylistsAndDetails() {
    assertEquals(List.of("Ana Vey - Night Drive", "Ana Vey - Low Tide", "Orla Finch - Paper Planes",
        "orla finch - Morning", "Demo Take"), Arrays.stream(songs).map(RekordboxSong::getDisplayName).toList());
    // getFilePath gives an absolute path, so the expectation resolves the same relative path from
    // the working directory.
    assertEquals(new File("samples/music/night-drive.mp3").getAbsolutePath(), songs[0].getFilePath());
    assertEquals(124.0, songs[0].getBPM());

    // Playlist 12 gives its song ids in its own order, 3 before 1, not sorted.
    assertArrayEquals(new String[] {"3", "1"}, SDK.getSongIDsInPlaylist("12"));
    final RekordboxPlaylist[] playlists = SDK.getPlaylists(songs);
    assertEquals(List.of("Sets", "Warm-up", "Peak", "Favourites"),
        Arrays.stream(playlists).map(RekordboxPlaylist::getName).toList());
    // The folder holds the songs of both playlists below it.
    assertTrue(playlists[0].isFolder());
    // The first three songs belong to one of the two playlists under the folder; the last two
    // belong to neither.
    assertEquals(List.of(true, true, true, false, false),
        Arrays.stream(songs).map(playlists[0]::containsSong).toList());
    assertEquals(List.of(true, false, true, false, false),
        Arrays.stream(songs).map(playlists[2]::containsSong).toList());

    final RekordboxSongDetails details = SDK.getSongDetails(songs[0]);
    assertSame(songs[0], details.getSong());
    assertEquals(16, details.getBeatGrid().beatCount());
    // Index 8 is the first beat of the second tempo, at 4351 ms.
    assertEquals(4351, details.getBeatGrid().beatpos()[8]);
    // The memory cue and the active loop are no hot cues.
    assertEquals(List.of("A", "B"), details.getHotCueMarkers().stream().map(RekordboxSongDetails.CueMarker::getName).toList());
    // Phrase names depend on the song's genre as well as on the phrase.
    assertEquals(List.of("Intro 1", "Up 3", "Chorus 1", "Outro 2"), details.getPhraseInfos().stream()
        .map(phrase -> RekordboxUtilities.getPhraseName(details.getGenre(), phrase)).toList());
    assertEquals(10, details.getVocalDetectInfo().points().length);
    // The second song has no vocal data, which comes back as null rather than as an empty object.
    assertNull(SDK.getSongDetails(songs[1]).getVocalDetectInfo());
  }

  @Test
  void libraryListsSortedDistinctFacetsAndFindsSongsByPathIgnoringCase() {
    final RekordboxLibrary library = new RekordboxLibrary(songs, SDK.getPlaylists(songs));
    // Distinct values keep their case, so Orla Finch and orla finch are both listed.
    assertEquals(List.of("Ana Vey", "Orla Finch", "orla finch"), library.getArtists());
    assertEquals(List.of("Lights", "Skylines"), library.getAlbums());
    assertEquals(List.of("AIFF", "FLAC", "MP3", "WAV"), library.getFileTypes());
    // Sorting ignores case, so house sorts before Techno, while House and house stay apart.
    assertEquals(List.of("Deep House", "House", "house", "Techno"), library.getGenres());
    assertEquals(5, library.getSongs().getValue().size());

    // The lookup ignores case across the whole path, folder names and extension included.
    assertSame(songs[0], library.getSongForFile(new File("samples/MUSIC/Night-Drive.MP3")));
    assertNull(library.getSongForFile(new File("samples/music/none.mp3")));
    assertFalse(library.getPlaylists().isEmpty());
  }
}
