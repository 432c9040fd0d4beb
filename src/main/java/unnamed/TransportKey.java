/*
 * Defines the menu actions for copy, paste, undo, redo and transport as shared constants. Each one
 * passes the same text key twice, with no further arguments set and false as the last flag.
 */
package unnamed;

/**
 * The transport and clipboard entries of an editor presenter's menu. A label is its text key.
 */
public final class TransportKey
{
    public static final ActionDefinition COPY = new ActionDefinition("transport.copy", "transport.copy", null, null, false);
    public static final ActionDefinition PASTE = new ActionDefinition("transport.paste", "transport.paste", null, null, false);
    public static final ActionDefinition REDO = new ActionDefinition("transport.redo", "transport.redo", null, null, false);
    public static final ActionDefinition TRANSPORT_ACTION = new ActionDefinition("transport.transport_action", "transport.transport_action", null, null, false);
    public static final ActionDefinition UNDO = new ActionDefinition("transport.undo", "transport.undo", null, null, false);

    /**
     * A private constructor, because the class only holds constants and is never created.
     */
    private TransportKey()
    {
    }
}
