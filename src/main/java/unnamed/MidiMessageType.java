/*
 * Constant interface giving CHANNEL_CONTROLLER as an alias of the MidiStatus value.
 */
package unnamed;

/** The kinds of MIDI message under the name a track's automation lanes give them: the MidiStatus values. */
public interface MidiMessageType
{
    MidiStatus CHANNEL_CONTROLLER = MidiStatus.CHANNEL_CONTROLLER;
}
