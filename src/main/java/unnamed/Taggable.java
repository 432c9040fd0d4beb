package unnamed;

/**
 * The type Tagged2 extends. Declares no members.
 */
public interface Taggable
{
}
