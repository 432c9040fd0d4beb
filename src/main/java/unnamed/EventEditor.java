/*
 * An interface for taking events out of a clip's content, optionally disposing them, and putting
 * them back in.
 */
package unnamed;

/** Takes events out of a clip's content and puts them in. */
public interface EventEditor {
    /** Takes the event out; with dispose, it is closed too, else it can go in again. */
    void remove(SequenceEvent event, boolean dispose);

    void insert(SequenceEvent event);
}
