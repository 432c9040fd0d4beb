/*
 * Finds the silence a gapless decoder drops at an audio file's start. forFile skips any ID3v2 tag
 * and passes up to 4096 bytes to fromFirstFrame. That method takes the first MPEG layer III frame
 * header, then needs a Xing or Info header after its side information and a LAME, Lavc or Lavf tag
 * after that. Any miss or read failure gives the shared NONE offset.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The silence at the start of an audio file that a gapless decoder drops: for an MP3 file with a
 * LAME tag, the encoder delay it records plus the decoder delay of 529 samples; none for any other
 * file.
 */
public final class FileSilenceOffset {
  private static final int DECODER_DELAY = 529;
  /**
   * Indexed by the header's two version bits, then its two sample-rate bits; row 1 is null, as
   * fromFirstFrame skips version bits 01 and rate bits 11 before the lookup.
   */
  private static final int[][] SAMPLE_RATES = {
      {11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};
  private static final FileSilenceOffset NONE = new FileSilenceOffset(0, 0);

  private final int silenceInSamples;
  private final int sampleRate;

  private FileSilenceOffset(final int silenceInSamples, final int sampleRate) {
    this.silenceInSamples = silenceInSamples;
    this.sampleRate = sampleRate;
  }

  /** A file that can't be read, or holds no LAME tag, has no offset. */
  public static FileSilenceOffset forFile(final File file) {
    try (InputStream in = new FileInputStream(file)) {
      final byte[] head = in.readNBytes(10);
      // An ID3v2 tag before the first frame: 10 header bytes, a syncsafe size and maybe a footer.
      if (head.length == 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
        // For example, size bytes 00 00 02 01 give 2 << 7 | 1 = 257 bytes to skip.
        final long size = (head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | head[9] & 0x7F;
        // skipNBytes throws EOFException, an IOException, when the file ends first, so a truncated
        // tag gives NONE.
        in.skipNBytes(size + ((head[5] & 0x10) != 0 ? 10 : 0));
        return fromFirstFrame(in.readNBytes(4096));
      }
      final byte[] rest = in.readNBytes(4096);
      final byte[] start = new byte[head.length + rest.length];
      System.arraycopy(head, 0, start, 0, head.length);
      System.arraycopy(rest, 0, start, head.length, rest.length);
      return fromFirstFrame(start);
    } catch (IOException e) {
      return NONE;
    }
  }

  private static FileSilenceOffset fromFirstFrame(final byte[] data) {
    // The scan moves one byte at a time and takes the first position that passes the header check;
    // if that frame lacks a Xing or Info header, the file gets NONE and no later frame is tried.
    for (int frame = 0; frame + 4 <= data.length; frame++) {
      final int version = data[frame + 1] >> 3 & 3;
      final int rateIndex = data[frame + 2] >> 2 & 3;
      // Frame sync, layer III, a known MPEG version and sample rate.
      if ((data[frame] & 0xFF) != 0xFF || (data[frame + 1] & 0xE0) != 0xE0 || (data[frame + 1] >> 1 & 3) != 1
          || version == 1 || rateIndex == 3)
        continue;
      final boolean mono = (data[frame + 3] >> 6 & 3) == 3;
      final int sideInfo = version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
      int tag = frame + 4 + sideInfo;
      if (!text(data, tag, "Xing") && !text(data, tag, "Info"))
        return NONE;
      final int flags = data[tag + 7] & 0xFF;
      // Skip the optional frame count, byte count, table of contents and quality fields.
      tag += 8 + ((flags & 1) != 0 ? 4 : 0) + ((flags & 2) != 0 ? 4 : 0) + ((flags & 4) != 0 ? 100 : 0)
          + ((flags & 8) != 0 ? 4 : 0);
      // The LAME tag: a 9-byte encoder name, then 12 bits of encoder delay at byte 21.
      if (tag + 24 > data.length || !text(data, tag, "LAME") && !text(data, tag, "Lavc") && !text(data, tag, "Lavf"))
        return NONE;
      // Bytes 0x24 and 0x00 give 576, so 1105 samples with the decoder delay, about 0.0251 seconds
      // at 44100 Hz.
      final int encoderDelay = (data[tag + 21] & 0xFF) << 4 | (data[tag + 22] & 0xFF) >> 4;
      return new FileSilenceOffset(encoderDelay + DECODER_DELAY, SAMPLE_RATES[version][rateIndex]);
    }
    return NONE;
  }

  private static boolean text(final byte[] data, final int at, final String expected) {
    if (at + expected.length() > data.length)
      return false;
    for (int i = 0; i < expected.length(); i++)
      if (data[at + i] != expected.charAt(i))
        return false;
    return true;
  }

  public double getOffsetInSeconds() {
    // Only NONE has a zero sample rate, since every table rate is positive, so this check keeps it
    // from dividing by zero.
    return sampleRate > 0 ? (double) silenceInSamples / sampleRate : 0.0;
  }

  @Override
  public String toString() {
    return sampleRate > 0 ? silenceInSamples + " samples of encoder and decoder delay at " + sampleRate + " Hz"
        : "no encoder delay";
  }
}
