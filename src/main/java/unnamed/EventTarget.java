/*
 * An interface for a lane event that exposes its content, position, start and end, media, time
 * base and points. It can copy itself or take state over from another event. Two static factories
 * build a CurveEdit for a parameter target and a new automation clip event.
 */
package unnamed;

/**
 * An event of a lane that an action or a hit test can aim at (see
 * ArrangerSelectionSettings.invoke).
 */
public interface EventTarget
{
    /** What the event plays. */
    ParameterEvent getContent();

    double getPosition();

    /** A copy of the target, in no lane. */
    EventTarget copyTarget();

    /** Takes over the state of another event. */
    void copyFrom(EventState state);

    /** The curve of the document's points for the target, starting at time; build() makes its points. */
    static CurveEdit create(final ParamTarget target, final double time, final DocumentRoundTrip document)
    {
        return new CurveEdit(target, time, document);
    }

    double getStart();

    double getEnd();

    /** The stretch of its media the event plays. */
    MediaInfo getMedia();

    void setMediaEnabled(boolean enabled);

    /** What the event's times are counted in. */
    TimeBase getTimeMode();

    /** The automation points the event holds. */
    PointContainer getPoints();

    /** A new automation clip from start lasting length, on no lane yet; its points follow shape. */
    static EventTarget create(final CurveShape shape, final double start, final double length)
    {
        return new AutomationClipEvent(start, length);
    }
}
