/*
 * Its static hasKey tells keyed kinds apart: CC has 128 values, so it has a key, while pitch bend
 * has one value and none.
 */
package unnamed;

/** One MIDI message of a track's input that automation can drive (see AutomationTarget). */
public interface MidiAutomationPoint
{
    /** Whether messages of the type carry a key (a controller number or note) besides their channel. */
    static boolean hasKey(final ControlType type)
    {
        return type.getValueCount() > 1;
    }
}
