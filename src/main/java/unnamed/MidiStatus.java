/*
 * Links each channel-message status to its MidiParameter; its single value, CHANNEL_CONTROLLER,
 * maps to CONTROL_CHANGE, so a mapping takes 128 controller numbers.
 */
package unnamed;

/** The status of a MIDI channel message, as a kind of message automation can follow. */
public enum MidiStatus
{
    CHANNEL_CONTROLLER(MidiParameter.CONTROL_CHANGE);

    private final MidiParameter parameter;

    MidiStatus(final MidiParameter parameter)
    {
        this.parameter = parameter;
    }

    /** The kind of message, as a track's MIDI mapping knows it. */
    public MidiParameter getParameter()
    {
        return parameter;
    }
}
