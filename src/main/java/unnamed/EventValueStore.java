/*
 * A DoubleMap that can also say whether a given event has a stored value.
 */
package unnamed;

/** The values stored for events, and which events have one. */
public interface EventValueStore extends DoubleMap {
    boolean contains(Object event);
}
