/*
 * Error-level audio issue that cannot be dismissed and lists the lost sound cards. The title adds
 * its localization key before the base title, and the details add one line per card after the base
 * details.
 */
package com.drarovan.flt.prefs;

import java.util.List;
import java.util.function.Consumer;

import unnamed.FloatMainApp;
import unnamed.LocalizationVisitor;
import unnamed.Severity;

/**
 * Notifies that some audio devices were lost.
 */
public class LostAudioDevicesIssue extends AudioIssue {

    private final List<SoundCard> devices;

    public LostAudioDevicesIssue(PreferencesRoot root, List<SoundCard> devices) {
        super(root);
        // The list is kept by reference, so later changes to it show up in the details.
        this.devices = devices;
    }

    @Override
    public Severity getSeverity() {
        return Severity.ERROR;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    @Override
    protected void describeTitle(LocalizationVisitor builder) {
        builder.visitLocalizationKey(FloatMainApp.LOCALIZATION_SCOPE, "some_audio_devices_lost");
        super.describeTitle(builder);
    }

    @Override
    protected void describeDetails(Consumer builder) {
        super.describeDetails(builder);
        final StringBuilder sb = new StringBuilder();
        // Each description ends with a newline, so two cards give "A\nB\n" and an empty list gives
        // an empty string.
        for (SoundCard device : devices) {
            sb.append(device.getDescription());
            sb.append('\n');
        }
        builder.accept(sb.toString());
    }
}
