package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "T&": the type of an expression that names a place; its IR value is the place's address.
 */
final class ReferenceType extends Type
{
    ReferenceType (final Type targetType, final boolean isConst)
    {
        this.targetType = targetType;
        this.isConst = isConst;
    }


    Type getTargetType()
    {
        return this.targetType;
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
    public String getIrName()
    {
        return "ptr";
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        return constants.createType ("DIDerivedType", "tag: DW_TAG_reference_type, baseType: !"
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
        if (this.isConst)
            writer.write ("const ");
        this.targetType.print (writer);
        writer.writeChar ('&');
    }

    private final Type targetType;
    private final boolean isConst;
}
