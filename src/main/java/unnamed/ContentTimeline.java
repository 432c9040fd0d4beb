/*
 * Holds one onset timeline for a clip source and fills it from background detection. analyze
 * checks that detection is enabled and the file exists on disk, then asks the application's
 * analysis cache for onsets. The result comes back on the event loop, where beats maps each onset
 * through the source's warp map before the timeline is filled.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.app.StudioApp;

/** What an audio event knows of its audio file's content: its onsets, found by detection. */
public final class ContentTimeline {
    private final ClipSource2 source;
    private final OnsetTimeline onsets = new OnsetTimeline();

    ContentTimeline(ClipSource2 source) {
        this.source = source;
    }

    public OnsetTimeline getOnsets() {
        return onsets;
    }

    /**
     * Detects the file's onsets in the background, through the program's analysis cache, and puts
     * them in on the event thread, unless the onset timeline no longer takes detection's onsets.
     * A file that is not on disk (offline) has none to detect.
     */
    public void analyze() {
        // The null check comes first, so a source with no file returns before getFile().getFile()
        // is reached.
        if (!onsets.isAnalysisEnabled() || source.getFile() == null || !source.getFile().getFile().isFile())
            return;
        final StudioApp app = StudioApp.instance();
        try {
            app.getAnalysisCache().open(new FileHandle(source.getFile().getFile())).analyzeOnsets(app)
                .thenAccept(found -> Localizer.eventLoop().asyncExec(() -> onsets.fill(beats((Onsets) found))));
        } catch (IOException e) {
            // An IOException from opening the file becomes an unchecked IllegalStateException that
            // names the file's path.
            throw new IllegalStateException("Cannot analyse " + source.getFile().getPath(), e);
        }
    }

    /** The onsets' times, in seconds of the file, as beats from the event's start. */
    private List<Double> beats(Onsets found) {
        final List<Double> beats = new ArrayList<>();
        // An onset is added only while the source has a warp map, so a source without one fills
        // the timeline with an empty list.
        for (int i = 0; i < found.getCount(); i++)
            if (source.warpMap() != null)
                beats.add(source.warpMap().getPosition(found.getOnset(i)));
        return beats;
    }
}
