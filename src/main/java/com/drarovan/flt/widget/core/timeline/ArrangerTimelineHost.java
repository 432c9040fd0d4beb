/*
 * Adds to TimelineHost a single call that reveals a given clip.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.ClipTarget;

/** The arranger's timeline, which can scroll a clip into view. */
public interface ArrangerTimelineHost extends TimelineHost {
    void revealClip(ClipTarget clip);
}
