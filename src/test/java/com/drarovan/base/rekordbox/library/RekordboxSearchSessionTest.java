/*
 * Tests the filters of RekordboxSearchSession on small libraries with one song per artist. Setting
 * a library rebuilds each filter's options from its songs, and hit counts then hide options that
 * have no hits. The selection follows item keys to a new library and to another session through
 * assignFrom. It falls back to the wildcard when no selected key remains.
 */
package com.drarovan.base.rekordbox.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RekordboxSearchSessionTest {
  /**
   * Id, title and file name all come from the index, so songs differ only in their artist.
   */
  private static RekordboxLibrary library(final String... artists) {
    final RekordboxSong[] songs = new RekordboxSong[artists.length];
    for (int i = 0; i < artists.length; i++)
      songs[i] = new RekordboxSong("" + i, "Song " + i, artists[i], "", 120, "", "", "/music/" + i + ".mp3",
          i + ".mp3", "MP3", true);
    return new RekordboxLibrary(songs, new RekordboxPlaylist[0]);
  }

  /**
   * The options come as an untyped list, so each one is cast to Option to read its item.
   */
  private static List<Object> items(final List<?> options) {
    return options.stream().map(option -> ((RekordboxSearchSession.Filter.Option) option).getItem()).toList();
  }

  /**
   * Searches only the options currently shown, and throws so that a missing item fails the test at
   * once.
   */
  private static RekordboxSearchSession.Filter.Option option(final RekordboxSearchSession.Filter filter, final String item) {
    for (final Object option : filter.getFilteredOptions().getValue())
      if (item.equals(((RekordboxSearchSession.Filter.Option) option).getItem()))
        return (RekordboxSearchSession.Filter.Option) option;
    throw new AssertionError(item);
  }

  @Test
  void hitCountsHideOptionsWithoutHits() {
    final RekordboxSearchSession session = new RekordboxSearchSession();
    session.setLibrary(library("Ana", "Bo", "Cy"));
    final RekordboxSearchSession.Filter artists = session.getArtistFilter();
    assertEquals(List.of("Ana", "Bo", "Cy"), items(artists.getFilteredOptions().getValue()));

    // Bo has no entry in the map, so it drops out of the filtered options; the wildcard's count is
    // set on its own.
    artists.setHitCounts(Map.of("Ana", 2, "Cy", 1));
    artists.setWildcardHitCount(3);
    assertEquals(List.of("Ana", "Cy"), items(artists.getFilteredOptions().getValue()));
    assertEquals(2, option(artists, "Ana").getHitCount());
    assertEquals(3, artists.getWildcardOption().getHitCount());
  }

  @Test
  void selectionIsKeptByKeyAndFallsBackToTheWildcard() {
    final RekordboxSearchSession session = new RekordboxSearchSession();
    session.setLibrary(library("Ana", "Bo", "Cy"));
    final RekordboxSearchSession.Filter artists = session.getArtistFilter();
    // Only the wildcard: no restriction.
    assertNull(artists.getEffectiveSelectedOptions());
    assertEquals(true, artists.isOnlyWildcardSelected().getValue());
    // With only the wildcard selected there is nothing to clear.
    assertEquals(false, artists.canBeClearedValue().getValue());

    artists.getSelectedOptions().setItems(List.of(option(artists, "Bo"), option(artists, "Cy")));
    // The effective selection is given as the selected items in order, not as Option objects.
    assertEquals(List.of("Bo", "Cy"), artists.getEffectiveSelectedOptions());
    assertEquals(true, artists.canBeClearedValue().getValue());

    // New options from a new library: the selection goes over by key, and a copy takes it too.
    session.setLibrary(library("Bo", "Dee"));
    assertEquals(List.of("Bo"), artists.getEffectiveSelectedOptions());
    final RekordboxSearchSession copy = new RekordboxSearchSession();
    copy.setLibrary(library("Bo", "Dee"));
    copy.getKeywordValue().setValue("x");
    // assignFrom also copies the keyword, so the x set just before is replaced by the source's
    // empty keyword.
    copy.assignFrom(session);
    assertEquals(List.of("Bo"), copy.getArtistFilter().getEffectiveSelectedOptions());
    assertEquals("", copy.getKeyword());

    // No option left with a selected key: back to the wildcard.
    session.setLibrary(null);
    assertNull(artists.getEffectiveSelectedOptions());
    assertEquals(true, artists.isOnlyWildcardSelected().getValue());
  }
}
