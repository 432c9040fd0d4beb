package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * A port of a module, a handle to the element stream it carries. Input ports are read only; the
 * output port types override isConst.
 */
abstract class PortType extends Type
{
    PortType (final Type elementType, final String name)
    {
        this.elementType = elementType;
        this.name = name;
    }


    Type getElementType()
    {
        return this.elementType;
    }


    @Override
    public boolean isConst()
    {
        return true;
    }


    @Override
    public int getKind()
    {
        return PORT;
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
                + constants.getDebugType (this.elementType).id + ", size: 64");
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


    /**
     * Prints e.g. "audio_in<bool>" or "audio_out<bool>".
     */
    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.write (this.name + (isConst() ? "_in<" : "_out<"));
        this.elementType.print (writer);
        writer.writeChar ('>');
    }

    private final Type elementType;
    private final String name;
}
