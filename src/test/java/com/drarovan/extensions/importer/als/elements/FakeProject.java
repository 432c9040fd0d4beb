/*
 * Stands in for the program's project model so the importer can run and its output can be read
 * back: each create or get call returns a plain object that only stores what it is set to. Tracks,
 * groups, plug-ins and parameters keep their values in package-visible fields. Fixed identity
 * objects for inputs and taps let tests check routing with assertSame. Sends and scenes grow on
 * demand up to the index asked for, and parameters are made on first request, so even an untouched
 * slot exists afterwards.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.Scene;
import com.drarovan.extension.api.project.SceneBank;
import com.drarovan.extension.api.project.Transport;
import com.drarovan.extension.api.project.mixer.Device;
import com.drarovan.extension.api.project.mixer.Mixer;
import com.drarovan.extension.api.project.mixer.NativeDevice;
import com.drarovan.extension.api.project.mixer.PluginDescriptor;
import com.drarovan.extension.api.project.mixer.PluginDevice;
import com.drarovan.extension.api.project.mixer.Send;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.EnumParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.routing.Destination;
import com.drarovan.extension.api.project.routing.DestinationSelector;
import com.drarovan.extension.api.project.routing.SourceSelector;
import com.drarovan.extension.api.project.timeline.CueMarker;
import com.drarovan.extension.api.project.timeline.Timeline;
import com.drarovan.extension.api.project.track.Channel;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The program's side of the extension API, as the importer tests need it: it records what it is given. */
class FakeProject implements Project {

    /**
     * One class serves as double, boolean and enum parameter, so value holds a Double, Boolean or
     * Integer index that tests compare with 0.5, true or an index. It stays null until a setter
     * runs, and only the double setter sets unit.
     */
    static class Param implements DoubleParameter, BooleanParameter, EnumParameter {
        Object value;
        Unit unit;
        AutomationEvents automation;

        @Override public void setValue(final double value, final Unit unit) { this.value = value; this.unit = unit; }
        @Override public void setValue(final boolean value) { this.value = value; }
        @Override public void setValue(final int index) { this.value = index; }
        @Override public void setAutomation(final AutomationEvents events) { automation = events; }
    }

    /**
     * One object answers as track, channel, mixer and both routing selectors, each accessor
     * returning this, so every setting made through any of them lands on the same fields.
     */
    static class FakeTrack implements Track, Channel, Mixer, DestinationSelector, SourceSelector {
        String name;
        final Param volume = new Param(), pan = new Param(), mute = new Param(), crossfade = new Param();
        final List<Param> sends = new ArrayList<>();
        /**
         * Made once per track and never replaced, so a routing that resolves to this track's note
         * input or taps can be matched by identity.
         */
        final Destination noteInput = new Destination() { };
        final AudioSource preFader = new AudioSource() { }, postFader = new AudioSource() { };
        Destination destination;
        /**
         * Starts as a non-null object, so a null here after import shows that setSource(null) was
         * called.
         */
        AudioSource source = new AudioSource() { };
        final List<Device> devices = new ArrayList<>();

        @Override public void setName(final String name) { this.name = name; }
        @Override public Channel channel() { return this; }
        @Override public Destination noteDestination() { return noteInput; }
        @Override public AudioSource preFader() { return preFader; }
        @Override public AudioSource postFader() { return postFader; }
        @Override public void addDevice(final Device device) { devices.add(device); }
        @Override public Mixer mixer() { return this; }
        @Override public DestinationSelector destinationSelector() { return this; }
        @Override public SourceSelector sourceSelector() { return this; }
        @Override public DoubleParameter getVolume() { return volume; }
        @Override public DoubleParameter getPan() { return pan; }
        @Override public BooleanParameter getMute() { return mute; }
        @Override public EnumParameter getCrossfadeMode() { return crossfade; }
        @Override public Send getSend(final int index) {
            // Grows the list up to the index with fresh parameters. Asking for send 1 on an empty
            // track adds two, so sends.size() is one past the highest index requested, even when
            // lower sends were never given values.
            while (sends.size() <= index)
                sends.add(new Param());
            final Param amount = sends.get(index);
            // The Send is a lambda that returns the stored parameter, so every call for the same
            // index reaches the same Param.
            return () -> amount;
        }
        @Override public void setDestination(final Destination destination) { this.destination = destination; }
        @Override public void setSource(final AudioSource source) { this.source = source; }
        /**
         * Returns a new empty timeline on each call, so nothing added to it is kept.
         */
        @Override public Timeline<com.drarovan.extension.api.project.timeline.Clip> clipTimeline() { return new Timeline<>(); }
    }

    static class Group implements TrackGroup {
        String name;
        /**
         * The group's master is a full FakeTrack, so routing and mixer values aimed at the group
         * can be read off it like any track.
         */
        final FakeTrack master = new FakeTrack();
        final List<TrackOrTrackGroup> tracks = new ArrayList<>();
        final List<Track> effectTracks = new ArrayList<>();

        @Override public void setName(final String name) { this.name = name; }
        @Override public Track masterTrack() { return master; }
        @Override public void addTrack(final TrackOrTrackGroup track) { tracks.add(track); }
        @Override public void addEffectTrack(final Track track) { effectTracks.add(track); }
    }

    static class Plugin implements PluginDevice {
        final String id;
        boolean mpe;
        AudioSource sidechain;
        final Map<Integer, Param> parameters = new HashMap<>();

        Plugin(final String id) { this.id = id; }
        @Override public void setUseMPE(final boolean useMPE) { mpe = useMPE; }
        @Override public void setSidechainSource(final AudioSource source) { sidechain = source; }
        /**
         * Created on first request, so a parameter that was only fetched, for example to attach
         * automation, is present with a null value.
         */
        @Override public DoubleParameter getParameterWithID(final int id) { return parameters.computeIfAbsent(id, i -> new Param()); }
    }

    /**
     * Record fields are final, so title and color are one-element arrays whose single slot the
     * setters overwrite.
     */
    record FakeScene(String[] title, Color[] color) implements Scene {
        @Override public void setTitle(final String title) { this.title[0] = title; }
        @Override public void setColor(final Color color) { this.color[0] = color; }
    }

    final Timeline<CueMarker> cueMarkers = new Timeline<>();
    final Group top = new Group();
    final Param tempo = new Param(), crossfade = new Param();
    final int[] timeSignature = new int[2];
    final List<FakeScene> scenes = new ArrayList<>();

    @Override public Timeline<CueMarker> getCueMarkers() { return cueMarkers; }
    @Override public TrackGroup getTrackGroup() { return top; }
    @Override public Transport getTransport() {
        // Returns a fresh Transport on each call, but all of them write the project's tempo,
        // crossfade and timeSignature fields, so repeated calls share state. The time signature is
        // stored numerator first.
        return new Transport() {
            @Override public DoubleParameter getTempo() { return tempo; }
            @Override public DoubleParameter getCrossfade() { return crossfade; }
            @Override public void setTimeSignature(final int numerator, final int denominator) {
                timeSignature[0] = numerator;
                timeSignature[1] = denominator;
            }
        };
    }
    @Override public SceneBank getSceneBank() {
        // Grows the list like getSend: asking for scene 1 first creates scenes 0 and 1, each with
        // empty title and color slots.
        return index -> {
            while (scenes.size() <= index)
                scenes.add(new FakeScene(new String[1], new Color[1]));
            return scenes.get(index);
        };
    }
    @Override public Track createAudioTrack() { return new FakeTrack(); }
    @Override public Track createInstrumentTrack() { return new FakeTrack(); }
    @Override public TrackGroup createTrackGroup() { return new Group(); }
    @Override public com.drarovan.extension.api.project.timeline.NoteClip createNoteClip(final boolean arranged) {
        // Any set with clips makes the import fail here, so the sets in these tests carry none.
        throw new UnsupportedOperationException("the tests' sets have no clips");
    }
    @Override public com.drarovan.extension.api.project.timeline.AudioClip createAudioClip(final boolean arranged) {
        throw new UnsupportedOperationException("the tests' sets have no clips");
    }
    /**
     * Every native device fails with an IOException naming its id, so only plug-in devices can be
     * built.
     */
    @Override public NativeDevice createNativeDevice(final UUID id) throws IOException { throw new IOException("No device " + id); }
    @Override public PluginDescriptor createVstPluginDescriptor(final int uniqueId, final String name) {
        // The descriptor makes a new Plugin on each call. Its id joins a format tag, the plug-in's
        // number or class id, and its name, and is the string the import assertions compare.
        return () -> new Plugin("VST " + uniqueId + " " + name);
    }
    @Override public PluginDescriptor createVst3PluginDescriptor(final String classId, final String name) {
        return () -> new Plugin("VST3 " + classId + " " + name);
    }
}
