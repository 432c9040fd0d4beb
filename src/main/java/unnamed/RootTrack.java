/*
 * Keeps the clips an edit works on, and the current selection, in two mutable lists. The editor
 * replaces the children with the edited clips later, on the event loop, ignoring its other
 * arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The root of a document's tracks as the arranger edits it: the clips an edit works on are its
 * children, and the preview of an edit is shown over it.
 */
public final class RootTrack extends EditingItem implements EditorOwner {
    private final List<Object> children = new ArrayList<>();
    private final List<Object> selection = new ArrayList<>();

    @Override
    public Children getChildren() {
        // The copy is taken each time the returned Children is read, so it reflects the latest
        // asynchronous edit.
        return () -> List.copyOf(children);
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
}
