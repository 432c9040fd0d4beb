package unnamed;

/** A point as an event of a lane: selected, edited or aimed at by an action. */
public record EventRecord(AutomationPoint point, int index, EventTarget target, Element element)
{
    public static EventRecord create(final AutomationPoint point, final int index, final EventTarget target,
        final Element element)
    {
        return new EventRecord(point, index, target, element);
    }
}
