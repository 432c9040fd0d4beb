package com.drarovan.flt.packaging.core;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * The core devices the program has, by id.
 */
public final class DeviceIds {
    /** A device whose parameters modulators can modulate. */
    public static final UUID MODULATED_DEVICE = UUID.nameUUIDFromBytes("Modulated Device".getBytes(StandardCharsets.UTF_8));
    /** The low-frequency oscillator modulator. */
    public static final UUID LFO = UUID.nameUUIDFromBytes("LFO".getBytes(StandardCharsets.UTF_8));

    private static final List<Descriptor> ALL = List.of(new Descriptor("test-tone", "Test Tone"),
            new Descriptor(MODULATED_DEVICE.toString(), "Modulated Device"), new Descriptor(LFO.toString(), "LFO"));

    private DeviceIds() {
    }

    public static List<Descriptor> all() {
        return ALL;
    }

    /** A core device: its id and the name the browser shows. */
    public record Descriptor(String id, String name) {
    }
}
