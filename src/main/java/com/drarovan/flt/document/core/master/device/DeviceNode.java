/*
 * Adds a boolean flag that is recorded for undo, plus the modulator host that subclasses must
 * supply. setFlag returns early on an unchanged value, so no empty undo step is recorded.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.PropertyDescriptor;

/**
 * The document node of a device that a device panel shows: a device with a flag the panel sets,
 * and the host that runs its modulators. A device no longer in a chain has no parent.
 */
public abstract class DeviceNode extends DeviceBase {
    /**
     * The setter goes through setFlag, so restoring a value during undo also checks access and
     * records the change.
     */
    static final PropertyDescriptor FLAG = new PropertyDescriptor("flag",
            o -> ((DeviceNode) o).getFlag(), (o, v) -> ((DeviceNode) o).setFlag((Boolean) v));

    private boolean flag;

    public boolean getFlag() {
        assert isAccessAllowed();
        return flag;
    }

    /** Records the change before it is made; an equal value records nothing. */
    public void setFlag(final boolean flag) {
        // The access check is an assert and runs only when assertions are enabled.
        assert isAccessAllowed();
        if (flag == this.flag) {
            return;
        }
        // Recorded with the new value before the field changes.
        recordChange(FLAG, this, flag);
        this.flag = flag;
    }

    public abstract ModulatorHost getHost();
}
