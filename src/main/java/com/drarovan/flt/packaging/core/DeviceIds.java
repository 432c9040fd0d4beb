package com.drarovan.flt.packaging.core;

import java.util.List;

/**
 * The core devices the program has, by id.
 */
public final class DeviceIds {
    /** A device whose parameters modulators can modulate. */
    public static final Descriptor MODULATED_DEVICE = new Descriptor("modulated-device", "Modulated Device");
    /** The low-frequency oscillator modulator. */
    public static final Descriptor LFO = new Descriptor("lfo", "LFO");

    private static final List<Descriptor> ALL = List.of(new Descriptor("test-tone", "Test Tone"), MODULATED_DEVICE, LFO);

    private DeviceIds() {
    }

    public static List<Descriptor> all() {
        return ALL;
    }

    /** A core device: its id and the name the browser shows. */
    public record Descriptor(String id, String name) {
    }
}
