/*
 * Represents one USB device present on this machine through its descriptor.
 */
package unnamed;

/**
 * A USB device present on this machine.
 */
public interface UsbDeviceAdapter {
    UsbDeviceDescriptor getDescriptor();
}
