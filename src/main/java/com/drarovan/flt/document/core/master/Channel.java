/*
 * Models a named channel whose enabled, deletable and duplicable flags are fixed at construction.
 * Its active flag is its one undoable attribute, exposed through the descriptor as ACTIVE.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;
import unnamed.BooleanParameter2;

/**
 * A channel of a channel group (a layer of an instrument or a pad of a drum machine). The user
 * activates and deactivates it; a disabled channel keeps its place in the group but is left out.
 */
public class Channel extends ModelRef {
    /**
     * Reads the field directly but writes through setActive, so a value set through the attribute
     * is recorded like any other change.
     */
    static final BooleanParameter2 ACTIVE = new BooleanParameter2("active", o -> ((Channel) o).active,
            (o, v) -> ((Channel) o).setActive((Boolean) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Channel", 25) {
        {
            addAttribute(ACTIVE);
        }
    };

    private final String name;
    /**
     * enabled never changes after construction and is independent of active.
     */
    private final boolean enabled;
    private final boolean deletable;
    private final boolean duplicable;
    /**
     * New channels start active.
     */
    private boolean active = true;

    public Channel(String name, boolean enabled, boolean deletable, boolean duplicable) {
        this.name = name;
        this.enabled = enabled;
        this.deletable = deletable;
        this.duplicable = duplicable;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public String displayName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    /** Activates or deactivates the channel, recorded for undo. */
    public void setActive(boolean active) {
        // Recorded before the field changes, even when the value is already the same.
        recordChange(ACTIVE, this, active);
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isDuplicable() {
        return duplicable;
    }

    /** The group the channel is in, or null. */
    public ChannelGroup getChannelGroup() {
        // Also null when the channel has no parent yet.
        return getParent() instanceof ChannelGroup group ? group : null;
    }
}
