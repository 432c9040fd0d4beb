/*
 * Holds what a sampler plays as a list of at most one child, which only replace changes. replace
 * records the old list for undo under SAMPLE, hands the old child to the document as deleted,
 * adopts the new one and tells listeners. Loading, clearing, converting and dropping clips all end
 * in replace inside Document.performAction, and undo comes back through restoreSamples. The
 * requested analysis flags live here and are copied into each SampleResource when it is made, so
 * they apply only to samples loaded after the request.
 */
package unnamed;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A sampler's resource component: what it plays (a sample, a sliced sample or a multisample), or
 * nothing; loading another replaces it (undoable). It keeps the select fade of a sliced sample and
 * the analyses asked for each sample loaded, each undoable. Listeners hear each new sample (or none)
 * as a {@link ValueChange}.
 */
public final class SamplerSource extends ModelRef implements SampleComponent, SampleHolder, SamplerDeviceComponent,
        SamplerResourceComponent {
    /**
     * The getter snapshots the list with List.copyOf, so later edits don't change a recorded
     * value. The setter restores through restoreSamples, so listeners hear the undo.
     */
    static final PropertyDescriptor SAMPLE = new PropertyDescriptor("sample",
            o -> List.copyOf(((SamplerSource) o).samples),
            (o, v) -> ((SamplerSource) o).restoreSamples((List<?>) v));
    static final PropertyDescriptor SELECT_FADE = new PropertyDescriptor("select_fade",
            o -> ((SamplerSource) o).selectFade, (o, v) -> ((SamplerSource) o).selectFade = (Boolean) v);
    static final PropertyDescriptor ROOT_KEY = new PropertyDescriptor("root_key",
            o -> ((SamplerSource) o).rootKey, (o, v) -> ((SamplerSource) o).rootKey = (Boolean) v);
    static final PropertyDescriptor AMPLITUDE_ENVELOPE = new PropertyDescriptor("amplitude_envelope",
            o -> ((SamplerSource) o).amplitudeEnvelope, (o, v) -> ((SamplerSource) o).amplitudeEnvelope = (Boolean) v);
    static final PropertyDescriptor TONE_ANALYSIS = new PropertyDescriptor("tone_analysis",
            o -> ((SamplerSource) o).toneAnalysis, (o, v) -> ((SamplerSource) o).toneAnalysis = (Boolean) v);

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SamplerSource", 11) {
        {
            // Lists samples as this node's children.
            addContext(new ChildListContext(node -> ((SamplerSource) node).samples));
        }
    };

    /** What the component plays, as a list of at most one. */
    private final List<ModelRef> samples = new ArrayList<>();
    private static final LogCategory LOG = new LogCategory("sampler");

    private final ListenerList listeners = new ListenerList();
    private boolean selectFade;
    private boolean rootKey;
    private boolean amplitudeEnvelope;
    private boolean toneAnalysis;

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The sample played, or null when the component plays none or plays it sliced or as a multisample. */
    public SampleResource getSample() {
        return getResource() instanceof SampleResource sample ? sample : null;
    }

    @Override
    public SampleSource getResource() {
        return samples.isEmpty() ? null : (SampleSource) samples.get(0);
    }

    @Override
    public Object getContent() {
        return getResource();
    }

    @Override
    public Document getDocument() {
        return ancestor(Document.class);
    }

    @Override
    public int getZoneCount() {
        // Zero when empty; otherwise the resource's own count, which is 1 for a SampleResource.
        return samples.isEmpty() ? 0 : getResource().getZoneCount();
    }

    @Override
    public SampleSource getSampleSource() {
        return getResource();
    }

    /**
     * Bounces the clip's range of the project in the audio engine into a new file, which becomes
     * the sample at once (recording until the bounce has written it); the project must be active in
     * the engine.
     */
    @Override
    public void dropClip(ClipContent clip, AsyncTaskCompletedListener listener) {
        Document document = ancestor(Document.class);
        // Fails through the listener, rather than by throwing, when there is no ancestor Document
        // or it has no engine route.
        if (document == null || document.engineRoute() == null) {
            listener.onError(new IllegalStateException("the project is not active in the audio engine"));
            return;
        }
        try {
            AudioFile sample = AudioFile.recording(Application.get().engine().newTake(document.name() + " - bounce"));
            // Bounces the range from clip.time() to clip.time() plus the clip's length, through
            // the mixer's target, into the new take's file.
            BounceTask bounce = new ArrangerBounceRequest(document, clip.time(), BeatTime.of(clip.time() + clip.getLength()),
                    document.getMixer().getTarget(), sample.getFile()).start();
            // Runs when the bounce ends, and only then is the recording finished. A failure here
            // is only logged, because the listener has already been told the drop completed.
            bounce.whenDone(() -> {
                try {
                    sample.getRecording().finish();
                } catch (IOException e) {
                    LOG.warning("the bounced sample " + sample.getFile() + " cannot be read: " + e.getMessage());
                }
            });
            // The file becomes the sample and the listener completes at once, while the bounce may
            // still be writing. select is false, so the selection is left alone.
            setSample(sample, false);
            listener.taskCompleted();
        } catch (IOException e) {
            // If creating the take or starting the bounce fails, the failure goes to the listener
            // and the sample is not replaced.
            listener.onError(e);
        }
    }

    /** Loads the file as the sample, as one undoable change; with select it becomes the document's selection. */
    public void setSample(AudioFile file, boolean select) {
        Document.performAction(this, "Load Sample", () -> {
            // Takes the analysis flags as they are requested now; requests made later don't reach
            // this sample.
            final SampleResource sample = new SampleResource(file, rootKey, amplitudeEnvelope, toneAnalysis);
            replace(sample);
            final Document document = getDocument();
            // Without a document the sample is loaded but not selected.
            if (select && document != null) {
                document.selectionItems().clear();
                document.selectionItems().add(sample);
            }
        });
    }

    /** Same as setSample. */
    @Override
    public void load(AudioFile file, boolean select) {
        setSample(file, select);
    }

    /** Plays source (a multisample file as a multisample of its zones), as one undoable change. */
    @Override
    public void setSource(SampleSource source) {
        // Any other source must itself be a ModelRef, because it is adopted as the child.
        Document.performAction(this, "Load Sample", () -> replace(source instanceof MultisampleFile file
                ? new Multisample(file.getZones()) : (ModelRef) source));
    }

    @Override
    public void clear() {
        // Replacing with null empties the list and fires null as the new sample to listeners.
        Document.performAction(this, "Clear Sample", () -> replace(null));
    }

    @Override
    public void convertToSliced() {
        ((SampleResource) getResource()).convert(true);
    }

    /**
     * The audio engine holds the sample data a sampler plays; no engine runs here (see
     * unnamed.AudioEngine), so there is none to let go of.
     */
    @Override
    public void releaseSamples() {
    }

    @Override
    public <T> T findComponent(Class<T> type) {
        // Searches from the parent, so components beside this one are found too. The first match
        // wins, and null means there is none.
        final List<T> found = NodeFinder.findAll(getParent(), type, null);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public boolean isSelectFade() {
        return selectFade;
    }

    @Override
    public void setSelectFade(boolean selectFade) {
        // Recorded without an action of its own, so it joins whatever action is running; a sliced
        // resource gets the same fade.
        recordChange(SELECT_FADE, this, selectFade);
        this.selectFade = selectFade;
        if (getResource() instanceof SlicedSample sliced)
            sliced.setSelectFade(selectFade);
    }

    @Override
    public void requestRootKey(boolean request) {
        recordChange(ROOT_KEY, this, request);
        // Affects only samples loaded later; the current SampleResource keeps its flags.
        rootKey = request;
    }

    @Override
    public void requestAmplitudeEnvelope(boolean request) {
        recordChange(AMPLITUDE_ENVELOPE, this, request);
        amplitudeEnvelope = request;
    }

    @Override
    public void requestToneAnalysis(boolean request) {
        recordChange(TONE_ANALYSIS, this, request);
        toneAnalysis = request;
    }

    /** Plays a copy of what other plays, with its select fade and requested analyses. */
    public void copyFrom(SamplerSource other) {
        // The flags are copied without recording a change. When other plays nothing, this
        // component keeps what it already plays.
        selectFade = other.selectFade;
        rootKey = other.rootKey;
        amplitudeEnvelope = other.amplitudeEnvelope;
        toneAnalysis = other.toneAnalysis;
        if (other.getResource() != null)
            replace((ModelRef) other.getResource().copy());
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private void restoreSamples(List<?> wanted) {
        // Captured before the restore so listeners get both the old and the restored sample.
        final SampleResource old = getSample();
        Document.restoreChildren(this, "sample", samples, wanted);
        listeners.fireValueChanged(this, getSample(), old);
    }

    /** Plays resource, or nothing for null, recorded for undo. */
    void replace(ModelRef resource) {
        final SampleResource previous = getSample();
        // Records the list change for undo before the list itself is edited below.
        recordListChange(SAMPLE, samples, list -> {
            list.clear();
            if (resource != null)
                list.add(resource);
        });
        // Old children go to Document.keepDeleted before the list is cleared, because after the
        // clear they can no longer be reached.
        for (ModelRef old : samples)
            Document.keepDeleted(this, old);
        samples.clear();
        if (resource != null) {
            samples.add(resource);
            Document.adopt(this, "sample", resource);
        }
        // Only SampleResource values are passed. For example, replacing a sample with a sliced
        // sample fires null as the new value and the old sample as the previous one.
        listeners.fireValueChanged(this, getSample(), previous);
    }
}
