/*
 * Holds a target, a start time, a document and a curve in beats. build fills the curve from the
 * document, and convertTo copies the curve into a new edit for another target. build must run
 * first, or convertTo copies an empty curve.
 */
package unnamed;

/**
 * An automation curve for a parameter: the points of a curve document from a time on (see
 * EventTarget.create), which can be converted to another parameter.
 */
public final class CurveEdit
{
    private final ParamTarget target;
    private final double time;
    private final DocumentRoundTrip document;
    private final AutomationCurve curve = new AutomationCurve(TimeBase.BEATS);

    CurveEdit(final ParamTarget target, final double time, final DocumentRoundTrip document)
    {
        this.target = target;
        this.time = time;
        this.document = document;
    }

    /** Makes the curve's points: one linear point a document point, at the curve's time plus the point's. */
    public CurveEdit build()
    {
        // Example: a time of 4 and a document point {1.5, 0.25} give a linear point at 5.5 with
        // value 0.25 and offset 0.
        for (final double[] point : document.getPoints())
            curve.add(AutomationPointData.create(time + point[0], point[1], InterpolationMode.LINEAR, 0.0));
        return this;
    }

    public AutomationCurve getCurve()
    {
        return curve;
    }

    /**
     * The curve for destination, made from this curve for source: each point once, at its time.
     * Automation values are 0..1 of a parameter's range, so they carry over to any parameter.
     */
    public CurveEdit convertTo(final ParamTarget source, final ParamTarget destination)
    {
        // The new edit keeps this edit's time and document but starts with an empty curve, which
        // the loop below fills instead of build.
        final CurveEdit converted = new CurveEdit(destination, time, document);
        for (final AutomationPoint point : curve.getPoints())
            converted.curve.add(AutomationPointData.create(point.getPosition(), point.getValue(), point.getInterpolation(), 0.0));
        return converted;
    }
}
