/*
 * Pairs an owner object with an event container of its own. The container is created with the
 * group and kept for its whole life.
 */
package unnamed;

/** Events of one owner (a track's main group) and the container a drag shows their copies in. */
public final class EventGroup {
    private final Object owner;
    private final EventContainer container = new EventContainer();

    EventGroup(final Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public EventContainer getContainer() {
        return container;
    }
}
