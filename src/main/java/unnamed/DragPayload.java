package unnamed;

/** The data a drag hands to the place it is dropped on, by type. */
public interface DragPayload {
    boolean hasType(Class<?> type);

    /** The data of the type, or null when the payload has none. */
    <T> T get(Class<T> type);
}
