/*
 * An input port carrying events of one element type; it is stored as that single type between
 * beginObject and endObject.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class EventPortType extends PortType
{
    EventPortType (final Type type)
    {
        super (type, "event");
    }


    public EventPortType (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Reads exactly the one object that serialize writes; SerialInput then expects the end
        // tag, so the two must stay in step.
        this ((Type) input.readObject());
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.EventPortType);
        output.writeObject (this.getEventType());
        output.endObject ();
    }


    Type getEventType()
    {
        return getElementType();
    }
}
