/*
 * Adapts the extension API's project interfaces onto a document so that an importer can build
 * content through them. The create methods hand out wrappers (ApiTrack, Group, ApiClip) that the
 * importer then places. add appends a track or group to a group track and registers it with the
 * document when it lies under the document. A clip becomes a document clip at the moment it is
 * added to a track's clip timeline. Parameters are Param objects that forward each value to one
 * document setter. runAsOneModification runs a modification as a document action named Import.
 */
package com.drarovan.flt.document.api.document;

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
import com.drarovan.extension.api.project.parameter.Envelope;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.routing.Destination;
import com.drarovan.extension.api.project.routing.DestinationSelector;
import com.drarovan.extension.api.project.routing.SourceSelector;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.Clip;
import com.drarovan.extension.api.project.timeline.CueMarker;
import com.drarovan.extension.api.project.timeline.InstrumentNote;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.timeline.NoteClipContent;
import com.drarovan.extension.api.project.timeline.Timeline;
import com.drarovan.extension.api.project.track.Channel;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.DoubleConsumer;

import unnamed.ClipDraft;
import unnamed.DeviceType;
import unnamed.GroupItem;
import unnamed.HitSource;
import unnamed.HotCue;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * The extension API's project over a document, as the program hands it to an importer: tracks and
 * groups go into the document's arrangement (effect tracks after the others), with their names,
 * volume, pan, mute and audio input; cue markers, tempo and time signature go to its timeline and
 * transport; note and audio clips onto their tracks; its scenes make the document's launcher scenes
 * (each track a slot a scene). The document has no sends, crossfader, note routing, scene names or
 * colours, plug-in host, clip envelopes or automation: what an import sets of those is not kept, and
 * a parameter keeps its static value.
 */
public class ApiProject implements Project {

    public ApiProject(final Document document) {
        this.document = document;
    }

    /** The project makes the objects an import adds to it. */
    public Project getFactory() {
        return this;
    }

    /** Runs the modification (such as an import) as one undo step of the document. */
    public void runAsOneModification(final Modification modification) throws IOException {
        // The IOException is wrapped so it can leave the lambda, then unwrapped here so callers
        // get the original. An UncheckedIOException that the modification throws itself also comes
        // out as its cause.
        try {
            document.performAction("Import", () -> {
                try {
                    modification.run();
                } catch (final IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (final UncheckedIOException e) {
            throw e.getCause();
        }
    }

    /** The project holds nothing besides the document, which stays as the import left it. */
    public void dispose() {
    }

    /** A change of the project that may fail reading a file. */
    @FunctionalInterface
    public interface Modification {
        void run() throws IOException;
    }

    @Override
    public Timeline<CueMarker> getCueMarkers() {
        return cueMarkers;
    }

    /**
     * Each call wraps the arrangement in a new Group, so tracks added through it go straight into
     * the document's tree.
     */
    @Override
    public TrackGroup getTrackGroup() {
        return new Group(document.arrangement());
    }

    @Override
    public Transport getTransport() {
        // A new transport on each call; only the tempo and the time signature reach the document.
        return new Transport() {
            @Override
            public DoubleParameter getTempo() {
                // The tempo reaches document.setTempo as given, unless its unit is MIDI128, in
                // which case Param first divides it by 127.
                return new Param(document::setTempo);
            }

            @Override
            public DoubleParameter getCrossfade() {
                return new Param(value -> { });
            }

            @Override
            public void setTimeSignature(final int numerator, final int denominator) {
                // The signature is stored as text, so numerator 7 and denominator 8 give "7/8";
                // neither number is checked.
                document.transport().setTimeSignature(numerator + "/" + denominator);
            }
        };
    }

    @Override
    public SceneBank getSceneBank() {
        // Every call sets the document's scene count to index + 1, so index 3 sets it to 4. The
        // scene handed back drops its title and colour.
        return index -> {
            document.setSceneCount(index + 1);
            return new Scene() {
                @Override
                public void setTitle(final String title) {
                }

                @Override
                public void setColor(final com.drarovan.extension.api.Color color) {
                }
            };
        };
    }

    @Override
    public Track createAudioTrack() {
        // add later inserts this wrapped item into whichever group the track is passed to.
        return new ApiTrack(document.getTracks().createTrack(DeviceType.AUDIO));
    }

    @Override
    public Track createInstrumentTrack() {
        return new ApiTrack(document.getTracks().createTrack(DeviceType.INSTRUMENT));
    }

    @Override
    public TrackGroup createTrackGroup() {
        // The group is named "Group" until setName is called, and it gets a place only once it is
        // added to another group.
        return new Group(new GroupItem("Group"));
    }

    /** The document's devices are the program's own, known by name, not by such an id. */
    @Override
    public NativeDevice createNativeDevice(final UUID id) throws IOException {
        // Throws whatever the id is.
        throw new IOException("This program has no device with the id " + id);
    }

    @Override
    public PluginDescriptor createVstPluginDescriptor(final int uniqueId, final String name) {
        // The descriptor is the Plugin constructor, so uniqueId and name are not kept, and every
        // plug-in it makes drops all its settings.
        return Plugin::new;
    }

    @Override
    public PluginDescriptor createVst3PluginDescriptor(final String classId, final String name) {
        return Plugin::new;
    }

    @Override
    public NoteClip createNoteClip(final boolean arranged) {
        return new ApiClip(true);
    }

    @Override
    public AudioClip createAudioClip(final boolean arranged) {
        return new ApiClip(false);
    }

    /** Puts the track (or group) last in the group, into the document's tree when the group is in it. */
    private void add(final GroupTrack group, final TrackOrTrackGroup track) {
        // track must be a Group or an ApiTrack made by this project, because any other
        // implementation fails the cast. A Group contributes its group track and an ApiTrack its
        // item.
        final SelectionItem item = track instanceof Group added ? (SelectionItem) added.group : ((ApiTrack) track).item;
        // Inserting at the current child count appends, so children keep the order in which they
        // were added.
        group.insertChild(item, group.getChildren().size());
        // Only items already under the document are registered. Children added to a group before
        // that group joins the document are inserted but not registered here.
        if (item.ancestor(Document.class) != null)
            document.register(item);
    }

    private final Document document;

    /**
     * super keeps each marker in the API timeline. The marker also becomes a hot cue at its time,
     * named by its title, in the document's timeline markers.
     */
    private final Timeline<CueMarker> cueMarkers = new Timeline<>() {
        @Override
        public void addEvent(final CueMarker marker) {
            super.addEvent(marker);
            final HotCue cue = HotCue.create(marker.getTime());
            cue.setName(marker.getTitle());
            document.timeline().markers().add(cue);
        }
    };

    /** The arrangement, or a group track. */
    private final class Group implements TrackGroup {
        Group(final GroupTrack group) {
            this.group = group;
        }

        @Override
        public void setName(final String name) {
            // Only a GroupItem takes a name, so naming the arrangement does nothing.
            if (group instanceof GroupItem item)
                item.setName(name);
        }

        @Override
        public Track masterTrack() {
            // A new wrapper around the group's master track on each call.
            return new ApiTrack(group.getMasterTrack());
        }

        @Override
        public void addTrack(final TrackOrTrackGroup track) {
            add(group, track);
        }

        /** The document has no effect tracks: one goes after the arrangement's tracks. */
        @Override
        public void addEffectTrack(final Track track) {
            // Goes to the arrangement whichever group this is called on, after everything it
            // already holds.
            add(document.arrangement(), track);
        }

        private final GroupTrack group;
    }

    /** A track of the document with its channel, mixer and routing. */
    private static final class ApiTrack implements Track, Channel, Mixer, DestinationSelector, SourceSelector {
        ApiTrack(final SelectionItem item) {
            this.item = item;
        }

        @Override
        public void setName(final String name) {
            item.setName(name);
        }

        @Override
        public Channel channel() {
            return this;
        }

        @Override
        public Destination noteDestination() {
            // An empty destination, and setDestination drops whatever it is given, so note routing
            // never reaches the document.
            return new Destination() {
            };
        }

        @Override
        public AudioSource preFader() {
            // The Source carries the route of this track's output. Passing it to setSource on
            // another track applies that route to the other track's input.
            return new Source(item.preFaderOutput());
        }

        @Override
        public AudioSource postFader() {
            return new Source(item.postFaderOutput());
        }

        /** Only plug-ins reach a track, and without a plug-in host they are left off. */
        @Override
        public void addDevice(final Device device) {
        }

        @Override
        public Timeline<Clip> clipTimeline() {
            // A new timeline on each call. Each added clip is converted at once, so its name,
            // time, duration and notes must be set before it is added, and later changes never
            // reach the document. The clip must be an ApiClip from this project.
            return new Timeline<>() {
                @Override
                public void addEvent(final Clip clip) {
                    super.addEvent(clip);
                    item.clips().lanes().add(((ApiClip) clip).toDocumentClip());
                }
            };
        }

        @Override
        public Mixer mixer() {
            return this;
        }

        @Override
        public DestinationSelector destinationSelector() {
            return this;
        }

        @Override
        public SourceSelector sourceSelector() {
            return this;
        }

        @Override
        public DoubleParameter getVolume() {
            // The default parameter is looked up now, when getVolume is called, and every later
            // value goes to that parameter.
            return new Param(item.getParameters().getDefault()::setValue);
        }

        @Override
        public DoubleParameter getPan() {
            // Pan reaches the item as given; a MIDI128 value is scaled to 0..1 first.
            return new Param(item::setPan);
        }

        @Override
        public BooleanParameter getMute() {
            // Any non-zero value mutes. true becomes 1 and mutes; a MIDI128 value of 0 unmutes,
            // while 1 becomes 1/127 and mutes.
            return new Param(value -> item.setMute(value != 0));
        }

        @Override
        public EnumParameter getCrossfadeMode() {
            return new Param(value -> { });
        }

        @Override
        public Send getSend(final int index) {
            // Every send index gives a parameter that drops its value.
            return () -> new Param(value -> { });
        }

        @Override
        public void setDestination(final Destination destination) {
        }

        /** The track records the source's track; a track starts with no input, which null keeps. */
        @Override
        public void setSource(final AudioSource source) {
            // Only a Source from this project changes the input; null or any other source leaves
            // the input as it is.
            if (source instanceof Source route)
                route.route.apply(item.inputSelection());
        }

        private final SelectionItem item;
    }

    /** A track's output, before or after its fader. */
    private record Source(unnamed.InputRoute route) implements AudioSource {
    }

    /** A value that goes to the setter, MIDI values scaled to 0..1, on to 1, off to 0, an index as it is. */
    private record Param(DoubleConsumer setter) implements DoubleParameter, BooleanParameter, EnumParameter {
        @Override
        public void setValue(final double value, final Unit unit) {
            // MIDI128 values are divided by 127, so 127 gives 1.0 and 64 about 0.504. All other
            // units pass through unchanged, so the setter receives them in their own scale.
            setter.accept(unit == Unit.MIDI128 ? value / 127 : value);
        }

        @Override
        public void setValue(final boolean value) {
            setter.accept(value ? 1 : 0);
        }

        @Override
        public void setValue(final int index) {
            setter.accept(index);
        }

        @Override
        public void setAutomation(final AutomationEvents events) {
        }
    }

    /** A plug-in instance: without a plug-in host it keeps nothing. */
    private static final class Plugin implements PluginDevice {
        @Override
        public void setUseMPE(final boolean useMPE) {
        }

        @Override
        public void setSidechainSource(final AudioSource source) {
        }

        @Override
        public DoubleParameter getParameterWithID(final int id) {
            // Every parameter id gives a parameter that drops its value.
            return new Param(value -> { });
        }
    }

    /** A note or audio clip, which becomes the document's clip when it is put on a track. */
    private static final class ApiClip implements NoteClip, AudioClip {
        ApiClip(final boolean notes) {
            this.notes = notes;
        }

        @Override
        public void setName(final String name) {
            this.name = name;
        }

        @Override
        public void setTime(final double time) {
            this.time = time;
        }

        @Override
        public void setDuration(final double duration) {
            this.duration = duration;
        }

        @Override
        public Envelope getControllerEnvelope(final int controller) {
            // The controller, transpose and gain envelopes all return NO_ENVELOPE, which drops its
            // events.
            return NO_ENVELOPE;
        }

        @Override
        public NoteClipContent getContent() {
            return content;
        }

        @Override
        public Envelope getTranspose() {
            return NO_ENVELOPE;
        }

        @Override
        public Envelope getGain() {
            return NO_ENVELOPE;
        }

        /** The document's note clip with the notes grouped by channel and key, or its audio clip. */
        ParameterEvent toDocumentClip() {
            // An audio clip keeps only its time, duration and name; the name is null if setName
            // was never called.
            if (!notes) {
                final ClipDraft clip = ClipDraft.create(time, duration);
                clip.setName(name);
                return clip;
            }
            // List.of keys compare by value, so notes with the same channel and key share one
            // group. The LinkedHashMap keeps the groups in the order their first notes appear.
            // Only each note's time and duration are carried over.
            final Map<List<Integer>, List<HitSource.Hit>> hits = new LinkedHashMap<>();
            for (final InstrumentNote note : content.getEventTimeline().getEvents())
                hits.computeIfAbsent(List.of(note.getChannel(), note.getKey()), key -> new ArrayList<>())
                    .add(new HitSource.Hit(note.getTime(), note.getDuration()));
            final List<HitSource.NoteGroup> groups = new ArrayList<>();
            // Hits are sorted by time within their group. For example, notes (channel 0, key 60,
            // time 1), (0, 62, 0) and (0, 60, 0) give group (0, 60) with times 0 and 1, then group
            // (0, 62) with time 0.
            hits.forEach((key, keyHits) -> groups.add(new HitSource.NoteGroup(key.get(0), key.get(1),
                keyHits.stream().sorted((a, b) -> Double.compare(a.time(), b.time())).toList())));
            // If the content has no notes, the clip is still made, with an empty group list.
            return new HitSource(name, time, duration, 0, duration, new ParameterEvent.Region(0, duration), false,
                groups);
        }

        /**
         * Shared by all clips; it drops every event list it is given.
         */
        private static final Envelope NO_ENVELOPE = (events, unit) -> { };
        private final boolean notes;
        private final NoteClipContent content = new NoteClipContent();
        /**
         * Fields never set stay null or 0.0 and reach the document clip as those values.
         */
        private String name;
        private double time;
        private double duration;
    }
}
