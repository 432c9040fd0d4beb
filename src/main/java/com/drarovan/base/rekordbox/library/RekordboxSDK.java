package com.drarovan.base.rekordbox.library;

import static unnamed.BaseRekordboxLibraryChecks.module;

import com.drarovan.drarovan_jni.DrarovanJni;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Interface to the rekordbox library SDK.
 */
public class RekordboxSDK {
    static {
        // Loaded on class initialization, before any native method can be called.
        DrarovanJni.loadLibrary();
    }

    /**
     * Initializes the rekordbox library SDK.
     *
     * @return true if success.
     */
    public boolean init() {
        module.info("Initializing rekordbox library SDK");
        // The native call returns 0 on success.
        return initNative() == 0;
    }

    private native int initNative();

    public void deinit() {
        module.info("Deinitializing rekordbox library SDK");
        deinitNative();
    }

    private native void deinitNative();

    public native void dump();

    public native RekordboxSong[] getSongs();

    public native RekordboxSongDetails getSongDetails(RekordboxSong song);

    public RekordboxPlaylist[] getPlaylists(RekordboxSong[] songs) {
        var songsById = new HashMap<String, RekordboxSong>();
        for (var song : songs) {
            // If two songs share an ID, the later one wins.
            songsById.put(song.getID(), song);
        }
        var rawPlaylists = getRawPlaylists();
        // A null result from the SDK means no playlists, not an error.
        if (rawPlaylists == null) {
            return new RekordboxPlaylist[0];
        }

        var childrenByPlaylistID = new HashMap<String, List<RawPlaylist>>();
        var songsByPlaylistID = new HashMap<String, List<RekordboxSong>>();
        for (var rawPlaylist : rawPlaylists) {
            if (rawPlaylist.isFolder()) {
                // Folders get a child list here; every other playlist gets its songs. Song IDs not
                // found in songs are dropped.
                childrenByPlaylistID.put(rawPlaylist.playlistID(), new ArrayList<>());
            } else {
                var songIDs = getSongIDsInPlaylist(rawPlaylist.playlistID());
                var playlistSongs = new ArrayList<RekordboxSong>(songIDs != null ? songIDs.length : 0);
                if (songIDs != null) {
                    for (var songID : songIDs) {
                        var song = songsById.get(songID);
                        if (song != null) {
                            playlistSongs.add(song);
                        }
                    }
                }
                songsByPlaylistID.put(rawPlaylist.playlistID(), playlistSongs);
            }
        }
        // Attach each playlist to its parent folder
        for (var rawPlaylist : rawPlaylists) {
            // A playlist whose parent is not a folder in this list is attached nowhere. Children
            // keep the order of rawPlaylists.
            var parentChildren = childrenByPlaylistID.get(rawPlaylist.parentPlaylistID());
            if (parentChildren != null) {
                parentChildren.add(rawPlaylist);
            }
        }

        var playlists = new RekordboxPlaylist[rawPlaylists.length];
        for (int i = 0; i < rawPlaylists.length; i++) {
            // A folder collects the songs of all playlists below it. The linked set drops
            // duplicates and keeps first-seen order.
            var uniqueSongs = new LinkedHashSet<RekordboxSong>();
            var listsToBrowse = new ArrayDeque<RawPlaylist>();
            listsToBrowse.add(rawPlaylists[i]);
            while (!listsToBrowse.isEmpty()) {
                // pop removes the head that getFirst just read, and addAll appends at the tail, so
                // folders are walked breadth-first.
                var list = listsToBrowse.getFirst();
                listsToBrowse.pop();
                if (list.isFolder()) {
                    listsToBrowse.addAll(childrenByPlaylistID.get(list.playlistID()));
                } else {
                    uniqueSongs.addAll(songsByPlaylistID.get(list.playlistID()));
                }
            }
            // The result lines up index for index with rawPlaylists, folders included.
            playlists[i] = new RekordboxPlaylist(
                rawPlaylists[i].playlistID(),
                rawPlaylists[i].playlistName(),
                uniqueSongs.toArray(new RekordboxSong[0]),
                rawPlaylists[i].isFolder());
        }

        return playlists;
    }

    public native RawPlaylist[] getRawPlaylists();

    public native String[] getSongIDsInPlaylist(String playlistID);

    /**
     * A playlist or folder as the SDK lists it; a playlist's parent is the folder that holds it.
     */
    public record RawPlaylist(String playlistID, String playlistName, String parentPlaylistID, boolean isFolder) {
    }

    /**
     * The beat grid of a song: beat positions in milliseconds with the tempo at each beat, and
     * the beat number of the first beat.
     */
    public record BeatGrids(int beatCount, int beatOffset, long[] beatpos, float[] bpm) {
    }

    /**
     * A phrase of a song's phrase analysis: its kind, the beat it starts on and the flags that
     * pick a variant of the kind.
     */
    public record PhraseInfo(int phraseID, int startPosition, boolean beat4bump, boolean buildUp, boolean inflame) {
    }

    /**
     * The vocal detection of a song: one level per detection point; 2 or more is vocal.
     */
    public record VocalDetectInfo(byte[] points) {
    }
}
