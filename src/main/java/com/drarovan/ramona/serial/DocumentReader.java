/*
 * Base reader whose defaults allow editing and reading any target, forbid updating existing
 * objects, return null for every value and fail every reference. The no-argument constructor
 * leaves the mode null and the version 0, and subclasses override only what they need.
 */
package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.Entity;

import unnamed.Context;
import unnamed.Target;

/**
 * Reads the objects of a document: each object reads its stored properties from it (see
 * ModelRef.readFrom). A reader in a reader mode also resolves the references to entities that it
 * reads, in a format version.
 */
public abstract class DocumentReader extends SerialReader
{
    private final ReaderMode mode;
    private final int version;

    protected DocumentReader()
    {
        this(null, 0);
    }

    protected DocumentReader(final ReaderMode mode, final int version)
    {
        this.mode = mode;
        this.version = version;
    }

    /** No value is stored unless a subclass reads values. */
    @Override
    public Object readValue(final String name)
    {
        return null;
    }

    /** Whether what is read may be edited. */
    public boolean isEditingEnabled()
    {
        return true;
    }

    /** Whether the target may be read. */
    public boolean canRead(final Target target)
    {
        return true;
    }

    /** Whether what is read may update objects already there. */
    public boolean isUpdateEnabled()
    {
        return false;
    }

    /** The entity the reference (read in the context) stands for; a plain reader resolves none. */
    public Entity resolveReference(final Context context, final String reference) throws InvalidExternalReferenceException
    {
        // Unless overridden, every call throws, carrying the context and the reference; a reader
        // that resolves references must override this method.
        throw new InvalidExternalReferenceException(context, reference);
    }
}
