/*
 * A writer whose close() must be called to finish the document.
 */
package com.drarovan.base.serial;

import java.io.IOException;

/**
 * Writes a document in a DocumentFormat; closing it finishes the document.
 */
public interface DocumentWriter
{
    void close() throws IOException;
}
