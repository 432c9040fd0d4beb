/*
 * Base for pointer-like types: all share the IR name "ptr", an eight-byte size, and a debug type
 * derived from their target's.
 */
package com.drarovan.nitro;

/**
 * A type whose values are the address of a value of its target type: 64 bits, "ptr" in the IR, and
 * a derived debug type with the given DWARF tag. Being a value, the type is its own copy.
 */
abstract class AddressType extends Type
{
    AddressType (final Type targetType, final String debugTag)
    {
        this.targetType = targetType;
        this.debugTag = debugTag;
    }


    Type getTargetType()
    {
        return this.targetType;
    }


    @Override
    public String getIrName()
    {
        return "ptr";
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        // The base type is named by the target's metadata id, so this entry points at the target's
        // debug entry.
        return constants.createType ("DIDerivedType", "tag: " + this.debugTag + ", baseType: !"
                + constants.getDebugType (this.targetType).id + ", size: 64");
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
        return 8;
    }

    private final Type targetType;
    private final String debugTag;
}
