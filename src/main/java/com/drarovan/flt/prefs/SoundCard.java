/*
 * Immutable description of an audio device. The one-argument constructor uses the description as
 * the identifier too, with no driver or model and an empty configuration.
 */
package com.drarovan.flt.prefs;

/**
 * An audio device the preferences know of.
 */
public class SoundCard {
    private final String description;
    private final String identifier;
    private final SoundCardDriver driver;
    private final DeviceModel model;
    private final String configuration;

    public SoundCard(String description) {
        // Here the identifier equals the description, so DeviceEntryBase.refresh matches such a
        // card when the entry's value is its description.
        this(description, description, null, null, "");
    }

    /**
     * A device as the engine reports it: the identifier it is found by, the driver it is reached
     * through, its model and the configuration it runs with.
     */
    public SoundCard(String description, String identifier, SoundCardDriver driver, DeviceModel model,
        String configuration) {
        this.description = description;
        this.identifier = identifier;
        this.driver = driver;
        this.model = model;
        this.configuration = configuration;
    }

    /** The device as the user knows it, e.g. "Scarlett 2i2 (ASIO)". */
    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The driver, or null when the engine did not tell it. */
    public SoundCardDriver getDriver() {
        return driver;
    }

    /** The model, or null when the engine did not tell it. */
    public DeviceModel getModel() {
        return model;
    }

    /**
     * Empty for cards made with the one-argument constructor. DeviceEntryBase.refresh copies it
     * into the entry's config.
     */
    public String getConfiguration() {
        return configuration;
    }
}
