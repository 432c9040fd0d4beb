package unnamed;

/** The MIDI messages of a track's input that automation drives (see MidiMapping). */
public interface MidiAutomationSource
{
    /** The message of key of type on channel, made when missing. */
    MidiAutomationPoint getOrCreate(int channel, ControlType type, int key);

    /** The message of key of type on channel, or null while none was made. */
    MidiAutomationPoint find(int channel, ControlType type, int key);
}
