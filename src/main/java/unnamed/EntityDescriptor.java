package unnamed;

/**
 * A descriptor seen as the description of an entity.
 */
public interface EntityDescriptor extends CurveSpec
{
}
