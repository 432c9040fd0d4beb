package unnamed;

/**
 * A parameter of eighteen properties: the class the generated AbstractParameter4 stands for; copies
 * of such a parameter are ParameterHandles.
 */
public abstract class ParameterHandle extends AbstractParameter4
{
}
