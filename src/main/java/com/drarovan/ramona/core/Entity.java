/*
 * Numbered document object; two entities match by their index.
 */
package com.drarovan.ramona.core;

/**
 * An object of a document that a session numbers, so that other documents can refer to it by its
 * index instead of holding it.
 */
public interface Entity
{
    /** The number the session gave the entity; 0 while it has none. */
    int getIndex();

    /** Whether the other object stands for the same entity: both carry the same number. */
    default boolean sameAs(final Entity other)
    {
        // Index 0 means unnumbered, so such an entity matches nothing, not even itself; a null
        // other gives false.
        return other != null && getIndex() != 0 && getIndex() == other.getIndex();
    }
}
