package unnamed;

/**
 * An item a browser lists: a file, a device, a module, a preset...
 */
public interface BrowserItem
{
}
