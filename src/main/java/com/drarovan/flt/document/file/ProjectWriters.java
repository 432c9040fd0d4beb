/*
 * Writes a document as line-oriented text. A single writer is shared through the singleton and
 * chosen by forFormat, which knows only the default format. write emits a header, the document
 * name, the transport settings, one block per track and the master block last, each block through
 * writeTrack. The document is flagged as saving for the whole call and unflagged in finally, even
 * when writing fails.
 */
package com.drarovan.flt.document.file;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.AttributeDefinition;
import unnamed.AudioEvent;
import unnamed.ClipDraft;
import unnamed.HitSource;
import unnamed.LaneItem;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * The writers of project files, by format.
 */
public final class ProjectWriters {
    private static final ProjectWriters INSTANCE = new ProjectWriters();

    private final ProjectWriter text = new ProjectWriter();

    private ProjectWriters() {
    }

    public static ProjectWriters instance() {
        return INSTANCE;
    }

    /** The writer of the format with this name; null is the project format ({@link ProjectFiles}). */
    public ProjectWriter forFormat(String format) {
        // Any non-null name is refused, the empty string included.
        if (format != null)
            throw new IllegalArgumentException("no project format called " + format);
        return text;
    }

    /** Writes a document in the project format that {@link ProjectFiles#read} reads. */
    public static final class ProjectWriter {
        public void write(Document document, File file) throws IOException {
            document.setSaving(true);
            // PrintWriter keeps I/O errors to itself, so the checkError test below is what turns
            // them into an IOException; try-with-resources still closes the file when that is
            // thrown.
            try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
                out.println(ProjectFiles.HEADER);
                out.println("name " + document.name());
                // One line per transport attribute, in the form "transport <name> <value>", with
                // the value's string form.
                for (AttributeDefinition setting : document.transport().getDescriptor().getAttributes())
                    out.println("transport " + setting.getName() + " " + setting.get(document.transport()));
                final List<SelectionItem> tracks = document.arrangement().items();
                for (SelectionItem track : tracks)
                    writeTrack(out, "track " + track.armed() + " " + track.name(), track, tracks, file);
                final SelectionItem master = (SelectionItem) document.arrangement().root();
                // The master gets the same track list, so its input source is indexed the same way
                // as the tracks'.
                writeTrack(out, "master " + master.name(), master, tracks, file);
                if (out.checkError())
                    throw new IOException("could not write " + file);
            } finally {
                document.setSaving(false);
            }
        }

        private static void writeTrack(PrintWriter out, String header, SelectionItem track, List<SelectionItem> tracks, File file) {
            out.println(header);
            final SelectionItem.InputSelection input = track.inputSelection();
            // The source is stored as its position in tracks plus "pre" or "post", e.g. "input 2
            // pre"; indexOf gives -1 when the source track is not in that list.
            if (input.hasSelectedSource())
                out.println("input " + tracks.indexOf(input.selectedAudioSource().track()) + " "
                        + (input.selectedAudioSource().preFader() ? "pre" : "post"));
            // A new item is the default baseline: volume, pan and mute are written only where the
            // track's value differs from it. findAttribute must find all three names.
            final SelectionItem fresh = new SelectionItem("", false, List.of(), List.of());
            for (String name : List.of("volume", "pan", "mute")) {
                final AttributeDefinition setting = track.getDescriptor().findAttribute(name);
                if (!setting.get(track).equals(setting.get(fresh)))
                    out.println(name + " " + setting.get(track));
            }
            for (Device device : track.deviceChain().devices()) {
                out.println("device " + device.deviceId());
                if (device.preset() != null)
                    out.println("preset " + device.preset().getPath());
            }
            for (ParameterEvent clip : track.clips()) {
                // Fields are separated by spaces; a null name leaves an empty last field, so the
                // line ends in a space.
                out.println((clip instanceof ClipDraft ? "audio-clip " : "clip ") + clip.time() + " " + clip.duration() + " "
                        + clip.playStart() + " " + clip.playEnd()
                        + " " + clip.loopRegion().time() + " " + clip.loopRegion().duration() + " "
                        + clip.loopState().enabled() + " " + (clip.name() != null ? clip.name() : ""));
                // Each audio event with a sample is written with the sample's path relative to the
                // project file's folder: for /p/song and /p/samples/a.wav that is "samples/a.wav".
                if (clip instanceof ClipDraft audio && audio.getEvents(false) != null)
                    for (LaneItem item : audio.getEvents(false).getItems())
                        if (item instanceof AudioEvent event && event.getSample() != null)
                            out.println("audio " + event.time() + " " + event.duration() + " " + event.playStart() + " "
                                    + file.getAbsoluteFile().toPath().normalize().getParent()
                                            .relativize(event.getSample().getFile().getAbsoluteFile().toPath()));
                // A clip without a hit source writes no notes; otherwise one line per hit, led by
                // its group's channel and key.
                final HitSource notes = clip.asHitSource();
                if (notes != null)
                    for (HitSource.NoteGroup group : notes.notes().noteGroups())
                        for (HitSource.Hit hit : group.hits())
                            out.println("note " + group.channel() + " " + group.key() + " " + hit.time() + " " + hit.duration());
            }
        }
    }
}
