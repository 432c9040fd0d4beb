/*
 * Exposes the modulation sources a host runs, as a list whose element type is left open.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

/**
 * What runs a device's modulators (see DeviceNode.getHost): the modulation sources it executes.
 */
public interface ModulatorHost {
    List<?> getModulators();
}
