/*
 * Accepts impulse-response payloads on a Convolution device, applies them inside one document
 * action, and then reports the device to an optional callback.
 */
package com.drarovan.flt.document.core.iface.clipboard.impulse;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;

import unnamed.ConvolutionDevice;
import unnamed.ImpulsePayload;
import unnamed.InsertMode;
import unnamed.InsertionPoint;
import unnamed.Messages;

/** A Convolution device as the place impulse responses are dropped or pasted: it loads them. */
public class ConvolutionAtomInsertionPoint implements InsertionPoint
{
    private final ConvolutionDevice device;

    public ConvolutionAtomInsertionPoint(final ConvolutionDevice device)
    {
        this.device = device;
    }

    /** Loads the payload's impulses in turn, the last one staying, as one undo step "Load Impulse Resource". */
    @Override
    public boolean insert(final Object payload, final InsertMode mode, final ResultCallback inserted)
    {
        // Anything other than an ImpulsePayload is declined with false, and the callback is not
        // told.
        if (!(payload instanceof ImpulsePayload impulses))
            return false;
        // An empty payload sets nothing, yet it still reaches the callback and returns true.
        Document.performAction(device, Messages.get("Load Impulse Resource"), () -> impulses.impulses().forEach(device::setImpulse));
        if (inserted != null)
            inserted.onSuccess(device);
        return true;
    }
}
