package unnamed;

/**
 * The descriptor of a generated model class seen as the descriptor of its object level (see
 * master.device.ContextNodeBase and master.device.DeviceBase).
 */
public interface ModelObjectDescriptor
{
}
