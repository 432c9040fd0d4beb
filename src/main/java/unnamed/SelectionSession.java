package unnamed;

/** How a selection context is applied to a selection (SelectionModel.applyContext). */
public interface SelectionSession {
}
