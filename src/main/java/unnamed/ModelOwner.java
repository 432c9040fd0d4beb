package unnamed;

/**
 * A document object that owns a parameter built on AbstractParameter7, or that its object property
 * refers to.
 */
public abstract class ModelOwner extends ModulationSource implements ObjectBase, Brush
{
}
