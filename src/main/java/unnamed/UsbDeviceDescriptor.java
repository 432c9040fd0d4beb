/*
 * Holds a USB device's configuration descriptors in a public list.
 */
package unnamed;

import java.util.List;

/**
 * A USB device's descriptor, with the descriptors of its configurations.
 */
public class UsbDeviceDescriptor {
    public final List<UsbConfigurationDescriptor> configurations;

    public UsbDeviceDescriptor(List<UsbConfigurationDescriptor> configurations) {
        // Keeps the given list object itself, so later changes to that list show through this
        // field.
        this.configurations = configurations;
    }
}
