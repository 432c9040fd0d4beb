/*
 * Imports an .flp file. The whole file is parsed first, then the tempo and numerator are set and
 * one named instrument track is made per channel. The tracks are kept in a map so that each
 * pattern's note tracks find where their clips belong. Patterns with notes are laid one after
 * another from beat 0: each gets one note clip per note track, all at the pattern's start, and
 * each pattern's length advances the next start.
 */
package com.drarovan.extensions.importer.flp;

import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.importer.ProjectFileImporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.Channel2;
import unnamed.FlpParser;
import unnamed.NoteTrack;
import unnamed.Pattern2;
import unnamed.PatternNote;

/**
 * Imports an FL Studio project (.flp) read by FlpParser: its tempo and beats per bar, each channel
 * as a named instrument track, and each pattern's notes as a note clip on the track of the channel
 * that plays them, one pattern after the other.
 */
public class FlpImporter implements ProjectFileImporter {
    @Override
    public String[] getSupportedFileExtensions() {
        return new String[] { "flp" };
    }

    @Override
    public void importProject(final File file, final Project factory, final Project project) throws IOException {
        final unnamed.Project flp;
        // The stream is closed as soon as parsing ends, before the project is touched, so a parse
        // error leaves the project unchanged.
        try (InputStream in = new FileInputStream(file)) {
            flp = new FlpParser(in, false).getProject();
        }
        project.getTransport().getTempo().setValue(flp.tempo, Unit.BPM);
        // A missing or zero numerator falls back to 4; the denominator is always 4.
        project.getTransport().setTimeSignature(flp.timeNumerator > 0 ? flp.timeNumerator : 4, 4);
        final Map<Channel2, Track> tracks = new HashMap<>();
        for (final Channel2 channel : flp.getChannels()) {
            final Track track = factory.createInstrumentTrack();
            // The index is zero-based, so channel 0 without a name becomes "Channel 1".
            track.setName(channel.name != null ? channel.name : "Channel " + (channel.index + 1));
            project.getTrackGroup().addTrack(track);
            tracks.put(channel, track);
        }
        double start = 0;
        for (final Pattern2 pattern : flp.getPatterns()) {
            // Patterns without note tracks are skipped and use no time on the timeline.
            if (pattern.getNoteTracks().isEmpty())
                continue;
            // A pattern lasts to the end of its last note, a beat at least.
            final double length = Math.max(pattern.contentLength, flp.ppq) / (double) flp.ppq;
            for (final NoteTrack noteTrack : pattern.getNoteTracks()) {
                final NoteClip clip = factory.createNoteClip(true);
                clip.setName(pattern.name != null ? pattern.name : "Pattern " + pattern.index);
                clip.setTime(start);
                clip.setDuration(length);
                // Note positions and lengths are divided by ppq, so they are in beats from the
                // clip's start; & 0xFF reads the on-velocity byte as 0..255 unsigned.
                for (final PatternNote note : noteTrack.notes)
                    clip.getContent().getEventTimeline().addEvent(factory.createInstrumentNote(0, note.key,
                        note.keyOnVelocity & 0xFF, note.keyOffVelocity, note.position / (double) flp.ppq,
                        note.length / (double) flp.ppq));
                // The note track's channel must be one of the project's channels; otherwise get
                // returns null and this throws NullPointerException.
                tracks.get(noteTrack.channel).clipTimeline().addEvent(clip);
            }
            // The next pattern starts on a whole beat, so a 3.5-beat pattern moves start on by 4.
            start += Math.ceil(length);
        }
    }
}
