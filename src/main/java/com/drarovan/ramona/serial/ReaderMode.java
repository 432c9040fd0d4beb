/*
 * Offers a single mode, so a reader given a ReaderMode has no alternative.
 */
package com.drarovan.ramona.serial;

/**
 * How a document reader reads the entities a document refers to: INDEXED resolves a reference,
 * written as the entity's index (see WriterMode.INDEX_REFERENCES), to the entity.
 */
public enum ReaderMode
{
    INDEXED
}
