/*
 * Holds one song's analysis: its beat grid, the phrase genre and phrases, its cue markers and its
 * vocal detection. The constructor copies the arrays into unmodifiable lists, and getHotCueMarkers
 * filters the markers through CueMarker.isHotCueMarker on every call. The nested CueMarker pairs a
 * kind code with a position and maps the code to a display name, a hot-cue test and an optional
 * colour.
 */
package com.drarovan.base.rekordbox.library;

import java.util.List;

import unnamed.Payload;

/**
 * What the rekordbox library knows of a song beyond its list entry: its beat grid, its phrase
 * analysis with the phrase genre, its cue markers and its vocal detection.
 */
public class RekordboxSongDetails {
    /**
     * genre and the SDK objects are stored as passed; vocalDetectInfo may be null.
     */
    public RekordboxSongDetails(
        RekordboxSong song,
        RekordboxSDK.BeatGrids beatGrid,
        int genre,
        RekordboxSDK.PhraseInfo[] phraseInfos,
        CueMarker[] cueMarkers,
        RekordboxSDK.VocalDetectInfo vocalDetectInfo
    ) {
        mSong = song;
        mBeatGrid = beatGrid;
        mGenre = genre;
        // List.of copies the array and throws NullPointerException for a null array or any null
        // element, so every phrase and marker in these lists is non-null, and the lists cannot be
        // modified.
        mPhraseInfos = List.of(phraseInfos);
        mCueMarkers = List.of(cueMarkers);
        mVocalDetectInfo = vocalDetectInfo;
    }

    public RekordboxSong getSong() {
        return mSong;
    }

    public RekordboxSDK.BeatGrids getBeatGrid() {
        return mBeatGrid;
    }

    /** The genre of the phrase analysis, which picks the phrase names and colours. */
    public int getGenre() {
        return mGenre;
    }

    public List<RekordboxSDK.PhraseInfo> getPhraseInfos() {
        return mPhraseInfos;
    }

    /** The cue markers that are hot cues, in the library's order; memory cues and loops are left out. */
    public List<CueMarker> getHotCueMarkers() {
        // Each call builds a new unmodifiable list; for example, kinds [0, 1, 4, 5, -1] give the
        // markers of kinds 1 and 5.
        return mCueMarkers.stream().filter(CueMarker::isHotCueMarker).toList();
    }

    /** Null when the song has no vocal detection. */
    public RekordboxSDK.VocalDetectInfo getVocalDetectInfo() {
        return mVocalDetectInfo;
    }

    private final RekordboxSong mSong;
    private final RekordboxSDK.BeatGrids mBeatGrid;
    private final int mGenre;
    private final List<RekordboxSDK.PhraseInfo> mPhraseInfos;
    private final List<CueMarker> mCueMarkers;
    private final RekordboxSDK.VocalDetectInfo mVocalDetectInfo;

    /**
     * A cue marker of a song: a kind code and a position in milliseconds.
     */
    public static class CueMarker {
        /**
         * The kind code; getName lists the codes that this class names.
         */
        private final int mKind;
        /**
         * Stored as given, with no range check.
         */
        private final long mPositionInMS;

        public CueMarker(int kind, long positionInMS) {
            this.mKind = kind;
            this.mPositionInMS = positionInMS;
        }

        public int getKind() {
            return mKind;
        }

        /**
         * Kind 4 lies between C and D, so the letters skip it: kind 5 is D and kind 17 is P. Negative
         * kinds are loops or unsupported, and any other kind gives "?".
         */
        public String getName() {
            return switch (this.mKind) {
                case 0 -> "Memory";
                case 1 -> "A";
                case 2 -> "B";
                case 3 -> "C";
                case 5 -> "D";
                case 6 -> "E";
                case 7 -> "F";
                case 8 -> "G";
                case 9 -> "H";
                case 10 -> "I";
                case 11 -> "J";
                case 12 -> "K";
                case 13 -> "L";
                case 14 -> "M";
                case 15 -> "N";
                case 16 -> "O";
                case 17 -> "P";
                case 4 -> "Active Loop";
                case -1 -> "Loop";
                case -2 -> "Unsupported";
                default -> "?";
            };
        }

        // kind 4 is the active loop, which is not a hot cue
        public boolean isHotCueMarker() {
            // Any positive kind other than 4 counts, including codes that getName does not know:
            // kind 20 is a hot cue named "?".
            return this.mKind > 0 && this.mKind != 4;
        }

        /**
         * Only kinds 1 to 3 and 5 to 9 have a colour. Every other kind, including memory cues and
         * loops, returns null.
         */
        public Payload getColor() {
            // Kinds 10 to 17 pass isHotCueMarker yet get null here, so callers must handle a
            // missing colour for those hot cues.
            switch (mKind) {
                case 1:
                    return Payload.fromRGB(0xFF, 0x37, 0x6F);
                case 2:
                    return Payload.fromRGB(0x45, 0xAC, 0xDB);
                case 3:
                    return Payload.fromRGB(0x7D, 0xC1, 0x3D);
                case 5:
                    return Payload.fromRGB(0xAA, 0x72, 0xFF);
                case 6:
                    return Payload.fromRGB(0x30, 0xD2, 0x6E);
                case 7:
                    return Payload.fromRGB(0xE0, 0x64, 0x1B);
                case 8:
                    return Payload.fromRGB(0x30, 0x5A, 0xFF);
                case 9:
                    return Payload.fromRGB(0xC3, 0xAF, 0x04);
                default:
                    return null;
            }
        }

        public long getPositionInMS() {
            return mPositionInMS;
        }
    }
}
