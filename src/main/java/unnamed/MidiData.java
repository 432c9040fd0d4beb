package unnamed;

/**
 * Incoming MIDI data a message is matched against. Declares no members.
 */
public interface MidiData
{
}
