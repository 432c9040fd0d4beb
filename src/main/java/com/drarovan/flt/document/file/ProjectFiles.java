/*
 * Reads the project format in two passes. The loop turns each line into TrackEntry and ClipEntry
 * records, keeping the latest track and clip as the targets of the lines that follow them. Only
 * after every line is read are the tracks, the arrangement, the input routes and the document
 * built. Routes wait until then because a track may record one that comes later in the file.
 * Transport settings go last, onto the new document's transport, by attribute name; ProjectWriters
 * writes the same layout.
 */
package com.drarovan.flt.document.file;

import com.drarovan.flt.document.core.master.Arrangement;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AttributeDefinition;
import unnamed.AudioEvent;
import unnamed.BooleanParameter2;
import unnamed.ClipDraft;
import unnamed.DoubleAttributeDefinition;
import unnamed.HitSource;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * Project files. A project file is UTF-8 text, one entry a line, a name always last on its line:
 *
 * <pre>
 * drarovan-studio-project 1
 * name &lt;document name&gt;
 * transport &lt;setting&gt; &lt;value&gt;  each transport setting: record, punch_in, punch_out,
 *                               overdub_when_recording, position, loop_start, loop_end, tempo
 *                               and time_signature (a setting left out keeps a new document's)
 * track &lt;armed&gt; &lt;name&gt;        a track; what follows, up to the next track, is its own
 * input &lt;track index&gt; pre|post  records the output of the track at that index (from 0)
 * volume|pan|mute &lt;value&gt;      a track setting that differs from a new track's: the volume
 *                               (0..1, 1 at first), pan (-1..1) and mute
 * device &lt;core device id&gt;
 * preset &lt;path&gt;                 the preset the device above was loaded with
 * clip &lt;time&gt; &lt;duration&gt; &lt;play start&gt; &lt;play end&gt; &lt;loop start&gt; &lt;loop length&gt; &lt;looped&gt; &lt;name&gt;
 * note &lt;channel&gt; &lt;key&gt; &lt;time&gt; &lt;duration&gt;   a note of the clip above
 * audio-clip ...                an audio clip, its words as a clip's
 * audio &lt;time&gt; &lt;duration&gt; &lt;play start&gt; &lt;file&gt;   an audio event of the audio clip above: the file
 *                               (its path from the project file's folder) played from play start
 * master &lt;name&gt;                 the master track, last
 * </pre>
 *
 * Times are in beats.
 */
public final class ProjectFiles {
    /**
     * The exact first line: read compares it with equals, so a leading byte-order mark or a
     * trailing space makes the file refused.
     */
    static final String HEADER = "drarovan-studio-project 1";

    private ProjectFiles() {
    }

    /** Makes the directory, with its parents, unless it is there. */
    public static void ensureDirectory(File directory) throws IOException {
        // Does nothing when the directory already exists; fails when the path exists as a file.
        Files.createDirectories(directory.toPath());
    }

    /** Reads a project file into a new document. */
    public static Document read(File file) throws IOException {
        // Reads the whole file at once; bytes that are not valid UTF-8 fail here with an
        // IOException.
        final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        if (lines.isEmpty() || !lines.get(0).equals(HEADER))
            throw new IOException(file.getName() + " is not a project file - it does not start with " + HEADER);
        // Loop state: track and clip are where track-level and clip-level lines go. Both start
        // null, so such a line before any track or clip fails with a NullPointerException, which
        // the catch reports against that line.
        String name = null;
        final List<TrackEntry> tracks = new ArrayList<>();
        TrackEntry master = null;
        TrackEntry track = null;
        ClipEntry clip = null;
        // Kept by setting name in first-seen order; a repeated setting keeps its last value.
        final Map<String, String> transport = new LinkedHashMap<>();
        for (int i = 1; i < lines.size(); i++) {
            final String line = lines.get(i);
            if (line.isBlank())
                continue;
            // The limit of -1 keeps trailing empty words; two spaces in a row give an empty word,
            // which fails wherever a number is expected.
            final String[] words = line.split(" ", -1);
            try {
                switch (words[0]) {
                    case "name" -> name = rest(line, 1);
                    case "transport" -> transport.put(words[1], rest(line, 2));
                    case "track" -> {
                        // For "track true My Song", words[1] is the armed flag (anything but
                        // "true", in any case, reads as false) and rest gives "My Song". Clearing
                        // clip keeps note lines from reaching the previous track's clip.
                        track = new TrackEntry(rest(line, 2), Boolean.parseBoolean(words[1]));
                        tracks.add(track);
                        clip = null;
                    }
                    case "master" -> {
                        // The master also becomes the current track, so lines after it belong to
                        // the master; a second master line replaces the first.
                        track = master = new TrackEntry(rest(line, 1), false);
                        clip = null;
                    }
                    // Stored by attribute name and applied in toTrack: volume and pan as Double,
                    // mute as Boolean.
                    case "volume", "pan" -> track.settings.put(words[0], Double.valueOf(words[1]));
                    case "mute" -> track.settings.put(words[0], Boolean.valueOf(words[1]));
                    // Stored as {source index, 1 for pre-fader or 0}; any word but "pre" means
                    // post. It is checked and applied only once every track exists.
                    case "input" -> track.input = new int[] { Integer.parseInt(words[1]), "pre".equals(words[2]) ? 1 : 0 };
                    case "device" -> track.devices.add(Device.load(words[1]));
                    // Goes to the current track's last device; with none yet, get(-1) throws and
                    // the line is refused. The path is used as written, not resolved against the
                    // project's folder.
                    case "preset" -> track.devices.get(track.devices.size() - 1).loadPreset(new File(rest(line, 1)));
                    case "clip", "audio-clip" -> {
                        // rest(line, 8) skips the keyword and seven values, leaving the name,
                        // which may hold spaces or be empty. ClipEntry parses the six numbers at
                        // once, so a bad one is reported with this line.
                        clip = new ClipEntry(words, rest(line, 8));
                        track.clips.add(clip);
                    }
                    // Hits are grouped by the text "channel key", for example "0 60", in the order
                    // each pair first appears; toClip splits that text back into numbers.
                    case "note" -> clip.notes.computeIfAbsent(words[1] + " " + words[2], key -> new ArrayList<>())
                            .add(new HitSource.Hit(Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                    case "audio" -> {
                        final AudioEvent event = new AudioEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                                Double.parseDouble(words[3]));
                        // The path is resolved against the project file's folder; an absolute
                        // path, as ProjectWriters writes, replaces that folder entirely. normalize
                        // drops "." and ".." steps.
                        event.setSample(AudioFile.open(file.toPath().resolveSibling(rest(line, 4)).normalize().toFile()));
                        clip.audio.add(event);
                    }
                    default -> throw new IllegalArgumentException("unknown entry " + words[0]);
                }
            } catch (RuntimeException | IOException e) {
                throw new IOException(file.getName() + ", line " + (i + 1) + ": cannot read \"" + line + "\" ("
                        + e.getMessage() + ")", e);
            }
        }
        // A file with no tracks is accepted; only the name and the master are required.
        if (name == null || master == null)
            throw new IOException(file.getName() + " has no " + (name == null ? "name" : "master track"));

        final List<SelectionItem> items = new ArrayList<>();
        for (TrackEntry entry : tracks)
            items.add(entry.toTrack());
        final Arrangement arrangement = new Arrangement(items, master.toTrack());
        for (int i = 0; i < tracks.size(); i++) {
            final int[] input = tracks.get(i).input;
            if (input == null)
                continue;
            // With three tracks, an input of -1, 3 or the track's own index is refused; any other
            // index from 0 to 2 is accepted.
            if (input[0] < 0 || input[0] >= items.size() || input[0] == i)
                throw new IOException(file.getName() + ": track " + i + " records a track that is not there: " + input[0]);
            final SelectionItem source = items.get(input[0]);
            (input[1] == 1 ? source.preFaderOutput() : source.postFaderOutput()).apply(items.get(i).inputSelection());
        }
        final Document document = new Document(name, arrangement);
        for (Map.Entry<String, String> setting : transport.entrySet()) {
            try {
                final AttributeDefinition attribute = document.transport().getDescriptor().findAttribute(setting.getKey());
                // The text is converted by the attribute's type: Double for a
                // DoubleAttributeDefinition, Boolean for a BooleanParameter2, otherwise passed on
                // as the string.
                attribute.set(document.transport(), attribute instanceof DoubleAttributeDefinition ? Double.valueOf(setting.getValue())
                        : attribute instanceof BooleanParameter2 ? Boolean.valueOf(setting.getValue()) : setting.getValue());
            } catch (RuntimeException e) {
                throw new IOException(file.getName() + ": cannot set the transport's " + setting.getKey() + " to " + setting.getValue(), e);
            }
        }
        // Stores the absolute path, so it does not depend on the working directory.
        document.setFilePath(file.getAbsolutePath());
        return document;
    }

    /** The words of a line from the index on, as one text. */
    private static String rest(String line, int index) {
        // Each step moves just past the next space. When a space is missing, indexOf gives -1 and
        // at falls back to 0, which is refused. For example, rest("track true My Song", 2) passes
        // the spaces at 5 and 10 and returns "My Song", while rest("name", 1) throws.
        int at = 0;
        for (int i = 0; i < index; i++)
            at = line.indexOf(' ', at) + 1;
        if (at == 0)
            throw new IllegalArgumentException("too few words");
        return line.substring(at);
    }

    /**
     * Everything read for one track, held until all lines are read; toTrack then builds the real
     * track.
     */
    private static final class TrackEntry {
        final String name;
        final boolean armed;
        final List<Device> devices = new ArrayList<>();
        final List<ClipEntry> clips = new ArrayList<>();
        /**
         * Null when the track has no input line.
         */
        int[] input;
        final Map<String, Object> settings = new LinkedHashMap<>();

        TrackEntry(String name, boolean armed) {
            this.name = name;
            this.armed = armed;
        }

        SelectionItem toTrack() {
            final List<ParameterEvent> built = new ArrayList<>();
            for (ClipEntry clip : clips)
                built.add(clip.toClip());
            final SelectionItem track = new SelectionItem(name, armed, devices, built);
            // Only volume, pan and mute reach this map, and they are applied in the order read,
            // after the track is built.
            settings.forEach((setting, value) -> track.getDescriptor().findAttribute(setting).set(track, value));
            return track;
        }
    }

    /**
     * Keeps the clip line's words and parses them again in toClip; notes and audio are filled by
     * the lines after the clip line.
     */
    private static final class ClipEntry {
        final String[] words;
        final String name;
        final Map<String, List<HitSource.Hit>> notes = new LinkedHashMap<>();
        final List<AudioEvent> audio = new ArrayList<>();

        ClipEntry(String[] words, String name) {
            this.words = words;
            this.name = name;
            // Parses words 1 to 6 only so a bad number fails while its line is being read; the
            // results are discarded and parsed again through number.
            for (int i = 1; i <= 6; i++)
                Double.parseDouble(words[i]);
        }

        ParameterEvent toClip() {
            final List<HitSource.NoteGroup> groups = new ArrayList<>();
            notes.forEach((channelAndKey, hits) -> {
                final String[] parts = channelAndKey.split(" ");
                // List.copyOf gives each group an unmodifiable copy of its hits.
                groups.add(new HitSource.NoteGroup(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), List.copyOf(hits)));
            });
            // Word order: 1 time, 2 duration, 3 play start, 4 play end, 5 loop start, 6 loop
            // length, 7 looped. Words 5 and 6 form the loop Region.
            final HitSource clip = new HitSource(name, number(1), number(2), number(3), number(4),
                    new ParameterEvent.Region(number(5), number(6)), Boolean.parseBoolean(words[7]), groups);
            // A plain clip is the HitSource itself. An audio-clip line instead makes a ClipDraft,
            // gives it that HitSource through setFrom, and then adds its audio events in file
            // order.
            if (!words[0].equals("audio-clip"))
                return clip;
            final ClipDraft audioClip = ClipDraft.create(0.0, 0.0);
            audioClip.setFrom(clip);
            audio.forEach(audioClip.getEvents(true)::addEvent);
            return audioClip;
        }

        private double number(int index) {
            return Double.parseDouble(words[index]);
        }
    }
}
