/*
 * Drives AnalysisCache end to end against the host executable named by
 * ResourceLocator.VAMP_HOST_SETTING. Each test writes a WAV file with clicks at known times, asks
 * the cache for onsets or beats through a Job that serves as its own context, and waits on the
 * returned future. Job counts onAnalysisStarted calls, which lets the tests tell a cache hit
 * (count unchanged) from a real run (count raised). Every test gets a fresh temp directory, so
 * cache files never carry over between tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AnalysisCacheTest {
  /**
   * Click times in seconds; all lie well inside the 3 s file, since the last click ends at sample
   * 99225 + 99 out of 132300.
   */
  static final double[] CLICKS = {0.5, 1.0, 1.5, 2.25};

  @TempDir
  File dir;

  @BeforeAll
  static void useStandInHost() {
    // This is set once before any test so that every cache created afterwards finds the host
    // executable.
    System.setProperty(ResourceLocator.VAMP_HOST_SETTING, new File("stubs/vamphost/drarovan-vamp-host").getAbsolutePath());
  }

  /** Writes 3 s of 16-bit mono audio at 44.1 kHz, silent but for a short click at each time. */
  public static File writeClicks(final File file, final double... times) throws IOException {
    final int rate = 44100;
    // Three seconds at 44100 frames, with 2 bytes per 16-bit mono frame, makes 264600 bytes of
    // zeros.
    final byte[] pcm = new byte[3 * rate * 2];
    for (final double time : times) {
      for (int k = 0; k < 100; k++) {
        // Each click takes 100 consecutive samples from its start; 0.5 s, for example, covers
        // samples 22050 to 22149.
        final int sample = (int) Math.round(time * rate) + k;
        // The sign alternates while the magnitude decays linearly, from 20000 at k = 0 to 200 at k
        // = 99, so the click is short and sharp.
        final short value = (short) ((k % 2 == 0 ? 1 : -1) * 20000 * (100 - k) / 100);
        // The low byte goes first to match the little-endian format (bigEndian false) declared
        // below.
        pcm[2 * sample] = (byte) value;
        pcm[2 * sample + 1] = (byte) (value >> 8);
      }
    }
    final AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
    // The length is given in frames, and a mono 16-bit frame is 2 bytes, hence pcm.length / 2.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2), AudioFileFormat.Type.WAVE, file);
    return file;
  }

  /** A job whose context runs finishing work at once, counting the analyses really run. */
  class Job implements AnalysisJob, AnalysisJob.Context {
    /**
     * The number of analyses actually started; a cache hit must leave it unchanged.
     */
    int started;

    public boolean isCancelled() {
      return false;
    }

    public Context getContext() {
      return this;
    }

    public ReaderContext getReaderContext() {
      // This reader context runs each task directly on the calling thread.
      return Runnable::run;
    }

    public boolean isDisposed() {
      return false;
    }

    public SampleStore getSampleStore() {
      // Every file maps to a descriptor at offset 0 using the default native decoder.
      return file -> new SampleDescriptor(file, 0, NativeAudioDecoderMethod.defaultMethod());
    }

    public Lock getLock() {
      return null;
    }

    public File getCacheDirectory() {
      // Cache files go under the per-test temp directory, so each test starts with an empty cache.
      return new File(dir, "cache");
    }

    public void onAnalysisStarted() {
      started++;
    }
  }

  /**
   * The count must match exactly, while each value may be off by 0.005 s, about 220 samples at
   * 44.1 kHz.
   */
  static void assertNear(final double[] expected, final int count, final java.util.function.IntToDoubleFunction actual) {
    assertEquals(expected.length, count);
    for (int i = 0; i < count; i++) {
      assertEquals(expected[i], actual.applyAsDouble(i), 0.005);
    }
  }

  @Test
  void onsetsAreComputedOnceThenReadFromTheCacheAndABrokenCacheFileIsRecomputed() throws Exception {
    final File wav = writeClicks(new File(dir, "clicks.wav"), CLICKS);
    final AnalysisCache cache = new AnalysisCache(OnsetFileLoader::load, "onsets", OutputFormat.String, Map.of("plugin", "onsets"));
    final Job job = new Job();

    final OnsetList first = (OnsetList) cache.analyze(job, wav, Map.of()).get(60, TimeUnit.SECONDS);
    assertNear(CLICKS, first.getCount(), first::getOnset);
    assertEquals(1, job.started);

    final OnsetList second = (OnsetList) cache.analyze(job, wav, Map.of()).get(60, TimeUnit.SECONDS);
    assertNear(CLICKS, second.getCount(), second::getOnset);
    assertEquals(1, job.started, "a cache hit runs no analysis");

    // This asks the cache where it stores the result for an empty parameter map, the same map the
    // analyze calls used.
    final File cacheFile = cache.cacheFile(job.getCacheDirectory(), Map.of());
    assertTrue(cacheFile.isFile());
    // A lone "0.5" has no strength after it, which OnsetFileLoader refuses, so the next call finds
    // an unreadable cache file and runs the analysis again.
    Files.writeString(cacheFile.toPath(), "0.5\n");
    final OnsetList third = (OnsetList) cache.analyze(job, wav, Map.of()).get(60, TimeUnit.SECONDS);
    assertNear(CLICKS, third.getCount(), third::getOnset);
    assertEquals(2, job.started);
  }

  @Test
  void beatsLieOnTheClickGrid() throws Exception {
    final File wav = writeClicks(new File(dir, "beats.wav"), 0.5, 1.0, 1.5, 2.0, 2.5);
    final AnalysisCache cache = new AnalysisCache(BeatFileLoader::load, "beats", OutputFormat.String, Map.of("plugin", "beats"));

    final BeatList beats = (BeatList) cache.analyze(new Job(), wav, Map.of()).get(60, TimeUnit.SECONDS);
    // The expected beats begin at 0.0, ahead of the first click at 0.5, and then follow the 0.5 s
    // grid.
    assertNear(new double[] {0.0, 0.5, 1.0, 1.5, 2.0, 2.5}, beats.getCount(), beats::getBeat);
  }

  @Test
  void aFailingHostGivesAnAnalysisExceptionWithItsMessage() throws Exception {
    final File wav = writeClicks(new File(dir, "clicks.wav"), CLICKS);
    // The cache's own settings name no plugin; the per-call map supplies "chords", and the host
    // rejects it.
    final AnalysisCache cache = new AnalysisCache(OnsetFileLoader::load, "onsets", OutputFormat.String, Map.of());

    final ExecutionException e = assertThrows(ExecutionException.class,
      () -> cache.analyze(new Job(), wav, Map.of("plugin", "chords")).get(60, TimeUnit.SECONDS));
    // The failure reaches the caller through the future, so it is wrapped in an ExecutionException
    // and the AnalysisException is its cause.
    assertInstanceOf(AnalysisException.class, e.getCause());
    assertTrue(e.getCause().getMessage().contains("unknown plugin chords"), e.getCause().getMessage());
  }
}
