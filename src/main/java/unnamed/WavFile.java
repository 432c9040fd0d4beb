/*
 * Opens a WAV file by loading all its bytes and walking its RIFF chunks for the format and the
 * data, then serves samples from memory through a read cursor. Creating a file writes a 44-byte
 * header up front, and writeFrame appends frames in order; close sets the length to the size the
 * header declared. An instance is either for reading or for writing: opened ones have no output
 * file, and created ones no data buffer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A PCM WAV file (16, 24 or 32 bit integers) read whole, or written frame by frame. Samples are
 * doubles from -1 to 1, one per channel in a frame.
 */
public final class WavFile implements AutoCloseable {
    private final int numChannels;
    private final int sampleRate;
    private final int bitsPerSample;
    private final long numFrames;
    private final ByteBuffer data;
    private final RandomAccessFile out;
    /**
     * Both counters are cursors that only move forward, so frames are written and read strictly in
     * order.
     */
    private long framesWritten;
    private long framesRead;

    private WavFile(int numChannels, int sampleRate, int bitsPerSample, long numFrames, ByteBuffer data, RandomAccessFile out) {
        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.numFrames = numFrames;
        this.data = data;
        this.out = out;
    }

    public static WavFile open(File file) throws IOException, WavException {
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Checks the 12-byte RIFF header, with RIFF at offset 0 and WAVE at offset 8; chunks start
        // at offset 12.
        if (bytes.limit() < 12 || !"RIFF".equals(id(bytes, 0)) || !"WAVE".equals(id(bytes, 8)))
            throw new WavException(file + " is no WAV file");
        int channels = 0, rate = 0, bits = 0;
        // Each chunk is a 4-byte id and a 4-byte little-endian size, then its body; the loop stops
        // when fewer than 8 header bytes remain.
        for (int at = 12; at + 8 <= bytes.limit(); ) {
            int size = bytes.getInt(at + 4);
            switch (id(bytes, at)) {
                case "fmt " -> {
                    if (bytes.getShort(at + 8) != 1)
                        throw new WavException(file + " is not PCM");
                    channels = bytes.getShort(at + 10);
                    rate = bytes.getInt(at + 12);
                    bits = bytes.getShort(at + 22);
                }
                case "data" -> {
                    // A fmt chunk must come before the data chunk, since channels stay 0
                    // otherwise.
                    if (channels <= 0 || (bits != 16 && bits != 24 && bits != 32))
                        throw new WavException(file + " has no PCM format of 16, 24 or 32 bits before its data");
                    // Clamps the data size to the bytes actually present, so a truncated file
                    // still opens. For example, stereo 16-bit audio with 1000 bytes present gives
                    // 1000 / 4 = 250 frames.
                    ByteBuffer data = bytes.slice(at + 8, Math.min(size, bytes.limit() - at - 8)).order(ByteOrder.LITTLE_ENDIAN);
                    return new WavFile(channels, rate, bits, data.limit() / (channels * bits / 8), data, null);
                }
                default -> {
                }
            }
            // An odd-sized chunk is followed by one pad byte, so a chunk of size 5 advances 8 + 5
            // + 1 = 14 bytes.
            at += 8 + size + (size & 1);
        }
        throw new WavException(file + " has no data");
    }

    /** A new file of numFrames frames; its header is written now, its frames by writeFrame. */
    public static WavFile create(File file, int numChannels, long numFrames, int bitsPerSample, int sampleRate) throws IOException {
        // Opens or creates the file and truncates it, so any earlier content is dropped.
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        // For example, 2 channels at 16 bits give blockAlign 4; at 48000 Hz the byte rate is
        // 192000, and 1000 frames need 4000 data bytes.
        int blockAlign = numChannels * bitsPerSample / 8;
        long dataSize = numFrames * blockAlign;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize)).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) numChannels).putInt(sampleRate).putInt(sampleRate * blockAlign)
                .putShort((short) blockAlign).putShort((short) bitsPerSample).put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
        out.write(header.array());
        return new WavFile(numChannels, sampleRate, bitsPerSample, numFrames, null, out);
    }

    private static String id(ByteBuffer bytes, int at) {
        byte[] id = new byte[4];
        bytes.get(at, id);
        return new String(id, StandardCharsets.US_ASCII);
    }

    public long getNumFrames() {
        return numFrames;
    }

    public int getNumChannels() {
        return numChannels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** The sample of the channel at the frame, from a file that was opened. */
    double sample(long frame, int channel) {
        int bytesPerSample = bitsPerSample / 8;
        // Samples are interleaved, so in stereo 16-bit audio channel 1 of frame 10 sits at (10 * 2
        // + 1) * 2 = 42.
        int at = (int) ((frame * numChannels + channel) * bytesPerSample);
        return switch (bitsPerSample) {
            case 16 -> data.getShort(at) / 32768.0;
            // The low two bytes are masked as unsigned while the top byte keeps its sign, so the
            // value is sign-extended: bytes 00 00 80 give -8388608, read as -1.
            case 24 -> ((data.get(at) & 0xff) | (data.get(at + 1) & 0xff) << 8 | data.get(at + 2) << 16) / 8388608.0;
            default -> data.getInt(at) / 2147483648.0;
        };
    }

    /**
     * Reads up to frames frames of an opened file, from where the last read ended, into buffer
     * (interleaved, one float per channel); the frames read, 0 at the end.
     */
    public int readFrames(float[] buffer, int frames) {
        int read = (int) Math.min(frames, numFrames - framesRead);
        for (int i = 0; i < read; i++, framesRead++)
            for (int channel = 0; channel < numChannels; channel++)
                buffer[i * numChannels + channel] = (float) sample(framesRead, channel);
        return read;
    }

    /** Writes the next frame of a created file, clipping each sample to -1..1. */
    void writeFrame(double[] samples) throws IOException, WavException {
        if (framesWritten >= numFrames)
            throw new WavException("more than " + numFrames + " frames written");
        int bytesPerSample = bitsPerSample / 8;
        ByteBuffer frame = ByteBuffer.allocate(numChannels * bytesPerSample).order(ByteOrder.LITTLE_ENDIAN);
        // This is the largest positive value, 32767 for 16 bits, so 1.0 writes 32767 and -1.0
        // writes -32767.
        long full = (1L << (bitsPerSample - 1)) - 1;
        for (int channel = 0; channel < numChannels; channel++) {
            long value = Math.round(Math.max(-1, Math.min(1, samples[channel])) * full);
            // Writes the low byte first, so -32767 (0x8001) becomes the bytes 01 80.
            for (int b = 0; b < bytesPerSample; b++)
                frame.put((byte) (value >> (8 * b)));
        }
        out.write(frame.array());
        framesWritten++;
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            // frames not written are silence
            out.setLength(44 + numFrames * numChannels * (bitsPerSample / 8));
            out.close();
        }
    }
}
