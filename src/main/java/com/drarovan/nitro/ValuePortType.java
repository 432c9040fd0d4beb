/*
 * A port type carrying values of one type, passed with the tag "value" to PortType, that writes
 * itself to a serial stream and reads itself back.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class ValuePortType extends PortType
{
    ValuePortType (final Type type)
    {
        super (type, "value");
    }


    public ValuePortType (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Reads the value type as the single object that serialize writes between beginObject and
        // endObject, so the two must stay in step.
        this ((Type) input.readObject());
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.ValuePortType);
        output.writeObject (this.getValueType());
        output.endObject ();
    }


    Type getValueType()
    {
        return getElementType();
    }
}
