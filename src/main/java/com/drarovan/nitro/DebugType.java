/*
 * Prints a debug type node from a kind and a field list that is already formatted.
 */
package com.drarovan.nitro;

import java.io.StringWriter;

/**
 * Debug description of a type, e.g. !DIBasicType(name: "bool", size: 8, encoding: DW_ATE_boolean).
 */
final class DebugType extends DebugScope
{
    DebugType (final int id, final String kind, final String fields)
    {
        super (id);
        this.kind = kind;
        this.fields = fields;
    }


    @Override
    void writeTo (final StringWriter output)
    {
        // With id 4, kind "DIBasicType" and fields "size: 8" this writes "!4 = !DIBasicType(size:
        // 8)" and a newline.
        output.write ("!" + this.id + " = !" + this.kind + "(" + this.fields + ")\n");
    }

    private final String kind;
    private final String fields;
}
