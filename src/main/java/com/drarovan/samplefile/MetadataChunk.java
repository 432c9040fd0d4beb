/*
 * Reads and writes the program's warp chunk. SampleFile passes the constructor a little-endian
 * slice of the chunk's body, which is parsed into WarpMarkers. The static append builds a whole
 * chunk and writes it at the end of an existing WAV file, then rewrites the RIFF size so that
 * readers see the new chunk.
 */
package com.drarovan.samplefile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's own chunk of a WAV file (id "warp"): the file's warp markers, as a little-endian
 * count followed by each marker's beat and time in seconds (doubles).
 */
public final class MetadataChunk {
    static final String ID = "warp";
    private final WarpMarkers warpMarkers;

    MetadataChunk(ByteBuffer body) {
        // The body must be little-endian; its first four bytes are the marker count, and 16 bytes
        // per marker must follow.
        int count = body.getInt();
        List<WarpMarker> markers = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
            markers.add(new WarpMarker(body.getDouble(), body.getDouble()));
        warpMarkers = new WarpMarkers(markers);
    }

    public WarpMarkers getWarpMarkers() {
        return warpMarkers;
    }

    /** Appends the chunk holding the markers to the WAV file, and counts it in the file's RIFF size. */
    public static void append(File wav, WarpMarkers markers) throws IOException {
        // 8 bytes of id and size, 4 of count, then 16 per marker; for example, 3 markers make 60
        // bytes.
        ByteBuffer chunk = ByteBuffer.allocate(12 + 16 * markers.size()).order(ByteOrder.LITTLE_ENDIAN);
        // The size field counts only what follows it: the count plus the markers, e.g. 4 + 48 =
        // 52.
        chunk.put(ID.getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(4 + 16 * markers.size()).putInt(markers.size());
        for (int i = 0; i < markers.size(); i++)
            chunk.putDouble(markers.get(i).getBeatTime()).putDouble(markers.get(i).getSampleTime());
        try (RandomAccessFile file = new RandomAccessFile(wav, "rw")) {
            // Chunks start on even offsets, so after an odd-length file the chunk goes one byte
            // further: a 1001-byte file is written from 1002.
            long end = file.length() + (file.length() & 1);
            file.seek(end);
            file.write(chunk.array());
            file.seek(4);
            // The RIFF size at offset 4 counts everything after the first 8 bytes: 60 bytes
            // written at 1002 give 1002 + 60 - 8 = 1054.
            file.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) (end + chunk.capacity() - 8)).array());
        }
    }
}
