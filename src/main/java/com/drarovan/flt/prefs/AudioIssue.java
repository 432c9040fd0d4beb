/*
 * Base notification for audio problems. Each subclass passes in the preferences root, which the
 * issue keeps for as long as it exists.
 */
package com.drarovan.flt.prefs;

import unnamed.Notification;

/**
 * A notice about the audio set-up of the preferences it was raised for.
 */
public abstract class AudioIssue extends Notification {
    private final PreferencesRoot root;

    protected AudioIssue(PreferencesRoot root) {
        this.root = root;
    }
}
