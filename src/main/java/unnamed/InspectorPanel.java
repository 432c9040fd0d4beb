/*
 * Turns the project's current selection into the pane's text. Each selected item that the project
 * still holds is described through ListDescriber, in selection order.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.Controller;

/**
 * A project window's inspector: a pane showing each object of its selection (the project's
 * selected items) as `document values=all` describes it, its id, class and values (its name among
 * them). A selected object the project no longer holds (a removed track, kept for undo) is not shown.
 */
public class InspectorPanel extends BaseObject {
    private final Controller project;
    private final List<?> selection;

    public InspectorPanel(Controller project, List<?> selection) {
        this.project = project;
        this.selection = selection;
    }

    /** What the pane shows: one JSON object a selected object the project holds, none when nothing is selected. */
    public List<String> shown() {
        // The stored list is read on every call, so changes to it show the next time. The list
        // returned cannot be modified.
        return selection.stream().filter(item -> ListDescriber.holds(project, item))
                .map(item -> ListDescriber.describeWith(item, List.of(0, "all"), "all")).toList();
    }
}
