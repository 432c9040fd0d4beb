package unnamed;

/**
 * A parameter of one boolean and eight int settings (see AbstractParameter5), seen as the owner of
 * its settings.
 */
public interface ParameterOwner2
{
}
