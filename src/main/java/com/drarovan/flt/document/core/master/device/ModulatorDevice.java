/*
 * Declares what a modulator exposes as a device: a name, a poly flag that can be switched, and a
 * stream of the objects it holds.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.stream.Stream;

/** A modulator as a device: its name, whether it runs a voice per note (poly), and what it holds. */
public interface ModulatorDevice extends DeviceObject {
    String getName();

    boolean isPoly();

    void setPoly(boolean poly);

    /** The objects the modulator holds: its parameters. */
    Stream<Object> streamContents();
}
