/*
 * Single shared instance whose createReference returns ModelRegistry.copy of the object, failures
 * included.
 */
package com.drarovan.ramona.core;

/** Hands out references to model objects: the model registry's copies (see ModelRegistry). */
public final class ReferenceFactory
{
    private static final ReferenceFactory instance = new ReferenceFactory();

    private ReferenceFactory()
    {
    }

    public static ReferenceFactory getInstance()
    {
        return instance;
    }

    public <T> T createReference(final T object)
    {
        return ModelRegistry.getInstance().copy(object);
    }
}
