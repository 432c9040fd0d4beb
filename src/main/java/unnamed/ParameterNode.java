package unnamed;

/**
 * The model node a single-value parameter stands for.
 */
public abstract class ParameterNode extends ModelElement
{
}
