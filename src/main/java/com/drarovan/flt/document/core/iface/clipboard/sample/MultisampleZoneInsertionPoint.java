/*
 * Holds the two objects that locate a zone-sample insertion; both are set once at construction and
 * handed back unchanged.
 */
package com.drarovan.flt.document.core.iface.clipboard.sample;

/** A sample of a multisample's zone, as the place content is inserted at. */
public class MultisampleZoneInsertionPoint {
    /**
     * Typed as Object, so nothing here checks what kind of sample or zone is passed.
     */
    private final Object target;
    private final Object parent;

    public MultisampleZoneInsertionPoint(final Object target, final Object parent) {
        this.target = target;
        this.parent = parent;
    }

    /** The sample at the point. */
    public Object getTarget() {
        return target;
    }

    /** The zone that holds it. */
    public Object getParent() {
        return parent;
    }
}
