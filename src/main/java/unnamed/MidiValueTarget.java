package unnamed;

/**
 * A MIDI target driven by a value. Declares no members.
 */
public interface MidiValueTarget extends MidiTarget
{
}
