/*
 * NRPN is a constant taken from MidiParameter, so users of the interface can reach it without
 * naming that class.
 */
package unnamed;

/** A kind of MIDI message a track's automation can follow (see MidiParameter), with how many keys it has on a channel. */
public interface ControlType
{
    ControlType NRPN = MidiParameter.NRPN;

    /** How many values (controller numbers, keys) the kind has on a channel; 1 when it has no key. */
    int getValueCount();
}
