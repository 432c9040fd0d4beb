package unnamed;

/**
 * A parameter with a name, a value and its range, two modulation sources, interpolation, gain,
 * scale and rounding: the class the generated AbstractParameter8 stands for; the registry resolves
 * such a parameter to a ParameterData.
 */
public abstract class ParameterData extends AbstractParameter8
{
}
