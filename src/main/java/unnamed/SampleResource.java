/*
 * Wraps one AudioFile as the resource of a SamplerSource. The analysis flags are fixed when it is
 * made, while the loop mode changes through an undoable action recorded under LOOP_MODE. convert
 * and copy hand the parent a new resource, and the zone count and index are fixed at one and zero.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * A sample a sampler plays: the file it was loaded from, shown by its name, how it loops (undoable)
 * and the analyses its sampler asked for it.
 */
public final class SampleResource extends ModelRef implements SampleSource, SampleAnalysis, SampleItem {
    /**
     * Undo sets the loop mode back through setLoopMode, so a restore also runs as an action.
     */
    static final PropertyDescriptor LOOP_MODE = new PropertyDescriptor("loop_mode",
            o -> ((SampleResource) o).loopMode, (o, v) -> ((SampleResource) o).setLoopMode((LoopMode) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SampleResource", 10) {
        {
            // Read-only, since the parameter has no setter; its value is the file's name.
            addAttribute(new StringParameter("name", o -> ((SampleResource) o).name(), null));
        }
    };

    private final AudioFile file;
    private LoopMode loopMode = LoopMode.OFF;
    /**
     * Copied from the parent's requests when the sample is loaded; later requests don't change
     * them.
     */
    private final boolean rootKey;
    private final boolean amplitudeEnvelope;
    private final boolean toneAnalysis;

    public SampleResource(AudioFile file) {
        this(file, false, false, false);
    }

    SampleResource(AudioFile file, boolean rootKey, boolean amplitudeEnvelope, boolean toneAnalysis) {
        this.file = file;
        this.rootKey = rootKey;
        this.amplitudeEnvelope = amplitudeEnvelope;
        this.toneAnalysis = toneAnalysis;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public String name() {
        return file.getFile().getName();
    }

    public AudioFile getFile() {
        return file;
    }

    /** Same as getFile. */
    public AudioFile getFileRef() {
        return file;
    }

    public LoopMode getLoopMode() {
        return loopMode;
    }

    /** Sets the loop mode, as one undoable change even outside an action. */
    public void setLoopMode(LoopMode loopMode) {
        Document.performAction(this, "Set Loop Mode", () -> {
            // The change is recorded before the field is assigned, while the field still holds the
            // old mode.
            recordChange(LOOP_MODE, this, loopMode);
            this.loopMode = loopMode;
        });
    }

    /**
     * Makes the sampler play the sample as slices cut at its onsets (sliced), or as a multisample of
     * one zone over all keys, as one undoable change.
     */
    public void convert(boolean sliced) {
        // The parent must be a SamplerSource. It is read before the action, and replace swaps this
        // resource out of it.
        final SamplerSource component = (SamplerSource) getParent();
        Document.performAction(this, sliced ? "Slice Sample" : "Convert to Multisample", () -> component.replace(
                sliced ? SlicedSample.at(file) : new Multisample(List.of(new Zone(file.getFile(), 0, 127, 60)))));
    }

    @Override
    public int getZoneCount() {
        return 1;
    }

    @Override
    public SampleSource copy() {
        // The copy shares the same AudioFile and keeps the flags and the loop mode.
        final SampleResource copy = new SampleResource(file, rootKey, amplitudeEnvelope, toneAnalysis);
        copy.loopMode = loopMode;
        return copy;
    }

    @Override
    public boolean hasRootKey() {
        return rootKey;
    }

    @Override
    public boolean hasAmplitudeEnvelope() {
        return amplitudeEnvelope;
    }

    @Override
    public boolean hasAnalysisAt(int index) {
        // True only when tone analysis was requested and index is 0, the index of the one sample.
        return toneAnalysis && index == getIndex();
    }

    /** A sampler plays one sample, at index 0. */
    @Override
    public int getIndex() {
        return 0;
    }
}
