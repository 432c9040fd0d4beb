/*
 * Child factory whose every call makes a new DefaultChild with the given key and id.
 */
package com.drarovan.ramona.core;

/**
 * Makes DefaultChild instances.
 */
class NamedObjectFactory implements ChildFactory
{
    @Override
    public NamedObject create(final String key, final int id)
    {
        return new DefaultChild(key, id);
    }
}
