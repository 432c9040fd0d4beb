/*
 * Builds a sliced sample from an audio file by blocking on its onset analysis and turning the
 * onsets into slice starts. Mode and select fade change only through their setters, which record
 * each change against the property descriptors before assigning. Together, mode and select fade
 * decide how many zones the sample reports. Copies share the file and the slice list.
 */
package unnamed;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.ramona.core.ModelRef;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A sample cut into slices at its onsets, each a zone played on its own key; in SELECT_KNOB mode the
 * slice a knob selects plays alone, unless select fade fades over all of them (undoable).
 */
public final class SlicedSample extends ModelRef implements SampleSource {
    /**
     * The setter lambda goes through setSelectFade, so a change made through the descriptor is
     * recorded too.
     */
    static final PropertyDescriptor SELECT_FADE = new PropertyDescriptor("select_fade",
            o -> ((SlicedSample) o).selectFade, (o, v) -> ((SlicedSample) o).setSelectFade((Boolean) v));
    static final PropertyDescriptor MODE = new PropertyDescriptor("mode",
            o -> ((SlicedSample) o).mode, (o, v) -> ((SlicedSample) o).setMode((SliceMode) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SlicedSample", 16);

    private final AudioFile file;
    /** Where each slice starts, in seconds of the file. */
    private final List<Double> slices;
    /** Null while each slice plays on its own key. */
    private SliceMode mode;
    private boolean selectFade;

    private SlicedSample(AudioFile file, List<Double> slices) {
        this.file = file;
        this.slices = slices;
    }

    /**
     * The file cut at the start and at each onset after it that the program's analysis finds; it
     * waits for the analysis, whose outcome is handed on at once on the analysing thread.
     */
    static SlicedSample at(AudioFile file) {
        final Onsets onsets;
        try {
            final ReaderContext atOnce = Runnable::run;
            // join blocks the calling thread until the analysis finishes; an IOException from
            // opening the file is rethrown unchecked.
            onsets = (Onsets) StudioApp.instance().getAnalysisCache().open(new FileHandle(file.getFile()))
                    .analyzeOnsets(atOnce).join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The start at 0.0 is always the first slice, and onsets at or below zero are skipped so
        // it is not added twice. Onsets 0.0, 1.2 and 3.5 give slices 0.0, 1.2 and 3.5, and no
        // onsets give the single slice 0.0.
        final List<Double> slices = new ArrayList<>(List.of(0.0));
        for (int i = 0; i < onsets.getCount(); i++)
            if (onsets.getOnset(i) > 0)
                slices.add(onsets.getOnset(i));
        return new SlicedSample(file, slices);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public List<Double> getSlices() {
        return slices;
    }

    public void setMode(SliceMode mode) {
        // The change is recorded while the field still holds the old mode.
        recordChange(MODE, this, mode);
        this.mode = mode;
    }

    public boolean isSelectFade() {
        return selectFade;
    }

    public void setSelectFade(boolean selectFade) {
        recordChange(SELECT_FADE, this, selectFade);
        this.selectFade = selectFade;
    }

    @Override
    public int getZoneCount() {
        // Only SELECT_KNOB without fade collapses to one zone: with three slices it gives 1, and
        // with fade on or a null mode it gives 3.
        return mode == SliceMode.SELECT_KNOB && !selectFade ? 1 : slices.size();
    }

    @Override
    public SampleSource copy() {
        // The copy shares the same slice list and sets its fields directly, so no change is
        // recorded for it.
        final SlicedSample copy = new SlicedSample(file, slices);
        copy.mode = mode;
        copy.selectFade = selectFade;
        return copy;
    }
}
