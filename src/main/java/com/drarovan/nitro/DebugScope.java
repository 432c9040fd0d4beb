/*
 * Adds no members; it only marks debug nodes that can enclose declarations.
 */
package com.drarovan.nitro;

/**
 * A node that can hold declarations: a file, a type, a function.
 */
abstract class DebugScope extends DebugNode
{
    DebugScope (final int id)
    {
        super (id);
    }
}
