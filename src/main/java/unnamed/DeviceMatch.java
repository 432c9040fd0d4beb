/*
 * Keeps the matched device in a final field for subclasses, whose register does the claiming with
 * the given context.
 */
package unnamed;

/**
 * A hardware device that a controller's matcher accepted; registering it claims the device for
 * the controller.
 */
public abstract class DeviceMatch<A, M> {
    protected final A device;

    protected DeviceMatch(A device, M matcher) {
        this.device = device;
    }

    public abstract void register(UsbContext context);
}
