package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

/** A sample a sampler plays: the file it was loaded from, shown by its name, and how it loops (undoable). */
public final class SampleResource extends ModelRef implements SampleSource {
    static final PropertyDescriptor LOOP_MODE = new PropertyDescriptor("loop_mode",
            o -> ((SampleResource) o).loopMode, (o, v) -> ((SampleResource) o).setLoopMode((LoopMode) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SampleResource", 10) {
        {
            addAttribute(new StringParameter("name", o -> ((SampleResource) o).name(), null));
        }
    };

    private final AudioFile file;
    private LoopMode loopMode = LoopMode.OFF;

    public SampleResource(AudioFile file) {
        this.file = file;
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
            recordChange(LOOP_MODE, this, loopMode);
            this.loopMode = loopMode;
        });
    }
}
