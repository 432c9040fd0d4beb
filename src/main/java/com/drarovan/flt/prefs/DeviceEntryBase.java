/*
 * Base of a device list entry that looks up its stored value among the devices its subclass
 * reports. refresh clears the found card and config, then scans getAvailableDevices for a card
 * whose identifier equals the value and copies that card and its configuration. Subclasses choose
 * the direction, say whether the entry is virtual and write its display name.
 */
package com.drarovan.flt.prefs;

import java.util.List;

/**
 * An entry of the preferences' lists of input and output devices: the device it names (its value)
 * and, as refresh finds that device again among the ones the engine reports, the sound card it
 * is, its model and the configuration it runs with.
 */
public abstract class DeviceEntryBase {
    /**
     * Empty until set. setValue alone does not call refresh, so the card found earlier stays until
     * refresh runs.
     */
    private String value = "";
    private SoundCard soundCard;
    protected String config = "";

    protected void setValue(final String value) {
        this.value = value;
    }

    /** Finds the device the value names again; without one the entry has no sound card. */
    protected void refresh() {
        // Cleared first, so a device that has vanished since the last refresh leaves no stale card
        // or config.
        soundCard = null;
        config = "";
        for (final SoundCard card : getAvailableDevices()) {
            // An exact, case-sensitive match. The first card with that identifier wins.
            if (card.getIdentifier().equals(value)) {
                soundCard = card;
                config = card.getConfiguration();
                return;
            }
        }
    }

    /** The devices of this entry's direction that the engine reports. */
    protected abstract List<SoundCard> getAvailableDevices();

    public abstract boolean isVirtual();

    protected abstract void appendDisplayName(StringBuilder sb, boolean manufacturer);

    /** The sound card the entry names, or null while it is not found. */
    public SoundCard getSoundCard() {
        return soundCard;
    }

    /** The model of the sound card, or null while it is not found. */
    public DeviceModel getModel() {
        return soundCard == null ? null : soundCard.getModel();
    }

    /** What else a report of the device says; a kind of entry that knows more adds it. */
    public String getExtraInfo() {
        return "";
    }
}
