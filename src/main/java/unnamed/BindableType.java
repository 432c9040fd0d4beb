package unnamed;

/**
 * The descriptor of a model object at the bindable level (see AbstractRangedParameter).
 */
public interface BindableType
{
}
