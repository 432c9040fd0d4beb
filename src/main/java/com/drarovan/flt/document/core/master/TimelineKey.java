/*
 * Wraps a timeline reference so that keys naming the same timeline are equal.
 */
package com.drarovan.flt.document.core.master;

import unnamed.TimelineRef;

/** The key of a lane timeline: the timeline it names. */
public record TimelineKey(TimelineRef timeline) {
    public static TimelineKey of(TimelineRef timeline) {
        return new TimelineKey(timeline);
    }
}
