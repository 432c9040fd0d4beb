/*
 * Base of a bus setting read from a stored document. readFrom replaces the name, type and channels
 * together. Until then the bus is unnamed, stereo and has no channels.
 */
package com.drarovan.flt.prefs;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.SourceProvider;

/**
 * A bus of the audio preferences: its name, whether it is mono or stereo, and the device channels
 * it uses.
 */
public abstract class BusSettingBase {
    protected String name = "";
    protected ItemSelection selection = ItemSelection.STEREO;
    protected int[] channels = new int[0];

    public String getName() {
        return name;
    }

    /**
     * Reads the name, the type ("MONO" or "STEREO") and the channels. A missing property or an
     * unknown type makes the document invalid.
     */
    public void readFrom(final SourceProvider sourceProvider) throws InvalidDocumentException {
        final String storedName = sourceProvider.readString("name");
        final String storedType = sourceProvider.readString("type");
        final int[] storedChannels = sourceProvider.readInts("channels");
        // Every check runs before any field is written, so a rejected document leaves the bus
        // exactly as it was.
        if (storedName == null || storedType == null || storedChannels == null) {
            throw new InvalidDocumentException("Missing name, type or channels of bus");
        }
        try {
            // valueOf is case-sensitive: "stereo" is refused, and only "MONO" or "STEREO" match.
            selection = ItemSelection.valueOf(storedType);
        } catch (IllegalArgumentException e) {
            throw new InvalidDocumentException("Unknown bus type " + storedType, e);
        }
        name = storedName;
        // Cloned so the bus keeps its own array, unaffected by later changes to the array that
        // readInts returned.
        channels = storedChannels.clone();
    }
}
