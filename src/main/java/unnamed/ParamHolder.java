package unnamed;

/**
 * An object whose parameters a widget spec reads and writes by id (see WidgetSpec.getHolderObject).
 * Declares no members.
 */
public interface ParamHolder
{
}
