package unnamed;

/**
 * A double parameter object: the class the generated AbstractDoubleParameter2 stands for.
 */
public abstract class DoubleParameterDescriptor extends AbstractDoubleParameter2
{
}
