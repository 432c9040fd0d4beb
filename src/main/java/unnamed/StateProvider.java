package unnamed;

/**
 * The type ToggleStateProvider extends. Declares no members.
 */
public interface StateProvider
{
}
