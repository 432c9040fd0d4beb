/*
 * Base for writers that keeps the mode and version given at construction and leaves every decision
 * to subclasses: whether writing happens at all, which entities may go to a target, and whether an
 * entity is written or replaced by a reference string.
 */
package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.Entity;

import unnamed.Target;

/**
 * Writes the objects of a document in a format version, in one of the writer modes. A writer that
 * writes references gives the reference of each entity it may refer to rather than the entity.
 */
public abstract class DocumentWriter
{
    private final WriterMode mode;
    private final int version;

    protected DocumentWriter(final WriterMode mode, final int version)
    {
        this.mode = mode;
        this.version = version;
    }

    /** Whether the entity may be written for the target. */
    public abstract boolean canWrite(Target target, Entity entity);

    /** The reference that stands for the entity where the other one refers to it, or null to write the entity. */
    public abstract String referenceFor(Entity entity, Entity other);

    /** Whether the writer may write at all. */
    public abstract boolean isWritingEnabled();

    /** Whether the writer writes references to entities rather than the entities. */
    public abstract boolean writesReferences();
}
