/*
 * Checks that LostAudioDevicesIssue reports the single title key some_audio_devices_lost. Its
 * details are one string listing each sound card's name, it has ERROR severity, and it cannot be
 * dismissed.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.Severity;

class LostAudioDevicesIssueTest {

    @Test
    void namesEachLostDeviceOnItsOwnLineUnderAnErrorTitle() {
        LostAudioDevicesIssue issue = new LostAudioDevicesIssue(new PreferencesRoot(),
            List.of(new SoundCard("Scarlett 2i2 (ASIO)"), new SoundCard("Built-in Output")));

        List<String> titleKeys = new ArrayList<>();
        issue.describeTitle((scope, key) -> titleKeys.add(key));
        List<Object> details = new ArrayList<>();
        issue.describeDetails(details::add);

        assertEquals(List.of("some_audio_devices_lost"), titleKeys);
        // Every name, the last included, ends with a newline, and the names keep the order of the
        // list passed to the constructor.
        assertEquals(List.of("Scarlett 2i2 (ASIO)\nBuilt-in Output\n"), details);
        assertEquals(Severity.ERROR, issue.getSeverity());
        assertFalse(issue.isDismissable());
    }
}
