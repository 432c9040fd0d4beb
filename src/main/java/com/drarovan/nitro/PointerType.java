/*
 * A pointer type whose constness belongs to the target. It keeps the inherited isConst and emits
 * pointer debug info.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "T*", or "const T*" when the target may not be written through the pointer.
 */
final class PointerType extends AddressType
{
    PointerType (final Type targetType, final boolean targetConst)
    {
        super (targetType, "DW_TAG_pointer_type");
        this.targetConst = targetConst;
    }


    boolean isTargetConst()
    {
        return this.targetConst;
    }


    @Override
    public int getKind()
    {
        return POINTER;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        // A bool target with targetConst prints "const bool*"; without it, the same target prints
        // "bool*".
        if (this.targetConst)
            writer.write ("const ");
        getTargetType().print (writer);
        writer.writeChar ('*');
    }

    private final boolean targetConst;
}
