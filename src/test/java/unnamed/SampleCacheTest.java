/*
 * Checks that SampleCache reads a range of frames from a WAV file once and then serves the same
 * range from memory. A generated ramp file gives every frame a known value, and the opener counts
 * how often the file is opened. The second pass must give the same output without another open.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.samplefile.AudioFileDescriptor;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SampleCacheTest {
  @TempDir
  File dir;

  @Test
  void framesAcrossChunksAndPastTheEndComeFromTheFileThenFromTheCache() throws IOException {
    // 20000 stereo frames; frame i holds i / 32768 on the left and its negation on the right.
    final int frames = 20000;
    // Four bytes per frame: two little-endian 16-bit samples, the left one then the right.
    final byte[] pcm = new byte[frames * 4];
    for (int i = 0; i < frames; i++) {
      final short value = (short) i;
      final short negated = (short) -i;
      pcm[4 * i] = (byte) value;
      pcm[4 * i + 1] = (byte) (value >> 8);
      pcm[4 * i + 2] = (byte) negated;
      // i stays below 32768, so neither the value nor its negation wraps when cast to short.
      pcm[4 * i + 3] = (byte) (negated >> 8);
    }
    final File wav = new File(dir, "ramp.wav");
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(44100, 16, 2, true, false), frames),
      AudioFileFormat.Type.WAVE, wav);
    final AudioFileDescriptor descriptor = new AudioFileDescriptor(wav, 0, NativeAudioDecoderMethod.defaultMethod());
    final SampleCache cache = new SampleCache(1 << 20);
    final int[] opened = {0};
    // Counts opens, so the final assertion can tell a cache hit from a second read of the file.
    final SampleStreamOpener opener = () -> {
      opened[0]++;
      return SampleStream.open(descriptor);
    };

    for (int pass = 0; pass < 2; pass++) {
      final float[] out = new float[2 * 5000];
      // A marker in the last slot, which lies past the end of the file, shows whether those slots
      // are written.
      out[out.length - 1] = 7;
      // Asks for 5000 frames from frame 16000, but only 4000 exist before frame 20000, so the last
      // 1000 frames lie past the end.
      cache.readFrames(dir, descriptor, 2, 16000, 5000, out, opener);
      assertEquals(16000 / 32768f, out[0], 1e-4);
      // Output index 384 is file frame 16384; its right channel holds -16384, which scales to
      // -0.5.
      assertEquals(-16384 / 32768f, out[2 * 384 + 1], 1e-4);
      // Output index 3999 is file frame 19999, the last frame the file holds.
      assertEquals(19999 / 32768f, out[2 * 3999], 1e-4);
      assertEquals(7, out[out.length - 1], "frames past the end keep their value");
    }
    // Only the first pass opened the file; the second was served entirely from the cache.
    assertEquals(1, opened[0]);
  }
}
