/*
 * Exposes an event's start as a nested Time whose value counts beats.
 */
package unnamed;

/** An event that can be selected in a clip editor: it starts at a time of its clip's content. */
public interface SelectedEvent
{
    Time getTime();

    /** A time of a clip's content, in beats. */
    interface Time
    {
        double getValue();
    }
}
