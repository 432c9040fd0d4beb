package unnamed;

/**
 * The scope a collector works in (see ParameterCollector). Declares no members.
 */
public interface ParentScope
{
}
