/*
 * Places a beat grid's in-file beats on a beat timeline. The constructor derives beats per second
 * and a whole-beat first position once. findSegment, getStart, getOffset and getSilence only read
 * those fixed values.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxBeatGrid;
import com.drarovan.samplefile.WarpSegment;

import java.util.List;

/**
 * Where a song's beat grid puts its audio on a timeline: its first beat inside the file on the
 * first whole beat at or after where the song's tempo would put it, and each later beat one beat
 * further, the audio stretched between them.
 */
public final class TempoMap {
    private final RekordboxBeatGrid grid;
    private final double beatsPerSecond;
    private final List<RekordboxBeatGrid.Beat> beats;
    private final double firstBeatPosition;
    private final double start;

    private TempoMap(RekordboxBeatGrid grid) {
        this.grid = grid;
        // Beats per minute to beats per second: 120 bpm gives 2.0.
        this.beatsPerSecond = grid.getTempoInBpm() / 60.0;
        this.beats = grid.getBeatsInsideFile();
        // With the first beat at 0.3 s and 2 beats a second, unwarped is 0.6, firstBeatPosition is
        // 1.0 and start is 0.4. A first beat already on a whole beat, or an empty grid, gives
        // start 0.
        double unwarped = beats.isEmpty() ? 0.0 : beats.get(0).timeInSeconds() * beatsPerSecond;
        this.firstBeatPosition = Math.ceil(unwarped);
        this.start = firstBeatPosition - unwarped;
    }

    public static TempoMap of(RekordboxBeatGrid grid) {
        return new TempoMap(grid);
    }

    /**
     * How the audio, length seconds long, lands in beats from its start position, or null when no
     * beat of the grid lies inside it.
     */
    public WarpSegment findSegment(double length) {
        // Only beats before length are kept, so audio ending before the first beat gives null.
        List<RekordboxBeatGrid.Beat> inside = beats.stream().filter(beat -> beat.timeInSeconds() < length).toList();
        if (inside.isEmpty())
            return null;
        double[] seconds = new double[inside.size()];
        double[] positions = new double[inside.size()];
        int firstIndex = inside.get(0).index();
        for (int i = 0; i < seconds.length; i++) {
            seconds[i] = inside.get(i).timeInSeconds();
            // In the example the first kept beat lands at 1.0 + 0 - 0.4 = 0.6 and the next index
            // at 1.6. Positions step by index difference, not by measured time.
            positions[i] = firstBeatPosition + inside.get(i).index() - firstIndex - start;
        }
        return new WarpSegment(seconds, positions, beatsPerSecond);
    }

    /** The position the audio starts at, in beats. */
    public double getStart() {
        return start;
    }

    /** What is taken from a beat number of the grid to give its position. */
    public double getOffset() {
        return beats.isEmpty() ? 0.0 : grid.getBeatTime(beats.get(0).index()) - firstBeatPosition;
    }

    /** The silence the file's encoder put before its audio, in beats. */
    public double getSilence() {
        // Negated, so the encoder's silence moves the audio backward: 0.05 s at 2 beats a second
        // gives -0.1.
        return -grid.getSilenceCompensationInSeconds() * beatsPerSecond;
    }
}
