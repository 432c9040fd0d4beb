package unnamed;

/**
 * A parameter with a voice count and an offset: the class the generated AbstractRangedParameter
 * stands for; copies of a ranged parameter are RangedParameters.
 */
public abstract class RangedParameter extends AbstractRangedParameter implements Bindable
{
    /** Called on each change of a model this parameter watches (see OwnerCallback). */
    protected abstract void handleModelChanged();
}
