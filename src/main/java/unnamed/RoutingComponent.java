/*
 * Marker interface that adds no members to RoutingBase.
 */
package unnamed;

public interface RoutingComponent extends RoutingBase
{
}
