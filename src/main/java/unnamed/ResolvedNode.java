package unnamed;

/**
 * A boolean value object: the class the generated ObservableFlagBase stands for; copies of a flag
 * are ResolvedNodes.
 */
public abstract class ResolvedNode extends ObservableFlagBase implements OwnerNode
{
}
