/*
 * Holds a playlist's or folder's id, name and songs. The songs go into a LinkedHashSet, which
 * drops duplicates as RekordboxSong's equals decides and makes containsSong a hash lookup.
 */
package com.drarovan.base.rekordbox.library;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A playlist or folder of the rekordbox library with its songs; a folder holds the songs of all
 * playlists below it.
 */
public class RekordboxPlaylist {
    public RekordboxPlaylist(String id, String name, RekordboxSong[] songs, boolean isFolder) {
        mID = id;
        mName = name;
        // A null array fails in Arrays.asList; the set is filled once here and never changed
        // afterwards.
        mSongs = new LinkedHashSet<>(Arrays.asList(songs));
        mIsFolder = isFolder;
    }

    public String getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public boolean isFolder() {
        return mIsFolder;
    }

    public boolean containsSong(RekordboxSong song) {
        return mSongs.contains(song);
    }

    private final String mID;
    private final String mName;
    private final Set<RekordboxSong> mSongs;
    private final boolean mIsFolder;
}
