/*
 * A boolean accessor that reads and writes a DeviceNode's flag by casting the generic model
 * reference to DeviceNode.
 */
package unnamed;

import java.util.Objects;

import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.ramona.core.ModelRef;

class DeviceFlagAccessor extends BooleanAccessor
{
    /**
     * The panel is only checked for null and is never stored; a null panel throws
     * NullPointerException.
     */
    DeviceFlagAccessor(final DevicePanel panel) {
        super();
        Objects.requireNonNull(panel);
    }

    public boolean getFlag(final DeviceNode node) {
        return node.getFlag();
    }

    protected void setFlag(final DeviceNode node, final boolean b) {
        node.setFlag(b);
    }

    /**
     * A model reference that is not a DeviceNode throws ClassCastException here and in getBoolean.
     */
    @Override
    protected void setBoolean(final ModelRef modelRef, final boolean b) {
        setFlag((DeviceNode)modelRef, b);
    }

    @Override
    public boolean getBoolean(final ModelRef modelRef) {
        return getFlag((DeviceNode)modelRef);
    }
}
