package unnamed;

/**
 * The descriptor of a model class seen as the spec of its value curve.
 */
public interface CurveSpec
{
}
