package unnamed;

/**
 * A parameter node of a device (see AbstractParameter2.getCore): the core a device's parameter
 * object resolves to.
 */
public abstract class DeviceContext extends AbstractParameter2
{
}
