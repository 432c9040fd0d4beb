/*
 * Immutable pair of a model name and its manufacturer, returned by SoundCard.getModel.
 */
package com.drarovan.flt.prefs;

/** The model of a sound card: its name and its manufacturer. */
public class DeviceModel {
    private final String name;
    private final Manufacturer manufacturer;

    public DeviceModel(final String name, final Manufacturer manufacturer) {
        this.name = name;
        this.manufacturer = manufacturer;
    }

    public String getName() {
        return name;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }
}
