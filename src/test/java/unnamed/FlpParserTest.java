/*
 * Builds FLP files in memory and checks what FlpParser makes of them. Events appends encoded
 * events to a byte stream, and parse wraps them in an "FLhd" header and an "FLdt" chunk before
 * handing the bytes to the parser. One test feeds a full project of tempo, channel, plugin,
 * pattern and playlist events and checks the resulting model; the others cover NUL-padded strings
 * and refused versions or time denominators.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.io.ImportException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class FlpParserTest {

    /** Builds the events of an FLP data chunk. */
    private static final class Events {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Writes the id, then the value little-endian in 1, 2 or 4 bytes depending on whether the
         * id is below 64, below 128 or higher; write keeps only the low 8 bits of each shifted
         * value. For 140000 (0x222E0) a four-byte id gives E0 22 02 00.
         */
        Events number(final FlpEventType type, final int value) {
            final int id = type.getId();
            out.write(id);
            final int size = id < 64 ? 1 : id < 128 ? 2 : 4;
            for (int i = 0; i < size; i++)
                out.write(value >> (8 * i));
            return this;
        }

        Events data(final FlpEventType type, final byte[] data) {
            out.write(type.getId());
            // The length goes out as 7-bit groups, lowest first, with the top bit set while more
            // groups follow: 200 becomes 0xC8 then 0x01, and 0 becomes a single 0 byte.
            for (int length = data.length; ; length >>= 7) {
                out.write((length & 0x7F) | (length >= 0x80 ? 0x80 : 0));
                if (length < 0x80)
                    break;
            }
            out.writeBytes(data);
            return this;
        }

        Events text(final FlpEventType type, final String text) {
            // A NUL terminator is appended; Version text is ASCII and every other text is
            // UTF-16LE, so "Lead" takes ten bytes including the terminator.
            return data(type, (text + "\0").getBytes(type == FlpEventType.Version ? StandardCharsets.US_ASCII
                    : StandardCharsets.UTF_16LE));
        }

        Project parse() throws IOException {
            final byte[] events = out.toByteArray();
            // 22 header bytes: two four-byte tags, the header size 6, its three shorts, and the
            // data chunk length.
            final ByteBuffer file = ByteBuffer.allocate(22 + events.length).order(ByteOrder.LITTLE_ENDIAN);
            file.put("FLhd".getBytes(StandardCharsets.US_ASCII)).putInt(6).putShort((short) 0).putShort((short) 1)
                    .putShort((short) 96);
            file.put("FLdt".getBytes(StandardCharsets.US_ASCII)).putInt(events.length).put(events);
            return new FlpParser(new ByteArrayInputStream(file.array()), false).getProject();
        }
    }

    /**
     * Every binary payload in these tests is little-endian, matching the header written by parse.
     */
    private static ByteBuffer block(final int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    void readsTempoChannelsPatternsPlaylistAndPlugin() throws IOException {
        // A 24-byte note record whose length 48, velocity 100, fine tune 120 and key 60 are
        // asserted below; the five bytes after the key stay zero.
        final ByteBuffer note = block(24).putInt(0).putShort((short) 0).put((byte) 0).put((byte) 0).putInt(48)
                .put((byte) 100).putShort((short) 0).put((byte) 0).putShort((short) 120).put((byte) 60);
        // A channel item (float offsets in beats) followed by a pattern item (int offsets in ticks).
        final ByteBuffer items = block(64);
        // The first item starts at 0 with length 96, and its float end of 1 beat comes back as
        // 96.0 ticks at 96 ppq.
        items.putInt(0).putShort((short) 0x5000).putShort((short) 0).putInt(96).putShort((short) 501)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0).putFloat(0f).putFloat(1f);
        // The second item starts at tick 192 and stores its end as the int 96.
        items.putInt(192).putShort((short) 0x5000).putShort((short) 0x5001).putInt(96).putShort((short) 501)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(96);
        final ByteBuffer state = block(8).putInt(1).putInt(0x55AA);
        final byte[] guid = new byte[16];
        guid[0] = 1;
        guid[8] = 9;
        // After the leading int, each record is an int id, a long byte count and that many bytes;
        // the sizes add up to 84. Record 54 holds the name, 52 the 16-byte guid, and 53 the values
        // 1 and 3 followed by a four-byte state of 0x1234.
        final ByteBuffer params = block(4 + 12 + 8 + 12 + 16 + 12 + 4 + 12 + 4)
                .putInt(8)
                .putInt(54).putLong(8).put("MySynth\0".getBytes(StandardCharsets.US_ASCII))
                .putInt(52).putLong(16).put(guid)
                .putInt(53).putLong(4 + 12 + 4).putInt(1).putInt(3).putLong(4).putInt(0x1234);

        final Project project = new Events()
                .text(FlpEventType.Version, "20.8.4")
                .number(FlpEventType.FineTempo, 140000)
                .number(FlpEventType.TimeDenominator, 4)
                .number(FlpEventType.NewChannel, 0)
                .number(FlpEventType.ChannelType, 4)
                .text(FlpEventType.ChannelName, "Lead")
                .number(FlpEventType.ChannelToInsertRouting, 3)
                .text(FlpEventType.GeneratorName, "Fruity Wrapper")
                .data(FlpEventType.NewPlugin, new byte[] {1, 2, 3})
                .data(FlpEventType.PluginParams, params.array())
                .number(FlpEventType.NewPat, 1)
                .data(FlpEventType.PatternNotes, note.array())
                .data(FlpEventType.PlaylistItems, items.array())
                .number(FlpEventType.InsertIcon, 7)
                .parse();

        // ppq comes from the header, not from any event.
        assertEquals(96, project.ppq);
        // FineTempo is stored in thousandths, so 140000 reads as 140 BPM.
        assertEquals(140.0, project.tempo, 1e-9);
        assertEquals(4, project.timeDivision);
        assertEquals("20.8.4", project.version);

        final Channel2 channel = project.getChannel(0);
        assertEquals("Lead", channel.name);
        assertEquals(ChannelKind.Instrument, channel.type);
        assertEquals(3, channel.insertIndex);
        // Routing the channel to insert 3 also lists it among that insert's channels.
        assertSame(channel, project.inserts[3].channels.get(0));
        assertEquals("MySynth", channel.plugin.pluginName);
        assertArrayEquals(new byte[] {1, 2, 3}, channel.plugin.data);
        assertEquals(3, channel.plugin.chunkFormat);
        assertArrayEquals(new byte[] {0x34, 0x12, 0, 0}, channel.plugin.stateData3);
        // The byte written at guid index 0 ends up at index 3, while index 8 stays where it was
        // written.
        assertEquals(1, channel.plugin.guid[3]);
        assertEquals(9, channel.plugin.guid[8]);
        // The insert icon goes to the insert, not over the channel's colour.
        assertEquals(0, channel.color);

        final PatternNote patternNote = project.getPattern(1).getNoteTrack(channel).notes.get(0);
        assertEquals(60, patternNote.key);
        assertEquals(48, patternNote.length);
        assertEquals(100, patternNote.keyOnVelocity);
        assertEquals(120, patternNote.fineTune);
        // The pattern's content length equals the end of its only note, 0 plus 48.
        assertEquals(48, project.getPattern(1).contentLength);

        final PlaylistTrack track = project.getPlaylist(0).tracks[0];
        final PatternItem channelItem = assertInstanceOf(PatternItem.class, track.items.get(0));
        assertSame(channel, channelItem.channel);
        assertEquals(96.0, channelItem.end, 1e-9);
        final ClipItem patternItem = assertInstanceOf(ClipItem.class, track.items.get(1));
        assertSame(project.getPattern(1), patternItem.pattern);
        assertEquals(192, patternItem.position);
        assertEquals(96, patternItem.end);
    }

    @Test
    void aStringPaddedWithNullsLeavesTheNextEventInPlace() throws IOException {
        final Project project = new Events()
                .data(FlpEventType.Version, "20.8.4\0\0".getBytes(StandardCharsets.US_ASCII))
                .number(FlpEventType.FineTempo, 140000)
                .parse();
        assertEquals("20.8.4", project.version);
        assertEquals(140.0, project.tempo, 1e-9);
    }

    @Test
    void refusesOldVersionsAndUnsupportedTimeDivisions() {
        // The second case pairs a later version with a time denominator of 3, which must also be
        // refused.
        assertThrows(ImportException.class, () -> new Events().text(FlpEventType.Version, "8.0.2").parse());
        assertThrows(ImportException.class, () -> new Events().text(FlpEventType.Version, "9.1.0")
                .number(FlpEventType.TimeDenominator, 3).parse());
    }
}
