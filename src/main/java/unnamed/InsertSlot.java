/*
 * Three public fields, written and read directly with no checks.
 */
package unnamed;

/**
 * An effect slot of a mixer insert.
 */
public class InsertSlot
{
    public PluginData plugin;
    public int param0;
    public int param1;
}
