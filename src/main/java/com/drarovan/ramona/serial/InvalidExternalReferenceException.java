/*
 * Keeps the reference text that could not be resolved, so that the error's message can be built
 * from it. The context parameter goes into neither constructor's state.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

import unnamed.Context;

/** A reference that a reader could not resolve to an entity: malformed, or naming none. */
public class InvalidExternalReferenceException extends SerializationException
{
    private final String reference;

    public InvalidExternalReferenceException(final Context context, final String reference)
    {
        this.reference = reference;
    }

    public InvalidExternalReferenceException(final Context context, final String reference, final Throwable cause)
    {
        // The cause goes to the superclass, and the reference is still kept for the message.
        super(cause);
        this.reference = reference;
    }

    @Override
    protected Object[] getMessageArguments()
    {
        // The reference is the message's only argument.
        return new Object[] { reference };
    }
}
