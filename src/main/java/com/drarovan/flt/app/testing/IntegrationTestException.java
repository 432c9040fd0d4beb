/*
 * A checked exception that carries both a message and the underlying cause, so callers must
 * declare or handle it.
 */
package com.drarovan.flt.app.testing;

/** A failure of the program while an integration test drives it (not a failed check). */
public class IntegrationTestException extends Exception {
    public IntegrationTestException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
