package unnamed;

/**
 * An item a module lists (clip, marker, automation or layer).
 */
public interface Item
{
}
