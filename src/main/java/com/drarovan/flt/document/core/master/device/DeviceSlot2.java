package com.drarovan.flt.document.core.master.device;

/**
 * A place in a device chain and the core device it holds; {@link Device} is the one.
 */
public abstract class DeviceSlot2 extends DeviceNode {
    /** The core device in the slot. */
    public abstract Object getDevice();
}
