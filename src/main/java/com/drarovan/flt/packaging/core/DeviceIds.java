package com.drarovan.flt.packaging.core;

import java.util.List;

/**
 * The core devices the program has, by id.
 */
public final class DeviceIds {
    private static final List<Descriptor> ALL = List.of(new Descriptor("test-tone", "Test Tone"));

    private DeviceIds() {
    }

    public static List<Descriptor> all() {
        return ALL;
    }

    /** A core device: its id and the name the browser shows. */
    public record Descriptor(String id, String name) {
    }
}
