/*
 * Lets an automation draw query its timeline for the track delegate, the selection context, the
 * focused panel, snap distances and the time scale.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.SelectionContext;
import unnamed.TrackDelegate;

/** The timeline an automation draw edits in: its track, its selection, its active panel and scale. */
public interface TimelineHost {
    TrackDelegate getTrackDelegate();

    SelectionContext getSelection();

    /** The panel that has the focus, or null when none has. */
    Object getActivePanel();

    /** How near, in pixels, an edge has to be to snap to another (with precise, a finer distance). */
    double getSnapDistance(boolean precise);

    double getTimePerPixel();
}
