/*
 * Adds to a browser item the definition its modulators are created from.
 */
package unnamed;

/**
 * A browser item for a modulator, with the definition it creates modulators from.
 */
public interface ModulatorItem extends BrowserItem
{
    Object getDefinition();
}
