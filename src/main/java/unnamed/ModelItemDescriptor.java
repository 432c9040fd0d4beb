package unnamed;

/**
 * The descriptor of a generated model class seen as the descriptor of its item level (see
 * master.device.ContextNodeBase and master.device.DeviceBase).
 */
public interface ModelItemDescriptor
{
}
