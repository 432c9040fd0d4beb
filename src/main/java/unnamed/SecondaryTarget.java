package unnamed;

/**
 * The secondary target a ToggleStateProvider names. Declares no members.
 */
public interface SecondaryTarget
{
}
