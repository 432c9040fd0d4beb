package unnamed;

/**
 * The panel that shows a device (see DeviceFlagAccessor, which reads and writes the flag of the
 * device node the panel shows).
 */
public class DevicePanel
{
}
