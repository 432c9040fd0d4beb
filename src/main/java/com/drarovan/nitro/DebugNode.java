/*
 * Base of every debug metadata node: a fixed id given at construction, plus a writer for its line.
 */
package com.drarovan.nitro;

import java.io.StringWriter;

/**
 * One LLVM debug metadata node, "!id = ...".
 */
abstract class DebugNode
{
    DebugNode (final int id)
    {
        this.id = id;
    }


    /**
     * Writes the node's line, ending with a newline.
     */
    abstract void writeTo (StringWriter output);

    final int id;
}
