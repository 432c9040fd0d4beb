// Stand-in for the Vamp host executable (drarovan-vamp-host) and its Vamp plugins, which can't be
// had here. It speaks the host's daemon protocol and does the analysis itself: onsets where the
// signal's energy rises, beats on the steadiest grid through the onsets. The plugin path and the
// *_NETWORK_PATH variables that the program passes are not used.
package vamphost;

import com.drarovan.samplefile.AudioFileDescriptor;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Started as "drarovan-vamp-host --daemon". Reads one request per line on standard input: six
 * tab-separated arguments (config file, audio file, byte offset, decoder method, output format,
 * output file) with tab, newline, carriage return and backslash escaped by a backslash. Answers
 * each with log lines and then "#DRAROVAN-VAMP-HOST-RESULT# code", 0 when the output file was
 * written. Ends at the end of its input. The config file holds key=value lines; "plugin" chooses
 * "onsets" (the default; lines "time, intensity") or "beats" (one time per line).
 */
public final class VampHostStandIn {
  private static final String RESULT_MARKER = "#DRAROVAN-VAMP-HOST-RESULT#";
  /** Onsets closer than this to the previous one are dropped. */
  private static final double MIN_ONSET_GAP = 0.05;
  /** How far an onset may lie from a beat grid point and still count as on it. */
  private static final double BEAT_TOLERANCE = 0.03;

  private VampHostStandIn() {
  }

  public static void main(final String[] args) throws IOException {
    final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    if (args.length != 1 || !args[0].equals("--daemon")) {
      System.err.println("usage: drarovan-vamp-host --daemon");
      System.exit(2);
    }
    final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while ((line = in.readLine()) != null) {
      int code;
      try {
        out.println(handle(unescape(line)));
        code = 0;
      } catch (final IOException | RuntimeException e) {
        out.println("error: " + e.getMessage());
        code = 1;
      }
      out.println(RESULT_MARKER + " " + code);
    }
  }

  static List<String> unescape(final String line) {
    final List<String> args = new ArrayList<>();
    StringBuilder arg = new StringBuilder();
    for (int i = 0; i < line.length(); i++) {
      final char c = line.charAt(i);
      if (c == '\t') {
        args.add(arg.toString());
        arg = new StringBuilder();
      } else if (c == '\\' && i + 1 < line.length()) {
        final char next = line.charAt(++i);
        arg.append(next == 't' ? '\t' : next == 'n' ? '\n' : next == 'r' ? '\r' : next);
      } else {
        arg.append(c);
      }
    }
    args.add(arg.toString());
    return args;
  }

  private static String handle(final List<String> args) throws IOException {
    if (args.size() != 6) {
      throw new IOException("expected 6 arguments, got " + args.size());
    }
    final Map<String, String> config = new HashMap<>();
    for (final String entry : Files.readAllLines(new File(args.get(0)).toPath(), StandardCharsets.UTF_8)) {
      final int equals = entry.indexOf('=');
      if (equals > 0) {
        config.put(entry.substring(0, equals).trim(), entry.substring(equals + 1).trim());
      }
    }
    NativeAudioDecoderMethod method = null;
    for (final NativeAudioDecoderMethod candidate : NativeAudioDecoderMethod.values()) {
      if (candidate.getName().equals(args.get(3))) {
        method = candidate;
      }
    }
    if (method == null) {
      throw new IOException("unknown decoder method " + args.get(3));
    }
    if (!args.get(4).equals("string")) {
      throw new IOException("output format " + args.get(4) + " is not supported");
    }
    final String plugin = config.getOrDefault("plugin", "onsets");
    if (!plugin.equals("onsets") && !plugin.equals("beats")) {
      throw new IOException("unknown plugin " + plugin);
    }
    final AudioFileDescriptor descriptor = new AudioFileDescriptor(new File(args.get(1)), Long.parseLong(args.get(2)), method);
    final float sampleRate;
    final double[] mono;
    try (SampleStream stream = SampleStream.open(descriptor)) {
      sampleRate = stream.getSampleRate();
      mono = readMono(stream);
    }
    final List<double[]> onsets = detectOnsets(mono, sampleRate);
    final StringBuilder text = new StringBuilder();
    if (plugin.equals("onsets")) {
      for (final double[] onset : onsets) {
        text.append(String.format(Locale.ROOT, "%.6f, %.6f%n", onset[0], onset[1]));
      }
    } else {
      for (final double beat : beats(onsets, mono.length / sampleRate)) {
        text.append(String.format(Locale.ROOT, "%.6f%n", beat));
      }
    }
    Files.writeString(new File(args.get(5)).toPath(), text, StandardCharsets.UTF_8);
    return plugin + ": " + text.toString().lines().count() + " found in " + args.get(1);
  }

  private static double[] readMono(final SampleStream stream) throws IOException {
    final int channels = stream.getChannelCount();
    final float[] block = new float[4096 * channels];
    double[] mono = new double[1 << 16];
    int length = 0;
    int frames;
    while ((frames = stream.read(block, 0, 4096)) > 0) {
      if (length + frames > mono.length) {
        mono = java.util.Arrays.copyOf(mono, 2 * (length + frames));
      }
      for (int i = 0; i < frames; i++) {
        double sum = 0;
        for (int c = 0; c < channels; c++) {
          sum += block[i * channels + c];
        }
        mono[length++] = sum / channels;
      }
    }
    return java.util.Arrays.copyOf(mono, length);
  }

  /**
   * Cuts the signal into blocks of about 6 ms and takes each block's energy in dB. An onset is a
   * block at least 9 dB louder than the two before it, louder than -60 dB, and rising more than
   * its neighbours; its time is the first sample there that reaches half the peak. Intensity is
   * the rise relative to the largest rise, so the strongest onset has 1.
   */
  static List<double[]> detectOnsets(final double[] x, final float sampleRate) {
    final int hop = Math.max(32, Math.round(sampleRate * 0.0058f));
    final int blocks = (x.length + hop - 1) / hop;
    final double[] level = new double[blocks];
    for (int b = 0; b < blocks; b++) {
      double energy = 0;
      final int end = Math.min(x.length, (b + 1) * hop);
      for (int i = b * hop; i < end; i++) {
        energy += x[i] * x[i];
      }
      level[b] = 10 * Math.log10(energy / hop + 1e-10);
    }
    final double[] rise = new double[blocks];
    for (int b = 0; b < blocks; b++) {
      final double before = Math.max(b > 0 ? level[b - 1] : -100, b > 1 ? level[b - 2] : -100);
      rise[b] = level[b] - before;
    }
    final List<double[]> onsets = new ArrayList<>();
    double maxRise = 0;
    for (int b = 0; b < blocks; b++) {
      final boolean peak = (b == 0 || rise[b] >= rise[b - 1]) && (b + 1 == blocks || rise[b] > rise[b + 1]);
      if (rise[b] < 9 || level[b] < -60 || !peak) {
        continue;
      }
      final int from = Math.max(0, (b - 1) * hop);
      final int to = Math.min(x.length, (b + 1) * hop);
      double max = 0;
      for (int i = from; i < to; i++) {
        max = Math.max(max, Math.abs(x[i]));
      }
      int first = from;
      while (Math.abs(x[first]) < max / 2) {
        first++;
      }
      final double time = first / (double) sampleRate;
      if (!onsets.isEmpty() && time - onsets.getLast()[0] < MIN_ONSET_GAP) {
        continue;
      }
      onsets.add(new double[] {time, rise[b]});
      maxRise = Math.max(maxRise, rise[b]);
    }
    for (final double[] onset : onsets) {
      onset[1] /= maxRise;
    }
    return onsets;
  }

  /**
   * Tries each distance between an onset and one of its next four as the beat period (0.25 s to
   * 2 s) and each onset as the phase, and keeps the grid that most onsets lie on (the longer period
   * on a tie). Its points from 0 to the end become beats, each moved onto an onset lying on it.
   */
  static List<Double> beats(final List<double[]> onsets, final double duration) {
    final List<Double> beats = new ArrayList<>();
    if (onsets.size() < 2) {
      onsets.forEach(onset -> beats.add(onset[0]));
      return beats;
    }
    double bestPeriod = 0;
    double bestPhase = 0;
    int bestScore = 0;
    for (int i = 0; i < onsets.size(); i++) {
      for (int j = i + 1; j < Math.min(onsets.size(), i + 5); j++) {
        final double period = onsets.get(j)[0] - onsets.get(i)[0];
        if (period < 0.25 || period > 2.0) {
          continue;
        }
        for (final double[] phase : onsets) {
          int score = 0;
          for (final double[] onset : onsets) {
            final double steps = (onset[0] - phase[0]) / period;
            if (Math.abs(steps - Math.rint(steps)) * period <= BEAT_TOLERANCE) {
              score++;
            }
          }
          if (score > bestScore || score == bestScore && period > bestPeriod) {
            bestScore = score;
            bestPeriod = period;
            bestPhase = phase[0];
          }
        }
      }
    }
    if (bestScore < 2) {
      onsets.forEach(onset -> beats.add(onset[0]));
      return beats;
    }
    for (double time = bestPhase - Math.floor(bestPhase / bestPeriod) * bestPeriod; time < duration; time += bestPeriod) {
      double beat = time;
      for (final double[] onset : onsets) {
        if (Math.abs(onset[0] - time) <= BEAT_TOLERANCE) {
          beat = onset[0];
        }
      }
      if (beats.isEmpty() || beat > beats.getLast()) {
        beats.add(beat);
      }
    }
    return beats;
  }
}
