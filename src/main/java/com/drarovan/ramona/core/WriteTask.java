/*
 * Subclasses write their clips, one value per write call.
 */
package com.drarovan.ramona.core;

/** A task that writes a model's clips, one value each, through a value writer. */
public abstract class WriteTask
{
    protected abstract void writeClips(ValueWriter writer);
}
