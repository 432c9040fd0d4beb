package unnamed;

/**
 * Data a drag offers in one flavor (a mime type) that must be made first, e.g. by bouncing audio to
 * files. The data is ready once resolved; cancel gives up on it.
 */
public interface DragDataProvider {
    String getFlavor();

    /** Runs the callback once the data is resolved, at once if it already is. */
    void whenReady(Runnable callback);

    /** From 0 to 1, or -1 while unknown. */
    double getProgress();

    void cancel();

    boolean isResolved();

    /** The resolved data, or null when there is none. */
    DragPayload getData();
}
