/*
 * Links surface objects into a parent chain and finds their surface by walking that chain upward.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.SurfaceContext;

/**
 * An object of a controller script's surface, as the program keeps it; the API objects handed to
 * the script hang under one. The root of a surface's objects is its {@link SurfaceContext}.
 */
public class ControlSurfaceObject {
    private final ControlSurfaceObject parent;

    public ControlSurfaceObject() {
        this(null);
    }

    public ControlSurfaceObject(ControlSurfaceObject parent) {
        this.parent = parent;
    }

    /** The surface this object belongs to, or null when it hangs under none. */
    public SurfaceContext getControlSurface() {
        // Each object asks its parent, so the answer comes from the topmost object that overrides
        // this method. An object with no parent and no override gives null.
        return parent != null ? parent.getControlSurface() : null;
    }
}
