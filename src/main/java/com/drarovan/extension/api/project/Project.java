/*
 * Interface through which an extension builds into the program's project. Its default methods make
 * plain data objects (cue markers, automation, sample references, notes) directly, while the
 * abstract ones create clips, tracks, groups and devices whose making is left to the program. New
 * tracks and groups belong to no group, and the top-level one comes from getTrackGroup. Transport,
 * scenes and cue markers are reached through getters.
 */
package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.mixer.NativeDevice;
import com.drarovan.extension.api.project.mixer.PluginDescriptor;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.CueMarker;
import com.drarovan.extension.api.project.timeline.InstrumentNote;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.timeline.Timeline;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * The project an extension (such as a file importer) adds to, handed in by the program; it also
 * makes the objects added.
 */
public interface Project {

    default CueMarker createCueMarker(final double time) {
        // The marker has its default state with only the time set; this call does not add it to
        // getCueMarkers.
        final CueMarker marker = new CueMarker();
        marker.setTime(time);
        return marker;
    }

    default AutomationEvents createDoubleAutomationEvents(final Unit unit) {
        // An empty collector; points are added with addPoint and later applied through a
        // parameter's setAutomation.
        return new AutomationEvents(unit);
    }

    /** Refers to a sample file on this machine; fails when it is not a readable file. */
    default SampleReference createSampleReferenceForLocalFile(final File file) throws IOException {
        // A missing path, a directory and an unreadable file all throw FileNotFoundException, so
        // no reference is made to a file that could not be read when it was created.
        if (!file.isFile() || !file.canRead())
            throw new FileNotFoundException("No readable sample file: " + file);
        // A local reference takes its name from the file, has duration, sample rate and level left
        // at 0 and has no search paths.
        return new SampleReference(file, file.getName(), 0, 0, 0, List.of());
    }

    /**
     * Refers to a sample known by its path relative to the project (or its name), to be looked for
     * in the search paths, which are relative paths too.
     */
    default SampleReference createSampleReferenceForRelativePath(final String relativePath, final int durationInSamples,
                                                                 final int sampleRate, final int level,
                                                                 final List<String> searchPaths) {
        // A null file marks the reference as relative. List.copyOf keeps later changes to the
        // caller's list out of it, and throws NullPointerException for a null list or a null
        // element.
        return new SampleReference(null, relativePath, durationInSamples, sampleRate, level, List.copyOf(searchPaths));
    }

    /**
     * A note at time (beats from its clip's start) lasting duration beats; velocities as the imported
     * file gives them.
     */
    default InstrumentNote createInstrumentNote(final int channel, final int key, final double velocity,
                                                final double releaseVelocity, final double time, final double duration) {
        // The values pass through unchanged; e.g. key 60, velocity 100, starting 2 beats into its
        // clip for 0.5 beats gives time 2.0 and duration 0.5.
        return new InstrumentNote(channel, key, velocity, releaseVelocity, time, duration);
    }

    /** A new, empty note clip for a track's arrangement (or, not arranged, for a launcher slot). */
    NoteClip createNoteClip(boolean arranged);

    /** A new audio clip for a track's arrangement (or, not arranged, for a launcher slot). */
    AudioClip createAudioClip(boolean arranged);

    /**
     * The project's cue markers; a marker from createCueMarker is separate until the caller puts
     * it here.
     */
    Timeline<CueMarker> getCueMarkers();

    /** The top-level group, which holds the tracks, the effect tracks and the master track. */
    TrackGroup getTrackGroup();

    Transport getTransport();

    SceneBank getSceneBank();

    /** A new audio track, not yet in a group. */
    Track createAudioTrack();

    /** A new instrument (note) track, not yet in a group. */
    Track createInstrumentTrack();

    /** A new, empty group, not yet in a group. */
    TrackGroup createTrackGroup();

    /** A new instance of the program's device with this id; fails for an unknown id. */
    NativeDevice createNativeDevice(UUID id) throws IOException;

    /** Names the VST 2 plug-in with this unique id (and name, for when it is not installed). */
    PluginDescriptor createVstPluginDescriptor(int uniqueId, String name);

    /** Names the VST 3 plug-in with this class id (32 hex digits) and name. */
    PluginDescriptor createVst3PluginDescriptor(String classId, String name);
}
