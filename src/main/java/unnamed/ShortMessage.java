/*
 * A three-byte MIDI short message built directly from a status byte and two data bytes.
 */
package unnamed;

/**
 * A MIDI message of a status byte and two data bytes, as sent to a MIDI device.
 */
public class ShortMessage extends javax.sound.midi.ShortMessage
{
    public ShortMessage(final int status, final int data1, final int data2)
    {
        // Each int is cast to a byte, so only its low eight bits are kept: a status of 0x190 is
        // sent as 0x90.
        super(new byte[] {(byte) status, (byte) data1, (byte) data2});
    }
}
