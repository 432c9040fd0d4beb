/*
 * Abstract base for a channel message that keeps its group and channel. Subclasses supply the
 * name, the note and continuous flags, matching of incoming data and the data offset. They also
 * supply binding through a MappingNode and conversion to a ShortMessage or a MidiTarget.
 */
package unnamed;

/**
 * A MIDI message sent on one channel of its group's port: its index is the channel (0 to 15), its
 * number the note or controller number the message is about, where it has one.
 */
public abstract class MidiChannelMessage
{
    private final MessageGroup parent;
    private final int channel;

    protected MidiChannelMessage(final MessageGroup parent, final int index, final int number)
    {
        this.parent = parent;
        this.channel = index;
    }

    public int getPort()
    {
        // The port is asked of the group on every call rather than copied, so all messages of a
        // group share the group's port.
        return parent.getPort();
    }

    public int getChannel()
    {
        return channel;
    }

    public abstract String getName();

    /** Whether the message carries a note. */
    public abstract boolean hasNoteData();

    /** Whether the message carries a value that moves continuously. */
    public abstract boolean isContinuous();

    /** Whether incoming data is this message. */
    protected abstract boolean matches(MidiData data);

    /** Where the message's value starts in its data. */
    protected abstract int getDataOffset();

    /** Binds the target the description names to this message's port and channel. */
    public abstract void connect(MappingNode node, MappingDescription description);

    public abstract ShortMessage toShortMessage();

    public abstract MidiTarget createTarget(ExpressionData[] expressionData);
}
