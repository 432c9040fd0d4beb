/*
 * A reference type that reports its constness through isConst itself, unlike PointerType's
 * targetConst, and emits reference debug info.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "T&": the type of an expression that names a place; its IR value is the place's address.
 */
final class ReferenceType extends AddressType
{
    ReferenceType (final Type targetType, final boolean isConst)
    {
        super (targetType, "DW_TAG_reference_type");
        this.isConst = isConst;
    }


    @Override
    public boolean isConst()
    {
        return this.isConst;
    }


    @Override
    public int getKind()
    {
        return REFERENCE;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        // A constant reference to bool prints "const bool&".
        if (this.isConst)
            writer.write ("const ");
        getTargetType().print (writer);
        writer.writeChar ('&');
    }

    private final boolean isConst;
}
