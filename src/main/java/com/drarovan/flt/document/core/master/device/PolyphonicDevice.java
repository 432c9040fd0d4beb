/*
 * Holds one PolyphonicNoteVoiceAtom for the device's voice settings. The constructor adopts it
 * into the document under "voices", and getComponents reports it as the device's only component,
 * so the getter and the component list always give the same object.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.List;

import unnamed.PolyphonicNoteVoiceAtom;

/**
 * A device that plays a voice per note (Poly, Polysynth): its voice settings.
 */
public class PolyphonicDevice extends Device {
    private final PolyphonicNoteVoiceAtom voices = new PolyphonicNoteVoiceAtom();

    PolyphonicDevice(DeviceIds.Descriptor device) {
        super(device);
        Document.adopt(this, "voices", voices);
    }

    public PolyphonicNoteVoiceAtom getVoices() {
        return voices;
    }

    @Override
    public List<PolyphonicNoteVoiceAtom> getComponents() {
        return List.of(voices);
    }
}
