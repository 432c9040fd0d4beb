// Stands in for the audio engine's scan of this machine's audio devices (the inputs and outputs of
// its sound cards). No engine runs here (see unnamed.AudioEngine), so the scan finds none.
package com.drarovan.flt.prefs;

import java.util.List;

final class AudioDeviceScan {
    private AudioDeviceScan() {
    }

    static List<SoundCard> inputDevices() {
        return List.of();
    }

    static List<SoundCard> outputDevices() {
        return List.of();
    }
}
