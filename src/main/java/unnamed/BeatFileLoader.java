/*
 * Reads a text file with one beat time per line into a BeatList, and requires the times to rise
 * strictly. Any bad line fails the whole file with an IOException, and binary input is always
 * rejected.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class BeatFileLoader extends AnalysisFileReader {
  public BeatFileLoader() {
  }

  protected BeatList parseBeats(final File file) throws IOException {
    assert FloatSampleAnalysis.verify(file != null);
    final ArrayList beats = new ArrayList();

    try {
      final BufferedReader reader = new BufferedReader(new FileReader(file));

      try {
        String line;
        double lastTime = -1.0D;

        while ((line = reader.readLine()) != null) {
          // Only truly empty lines are skipped; a line of spaces trims to empty and throws.
          if (!line.isEmpty()) {
            final String timeString = line.trim();
            if (timeString.isEmpty()) {
              throw new IOException("Empty beat time string");
            }

            // Negative times become 0, so -1.0 followed by -0.5 both read as 0.0 and the second is
            // rejected. Because lastTime starts at -1, a first beat at 0 passes.
            final double time = Math.max(0.0D, FourCc.parseDouble(timeString));
            if (time <= lastTime) {
              throw new IOException("Beat time is less than previous beat when loading beat file: " + file);
            }

            if (time > lastTime) {
              lastTime = time;
              assert FloatSampleAnalysis.verify(beats.isEmpty() || time > ((Beat) beats.get(beats.size() - 1)).getTime());
              beats.add(new Beat(time));
            }
          }
        }
      } finally {
        reader.close();
      }
    } catch (final IdFormatException | NumberFormatException e) {
      throw new IOException(e);
    }

    return new BeatList(beats);
  }

  protected BeatList parseBinary(final File file) throws IOException {
    throw new IOException("Binary file format not implemented");
  }

  /**
   * Casts whatever the inherited read returns to BeatList.
   */
  public static BeatList load(final File file) throws IOException {
    return (BeatList) (new BeatFileLoader()).read(file);
  }

  @Override
  protected Object readText(final File file) throws IOException {
    return this.parseBeats(file);
  }

  @Override
  protected Object readBinary(final File file) throws IOException {
    return this.parseBinary(file);
  }
}
