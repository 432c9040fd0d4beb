/*
 * Describes an output audio port by its sample type, and reports isConst as false. Serialization
 * stores only the sample type through writeShared, which the SerialInput constructor reads back
 * with readShared; these two calls must stay paired.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class OutputAudioPortType extends AudioPortType
{
    OutputAudioPortType (final Type type)
    {
        super (type);
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.OutputAudioPortType);
        output.writeShared (this.getSampleType());
        output.endObject ();
    }


    @Override
    public boolean isConst() {
        return false;
    }


    public OutputAudioPortType (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The object at this point in the stream must be a Type, otherwise the cast throws
        // ClassCastException.
        this ((Type) input.readShared());
    }
}
