/*
 * Holds a device, a name value and a device list, all fixed at construction. The document is taken
 * from the device, and the display name is read from the name value on each call.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.List;

/**
 * A chain of devices nested in a slot of a device (an instrument's note FX, say): the device that
 * holds it, the chain's devices and its name.
 */
public final class ChainRef {
    private final Device device;
    private final StringValue name;
    private final List<Device> deviceChain;

    public ChainRef(Device device, StringValue name, List<Device> deviceChain) {
        this.device = device;
        this.name = name;
        // The list is stored as given, not copied, so later changes made through the caller's list
        // show up in deviceChain().
        this.deviceChain = deviceChain;
    }

    public Document document() {
        // Delegates to the stored device on every call, so a null device makes this throw.
        return device.document();
    }

    public Device device() {
        return device;
    }

    public StringValue nameValue() {
        return name;
    }

    public String displayName() {
        // Reads the StringValue's current value on every call, so a renamed chain shows its new
        // name.
        return name.getValue();
    }

    public List<Device> deviceChain() {
        return deviceChain;
    }
}
