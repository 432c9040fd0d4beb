/*
 * Reads a text file of onsets, one per line, into an OnsetList whose times rise strictly. Each
 * line is cut at the first '|', split on commas and colons, and read as time, intensity and any
 * number of extra values. Any bad line fails the whole file with an IOException, and binary input
 * is always rejected.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class OnsetFileLoader extends AnalysisFileReader {
  public OnsetFileLoader() {
  }

  protected OnsetList parseOnsets(final File file) throws IOException {
    assert FloatSampleAnalysis.expect(file != null);
    final ArrayList onsets = new ArrayList();

    try {
      final BufferedReader reader = new BufferedReader(new FileReader(file));

      try {
        String line;
        double lastTime = -1.0D;

        while ((line = reader.readLine()) != null) {
          if (!line.isEmpty()) {
            // Example: "1.5,0.8:3|note" gives time 1.5, intensity 0.8 and extras [3.0]. A line of
            // "|x", or one of only spaces, leaves fewer than two fields and fails below.
            final String[] fields = line.replaceFirst("[|].*$", "").split("[,:]");
            if (fields.length < 2) {
              throw new IOException("Time and intensity not found");
            }

            final String timeString = fields[0].trim();
            if (timeString.isEmpty()) {
              throw new IOException("Empty sample time string");
            }

            // Negative times clamp to 0, so a later time at or below 0 is then rejected. Because
            // lastTime starts at -1, a first onset at 0 is accepted.
            final double time = Math.max(0.0D, FourCc.parseDouble(timeString));
            if (time <= lastTime) {
              throw new IOException("Sample time is less than previous sample when loading onset file: " + file);
            }

            final String intensityString = fields[1].trim();
            if (intensityString.isEmpty()) {
              throw new IOException("Empty intensity string");
            }

            final double intensity = FourCc.parseDouble(intensityString);
            final int extraCount = fields.length - 2;
            final double[] extras = new double[extraCount];

            // An empty field counts as 0.0, so "1,0.5,,2" gives extras [0.0, 2.0]. split drops
            // trailing empty fields, so "1,0.5," has no extras.
            for (int i = 0; i < extraCount; ++i) {
              if (fields.length > i + 2 && !fields[i + 2].isEmpty()) {
                extras[i] = Double.parseDouble(fields[i + 2]);
              } else {
                extras[i] = 0.0D;
              }
            }

            if (time > lastTime) {
              lastTime = time;
              assert FloatSampleAnalysis.expect(onsets.isEmpty() || time > ((Onset) onsets.getLast()).getTime());

              onsets.add(new Onset(time, intensity, extras));
            }
          }
        }
      } finally {
        reader.close();
      }
    } catch (final IdFormatException | NumberFormatException e) {
      throw new IOException(e);
    }

    return new OnsetList(onsets);
  }

  protected OnsetList parseBinary(final File file) throws IOException {
    throw new IOException("Binary file format not implemented");
  }

  public static OnsetList load(final File file) throws IOException {
    return (OnsetList) (new OnsetFileLoader()).read(file);
  }

  @Override
  protected Object readText(final File file) throws IOException {
    return this.parseOnsets(file);
  }

  @Override
  protected Object readBinary(final File file) throws IOException {
    return this.parseBinary(file);
  }
}
