package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The root of a document's tracks as the arranger edits it: the clips an edit works on are its
 * children, and the preview of an edit is shown over it.
 */
public final class RootTrack implements TrackItem, EditorOwner {
    private final List<Object> children = new ArrayList<>();
    private final PreviewHolder previewHolder = new PreviewHolder();
    private final List<Object> selection = new ArrayList<>();
    private final OptionList lanes = new OptionList();
    private final TimeSelection timeSelection = new TimeSelection();
    private final DetailEditor detailEditor = new DetailEditor(new TrackLayers());
    private final PointSelection pointSelection = new PointSelection(detailEditor);
    private boolean timeSelectionEnabled;

    @Override
    public Children getChildren() {
        return () -> List.copyOf(children);
    }

    @Override
    public PreviewHolder getPreviewHolder() {
        return previewHolder;
    }

    @Override
    public Editor getEditor() {
        return (target, clips, editor) -> Localizer.eventLoop().asyncExec(() -> {
            children.clear();
            children.addAll(clips);
        });
    }

    @Override
    public Collection<Object> getSelection() {
        return selection;
    }

    /** The root records nothing in the history but its selection, which the history has cleared. */
    @Override
    public void restore(final HistoryEntry entry) {
    }

    @Override
    public void setTimeSelectionEnabled(final boolean enabled) {
        timeSelectionEnabled = enabled;
    }

    @Override
    public TimeSelection getTimeSelection() {
        return timeSelection;
    }

    /** The root shows no tracks as layers. */
    @Override
    public DetailEditor getDetailEditor() {
        return detailEditor;
    }

    @Override
    public PointSelection getPointSelection() {
        return pointSelection;
    }

    @Override
    public OptionList getLanes() {
        return lanes;
    }

    @Override
    public boolean isActive() {
        return timeSelectionEnabled && !timeSelection.isEmpty();
    }
}
