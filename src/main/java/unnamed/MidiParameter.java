/*
 * Enum of MIDI message kinds, each with a display name and a count of values per channel.
 */
package unnamed;

/** A kind of MIDI message automation can follow, with how many values (controller numbers, keys) it has on a channel. */
public enum MidiParameter implements ControlType
{
    /**
     * 0x80 is 128 values per channel and NRPN's 0x4000 is 16384; the kinds with a single value
     * carry no key (see MidiAutomationPoint.hasKey).
     */
    CONTROL_CHANGE("CC", 0x80),
    POLY_PRESSURE("Poly Pressure", 0x80),
    CHANNEL_PRESSURE("Channel Pressure", 1),
    PITCH_BEND("Pitch Bend", 1),
    NRPN("NRPN", 0x4000);

    private final String name;
    private final int valueCount;

    MidiParameter(final String name, final int valueCount)
    {
        this.name = name;
        this.valueCount = valueCount;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public int getValueCount()
    {
        return valueCount;
    }
}
