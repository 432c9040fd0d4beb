// Writes the audio of the test data: for each <name>.wav.onsets file below the folder given, the
// kick loop <name>.wav beside it, 16-bit mono at 44.1 kHz, silent but for a click at each onset
// time, and lasting half a second past the last. The build runs it (pom.xml, process-classes):
//     java test-data/KickLoops.java test-data
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Walks the folder given for onset lists and turns each into a click track: main finds the files
 * and names each output, while write parses the times, sizes a buffer, stamps a 100-sample
 * decaying click at each onset and saves it as WAVE.
 */
class KickLoops {
    public static void main(final String[] args) throws IOException {
        try (var files = Files.walk(Path.of(args[0]))) {
            // The output path is the onsets path with only its trailing ".onsets" removed.
            for (final Path onsets : files.filter(file -> file.toString().endsWith(".wav.onsets")).toList())
                write(onsets, new File(onsets.toString().replaceFirst("\\.onsets$", "")));
        }
    }

    private static void write(final Path onsets, final File wav) throws IOException {
        final int rate = 44100;
        // Only the first comma-separated field of each line is read, as seconds; an empty list
        // makes getLast below throw.
        final List<Double> times = Files.readAllLines(onsets).stream()
            .filter(line -> !line.isBlank()).map(line -> Double.valueOf(line.split(",")[0])).toList();
        // Two bytes per sample: a last onset at 1.0 s gives 66150 samples, 132300 bytes.
        final byte[] pcm = new byte[2 * (int) Math.round((times.getLast() + 0.5) * rate)];
        for (final double time : times)
            for (int k = 0; k < 100; k++) {
                final int at = 2 * ((int) Math.round(time * rate) + k);
                // The sign alternates and the size falls linearly: k=0 gives 20000, k=1 gives
                // -19800.
                final int value = (k % 2 == 0 ? 1 : -1) * 20000 * (100 - k) / 100;
                // Low byte first, matching the little-endian format below.
                pcm[at] = (byte) value;
                pcm[at + 1] = (byte) (value >> 8);
            }
        // The frame count is pcm.length / 2, as each mono 16-bit frame takes two bytes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(rate, 16, 1, true, false),
            pcm.length / 2), AudioFileFormat.Type.WAVE, wav);
    }
}
