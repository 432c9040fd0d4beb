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
}
