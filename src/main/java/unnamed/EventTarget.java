package unnamed;

/**
 * An event of a lane that an action or a hit test can aim at (see
 * ArrangerSelectionSettings.invoke).
 */
public interface EventTarget
{
    /** What the event plays. */
    ParameterEvent getContent();

    /** The curve of the document's points for the target, starting at time; build() makes its points. */
    static CurveEdit create(final ParamTarget target, final double time, final DocumentRoundTrip document)
    {
        return new CurveEdit(target, time, document);
    }
}
