/*
 * Two shared action definitions, for the source's device chain and lane list; each passes the same
 * string as its first two arguments.
 */
package unnamed;

/**
 * The entries a track wrapper adds last: its source's device chain and lane list. A label is its text key.
 */
public final class SourceActionKey
{
    public static final ActionDefinition DEVICE_CHAIN = new ActionDefinition("source.device_chain", "source.device_chain", null, null, false);
    public static final ActionDefinition LANE_LIST = new ActionDefinition("source.lane_list", "source.lane_list", null, null, false);

    private SourceActionKey()
    {
    }
}
