package unnamed;

/** The state the tasks run on one selection share (see SelectionTaskBase). */
public interface SharedState {
}
