/*
 * Holds an unmodifiable copy of the given list, so later changes to the caller's list don't reach
 * it; List.copyOf also refuses null markers.
 */
package com.drarovan.samplefile;

import java.util.List;

/** The warp markers an audio file carries, in time order. */
public final class WarpMarkers {
    private final List<WarpMarker> markers;

    public WarpMarkers(List<WarpMarker> markers) {
        this.markers = List.copyOf(markers);
    }

    public int size() {
        return markers.size();
    }

    public WarpMarker get(int index) {
        return markers.get(index);
    }
}
