package com.drarovan.ramona.serial;

/**
 * The stored properties of one model object, from which the object reads itself (see
 * ModelRef.readFrom).
 */
public abstract class SerialReader
{
    /** The stored value of the named property, or null when none is stored. */
    public abstract Object readValue(String name);
}
