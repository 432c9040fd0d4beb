package unnamed;

/** Provides the curve of the items under it. */
public interface CurveProvider
{
}
