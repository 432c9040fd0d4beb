/*
 * Boolean type, kept as one shared instance: its IR name is i1, it has a one-byte, 8-bit boolean
 * debug type, it prints as "bool", and it is serialized as an empty object.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

final class BooleanType extends Type
{
    static BooleanType getInstance()
    {
        // Returns the instance made when the class loads; deserialization builds a fresh one
        // through the serial constructor.
        return INSTANCE;
    }


    private BooleanType()
    {
    }


    /**
     * A stored boolean type reads back as an equal instance.
     */
    public BooleanType (final SerialInput input)
    {
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.BooleanType);
        // There are no fields to write: the class id alone identifies the type.
        output.endObject();
    }


    @Override
    public int getKind()
    {
        return BOOLEAN;
    }


    @Override
    public String getIrName()
    {
        // i1 is a single bit in IR, while computeSize and the debug type both count a whole byte.
        return "i1";
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        return constants.createType ("DIBasicType", "name: \"bool\", size: 8, encoding: DW_ATE_boolean");
    }


    @Override
    public Type copyType()
    {
        // The type has no state, so the same instance serves as its own copy.
        return this;
    }


    @Override
    protected int computeSize()
    {
        return 1;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.write ("bool");
    }

    private static final BooleanType INSTANCE = new BooleanType();
}
