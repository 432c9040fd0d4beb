/*
 * Immutable pair of major and minor numbers, used as a manufacturer's driver version. No
 * comparison or ordering is defined here.
 */
package com.drarovan.flt.prefs;

/** A major and minor version number. */
public class VersionInfo {
    private final int major;
    private final int minor;

    public VersionInfo(final int major, final int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
