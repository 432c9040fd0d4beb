package unnamed;

/** The context an edit of events, such as an insert or a cleared range, is made in. */
public interface EditContext {
}
