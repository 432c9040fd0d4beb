/*
 * Adds to a browser item the definition its modules are created from.
 */
package unnamed;

/**
 * A browser item for a module, with the definition it creates modules from.
 */
public interface ModuleItem extends BrowserItem
{
    Object getDefinition();
}
