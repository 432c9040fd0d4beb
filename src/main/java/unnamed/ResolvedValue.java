package unnamed;

/**
 * The value a Resolver returns. Declares no members.
 */
public interface ResolvedValue
{
}
