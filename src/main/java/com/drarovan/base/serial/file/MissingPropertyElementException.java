/*
 * Raised by ObjectUpgrade.findElement when a required key is absent; the message shows the key
 * through PropertyId.toString.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.SerializationException;

/**
 * A stored object lacks a property that an upgrade must read.
 */
public class MissingPropertyElementException extends SerializationException
{
    private final PropertyId propertyId;

    public MissingPropertyElementException(final PropertyId propertyId)
    {
        this.propertyId = propertyId;
    }

    @Override
    protected Object[] getMessageArguments()
    {
        return new Object[] { this.propertyId };
    }
}
