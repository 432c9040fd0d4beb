/*
 * Builds a lookup over the songs and playlists it is given: the songs are wrapped in an item list,
 * each song's non-blank artist, album, file type and genre are gathered into sets and then sorted
 * with NAME_ORDER, and every song is indexed by a lower-cased absolute path so getSongForFile
 * matches files regardless of letter case. The getters hand out unmodifiable views of the lists
 * built here, and nothing changes after construction.
 */
package com.drarovan.base.rekordbox.library;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.ArrayItemList;
import unnamed.ItemList;

/**
 * The songs and playlists of the rekordbox library, with the artists, albums, file types and
 * genres that occur in the songs.
 */
public class RekordboxLibrary {
    public RekordboxLibrary(RekordboxSong[] songs, RekordboxPlaylist[] playlists) {
        mSongs = new ArrayItemList(songs);

        var artists = new HashSet<String>();
        var albums = new HashSet<String>();
        var fileTypes = new HashSet<String>();
        var genres = new HashSet<String>();

        // Each song must return non-null artist, album, file type and genre, because isBlank is
        // called on them directly.
        for (var song : songs) {
            var artist = song.getArtist();
            if (!artist.isBlank()) {
                artists.add(artist);
            }
            var album = song.getAlbum();
            if (!album.isBlank()) {
                albums.add(album);
            }
            var fileType = song.getFileType();
            if (!fileType.isBlank()) {
                fileTypes.add(fileType);
            }
            var genre = song.getGenre();
            if (!genre.isBlank()) {
                genres.add(genre);
            }

            var filePath = song.getFilePath();

            // putIfAbsent keeps the first song for a key, so two songs whose paths differ only in
            // case resolve to whichever comes first in the array.
            mSongsByPath.putIfAbsent(getPathKey(filePath), song);
        }

        mArtists = sorted(artists);
        mAlbums = sorted(albums);
        mFileTypes = sorted(fileTypes);
        mGenres = sorted(genres);

        mPlaylists = new ArrayList<>(playlists.length);
        Collections.addAll(mPlaylists, playlists);
    }

    private List<String> sorted(Collection<String> strings) {
        // Sorting through a set first drops exact duplicates, while "Rock" and "rock" both stay
        // and sort next to each other.
        return strings.stream().sorted(NAME_ORDER).toList();
    }

    public ItemList getSongs() {
        return mSongs;
    }

    public RekordboxSong getSongForFile(File file) {
        if (file == null) {
            return null;
        }
        // The file's path goes through the same key function as the indexed songs; that is what
        // lets lookups match them.
        return mSongsByPath.get(getPathKey(file.getAbsolutePath()));
    }

    private static String getPathKey(String path) {
        // A null path maps to the empty key, so songs without a path share one entry and only the
        // first of them is kept.
        return path != null ? new File(path).getAbsolutePath().toLowerCase(Locale.ROOT) : "";
    }

    public List<String> getArtists() {
        return Collections.unmodifiableList(mArtists);
    }

    public List<String> getAlbums() {
        return Collections.unmodifiableList(mAlbums);
    }

    public List<String> getFileTypes() {
        return Collections.unmodifiableList(mFileTypes);
    }

    public List<String> getGenres() {
        return Collections.unmodifiableList(mGenres);
    }

    public List<RekordboxPlaylist> getPlaylists() {
        return Collections.unmodifiableList(mPlaylists);
    }

    private final ItemList mSongs;
    private final HashMap<String, RekordboxSong> mSongsByPath = new HashMap<>();
    private final List<String> mArtists;
    private final List<String> mAlbums;
    private final List<String> mFileTypes;
    private final List<String> mGenres;
    private final List<RekordboxPlaylist> mPlaylists;

    /**
     * Ignores case first and falls back to natural order only on ties, so "abc" and "ABC" get a
     * fixed order: "ABC" comes first because upper-case letters sort lower.
     */
    public static final Comparator<String> NAME_ORDER =
        String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder());
}
