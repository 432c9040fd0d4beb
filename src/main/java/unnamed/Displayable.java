package unnamed;

/**
 * Something that can be shown to the user.
 */
public interface Displayable
{
}
