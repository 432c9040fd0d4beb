package unnamed;

/**
 * A parameter model (see AbstractParameter) as its own view: what AbstractParameter.getView
 * resolves to.
 */
public abstract class View extends AbstractParameter
{
}
