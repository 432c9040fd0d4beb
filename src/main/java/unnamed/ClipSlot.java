package unnamed;

/**
 * A slot of a channel that holds a clip.
 */
public interface ClipSlot
{
}
