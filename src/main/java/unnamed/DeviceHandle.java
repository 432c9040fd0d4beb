package unnamed;

/** A handle to a device, made from its descriptor. */
public interface DeviceHandle {
}
