/*
 * Callback interface holding a single write step, handed a writer and allowed to throw
 * IOException.
 */
package com.drarovan.base.serial;

import java.io.IOException;

/**
 * Writes something through a DocumentWriter (see DocumentFormat.writeWith).
 */
public interface DocumentAction
{
    void write(DocumentWriter writer) throws IOException;
}
