/*
 * Bus settings whose expected channel count follows from their selection, and which reject
 * documents whose stored channel array disagrees with it. Subclasses only decide whether the bus
 * is optional.
 */
package com.drarovan.flt.prefs;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.SourceProvider;

import unnamed.FloatMainApp;
import unnamed.BusConfiguration;

/**
 * flt project: com.drarovan.flt.prefs
 */
public abstract class AbstractBusSetting extends BusSettingBase implements BusConfiguration
{
    protected AbstractBusSetting() {
    }

    /**
     * Maps a selection to a channel count: STEREO gives 2 and MONO gives 1. Any other value, null
     * included, gives 0 after an assertion-time check.
     */
    public static int channelCountFor(final ItemSelection itemSelection) {
        if (itemSelection == ItemSelection.STEREO) {
            return 2;
        } else if (itemSelection == ItemSelection.MONO) {
            return 1;
        }
        assert FloatMainApp.checkMajor3(false);
        return 0;
    }


    public abstract boolean isOptional();

    public final boolean isRequired() {
        return !isOptional();
    }

    @Override
    public void readFrom(final SourceProvider sourceProvider) throws InvalidDocumentException {
        // The base read fills channels and selection first, and only then can the count be
        // checked. For example, a STEREO bus read with one channel fails here, and the message
        // carries both numbers.
        super.readFrom(sourceProvider);
        if (channels.length != channelCountFor(selection)) {
            throw new InvalidDocumentException("Invalid channel could for bus type " + selection +
                ": expected " + channelCountFor(selection) + " but found " + channels.length);
        }
    }

    @Override
    public String toString() {
        return getName();
    }

}
