package unnamed;

/**
 * The type Tunable extends. Declares no members.
 */
public interface Adjustable
{
}
