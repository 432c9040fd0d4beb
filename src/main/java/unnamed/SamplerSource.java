package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/** The source of a sampler: the sample it plays, or none; loading another replaces it (undoable). */
public final class SamplerSource extends ModelRef {
    static final PropertyDescriptor SAMPLE = new PropertyDescriptor("sample",
            o -> List.copyOf(((SamplerSource) o).samples),
            (o, v) -> Document.restoreChildren((SamplerSource) o, "sample", ((SamplerSource) o).samples, (List<?>) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SamplerSource", 11) {
        {
            addContext(new ChildListContext(node -> ((SamplerSource) node).samples));
        }
    };

    /** The sample, as a list of at most one. */
    private final List<SampleResource> samples = new ArrayList<>();

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public SampleResource getSample() {
        return samples.isEmpty() ? null : samples.get(0);
    }

    /** Loads the file as the sample, as one undoable change; with select it becomes the document's selection. */
    public void setSample(AudioFile file, boolean select) {
        Document.performAction(this, "Load Sample", () -> replaceSample(new SampleResource(file), select));
    }

    private void replaceSample(SampleResource sample, boolean select) {
        recordListChange(SAMPLE, samples, list -> {
            list.clear();
            list.add(sample);
        });
        for (SampleResource old : samples)
            Document.keepDeleted(this, old);
        samples.clear();
        samples.add(sample);
        Document.adopt(this, "sample", sample);
        final Document document = ancestor(Document.class);
        if (select && document != null) {
            document.selectionItems().clear();
            document.selectionItems().add(sample);
        }
    }
}
