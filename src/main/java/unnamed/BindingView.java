package unnamed;

/**
 * The binding of a model element seen from its element (see Element.getBindingView).
 */
public interface BindingView
{
}
