package unnamed;

/**
 * Something a control can be bound to: a binding of the theme, or a model object such as a ranged
 * parameter (see AbstractRangedParameter).
 */
public interface Bindable
{
}
