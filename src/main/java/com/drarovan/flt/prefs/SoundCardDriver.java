/*
 * Holds only a driver's name, as returned by SoundCard.getDriver.
 */
package com.drarovan.flt.prefs;

/** The driver a sound card is reached through (ASIO, Core Audio, JACK...). */
public class SoundCardDriver {
    private final String name;

    public SoundCardDriver(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
