package unnamed;

/**
 * An object parameter: the class the generated AbstractObjectParameter stands for.
 */
public abstract class ObjectParameterInfo extends AbstractObjectParameter
{
}
