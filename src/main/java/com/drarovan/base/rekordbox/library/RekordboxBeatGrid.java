package com.drarovan.base.rekordbox.library;

import static unnamed.BaseRekordboxLibraryChecks.check;
import static unnamed.BaseRekordboxLibraryChecks.module;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileSilenceOffset;

/**
 * The beat grid of a {@link RekordboxSongDetails}.
 * <p>
 * All times are in seconds and shifted by the silence compensation of the file.
 */
public class RekordboxBeatGrid {
    /**
     * Reads the beat grid of the song in the given details, shifted by the silence compensation
     * of the given file. Only beats before {@code fileDuration} count as inside the file.
     */
    public static RekordboxBeatGrid read(RekordboxSongDetails songDetails, File file, double fileDuration) {
        // The assertion runs only when assertions are enabled, so a null songDetails otherwise
        // fails later, in the constructor.
        assert check(songDetails != null);

        var silenceCompensationInSeconds = FileSilenceOffset.forFile(file);
        module.info("Reading the rekordbox beat grid of " + file +
            " with a silence compensation of " + -silenceCompensationInSeconds.getOffsetInSeconds() + " s" +
            " (" + silenceCompensationInSeconds + ")");
        // The compensation passed on is the negated file offset, so the log message and the stored
        // value carry the same sign.
        return new RekordboxBeatGrid(songDetails, -silenceCompensationInSeconds.getOffsetInSeconds(), fileDuration);
    }

    /* package */ RekordboxBeatGrid(
        RekordboxSongDetails songDetails,
        double silenceCompensationInSeconds,
        double fileDuration
    ) {
        RekordboxSDK.BeatGrids beatGrid = songDetails.getBeatGrid();
        long[] beatPositions = beatGrid.beatpos();
        float[] beatTempos = beatGrid.bpm();
        // Uses the smallest of the reported count and both array lengths, clamped at zero, so a
        // short array or a negative count gives a shorter or empty grid instead of an
        // out-of-bounds or negative-size array.
        int count = Math.max(0, Math.min(beatGrid.beatCount(), Math.min(beatPositions.length, beatTempos.length)));
        mSilenceCompensationInSeconds = silenceCompensationInSeconds;
        mBeatOffset = beatGrid.beatOffset();
        mTemposInBpm = Arrays.copyOf(beatTempos, count);
        // Tempo falls back from the song BPM (only if positive) to the first beat's tempo, then to
        // 0.0 for an empty grid.
        double resolvedTempoInBpm = songDetails.getSong().getBPM();
        if (resolvedTempoInBpm > 0.0) {
            mTempoInBpm = resolvedTempoInBpm;
        } else if (count > 0) {
            mTempoInBpm = beatTempos[0];
        } else {
            mTempoInBpm = 0.0;
        }
        mTimesInSeconds = new double[count];
        for (int i = 0; i < count; i++) {
            // Positions are divided by 1000 to get seconds, then shifted: 1500 with a compensation
            // of -0.25 gives 1.25 s.
            mTimesInSeconds[i] = beatPositions[i] / 1000.0 + mSilenceCompensationInSeconds;
        }
        // Must run after mTimesInSeconds is filled, since the collection reads it.
        mBeatsInsideFile = collectBeatsInsideFile(fileDuration);
    }

    /**
     * Skips beats at or before 0 s, stops at the first beat at or after fileDuration, and stops at
     * the first beat that does not strictly follow the previous kept one. Each kept beat keeps its
     * grid index i, so spans in beats still count skipped beats.
     */
    private List<Beat> collectBeatsInsideFile(double fileDuration) {
        var result = new ArrayList<Beat>(mTimesInSeconds.length);
        double previousTimeInSeconds = 0.0;
        for (int i = 0; i < mTimesInSeconds.length; i++) {
            double timeInSeconds = mTimesInSeconds[i];
            if (timeInSeconds <= 0.0) {
                continue;
            }
            if (timeInSeconds >= fileDuration) {
                break;
            }
            if (timeInSeconds <= previousTimeInSeconds) {
                // The beat grid is broken from here on: ignore the rest of it.
                module.warn(
                    "Ignoring the rekordbox beat grid from beat " + i + " on: " +
                        timeInSeconds + " s does not come after " + previousTimeInSeconds + " s");
                break;
            }
            result.add(new Beat(i, timeInSeconds));
            previousTimeInSeconds = timeInSeconds;
        }
        return result;
    }

    /**
     * Counts the whole grid, including beats outside the file; valid indices for the per-index
     * getters are 0 to size() - 1.
     */
    public int size() {
        return mTimesInSeconds.length;
    }

    public int getBeatOffset() {
        return mBeatOffset;
    }

    /**
     * A position in beats, not seconds: with an offset of 3, index 2 gives 5.0.
     */
    public double getBeatTime(int index) {
        return mBeatOffset + index;
    }

    public double getTimeInSeconds(int index) {
        return mTimesInSeconds[index];
    }

    /** @return the time at which the first beat occurs, or {@code 0.0} if the beat grid is empty */
    public double getFirstBeatTimeInSeconds() {
        return mTimesInSeconds.length > 0 ? mTimesInSeconds[0] : 0.0;
    }

    /** @return the tempo of the beat at the given index */
    public double getTempoInBpmAt(int index) {
        return mTemposInBpm[index];
    }

    /** @return the song tempo, or the tempo of the first beat if the song has none, in beats per minute */
    public double getTempoInBpm() {
        return mTempoInBpm;
    }

    /** @return all beats inside the file */
    public List<Beat> getBeatsInsideFile() {
        return mBeatsInsideFile;
    }

    /**
     * @return the first and last beats inside the file, plus every beat that is further than
     * {@code distanceInSeconds} from the fixed-tempo line drawn between the kept beats around it
     */
    public List<Beat> getBeatsWorthAMarker(double distanceInSeconds) {
        assert check(distanceInSeconds > 0.0f);

        int beatCount = mBeatsInsideFile.size();
        // Returns the same list instance as getBeatsInsideFile, not a copy.
        if (beatCount <= 2) {
            // with two beats or fewer, every beat is worth a marker
            return mBeatsInsideFile;
        }

        // Keep both ends, then split each segment at the beat furthest from the line between its
        // ends, as long as that beat is further than the given distance.
        boolean[] peaksOrLines = new boolean[beatCount];
        peaksOrLines[0] = true;
        peaksOrLines[beatCount - 1] = true;

        // Each entry holds inclusive start and end indices into mBeatsInsideFile; segments are
        // independent, so the processing order does not change the result.
        var areasToScan = new ArrayDeque<int[]>();
        areasToScan.add(new int[]{0, beatCount - 1});
        while (!areasToScan.isEmpty()) {
            var segment = areasToScan.remove();
            int farthestBeat = findBeatFurthestFromLine(segment[0], segment[1]);
            // -1 means no beat lies strictly between the ends off the line, so the segment needs
            // no split.
            if (farthestBeat < 0) {
                continue;
            }
            if (getDistanceFromLine(segment[0], segment[1], farthestBeat) <= distanceInSeconds) {
                continue;
            }
            peaksOrLines[farthestBeat] = true;
            // Only segments with at least one beat strictly inside are queued.
            if (farthestBeat - segment[0] > 1) {
                areasToScan.add(new int[]{segment[0], farthestBeat});
            }
            if (segment[1] - farthestBeat > 1) {
                areasToScan.add(new int[]{farthestBeat, segment[1]});
            }
        }

        // Copy the relevant beats and return
        var beatsToKeep = new ArrayList<Beat>();
        // Walking the flags keeps the returned beats in time order.
        for (int i = 0; i < beatCount; i++) {
            if (peaksOrLines[i]) {
                beatsToKeep.add(mBeatsInsideFile.get(i));
            }
        }
        return beatsToKeep;
    }

    /**
     * Finds the beat between two given beats that is the farthest from the fixed-tempo line
     * drawn between them.
     *
     * @param beforeBeat index of the beat at the start of the line
     * @param afterBeat  index of the beat at the end of the line
     * @return the index of the farthest beat strictly between {@code beforeBeat} and {@code afterBeat},
     * or {@code -1} if no beat between them is off the line
     */
    private int findBeatFurthestFromLine(int beforeBeat, int afterBeat) {
        // find the farthest beat except on borders
        int indFarthestBeat = -1;
        // Starting at 0.0 with a strict comparison means beats exactly on the line are never
        // picked, and on ties the earliest beat wins.
        double farthestDistanceInSeconds = 0.0;
        for (int i = beforeBeat + 1; i < afterBeat; i++) {
            double distanceInSeconds = getDistanceFromLine(beforeBeat, afterBeat, i);
            if (distanceInSeconds > farthestDistanceInSeconds) {
                indFarthestBeat = i;
                farthestDistanceInSeconds = distanceInSeconds;
            }
        }
        return indFarthestBeat;
    }

    /**
     * @param beforeBeat     index of the beat at the start of the line
     * @param afterBeat      index of the beat at the end of the line
     * @param indBeatBetween index of the beat to measure
     * @return the distance in seconds from the beat at {@code indBeatBetween} to the fixed-tempo line
     * through the beats at {@code beforeBeat} and {@code afterBeat}, or {@code 0.0} if both have the
     * same beat index
     */
    private double getDistanceFromLine(int beforeBeat, int afterBeat, int indBeatBetween) {
        var beat1 = mBeatsInsideFile.get(beforeBeat);
        var beat2 = mBeatsInsideFile.get(afterBeat);
        var beatInBetween = mBeatsInsideFile.get(indBeatBetween);
        // Spans use grid indices, so beats skipped inside the file still count. Beats 10 at 5.0 s
        // and 14 at 7.0 s give 0.5 s per beat, so beat 12 at 6.1 s is 0.1 s off.
        int spanInBeats = beat2.index() - beat1.index();
        // Guards the division below against a zero span.
        if (spanInBeats == 0) {
            return 0.0;
        }
        double spanInSeconds = beat2.timeInSeconds() - beat1.timeInSeconds();
        double beatDurationInSeconds = spanInSeconds / spanInBeats;
        double beatTimeInSeconds =
            beat1.timeInSeconds() +
                beatDurationInSeconds * (beatInBetween.index() - beat1.index());
        return Math.abs(beatInBetween.timeInSeconds() - beatTimeInSeconds);
    }

    public double getSilenceCompensationInSeconds() {
        return mSilenceCompensationInSeconds;
    }

    private final double mSilenceCompensationInSeconds;
    private final double[] mTimesInSeconds;
    private final int mBeatOffset;
    private final float[] mTemposInBpm;
    private final double mTempoInBpm;
    private final List<Beat> mBeatsInsideFile;

    /**
     * A beat of the grid: its index in the whole grid and its time in seconds.
     */
    public record Beat(int index, double timeInSeconds) {
    }
}
