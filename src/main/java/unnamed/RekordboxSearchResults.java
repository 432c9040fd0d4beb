/*
 * Builds one snapshot of a song library search. Facet filters narrow the library, a
 * case-insensitive text search narrows it further, per-value counts are taken, and the active
 * facet kind then picks the visible list. A result built from a parent reuses the parent's lists
 * and counts where the filters allow, so refining a search does less work. The model wraps the
 * visible songs, while getSongs and the count maps describe the list before the active facet is
 * applied.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxPlaylist;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.base.rekordbox.library.RekordboxSong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class RekordboxSearchResults
{
   public RekordboxSearchResults (final RekordboxLibrary owner, final SearchQuery filter)
   {
      this (owner, filter, null);
   }


   public RekordboxSearchResults (final RekordboxSearchResults parent, final SearchQuery filter)
   {
      // The parent must be non-null, because its owner is read directly.
      this (parent.owner, filter, parent);
   }


   public RekordboxSearchResults (final RekordboxLibrary owner, final SearchQuery filter,
      final RekordboxSearchResults parent)
   {
      this.owner = owner;
      this.filter = filter;

      final List<RekordboxSong> songs = owner.getSongs ().getValue ();
      // Example: parent and child both have kind ARTIST and the same albums, file types, genres
      // and playlists, but different artists. sameFilter is then true, and the facet-filtered base
      // list is shared rather than rebuilt.
      this.songs = sameFilter (parent) ? parent.songs : filterSongs (songs);
      // Reuse also needs the text to be equal ignoring case. In that case the parent's matched
      // list is shared and its counts are copied into this result's own maps. With different text,
      // only the base list is reused and the search and counts run again.
      if (canReuseResults (parent))
      {
         this.filteredSongs = parent.filteredSongs;
         this.artistCounts.putAll (parent.artistCounts);
         this.albumCounts.putAll (parent.albumCounts);
         this.fileTypeCounts.putAll (parent.fileTypeCounts);
         this.genreCounts.putAll (parent.genreCounts);
         this.playlistCounts.putAll (parent.playlistCounts);
      }
      else
      {
         this.filteredSongs = searchSongs (this.songs);
         countSongs (this.filteredSongs);
      }
      // This runs on every path, so changing only the active facet's selection still changes what
      // the model shows.
      this.visibleSongs = filterByKind (this.filteredSongs);
      this.model = new ListModel (this.visibleSongs);
   }


   private boolean sameFilter (final RekordboxSearchResults parent)
   {
      if (parent == null)
      {
         return false;
      }
      final SearchQuery parentFilter = parent.filter;

      // Differing kinds never match, because the kind decides which facet is left out of the base
      // list.
      if (this.filter.kind != parentFilter.kind)
      {
         return false;
      }

      // Each facet is compared only when it is not the active kind, since the active facet's
      // selection does not shape the base list. With a null kind, all five facets are compared.
      if (this.filter.kind != RekordboxSearchSession.FilterKind.ARTIST
         && !Objects.equals (this.filter.artists, parentFilter.artists))
      {
         return false;
      }

      if (this.filter.kind != RekordboxSearchSession.FilterKind.ALBUM
         && !Objects.equals (this.filter.albums, parentFilter.albums))
      {
         return false;
      }

      if (this.filter.kind != RekordboxSearchSession.FilterKind.FILE_TYPE
         && !Objects.equals (this.filter.fileTypes, parentFilter.fileTypes))
      {
         return false;
      }

      if (this.filter.kind != RekordboxSearchSession.FilterKind.GENRE
         && !Objects.equals (this.filter.genres, parentFilter.genres))
      {
         return false;
      }

      if (this.filter.kind != RekordboxSearchSession.FilterKind.PLAYLIST
         && !Objects.equals (this.filter.playlists, parentFilter.playlists))
      {
         return false;
      }

      return true;
   }


   private ArrayList<RekordboxSong> filterSongs (final List<RekordboxSong> songs)
   {
      final ArrayList<RekordboxSong> filteredSongs = new ArrayList<> (songs.size ());

      for (final RekordboxSong song: songs)
      {

         // A song passes when every facet other than the active kind accepts it, so the active
         // facet's counts cover all of its values. Example: with kind GENRE and artists [X], songs
         // by X of every genre pass.
         if ((this.filter.kind == RekordboxSearchSession.FilterKind.ARTIST
            || this.matchesAny (song.getArtist (), this.filter.artists))
            && ((this.filter.kind == RekordboxSearchSession.FilterKind.ALBUM
               || this.matchesAny (song.getAlbum (), this.filter.albums))
               && ((this.filter.kind == RekordboxSearchSession.FilterKind.FILE_TYPE
                  || this.matchesAny (song.getFileType (), this.filter.fileTypes))
                  && ((this.filter.kind == RekordboxSearchSession.FilterKind.GENRE
                     || this.matchesAny (song.getGenre (), this.filter.genres))
                     && (this.filter.kind == RekordboxSearchSession.FilterKind.PLAYLIST
                        || this.inPlaylists (song))))))
         {
            filteredSongs.add (song);
         }
      }

      // Sorting once here keeps the output of searchSongs and filterByKind in display order, since
      // both preserve input order.
      filteredSongs.sort (RekordboxSong.DISPLAY_ORDER);
      return filteredSongs;
   }


   private boolean canReuseResults (final RekordboxSearchResults parent)
   {
      if (parent == null)
      {
         return false;
      }

      if (!this.sameFilter (parent))
      {
         return false;
      }

      // The filter text must be non-null here and in searchSongs.
      return (this.filter.text.equalsIgnoreCase (parent.filter.text));
   }


   private ArrayList<RekordboxSong> searchSongs (final List<RekordboxSong> songs)
   {
      // An empty search text matches every song, since every string contains the empty string.
      final String searchText = this.filter.text.toLowerCase ();
      final ArrayList<RekordboxSong> matchingSongs = new ArrayList<> (songs.size ());

      for (final RekordboxSong song: songs)
      {
         if (song.getArtist ().toLowerCase ().contains (searchText)
            || song.getTitle ().toLowerCase ().contains (searchText))
         {
            matchingSongs.add (song);
         }
      }
      return matchingSongs;
   }


   private List<RekordboxSong> filterByKind (final List<RekordboxSong> songs)
   {
      // With no kind, nothing is narrowed and the visible list is the matched list itself.
      if (this.filter.kind == null)
      {
         return songs;
      }

      final ArrayList<RekordboxSong> songsByKind = new ArrayList<> (songs.size ());
      for (final RekordboxSong song: songs)
      {
         switch (this.filter.kind)
         {
            case ALBUM:
               if (this.matchesAny (song.getAlbum (), this.filter.albums))
               {
                  songsByKind.add (song);
               }
               break;

            case ARTIST:
               if (this.matchesAny (song.getArtist (), this.filter.artists))
               {
                  songsByKind.add (song);
               }
               break;

            case FILE_TYPE:
               if (this.matchesAny (song.getFileType (), this.filter.fileTypes))
               {
                  songsByKind.add (song);
               }
               break;

            case GENRE:
               if (this.matchesAny (song.getGenre (), this.filter.genres))
               {
                  songsByKind.add (song);
               }
               break;

            case PLAYLIST:
               if (this.inPlaylists (song))
               {
                  songsByKind.add (song);
               }
               break;

            default:
               break;
         }
      }

      return songsByKind;
   }


   private void countSongs (final List<RekordboxSong> songs)
   {
      // Each song is tested against every playlist, so a song in two playlists adds one to both
      // counts.
      final List<RekordboxPlaylist> playlists = this.owner.getPlaylists ();
      for (final RekordboxSong song: songs)
      {
         this.countValue (this.artistCounts, song.getArtist ());
         this.countValue (this.albumCounts, song.getAlbum ());
         this.countValue (this.fileTypeCounts, song.getFileType ());
         this.countValue (this.genreCounts, song.getGenre ());

         for (final RekordboxPlaylist playlist: playlists)
         {
            if (playlist.containsSong (song))
            {
               this.countPlaylist (this.playlistCounts, playlist);
            }
         }
      }
   }


   private void countValue (final HashMap<String, Integer> counts, final String value)
   {
      // Null or blank values are not counted, e.g. genres House, House and blank give {House=2}.
      if ((value == null) || value.isBlank ())
      {
         return;
      }

      counts.merge (value, 1, Integer::sum);
   }


   private void countPlaylist (final HashMap<RekordboxPlaylist, Integer> counts, final RekordboxPlaylist playlist)
   {
      counts.merge (playlist, 1, Integer::sum);
   }


   public SearchQuery getFilter ()
   {
      return this.filter;
   }


   private boolean matchesAny (final String value, final List<String> allowedValues)
   {
      // A null list accepts any value, while an empty list accepts none because contains is false
      // for every value.
      if (allowedValues == null)
      {
         return true;
      }
      return allowedValues.contains (value);
   }


   private boolean inPlaylists (final RekordboxSong song)
   {
      // Unlike matchesAny, an empty playlist selection accepts every song, just as null does.
      if ((this.filter.playlists == null) || this.filter.playlists.size () == 0)
      {
         return true;
      }
      for (final RekordboxPlaylist pl: this.filter.playlists)
      {
         if (pl.containsSong (song))
         {
            return true;
         }
      }
      return false;
   }


   public ObservableModel getModel ()
   {
      return this.model;
   }


   public List<RekordboxSong> getSongs ()
   {
      // Returns the matched list before the active facet narrows it, not the list shown by the
      // model.
      return Collections.unmodifiableList (this.filteredSongs);
   }


   public Map<String, Integer> getArtistCounts ()
   {
      return Collections.unmodifiableMap (this.artistCounts);
   }


   public Map<String, Integer> getAlbumCounts ()
   {
      return Collections.unmodifiableMap (this.albumCounts);
   }


   public Map<String, Integer> getFileTypeCounts ()
   {
      return Collections.unmodifiableMap (this.fileTypeCounts);
   }


   public Map<String, Integer> getGenreCounts ()
   {
      return Collections.unmodifiableMap (this.genreCounts);
   }


   public Map<RekordboxPlaylist, Integer> getPlaylistCounts ()
   {
      return Collections.unmodifiableMap (this.playlistCounts);
   }


   private final RekordboxLibrary owner;
   private final SearchQuery filter;
   private final ArrayList<RekordboxSong> songs;
   private final ArrayList<RekordboxSong> filteredSongs;
   private final List<RekordboxSong> visibleSongs;
   private final ObservableModel model;

   private final HashMap<String, Integer> artistCounts = new HashMap<> ();
   private final HashMap<String, Integer> albumCounts = new HashMap<> ();
   private final HashMap<String, Integer> fileTypeCounts = new HashMap<> ();
   private final HashMap<String, Integer> genreCounts = new HashMap<> ();
   private final HashMap<RekordboxPlaylist, Integer> playlistCounts = new HashMap<> ();

}
