package unnamed;

/**
 * Where a control binder belongs: the binding setup of the controller it binds for.
 */
public interface BindingContext
{
}
