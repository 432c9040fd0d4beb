/*
 * A record bundling an automation point with its index, its target and the element that shows it.
 * create is a plain factory for the canonical constructor.
 */
package unnamed;

/**
 * A point as an event of a lane: selected, edited or aimed at by an action; element is the model
 * element or the editor (a TrackItem) it is shown in.
 */
public record EventRecord(AutomationPoint point, int index, EventTarget target, Object element)
{
    public static EventRecord create(final AutomationPoint point, final int index, final EventTarget target,
        final Object element)
    {
        return new EventRecord(point, index, target, element);
    }
}
