/*
 * Implementations keep their views in step through matching add and remove calls.
 */
package unnamed;

/**
 * Holds the curve views of a list it follows (see WrappedListener).
 */
public interface CurveViewContainer
{
    void addCurveView(CurveView view);

    void removeCurveView(CurveView view);
}
