/*
 * Keeps onset positions in a list, along with a flag that decides whether detection may still
 * replace them. User edits (add and clear) clear the flag first, so a later fill is ignored;
 * calling setAnalysisEnabled(true) lets detection fill the list again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The onsets of an audio event, in beats from its start. Detection fills the timeline until the
 * user edits it or turns its analysis off; from then on only the user changes it.
 */
public final class OnsetTimeline {
    private final List<Double> onsets = new ArrayList<>();
    private boolean analysisEnabled = true;

    /** Adds an onset at time, as the user does through element (null when through none). */
    public void add(double time, Element element) {
        analysisEnabled = false;
        onsets.add(time);
    }

    public int size() {
        return onsets.size();
    }

    /** Deletes all onsets, as the user does. */
    public void clear() {
        analysisEnabled = false;
        onsets.clear();
    }

    public void setAnalysisEnabled(boolean analysisEnabled) {
        this.analysisEnabled = analysisEnabled;
    }

    boolean isAnalysisEnabled() {
        return analysisEnabled;
    }

    /** Puts detection's onsets in, unless the user edited the timeline or turned its analysis off meanwhile. */
    void fill(List<Double> detected) {
        if (!analysisEnabled)
            return;
        // Detection replaces the whole list rather than merging into it: filling [0.5, 1.0] over
        // [2.0] leaves [0.5, 1.0].
        onsets.clear();
        onsets.addAll(detected);
    }
}
