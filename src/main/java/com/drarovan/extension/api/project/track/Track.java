/*
 * Importers fill a track through these calls: its taps and note destination serve as routing
 * targets for other tracks, devices are appended one at a time, and clips are placed by adding
 * them to clipTimeline().
 */
package com.drarovan.extension.api.project.track;

import com.drarovan.extension.api.project.mixer.Device;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.routing.Destination;
import com.drarovan.extension.api.project.timeline.Clip;
import com.drarovan.extension.api.project.timeline.Timeline;

/**
 * A track: its channel, the taps other tracks can take its audio from, the destination notes can
 * be sent to, and its devices.
 */
public interface Track extends TrackOrTrackGroup {
    Channel channel();

    Destination noteDestination();

    AudioSource preFader();

    AudioSource postFader();

    /**
     * ConcreteTrack.finish calls this once per created device, in device-list order.
     */
    void addDevice(Device device);

    /** The clips of the track's arrangement: a clip added here is placed on the track. */
    Timeline<Clip> clipTimeline();
}
