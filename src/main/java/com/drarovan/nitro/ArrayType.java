/*
 * Fixed-length array type. Its IR name is the length and the element's IR name in brackets, its
 * byte size is the length times the element size, and its debug type is an array entry sized in
 * bits.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "T[n]", a fixed number of elements of one type.
 */
final class ArrayType extends Type
{
    ArrayType (final Type elementType, final int length)
    {
        this.elementType = elementType;
        this.length = length;
    }


    Type getElementType()
    {
        return this.elementType;
    }


    int getLength()
    {
        return this.length;
    }


    @Override
    public int getKind()
    {
        return ARRAY;
    }


    @Override
    public String getIrName()
    {
        return "[" + this.length + " x " + this.elementType.getIrName() + "]";
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        // Metadata sizes are in bits, so the byte size is multiplied by 8; e.g. three eight-byte
        // elements give size 192.
        return constants.createType ("DICompositeType", "tag: DW_TAG_array_type, baseType: !"
                + constants.getDebugType (this.elementType).id + ", size: " + 8 * getSize());
    }


    @Override
    public Type copyType()
    {
        // Returning this suffices because both fields are final.
        return this;
    }


    @Override
    protected int computeSize()
    {
        // A length of zero gives size zero whatever the element type.
        return this.length * this.elementType.getSize();
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        this.elementType.print (writer);
        writer.write ("[" + this.length + "]");
    }

    private final Type elementType;
    private final int length;
}
