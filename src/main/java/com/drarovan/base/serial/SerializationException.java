/*
 * Unchecked base error whose message is built on demand from the arguments a subclass supplies,
 * not from stored text; subclasses that add no arguments report only their class name.
 */
package com.drarovan.base.serial;

import java.util.Arrays;

/**
 * Base of the errors raised while a document is read, written or converted. A subclass supplies
 * the values its message shows through {@link #getMessageArguments()}. It is unchecked: a model
 * object's read (ModelRef.read, which declares InvalidDocumentException) may declare any of them.
 */
public class SerializationException extends RuntimeException
{
    public SerializationException()
    {
    }

    /**
     * The cause's own message is not shown, because getMessage uses only the class name and the
     * arguments.
     */
    public SerializationException(final Throwable cause)
    {
        super(cause);
    }

    protected Object[] getMessageArguments()
    {
        return new Object[0];
    }

    /**
     * The simple class name followed by the message arguments, e.g.
     * "InvalidUUIDException: [12-ab]".
     */
    @Override
    public String getMessage()
    {
        final Object[] arguments = getMessageArguments();
        // For example, MissingPropertyElementException for PropertyId(7, "gain") gives
        // "MissingPropertyElementException: [gain (7)]".
        return arguments.length == 0 ? getClass().getSimpleName()
            : getClass().getSimpleName() + ": " + Arrays.toString(arguments);
    }
}
