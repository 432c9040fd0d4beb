/*
 * Picks a reader by file kind, bank or map, collects zones and refuses a file with none. readMap
 * splits text into headers and opcodes, flushing a zone each time a new header arrives; readBank
 * walks RIFF chunks down into lists and turns each sample header into a full-keyboard zone. Every
 * error comes out as an IOException naming the file.
 */
package unnamed;

import com.drarovan.base.io.FileResource;
import com.drarovan.base.io.Resource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the zones of a multisample, sample map or sample bank file. Multisample files and sample
 * maps are text: each region starts with "<region>" and sets its opcodes as name=value (sample,
 * the file relative to the map's folder; lokey, hikey, key, pitch_keycenter as MIDI keys, 0 to
 * 127); "//" starts a comment and other headers are skipped. A sample bank (SoundFont 2) holds its
 * samples: each sample header is a zone over all keys at its original pitch.
 */
public final class MultisampleReader {
    private MultisampleReader() {
    }

    /** The file's zones; with requireSamples a sample file that does not exist is refused. */
    public static MultisampleFile read(final Resource resource, final boolean requireSamples) throws IOException {
        // The resource must be a FileResource; any other kind fails this cast with
        // ClassCastException.
        final File file = ((FileResource) resource).getFile();
        final List<Zone> zones = FileKind.fromFile(file) == SampleBankFileKind.getInstance()
                ? readBank(file) : readMap(file, requireSamples);
        if (zones.isEmpty())
            throw new IOException(file.getName() + " has no zones");
        return new MultisampleFile(zones);
    }

    private static List<Zone> readMap(final File file, final boolean requireSamples) throws IOException {
        final List<Zone> zones = new ArrayList<>();
        String sample = null;
        int low = 0, high = 127, root = 60;
        boolean inRegion = false;
        // Comments are cut before splitting, and the added "<end>" header makes the loop flush the
        // last region; an empty file leaves just "<end>", so no zones and read refuses it.
        final String text = Files.readString(file.toPath(), StandardCharsets.UTF_8).replaceAll("//[^\n]*", "") + " <end>";
        for (final String token : text.trim().split("\\s+")) {
            // Any header closes the open region, but only "<region>" opens one, so opcodes under
            // other headers are parsed, checked and then dropped.
            if (token.startsWith("<")) {
                if (inRegion)
                    zones.add(zone(file, sample, low, high, root, requireSamples, zones.size() + 1));
                inRegion = token.equals("<region>");
                sample = null;
                low = 0;
                high = 127;
                root = 60;
                continue;
            }
            final int equals = token.indexOf('=');
            // A token with no '=' or a leading '=' is refused, even outside a region.
            if (equals <= 0)
                throw new IOException(file.getName() + ": " + token + " is not opcode=value");
            final String name = token.substring(0, equals), value = token.substring(equals + 1);
            // E.g. "<region> sample=a.wav key=64 <region> sample=b.wav lokey=65" gives a.wav over
            // 64 to 64 with root 64, then b.wav over 65 to 127 with root 60; unknown opcodes are
            // ignored.
            switch (name) {
                case "sample" -> sample = value;
                case "lokey" -> low = key(file, value);
                case "hikey" -> high = key(file, value);
                case "pitch_keycenter" -> root = key(file, value);
                case "key" -> low = high = root = key(file, value);
                default -> {
                }
            }
        }
        return zones;
    }

    private static int key(final File file, final String value) throws IOException {
        try {
            final int key = Integer.parseInt(value);
            if (key >= 0 && key <= 127)
                return key;
        } catch (final NumberFormatException e) {
            // refused below
        }
        throw new IOException(file.getName() + ": " + value + " is not a MIDI key");
    }

    private static Zone zone(final File file, final String sample, final int low, final int high, final int root,
            final boolean requireSamples, final int number) throws IOException {
        // Checks run in this order: missing sample, missing file when required, then lokey above
        // hikey; number is the 1-based region count.
        if (sample == null)
            throw new IOException(file.getName() + ": region " + number + " has no sample");
        // The sample path is taken relative to the map's own folder, with backslashes read as
        // separators.
        final File sampleFile = new File(file.getAbsoluteFile().getParentFile(), sample.replace('\\', '/'));
        if (requireSamples && !sampleFile.isFile())
            throw new IOException(file.getName() + ": sample " + sample + " not found");
        if (low > high)
            throw new IOException(file.getName() + ": region " + number + " has lokey above hikey");
        return new Zone(sampleFile, low, high, root);
    }

    /** The zones of a SoundFont 2 file: a RIFF "sfbk" file whose "pdta" list holds the sample headers ("shdr"). */
    private static List<Zone> readBank(final File file) throws IOException {
        final ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.remaining() < 12 || !id(bytes, 0).equals("RIFF") || !id(bytes, 8).equals("sfbk"))
            throw new IOException(file.getName() + " is not a sample bank: no RIFF sfbk header");
        final List<Zone> zones = new ArrayList<>();
        for (int at = 12; at + 8 <= bytes.limit();) {
            final String id = id(bytes, at);
            final int size = bytes.getInt(at + 4);
            if (size < 0 || at + 8 + size > bytes.limit())
                throw new IOException(file.getName() + ": chunk " + id + " runs past the end of the file");
            if (id.equals("LIST")) {
                // Only the LIST header and its 4-byte list type are skipped, so the walk goes on
                // into the list's own chunks and so finds shdr.
                at += 12;
                continue;
            }
            // The loop bound leaves out the closing record: size 92, two records, gives one zone.
            // trim drops trailing spaces and NULs from names, which become files with no folder;
            // masking with 0x7f keeps the pitch in 0 to 127, e.g. byte 200 gives 72.
            if (id.equals("shdr"))
                // 46 bytes a sample: its name (20 bytes), then 5 ints, its original pitch and more; the last is "EOS".
                for (int record = at + 8; record + 46 <= at + 8 + size - 46; record += 46)
                    zones.add(new Zone(new File(new String(bytes.array(), record, 20, StandardCharsets.US_ASCII).trim()), 0, 127,
                            bytes.get(record + 40) & 0x7f));
            // Chunks are padded to even length: a 7-byte chunk advances 8 + 7 + 1 = 16.
            at += 8 + size + (size & 1);
        }
        return zones;
    }

    private static String id(final ByteBuffer bytes, final int at) {
        return new String(bytes.array(), at, 4, StandardCharsets.US_ASCII);
    }
}
