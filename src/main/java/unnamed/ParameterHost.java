package unnamed;

/**
 * What holds a parameter: a ranged parameter (see AbstractRangedParameter) is told its host once,
 * and hands it out.
 */
public interface ParameterHost
{
}
