/*
 * A routing value that names its port. Every instance reports the one shared
 * DestinationRoutingPreset.INSTANCE2 as its descriptor, whatever the name.
 */
package unnamed;

/**
 * A routing destination that refers to a port by its name.
 */
public class PortReference extends RoutingValue
{
    private final String portName;

    public PortReference(final String portName)
    {
        this.portName = portName;
    }

    public String getPortName()
    {
        return portName;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DestinationRoutingPreset.INSTANCE2;
    }
}
