/*
 * Marker interface adding nothing to Displayable; implementing it only tags types.
 */
package unnamed;

public interface ReadOnlyItem extends Displayable
{
}
