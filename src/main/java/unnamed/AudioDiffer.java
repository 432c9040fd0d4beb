/*
 * Compares a rendered WAV with its reference sample by sample. The two files must have the same
 * channel count and sample rate. Every frame up to the longer file's length is then subtracted per
 * channel. Each difference goes into the statistics together with a one-frame-shift tolerance and
 * a running average, and the raw differences are written to the diff file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/** Compares a rendered audio file with its reference. */
public final class AudioDiffer {
    private AudioDiffer() {
    }

    /**
     * Writes render minus reference, frame by frame, into diff (its first channels, up to its frame
     * count) and gathers the differences into stats. Frames one file lacks count as silence.
     */
    public static void write(File reference, File render, DiffStatistics stats, WavFile diff) throws IOException, WavException, ComparisonException {
        try (WavFile expected = WavFile.open(reference); WavFile actual = WavFile.open(render)) {
            if (expected.getNumChannels() != actual.getNumChannels() || expected.getSampleRate() != actual.getSampleRate())
                throw new ComparisonException(render + " has " + actual.getNumChannels() + " channels at " + actual.getSampleRate()
                        + " Hz, " + reference + " " + expected.getNumChannels() + " at " + expected.getSampleRate() + " Hz");
            // Looping to the longer length makes extra frames in either file count as differences
            // against silence, through at.
            long frames = Math.max(expected.getNumFrames(), actual.getNumFrames());
            double[] out = new double[diff.getNumChannels()];
            for (long frame = 0; frame < frames; frame++) {
                // Clearing the array on every frame leaves 0 in any diff channel beyond the
                // compared ones.
                java.util.Arrays.fill(out, 0);
                for (int channel = 0; channel < expected.getNumChannels(); channel++) {
                    double difference = at(actual, frame, channel) - at(expected, frame, channel);
                    // Takes the smallest gap to the reference at the same, the previous or the
                    // next frame, so a sample that is off by one frame still counts as small.
                    double shifted = Math.min(Math.abs(difference), Math.min(
                            Math.abs(at(actual, frame, channel) - at(expected, frame - 1, channel)),
                            Math.abs(at(actual, frame, channel) - at(expected, frame + 1, channel))));
                    double average = 0;
                    // Sums the differences over the AVERAGE_FRAMES frames that end at this one.
                    // Frames before 0 read as 0, so at frame 0 only that frame adds anything, yet
                    // the sum is still divided by AVERAGE_FRAMES.
                    for (long f = frame - DiffStatistics.AVERAGE_FRAMES + 1; f <= frame; f++)
                        average += at(actual, f, channel) - at(expected, f, channel);
                    stats.add(difference, shifted, average / DiffStatistics.AVERAGE_FRAMES);
                    if (channel < out.length)
                        out[channel] = difference;
                }
                // Frames past diff's own length are still compared and counted, but they are not
                // written.
                if (frame < diff.getNumFrames())
                    diff.writeFrame(out);
            }
        }
    }

    private static double at(WavFile file, long frame, int channel) {
        // A negative frame, or one past the end of the file, reads as silence.
        return frame < 0 || frame >= file.getNumFrames() ? 0 : file.sample(frame, channel);
    }
}
