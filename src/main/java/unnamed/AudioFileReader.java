/*
 * Opens an audio file through Java Sound and converts it to 32-bit little-endian float PCM at the
 * file's own sample rate and channel count. Frames are handed out as interleaved floats. read
 * works only after open has succeeded, and close releases the stream.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/** Reads the frames of an audio file (WAV, AIFF, AU) as floats in -1..1, interleaved by channel. */
public final class AudioFileReader implements AutoCloseable {
    private final AudioInputStream in;
    private final int channels;

    private AudioFileReader(AudioInputStream in) {
        this.in = in;
        this.channels = in.getFormat().getChannels();
    }

    public static AudioFileReader open(File file) throws IOException, AudioFileFormatException {
        try {
            AudioInputStream source = AudioSystem.getAudioInputStream(file);
            // The frame size is 4 bytes per channel and the frame rate equals the sample rate, so
            // one frame holds one float per channel. For example, stereo at 44100 Hz gives 8-byte
            // frames.
            AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, source.getFormat().getSampleRate(), 32,
                    source.getFormat().getChannels(), 4 * source.getFormat().getChannels(),
                    source.getFormat().getSampleRate(), false);
            return new AudioFileReader(AudioSystem.getAudioInputStream(pcm, source));
        } catch (UnsupportedAudioFileException | IllegalArgumentException e) {
            throw new AudioFileFormatException(file + " is not audio that can be read", e);
        }
    }

    public int getChannelCount() {
        return channels;
    }

    /** Reads up to frames frames into buffer; the number read, 0 at the end. */
    public int read(float[] buffer, int frames) throws IOException {
        // buffer must hold at least frames * channels floats.
        byte[] bytes = new byte[frames * channels * 4];
        // readNBytes blocks until the request is filled or the stream ends, so a short count
        // happens only at the end.
        int read = in.readNBytes(bytes, 0, bytes.length);
        java.nio.ByteBuffer.wrap(bytes, 0, read).order(java.nio.ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
                .get(buffer, 0, read / 4);
        // Returns whole frames only. For example, 2 channels and 800 bytes read give 100 frames.
        return read / (channels * 4);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
