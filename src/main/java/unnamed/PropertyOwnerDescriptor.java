package unnamed;

/**
 * A descriptor seen as the description of a property owner.
 */
public interface PropertyOwnerDescriptor extends CurveSpec
{
}
