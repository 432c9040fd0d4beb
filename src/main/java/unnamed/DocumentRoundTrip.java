package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A curve document of a kind: its points (time, value), in the order they were added. */
public final class DocumentRoundTrip
{
    private final CurveKind kind;
    private final List<double[]> points = new ArrayList<>();

    private DocumentRoundTrip(final CurveKind kind)
    {
        this.kind = kind;
    }

    public static DocumentRoundTrip create(final CurveKind kind)
    {
        return new DocumentRoundTrip(kind);
    }

    public CurveKind getKind()
    {
        return kind;
    }

    /** Adds a point: value (0..1) at time. */
    public void addPoint(final double time, final double value)
    {
        points.add(new double[] { time, value });
    }

    List<double[]> getPoints()
    {
        return points;
    }
}
