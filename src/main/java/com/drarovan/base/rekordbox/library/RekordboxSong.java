/*
 * An immutable record of one library song: the constructor stores every field and there are no
 * setters. getDisplayName builds a readable label, using "Artist - Title" when a title exists,
 * otherwise the file name without its extension, otherwise "?". DISPLAY_ORDER sorts songs by that
 * label and breaks ties by path and ID.
 */
package com.drarovan.base.rekordbox.library;

import com.drarovan.base.io.FileNames;

import java.io.File;
import java.util.Comparator;

/**
 * A song in the rekordbox library.
 */
public class RekordboxSong {
    public RekordboxSong(
        String id,
        String title,
        String artist,
        String album,
        double bpm,
        String genre,
        String key,
        String filePath,
        String rawFilePath,
        String fileType,
        boolean isAvailableForLocalPlayback
    ) {
        mID = id;
        mTitle = title;
        mArtist = artist;
        mAlbum = album;
        mBPM = bpm;
        mGenre = genre;
        mKey = key;
        mFilePath = filePath;
        mRawFilePath = rawFilePath;
        mFileType = fileType;
        mIsAvailableForLocalPlayback = isAvailableForLocalPlayback;
    }

    public String getID() {
        return mID;
    }

    /**
     * The title must be non-null. An empty artist leaves the bare title, so a title "Intro" with
     * no artist shows "Intro".
     */
    public String getDisplayName() {
        if (!mTitle.isBlank()) {
            return !mArtist.isEmpty() ? mArtist + " - " + mTitle : mTitle;
        }
        var name = getFilenameWithoutExtension();
        if (!name.isBlank()) {
            return name;
        }
        return "?";
    }

    private String getFilenameWithoutExtension() {
        // A null path yields an empty name, so a song with a blank title and no path displays "?".
        if (mFilePath == null) {
            return "";
        }
        return FileNames.getNameWithoutExtension(new File(mFilePath).getName());
    }

    public String getTitle() {
        return mTitle;
    }

    public String getArtist() {
        return mArtist;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public double getBPM() {
        return mBPM;
    }

    public String getGenre() {
        return mGenre;
    }

    public String getKey() {
        return mKey;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getRawFilePath() {
        return mRawFilePath;
    }

    public String getFileType() {
        return mFileType;
    }

    public boolean isAvailableForLocalPlayback() {
        return mIsAvailableForLocalPlayback;
    }

    private final String mID;
    private final String mTitle;
    private final String mArtist;
    private final String mAlbum;
    private final double mBPM;
    private final String mGenre;
    private final String mKey;
    private final String mFilePath;
    private final String mRawFilePath;
    private final String mFileType;
    private final boolean mIsAvailableForLocalPlayback;

    /**
     * The display name ignores case, and ties fall to file path, then ID, with nulls first. Two
     * songs named "Intro" are therefore ordered by their paths.
     */
    public static final Comparator<RekordboxSong> DISPLAY_ORDER = Comparator
        .comparing(RekordboxSong::getDisplayName, RekordboxLibrary.NAME_ORDER)
        .thenComparing(RekordboxSong::getFilePath, Comparator.nullsFirst(Comparator.naturalOrder()))
        .thenComparing(RekordboxSong::getID, Comparator.nullsFirst(Comparator.naturalOrder()));
}
