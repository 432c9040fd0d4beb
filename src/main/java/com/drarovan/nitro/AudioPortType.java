/*
 * Port type for audio, tagged "audio", whose element type is the sample type. It is written to and
 * read from the serial stream as one shared reference to that type, so both directions must keep
 * that single field in the same order.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class AudioPortType extends PortType
{
    AudioPortType (final Type type)
    {
        super (type, "audio");
    }


    public AudioPortType (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The sample type is read as a shared object, matching writeShared in serialize.
        this ((Type) input.readShared());
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.AudioPortType);
        output.writeShared (this.getSampleType());
        output.endObject ();
    }


    Type getSampleType()
    {
        return getElementType();
    }
}
