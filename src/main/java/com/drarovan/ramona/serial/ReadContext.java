package com.drarovan.ramona.serial;

/**
 * The stored properties of one model object as a document holds them, from which an element reads
 * itself (see unnamed.Element.read).
 */
public abstract class ReadContext extends DocumentReader
{
}
