package unnamed;

/**
 * The type RoutingComponent extends. Declares no members.
 */
public interface RoutingBase
{
}
