/*
 * Immutable holder of a port number, which each message of the group reads back as its port.
 */
package unnamed;

/**
 * The group of MIDI messages of one port that a MidiChannelMessage belongs to.
 */
public class MessageGroup
{
    private final int port;

    public MessageGroup(final int port)
    {
        this.port = port;
    }

    public int getPort()
    {
        return port;
    }
}
