package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "T*", or "const T*" when the target may not be written through the pointer.
 */
final class PointerType extends Type
{
    PointerType (final Type targetType, final boolean targetConst)
    {
        this.targetType = targetType;
        this.targetConst = targetConst;
    }


    Type getTargetType()
    {
        return this.targetType;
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
    public String getIrName()
    {
        return "ptr";
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        return constants.createType ("DIDerivedType", "tag: DW_TAG_pointer_type, baseType: !"
                + constants.getDebugType (this.targetType).id + ", size: 64");
    }


    @Override
    public Type copyType()
    {
        return this;
    }


    @Override
    protected int computeSize()
    {
        return 8;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        if (this.targetConst)
            writer.write ("const ");
        this.targetType.print (writer);
        writer.writeChar ('*');
    }

    private final Type targetType;
    private final boolean targetConst;
}
