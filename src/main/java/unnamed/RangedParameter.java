package unnamed;

/**
 * A parameter with a voice count and an offset: the class the generated AbstractRangedParameter
 * stands for; copies of a ranged parameter are RangedParameters.
 */
public abstract class RangedParameter extends AbstractRangedParameter implements Bindable
{
}
