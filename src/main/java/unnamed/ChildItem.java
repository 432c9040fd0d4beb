package unnamed;

/**
 * An item a module owns as its child (a device).
 */
public interface ChildItem
{
}
