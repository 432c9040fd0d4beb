package unnamed;

/**
 * A marker an item can carry.
 */
public interface BaseMarker
{
}
