package unnamed;

/**
 * The type RangeAware combines with. Declares no members.
 */
public interface ModelAspect
{
}
