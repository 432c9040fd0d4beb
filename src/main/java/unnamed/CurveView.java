package unnamed;

/**
 * The view of one automation curve. Declares no members.
 */
public interface CurveView extends ViewHost
{
}
