/*
 * Describes a sampler's sample slot as a drop target and turns a dragged clip into a deferred
 * action that bounces the clip into that slot.
 */
package com.drarovan.flt.document.core.iface.clipboard.sample;

import unnamed.ClipContent;
import unnamed.DragPayload;
import unnamed.DropAction;
import unnamed.InsertPosition;
import unnamed.SamplerResourceComponent;

/**
 * The sample slot of a sampler's resource component, as the place content is inserted at; source
 * is where the content comes from, null for the clipboard.
 */
public class SamplerResourceComponentSampleInsertionPoint {
    private final Object target;

    public SamplerResourceComponentSampleInsertionPoint(final Object target, final Object source) {
        this.target = target;
    }

    /**
     * What dropping the payload here does: the first clip it carries is bounced into the sample
     * (SamplerResourceComponent.dropClip); null when it carries no clip or the target is no sampler's.
     */
    public DropAction getDropAction(final DragPayload payload, final InsertPosition position) {
        // Both checks must pass: a target of any other type, or a payload without clip content,
        // yields no action.
        if (!(target instanceof SamplerResourceComponent sampler) || !payload.hasType(ClipContent.class))
            return null;
        final ClipContent clip = payload.get(ClipContent.class);
        // The clip is read now, but it is dropped only when the returned action runs with its
        // listener.
        return listener -> sampler.dropClip(clip, listener);
    }

    /** The component whose sample the insertion replaces. */
    public Object getTarget() {
        return target;
    }
}
