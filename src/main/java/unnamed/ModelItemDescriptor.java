package unnamed;

/**
 * The descriptor of a generated model class seen as the descriptor of its item level (see
 * master.device.ContextNodeBase).
 */
public interface ModelItemDescriptor
{
}
