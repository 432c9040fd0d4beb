package com.drarovan.ramona.serial;

/**
 * The stored properties of a document that reads itself from them as a whole (see
 * MasterDocument.read and load).
 */
public abstract class SerialContext extends SerialReader
{
}
