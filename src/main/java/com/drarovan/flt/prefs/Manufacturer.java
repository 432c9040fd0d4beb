/*
 * Immutable record of a manufacturer's name, numeric id and driver version. A sound card reaches
 * it through its DeviceModel.
 */
package com.drarovan.flt.prefs;

/**
 * The manufacturer of a sound card as its driver reports it: its name, its vendor id and the
 * version of its driver.
 */
public class Manufacturer {
    private final String name;
    /**
     * Stored as given; no range is checked here.
     */
    private final int id;
    private final VersionInfo versionInfo;

    public Manufacturer(final String name, final int id, final VersionInfo versionInfo) {
        this.name = name;
        this.id = id;
        this.versionInfo = versionInfo;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
