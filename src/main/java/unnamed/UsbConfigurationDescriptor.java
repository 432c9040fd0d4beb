package unnamed;

/**
 * The descriptor of one configuration of a USB device.
 */
public class UsbConfigurationDescriptor {
}
