package unnamed;

/**
 * An element of a controller as the control-surface editor shows it, which a binder binds.
 */
public interface ControlElement
{
}
