/*
 * Serialization error that carries the property id and a reason text, and shows both in its
 * message.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.SerializationException;

/**
 * A property of a stored object refers to no object it may hold, or holds a value that names none.
 */
public class BadObjectReferenceException extends SerializationException
{
    private final PropertyId propertyId;
    private final String reason;

    public BadObjectReferenceException(final PropertyId propertyId, final String reason)
    {
        this.propertyId = propertyId;
        this.reason = reason;
    }

    @Override
    protected Object[] getMessageArguments()
    {
        // For example, PropertyId(4) with the reason "No object" gives
        // "BadObjectReferenceException: [4, No object]".
        return new Object[] { this.propertyId, this.reason };
    }
}
