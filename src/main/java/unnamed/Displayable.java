package unnamed;

/**
 * An item that can be shown (ReadOnlyItem, ConfigurableItem, DisplayableItem). Declares no members.
 */
public interface Displayable
{
}
