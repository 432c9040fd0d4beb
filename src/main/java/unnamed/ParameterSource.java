package unnamed;

/**
 * The source of a parameter's events (see ParameterSourceProvider). Declares no members.
 */
public interface ParameterSource
{
}
