/*
 * Reads a routing from a Value attribute split on "/". The second part names the source track and
 * the third names a tap point. For example, "AudioIn/Track.12/TrackOut" resolves to the post-fader
 * output of the track bound as 12.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;

import org.xml.sax.Attributes;

import unnamed.IdParser;
import unnamed.ParseContext;

public class Routing {

    public Routing(final Attributes attributes) {
        parts = IdParser.split(attributes.getValue("Value"), "/");
    }

    /** Whether the routing goes anywhere: a second part that is not "None". */
    boolean isEnabled() {
        return parts.length > 1 && !parts[1].equals("None");
    }

    /**
     * Reads parts[1], so it needs at least two parts. Call it only after isEnabled returns true.
     */
    boolean isTrackSource() {
        final String part1 = parts[1];
        return part1.startsWith("Track.") || part1.startsWith("GroupTrack");
    }

    com.drarovan.extension.api.project.track.Track resolve(final ParseContext context,
        final int targetTrackIndex) {
        if (isTrackSource()) {
            if (parts[1].equals("GroupTrack")) {
                // A group source needs a known group index. The one-argument resolve passes -1, so
                // a GroupTrack source gives null there.
                return targetTrackIndex != -1 ? context.getTrackGroup(targetTrackIndex).masterTrack() : null;
            }
            // strip the "Track." prefix to get the track id
            return context.getTrack(Integer.parseInt(parts[1].substring(6)));
        }
        return null;
    }

    AudioSource resolve(final ParseContext context) {
        final com.drarovan.extension.api.project.track.Track track = resolve(context, -1);
        if (track != null) {
            // Needs a third part whenever a track is found. "PreFxOut" gives null, "PostFxOut"
            // gives the pre-fader source and "TrackOut" gives the post-fader source. Any other
            // value gives null.
            if (parts[2].equals("PreFxOut")) {
                return null;
            }
            if (parts[2].equals("PostFxOut")) {
                return track.preFader();
            }
            if (parts[2].equals("TrackOut")) {
                return track.postFader();
            }
        }
        return null;
    }

    private final String[] parts;
}
