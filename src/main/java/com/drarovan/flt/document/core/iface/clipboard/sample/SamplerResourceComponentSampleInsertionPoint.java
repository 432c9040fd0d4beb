package com.drarovan.flt.document.core.iface.clipboard.sample;

/**
 * The sample slot of a sampler's resource component, as the place content is inserted at; source
 * is where the content comes from, null for the clipboard.
 */
public class SamplerResourceComponentSampleInsertionPoint {
    private final Object target;

    public SamplerResourceComponentSampleInsertionPoint(final Object target, final Object source) {
        this.target = target;
    }

    /** The component whose sample the insertion replaces. */
    public Object getTarget() {
        return target;
    }
}
