package unnamed;

/** Describes a device, to be turned into a handle to it. */
public interface DeviceDescriptor {
}
