package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.timeline.CueMarker;
import com.drarovan.extension.api.project.timeline.Timeline;

/**
 * The project an extension (such as a file importer) adds to; it also makes the objects added.
 */
public class Project {

    public CueMarker createCueMarker(final double time) {
        final CueMarker marker = new CueMarker();
        marker.setTime(time);
        return marker;
    }

    public Timeline<CueMarker> getCueMarkers() {
        return cueMarkers;
    }

    private final Timeline<CueMarker> cueMarkers = new Timeline<>();
}
