package unnamed;

/**
 * An automatable parameter model (see AutomatableParameter): the class the generated base stands
 * for; the copy that AutomatableParameter.getCoreObject resolves is an AutomatableNode.
 */
public abstract class AutomatableNode extends AutomatableParameter
{
}
