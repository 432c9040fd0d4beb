package com.drarovan.base.rekordbox.library;

import java.util.List;
import java.util.function.Function;

import unnamed.StringValue;
import unnamed.StringValueHolder;

/**
 * The keyword, filters and selected filter kind of a rekordbox search.
 */
public class RekordboxSearchSession {
    /**
     * A null library leaves every filter with no options, so each selection falls back to the
     * wildcard.
     */
    public void setLibrary(RekordboxLibrary library) {
        mArtistFilter.setItems(library != null ? library.getArtists() : List.of());
        mAlbumFilter.setItems(library != null ? library.getAlbums() : List.of());
        mFileTypeFilter.setItems(library != null ? library.getFileTypes() : List.of());
        mGenreFilter.setItems(library != null ? library.getGenres() : List.of());
        mPlaylistFilter.setItems(library != null ? library.getPlaylists() : List.of());
    }

    /**
     * Selections are copied by key, so they apply to this session's own option instances. Keys
     * missing here are dropped, and the options themselves are not copied.
     */
    public void assignFrom(RekordboxSearchSession source) {
        mKeywordValue.setValue(source.getKeyword());
        mArtistFilter.assignFrom(source.mArtistFilter);
        mAlbumFilter.assignFrom(source.mAlbumFilter);
        mFileTypeFilter.assignFrom(source.mFileTypeFilter);
        mGenreFilter.assignFrom(source.mGenreFilter);
        mPlaylistFilter.assignFrom(source.mPlaylistFilter);
        mSelectedFilterKind = source.mSelectedFilterKind;
    }

    public RekordboxSearchSession$FilterKind getSelectedFilterKind() {
        return mSelectedFilterKind;
    }

    public void setSelectedFilterKind(RekordboxSearchSession$FilterKind selectedFilterKind) {
        mSelectedFilterKind = selectedFilterKind;
    }

    public String getKeyword() {
        return mKeywordValue.getValue();
    }

    public StringValue getKeywordValue() {
        return mKeywordValue;
    }

    public RekordboxSearchSession$Filter getArtistFilter() {
        return mArtistFilter;
    }

    public RekordboxSearchSession$Filter getAlbumFilter() {
        return mAlbumFilter;
    }

    public RekordboxSearchSession$Filter getFileTypeFilter() {
        return mFileTypeFilter;
    }

    public RekordboxSearchSession$Filter getGenreFilter() {
        return mGenreFilter;
    }

    public RekordboxSearchSession$Filter getPlaylistsFilter() {
        return mPlaylistFilter;
    }

    private final StringValue mKeywordValue = new StringValueHolder("");
    private final RekordboxSearchSession$Filter mArtistFilter =
        new RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind.ARTIST, Function.identity());
    private final RekordboxSearchSession$Filter mAlbumFilter =
        new RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind.ALBUM, Function.identity());
    private final RekordboxSearchSession$Filter mFileTypeFilter =
        new RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind.FILE_TYPE, Function.identity());
    private final RekordboxSearchSession$Filter mGenreFilter =
        new RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind.GENRE, Function.identity());
    /**
     * Playlists are keyed by ID; the other filters hold strings and use them as their own keys.
     * Every key function must return a String.
     */
    private final RekordboxSearchSession$Filter mPlaylistFilter =
        new RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind.PLAYLIST,
            (Function<RekordboxPlaylist, String>) RekordboxPlaylist::getID);
    /**
     * Null until setSelectedFilterKind or assignFrom sets it.
     */
    private RekordboxSearchSession$FilterKind mSelectedFilterKind;
}
