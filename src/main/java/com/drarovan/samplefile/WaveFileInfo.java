/*
 * Reads only the header through a DataInputStream, which reads big-endian, so each value is
 * byte-reversed into WAV's little-endian order. It walks the chunks and tracks the file offset,
 * takes format fields from "fmt ", and returns as soon as it reaches "data", giving that chunk's
 * body offset and size. The stream is closed either way; a stream that ends before "data" fails in
 * readFully with EOFException.
 */
package com.drarovan.samplefile;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The format of a WAV file and where its sample data lie, read from its RIFF header: the chunks
 * up to the data chunk.
 */
public final class WaveFileInfo {
    private int channelCount;
    private int sampleRate;
    private int bitDepth;
    private long dataOffset;
    private long dataSize;

    private WaveFileInfo() {
    }

    /** Reads the header of the WAV file in the stream, and closes it; a stream that is no WAV is refused. */
    public static WaveFileInfo read(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(stream)) {
            WaveFileInfo info = new WaveFileInfo();
            // Skips the RIFF size; fewer than 4 skipped bytes count as not a WAV file.
            if (!"RIFF".equals(tag(in)) || in.skipBytes(4) != 4 || !"WAVE".equals(tag(in)))
                throw new IOException("not a WAV file");
            long offset = 12;
            while (true) {
                String id = tag(in);
                // Read as unsigned, so sizes of 2 GiB and more stay positive.
                long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                // The offset now points at this chunk's body.
                offset += 8;
                if (id.equals("data")) {
                    info.dataOffset = offset;
                    info.dataSize = size;
                    return info;
                }
                if (id.equals("fmt ")) {
                    // Skips the format tag to reach the channel count.
                    in.skipBytes(2);
                    info.channelCount = Short.reverseBytes(in.readShort());
                    info.sampleRate = Integer.reverseBytes(in.readInt());
                    // Skips the byte rate (4) and block align (2) before bits per sample.
                    in.skipBytes(6);
                    info.bitDepth = Short.reverseBytes(in.readShort());
                    // 16 bytes of the body have been read; the rest and any pad byte are skipped,
                    // e.g. an 18-byte fmt skips 2.
                    in.skipBytes((int) size - 16 + (int) (size & 1));
                } else {
                    in.skipBytes((int) size + (int) (size & 1));
                }
                // A 16-byte fmt at 12 moves the offset from 20 to 36, so the usual data body
                // starts at 44.
                offset += size + (size & 1);
            }
        }
    }

    private static String tag(DataInputStream in) throws IOException {
        byte[] bytes = new byte[4];
        in.readFully(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.US_ASCII);
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    /** Where the sample data start, in bytes from the start of the file. */
    public long getDataOffset() {
        return dataOffset;
    }

    public long getDataSize() {
        return dataSize;
    }
}
