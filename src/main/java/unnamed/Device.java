package unnamed;

/**
 * A device in a device chain, as a control surface sees it.
 */
public interface Device {
    /** The kind of track the device is made for. */
    DeviceType deviceType();
}
