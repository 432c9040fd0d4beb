/*
 * Holds one property key for each setting of DeviceBase: name, display name, source chain,
 * enabled, bypassed and send mode. Each key pairs a getter with a setter, so a value can be read
 * and written back for undo. INSTANCE uses the name "device" with id 0, while subclasses such as
 * the descriptor of Device pass their own name and id. Either way, the constructor lists the
 * source chain as the device's only child of its own.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.ChainNode;
import unnamed.ChildListContext;
import unnamed.CurveSpec;
import unnamed.Descriptor;
import unnamed.ModelNodeDescriptor;
import unnamed.ModelObjectDescriptor;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;
import unnamed.SendMode;

/**
 * The descriptor that all devices built on DeviceBase share: the keys of their properties, which
 * can read and write them for undo. The source chain is owned by its device, as its child.
 */
public class DeviceDescriptor extends Descriptor implements DocumentObjectDescriptor, CurveSpec,
        ModelObjectDescriptor, ModelNodeDescriptor {
    /**
     * The shared descriptor that carries the default name "device".
     */
    public static final DeviceDescriptor INSTANCE = new DeviceDescriptor();

    private final PropertyDescriptor name = new PropertyDescriptor("name",
            o -> ((DeviceBase) o).getName(), (o, v) -> ((DeviceBase) o).setDeviceName((String) v));
    private final PropertyDescriptor displayName = new PropertyDescriptor("display_name",
            o -> ((DeviceBase) o).getDisplayName(), (o, v) -> ((DeviceBase) o).setDisplayName((String) v));
    /**
     * The only key with a strength given, STRONG, which matches the device owning its source chain
     * as a child.
     */
    private final PropertyDescriptor sourceChain = new PropertyDescriptor("source_chain", ReferenceStrength.STRONG,
            o -> ((DeviceBase) o).getSourceChain(), (o, v) -> ((DeviceBase) o).setSourceChain((ChainNode) v));
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled",
            o -> ((DeviceBase) o).isEnabled(), (o, v) -> ((DeviceBase) o).setEnabled((Boolean) v));
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed",
            o -> ((DeviceBase) o).isBypassed(), (o, v) -> ((DeviceBase) o).setBypassed((Boolean) v));
    private final PropertyDescriptor sendMode = new PropertyDescriptor("send_mode",
            o -> ((DeviceBase) o).getSendMode(), (o, v) -> ((DeviceBase) o).setSendMode((SendMode) v));

    /**
     * Passes the same name and id that INSTANCE is known by.
     */
    protected DeviceDescriptor() {
        this("device", 0);
    }

    /** A device descriptor under its own name; the device's source chain is its child. */
    protected DeviceDescriptor(final String name, final int id) {
        super(name, id);
        // Reads the field directly: no source chain gives an empty list, and a set one gives a
        // list of just that chain.
        addContext(new ChildListContext(
                node -> ((DeviceBase) node).sourceChain == null ? List.of() : List.of(((DeviceBase) node).sourceChain)));
    }

    /**
     * Each getter returns the same final key on every call.
     */
    public PropertyDescriptor getNameKey() {
        return name;
    }

    public PropertyDescriptor getDisplayNameKey() {
        return displayName;
    }

    public PropertyDescriptor getSourceChainKey() {
        return sourceChain;
    }

    public PropertyDescriptor getEnabledKey() {
        return enabled;
    }

    public PropertyDescriptor getBypassedKey() {
        return bypassed;
    }

    public PropertyDescriptor getSendModeKey() {
        return sendMode;
    }
}
