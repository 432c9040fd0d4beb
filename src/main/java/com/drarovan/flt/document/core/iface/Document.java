/*
 * Gives the user interface what it reads of a document: its lock state, display name, root id,
 * tracks and timeline. The rekordbox session and the value mapping have defaults that an
 * implementer may override.
 */
package com.drarovan.flt.document.core.iface;

import com.drarovan.base.rekordbox.library.RekordboxSearchSession;

import com.drarovan.flt.document.core.master.Timeline;
import com.drarovan.flt.document.core.master.TrackList;

import unnamed.DisplaySettings;
import unnamed.IdentityDoubleExpression;
import unnamed.ValueMapper;

/**
 * A project's document as the user interface sees it. The model's document
 * ({@link com.drarovan.flt.document.core.master.Document}) implements it.
 */
public interface Document {
    /** True while the document takes no changes; a drag source refuses drops on it then. */
    boolean isLocked();

    /** The name the document is shown under, which listeners can follow. */
    DisplaySettings displaySettings();

    /** The search of the rekordbox library the document shows, or null when no library is loaded. */
    default RekordboxSearchSession getRekordboxSearchSession() {
        // There is no library unless an implementer overrides this.
        return null;
    }

    /** The id of the document's root in its tree. */
    int getRootId();

    /** The document's tracks. */
    TrackList getTrackList();

    Timeline getTimeline();

    /** How the document maps values onto the normalized scale: the same value both ways. */
    default ValueMapper valueMapper() {
        // A new mapper over this document on every call.
        return new IdentityDoubleExpression(this);
    }
}
