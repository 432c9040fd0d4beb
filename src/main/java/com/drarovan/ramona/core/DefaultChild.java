/*
 * Named child whose update does nothing.
 */
package com.drarovan.ramona.core;

/**
 * The child DocumentTree.createDefaultChild makes: a named child with nothing to update.
 */
public class DefaultChild extends NamedObject
{
    public DefaultChild(final String key, final int id)
    {
        super(key, id);
    }

    @Override
    public void update()
    {
    }
}
