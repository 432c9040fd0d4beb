package unnamed;

/**
 * A marker type.
 */
public interface MarkerBase
{
}
