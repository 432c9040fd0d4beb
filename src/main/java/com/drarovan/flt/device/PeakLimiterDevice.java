/*
 * Reports the Peak Limiter's fixed UUID, taken from the core device id table.
 */
package com.drarovan.flt.device;

import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.UUID;

/**
 * The Peak Limiter core device, as a device slot of its id holds it.
 */
public final class PeakLimiterDevice {
    public UUID getId() {
        return DeviceIds.PEAK_LIMITER;
    }
}
