package unnamed;

/**
 * The descriptor of a model class whose objects can be shown (see ModelDescriptor), seen as the
 * display of their parameters.
 */
public interface ParameterDisplay extends CurveSpec
{
}
