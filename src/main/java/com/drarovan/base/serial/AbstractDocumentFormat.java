package com.drarovan.base.serial;

/**
 * A document format is used to serialise objects to and from streams.
 * Subclasses must implement the {@link #createReader(InputStream)} and
 * {@link #createWriter(OutputStream)} methods that create reader/writer
 * objects for specific stream types. These reader/writer objects are then used
 * to implement the actual serialisation of objects.
 */
public abstract class AbstractDocumentFormat extends DocumentFormat {
}
