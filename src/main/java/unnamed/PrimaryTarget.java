package unnamed;

/**
 * The primary target a ToggleStateProvider names. Declares no members.
 */
public interface PrimaryTarget
{
}
