/*
 * Reads the whole entry into memory and checks the RIFF and WAVE ids, then walks the chunks from
 * offset 12. It takes the format fields from the "fmt " chunk and the byte length from "data",
 * passes the warp chunk to MetadataChunk, and skips every other chunk. The getters report what was
 * read; a missing chunk leaves its fields at zero or null. All reads are little-endian, as WAV
 * requires.
 */
package com.drarovan.samplefile;

import com.drarovan.base.io.InvalidFormatException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import unnamed.FileEntry;

/** A WAV file as read from its chunks: its format, length and the program's metadata chunk. */
public final class SampleFile {
    private int channelCount;
    private int sampleRate;
    private int bitDepth;
    private long dataBytes;
    private MetadataChunk metadata;

    private SampleFile() {
    }

    /** Reads the file's chunks; throws InvalidFormatException when it is no WAV file. */
    public static SampleFile open(FileEntry entry) throws IOException {
        ByteBuffer bytes;
        try (InputStream in = entry.openInputStream()) {
            bytes = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
        }
        // The 12-byte RIFF header holds "RIFF", a size that is not checked, and "WAVE".
        if (bytes.limit() < 12 || !"RIFF".equals(id(bytes, 0)) || !"WAVE".equals(id(bytes, 8)))
            throw new InvalidFormatException(entry.getName() + " is no WAV file");
        SampleFile file = new SampleFile();
        // Stops once fewer than 8 bytes remain for a chunk header.
        for (int at = 12; at + 8 <= bytes.limit(); ) {
            String id = id(bytes, at);
            int size = bytes.getInt(at + 4);
            // A chunk whose declared size runs past the end is cut to the bytes present, so a
            // truncated data chunk counts only what the file holds.
            ByteBuffer body = bytes.slice(at + 8, Math.min(size, bytes.limit() - at - 8)).order(ByteOrder.LITTLE_ENDIAN);
            switch (id) {
                case "fmt " -> {
                    // Offsets within the format body: channel count at 2, sample rate at 4, bits
                    // per sample at 14.
                    file.channelCount = body.getShort(2);
                    file.sampleRate = body.getInt(4);
                    file.bitDepth = body.getShort(14);
                }
                case "data" -> file.dataBytes = body.limit();
                case MetadataChunk.ID -> file.metadata = new MetadataChunk(body);
                default -> {
                }
            }
            // Moves past the body and the pad byte after an odd size: a 9-byte chunk at 12 brings
            // the next chunk to 12 + 8 + 9 + 1 = 30.
            at += 8 + size + (size & 1);
        }
        return file;
    }

    private static String id(ByteBuffer bytes, int at) {
        byte[] id = new byte[4];
        bytes.get(at, id);
        return new String(id, StandardCharsets.US_ASCII);
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    /** The length in seconds. */
    public double getDuration() {
        // Integer division of bytes by bytes per frame gives frames, and dividing by the rate
        // gives seconds: 1,764,000 bytes of 16-bit stereo at 44100 Hz give 441,000 frames, or 10.0
        // s.
        return dataBytes / (channelCount * (bitDepth / 8)) / (double) sampleRate;
    }

    /** The program's metadata chunk, or null when the file has none. */
    public MetadataChunk getMetadata() {
        return metadata;
    }
}
