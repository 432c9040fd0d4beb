package unnamed;

import java.util.List;

/**
 * A project window's inspector: a pane showing each object of its selection (the project's
 * selected items) as `document values=all` describes it, its id, class and values (its name among
 * them).
 */
public class InspectorPanel extends BaseObject {
    private final List<?> selection;

    public InspectorPanel(List<?> selection) {
        this.selection = selection;
    }

    /** What the pane shows: one JSON object a selected object, none when nothing is selected. */
    public List<String> shown() {
        return selection.stream().map(item -> ListDescriber.describeWith(item, List.of(0, "all"), "all")).toList();
    }
}
