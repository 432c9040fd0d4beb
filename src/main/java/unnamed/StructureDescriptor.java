package unnamed;

/**
 * A descriptor seen as the description of a structure element.
 */
public interface StructureDescriptor extends CurveSpec
{
}
