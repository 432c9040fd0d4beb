package unnamed;

/** The routing that picks a device's sidechain source. */
public interface SidechainRoutingComponent extends RoutingComponent
{
}
