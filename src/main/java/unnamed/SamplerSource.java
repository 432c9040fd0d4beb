package unnamed;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The source of a sampler: the sample it plays, or none; loading another replaces it (undoable).
 * Listeners hear each new sample (or none) as a {@link ValueChange}.
 */
public final class SamplerSource extends ModelRef implements SamplerDeviceComponent, SamplerResourceComponent {
    static final PropertyDescriptor SAMPLE = new PropertyDescriptor("sample",
            o -> List.copyOf(((SamplerSource) o).samples),
            (o, v) -> ((SamplerSource) o).restoreSamples((List<?>) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SamplerSource", 11) {
        {
            addContext(new ChildListContext(node -> ((SamplerSource) node).samples));
        }
    };

    /** The sample, as a list of at most one. */
    private final List<SampleResource> samples = new ArrayList<>();
    private static final LogCategory LOG = new LogCategory("sampler");

    private final ListenerList listeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public SampleResource getSample() {
        return samples.isEmpty() ? null : samples.get(0);
    }

    @Override
    public SampleSource getSampleSource() {
        return getSample();
    }

    /**
     * Bounces the clip's range of the project in the audio engine into a new file, which becomes
     * the sample at once (recording until the bounce has written it); the project must be active in
     * the engine.
     */
    @Override
    public void dropClip(ClipContent clip, AsyncTaskCompletedListener listener) {
        Document document = ancestor(Document.class);
        if (document == null || document.engineRoute() == null) {
            listener.onError(new IllegalStateException("the project is not active in the audio engine"));
            return;
        }
        try {
            AudioFile sample = AudioFile.recording(Application.get().engine().newTake(document.name() + " - bounce"));
            BounceTask bounce = new ArrangerBounceRequest(document, clip.time(), BeatTime.of(clip.time() + clip.getLength()),
                    document.getMixer().getTarget(), sample.getFile()).start();
            bounce.whenDone(() -> {
                try {
                    sample.getRecording().finish();
                } catch (IOException e) {
                    LOG.warning("the bounced sample " + sample.getFile() + " cannot be read: " + e.getMessage());
                }
            });
            setSample(sample, false);
            listener.taskCompleted();
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    /** Loads the file as the sample, as one undoable change; with select it becomes the document's selection. */
    public void setSample(AudioFile file, boolean select) {
        Document.performAction(this, "Load Sample", () -> replaceSample(new SampleResource(file), select));
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private void restoreSamples(List<?> wanted) {
        final SampleResource old = getSample();
        Document.restoreChildren(this, "sample", samples, wanted);
        listeners.fireValueChanged(this, getSample(), old);
    }

    private void replaceSample(SampleResource sample, boolean select) {
        final SampleResource previous = getSample();
        recordListChange(SAMPLE, samples, list -> {
            list.clear();
            list.add(sample);
        });
        for (SampleResource old : samples)
            Document.keepDeleted(this, old);
        samples.clear();
        samples.add(sample);
        Document.adopt(this, "sample", sample);
        listeners.fireValueChanged(this, sample, previous);
        final Document document = ancestor(Document.class);
        if (select && document != null) {
            document.selectionItems().clear();
            document.selectionItems().add(sample);
        }
    }
}
