package unnamed;

/**
 * A device with active, bypass, name, channel and mode settings, its modulators and a target chain:
 * the class the generated ParameterizedDevice stands for; the registry resolves such a device to a
 * DeviceEntity.
 */
public abstract class DeviceEntity extends ParameterizedDevice
{
}
