package unnamed;

/**
 * A parameter with the properties active, offset, gain, mix, playing, soloed, bypassed and source:
 * the class the generated ParameterBase3 stands for; the registry resolves such a parameter to a
 * ParameterCore.
 */
public abstract class ParameterCore extends ParameterBase3
{
}
