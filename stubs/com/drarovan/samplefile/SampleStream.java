// Stand-in for the native sample decoder library's sample stream, which can't be had here. It
// decodes through javax.sound.sampled (WAV, AIFF, AU), from the descriptor's byte offset on.
package com.drarovan.samplefile;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/** Reads an audio file's frames as interleaved floats from -1 to 1, from any frame on. */
public final class SampleStream implements Closeable {
  private final AudioFileDescriptor descriptor;
  private AudioInputStream in;
  private long position;

  private SampleStream(final AudioFileDescriptor descriptor) throws IOException {
    this.descriptor = descriptor;
    this.in = openDecoded(descriptor);
  }

  public static SampleStream open(final AudioFileDescriptor descriptor) throws IOException {
    return new SampleStream(descriptor);
  }

  private static AudioInputStream openDecoded(final AudioFileDescriptor descriptor) throws IOException {
    final InputStream file = new FileInputStream(descriptor.getFile());
    try {
      file.skipNBytes(descriptor.getOffset());
      final AudioInputStream source = AudioSystem.getAudioInputStream(new BufferedInputStream(file));
      final AudioFormat format = source.getFormat();
      final AudioFormat floats = new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, format.getSampleRate(), 32,
        format.getChannels(), 4 * format.getChannels(), format.getSampleRate(), false);
      return AudioSystem.getAudioInputStream(floats, source);
    } catch (final UnsupportedAudioFileException | IllegalArgumentException e) {
      file.close();
      throw new IOException("Cannot decode " + descriptor.getFile() + ": " + e.getMessage(), e);
    } catch (final IOException e) {
      file.close();
      throw e;
    }
  }

  public int getChannelCount() {
    return in.getFormat().getChannels();
  }

  public float getSampleRate() {
    return in.getFormat().getSampleRate();
  }

  /** Makes the next read start at the given frame. */
  public void seek(final long frame) throws IOException {
    if (frame < position) {
      in.close();
      in = openDecoded(descriptor);
      position = 0;
    }
    final long frameSize = in.getFormat().getFrameSize();
    while (position < frame) {
      final long skipped = in.skip((frame - position) * frameSize) / frameSize;
      if (skipped <= 0) {
        break;
      }
      position += skipped;
    }
  }

  /**
   * Reads up to frames frames into out from index offset on. Returns the number of frames read,
   * fewer only at the end of the audio, where it returns 0.
   */
  public int read(final float[] out, final int offset, final int frames) throws IOException {
    final int channels = getChannelCount();
    final byte[] bytes = in.readNBytes(frames * channels * 4);
    final int read = bytes.length / (channels * 4);
    final ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < read * channels; i++) {
      out[offset + i] = buffer.getFloat();
    }
    position += read;
    return read;
  }

  @Override
  public void close() throws IOException {
    in.close();
  }
}
