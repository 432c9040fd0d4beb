package com.drarovan.ramona.serial;

/**
 * Reads the objects of a document: each object reads its stored properties from it (see
 * ModelRef.readFrom).
 */
public abstract class DocumentReader extends SerialReader
{
}
