package unnamed;

/**
 * A set of volume, pan, colour, flag and transpose parameters: the class the generated
 * AbstractParameterSet stands for; the registry resolves such a set to a ChannelNode.
 */
public abstract class ChannelNode extends AbstractParameterSet
{
}
