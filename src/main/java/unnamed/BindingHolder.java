package unnamed;

/**
 * The binding of a model element seen as what holds the element's bound settings (see
 * Element.getBindingHolder).
 */
public interface BindingHolder
{
}
