/*
 * Holds one search's filter choices in final fields: the selected items of each facet, the search
 * text, and the facet kind whose column is shown.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxPlaylist;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;

import java.util.List;

/**
 * One rekordbox search: the selected items of each facet (null when the facet's wildcard is
 * selected), the search text and the facet kind whose column is shown.
 */
final class SearchQuery {
  final List<String> artists;
  final List<String> albums;
  final List<String> fileTypes;
  final List<String> genres;
  final List<RekordboxPlaylist> playlists;
  final String text;
  final RekordboxSearchSession.FilterKind kind;

  /**
   * Takes raw Lists and assigns them to the typed fields without checking their elements. The
   * lists are stored as given, not copied, so later changes by the caller show through.
   */
  SearchQuery(final List artists, final List albums, final List fileTypes, final List genres, final List playlists,
      final String text, final RekordboxSearchSession.FilterKind kind) {
    this.artists = artists;
    this.albums = albums;
    this.fileTypes = fileTypes;
    this.genres = genres;
    this.playlists = playlists;
    this.text = text;
    this.kind = kind;
  }
}
