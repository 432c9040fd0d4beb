/*
 * An automatable target fixed at construction by channel, MIDI parameter and value. None of the
 * three can change afterwards, so matches gives the same answer for a query for the target's whole
 * life.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A MIDI message of a track's input that automation can drive: one controller number (or key) of
 * a kind of message on one channel.
 */
public class AutomationTarget extends ModelRef implements Automatable, LaneTarget, MidiAutomationPoint
{
    static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("MidiAutomationTarget", 34);

    private final int channel;
    private final MidiParameter parameter;
    private final int value;

    AutomationTarget(final int channel, final MidiParameter parameter, final int value)
    {
        this.channel = channel;
        this.parameter = parameter;
        this.value = value;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    boolean matches(final int channel, final MidiParameter parameter, final int value)
    {
        // All three must be equal for a match, and the channel and value compare exactly as ints.
        return this.channel == channel && this.parameter == parameter && this.value == value;
    }
}
