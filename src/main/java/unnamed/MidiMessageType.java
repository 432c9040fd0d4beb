package unnamed;

/** A kind of MIDI message, as a track's automation lanes name it: the MIDI parameter it carries. */
public enum MidiMessageType
{
    CHANNEL_CONTROLLER(MidiParameter.CONTROL_CHANGE);

    private final MidiParameter parameter;

    MidiMessageType(final MidiParameter parameter)
    {
        this.parameter = parameter;
    }

    public MidiParameter getParameter()
    {
        return parameter;
    }
}
