package unnamed;

/**
 * What a MIDI message drives once mapped. Declares no members.
 */
public interface MidiTarget
{
}
