/*
 * Builds an automation lane for a document parameter, keyed by the parameter's id; the constructor
 * is private, so create is the only way to get one.
 */
package com.drarovan.flt.document.core.master;

import unnamed.ButtonRef;

/** A track's automation lane made for a parameter of the document, shown under its track. */
public final class AutomationLane extends unnamed.AutomationLane {
    private AutomationLane(final int targetId) {
        super(targetId, true);
    }

    /** A new lane for the parameter, for a track to add (see TrackNode.getLanes). */
    public static AutomationLane create(final ButtonRef parameter) {
        return new AutomationLane(parameter.getId());
    }
}
