package com.drarovan.flt.prefs;

/**
 * An audio device the preferences know of.
 */
public class SoundCard {
    private final String description;

    public SoundCard(String description) {
        this.description = description;
    }

    /** The device as the user knows it, e.g. "Scarlett 2i2 (ASIO)". */
    public String getDescription() {
        return description;
    }
}
