/*
 * Callback a DocumentTree uses to make a named child from its key and id.
 */
package com.drarovan.ramona.core;

/**
 * Creates the children of a DocumentTree (see DocumentTree.createChild).
 */
public interface ChildFactory
{
    NamedObject create(String key, int id);
}
