/*
 * Holds one constant, the writing counterpart of ReaderMode.INDEXED.
 */
package com.drarovan.ramona.serial;

/**
 * How a document writer writes the entities a document refers to: INDEX_REFERENCES writes a
 * reference by the entity's index instead of the entity.
 */
public enum WriterMode
{
    INDEX_REFERENCES
}
