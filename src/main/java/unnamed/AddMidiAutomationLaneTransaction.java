package unnamed;

/** The transaction that adds the lane of a MIDI message (key of type on channel) to a lane owner. */
public class AddMidiAutomationLaneTransaction extends LaneEditTransaction
{
    private final int channel;
    private final ControlType type;
    private final int key;

    public AddMidiAutomationLaneTransaction(final AutomationLaneOwner owner, final int channel, final ControlType type, final int key)
    {
        super(owner, null);
        this.channel = channel;
        this.type = type;
        this.key = key;
    }
}
