/*
 * The two validation scopes a tree chooses between when a transaction ends.
 */
package com.drarovan.ramona.core;

/**
 * What a DocumentTree validates when a transaction ends: only the changed objects and their
 * ancestors, or the whole document.
 */
public enum UpdateMode
{
    CHANGED_OBJECTS, WHOLE_DOCUMENT
}
