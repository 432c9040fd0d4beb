/*
 * Marker interface extending ModelAspect; it declares no members of its own.
 */
package unnamed;

public interface RangeAware extends ModelAspect {
}
