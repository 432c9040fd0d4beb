/*
 * Opens the data source's file as a SampleFile and keeps its length and the warp markers that map
 * it onto the timeline. The getters return the values of the last load, and zero and null before
 * any load.
 */
package unnamed;

import com.drarovan.base.io.FileDataSource;
import com.drarovan.samplefile.MetadataChunk;
import com.drarovan.samplefile.SampleFile;
import com.drarovan.samplefile.WarpMarker;
import com.drarovan.samplefile.WarpMarkers;

import java.io.IOException;
import java.util.List;

/** Loads an audio file for a clip: its length and the warp markers that place it on the timeline. */
public final class SampleLoader {
    private final FileDataSource source;
    private double duration;
    private WarpMarkers warpMarkers;

    public SampleLoader(FileDataSource source) {
        this.source = source;
    }

    /**
     * Reads the file. Its warp markers are those it carries; a file with none is warped from its
     * start to its end at tempo. The settings, the flags and the tempo range and beat grid of a tempo
     * guess are the engine's analysis, which this build does not have.
     */
    public void load(double tempo, WarpSettings settings, boolean analyse, boolean detectTempo, boolean keepMarkers,
            boolean stretch, float minimumTempo, float maximumTempo, double grid) throws IOException {
        SampleFile file = SampleFile.open(FileEntry.forFile(source.getFile()));
        duration = file.getDuration();
        MetadataChunk metadata = file.getMetadata();
        // Without metadata two markers are made: the start, and an end that pairs
        // duration·tempo/60 (the file's length in beats at tempo) with its length in seconds. For
        // example, 4 s at 120 gives 8.
        warpMarkers = metadata != null ? metadata.getWarpMarkers()
                : new WarpMarkers(List.of(new WarpMarker(0.0, 0.0), new WarpMarker(duration * tempo / 60.0, duration)));
    }

    /** The file's length in seconds. */
    public double getDuration() {
        return duration;
    }

    public WarpMarkers getWarpMarkers() {
        return warpMarkers;
    }
}
