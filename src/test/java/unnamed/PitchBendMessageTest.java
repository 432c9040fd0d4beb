/*
 * Checks how PitchBendMessage converts to a ShortMessage. The status byte carries the channel, and
 * the 14-bit value is split into its low and high seven bits.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class PitchBendMessageTest
{
    private static int[] bytes(final int channel, final int value)
    {
        final ShortMessage message = new PitchBendMessage(new MessageGroup(0), channel, 0, value).toShortMessage();
        // Returns status, data1 and data2 as ints so they can be compared with one array.
        return new int[] {message.getStatus(), message.getData1(), message.getData2()};
    }

    @Test
    void splitsTheValueIntoLowAndHighSevenBits()
    {
        // 16383 is all fourteen bits set, so both data bytes are 0x7f, and channel 3 gives status
        // 0xE3.
        assertArrayEquals(new int[] {0xE3, 0x7f, 0x7f}, bytes(3, 16383));
        // 128 is one step past seven bits: the low byte is 0 and the high byte is 1.
        assertArrayEquals(new int[] {0xE0, 0, 1}, bytes(0, 128));
        // 8192 gives low 0 and high 64; channel 15 gives status 0xEF.
        assertArrayEquals(new int[] {0xEF, 0, 64}, bytes(15, 8192));
    }
}
