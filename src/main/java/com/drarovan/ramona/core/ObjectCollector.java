/*
 * Base for collectors; each subclass's collect picks the objects and hands them to the sink.
 */
package com.drarovan.ramona.core;

/**
 * Collects objects of a document into an ObjectSink; a subclass says which.
 */
public abstract class ObjectCollector
{
    protected ObjectCollector()
    {
    }

    protected abstract void collect(ObjectSink sink);
}
