package unnamed;

/**
 * The parent a ViewAdapter is made for. Declares no members.
 */
public interface ViewParent
{
}
