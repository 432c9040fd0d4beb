/*
 * Describes an output value port by the type of value it carries, and reports isConst as false.
 * Serialization stores only the value type through writeObject, which the SerialInput constructor
 * reads back with readObject.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class OutputValuePortType extends ValuePortType
{
    OutputValuePortType (final Type type)
    {
        super (type);
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.OutputValuePortType);
        output.writeObject (this.getValueType());
        output.endObject ();
    }


    @Override
    public boolean isConst() {
        return false;
    }


    public OutputValuePortType (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The object at this point in the stream must be a Type, otherwise the cast throws
        // ClassCastException.
        this ((Type) input.readObject());
    }
}
