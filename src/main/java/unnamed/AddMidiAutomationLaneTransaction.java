/*
 * Only the owner reaches LaneEditTransaction, together with a null clip.
 */
package unnamed;

/** The transaction that adds the lane of a MIDI message (key of type on channel) to a lane owner. */
public class AddMidiAutomationLaneTransaction extends LaneEditTransaction
{
    public AddMidiAutomationLaneTransaction(final AutomationLaneOwner owner, final int channel, final ControlType type, final int key)
    {
        super(owner, null);
    }
}
