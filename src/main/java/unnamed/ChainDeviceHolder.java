/*
 * Holds two shared action definitions as constants, and the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

/**
 * The commands of the device chain an editor presenter's track holds: its main and its alternate one. A label is its text key.
 */
public final class ChainDeviceHolder
{
    /**
     * Each definition uses the same string as its id and label key, and passes null, null and
     * false for the rest.
     */
    public static final ActionDefinition ALTERNATE_COMMAND = new ActionDefinition("chain.alternate_command", "chain.alternate_command", null, null, false);
    public static final ActionDefinition MAIN_COMMAND = new ActionDefinition("chain.main_command", "chain.main_command", null, null, false);

    private ChainDeviceHolder()
    {
    }
}
