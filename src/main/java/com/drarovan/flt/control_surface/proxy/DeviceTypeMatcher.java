/*
 * Matches devices by comparing their type with one fixed type. Nothing needs watching, so starting
 * and stopping observation do nothing.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Device;
import unnamed.DeviceType;
import unnamed.ObservationContext;

public class DeviceTypeMatcher extends AbstractDeviceMatcher {
    private final DeviceType mDeviceType;

    public DeviceTypeMatcher(DeviceType deviceType) {
        this.mDeviceType = deviceType;
    }

    @Override
    protected void startObserving(ObservationContext context, BankTarget target) {
    }

    @Override
    protected void stopObserving(ObservationContext context, BankTarget target) {
    }

    @Override
    public boolean matchesDevice(Device device) {
        // Uses reference comparison, so only the identical type object matches.
        return device.deviceType() == this.mDeviceType;
    }
}
