package unnamed;

/**
 * A parameter with enabled, mode, target, label, resolution and source: the class the generated
 * AbstractParameter11 stands for; the registry gives a ParameterRef for such a parameter.
 */
public abstract class ParameterRef extends AbstractParameter11
{
}
