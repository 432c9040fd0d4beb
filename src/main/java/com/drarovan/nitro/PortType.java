/*
 * Shared base of the port types: an address type over the carried element. It prints as its name
 * plus "_in" or "_out" and the element type. The direction comes only from isConst, which is true
 * here.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * A port of a module, a handle to the element stream it carries. Input ports are read only; the
 * output port types override isConst.
 */
abstract class PortType extends AddressType
{
    PortType (final Type elementType, final String name)
    {
        super (elementType, "DW_TAG_pointer_type");
        this.name = name;
    }


    Type getElementType()
    {
        return getTargetType();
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


    /**
     * Prints e.g. "audio_in<bool>" or "audio_out<bool>".
     */
    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        // An event port of bool prints "event_in<bool>"; a subclass whose isConst returns false
        // prints "event_out<bool>".
        writer.write (this.name + (isConst() ? "_in<" : "_out<"));
        getElementType().print (writer);
        writer.writeChar ('>');
    }

    private final String name;
}
