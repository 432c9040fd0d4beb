/*
 * Reads the tagged binary form that SerialOutput writes, through one DataInputStream. readObject
 * checks the object tag, maps the stored ordinal to a NitroClassId, loads the class of that name
 * from this package, builds it reflectively and checks for the end tag. readShared keeps every
 * shared object in arrival order, so a later reference number is an index into that list.
 * Reflection failures and bad tags come out as the declared exceptions.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads back what SerialOutput stored. A node is rebuilt by the public (SerialInput) constructor
 * of the class its NitroClassId names; that constructor reads the node's fields.
 */
final class SerialInput
{
    SerialInput (final InputStream in)
    {
        this.in = new DataInputStream (in);
    }


    Object readObject()
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final int tag = this.in.readUnsignedByte();
        if (SerialOutput.NULL == tag)
            return null;
        if (SerialOutput.OBJECT != tag)
            throw new IOException ("Expected an object, found tag " + tag);
        // SerialOutput.beginObject writes this as a short; it is read back unsigned.
        final int ordinal = this.in.readUnsignedShort();
        final NitroClassId[] ids = NitroClassId.values();
        // An ordinal beyond the enum's constants cannot name a class.
        if (ordinal >= ids.length)
            throw new InvalidClassIdentifierException();
        final Class type;
        try
        {
            type = Class.forName (NitroClassId.class.getPackageName() + "." + ids[ordinal].name());
        }
        catch (final ClassNotFoundException e)
        {
            throw new InvalidClassIdentifierException();
        }
        // The constructor reads the node's fields from this same reader, so it must consume
        // exactly what serialize wrote before the end tag.
        final Object result = type.getConstructor (SerialInput.class).newInstance (this);
        if (SerialOutput.END != this.in.readUnsignedByte())
            throw new IOException ("Unread data at the end of " + ids[ordinal]);
        return result;
    }


    Object readShared()
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final int tag = this.in.readUnsignedByte();
        if (SerialOutput.SHARED_REFERENCE == tag)
        {
            final int number = this.in.readInt();
            // Numbers are list indexes in order of first appearance.
            if (number >= this.shared.size())
                throw new IOException ("Unknown shared object " + number);
            return this.shared.get (number);
        }
        if (SerialOutput.SHARED != tag)
            throw new IOException ("Expected a shared object, found tag " + tag);
        final Object result = readObject();
        // The object is added only after it is fully read, matching SerialOutput, which numbers a
        // node after writing it. For shared A containing shared B, both sides give B 0 and A 1.
        this.shared.add (result);
        return result;
    }


    boolean readBoolean() throws IOException
    {
        return this.in.readBoolean();
    }

    private final DataInputStream in;
    private final List<Object> shared = new ArrayList<>();
}
