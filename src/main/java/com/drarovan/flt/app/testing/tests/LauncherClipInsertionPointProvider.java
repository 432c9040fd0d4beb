/*
 * A test host made for Issue6566Test whose insertion point is always a LauncherClipInsertionPoint
 * over the launcher clip given to the constructor, built with 1 and null as its other arguments.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestHostBase;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;

import unnamed.InsertionPoint;
import unnamed.LauncherClip;

final class LauncherClipInsertionPointProvider extends TestHostBase {
    @Override
    protected InsertionPoint createInsertionPoint() {
        // Each call builds a new insertion point from the field set in the constructor.
        return new LauncherClipInsertionPoint(launcherClip, 1, null);
    }

    LauncherClipInsertionPointProvider(final Issue6566Test test, final LauncherClip launcherClip) {
        super(test);
        this.launcherClip = launcherClip;
    }

    private final LauncherClip launcherClip;
}
